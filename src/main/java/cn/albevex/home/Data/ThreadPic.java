/*
 * Describes one picture of a thread: main, thumbnail and original URLs and an int index, each
 * stored by its setter as given; it is Serializable so it can travel inside other serialized data.
 */
package cn.albevex.home.Data;

import java.io.Serializable;

public class ThreadPic implements Serializable {
    /** 图片URL */
    private String picUrl;
    /** 图片缩略图 */
    private String thumbUrl;
    /** 原始图片 */
    private String originUrl;
    /** 排序 */
    private int index;

    public String getPicUrl() {
        return picUrl;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}

/*
 * Holds a forum post: id, title, author, creation and update times, status, tag, body, image URL,
 * sort order, posting device, signature, level, counters and a rank value. Fields are plain values
 * read and written through accessors with no checks, and the class is Serializable so a post can
 * be passed as a whole.
 */
package cn.albevex.home.Data;

import java.io.Serializable;

/**
 * 主贴
 */
public class Post implements Serializable {
    /** 文章ID */
    private int postId;
    /** 标题 */
    private String title;
    /** 作者 */
    private String author;
    /** 创建时间 */
    private long createTime;
    /** 更新时间 */
    private long updateTime;
    /** 状态 */
    private int status;
    /** 标签 */
    private String tag;
    /** 内容 */
    private String content;
    /** 图片 */
    private String imageUrl;
    /** 排序号 */
    private int sortOrder;
    /** 发贴设备 */
    private String device;
    /** 签名 */
    private String signature;
    /** 等级 */
    private int level;
    /** 阅读数 */
    private int viewCount;
    /** 回复数 */
    private int replyCount;
    /** 点赞数 */
    private int likeCount;
    /** 收藏数 */
    private int favCount;
    /** 排行旗标 */
    private int rank;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * createTime and updateTime are separate longs; setting one never changes the other, so
     * updateTime stays 0 until set.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPostId() {
        return postId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getContent() {
        return content;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Post defines no equals or hashCode, so two instances with the same postId are still distinct
     * in collections.
     */
    public void setPostId(int postId) {
        this.postId = postId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    /**
     * Counters are replaced, not incremented: each setter stores the new total exactly as passed,
     * including negative values.
     */
    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public String getDevice() {
        return device;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getSignature() {
        return signature;
    }

    public void setFavCount(int favCount) {
        this.favCount = favCount;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getFavCount() {
        return favCount;
    }
}

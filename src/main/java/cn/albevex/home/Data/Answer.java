package cn.albevex.home.Data;

import java.io.Serializable;

/**
 * 问题的回答
 */
public class Answer implements Serializable {
    /** 回答内容 */
    private String content;
    /** 回答人 */
    private String author;
    /** 回答日期 */
    private String date;
    /** 回答时间 */
    private long timestamp;

    /**
     * 获取回答内容
     * @return 回答内容
     */
    public String getContent() {
        // Returns the stored reference. It may be null, since no field in this class has a default
        // value.
        return content;
    }

    /**
     * 回答时间
     * @param timestamp 回答时间
     */
    public void setTimestamp(long timestamp) {
        // Kept apart from date. Nothing in this class derives one from the other, so callers set
        // both.
        this.timestamp = timestamp;
    }

    /**
     * 内容赋值
     * @param content 内容
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 获取回答人
     * @return 回答人
     */
    public String getAuthor() {
        return author;
    }

    /**
     * 回答人赋值
     * @param author 回答人
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * 获取日期
     * @return 日期
     */
    public String getDate() {
        return date;
    }

    /**
     * 日期赋值
     * @param date 日期
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * 获取回答时间
     * @return 回答时间
     */
    public long getTimestamp() {
        return timestamp;
    }
}

package cn.albevex.home.Data;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 问答的问题
 */
public class Question implements Serializable {
    /** 标题 */
    private String title;
    /** 内容 */
    private String content;
    /** 概述 */
    private String summary;
    /** 标签 */
    private String tags;
    /** 拓展 */
    private Map<String, String> extras;
    /** 主题 */
    private String subject;
    /** 谁提的 */
    private String author;
    /** 创建时间 */
    private long createTime;
    /** 更新时间 */
    private long updateTime;
    /** 失效时间 */
    private long expireTime;
    /** 提问人的位置 */
    private String location;
    /** 分类 */
    private String category;
    /** 回答人数 */
    private int answerCount;
    /** 浏览数 */
    private int viewCount;
    /** 回答列表 */
    private List<Answer> answers;

    /**
     * 获得回答列表
     * @return 回答列表
     */
    public List<Answer> getAnswers() {
        // Returns the list itself, not a copy, so a caller's edits change this question's answers.
        // It is null until setAnswers is called.
        return answers;
    }

    /**
     * 回答人数赋值
     * @param answerCount 回答人数
     */
    public void setAnswerCount(int answerCount) {
        // Kept separately from answers.size(). Nothing here keeps the two in step, so they can
        // differ.
        this.answerCount = answerCount;
    }

    /**
     * 设置创建时间
     * @param createTime 创建时间
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * 内容赋值
     * @param content 内容
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 设置回答列表
     * @param answers 回答列表
     */
    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    /**
     * 设置Extras
     * @param extras 拓展
     */
    public void setExtras(Map<String, String> extras) {
        // The map is stored by reference. Serializing a Question writes this map and the answers
        // list, so both implementations must be serializable or writeObject fails with
        // NotSerializableException.
        this.extras = extras;
    }

    /**
     * 获取创建时间
     * @return 创建时间
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * 内容概括赋值
     * @param summary 内容概括
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * 计数赋值
     * @param viewCount 计数
     */
    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * 更新时间赋值
     * @param updateTime 更新时间
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * 获取内容
     * @return 内容
     */
    public String getContent() {
        return content;
    }

    /**
     * 提问人位置赋值
     * @param location 地点
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * 失效时间赋值
     * @param expireTime 失效时间
     */
    public void setExpireTime(long expireTime) {
        // A plain long that is 0 when unset. Nothing here compares it with the current time.
        this.expireTime = expireTime;
    }

    /**
     * 获得回答数
     * @return 回答数
     */
    public int getAnswerCount() {
        return answerCount;
    }

    /**
     * 标题赋值
     * @param title 标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 提问人位置
     * @return 提问人位置
     */
    public String getLocation() {
        return location;
    }

    /**
     * 分类赋值
     * @param category 分类
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * 获取标题
     * @return 标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 主题赋值
     * @param subject 主题
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * 获取更新时间
     * @return 更新时间
     */
    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * 标签赋值
     * @param tags 标签
     */
    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * 获取失效时间
     * @return 失效时间
     */
    public long getExpireTime() {
        return expireTime;
    }

    /**
     * 发布人赋值
     * @param author 发布人
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * 获取类别
     * @return 类别
     */
    public String getCategory() {
        return category;
    }

    /**
     * 获取主题
     * @return 主题
     */
    public String getSubject() {
        return subject;
    }

    /**
     * 获取标签
     * @return 标签
     */
    public String getTags() {
        return tags;
    }

    /**
     * 获取计数
     * @return 计数
     */
    public int getViewCount() {
        return viewCount;
    }

    /**
     * 获取发布人
     * @return 发布人
     */
    public String getAuthor() {
        return author;
    }
}

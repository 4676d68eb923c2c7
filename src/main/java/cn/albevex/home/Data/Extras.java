/*
 * Groups metadata for an item: flags, title, reason, level, count, maximum count, URL, timestamp,
 * priority, source and version. Every field is set and read on its own through accessors; nothing
 * ties count to maxCount or checks any range.
 */
package cn.albevex.home.Data;

public class Extras {
    /** 状态标识 */
    private int flags;
    /** 标题 */
    private String title;
    /** 原因 */
    private String reason;
    /** 等级 */
    private int level;
    /** 数量 */
    private int count;
    /** 最大数量 */
    private int maxCount;
    /** 链接 */
    private String url;
    /** 时间戳 */
    private Long timestamp;
    /** 优先级 */
    private int priority;
    /** 来源 */
    private String source;
    /** 版本 */
    private int version;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * The timestamp is a boxed Long, so it stays null until set and getTimestamp may return null;
     * assigning that result to a primitive long throws NullPointerException.
     */
    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public String getReason() {
        return reason;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getUrl() {
        return url;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getSource() {
        return source;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getVersion() {
        return version;
    }

    public int getFlags() {
        return flags;
    }
}

/*
 * Represents a forum thread with title, author, timestamps, counters, status, summary, cover image
 * and location, and moves it between Android components as a Parcelable. writeToParcel writes
 * sixteen fields in one fixed sequence, and the Parcel constructor reads them back in that same
 * sequence through the setters. CREATOR, via ForumThreadCreator, is what invokes that constructor.
 * The fields are also public, so code can change them directly without the setters.
 */
package cn.albevex.home.Data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 论坛帖子
 */
public class ForumThread implements Parcelable {
    /** 标题 */
    public String title;
    /** 回复数 */
    public int replyCount;
    /** 发布时间 */
    public long createTime;
    /** 发布人 */
    public String author;
    /** 最后回复时间 */
    public long lastReplyTime;
    /** 编辑时间 */
    public long editTime;
    /** 失效时间 */
    public long expireTime;
    /** 阅读数 */
    public int viewCount;
    /** 点赞数 */
    public int likeCount;
    /** 收藏数 */
    public int favCount;
    /** 状态 */
    public int status;
    /** 等级 */
    public int level;
    /** 概述*/
    public String summary;
    /** 图片数 */
    public int picCount;
    /** 封面图片 */
    public String coverUrl;
    /** 地址 */
    public String location;

    /**
     * Static CREATOR that Android looks up by name to unparcel ForumThread objects.
     */
    public static final Parcelable.Creator<ForumThread> CREATOR = new ForumThreadCreator();

    public ForumThread() {

    }

    /**
     * Reads string, int, long, string, then three longs and three ints, matching writeToParcel
     * exactly; each read must use the same type as its write, because a Parcel stores values in
     * sequence with no field names.
     */
    ForumThread(Parcel parcel) {
        setTitle(parcel.readString());
        setReplyCount(parcel.readInt());
        setCreateTime(parcel.readLong());
        setAuthor(parcel.readString());
        setLastReplyTime(parcel.readLong());
        setEditTime(parcel.readLong());
        setExpireTime(parcel.readLong());
        setViewCount(parcel.readInt());
        setLikeCount(parcel.readInt());
        setFavCount(parcel.readInt());

        // Second group: two ints, a string, an int and two strings, mirroring the writes of status
        // through location.
        setStatus(parcel.readInt());
        setLevel(parcel.readInt());
        setSummary(parcel.readString());
        setPicCount(parcel.readInt());
        setCoverUrl(parcel.readString());
        setLocation(parcel.readString());
    }

    public String getTitle() {
        return title;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setLastReplyTime(long lastReplyTime) {
        this.lastReplyTime = lastReplyTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setFavCount(int favCount) {
        this.favCount = favCount;
    }

    public void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    public String getAuthor() {
        return author;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getFavCount() {
        return favCount;
    }

    public void setPicCount(int picCount) {
        this.picCount = picCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getSummary() {
        return summary;
    }

    public int getPicCount() {
        return picCount;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. Adding a field needs a
     * write here and a read at the same position there; for example, writing an extra int after
     * favCount without reading it would put that int into status and shift every later field by
     * one.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeInt(replyCount);
        parcel.writeLong(createTime);
        parcel.writeString(author);
        parcel.writeLong(lastReplyTime);
        parcel.writeLong(editTime);
        parcel.writeLong(expireTime);
        parcel.writeInt(viewCount);
        parcel.writeInt(likeCount);
        parcel.writeInt(favCount);

        parcel.writeInt(status);
        parcel.writeInt(level);
        parcel.writeString(summary);
        parcel.writeInt(picCount);
        parcel.writeString(coverUrl);
        parcel.writeString(location);
    }
}

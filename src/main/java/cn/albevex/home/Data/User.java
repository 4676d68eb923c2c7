/*
 * Holds a user's profile: nickname, phone, email, signature, avatar, gender, age, city, address,
 * counts of fans, follows, posts and replies, and a level. Accessors store and return values
 * directly, except that getCity and getSignature turn a null field into an empty string.
 */
package cn.albevex.home.Data;

import java.io.Serializable;

/**
 * 用户信息
 */
public class User implements Serializable {
    /** 昵称 */
    private String nickname;
    /** 手机号 */
    private String phone;
    /** E-Mail */
    private String email;
    /** 签名 */
    private String signature;
    /** 头像 */
    private String avatar;
    /** 性别 */
    private int gender = 0;
    /** 年龄 */
    private int age;
    /** 城市 */
    private String city;
    /** 地址 */
    private String address;
    /** 粉丝 */
    private int fansCount;
    /** 关注 */
    private int followCount;
    /** 发帖数 */
    private int postCount;
    /** 回贴数 */
    private int replyCount;
    /** 等级 */
    private int level;

    /**
     * Replaces a null city with "" and keeps it, so the first call changes the field and later
     * calls see the stored empty string; this getter never returns null.
     */
    public String getCity() {
        if (city == null) {
            city = "";
        }
        return city;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Unlike getCity, this returns null when no address was set.
     */
    public String getAddress() {
        return address;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Gender is a raw int starting at 0; any value is accepted.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Same rule as getCity: null becomes "" and is stored, so callers always get a non-null
     * string.
     */
    public String getSignature() {
        if (signature == null) {
            signature = "";
        }
        return signature;
    }

    public int getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }
}

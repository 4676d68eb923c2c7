/*
 * Parcels a forum user's nickname, long id and avatar URL; objects are rebuilt from a Parcel by
 * CREATOR through the package-private constructor.
 */
package cn.albevex.home.Data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 论坛用户
 */
public class ForumUser implements Parcelable {
    /** 昵称 */
    private String nickname;
    /** 用户ID */
    private long userId;
    /** 头像图片URL */
    private String avatarUrl;

    /**
     * Reads string, long, string, the order writeToParcel writes them.
     */
    ForumUser(Parcel parcel) {
        nickname = parcel.readString();
        userId = parcel.readLong();
        avatarUrl = parcel.readString();
    }

    public static final Parcelable.Creator<ForumUser> CREATOR = new ForumUserCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(nickname);
        parcel.writeLong(userId);
        parcel.writeString(avatarUrl);
    }
}

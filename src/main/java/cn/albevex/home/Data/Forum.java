/*
 * Models a forum section with an id and name that can be passed between Android components as a
 * Parcelable; writeToParcel and the Parcel constructor must agree on field order.
 */
package cn.albevex.home.Data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 论坛栏目
 */
public class Forum implements Parcelable {
    /** 栏目ID */
    private int forumId;
    /** 栏目名称 */
    private String forumName;

    /**
     * Android looks up this static CREATOR field by name when unparcelling; ForumCreator calls the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<Forum> CREATOR = new ForumCreator();

    public Forum() {

    }

    /**
     * Reads the int id, then the string name, the same order writeToParcel writes them; swapping
     * either side garbles both fields.
     */
    Forum(Parcel parcel) {
        forumId = parcel.readInt();
        forumName = parcel.readString();
    }

    /**
     * 获取栏目ID
     * @return 栏目ID
     */
    public int getForumId() {
        return forumId;
    }

    /**
     * 栏目ID赋值
     * @param forumId 栏目ID
     */
    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    /**
     * 栏目名称赋值
     * @param forumName 栏目名称
     */
    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    /**
     * 获取栏目名称
     * @return 栏目名称
     */
    public String getForumName() {
        return forumName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(forumId);
        parcel.writeString(forumName);

    }
}

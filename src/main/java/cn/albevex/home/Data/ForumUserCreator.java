/*
 * Unparcels ForumUser objects for ForumUser.CREATOR: createFromParcel calls the ForumUser Parcel
 * constructor, and newArray allocates a ForumUser array of the given size.
 */
package cn.albevex.home.Data;

import android.os.Parcel;
import android.os.Parcelable;

class ForumUserCreator implements Parcelable.Creator {
    public ForumUser parseForumUser(Parcel parcel) {
        return new ForumUser(parcel);
    }

    public ForumUser[] newForumUserArray(int size) {
        return new ForumUser[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return parseForumUser(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newForumUserArray(size);
    }
}

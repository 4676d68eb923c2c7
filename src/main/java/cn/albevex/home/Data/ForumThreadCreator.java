/*
 * Unparcels ForumThread objects for ForumThread.CREATOR: createFromParcel calls the ForumThread
 * Parcel constructor, and newArray returns a ForumThread array of the given size whose slots are
 * null.
 */
package cn.albevex.home.Data;

import android.os.Parcel;
import android.os.Parcelable;

class ForumThreadCreator implements Parcelable.Creator {
    public ForumThread parseForumThread(Parcel parcel) {
        return new ForumThread(parcel);
    }

    public ForumThread[] newForumThreadArray(int size) {
        return new ForumThread[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return parseForumThread(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newForumThreadArray(size);
    }
}

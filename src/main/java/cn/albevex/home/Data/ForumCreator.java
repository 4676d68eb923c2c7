/*
 * Rebuilds Forum objects for Forum.CREATOR: createFromParcel delegates to the Forum Parcel
 * constructor, and newArray allocates a Forum array of the requested size with null slots.
 */
package cn.albevex.home.Data;

import android.os.Parcel;
import android.os.Parcelable;

class ForumCreator implements Parcelable.Creator {
    public Forum parseForum(Parcel parcel) {
        return new Forum(parcel);
    }

    public Forum[] newForumArray(int size) {
        return new Forum[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return parseForum(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newForumArray(size);
    }
}

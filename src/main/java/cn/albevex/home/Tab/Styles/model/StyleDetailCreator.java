/*
 * Parcelable creator behind StyleDetail.CREATOR: it rebuilds one item from a Parcel through
 * StyleDetail's constructor and makes typed arrays of a given size.
 */
package cn.albevex.home.Tab.Styles.model;

import android.os.Parcel;
import android.os.Parcelable;

class StyleDetailCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel source) {
		return createDetail(source);
	}
	public StyleDetail createDetail(Parcel source){
		return new StyleDetail(source);
	}
	@Override
	public Object[] newArray(int size) {
		return createDetailArray(size);
	}
	public StyleDetail[] createDetailArray(int size){
		return new StyleDetail[size];
	}

}

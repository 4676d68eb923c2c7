/*
 * Parcelable record for one style item (id, title, page count, content text, size, sort key, image
 * and thumbnail URLs, type, tag and price) so it can travel between Android components in an
 * Intent or Bundle. writeToParcel flattens the fields, and the package-private Parcel constructor,
 * reached through CREATOR, rebuilds them in the same order.
 */
package cn.albevex.home.Tab.Styles.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StyleDetail implements Parcelable {
	/**
	 * Android finds this static field by name when unparceling; it delegates to
	 * StyleDetailCreator, which calls the Parcel constructor.
	 */
	public static final Parcelable.Creator<StyleDetail> CREATOR = new StyleDetailCreator();
	private int id;
	private String title;
	private int pageCount;
	private String content;
	private int width;
	private int height;
	private int sort;
	private String imageUrl;
	private String thumbUrl;
	private int type;
	private String tag;
	private int price;
	
	/**
	 * Leaves every int at 0 and every String null for the setters to fill.
	 */
	public StyleDetail(){
		
	}
	
	/**
	 * Fields must be read in exactly the order writeToParcel writes them: id, pageCount, title,
	 * content, width, sort, imageUrl, thumbUrl, tag, price, height, type.
	 */
	StyleDetail(Parcel in){
		setId(in.readInt());
		setPageCount(in.readInt());
		setTitle(in.readString());
		setContent(in.readString());
		setWidth(in.readInt());
		setSort(in.readInt());
		setImageUrl(in.readString());
		setThumbUrl(in.readString());
		setTag(in.readString());
		setPrice(in.readInt());
		setHeight(in.readInt());
		setType(in.readInt());
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// Writes in the same order the Parcel constructor reads; adding or moving a field here
		// needs the same change there, or later values are read into the wrong fields.
		dest.writeInt(id);
		dest.writeInt(pageCount);
		dest.writeString(title);
		dest.writeString(content);
		dest.writeInt(width);
		dest.writeInt(sort);
		dest.writeString(imageUrl);
		dest.writeString(thumbUrl);
		dest.writeString(tag);
		dest.writeInt(price);
		dest.writeInt(height);
		dest.writeInt(type);
	}

	@Override
	public int describeContents() {
		// None of the fields is a file descriptor, so no content flags are reported.
		return 0;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getContent() {
		return content;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public int getWidth() {
		return width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getTag() {
		return tag;
	}

	public int getHeight() {
		return height;
	}

	public int getType() {
		return type;
	}

	public int getPrice() {
		return price;
	}
}

/*
 * Serializable value for one recommended style, holding an id, a display name, an integer rank and
 * a picture URL; it travels between activities through Bundle.putSerializable.
 */
package cn.albevex.home.Intro;

import java.io.Serializable;

public class Style implements Serializable {
	private int id;
	private String name;
	private int rank;
	private String pic;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getPic() {
		return pic;
	}
}

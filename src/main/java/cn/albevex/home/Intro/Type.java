/*
 * Serializable value for one house type, holding an id, a name, a picture URL and a rank kept as
 * text; ChooseModelActivity passes it to MainTabHostActivity under "type".
 */
package cn.albevex.home.Intro;

import java.io.Serializable;

public class Type implements Serializable {
	private int id;
	private String name;
	private String rank;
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

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

}

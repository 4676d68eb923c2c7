/*
 * Serializable holder for a city's id, name, code and an associated hot city id and name, with a
 * toString for readable output.
 */
package cn.albevex.home.Tab.Cases.Model;

import java.io.Serializable;

public class City implements Serializable {
	private int id;
	private String name;
	private String cityCode;
	private int hotCityId;
	private String hotCityName;
	private String site;

	public String getName() {
		return name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setHotCityId(int hotCityId) {
		this.hotCityId = hotCityId;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setHotCityName(String hotCityName) {
		this.hotCityName = hotCityName;
	}

	public String getHotCityName() {
		return hotCityName;
	}
	
	/**
	 * For example, id 5, name X, hot city id 0 and the other fields null give {city_id:5,
	 * city_name:X, hot_city_id:0, hot_city_name:null,site:null}, with no space before site.
	 */
	@Override
	public String toString() {
		return "{" +
			"city_id:" + id + 
			", city_name:" + name +
			", hot_city_id:" + hotCityId +
			", hot_city_name:" + hotCityName +
			",site:" + site + "}";
	}
}

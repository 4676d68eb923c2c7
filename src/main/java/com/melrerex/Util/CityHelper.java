/*
 * Resolves City records and per-site settings from a city list stored in the "city_list" cache
 * file. Each of the three lookup methods builds a new CityListCache, sets that file name and calls
 * load() before reading getCities(), so every call reloads the list. Name and id lookups fall back
 * to a freshly built Guangzhou City with id 289 when nothing matches. getSiteInfo starts from
 * Guangzhou defaults and overrides them from the matched city's hot-city name, and getBaseUrl maps
 * a site code from that map to one of two API hosts.
 */
package com.melrerex.Util;

import android.content.Context;

import cn.albevex.home.Tab.Cases.Model.City;
import cn.albevex.home.Tab.cache.CityListCache;

import java.util.HashMap;
import java.util.List;

public class CityHelper {

	/*
	 * 根据地址定位城市
	 */
	public static City findCityByName(String address, Context context) {
		City city = null;
		// 初始化city列表
		CityListCache cityListCache = new CityListCache(context);
		cityListCache.setFileName("city_list");
		cityListCache.load();
		List<City> cities = cityListCache.getCities();

		// 比对city列表中城市名和详细地址中是否有相符，有则用该城市id，无则使用默认id（广州）
		for (City tmpCity : cities) {
			// The match works in both directions, so an address such as "广州市天河区" matches a city
			// named "广州", and a short address matches any longer name containing it; the first
			// city in list order wins.
			if (tmpCity.getName().contains(address) || address.contains(tmpCity.getName())) {
				city = tmpCity;
				break;
			}
		}
		if (city == null) {
			// The fallback City is a new object, not an entry from the list, and has only its id
			// and name set.
			city = new City();
			city.setId(289);
			city.setName("广州");
		}

		return city;
	}
	public static City findCityById(int cityId, Context context) {
		City city = null;
		// 初始化city列表
		CityListCache cityListCache = new CityListCache(context);
		cityListCache.setFileName("city_list");
		cityListCache.load();
		List<City> cities = cityListCache.getCities();

		// 比对city列表中城市id，无则使用默认id（广州）
		for (City tmpCity : cities) {
			if (tmpCity.getId()==cityId) {
				city = tmpCity;
				break;
			}
		}
		if (city == null) {
			city = new City();
			city.setId(289);
			city.setName("广州");
		}

		return city;
	}
	public static String getBaseUrl(String site){
		String baseUrl = "";
		     // Null and the five codes gz, cs, sz, wx and cq use the regional host; any other
		     // code, including "bj" or "tlq" from getSiteInfo, uses the main host.
		     if (site == null
					|| site.equals("gz") 
							|| site.equals("cs")
							|| site.equals("sz") 
							|| site.equals("wx")
							|| site.equals("cq")) {
				baseUrl = "http://api.regional.example";
			} else {
				baseUrl = "http://api.main.example";
			}
			return baseUrl;
	}

	public static HashMap<String, String> getSiteInfo(int cityId, Context context) {
		HashMap<String, String> info = new HashMap<String, String>(); 
		String site = "gz";// 站点标识
		String domain = "http://www.city02.example";// 二级域名
		String name = "广州亲子社区";// 站点名
		String cityname = "广州市";// 市区名
		int cityid = 289;// 市ID
		int fid = 78;// 分区ID
		String secretKey ="YOUR_SECRET_KEY";
		// Stays null when no city has the given id, and the Guangzhou defaults above are then
		// returned unchanged; an empty hot-city name has the same effect.
		String hotCityName = null;
		// 初始化city列表
		CityListCache cityListCache = new CityListCache(context);
		cityListCache.setFileName("city_list");
		cityListCache.load();
		List<City> cities = cityListCache.getCities();
		for (City tmpCity : cities) {
			if(tmpCity.getId() == cityId){
				hotCityName = tmpCity.getHotCityName();
				break;
			}
		}
		if (hotCityName != null && !hotCityName.equals("")) {
			// Branches are tested in order and the first name contained in hotCityName wins; for
			// example a name containing "深圳" yields site "sz", cityid "291" and fid "207".
			if (hotCityName.contains("北京")) {// 北京
				site = "bj";
				domain = "http://www.city01.example";
				name = "北京亲子社区";
				cityname = "北京市";
				cityid = 1;
				fid = 49;
			} else if (hotCityName.contains("广州")) {// 广州
				site = "gz";
				domain = "http://www.city02.example";
				name = "广州亲子社区";
				cityname = "广州市";
				cityid = 289;
				fid = 78;
			}else if (hotCityName.contains("天津")) {// 天津
				site = "tj";
				domain = "http://www.city03.example";
				name = "天津亲子社区";
				cityname = "天津市";
				cityid = 2;
				fid = 279;
			} else if (hotCityName.contains("长沙")) {// 长沙
				site = "cs";
				domain = "http://www.city04.example";
				name = "长沙亲子社区";
				cityname = "长沙市";
				cityid = 275;
				fid = 33;
			} else if (hotCityName.contains("济南")) {// 济南
				site = "jn";
				domain = "http://www.city05.example";
				name = "济南亲子社区";
				cityname = "济南市";
				cityid = 223;
				fid = 42;
			} else if (hotCityName.contains("重庆")) {// 重庆
				site = "cq";
				domain = "http://www.city06.example";
				name = "重庆亲子社区";
				cityname = "重庆市";
				cityid = 22;
				fid = 101;
			} else if (hotCityName.contains("沈阳")) {// 沈阳
				site = "sy";
				domain = "http://www.city07.example";
				name = "沈阳亲子社区";
				cityname = "沈阳市";
				cityid = 107;
				fid = 51;
			} else if (hotCityName.contains("青岛")) {// 青岛
				site = "qd";
				domain = "http://www.city08.example";
				name = "青岛亲子社区";
				cityname = "青岛市";
				cityid = 224;
				fid = 35;
			} else if (hotCityName.contains("深圳")) {// 深圳
				site = "sz";
				domain = "http://www.city09.example";
				name = "深圳亲子社区";
				cityname = "深圳市";
				cityid = 291;
				fid = 207;
			} else if (hotCityName.contains("西安")) {// 西安
				site = "xa";
				domain = "http://www.city10.example";
				name = "西安亲子社区";
				cityname = "西安市";
				cityid = 438;
				fid = 71;
			} else if (hotCityName.contains("无锡")) {// 无锡
				site = "wx";
				domain = "http://www.city11.example";
				name = "无锡亲子社区";
				cityname = "无锡市";
				cityid = 163;
				fid = 54;
			}else if (hotCityName.contains("同龄")) {// 同龄圈
				// Only this branch sets cityname and secretKey to null and both ids to -1, which
				// the map stores as the string "-1".
				site = "tlq";
				domain = "http://peers.main.example";
				name = "同龄圈";
				cityname = null;
				cityid = -1;
				fid = -1;
				secretKey = null;
			} else {
				site = "gz";
				domain = "http://www.city02.example";
				name = "广州亲子社区";
				cityname = "广州市";
				cityid = 289;
				fid = 78;
			}
		}
		info.put("site", site);
		info.put("domain", domain);
		info.put("secretkey", secretKey);
		info.put("name", name);
		info.put("cityname", cityname);
		info.put("fid", String.valueOf(fid));
		info.put("cityid", String.valueOf(cityid));
		return info;
	}
}

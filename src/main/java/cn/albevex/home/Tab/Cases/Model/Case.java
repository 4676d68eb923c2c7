/*
 * Serializable data holder for one design case, filled by CaseListTask from the case list reply
 * and saved through the activity's case cache. Getters and setters do no validation, and the URL
 * lists are stored and returned by reference, so changes made to a returned list show up in the
 * Case.
 */
package cn.albevex.home.Tab.Cases.Model;

import java.io.Serializable;
import java.util.List;

public class Case implements Serializable {
	private int    id;
	private String name;
	/**
	 * Filled from case_image_count and set apart from imageUrls, so it need not equal that list's
	 * size.
	 */
	private int imageCount;
	private String desc;
	/**
	 * Filled from case_cover_image_url, while imageUrls is filled from case_image_url.
	 */
	private List<String> coverUrls;
	private List<String> imageUrls;
	private int companyId;
	private String company;
	private int bid;
	private int siteId;
	/**
	 * Collect state kept as text; CollectResultHandler sets it to "1" once the case is collected.
	 */
	private String collect;
	/**
	 * Filled from collect_id in the list reply, and replaced by the id carried with a collect
	 * result.
	 */
	private int collectId;
	
	public int getId() {
		return id;
	}
	
	public void setId(int id){
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setImageUrls(List<String> imageUrls) {		
		this.imageUrls = imageUrls;
	}
	
	public String getName() {
		return name;
	}
	
	public void setImageCount(int imageCount) {
		this.imageCount = imageCount;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setCoverUrls(List<String> coverUrls) {
		this.coverUrls = coverUrls;		
	}

	public String getDesc() {
		return desc;
	}

	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public List<String> getImageUrls() {
		return imageUrls;
	}

	public void setBid(int bid) {
		this.bid = bid;
	}

	public void setCollect(String collect) {
		this.collect = collect;
	}
	
	public List<String> getCoverUrls() {
		return coverUrls;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public int getCompanyId() {
		return companyId;
	}
	
	public void setCollectId(int collectId) {
		this.collectId = collectId;		
	}
	
	public String getCompany() {
		return company;
	}

	public int getBid() {
		return bid;
	}

	public int getSiteId() {
		return siteId;
	}

	public String getCollect() {
		return collect;
	}
	
	public int getCollectId() {
		return collectId;
	}
}

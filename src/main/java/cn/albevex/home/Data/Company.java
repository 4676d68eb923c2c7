/*
 * Holds the profile of one company: id, type, name, contact details, industry, funding stage,
 * size, founding year and several ranking numbers, read and written through plain accessors with
 * no validation. String fields start as empty strings instead of null, so their getters return ""
 * until a setter stores something else. The class is Serializable, so every field here goes
 * through Java serialization with the object.
 */
package cn.albevex.home.Data;

import java.io.Serializable;

public class Company implements Serializable {
    /** ID */
    private int companyId = 0;
    /** 类别 */
    private int type = 0;
    /** 公司Logo */
    private String logo = "";
    /** 公司名 */
    private String name = "";
    /** 地址 */
    private String address = "";
    /** 状态 */
    private int status = 0;
    /** 所属行业 */
    private String industry = "";
    /** 公司官网 */
    private String website = "";
    /** 简介 */
    private String summary = "";
    /** 电话号码 */
    private String phone = "";
    /** 融资阶段 */
    private int fundingStage = 0;
    /** E-Mail */
    private String email = "";
    /** 传真号码 */
    private String fax = "";
    /** 排序号 */
    private int sortOrder = 0;
    /** 人员规模 */
    private int size;
    /** 成立年份 */
    private int founded;
    /** 公司等级 */
    private int level;
    /** 排序ID */
    private int rank;
    private int scale;

    /**
     * Leaves id 0, type 0, size 0 and an empty name, the same values the field initializers give,
     * so every string getter has a non-null value until a setter changes it.
     */
    public Company() {
        companyId = 0;
        name = "";
        type = 0;
        size = 0;
    }

    /**
     * Sets only the four given values; address, email and the other strings stay empty rather than
     * null, and founded, level, rank and scale remain 0. A null name is stored as null, since
     * nothing checks it.
     */
    public Company(int id, int type, String name, int size) {
        this.companyId = id;
        this.name = name;
        this.type = type;
        this.size = size;
    }

    public String getWebsite() {
        return website;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public int getScale() {
        return scale;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFounded(int founded) {
        this.founded = founded;
    }

    public int getFounded() {
        return founded;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setFundingStage(int fundingStage) {
        this.fundingStage = fundingStage;
    }

    public String getAddress() {
        return address;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getStatus() {
        return status;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getIndustry() {
        return industry;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getFundingStage() {
        return fundingStage;
    }

    public String getEmail() {
        return email;
    }

    public String getFax() {
        return fax;
    }

    public int getSize() {
        return size;
    }

    public int getLevel() {
        return level;
    }
}

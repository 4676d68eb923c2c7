/*
 * Describes one company's part of an Order: its id, name and an int amount, set and read through
 * accessors; it is Serializable so it travels with the Order that lists it.
 */
package cn.albevex.home.Data;

import java.io.Serializable;

public class OrderCompany implements Serializable {
    private int companyId;
    private String companyName;
    private int amount;

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}

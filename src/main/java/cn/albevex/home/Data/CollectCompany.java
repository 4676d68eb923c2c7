/*
 * Wraps a Company with an int collect id; both this class and Company implement Serializable, so
 * the pair can be written with Java serialization as one object.
 */
package cn.albevex.home.Data;

import java.io.Serializable;

public class CollectCompany implements Serializable {
    private int collectId;
    private Company company;

    public Company getCompany() {
        return company;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public int getCollectId() {
        return collectId;
    }
}

/*
 * Describes one order: id, order number, status, creation and payment times kept as strings,
 * quantity, recipient name, remark, payment type, discount, coupon code and the companies it
 * covers. Every field is set and read through accessors with no checks, and quantity and discount
 * are stored as given rather than derived from the company amounts.
 */
package cn.albevex.home.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an Order also serializes the companies list and each OrderCompany in it, so the list
 * object must itself be serializable.
 */
public class Order implements Serializable {
    private int orderId;
    private String orderNo;
    /** 状态 */
    private int status;
    private String createTime;
    private String payTime;
    private int quantity;
    private String shipName;
    private String remark;
    /** 付款方式 */
    private int payType;
    private int discount;
    private String couponCode;
    /**
     * The list reference is stored and returned directly, so edits made through getCompanies
     * change this order; it is null until setCompanies runs.
     */
    private List<OrderCompany> companies;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setCompanies(List<OrderCompany> companies) {
        this.companies = companies;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getShipName() {
        return shipName;
    }

    public String getRemark() {
        return remark;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getPayType() {
        return payType;
    }

    public int getDiscount() {
        return discount;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public List<OrderCompany> getCompanies() {
        return companies;
    }
}

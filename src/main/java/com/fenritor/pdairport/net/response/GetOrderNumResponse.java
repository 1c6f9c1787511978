/*
 * Holds an order category and its order count, both as strings. orderNums is not parsed, so a
 * non-numeric value passes through unchanged.
 */
package com.fenritor.pdairport.net.response;

public class GetOrderNumResponse {
    private String orderCatagory;
    private String orderNums;

    public String getOrderCatagory() {
        return orderCatagory;
    }

    public void setOrderCatagory(String orderCatagory) {
        this.orderCatagory = orderCatagory;
    }

    public String getOrderNums() {
        return orderNums;
    }

    public void setOrderNums(String orderNums) {
        this.orderNums = orderNums;
    }
}

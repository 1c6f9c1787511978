/*
 * Mutable holder for the data used to create a car task: a car-use id, a before picture, a
 * description, an order type and category, and a list of Flight objects. Callers fill it through
 * the setters, and the class does no validation of its own.
 */
package com.fenritor.pdairport.net.request;

import com.fenritor.pdairport.entities.Flight;

import java.util.ArrayList;
import java.util.List;

public class CarCreateTaskRequest {
    private String carUseId;
    private String picBefore;

    public String getPicBefore() {
        return picBefore;
    }

    public void setPicBefore(String picBefore) {
        this.picBefore = picBefore;
    }

    public String getDiscribe() {
        return discribe;
    }

    public void setDiscribe(String discribe) {
        this.discribe = discribe;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderCatagory() {
        return orderCatagory;
    }

    public void setOrderCatagory(String orderCatagory) {
        this.orderCatagory = orderCatagory;
    }

    private String discribe;
    private String orderType;
    private String orderCatagory;

    public String getCarUseId() {
        return carUseId;
    }

    public void setCarUseId(String carUseId) {
        this.carUseId = carUseId;
    }

    public List<Flight> getFlights() {
        return flights;
    }

    public void setFlights(List<Flight> flights) {
        this.flights = flights;
    }

    /**
     * Starts as an empty list, so getFlights returns a usable list until setFlights is called;
     * setFlights keeps the caller's own list rather than a copy, so later changes by the caller
     * show through.
     */
    private List<Flight> flights= new ArrayList<Flight>();



}

package com.fenritor.pdairport.net.request;

/**
 * Track query of one car; dates are "yyyy-MM-dd HH:mm:ss" text and an empty endDate means now.
 */
public class CarHistoryRequest {
    private String carId;
    private String startDate;
    private String endDate;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}

/*
 * Holds one flight record as plain fields, each with a getter and setter that store and return the
 * value unchanged, with no checks or conversions.
 */
package com.fenritor.pdairport.entities;

public class Flight {

    /**
     * Every field except sn is a String that stays null until its setter runs; dates and times
     * stay text and are never parsed or compared here.
     */
    private String airNo;
    private String arriveCity;
    private String departCity;
    private String flightDate;
    private String flightNo;
    private String flightStatus;
    /**
     * Flight defines no equals or hashCode, so two objects with the same id remain distinct in
     * collections.
     */
    private String id;
    private String planArriveTime;
    private String planDepartTime;
    private String realArriveTime;
    private String realDepartTime;
    private String seatNo;
    /**
     * sn is a primitive int, so an unset value reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int sn;
    private String trackNo;
    private String workorderId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public String getWorkorderId() {
        return workorderId;
    }

    public void setWorkorderId(String workorderId) {
        this.workorderId = workorderId;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getAirNo() {
        return airNo;
    }

    public void setAirNo(String airNo) {
        this.airNo = airNo;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public String getDepartCity() {
        return departCity;
    }

    public void setDepartCity(String departCity) {
        this.departCity = departCity;
    }

    public String getArriveCity() {
        return arriveCity;
    }

    public void setArriveCity(String arriveCity) {
        this.arriveCity = arriveCity;
    }

    /**
     * Planned and real times are separate fields: no setter fills one from the other, so a real
     * time stays null until it is set, even when the planned time is known.
     */
    public String getPlanDepartTime() {
        return planDepartTime;
    }

    public void setPlanDepartTime(String planDepartTime) {
        this.planDepartTime = planDepartTime;
    }

    public String getRealDepartTime() {
        return realDepartTime;
    }

    public void setRealDepartTime(String realDepartTime) {
        this.realDepartTime = realDepartTime;
    }

    public String getPlanArriveTime() {
        return planArriveTime;
    }

    public void setPlanArriveTime(String planArriveTime) {
        this.planArriveTime = planArriveTime;
    }

    public String getRealArriveTime() {
        return realArriveTime;
    }

    public void setRealArriveTime(String realArriveTime) {
        this.realArriveTime = realArriveTime;
    }

    /**
     * Any string is accepted as the status; no set of allowed values is enforced.
     */
    public String getFlightStatus() {
        return flightStatus;
    }

    public void setFlightStatus(String flightStatus) {
        this.flightStatus = flightStatus;
    }

    public String getTrackNo() {
        return trackNo;
    }

    public void setTrackNo(String trackNo) {
        this.trackNo = trackNo;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }
}

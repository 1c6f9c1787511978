/*
 * Carries one flight's details as text: flight number, registration, type code, origin and
 * destination names, scheduled and actual times, status code, shared flight, runway and stand.
 * Setters store values unchanged, including null. Each getter replaces a null field with a display
 * default, an empty string for most fields and "--" for the runway, so no getter here returns
 * null. No field is parsed or checked.
 */
package com.fenritor.pdairport.net.response;

public class FlightInfoResponse {
    private String flightNo;
    private String aircraftRegistration;
    private String aircraftTypeIcaoCode;
    private String orgName;
    private String dstName;
    /**
     * All four times stay raw strings; comparing or formatting them is left to the caller.
     */
    private String scheduledDepartureTime;
    private String realDepartureTime;
    private String scheduledArrivalTime;
    private String realArrivalTime;
    /**
     * The status code is kept as text and not mapped to any fixed set of values.
     */
    private String flightStatusCode;
    private String shareFlight;
    private String runway;
    private String standPosition;

    /**
     * Null becomes ""; any other value, including an empty string, is returned unchanged.
     */
    public String getShareFlight() {
        if (shareFlight == null){
            return "";
        }else {
            return shareFlight;
        }
    }

    /**
     * Stores null as is; the empty-string default is applied only on read.
     */
    public void setShareFlight(String shareFlight) {
        this.shareFlight = shareFlight;
    }

    public String getFlightNo() {
        if (flightNo == null){
            return "";
        }else {
            return flightNo;
        }
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getAircraftRegistration() {
        if (aircraftRegistration==null){
            return "";
        }else {
            return aircraftRegistration;
        }
    }

    public void setAircraftRegistration(String aircraftRegistration) {
        this.aircraftRegistration = aircraftRegistration;
    }

    public String getAircraftTypeIcaoCode() {
        if (aircraftTypeIcaoCode==null){
            return "";
        }else {
            return aircraftTypeIcaoCode;
        }
    }

    public void setAircraftTypeIcaoCode(String aircraftTypeIcaoCode) {
        this.aircraftTypeIcaoCode = aircraftTypeIcaoCode;
    }

    public String getOrgName() {
        if (orgName == null){
            return "";
        }else {
            return orgName;
        }
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getDstName() {
        if (dstName == null){
            return "";
        }else {
            return dstName;
        }
    }

    public void setDstName(String dstName) {
        this.dstName = dstName;
    }

    public String getScheduledDepartureTime() {
        if (scheduledDepartureTime == null){
            return "";
        }else {
            return scheduledDepartureTime;
        }
    }

    public void setScheduledDepartureTime(String scheduledDepartureTime) {
        this.scheduledDepartureTime = scheduledDepartureTime;
    }

    public String getRealDepartureTime() {
        if (realDepartureTime == null){
            return "";
        }else {
            return realDepartureTime;
        }
    }

    public void setRealDepartureTime(String realDepartureTime) {
        this.realDepartureTime = realDepartureTime;
    }

    public String getScheduledArrivalTime() {
        if (scheduledArrivalTime == null){
            return "";
        }else {
            return scheduledArrivalTime;
        }
    }

    public void setScheduledArrivalTime(String scheduledArrivalTime) {
        this.scheduledArrivalTime = scheduledArrivalTime;
    }

    public String getRealArrivalTime() {
        if (realArrivalTime == null){
            return "";
        }else {
            return realArrivalTime;
        }
    }

    public void setRealArrivalTime(String realArrivalTime) {
        this.realArrivalTime = realArrivalTime;
    }

    public String getFlightStatusCode() {
        if (flightStatusCode==null){
            return "";
        }else {
            return flightStatusCode;
        }
    }

    public void setFlightStatusCode(String flightStatusCode) {
        this.flightStatusCode = flightStatusCode;
    }

    /**
     * Unlike the other getters, a null runway yields "--". So setRunway(null) reads back as "--",
     * while setRunway("") reads back as "".
     */
    public String getRunway() {
        if (runway == null){
            return "--";
        }else {
            return runway;
        }
    }

    /**
     * Stores null unchanged, so the "--" placeholder appears only through getRunway.
     */
    public void setRunway(String runway) {
        this.runway = runway;
    }

    public String getStandPosition() {
        if (standPosition == null){
            return "";
        }else {
            return standPosition;
        }
    }

    public void setStandPosition(String standPosition) {
        this.standPosition = standPosition;
    }
}

/*
 * Two text fields naming a flight and its day; both stay null until set, and no format is checked
 * here.
 */
package com.fenritor.pdairport.net.request;

public class FlightInfoRequest {
    private String flightNo;
    private String flightDate;

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }
}

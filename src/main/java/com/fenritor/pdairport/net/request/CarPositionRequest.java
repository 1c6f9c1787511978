/*
 * Two text fields, carNo and dispType, each null until set; this class checks neither, so callers
 * supply the values.
 */
package com.fenritor.pdairport.net.request;

public class CarPositionRequest {
    private String carNo;
    private String dispType;

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getDispType() {
        return dispType;
    }

    public void setDispType(String dispType) {
        this.dispType = dispType;
    }
}

/*
 * Holds one car's record as text fields plus the boolean checked. Each field is read and written
 * through its own getter and setter, with no validation or conversion.
 */
package com.fenritor.pdairport.entities;

/**
 * A car of the car service. checked is the on-screen selection of the car chooser, not server
 * data.
 */
public class Car {
    private String id;
    private String carNo;
    private String carBrand;
    private String deviceCode;
    private String orgName;
    /**
     * Kept as text; nothing here parses it, so comparing dates needs parsing by the caller.
     */
    private String yearCheckDate;
    /**
     * Holds the key only; showing a readable value means looking it up in that dictionary.
     */
    private String carStatus;//dictionary key of car_status
    private String carType;//dictionary key of car_type
    /**
     * A primitive, so it starts false and a new car is unselected until setChecked(true); unlike
     * the text fields it can never be null.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getYearCheckDate() {
        return yearCheckDate;
    }

    public void setYearCheckDate(String yearCheckDate) {
        this.yearCheckDate = yearCheckDate;
    }

    public String getCarStatus() {
        return carStatus;
    }

    public void setCarStatus(String carStatus) {
        this.carStatus = carStatus;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

/*
 * Holds one processing record as seven text fields with plain getters and setters, doing no
 * parsing, splitting or checks.
 */
package com.fenritor.pdairport.entities;

/**
 * One department's processing result of a work order. processPic is the JSON text of a Picture
 * list and carId the car ids joined with ",".
 */
public class RepairFix {
    private String id;
    private String orgName;
    private String processUserName;
    /**
     * Text as received; nothing here parses the time.
     */
    private String processTime;
    /**
     * Stored unparsed: reading the pictures means parsing getProcessPic() into Picture objects,
     * and storing them means serialising the list back to text.
     */
    private String processPic;
    private String processResult;
    /**
     * One string, not a list: cars "a" and "b" are held as "a,b", so callers split on "," to get
     * each id.
     */
    private String carId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getProcessUserName() {
        return processUserName;
    }

    public void setProcessUserName(String processUserName) {
        this.processUserName = processUserName;
    }

    public String getProcessTime() {
        return processTime;
    }

    public void setProcessTime(String processTime) {
        this.processTime = processTime;
    }

    public String getProcessPic() {
        return processPic;
    }

    public void setProcessPic(String processPic) {
        this.processPic = processPic;
    }

    public String getProcessResult() {
        return processResult;
    }

    public void setProcessResult(String processResult) {
        this.processResult = processResult;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}

package com.fenritor.pdairport.net.request;

/**
 * Give-back of a car use record (id). processResult is set only when a running car task is
 * closed with the return; otherwise it stays null and is left out of the JSON.
 */
public class GiveBackCarRequest {
    private String id;
    private String carId;
    private CarProcessTaskRequest processResult;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public CarProcessTaskRequest getProcessResult() {
        return processResult;
    }

    public void setProcessResult(CarProcessTaskRequest processResult) {
        this.processResult = processResult;
    }
}

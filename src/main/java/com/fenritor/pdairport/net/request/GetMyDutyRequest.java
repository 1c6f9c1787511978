package com.fenritor.pdairport.net.request;

/**
 * Date range of getMyDuty, both days given as DatePattern.ONLY_DAY text.
 */
public class GetMyDutyRequest {
    private String startDate;
    private String endDate;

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

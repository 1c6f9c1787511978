package com.fenritor.pdairport.entities;

/**
 * One step of a patrol work order. checkResult: 0 not checked yet, 1 passed, 2 failed.
 */
public class OrderProcedure {
    private int sort;
    private String workDetail;
    private int checkResult;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getWorkDetail() {
        return workDetail;
    }

    public void setWorkDetail(String workDetail) {
        this.workDetail = workDetail;
    }

    public int getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(int checkResult) {
        this.checkResult = checkResult;
    }
}

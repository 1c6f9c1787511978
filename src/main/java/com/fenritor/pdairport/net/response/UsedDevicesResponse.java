package com.fenritor.pdairport.net.response;

import java.util.List;

public class UsedDevicesResponse {
    private List<UsedDeviceInfo> rows;

    public List<UsedDeviceInfo> getRows() {
        return rows;
    }

    public void setRows(List<UsedDeviceInfo> rows) {
        this.rows = rows;
    }

    /**
     * One device the account used. Its screen is not part of the code, so no field is read yet.
     */
    public static class UsedDeviceInfo {
    }
}

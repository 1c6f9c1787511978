package com.fenritor.pdairport.net.response;

import java.util.List;

public class UpdateLogsResponse {
    private List<UpdateLogs> value;

    public List<UpdateLogs> getValue() {
        return value;
    }

    public void setValue(List<UpdateLogs> value) {
        this.value = value;
    }

    /**
     * One released version. Its screen is not part of the code, so no field is read yet.
     */
    public static class UpdateLogs {
    }
}

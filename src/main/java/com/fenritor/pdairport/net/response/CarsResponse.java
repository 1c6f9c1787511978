package com.fenritor.pdairport.net.response;

import java.util.List;

public class CarsResponse {
    private List<CarInfo> rows;

    public List<CarInfo> getRows() {
        return rows;
    }

    public void setRows(List<CarInfo> rows) {
        this.rows = rows;
    }

    /**
     * A car offered for borrowing; the borrow call posts it back as it came. getUserName returns
     * "" instead of null.
     */
    public static class CarInfo {
        private String id;
        private String carNo;
        private String userName; //who is using the car, empty when free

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

        public String getUserName() {
            return userName == null ? "" : userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}

/*
 * One page of a damaged-item list as read from JSON: the page number and its rows. Each row
 * carries id, airNo, airClass, agencyName, airType and damagedKeyword as plain strings. None of
 * these values is parsed or checked here.
 */
package com.fenritor.pdairport.net.response;

import java.util.List;

public class DamagedAirResponse {
    /**
     * A primitive, so it reads 0 when the server leaves it out.
     */
    private int page;
    /**
     * Null, not empty, when the reply has no rows field; iterating it without a check would throw.
     */
    private List<DamagedAir> rows;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<DamagedAir> getRows() {
        return rows;
    }

    public void setRows(List<DamagedAir> rows) {
        this.rows = rows;
    }

    public static class DamagedAir {
        /**
         * The only field that identifies a row. The other five are carried as text and never
         * parsed, so their format is whatever the server sends.
         */
        private String id;
        private String airNo;
        private String airClass;
        private String agencyName;
        private String airType;
        private String damagedKeyword;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAirNo() {
            return airNo;
        }

        public void setAirNo(String airNo) {
            this.airNo = airNo;
        }

        public String getAirClass() {
            return airClass;
        }

        public void setAirClass(String airClass) {
            this.airClass = airClass;
        }

        public String getAgencyName() {
            return agencyName;
        }

        public void setAgencyName(String agencyName) {
            this.agencyName = agencyName;
        }

        public String getAirType() {
            return airType;
        }

        public void setAirType(String airType) {
            this.airType = airType;
        }

        public String getDamagedKeyword() {
            return damagedKeyword;
        }

        public void setDamagedKeyword(String damagedKeyword) {
            this.damagedKeyword = damagedKeyword;
        }
    }
}

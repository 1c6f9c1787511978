/*
 * Holds the detail data for one damaged-aircraft emergency record as a tree of plain objects. The
 * top level keeps an id, one movement-info object, one notification-info object and two lists of
 * nested records. Every class here only stores and returns values through paired getters and
 * setters, and none of them validates, converts or computes anything. No call order is required,
 * and a field that is never set keeps its Java default: null for objects, strings and lists, and 0
 * for numbers. The four nested classes are static, so each can be created without an instance of
 * the outer class.
 */
package com.fenritor.pdairport.net.response;

import java.util.List;

/**
 * 损伤应急飞机详情页面展示需要内容
 */

public class DamagedAirDetailResponse {
    /**
     * Single movement-info object, which stays null until setEmergency_move_info is called.
     */
    private Emergency_move_info emergency_move_info;
    /**
     * Zero or more work-card records. The list may be null, empty or hold duplicates, since
     * nothing here checks it.
     */
    private List<Executive_work_card_no> executive_work_card_no;
    private String id;
    private Information_notification_info information_notification_info;
    /**
     * Zero or more notification entries, kept in whatever order the list was given. No sorting by
     * sortNo happens here.
     */
    private List<Information_notification_management> information_notification_management;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setEmergency_move_info(Emergency_move_info emergency_move_info) {
        this.emergency_move_info = emergency_move_info;
    }

    public Emergency_move_info getEmergency_move_info() {
        return emergency_move_info;
    }

    /**
     * Stores the caller's list object itself rather than a copy, so later changes to that list
     * show through getExecutive_work_card_no.
     */
    public void setExecutive_work_card_no(List<Executive_work_card_no> executive_work_card_no) {
        this.executive_work_card_no = executive_work_card_no;
    }

    /**
     * Returns the stored list reference, so a caller that adds or removes items changes the data
     * held by this response.
     */
    public List<Executive_work_card_no> getExecutive_work_card_no() {
        return executive_work_card_no;
    }

    public void setInformation_notification_info(Information_notification_info information_notification_info) {
        this.information_notification_info = information_notification_info;
    }

    public Information_notification_info getInformation_notification_info() {
        return information_notification_info;
    }

    /**
     * Like the work-card list, this keeps the given list reference unchanged, including null.
     */
    public void setInformation_notification_management(List<Information_notification_management> information_notification_management) {
        this.information_notification_management = information_notification_management;
    }

    /**
     * Returns the same list object that was set, not a copy.
     */
    public List<Information_notification_management> getInformation_notification_management() {
        return information_notification_management;
    }

    /**
     * Movement data for the aircraft. Identifiers, operator and organisation names are kept as
     * text. Position is held as two doubles, longitude and dimension, next to the free-text
     * locationRemaek.
     */
    public static class Emergency_move_info {
        private String agencyName;
        private String airClass;
        private String airNo;
        private String airType;
        private String airlines;
        /**
         * A primitive double, so an unset value reads as 0.0 and cannot be told apart from a real
         * 0.0.
         */
        private double dimension;
        private String flightNo;
        private String id;
        private String locationRemaek;
        /**
         * Also a primitive double defaulting to 0.0. It is independent of dimension, and nothing
         * checks its range.
         */
        private double longitude;
        private String orgName;
        private String remark;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setFlightNo(String flightNo) {
            this.flightNo = flightNo;
        }

        public String getFlightNo() {
            return flightNo;
        }

        public void setAirlines(String airlines) {
            this.airlines = airlines;
        }

        public String getAirlines() {
            return airlines;
        }

        public void setAirClass(String airClass) {
            this.airClass = airClass;
        }

        public String getAirClass() {
            return airClass;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setAirType(String airType) {
            this.airType = airType;
        }

        public String getAirType() {
            return airType;
        }

        public void setAirNo(String airNo) {
            this.airNo = airNo;
        }

        public String getAirNo() {
            return airNo;
        }

        public void setAgencyName(String agencyName) {
            this.agencyName = agencyName;
        }

        public String getAgencyName() {
            return agencyName;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setDimension(double dimension) {
            this.dimension = dimension;
        }

        public double getDimension() {
            return dimension;
        }

        public void setLocationRemaek(String locationRemaek) {
            this.locationRemaek = locationRemaek;
        }

        public String getLocationRemaek() {
            return locationRemaek;
        }
    }

    /**
     * Notification details. cargoWeight and maxSpeed are floats, passengerNum and remaining are
     * ints, and every other field, including case1 to case3, is plain text.
     */
    public static class Information_notification_info {
        /**
         * A float keeps about seven significant digits, so a large value such as 123456789 is read
         * back as 123456792.
         */
        private float cargoWeight;
        private String case1;
        private String case2;
        private String case3;
        private String closeArea;
        private String danger;
        private String emergencyPoi;
        private String id;
        private float maxSpeed;
        private String moveSeat;
        /**
         * Both int counts default to 0 when unset, so a missing count reads the same as a count of
         * zero.
         */
        private int passengerNum;
        /**
         * Stored as given with no link to passengerNum; nothing enforces remaining being less than
         * or equal to passengerNum.
         */
        private int remaining;
        private String remark;
        private String valuables;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setDanger(String danger) {
            this.danger = danger;
        }

        public String getDanger() {
            return danger;
        }

        public void setPassengerNum(int passengerNum) {
            this.passengerNum = passengerNum;
        }

        public int getPassengerNum() {
            return passengerNum;
        }

        public void setRemaining(int remaining) {
            this.remaining = remaining;
        }

        public int getRemaining() {
            return remaining;
        }

        public void setValuables(String valuables) {
            this.valuables = valuables;
        }

        public String getValuables() {
            return valuables;
        }

        public void setCloseArea(String closeArea) {
            this.closeArea = closeArea;
        }

        public String getCloseArea() {
            return closeArea;
        }

        public float getCargoWeight() {
            return cargoWeight;
        }

        public void setCargoWeight(float cargoWeight) {
            this.cargoWeight = cargoWeight;
        }

        public float getMaxSpeed() {
            return maxSpeed;
        }

        public void setMaxSpeed(float maxSpeed) {
            this.maxSpeed = maxSpeed;
        }

        public void setEmergencyPoi(String emergencyPoi) {
            this.emergencyPoi = emergencyPoi;
        }

        public String getEmergencyPoi() {
            return emergencyPoi;
        }

        public void setMoveSeat(String moveSeat) {
            this.moveSeat = moveSeat;
        }

        public String getMoveSeat() {
            return moveSeat;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }

        public void setCase1(String case1) {
            this.case1 = case1;
        }

        public String getCase1() {
            return case1;
        }

        public void setCase2(String case2) {
            this.case2 = case2;
        }

        public String getCase2() {
            return case2;
        }

        public void setCase3(String case3) {
            this.case3 = case3;
        }

        public String getCase3() {
            return case3;
        }
    }

    /**
     * One executed work card. Its number, content, equipment feedback and completion time are all
     * kept as text.
     */
    public static class Executive_work_card_no {
        private String cardNo;
        /**
         * Completion time is a String with no date parsing, so any ordering or formatting has to
         * be done by the caller.
         */
        private String completionTime;
        private String content;
        private String equipmentFeedback;
        private String id;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getEquipmentFeedback() {
            return equipmentFeedback;
        }

        public void setEquipmentFeedback(String equipmentFeedback) {
            this.equipmentFeedback = equipmentFeedback;
        }

        public String getCompletionTime() {
            return completionTime;
        }

        public void setCompletionTime(String completionTime) {
            this.completionTime = completionTime;
        }
    }

    /**
     * One notification entry with its content, time, sort number and telephone, all kept as text.
     */
    public static class Information_notification_management {
        private String content;
        private String id;
        private String notificationTime;
        /**
         * sortNo is text, so sorting entries by it compares characters: "10" comes before "9"
         * unless the caller parses it as a number.
         */
        private String sortNo;
        private String telephone;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setSortNo(String sortNo) {
            this.sortNo = sortNo;
        }

        public String getSortNo() {
            return sortNo;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setNotificationTime(String notificationTime) {
            this.notificationTime = notificationTime;
        }

        public String getNotificationTime() {
            return notificationTime;
        }
    }
}

/*
 * Holds a range of duty days as read from JSON. Each Day carries its date, the shift and group
 * names, start and end times, and the colors and image used to draw it. appDay is the one field
 * the app writes itself and is 0 until then. The other fields keep whatever text the server sent,
 * and nothing here parses or checks them.
 */
package com.fenritor.pdairport.net.response;

import java.util.List;

/**
 * Duty days of a date range. value is the list Gson builds, so callers may add to it.
 */
public class GetMyDutyResponse {
    /**
     * Null, not empty, when the reply has no value field, so adding days then needs a new list
     * first.
     */
    private List<Day> value;

    public List<Day> getValue() {
        return value;
    }

    public void setValue(List<Day> value) {
        this.value = value;
    }

    public static class Day {
        private String workDate; //yyyy-MM-dd
        /**
         * A primitive, so it reads 0 until setAppDay runs. Because 0 is never a day of month, an
         * unset day can be told apart from a set one.
         */
        private int appDay; //day of month, set by the app
        private String scheduleName;
        private String scheduleGroupName;
        /**
         * startTime and endTime stay as text; nothing here parses them or checks that the end
         * comes after the start.
         */
        private String startTime;
        private String endTime;
        private String itemstyleColor; //#RRGGBB
        /**
         * labelColor and phoneBgImg are passed through unchecked. Unlike itemstyleColor, no format
         * is noted for labelColor, and a missing value stays null.
         */
        private String labelColor;
        private String phoneBgImg;

        public String getWorkDate() {
            return workDate;
        }

        public void setWorkDate(String workDate) {
            this.workDate = workDate;
        }

        public int getAppDay() {
            return appDay;
        }

        public void setAppDay(int appDay) {
            this.appDay = appDay;
        }

        public String getScheduleName() {
            return scheduleName;
        }

        public void setScheduleName(String scheduleName) {
            this.scheduleName = scheduleName;
        }

        public String getScheduleGroupName() {
            return scheduleGroupName;
        }

        public void setScheduleGroupName(String scheduleGroupName) {
            this.scheduleGroupName = scheduleGroupName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getItemstyleColor() {
            return itemstyleColor;
        }

        public void setItemstyleColor(String itemstyleColor) {
            this.itemstyleColor = itemstyleColor;
        }

        public String getLabelColor() {
            return labelColor;
        }

        public void setLabelColor(String labelColor) {
            this.labelColor = labelColor;
        }

        public String getPhoneBgImg() {
            return phoneBgImg;
        }

        public void setPhoneBgImg(String phoneBgImg) {
            this.phoneBgImg = phoneBgImg;
        }
    }
}

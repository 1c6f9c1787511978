package com.fenritor.pdairport.net.response;

import com.amap.api.maps2d.model.LatLng;

import java.util.List;

/**
 * Track of one car over a time range: the recorded points in order.
 */
public class CarHistoryResponse {
    private List<HistorysBean> historys;

    public List<HistorysBean> getHistorys() {
        return historys;
    }

    public void setHistorys(List<HistorysBean> historys) {
        this.historys = historys;
    }

    /**
     * One track point in AMap coordinates (latGd, lonGd), sent as number text.
     */
    public static class HistorysBean {
        private String latGd;//纬度AMap
        private String lonGd;//经度AMap

        /**
         * The point as an AMap LatLng, or null when either coordinate is missing or not a number,
         * so callers can skip it.
         */
        public LatLng getGdLatLng() {
            if (latGd == null || lonGd == null) {
                return null;
            }
            try {
                return new LatLng(Double.parseDouble(latGd), Double.parseDouble(lonGd));
            } catch (NumberFormatException e) {
                return null;
            }
        }

        public String getLatGd() {
            return latGd;
        }

        public void setLatGd(String latGd) {
            this.latGd = latGd;
        }

        public String getLonGd() {
            return lonGd;
        }

        public void setLonGd(String lonGd) {
            this.lonGd = lonGd;
        }
    }
}

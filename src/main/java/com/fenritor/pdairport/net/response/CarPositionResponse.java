/*
 * Carries one vehicle position reading as strings and turns it into an AMap LatLng. The point can
 * come two ways: convertToGDLocation runs the raw GPS longitude and dimension through AMap's
 * CoordinateConverter, while getGdLatLng falls back to the latGd/lonGd pair when no point is
 * cached. Whichever fills gdLatLng first wins for later getGdLatLng calls.
 */
package com.fenritor.pdairport.net.response;

import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.model.LatLng;

public class CarPositionResponse {
    private String longitude;//经度
    private String dimension;//纬度
    private String speed;//速度
    private String direction;//方向
    private String deviceCode;//设备号
    private String latGd;//纬度AMap
    private String lonGd;//经度AMap

    /**
     * Cached point shared by convertToGDLocation and getGdLatLng; null means neither has produced
     * one yet.
     */
    private LatLng gdLatLng;

    /**
     * Dimension is passed as the latitude argument, so dimension "31.2" and longitude "121.5" give
     * LatLng(31.2, 121.5) before conversion. A null or non-numeric string makes Double.parseDouble
     * throw, and each call overwrites any cached point.
     */
    public void convertToGDLocation(){
        CoordinateConverter converter  = new CoordinateConverter();
// CoordType.GPS 待转换坐标类型
        converter .from(CoordinateConverter.CoordType.GPS);
// sourceLatLng待转换坐标点
        LatLng sourceLatLng = new LatLng(Double.parseDouble(dimension), Double.parseDouble(longitude));
        converter .coord(sourceLatLng);
// 执行转换操作
        gdLatLng = converter .convert();
    }

    public LatLng getGdLatLng() {
        // Parses latGd and lonGd only when nothing is cached, so both must then be numeric
        // strings.
        if(gdLatLng==null){
            gdLatLng = new LatLng(Double.parseDouble(latGd), Double.parseDouble(lonGd));
        }
        return gdLatLng;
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

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }
}

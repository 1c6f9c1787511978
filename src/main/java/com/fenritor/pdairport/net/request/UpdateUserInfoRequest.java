/*
 * Three public string fields, id, mobile and photo, with no accessors.
 */
package com.fenritor.pdairport.net.request;

public class UpdateUserInfoRequest {
    public String id;
    public String mobile;
    public String photo;
}

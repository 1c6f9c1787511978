package com.fenritor.pdairport.utils.permission;

/**
 * Request codes of the permission requests.
 */
public class PermissionUtil {
    public static final int ResultCode1 = 1;
}

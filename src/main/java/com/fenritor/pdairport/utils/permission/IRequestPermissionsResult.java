/*
 * Contract for handling the grant results an activity receives for the permissions it requested.
 */
package com.fenritor.pdairport.utils.permission;

import android.app.Activity;

public interface IRequestPermissionsResult {
    /**
     * 真正处理权限申请的地方
     */
    boolean doRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults);
}

/*
 * Contract for having an activity request the given permissions under a request code.
 */
package com.fenritor.pdairport.utils.permission;

import android.app.Activity;

public interface IRequestPermissions {
    boolean requestPermissions(Activity activity, String[] permissions, int request_code);
}

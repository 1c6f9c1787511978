package com.fenritor.pdairport.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions that are not granted yet. The answer arrives in the activity's
 * onRequestPermissionsResult with the given request code.
 */
public class RequestPermissions implements IRequestPermissions {

    private static RequestPermissions requestPermissions;

    public static RequestPermissions getInstance() {
        if (requestPermissions == null) {
            requestPermissions = new RequestPermissions();
        }
        return requestPermissions;
    }

    /**
     * True when every permission is already granted. Otherwise the missing ones are requested and
     * false is returned.
     */
    @Override
    public boolean requestPermissions(Activity activity, String[] permissions, int request_code) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), request_code);
        return false;
    }
}

/*
 * Filters the requested permissions down to the ungranted ones and asks the system only for those.
 * The callback waits in a shared field until the activity forwards the answer. That answer is
 * matched by request code, the stored callback is taken and cleared, and one denial is enough to
 * report forbid.
 */
package com.obsalia.weiyaozhang.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions not yet granted and answers pass when all are granted, else forbid.
 * The activity must hand its onRequestPermissionsResult on to this class.
 */
public class PermissionsUtils {

    private static final int REQUEST_CODE = 100;
    private static PermissionsUtils instance;
    private IPermissionsResult permissionsResult;

    public static PermissionsUtils getInstance() {
        if (instance == null) {
            instance = new PermissionsUtils();
        }
        return instance;
    }

    public void chekPermissions(Activity context, String[] permissions, IPermissionsResult permissionsResult) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When nothing is missing, the callback runs at once and nothing is stored.
        if (missing.isEmpty()) {
            permissionsResult.passPermissons();
        } else {
            this.permissionsResult = permissionsResult;
            ActivityCompat.requestPermissions(context, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        // Answers with another request code, or arriving when no callback is stored, are ignored.
        if (requestCode != REQUEST_CODE || permissionsResult == null) {
            return;
        }
        IPermissionsResult result = permissionsResult;
        // Cleared before calling back, so a repeated answer is ignored and the callback may start
        // a new check.
        permissionsResult = null;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                result.forbitPermissons();
                return;
            }
        }
        // Also reached when grantResults is empty, since no denial was found.
        result.passPermissons();
    }

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }
}

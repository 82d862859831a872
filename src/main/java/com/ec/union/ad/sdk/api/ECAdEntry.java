package com.ec.union.ad.sdk.api;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class ECAdEntry {
    private static final int PERMISSION_REQUEST_CODE = 0x4543;
    /**
     * The dangerous permissions that the SDK's manifest declares.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    /**
     * Asks for the SDK's permissions that the app has not been granted, then runs the callback.
     */
    public static void requestPermission(Activity activity, Runnable callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
        callback.run();
    }
}

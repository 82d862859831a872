/*
 * Stand-in for the pay host SDK, which loads pay plug-ins and cannot be had here: its helpers.
 */
package com.ec.union.ecu.spg.tool;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class EPTool {

    /**
     * The application's meta-data value for key as text (numbers too), or defaultValue.
     */
    public static String getMetaDataFromApplication(Context context, String key, String defaultValue) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? defaultValue : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException ex) {
            return defaultValue;
        }
    }
}

package com.ec.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The device's and the game's part: a connected network, the game's meta-data and its activity.
 */
public class Game {
    public static final String APP_SECRET = "secret-3225831";

    public static Bundle meizuMetaData() {
        Bundle metaData = new Bundle();
        // An app id given as a number arrives as an Integer.
        metaData.putInt("meizu_app_id", 3225831);
        metaData.putString("meizu_app_key", "key-3225831");
        metaData.putString("meizu_app_secret", APP_SECRET);
        return metaData;
    }

    public static void setMetaData(Context context, Bundle metaData) {
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;
    }

    public static void setNetworkConnected(Context context, boolean connected) {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(connected ? wifi : null);
    }

    /**
     * The game's activity, on a connected device with the meta-data set, showing an empty container
     * (a RelativeLayout, whose rules a feed ad's host layout uses).
     */
    public static Activity start() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        setNetworkConnected(activity, true);
        setMetaData(activity, meizuMetaData());
        activity.setContentView(new RelativeLayout(activity));
        return activity;
    }

    public static ViewGroup container(Activity activity) {
        return (ViewGroup) activity.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
    }
}

/*
 * Stand-in for the Meizu game SDK, a billing service that cannot be had here: the listener of a pay order.
 */
package com.meizu.gamesdk.model.callback;

import android.os.Bundle;

public interface MzPayListener {
    void onPayResult(int code, Bundle info, String errorMsg);
}

/*
 * Stand-in for the pay host SDK, which loads pay plug-ins and cannot be had here: the game's listener for a login.
 */
package com.ec.union.ecu.spg.intface;

import com.ec.union.ecu.spg.model.UserInfo;

public interface IECELoginResultListener {
    void onSuccess(UserInfo userInfo);
}

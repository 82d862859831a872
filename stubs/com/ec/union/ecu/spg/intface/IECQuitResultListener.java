/*
 * Stand-in for the pay host SDK, which loads pay plug-ins and cannot be had here: the game's listener for a quit.
 */
package com.ec.union.ecu.spg.intface;

public interface IECQuitResultListener {
    void onQuit();
}

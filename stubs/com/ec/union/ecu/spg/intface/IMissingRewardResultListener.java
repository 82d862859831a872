/*
 * Stand-in for the pay host SDK, which loads pay plug-ins and cannot be had here: the game's listener for orders paid but not delivered (this plug-in reports none).
 */
package com.ec.union.ecu.spg.intface;

public interface IMissingRewardResultListener {
}

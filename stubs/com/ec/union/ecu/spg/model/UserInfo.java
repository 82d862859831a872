/*
 * Stand-in for the pay host SDK, which loads pay plug-ins and cannot be had here: the logged-in user (this plug-in has no account, so it carries nothing).
 */
package com.ec.union.ecu.spg.model;

public class UserInfo {
}

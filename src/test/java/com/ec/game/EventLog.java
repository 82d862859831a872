/*
 * One recorder implements the ad, pay, login and quit listeners, so a single object can be passed
 * to PayAgent and to AdManager. Each callback appends a short event string to events. A named log
 * also prints its name, the event and any detail, while an unnamed log prints nothing. Tests
 * compare events exactly, so these strings are part of what the tests check.
 */
package com.ec.game;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECEPayResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.model.PaymentResultInfo;
import com.ec.union.ecu.spg.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's listeners: each callback is recorded as an event and, with a name, printed.
 */
public class EventLog implements IECAdListener, IECEPayResultListener, IECELoginResultListener, IECQuitResultListener {
    public final List<String> events = new ArrayList<>();
    /**
     * Only the most recent ad failure is kept here.
     */
    public ECAdError lastError;
    private final String name;

    public EventLog() {
        this(null);
    }

    public EventLog(String name) {
        this.name = name;
    }

    private void add(String event, String detail) {
        // The event is recorded before anything is printed. The detail is only printed, so tests
        // never see an ad error's message.
        events.add(event);
        if (name != null) {
            System.out.println(name + ": " + event + detail);
        }
    }

    @Override
    public void onAdReady() {
        add("ready", "");
    }

    @Override
    public void onAdFailed(ECAdError error) {
        lastError = error;
        // For example, code -1 with the message "x" records "failed -1" and, for a log named
        // banner, prints banner: failed -1 "x".
        add("failed " + error.getCode(), " \"" + error.getMsg() + "\"");
    }

    @Override
    public void onAdClick() {
        add("click", "");
    }

    @Override
    public void onAdShow() {
        add("show", "");
    }

    @Override
    public void onAdDismissed() {
        add("dismissed", "");
    }

    @Override
    public void onAdReward() {
        add("reward", "");
    }

    @Override
    public void onSuccess(PaymentResultInfo paymentResultInfo) {
        // The event uses the result's toString, which the tests compare with the order's JSON.
        add("paid " + paymentResultInfo, "");
    }

    @Override
    public void onCancel() {
        add("cancelled", "");
    }

    @Override
    public void onFailure(String msg) {
        // A pay failure keeps its whole message in the event, unlike an ad failure, which keeps
        // only the code.
        add("failed " + msg, "");
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        add("logged in", "");
    }

    @Override
    public void onQuit() {
        add("quit", "");
    }
}

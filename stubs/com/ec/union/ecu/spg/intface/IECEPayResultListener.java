/*
 * Stand-in for the pay host SDK, which loads pay plug-ins and cannot be had here: the game's listener for a pay result.
 */
package com.ec.union.ecu.spg.intface;

import com.ec.union.ecu.spg.model.PaymentResultInfo;

public interface IECEPayResultListener {
    void onSuccess(PaymentResultInfo paymentResultInfo);

    void onCancel();

    void onFailure(String msg);
}

/*
 * Stand-in for the Paytm payment SDK's TransactionManager (com.paytm.pgsdk), which no registry serves.
 * Billing is not rebuilt: a started transaction answers unpaid ("TXN_FAILURE") for its order on the
 * main thread. Only a test's own call may set status to another answer.
 */
package com.paytm.pgsdk

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper

class TransactionManager(private val order: PaytmOrder, private val callback: PaytmPaymentTransactionCallback) {

    /**
     * Opens no checkout, unlike Paytm's; only posts ORDERID and status to callback.
     */
    fun startTransaction(activity: Activity, requestCode: Int) {
        val bundle = Bundle()
        bundle.putString("ORDERID", order.orderId)
        bundle.putString("STATUS", status)
        Handler(Looper.getMainLooper()).post { callback.onTransactionResponse(bundle) }
    }

    companion object {
        /** The answer every transaction gets; set by tests only. */
        var status = "TXN_FAILURE"
    }
}

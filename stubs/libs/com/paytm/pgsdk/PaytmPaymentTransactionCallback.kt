/*
 * Stand-in for the Paytm payment SDK's transaction callback (com.paytm.pgsdk), which no registry serves:
 * the members Mat_Payment_Activity implements.
 */
package com.paytm.pgsdk

import android.os.Bundle

interface PaytmPaymentTransactionCallback {
    fun onTransactionResponse(bundle: Bundle?)

    fun networkNotAvailable()

    fun onErrorProceed(s: String?)

    fun clientAuthenticationFailed(s: String?)

    fun someUIErrorOccurred(s: String?)

    fun onErrorLoadingWebPage(i: Int, s: String?, s1: String?)

    fun onBackPressedCancelTransaction()

    fun onTransactionCancel(s: String?, bundle: Bundle?)
}

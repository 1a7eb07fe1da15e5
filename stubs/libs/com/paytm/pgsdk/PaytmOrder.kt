/*
 * Stand-in for the Paytm payment SDK's order (com.paytm.pgsdk), which no registry serves: the values
 * Mat_Payment_Activity hands to TransactionManager.
 */
package com.paytm.pgsdk

class PaytmOrder(val orderId: String?, val mid: String?, val txnToken: String?, val amount: String?, val callbackUrl: String?)

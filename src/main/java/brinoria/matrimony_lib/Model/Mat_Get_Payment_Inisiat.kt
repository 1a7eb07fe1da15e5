/*
 * Carries the data returned when a payment starts, mapped field by field from JSON.
 */
package brinoria.matrimony_lib.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Mat_Get_Payment_Inisiat {
  /**
   * The JSON key is upper-case ORDER_ID. Renaming the property keeps working only while this
   * annotation keeps that key.
   */
  @Expose @SerializedName("ORDER_ID") var orderid: String? = null
  @Expose @SerializedName("planid") var planid: String? = null
  @Expose @SerializedName("token") var token: String? = null
  @Expose @SerializedName("amount") var amount: String? = null
  @Expose @SerializedName("planname") var planname: String? = null
  @Expose @SerializedName("userid") var userid: String? = null
  @Expose @SerializedName("payment_sdk") var paymentsdk: String? = null
  @Expose @SerializedName("paytm_id") var paytmId: kotlin.Int? = null
  @Expose @SerializedName("response_url") var response_url: String? = null
  @Expose @SerializedName("payurls") var payurls: String? = null
}

/*
 * Reads a payment check reply, taking the TXN_STATUS key and a reload flag as strings.
 */
package brinoria.matrimony_lib.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Mat_Payment_Verify {
  @Expose @SerializedName("TXN_STATUS") var TXN_STATUS: String? = null
  @Expose @SerializedName("reload") var reload: String? = null
}

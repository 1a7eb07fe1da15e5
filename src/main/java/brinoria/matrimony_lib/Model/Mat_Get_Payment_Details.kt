/*
 * Holds the payment details reply as six nullable strings, one per JSON key. Nothing is checked or
 * converted, so callers read the status and URLs as text.
 */
package brinoria.matrimony_lib.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Mat_Get_Payment_Details {
  @Expose @SerializedName("status") var status: String? = null
  @Expose @SerializedName("paylink") var paylink: String? = null
  @Expose @SerializedName("button_name") var button_name: String? = null
  @Expose @SerializedName("button_url") var button_url: String? = null
  @Expose @SerializedName("share_message") var share_message: String? = null
  @Expose @SerializedName("textmsg") var textmsg: String? = null
}

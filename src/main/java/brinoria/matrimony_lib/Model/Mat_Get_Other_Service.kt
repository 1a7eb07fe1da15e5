/*
 * Maps one service reply from JSON. Its fields are nullable and stay null when their key is
 * absent.
 */
package brinoria.matrimony_lib.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Mat_Get_Other_Service {
  /**
   * fragmentid and load_other_caste are read as numbers, so a non-numeric JSON value there fails
   * the parse.
   */
  @Expose @SerializedName("fragmentid") var fragmentid: kotlin.Int? = null
  @Expose @SerializedName("customer_care") var customer_care: String? = null
  @Expose @SerializedName("count") var count: String? = null
  @Expose @SerializedName("ftitle") var ftitle: String? = null
  @Expose @SerializedName("fstatus") var fstatus: String? = null
  @Expose @SerializedName("web_link") var web_link: String? = null
  @Expose @SerializedName("icon") var icon: String? = null
  @Expose @SerializedName("add_action") var add_action: String?=null
    set(action) {
      icon=action;
      field = action
    }
  @Expose @SerializedName("action") var action: String? = null
  @Expose @SerializedName("load_other_caste") var loadothercaste: kotlin.Int? = null
  @Expose @SerializedName("msg") var msg: String? = null
}

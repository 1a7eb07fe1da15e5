/*
 * Maps one profile entry of a list reply from JSON. Every property is a nullable string except
 * btnShow, and absent keys leave null.
 */
package brinoria.matrimony_lib.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Mat_ProfileList {
  @Expose @SerializedName("action") var action: String? = null
  @Expose @SerializedName("ac_status") var acStatus: String? = null
  /**
   * btn_show is read as a number. A quoted numeric value still parses, but any other text makes
   * Gson throw for the whole reply.
   */
  @Expose @SerializedName("btn_show") var btnShow: kotlin.Int? = null
  @Expose @SerializedName("fcm") var fcm: String? = null
  /**
   * isfavorite and isrequest stay strings, so callers compare text rather than test a Boolean.
   */
  @Expose @SerializedName("isfavorite") var isfavorite: String? = null
  @Expose @SerializedName("isrequest") var isrequest: String? = null
  @Expose @SerializedName("msg") var msg: String? = null
  @Expose @SerializedName("status") var status: String? = null
  @Expose @SerializedName("view_id") var viewId: String? = null
  @Expose @SerializedName("view_name") var viewName: String? = null
  @Expose @SerializedName("view_photo") var viewPhoto: String? = null
  @Expose @SerializedName("view_text") var viewText: String? = null
  @Expose @SerializedName("chatlink") var chatlink: String? = null
  @Expose @SerializedName("share_text") var shareText: String? = null
  @Expose @SerializedName("id") var id: String? = null
}

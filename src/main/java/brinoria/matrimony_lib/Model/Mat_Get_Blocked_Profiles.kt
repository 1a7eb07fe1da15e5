/*
 * Gson model for one row of the getBlocked_Profile reply, with each property bound to a JSON key
 * through @SerializedName. All properties are nullable Strings that start as null, so a key
 * missing from the reply leaves its value null rather than failing the parse. @Expose matters only
 * when Gson is set to skip unannotated fields; every field here carries it, so all are read either
 * way.
 */
package brinoria.matrimony_lib.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Mat_Get_Blocked_Profiles {
    @SerializedName("ac_status")
    @Expose
    var acStatus: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("view_id")
    @Expose
    var viewId: String? = null

    @SerializedName("view_name")
    @Expose
    var viewName: String? = null

    @SerializedName("view_text")
    @Expose
    var viewText: String? = null

    /**
     * Flags such as isfavorite, isrequest and is_photo_request arrive as strings, so callers
     * compare text rather than booleans.
     */
    @SerializedName("isfavorite")
    @Expose
    var isfavorite: String? = null

    @SerializedName("share_text")
    @Expose
    var shareText: String? = null

    @SerializedName("msg")
    @Expose
    var msg: String? = null

    @SerializedName("view_photo")
    @Expose
    var viewPhoto: String? = null

    @SerializedName("blurred_photo")
    @Expose
    var blurred_photo: String? = null

    @SerializedName("chatlink")
    @Expose
    var chatlink: String? = null

    @SerializedName("isrequest")
    @Expose
    var isrequest: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("customer_care")
    @Expose
    var customer_care: String? = null

    @SerializedName("fcm")
    @Expose
    var fcm: String? = null

    @SerializedName("is_photo_request")
    @Expose
    var is_photo_request: String? = null

    @SerializedName("user_photo_request")
    @Expose
    var user_photo_request: String? = null

    @SerializedName("photo_show")
    @Expose
    var photoShow: String? = null
}

/*
 * Models one entry of a profile list that Gson fills from JSON keys such as id, view_name,
 * view_photo, isfavorite and status, all as nullable strings. An instance can also serve as a
 * heading: headTitle comes from heading_title, while viewType, showTitle and childList carry no
 * Gson annotations. Through childList, one object can hold further entries of the same type
 * beneath it.
 */
package brinoria.matrimony_lib.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Mat_Get_Match_Profiles {
    /**
     * Starts at 0 and, unlike the fields that follow, carries no Gson annotation.
     */
    var viewType = 0
    @SerializedName("isrequest")
    @Expose
    var isrequest: String? = null
    @SerializedName("blurred_photo")
    @Expose
    var blurred_photo: String? = null

    @SerializedName("user_photo_request")
    @Expose
    var user_photo_request: String? = null

    @SerializedName("ac_status")
    @Expose
    var acStatus: String? = null

    @SerializedName("chatlink")
    @Expose
    var chatlink: String? = null
    @SerializedName("city")
    @Expose
    var city: String? = null
    @SerializedName("customer_care")
    @Expose
    var customer_care: String? = null
    @SerializedName("district")
    @Expose
    var district: String? = null
    @SerializedName("fav_notes")
    @Expose
    @JvmField
    var favNotes: String? = null
    fun setFavNotes(value: String?) { favNotes = value }
    @SerializedName("go_to")
    @Expose
    var goTo: String? = null
    @SerializedName("id")
    @Expose
    var id: String? = null
    @SerializedName("is_premium")
    @Expose
    var isPremium: String? = null

    @SerializedName("is_v_address")
    @Expose
    var isvaddress: String? = null

    @SerializedName("is_photo_request")
    @Expose
    @JvmField
    var is_photo_request: String? = null
    fun is_photo_request() = is_photo_request

    @SerializedName("isfavorite")
    @Expose
    var isfavorite: String? = null
    @SerializedName("msg")
    @Expose
    var msg: String? = null
    @SerializedName("photo_show")
    @Expose
    var photoShow: String? = null
    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("user_intrest_request")
    @Expose
    var userIntrestRequest: String? = null
    @SerializedName("view_id")
    @Expose
    var viewId: String? = null
    @SerializedName("view_name")
    @Expose
    var viewName: String? = null
    @SerializedName("view_photo")
    @Expose
    var viewPhoto: String? = null
    @SerializedName("view_text")
    @Expose
    var viewText: String? = null
    @SerializedName("viewed")
    @Expose
    var viewed: String? = null

    // heading type
    @SerializedName("heading_title")
    @Expose
    var headTitle = ""
    var showTitle=""
    /**
     * Starts as an empty ArrayList rather than null, so callers can add child entries without a
     * null check.
     */
    var childList: MutableList<Mat_Get_Match_Profiles> = java.util.ArrayList()


}

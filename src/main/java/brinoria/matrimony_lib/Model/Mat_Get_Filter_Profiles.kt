/*
 * Gson model for one row of the getFilter_Profile reply. Annotated properties are filled from
 * their named JSON keys. Unannotated ones such as pho_fav or is_clear are filled only from keys
 * equal to the field name, and only when Gson does not skip fields lacking @Expose. The class has
 * no constructor parameters, so Gson can use the no-argument constructor. Initializers therefore
 * run first, leaving defaults such as an empty showTitle or an is_clear of 0 when a key is absent.
 */
package brinoria.matrimony_lib.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Mat_Get_Filter_Profiles {

    @SerializedName("ac_status")
    @Expose
    var acStatus: String? = null

    @SerializedName("id")
    @Expose
    @JvmField
    var id: String? = null
    fun getId() = id
    var pho_fav: String? = null
    val url: String? = null
    val buttonname: String? = null
    val image: String? = null
    val icon: String? = null
    val title: String? = null
    val message: String? = null
    var showTitle: String = ""

    /** Count of the whole list, on its first row (the caste tab shows it). */
    var total_count: String? = null

    var is_clear = 0
    val swipe = 0
    val load_more = 0

    @SerializedName("view_id")
    @Expose
    var viewId: String? = null

    @SerializedName("view_name")
    @Expose
    var viewName: String? = null

    @SerializedName("view_text")
    @Expose
    var viewText: String? = null

    @SerializedName("isfavorite")
    @Expose
    var isfavorite: String? = null

    @SerializedName("share_text")
    @Expose
    var shareText: String? = null

    @SerializedName("msg")
    @Expose
    var msg: String? = null

    @SerializedName("city")
    @Expose
    var city: String? = null

    @SerializedName("district")
    @Expose
    var district: String? = null

    @SerializedName("view_photo")
    @Expose
    var viewPhoto: String? = null

    @SerializedName("blurred_photo")
    @Expose
    @JvmField
    var blurred_photo: String? = null
    fun getBlurred_photo() = blurred_photo

    @SerializedName("fav_notes")
    @Expose
    @JvmField
    var favNotes: String? = null
    fun getFavNotes() = favNotes
    fun setFavNotes(value: String?) { favNotes = value }

    @SerializedName("isrequest")
    @Expose
    var isrequest: String? = null

    @SerializedName("user_intrest_request")
    @Expose
    var user_intrest_request: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("chatlink")
    @Expose
    var chatlink: String? = null

    @SerializedName("fcm")
    @Expose
    var fcm: String? = null

    @SerializedName("user_photo_request")
    @Expose
    var user_photo_request: String? = null

    @SerializedName("customer_care")
    @Expose
    var customer_care: String? = null

    @SerializedName("is_photo_request")
    @Expose
    @JvmField
    var is_photo_request: String? = null
    fun is_photo_request() = is_photo_request

    @SerializedName("photo_show")
    @Expose
    @JvmField
    var photoShow: String? = null
    fun getPhotoShow() = photoShow

    @SerializedName("viewed")
    @Expose
    @JvmField
    var viewed: String? = null
    fun getViewed() = viewed
    fun setViewed(value: String?) { viewed = value }

    /**
     * heading_title goes into a non-null String that stays empty when the key is absent.
     */
    @SerializedName("heading_title")
    @Expose
    var headTitle: String = ""
    val type: String = ""

    @SerializedName("is_premium")
    @Expose
    @JvmField
    var isPremium: String? = null
    fun isPremium() = isPremium

    @SerializedName("is_v_address")
    @Expose
    var isvaddress: String? = null
}

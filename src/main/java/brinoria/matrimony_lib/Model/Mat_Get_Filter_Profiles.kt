package brinoria.matrimony_lib.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson model for a filtered-profile list item. It mixes server fields with locally set state.
 */
class Mat_Get_Filter_Profiles {

    @SerializedName("ac_status")
    @Expose
    var acStatus: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null
    var pho_fav: String? = null
    val url: String? = null
    val buttonname: String? = null
    val image: String? = null
    val icon: String? = null
    val title: String? = null
    val message: String? = null
    /**
     * Defaults to an empty string rather than null, so it can be read without a null check.
     */
    var showTitle: String = ""

    /**
     * The only mutable one of these three Int flags. All three start at 0 when the key is absent.
     */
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
    var blurred_photo: String? = null

    @SerializedName("fav_notes")
    @Expose
    var favNotes: String? = null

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
    var is_photo_request: String? = null

    @SerializedName("photo_show")
    @Expose
    var photoShow: String? = null

    @SerializedName("viewed")
    @Expose
    var viewed: String? = null

    /**
     * Defaults to "" when the key is absent. Gson runs this no-arg initializer before it fills
     * fields.
     */
    @SerializedName("heading_title")
    @Expose
    var headTitle: String = ""
    val type: String = ""

    @SerializedName("is_premium")
    @Expose
    var isPremium: String? = null

    @SerializedName("is_v_address")
    @Expose
    var isvaddress: String? = null
}

/*
 * Holds one JSON response that Gson maps onto nullable fields, from keys such as
 * fragment_position, ac_status, pay_msg, live_plan and plan_available. The incomplete_message key
 * is read into the nested MaleFemaleContent object rather than into a string. A few properties
 * pair @JvmField with hand-written accessor methods, so Java-style getters and setters exist
 * alongside public fields.
 */
package brinoria.matrimony_lib.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Mat_Get_Fragments {
    @SerializedName("fragment_position")
    @Expose
    var fragmentposition: String? = null
    @SerializedName("ftitle")
    @Expose
    var ftitle: String? = null
    @SerializedName("fstatus")
    @Expose
    var fstatus: String? = null
    @SerializedName("count")
    @Expose
    var count: String? = null
    /**
     * Read-only view of count typed as Any?. It holds no value of its own and returns whatever
     * string Gson stored, or null.
     */
    val count_2: Any?
        get() = count

    /**
     * A method named setCount(String) would clash on the JVM with the setter Kotlin generates for
     * count, hence this name. Unlike that setter, it accepts only a non-null value.
     */
    fun setCount1(count: String) {
        this.count = count
    }

    @SerializedName("fragmentid")
    @Expose
    var fragmentid: Int? = null
    @SerializedName("insert_query_string")
    @Expose
    var insertQueryString: String? = null
    @SerializedName("ac_status")
    @Expose
    var acStatus: String? = null
    @SerializedName("customer_care")
    @Expose
    var customerCare: String? = null
    /**
     * Defaults to 0, so it stays 0 when the response has no is_photo_show key, while every other
     * field in this class starts null.
     */
    @SerializedName("is_photo_show")
    @Expose
    var isphotoshow: Int? = 0

    @SerializedName("is_partner_preferance_show")
    @Expose
    var ispartner: String? = null
    @SerializedName("kyc_mandatory")
    @Expose
    var kyc_mandatory: String? = null
    @SerializedName("pay_button")
    @Expose
    var paybutton: String? = null
    @SerializedName("pay_msg")
    @Expose
    var paymsg: String? = null

    @SerializedName("profiles_viewed_by_me")
    @Expose
    var profilesViewedByme: String? = null

    @SerializedName("view_photo")
    @Expose
    var load_view_photo: String? = null

    @SerializedName("live_plan")
    @Expose
    @JvmField
    var livePlan: String? = null
    fun getLivePlan() = livePlan
    fun setLivePlan(value: String?) { livePlan = value }

    @SerializedName("free_count")
    @Expose
    var freeCount: String? = null

    @SerializedName("education_group_id")
    @Expose
    var educationGroupId: String? = null

    @SerializedName("own_photo")
    @Expose
    var ownPhoto: String? = null

    @SerializedName("own_photo_image")
    @Expose
    var own_photo_image: String? = null

    @SerializedName("own_photo_msg")
    @Expose
    var own_photo_msg: String? = null

    @SerializedName("confirm_photo")
    @Expose
    var confirmPhoto: String? = null

    @SerializedName("confirm_photo_female")
    @Expose
    var confirmPhotoFemale: String? = null

    @SerializedName("share_profile_text")
    @Expose
    var shareProfileText: String? = null

    @SerializedName("payment_message")
    @Expose
    var payment_message: String? = null

    @SerializedName("testmonial_link")
    @Expose
    var testmonial: String? = null

    @SerializedName("plan_available")
    @Expose
    @JvmField
    var plan_available: String? = null
    fun getPlan_available() = plan_available
    fun setPlan_available(value: String?) { plan_available = value }

    /**
     * Gson expects a JSON object here, not a string, and fills MaleFemaleContent from it.
     */
    @SerializedName("incomplete_message")
    @Expose
    var incompletemessage: MaleFemaleContent? = null

    @SerializedName("button_url")
    @Expose
    var button_url: String? = null

    @SerializedName("button_name")
    @Expose
    var button_name: String? = null


    /**
     * Shape of incomplete_message: separate male and female texts, a no_gender text and a numbers
     * text, each left null when its key is absent.
     */
    class MaleFemaleContent {
        @SerializedName("male")
        @Expose
        var maleText: String? = null

        @SerializedName("female")
        @Expose
        var femaleText: String? = null

        @SerializedName("no_gender")
        @Expose
        var noGenderText: String? = null

        @SerializedName("numbers")
        @Expose
        var callNumbersText: String? = null
    }
}

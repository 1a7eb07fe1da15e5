/*
 * Holds a JSON reply that Gson parses, with fields read from keys such as status, result, user_id,
 * otp, msg, is_delete and profile_status. All fields are nullable strings starting at null, except
 * photoShow, an Int that starts at 0. The querys key is read as an array of nested Query objects.
 */
package brinoria.matrimony_lib.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Mat_Get_Mobile_Number {
    @SerializedName("status")
    @Expose
    var status: String? = null
    @SerializedName("result")
    @Expose
    var result: String? = null
    @SerializedName("user_id")
    @Expose
    var userId: String? = null
    @SerializedName("querys")
    @Expose
    var querys: List<Query>? = null
    @SerializedName("otp")
    @Expose
    var otp: String? = null
    @SerializedName("msg")
    @Expose
    var msg: String? = null
    @SerializedName("photo_show")
    @Expose
    var photoShow = 0

    @SerializedName("insert_query_string")
    @Expose
    var insertQueryString: String? = null
    @SerializedName("ac_status")
    @Expose
    var acStatus: String? = null
    @SerializedName("customer_care")
    @Expose
    var customer_care: String? = null
    @SerializedName("is_delete")
    @Expose
    var isDelete: String? = null
    @SerializedName("delete_msg")
    @Expose
    var deleteMsg: String? = null
    @SerializedName("user_name")
    @Expose
    var userName: String? = null

    @SerializedName("profile_status")
    @Expose
    var profileStatus: String? = null

    /**
     * One element of querys. Each of its ten fields is an independent nullable string, so any
     * subset of its keys may appear in one element.
     */
    class Query {
        @SerializedName("district")
        @Expose
        var district: String? = null
        @SerializedName("profile_one")
        @Expose
        var profileOne: String? = null
        @SerializedName("profile_two")
        @Expose
        var profileTwo: String? = null
        @SerializedName("profile_three")
        @Expose
        var profileThree: String? = null
        @SerializedName("profile_four")
        @Expose
        var profileFour: String? = null
        @SerializedName("profile_extra")
        @Expose
        var profileExtra: String? = null

        @SerializedName("profile_call_timing")
        @Expose
        var profile_call_timing: String? = null

        @SerializedName("profile_other_one")
        @Expose
        var profile_other_one: String? = null

        @SerializedName("profile_other")
        @Expose
        var profile_other: String? = null

        @SerializedName("profile_division")
        @Expose
        var profile_division: String? = null
    }
}

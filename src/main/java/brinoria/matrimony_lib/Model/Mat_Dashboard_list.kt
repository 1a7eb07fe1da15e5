/*
 * Holds one dashboard response parsed by Gson, with each property filled from the JSON key named
 * in its SerializedName annotation.
 */
package brinoria.matrimony_lib.Model

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so keys absent from the JSON leave the text and number fields null
 * and the profile list empty.
 */
data class Mat_Dashboard_list(

    @SerializedName("fragmentid")
    var fragmentid: Int? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("view_type")
    var viewType: String? = null,
    @SerializedName("grid_type")
    var gridType: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("ac_status")
    var acStatus: String? = null,
    @SerializedName("msg")
    var msg: String? = null,
    @SerializedName("go_to")
    var goTo: String? = null,
    @SerializedName("customer_care")
    var customerCare: String? = null,
    @SerializedName("list")
    var list: MutableList<Mat_Get_Match_Profiles> = mutableListOf()
)

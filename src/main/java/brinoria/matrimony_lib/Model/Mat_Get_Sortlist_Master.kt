/*
 * Gson reads status, id and display from one JSON entry; id is a String, so it is sent back
 * exactly as received.
 */
package brinoria.matrimony_lib.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One sort order offered for a profile list; the id is sent back as sort_list.
 */
class Mat_Get_Sortlist_Master {
    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("display")
    @Expose
    var display: String? = null
}

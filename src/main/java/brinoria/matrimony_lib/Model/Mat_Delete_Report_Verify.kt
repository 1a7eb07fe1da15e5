/*
 * Plain Gson holder: each field takes the JSON value under its serialized name and stays null when
 * absent.
 */
package brinoria.matrimony_lib.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The reply to a profile action, a report or a delete request: "success" or another status, and
 * a message to show.
 */
class Mat_Delete_Report_Verify {
    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("message")
    @Expose
    var message: String? = null
}

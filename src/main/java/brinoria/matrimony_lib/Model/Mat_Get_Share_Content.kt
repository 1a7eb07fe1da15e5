/*
 * Gson fills status and share_msg from the reply; each stays null when its key is missing.
 */
package brinoria.matrimony_lib.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The text the user shares to invite others.
 */
class Mat_Get_Share_Content {
    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("share_msg")
    @Expose
    var share_msg: String? = null
}

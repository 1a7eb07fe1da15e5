/*
 * Gson reads only the status key; other keys in the reply are ignored.
 */
package brinoria.matrimony_lib.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The reply to get_Register_Count; no caller reads more than its status.
 */
class Mat_Get_Register_Count {
    @SerializedName("status")
    @Expose
    var status: String? = null
}

/*
 * Gson fills both fields from the reply and leaves null any key it lacks.
 */
package brinoria.matrimony_lib.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The reply to a verification or a saved preference; filter_count is the number of matching
 * profiles.
 */
class Mat_Verify_Email {
    @SerializedName("status")
    @Expose
    var status: String? = null

    /**
     * Typed Any, so a count sent as a number arrives as a Double and one sent as text as a String.
     */
    @SerializedName("filter_count")
    @Expose
    var filterCount: Any? = null
}

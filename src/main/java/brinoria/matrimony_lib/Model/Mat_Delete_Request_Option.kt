/*
 * Gson maps the three JSON keys onto fields of the same names; each is a nullable string.
 */
package brinoria.matrimony_lib.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Whether the account may ask for deletion: request_button is "show", "not_eligible" or another
 * state whose message tells of a pending request.
 */
class Mat_Delete_Request_Option {
    /**
     * Null when the reply leaves the key out, which matches none of the named states.
     */
    @SerializedName("request_button")
    @Expose
    var request_button: String? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("customer_care")
    @Expose
    var customer_care: String? = null
}

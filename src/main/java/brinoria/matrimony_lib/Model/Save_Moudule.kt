/*
 * Gson fills the private fields by reflection and callers read them through getters; unlike
 * GetFiled, getErrorMessage passes a missing message on as null.
 */
package brinoria.matrimony_lib.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The reply to saving the partner preferences: the request key echoed back and an error code
 * ("0" when saved) with its message.
 */
class Save_Moudule {
    @SerializedName("key")
    @Expose
    private var key: String? = null

    @SerializedName("error_code")
    @Expose
    private var errorCode: String = ""

    @SerializedName("error_message")
    @Expose
    private var errorMessage: String? = null

    fun getKey(): String? = key
    fun getErrorCode(): String = errorCode
    fun getErrorMessage(): String? = errorMessage
}

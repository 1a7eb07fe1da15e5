/*
 * Gson fills it from one JSON object; id and isPreference have non-null defaults, so absent keys
 * read as 0 and false.
 */
package brinoria.matrimony_lib.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One choice of a master list (caste, education, ...): its id, the text shown, and whether it is
 * among the user's preferences.
 */
class Mat_Get_Filed_Values {
    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("display")
    @Expose
    var display: String? = null

    @SerializedName("is_preference")
    @Expose
    var isPreference: Boolean = false

    /**
     * Typed Any, so Gson yields a map, list, string, double or boolean to match the JSON.
     */
    @SerializedName("result")
    @Expose
    var result: Any? = null
}

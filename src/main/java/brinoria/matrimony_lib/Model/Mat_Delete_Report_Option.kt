/*
 * Gson fills both public fields from one JSON object.
 */
package brinoria.matrimony_lib.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One reason offered for a report or a delete request; the id is sent back with the choice.
 */
class Mat_Delete_Report_Option {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("options")
    @Expose
    var options: String? = null
}

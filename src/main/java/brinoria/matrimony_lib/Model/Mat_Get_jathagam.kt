/*
 * Holds the jathagam reply: status text plus URL and PDF fields, all nullable strings. isGenerated
 * is kept as text rather than as a Boolean.
 */
package brinoria.matrimony_lib.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Mat_Get_jathagam {
  @Expose @SerializedName("status") var status: String? = null
  @Expose @SerializedName("message") var message: String? = null
  @Expose @SerializedName("jathagamUrl") var jathagamUrl: String? = null
  @Expose @SerializedName("jathagamPDF") var jathagamPDF: String? = null
  @Expose @SerializedName("isGenerated") var isGenerated: String? = null
}

/*
 * Gson model of a getCustomer_Care row: status, customer_care and customer_msg, each null when its
 * key is absent.
 */
package brinoria.matrimony_lib.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Mat_Get_Customer_Care {

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("customer_care")
    @Expose
    var customerCare: String? = null

    @SerializedName("customer_msg")
    @Expose
    var customerMsg: String? = null

}

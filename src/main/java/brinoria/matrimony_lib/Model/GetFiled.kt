/*
 * Gson fills the private fields by reflection from the reply's JSON, keyed by the @SerializedName
 * names, and callers read them only through the getters. Item is one entry of data, pairing a
 * label with its value.
 */
package brinoria.matrimony_lib.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A master list for the partner preference screen: the request key echoed back, an error code
 * ("0" when fine), the list's title and its items.
 */
class GetFiled {
    @SerializedName("key")
    @Expose
    private var key: String? = null

    @SerializedName("error_code")
    @Expose
    private var errorCode: String = ""

    @SerializedName("error_message")
    @Expose
    private var errorMessage: String? = null

    @SerializedName("title")
    @Expose
    private var title: String? = null

    @SerializedName("data")
    @Expose
    private var data: List<Item> = ArrayList()

    fun getKey(): String? = key
    fun getErrorCode(): String = errorCode
    /**
     * A missing message comes back as an empty string, ready to show.
     */
    fun getErrorMessage(): String = errorMessage ?: ""
    fun getTitle(): String? = title
    fun getData(): List<Item> = data

    class Item {
        @SerializedName("txt")
        @Expose
        private var txt: String = ""

        @SerializedName("value")
        @Expose
        private var value: String = ""

        /**
         * Both txt and value default to empty when the entry lacks them.
         */
        fun getTxt(): String = txt
        fun getValue(): String = value
    }
}

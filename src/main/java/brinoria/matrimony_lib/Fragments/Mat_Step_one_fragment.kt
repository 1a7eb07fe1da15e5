package brinoria.matrimony_lib.Fragments

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import brinoria.matrimony_lib.Mat_SharedPreference
import org.json.JSONObject

class Mat_Step_one_fragment : Fragment(), View.OnClickListener {

    lateinit var view_view: View

    lateinit var data_list:ArrayList<String>
    lateinit var data_adapter:ArrayAdapter<String>
    lateinit var listView: ListView
    lateinit var nav_title:TextView
    lateinit var first:RelativeLayout

    private var step_view: View? = null



    /**
     * Both start as empty lists, so code reading them before any assignment sees zero entries
     * rather than null.
     */
    var temp_id: List<Int> = ArrayList()
    var crt_id: List<Int> = ArrayList()

    lateinit var second: RelativeLayout




    override fun onAttach(context: Context) {
        super.onAttach(context)


    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onClick(v: View) {
        when (v.id) {
        }
    }

    fun request_division() {
        // Any exception from put is caught and dropped, so this method always returns normally.
        val finalJson = JSONObject()
        try {
            finalJson.put("api_type", "divisions")
            // caste_id and page_token are sent as empty strings, not left out, so both keys are
            // always present in the request.
            finalJson.put("caste_id", "")
            finalJson.put("page_token", "")
        } catch (e: Exception) {
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        private var edit_status: String? = null
        /**
         * These are shared by every instance of the fragment, so assigning one from a new instance
         * replaces the one the earlier instance set. Reading a lateinit field before it is
         * assigned throws UninitializedPropertyAccessException.
         */
        lateinit var  sp: Mat_SharedPreference

        var message: String? = null
        var status: String? = null

        lateinit var name: EditText
        lateinit var creator_name: EditText
        lateinit var alter_mobile: EditText
        lateinit var date: TextView
        lateinit var month: TextView
        lateinit var year: TextView
        lateinit var gender: TextView
        lateinit var marital_status: TextView
        lateinit var mother: TextView
        lateinit var religin: TextView
        lateinit var caste: TextView
        lateinit var email: TextView
        lateinit var mobile: TextView
        lateinit var profile: TextView
        lateinit var txt_chane_name: TextView
        lateinit var con: TextView


    //extra filed
        lateinit var is_child: TextView
        lateinit var child_details: TextView
        lateinit var division: TextView
        lateinit var no_match: LinearLayout
        lateinit var line_is_child: LinearLayout
        lateinit var line_child_details: LinearLayout
        lateinit var line_division: LinearLayout
        lateinit var line_extra: LinearLayout
        private var search_bar: EditText? = null

        private var mydatabase: SQLiteDatabase? = null
        private var load = 0

        private var edit = ""
        private var via = ""
        private var extra_filed = ""

        var result_result: String? = null

        private lateinit var drawer :DrawerLayout

        /**
         * A null argument becomes the text "null" rather than an empty entry, because Kotlin's
         * toString on a nullable value returns "null". The list always holds two items: the name
         * first, then the mobile number.
         */
        fun newInstance(name: String?, mob: String?): ArrayList<String>? {
            return arrayListOf<String>(name.toString(), mob.toString())
        }
    }


}

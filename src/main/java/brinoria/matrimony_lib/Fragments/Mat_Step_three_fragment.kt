package brinoria.matrimony_lib.Fragments

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils

class Mat_Step_three_fragment : Fragment(), View.OnClickListener {
    lateinit var first: RelativeLayout
    var temp_id = ArrayList<Int>()
    var crt_id = ArrayList<Int>()

    // Picks a government document image, shows it and stores a copy
    private var mLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A RESULT_OK result without an Intent throws here; only the chosen image's Uri is
            // read from it.
            val data = result.data!!
            val uri = data.data
            // Nothing is shown or saved when the picker returns no Uri.
            if (uri != null) {
                // img_govt and close_govt live in the companion object, so the views must be bound
                // before any picker result arrives.
                img_govt.setImageURI(uri)
                close_govt.visibility = View.VISIBLE
                // The image is saved under the "Brinoria_Matrimony/Govt" folder with the
                // "img_path_govt" key; requireContext() throws if the fragment has been detached
                // by the time the result is delivered.
                Mat_Utils.img_save(
                    uri,
                    "Brinoria_Matrimony/Govt",
                    "img_path_govt",
                    requireContext()
                )
            }
        }
    }

    lateinit var listView: ListView

    var view_view: View? = null
    private var step_view: View? = null
    lateinit var data_list: ArrayList<String>
    lateinit var data_adapter: ArrayAdapter<String>

    /**
     * Everything here is shared by every instance of this fragment, so a newly created instance
     * sees values left by an earlier one until they are overwritten.
     */
    companion object {
        private var edit: String? = ""
        private var via: String? = ""
        private var extra_filed: String? = ""
        private var mydatabase: SQLiteDatabase? = null
        private var status: String? = null
        private var message: String? = null
        private var result_result: String? = null
        private var load = 0
        private var hod_inter = ArrayList<Int>()
        private var hod_edu = ArrayList<Int>()
        private var img_path_govt = ArrayList<String>()
        private var tyemp_govt = ""

        lateinit var occupation_remarks: EditText
        lateinit var occupation: TextView
        lateinit var work_main: LinearLayout
        lateinit var occupation_main: LinearLayout
        lateinit var employed: TextView
        lateinit var txt_send: TextView
        lateinit var line_show_extra: LinearLayout
        lateinit var line_show_extra_one: LinearLayout
        lateinit var edt_work_state: EditText
        lateinit var edt_work_city: EditText
        lateinit var con: TextView
        lateinit var work_country: TextView
        lateinit var work_state: TextView
        lateinit var work_city: TextView
        lateinit var anual_main: LinearLayout
        lateinit var drawer: DrawerLayout

        lateinit var search_bar: EditText

        lateinit var line_extra: LinearLayout
        lateinit var annual_income: TextView
        lateinit var nav_title: TextView
        lateinit var extra_data1: EditText
        lateinit var extra_data: EditText

        lateinit var line_govt: LinearLayout

        lateinit var mother_status: TextView
        lateinit var mother_name: EditText
        lateinit var father_status: TextView
        lateinit var father_name: EditText
        lateinit var txt_send1: TextView
           lateinit var sister_married: TextView
        lateinit var no_match: LinearLayout
        lateinit var sister_unmarried: TextView
        lateinit var brother_married: TextView
        lateinit var drinking_habit: TextView
        lateinit var family_status: TextView
        lateinit var family_type: TextView
               lateinit var hobby_interests: TextView
        lateinit var smoking_habit: TextView
        lateinit var brother_unmarried: TextView
        lateinit var education: TextView
        lateinit var skip: TextView
        lateinit var img_govt: ImageView
        lateinit var close_govt: TextView
        lateinit var family_value: TextView
        lateinit var eating_habit: TextView

        lateinit var sp: Mat_SharedPreference
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arg = arguments

        // requireArguments() throws when the fragment was created without arguments, so callers
        // must always supply a Bundle; missing keys leave these fields null.
        edit = requireArguments().getString("edit")
        via = requireArguments().getString("via")
        // These values are copied into shared companion fields, so the last fragment to be created
        // decides them for every instance.
        extra_filed = requireArguments().getString("extra_filed")
    }

}

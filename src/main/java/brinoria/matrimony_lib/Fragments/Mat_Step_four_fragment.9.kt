package brinoria.matrimony_lib.Fragments

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import java.util.ArrayList

class Mat_Step_four_fragment : Fragment(), View.OnClickListener {

    /**
     * These fields are shared by every instance of this fragment and outlive any single view.
     */
    companion object {
        /**
         * Reading a lateinit field before it is assigned throws
         * UninitializedPropertyAccessException.
         */
        lateinit var drawer: DrawerLayout
        lateinit var search_bar: EditText
        lateinit var line_district_pre: LinearLayout
        lateinit var data_list: ArrayList<String>
        lateinit var line_other_caste: LinearLayout
        lateinit var line_horo_image: LinearLayout
        lateinit var line_extra: LinearLayout
        lateinit var no_match: LinearLayout
        lateinit var photo_check: CheckBox
        var img_path_proof: ArrayList<String> = ArrayList()
        var time_one: ArrayList<String> = ArrayList()
        var time_two: ArrayList<String> = ArrayList()
        var tyemp_photo = ""
        var tyemp_jathagam = ""
        var tyemp_proof = ""
        var tyemp_govt = ""

        var status: String? = null
        var result_result: String? = null
        var edit_status: String? = null
        var message: String? = null
        var temp_id: ArrayList<Int> = ArrayList()
        var crt_id: ArrayList<Int> = ArrayList()
        /**
         * Arguments go in a Bundle rather than constructor parameters because the system recreates
         * fragments with the no-argument constructor and restores only the arguments. Any of the
         * five may be null and is stored as null under its key.
         */
        fun newInstance(edit: String?, via: String?, full_view: String?, extra_filed: String?, load_data: String?): Mat_Step_four_fragment {
            val fragment = Mat_Step_four_fragment()
            val args = Bundle()
            args.putString("edit", edit)
            args.putString("via", via)
            args.putString("full_view", full_view)
            args.putString("extra_filed", extra_filed)
            args.putString("load_data", load_data)
            fragment.arguments = args
            return fragment
        }
        var data_list_dis: ArrayList<String>? = ArrayList()
        var crt_id_dis: ArrayList<Int> = ArrayList()
    }
}

package brinoria.matrimony_lib.Fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import java.util.ArrayList
import brinoria.matrimony_lib.Mat_SharedPreference
import toasty.Toasty

class Mat_Step_four_fragment : Fragment(), View.OnClickListener {

    lateinit var mLauncher: ActivityResultLauncher<Intent>

    /**
     * These fields are shared by every instance of this fragment, and any lateinit view read
     * before it is assigned throws.
     */
    companion object
    {
        lateinit var step_view: View
        var edit: String? = ""
        var load_data: String? = ""
        var via: String? = ""
        var extra_filed: String? = ""
        var mydatabase: SQLiteDatabase? = null
        lateinit var sp: Mat_SharedPreference
        lateinit var img_1: ImageView
        lateinit var img_2: ImageView
        lateinit var img_3: ImageView
        lateinit var img_4: ImageView
        lateinit var img_horo_front: ImageView
        lateinit var img_horo_back: ImageView
        lateinit var img_proof_front: ImageView
        lateinit var img_proof_back: ImageView
        var img_path_photo: ArrayList<String?> = arrayListOf()
        var img_path_jathagam: ArrayList<String?> = arrayListOf()
        var img_path_proof: ArrayList<String?> = arrayListOf()
        lateinit var about: EditText
        lateinit var assets_info: EditText
        lateinit var expect_info: EditText
        lateinit var marraige_urgency: TextView
        lateinit var assets_net_worth: TextView
        lateinit var nav_title: TextView
        lateinit var distict_prefrence: TextView
        lateinit var caste_prefrence: TextView
        lateinit var add_photo: TextView
        lateinit var add_kyc: TextView
        lateinit var close_1: TextView
        lateinit var close_2: TextView
        lateinit var close_3: TextView
        lateinit var close_4: TextView
        lateinit var complete: TextView
        lateinit var skip: TextView
        lateinit var close_horo_front: TextView
        lateinit var close_horo_back: TextView
        lateinit var close_proof_front: TextView
        lateinit var close_proof_back: TextView
        lateinit var edttimeFrom: TextView
        lateinit var edttimeTo: TextView
        lateinit var txt_horo_image: TextView
        private var time_one = ArrayList<String>()
        private var time_two = ArrayList<String>()

    }

    // Fills the "from" (time_one) and "to" (time_two) time slot lists
    fun time() {

        // Cleared first so that calling time() again rebuilds the lists instead of appending
        // duplicate slots.
        time_one.clear()
        time_two.clear()

        time_one.add("06:00 AM");
        time_one.add("07:00 AM");
        time_one.add("08:00 AM");
        time_one.add("09:00 AM");
        time_one.add("10:00 AM");
        time_one.add("11:00 AM");
        time_one.add("12:00 PM");
        time_one.add("01:00 PM");
        time_one.add("02:00 PM");
        time_one.add("03:00 PM");
        time_one.add("04:00 PM");
        time_one.add("05:00 PM");
        time_one.add("06:00 PM");
        time_one.add("07:00 PM");


        // Both lists hold 14 slots, and each "to" slot is three hours after the "from" slot at the
        // same index, e.g. index 0 pairs 06:00 AM with 09:00 AM.
        time_two.add("09:00 AM");
        time_two.add("10:00 AM");
        time_two.add("11:00 AM");
        time_two.add("12:00 PM");
        time_two.add("01:00 PM");
        time_two.add("02:00 PM");
        time_two.add("03:00 PM");
        time_two.add("04:00 PM");
        time_two.add("05:00 PM");
        time_two.add("06:00 PM");
        time_two.add("07:00 PM");
        time_two.add("08:00 PM");
        time_two.add("09:00 PM");
        time_two.add("10:00 PM");
    }


    /**
     * Searches only time_one and needs an exact string match, zero padding included. It returns -1
     * for anything else, such as "08:00 PM" or "6:00 AM".
     */
    private fun getTimepos(category: String ): Int {

        return time_one.indexOf(category)

    }


    private fun send_server() {
        // Only the exact value "yes" submits directly. Null, empty or any other value shows the
        // confirmation dialog instead.
        if (edit =="yes"){
            submit_data_server(requireContext())
        }else{
            conform_dialog(requireContext())
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == 123 && resultCode == Activity.RESULT_OK){

            // Both the result intent and its "url" extra must be present, or these non-null
            // assertions throw.
            val url = data!!.getStringExtra("url")

            Toasty.normal(requireContext(), url!!).show()

        }

    }


}

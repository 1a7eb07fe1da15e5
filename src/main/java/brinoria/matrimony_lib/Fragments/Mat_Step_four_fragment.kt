package brinoria.matrimony_lib.Fragments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.squareup.picasso.Picasso
import java.util.ArrayList
import brinoria.matrimony_lib.Interface.Mat_Close_Activity
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.R

/**
 * Step-four form fragment. Its views and lists live in the companion object, so every instance
 * shares them and they outlive any one view. Each lateinit must be assigned before it is first
 * read, or the read throws UninitializedPropertyAccessException.
 */
class Mat_Step_four_fragment : Fragment(), View.OnClickListener {
    companion object {
        private var via: String? = ""

        lateinit var skip: TextView
        lateinit var complete: TextView

        // astrology
         lateinit var line_horo_image: LinearLayout
         lateinit var line_extra: LinearLayout

         lateinit var txt_horo_image: TextView
         lateinit var img_horo_front: ImageView
         lateinit var img_horo_back: ImageView
         lateinit var close_horo_front: TextView
         lateinit var close_horo_back: TextView

         lateinit var img_1: ImageView
         lateinit var img_2: ImageView
         lateinit var img_3: ImageView
         lateinit var img_4: ImageView
         lateinit var close_1: TextView
         lateinit var close_2: TextView
         lateinit var close_3: TextView
         lateinit var close_4: TextView
         lateinit var add_photo: TextView
         lateinit var add_kyc: TextView
         lateinit var photo_check: CheckBox

        //Govt Kyc
         lateinit var img_proof_front: ImageView
         lateinit var img_proof_back: ImageView
         lateinit var close_proof_front: TextView
         lateinit var close_proof_back: TextView

        var status: String? = null
        var result_result: String? = null
        private var message: String? = null

        private var edit_status: String? = null
        private var temp_id: ArrayList<Int> = ArrayList()
        private var crt_id: ArrayList<Int> = ArrayList()

        lateinit var data_list: ArrayList<String>
        private var data_list_dis: ArrayList<String> = ArrayList()
        @JvmField
        var temp_id_dis: ArrayList<Int> = ArrayList()
        private var crt_id_dis: ArrayList<Int> = ArrayList()

        @JvmField
        var hod_inter: ArrayList<Int> = ArrayList()
        @JvmField
        var dispre_inter: ArrayList<Int> = ArrayList()

        lateinit var drawer: DrawerLayout
        lateinit var nav_title: TextView
        lateinit var no_match: LinearLayout
        lateinit var search_bar: EditText
        lateinit var line_other_caste: LinearLayout

        lateinit var about: EditText
        lateinit var step_view: View
        lateinit var assets_net_worth: TextView
        lateinit var assets_info: EditText
        lateinit var expect_info: EditText
        lateinit var marraige_urgency: TextView
        lateinit var distict_prefrence: TextView
        lateinit var caste_prefrence: TextView
        lateinit var line_district_pre: LinearLayout
        var img_path_photo: ArrayList<String> = ArrayList<String>()

        var img_path_jathagam: ArrayList<String> = ArrayList<String>()

        var img_path_proof: ArrayList<String> = ArrayList<String>()

        var time_one: ArrayList<String> = ArrayList<String>()
        var time_two: ArrayList<String> = ArrayList<String>()

        lateinit var edttimeFrom: TextView
        lateinit var edttimeTo: TextView

        private var tyemp_photo = ""
        private var tyemp_jathagam = ""
        private var tyemp_proof = ""
        private var tyemp_govt = ""

        lateinit var sp: Mat_SharedPreference
        private var mydatabase: SQLiteDatabase? = null

        private var edit: String? = ""
        private var load_data: String? = ""
        private var extra_filed: String? = ""
    }

    lateinit var call_time_lay: LinearLayout
    /**
     * req_code chooses the branch in both launchers, so it must be set before a launch. A second
     * launch before the first result arrives overwrites it, and the first result then fills the
     * second slot.
     */
    var req_code: Int = 0

    var toHour: Int = 0
    var toMinute: Int = 0
    var fromHour: Int = 0
    var fromMinute: Int = 0

    lateinit var radioGroup: RadioGroup
    lateinit var first: RelativeLayout

    var load = 0
    lateinit var listView: ListView
    lateinit var data_list_one: ArrayList<String>
    lateinit var data_adapter: ArrayAdapter<String>
    var temp_id_one: ArrayList<Int> = ArrayList()
    var crt_id_one: ArrayList<Int> = ArrayList()

    var view_view: View? = null

    var vakkuruthi: Dialog? = null
    private lateinit var close_activity: Mat_Close_Activity

    /**
     * These hold "no" or "yes" rather than booleans. j1 and j2 become "yes" when a horoscope url
     * arrives in someActivityResultLauncher.
     */
    var i1 = "no"
    private var i2 = "no"
    private var i3 = "no"
    private var j1 = "no"
    private var j2 = "no"
    var k1 = "no"
    private var k2 = "no"


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement Mat_Close_Activity, or this cast throws
        // ClassCastException during attach.
        close_activity = context as Mat_Close_Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments

        // requireArguments throws IllegalStateException if the fragment was created without a
        // bundle. A missing key returns null, which replaces the "" defaults of edit, via and the
        // others.
        edit = requireArguments().getString("edit")
        via = requireArguments().getString("via")
        extra_filed = requireArguments().getString("extra_filed")
        load_data = requireArguments().getString("load_data")
    }

    // Shows a horoscope image returned as a url in the result extras
    private var someActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Both launchers are property initializers, so they are registered when the
                // fragment is constructed, before it starts, as registerForActivityResult
                // requires.
                val data = result.data

                when (req_code) {
                    104 -> {
                        // If an OK result carries no intent or no extras, the !! operators throw.
                        // A missing "url" turns into the text "null" through toString(), and that
                        // text is then loaded and stored in the tag.
                        Picasso.get().load(data!!.extras!!.getString("url").toString())
                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                            .into(img_horo_front)
                        j1 = "yes"
                        close_horo_front.tag = data.extras!!.getString("url").toString()
                    }

                    105 -> {
                        Picasso.get().load(data!!.extras!!.getString("url").toString())
                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                            .into(img_horo_back)
                        j2 = "yes"
                        close_horo_back.tag = data.extras!!.getString("url").toString()
                    }
                }
            }
        }

    // Shows a picked image and saves it to the folder matching the request code
    private var mLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // If an OK result has no intent, this !! throws. An intent without a uri skips
                // every branch and changes nothing.
                val data = result.data!!.data
                if (data != null) {
                    // Codes 104 and 105 also appear here. In this launcher they carry a picked
                    // uri, while in someActivityResultLauncher they carry a url extra, so the
                    // launcher used decides how the horoscope slot is filled. Codes not listed,
                    // such as 103, are ignored.
                    when (req_code) {
                        //photo

                        100 -> {
                            img_1.setImageURI(data)
                            // The close view is shown only once its image is set, so the remove
                            // control appears only on a filled slot.
                            close_1.visibility = View.VISIBLE
                            // Slots 100 to 102 share the "Profile/" folder, and only the key
                            // (img_path1, img_path2, img_path3) tells them apart.
                            Mat_Utils.img_save(
                                data,
                                "Brinoria_Matrimony/Profile/",
                                "img_path1",
                                requireContext()
                            )
                        }

                        101 -> {
                            img_2.setImageURI(data)
                            close_2.visibility = View.VISIBLE
                            Mat_Utils.img_save(
                                data,
                                "Brinoria_Matrimony/Profile/",
                                "img_path2",
                                requireContext()
                            )
                        }

                        102 -> {
                            img_3.setImageURI(data)
                            close_3.visibility = View.VISIBLE
                            Mat_Utils.img_save(
                                data,
                                "Brinoria_Matrimony/Profile/",
                                "img_path3",
                                requireContext()
                            )
                        }

                        //kyc

                        106 -> {
                            img_proof_front.setImageURI(data)
                            close_proof_front.visibility = View.VISIBLE
                            Mat_Utils.img_save(
                                data,
                                "Brinoria_Matrimony/Proof/",
                                "img_proof_front_path",
                                requireContext()
                            )
                        }

                        107 -> {
                            img_proof_back.setImageURI(data)
                            close_proof_back.visibility = View.VISIBLE
                            Mat_Utils.img_save(
                                data,
                                "Brinoria_Matrimony/Proof/",
                                "img_proof_back_path",
                                requireContext()
                            )
                        }

                        //Horo

                        104 -> {
                            img_horo_front.setImageURI(data)
                            close_horo_front.visibility = View.VISIBLE
                            Mat_Utils.img_save(
                                data,
                                "Brinoria_Matrimony/Horoscope/",
                                "img_horo_front_path",
                                requireContext()
                            )
                        }

                        105 -> {
                            img_horo_back.setImageURI(data)
                            close_horo_back.visibility = View.VISIBLE
                            Mat_Utils.img_save(
                                data,
                                "Brinoria_Matrimony/Horoscope/",
                                "img_horo_back_path",
                                requireContext()
                            )
                        }

                        // Code 1200 only logs the uri. Nothing is shown or saved.
                        1200 -> {
                            println("----------- new activity result $data")
                        }
                    }
                }
            }
        }

}

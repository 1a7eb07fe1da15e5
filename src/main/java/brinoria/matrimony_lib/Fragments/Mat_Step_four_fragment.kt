/*
 * Runs the fourth step of profile registration or profile editing. It collects photo, horoscope
 * and ID-proof images, an about text, assets, expectations, marriage urgency, caste and district
 * preferences and a call-time window, then uploads them all as one multipart form. onCreateView
 * binds the views into companion fields and fills them from the server profile lists, earlier
 * steps, shared preferences and the local SQLite tables. Every picker shares one end-side drawer
 * ListView, and the last clicked view in view_view tells the list handlers which picker is open.
 * Images flow from image_pick through an ImagePicker intent on mLauncher, which saves each one per
 * slot according to req_code. The continue button leads through upload_server_check to
 * submit_data_server and upload, whose main-looper Handler saves the reply locally and closes the
 * host activity.
 */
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
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.AdapterView.OnItemClickListener
import android.widget.BaseAdapter
import androidx.core.view.GravityCompat
import androidx.viewpager2.widget.ViewPager2
import java.io.File
import java.util.Calendar
import java.util.Locale
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Activity.Mat_Partnerprefrence
import brinoria.matrimony_lib.Activity.Mat_Registration_New
import toasty.Toasty
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import brinoria.matrimony_lib.imagepicker.ImagePicker
import android.database.Cursor
import android.widget.Toast
import com.squareup.picasso.Callback
import brinoria.matrimony_lib.Activity.Mat_My_Profile
import brinoria.matrimony_lib.Model.Mat_Get_My_Profile
import android.view.Gravity
import android.widget.AbsListView
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_Utils.createSpinAdapter
import brinoria.matrimony_lib.Mat_Utils.hideKeyboardFrom
import brinoria.matrimony_lib.Mat_Utils.isNetworkAvailable
import brinoria.matrimony_lib.Mat_Utils.lang_code
import brinoria.matrimony_lib.Mat_Utils.progressDismiss
import brinoria.matrimony_lib.Mat_Utils.showProgressDialog
import brinoria.matrimony_lib.Model.Mat_Get_Filed_Values
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import retrofit2.Call
import retrofit2.Response
import android.Manifest
import android.annotation.SuppressLint
import android.app.TimePickerDialog
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.net.ParseException
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.ExpandableListView
import android.widget.GridLayout
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import com.google.android.flexbox.FlexboxLayout
import de.hdodenhof.circleimageview.CircleImageView
import brinoria.matrimony_lib.Notification_Reciver.Mat_Match_Alaram_Receiver
import brinoria.matrimony_lib.Notification_Reciver.Mat_Otp_Alaram_Receiver
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.Mat_Multipart
import java.net.URL

/**
 * Implements View.OnClickListener so that the caste, district, marriage urgency, assets, from-time
 * and to-time fields all share onClick, which records the tapped view and fills the drawer for it.
 */
class Mat_Step_four_fragment : Fragment(), View.OnClickListener {

    /**
     * Companion fields are process-wide: they outlive each fragment instance and can be reached
     * without one. The lateinit views exist only after onCreateView has run, and a later instance
     * rebinds them to its own layout.
     */
    companion object {
        /**
         * Copied from the arguments in onCreate; "edit_ok" makes upload send step "edit" and turn
         * a pending upload_photo flag into photo_reload, any other value sends step "4".
         */
        private var via: String? = ""
        lateinit var skip: TextView
        lateinit var complete: TextView
        // astrology
         lateinit var line_horo_image: LinearLayout
         /**
          * Extra area under the drawer list; every picker and search result path hides it.
          */
         lateinit var line_extra: LinearLayout
         lateinit var txt_horo_image: TextView
         /**
          * Horoscope image slots; taps use request codes 104 and 105, and picks are saved under
          * Brinoria_Matrimony/Horoscope/ with keys img_horo_front_path and img_horo_back_path.
          */
         lateinit var img_horo_front: ImageView
         lateinit var img_horo_back: ImageView
         lateinit var close_horo_front: TextView
         lateinit var close_horo_back: TextView
         /**
          * Photo slots: img_1 to img_3 use request codes 100 to 102 and preference keys img_path1
          * to img_path3, img_4 uses 103 and img_path4.
          */
         lateinit var img_1: ImageView
         lateinit var img_2: ImageView
         lateinit var img_3: ImageView
         lateinit var img_4: ImageView
         /**
          * Remove buttons for the photo slots. Their visibility means "this slot holds a removable
          * image" in the slot click guards and in upload_server_check, and their tag holds the
          * server image URL that delete_img queues in edit mode.
          */
         lateinit var close_1: TextView
         lateinit var close_2: TextView
         lateinit var close_3: TextView
         lateinit var close_4: TextView
         /**
          * Section labels; each gets a trailing " *" in onCreateView when the match-list flags
          * mark photos or ID proof as required.
          */
         lateinit var add_photo: TextView
         lateinit var add_kyc: TextView
         /**
          * Its checked state comes from preference check_photo (checked unless that value is 1);
          * upload sends primary[photo_show] "0" when checked and "1" otherwise.
          */
         lateinit var photo_check: CheckBox
        //Govt Kyc
         lateinit var img_proof_front: ImageView
         lateinit var img_proof_back: ImageView
         /**
          * Proof remove buttons; visible means an unverified proof is present, which kyc_verify
          * and upload_server_check treat as "proof supplied".
          */
         lateinit var close_proof_front: TextView
         lateinit var close_proof_back: TextView
        /**
         * Upload outcome shared between the worker thread in upload and its Handler: status and
         * message come from the parsed reply or from the catch block, and edit_status is read only
         * when status is "success".
         */
        var status: String? = null
        /**
         * Raw reply text that the Handler parses as a JSON array; the worker sets it to null
         * before each request so that a stale reply is never parsed again.
         */
        var result_result: String? = null
        var message: String? = null
        var edit_status: String? = null
        /**
         * Caste ids of the rows currently shown, by position; the search watcher rebuilds it on
         * every keystroke so row i always maps to temp_id[i].
         */
        var temp_id: ArrayList<Int> = ArrayList()
        /**
         * Full caste id list, index-aligned with data_list, so crt_id.indexOf(id) finds the name
         * for a selected id.
         */
        var crt_id: ArrayList<Int> = ArrayList()
        /**
         * Caste names, cleared by assign_data_array before each request and index-aligned with
         * crt_id.
         */
        lateinit var data_list: ArrayList<String>
        /**
         * District names, index-aligned with crt_id_dis and cleared by assign_data_array_dis
         * before each request.
         */
        var data_list_dis: ArrayList<String>? = ArrayList()
        /**
         * District ids of the rows currently shown, by position, rebuilt by the search watcher;
         * show_hide_district and district_remove clear it.
         */
        @JvmField
        var temp_id_dis: ArrayList<Int> = ArrayList()
        /**
         * Full district id list, index-aligned with data_list_dis.
         */
        var crt_id_dis: ArrayList<Int> = ArrayList()
        /**
         * Selected caste ids, sent as caste_preference. It can contain 0: the handlers add it when
         * every single caste is ticked, and remove it when any row is unticked.
         */
        @JvmField
        var hod_inter: ArrayList<Int> = ArrayList()
        /**
         * Selected district ids, sent as district_preference, with the same rule for id 0 and the
         * "Any District" row.
         */
        @JvmField
        var dispre_inter: ArrayList<Int> = ArrayList()
        /**
         * Drawer that holds the shared list; onCreateView locks it closed, so it opens only
         * through the openDrawer calls in the picker methods.
         */
        lateinit var drawer: DrawerLayout
        lateinit var nav_title: TextView
        lateinit var no_match: LinearLayout
        /**
         * Filter box for the caste and district lists; the single-choice and time pickers clear
         * and hide it.
         */
        lateinit var search_bar: EditText
        lateinit var line_other_caste: LinearLayout
        /**
         * Filled first by about(), then overwritten by the saved profile_four text when such a row
         * exists; upload sends and stores it with some punctuation removed.
         */
        lateinit var about: EditText
        lateinit var step_view: View
        lateinit var assets_net_worth: TextView
        lateinit var assets_info: EditText
        lateinit var expect_info: EditText
        /**
         * Text holds the chosen label and tag holds the option id; upload sends and stores the tag
         * as the value.
         */
        lateinit var marraige_urgency: TextView
        /**
         * Show the comma-joined names of the selected ids, or only "Any District" or "Any Caste"
         * when id 0 is selected.
         */
        lateinit var distict_prefrence: TextView
        lateinit var caste_prefrence: TextView
        /**
         * Row that show_hide_district shows or hides, depending on the country chosen in step two.
         */
        lateinit var line_district_pre: LinearLayout
        /**
         * Server image URLs that delete_img queues for deletion in edit mode, one list per image
         * group. onCreateView clears them, and submit_data_server flattens them into tyemp_photo,
         * tyemp_jathagam and tyemp_proof.
         */
        var img_path_photo: ArrayList<String> = ArrayList<String>()
        var img_path_jathagam: ArrayList<String> = ArrayList<String>()
        var img_path_proof: ArrayList<String> = ArrayList<String>()
        /**
         * Start and end call-time slots filled by time(). time_choose trims time_two in place, so
         * time() must run again before each picker opens.
         */
        var time_one: ArrayList<String> = ArrayList<String>()
        var time_two: ArrayList<String> = ArrayList<String>()
        /**
         * Chosen call times as shown text such as "08:00 AM"; upload sends and stores the text as
         * it is.
         */
        lateinit var edttimeFrom: TextView
        lateinit var edttimeTo: TextView
        /**
         * Comma-joined deletion lists sent as profile_delete, delete_jathagam, delete_address and
         * delete_govt_proof. They start empty and are overwritten only when the matching list is
         * non-empty.
         */
        var tyemp_photo = ""
        var tyemp_jathagam = ""
        var tyemp_proof = ""
        var tyemp_govt = ""
        /**
         * Shared-preference wrapper, recreated in every onCreateView and used for paths, flags and
         * user_id.
         */
        lateinit var sp: Mat_SharedPreference
        /**
         * Handle to the private "matrimony" database, opened in onCreateView and used for every
         * local table read and write in this class.
         */
        private var mydatabase: SQLiteDatabase? = null
        private var edit: String? = ""
        var load_data: String? = ""
        /**
         * "show" makes the caste preference row visible whatever the age when no what_lang
         * preference is set.
         */
        var extra_filed: String? = ""

        /**
         * Packs the five strings into the arguments bundle. onCreate and onCreateView read them
         * back with requireArguments, which throws if the fragment was created without arguments.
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
    }

    /**
     * Holds the from and to fields; it is visible only while the particular-time radio button is
     * checked.
     */
    lateinit var call_time_lay: LinearLayout
    /**
     * Slot of the pending image pick. image_pick sets it before the chooser opens and both
     * launchers read it when a result arrives, so only the most recent pick's slot is remembered.
     */
    var req_code: Int = 0
    /**
     * Hour and minute values parsed from a saved call-time row in onCreateView, or set to 0 when
     * both stored times are empty.
     */
    var toHour: Int = 0
    var toMinute: Int = 0
    var fromHour: Int = 0
    var fromMinute: Int = 0
    /**
     * Holds the all_time and perticular_time options; the complete button checks time fields only
     * when all_time is not selected.
     */
    lateinit var radioGroup: RadioGroup
    lateinit var first: RelativeLayout
    /**
     * Set to 1 on the worker thread each time a file part is added to the upload.
     */
    var load = 0
    /**
     * Single drawer list reused by every picker; each picker sets its own choice mode and adapter
     * before opening it.
     */
    lateinit var listView: ListView
    /**
     * Labels for the single-choice pickers (marriage urgency, assets); the ids sit at the same
     * index in temp_id_one.
     */
    lateinit var data_list_one: ArrayList<String>
    /**
     * Adapter currently on listView; the single-choice handlers read the tapped label from it.
     */
    lateinit var data_adapter: ArrayAdapter<String>
    var temp_id_one: ArrayList<Int> = ArrayList()
    var crt_id_one: ArrayList<Int> = ArrayList()
    /**
     * Last picker view tapped. onClick sets it, and the search watcher and item-click listener
     * compare it with the picker views to know which list is open.
     */
    var view_view: View? = null
    /**
     * Kept as a field so that conform_dialog's edit button can dismiss it when both dialogs are
     * open.
     */
    var vakkuruthi: Dialog? = null
    /**
     * Host activity cast in onAttach; upload calls close() on it after a successful save.
     */
    private lateinit var close_activity: Mat_Close_Activity
    /**
     * Per-slot flags (i for photos, j for horoscope, k for proof) set from the server lists in
     * photo_download and by the horoscope result launcher. "yes" means the image is verified: its
     * remove button stays hidden and taps on the slot are ignored.
     */
    var i1 = "no"
    var i2 = "no"
    var i3 = "no"
    var j1 = "no"
    var j2 = "no"
    var k1 = "no"
    var k2 = "no"

    /**
     * The cast throws ClassCastException unless the host activity implements Mat_Close_Activity,
     * so this fragment works only inside such hosts.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        close_activity = context as Mat_Close_Activity
    }

    /**
     * via and extra_filed exist only in the companion and are shared by every instance, while edit
     * and load_data resolve to the instance properties declared further down.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments

        edit = requireArguments().getString("edit")
        via = requireArguments().getString("via")
        extra_filed = requireArguments().getString("extra_filed")
        load_data = requireArguments().getString("load_data")
    }

    // Shows a horoscope image returned as a url in the result extras
    private var someActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only request codes 104 and 105 are handled. Each loads the returned "url" extra
                // with Picasso, sets j1 or j2 to "yes" so the slot can no longer be tapped, and
                // keeps the URL on the remove-button tag for delete_img.
                val data = result.data

                when (req_code) {
                    104 -> {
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
                // ImagePicker returns the cropped image as the result's data uri, and a null uri
                // is ignored. Each case shows the uri, reveals the slot's remove button and passes
                // the uri to Mat_Utils.img_save together with the slot's folder and the preference
                // key that onCreateView and delete_img read later.
                val data = result.data!!.data
                if (data != null) {
                    when (req_code) {
                        //photo

                        100 -> {
                            img_1.setImageURI(data)
                            close_1.visibility = View.VISIBLE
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

                        // Request code 1200 only logs the returned uri and changes no view or
                        // state.
                        1200 -> {
                            println("----------- new activity result $data")
                        }
                    }
                }
            }
        }
    /**
     * Instance properties that shadow the companion's edit and load_data inside this class;
     * photo_download compares edit with "no", and delete_img, send_server and upload compare it
     * with "yes".
     */
    private var edit: String? = ""
    private var load_data: String? = ""
    /**
     * Order matters here. Views are bound first, photo_download and about() fill them from server
     * data and earlier steps, then locally saved picks and SQLite rows override those values, and
     * the picker listeners are attached last.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        edit = requireArguments().getString("edit")
        extra_filed = requireArguments().getString("extra_filed")
        load_data = requireArguments().getString("load_data")

        step_view = inflater.inflate(R.layout.mat_profile_four, container, false)
        // Opens or creates the private database; the rawQuery calls below throw if the profile,
        // profile_two, profile_four, profile_other, profile_other_one or profile_call_timing
        // tables are missing.
        mydatabase = requireActivity().openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null);

        sp = Mat_SharedPreference()

        img_1 = step_view.findViewById(R.id.img_1)
        img_2 = step_view.findViewById(R.id.img_2)
        img_3 = step_view.findViewById(R.id.img_3)
        img_4 = step_view.findViewById(R.id.img_4)
        img_horo_front = step_view.findViewById(R.id.img_horoscope_front)
        img_horo_back = step_view.findViewById(R.id.img_horoscope_back)
        img_proof_back = step_view.findViewById(R.id.img_proof_back)
        img_proof_front = step_view.findViewById(R.id.img_proof_front)

        add_photo = step_view.findViewById(R.id.add_photo)
        add_kyc = step_view.findViewById(R.id.add_kyc)

        close_1 = step_view.findViewById(R.id.close_1)
        close_2 = step_view.findViewById(R.id.close_2)
        close_3 = step_view.findViewById(R.id.close_3)
        close_4 = step_view.findViewById(R.id.close_4)
        close_horo_front = step_view.findViewById(R.id.close_horo_front)
        close_horo_back = step_view.findViewById(R.id.close_horo_back)
        close_proof_back = step_view.findViewById(R.id.close_proof_back)
        close_proof_front = step_view.findViewById(R.id.close_proof_front)

        skip = step_view.findViewById(R.id.skip)
        complete = step_view.findViewById(R.id.buttonContinue)
        about = step_view.findViewById(R.id.about_your_self)
        assets_info = step_view.findViewById(R.id.assets_info)
        expect_info = step_view.findViewById(R.id.expct_info)
        photo_check = step_view.findViewById(R.id.check_photo)
        radioGroup = step_view.findViewById(R.id.workmodeGrp)
        call_time_lay = step_view.findViewById(R.id.call_time_lay)
        edttimeFrom = step_view.findViewById(R.id.edttimeFrom)
        edttimeTo = step_view.findViewById(R.id.edttimeTo)
        nav_title = step_view.findViewById(R.id.nav_titile)
        drawer = step_view.findViewById(R.id.drawer_layout)
        // While locked closed the user cannot swipe the drawer open; openDrawer calls still open
        // it.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        first = step_view.findViewById(R.id.first)
        listView = step_view.findViewById(R.id.list)
        search_bar = step_view.findViewById(R.id.search_bar)
        skip = step_view.findViewById(R.id.skip)
        caste_prefrence = step_view.findViewById(R.id.other_caste)
        distict_prefrence = step_view.findViewById(R.id.distict_prefrence)
        marraige_urgency = step_view.findViewById(R.id.marraige_urgency)
        assets_net_worth = step_view.findViewById(R.id.assets_net_worth)
        no_match = step_view.findViewById(R.id.no_match)
        line_extra = step_view.findViewById(R.id.line_extra)
        line_district_pre = step_view.findViewById(R.id.line_district_pre)
        line_horo_image = step_view.findViewById(R.id.line_horo_image)
        txt_horo_image = step_view.findViewById(R.id.txt_horo_img)
        line_other_caste = step_view.findViewById(R.id.line_other_caste)

        // The box is ticked unless the stored check_photo value is exactly 1, so a missing value
        // also leaves it ticked.
        photo_check.isChecked = sp.getInt(
            requireContext(),
            "check_photo"
        ) != 1
        // The deletion queues start empty for each new view, so URLs queued during an earlier
        // visit are not sent again.
        img_path_photo.clear()
        img_path_jathagam.clear()
        img_path_proof.clear()
        // Must follow the findViewById calls, because photo_download writes into the image views,
        // the remove buttons and the slot flags.
        photo_download()
        // Fills the time lists before any time picker can open.
        time()

        // Writes the generated about text now; a saved profile_four row read further down replaces
        // it.
        about(requireContext())
        data_list = ArrayList()
        data_list_one = ArrayList()
        hod_inter.clear()
        caste_prefrence.text = ""

        // Caste row visibility: with no what_lang preference, the row shows when extra_filed is
        // "show" or the age test passes. With "Telugu" it always shows. Any other language leaves
        // the layout's visibility unchanged.
        if (sp.getString(requireContext(), "what_lang") == "") {
            if (extra_filed != null && extra_filed == "show") {
                line_other_caste.visibility = LinearLayout.VISIBLE
                // "close" loads the caste list without a progress dialog, so the row is ready
                // before the user taps it.
                assign_data_array("caste_preference", "close")
            } else {
                line_other_caste.visibility = LinearLayout.GONE
                // The age test runs only when step one's year field is filled; an empty field
                // leaves the row hidden and changes no selection.
                if (Mat_Step_one_fragment.year.text != "") {
                    // Caste preference is offered only when the age is above 30
                    if (Calendar.getInstance()
                            .get(Calendar.YEAR) - Integer.parseInt(Mat_Step_one_fragment.year.text.toString()) > 30
                    ) {
                        // Example: if the current year minus the year field is 31, the row shows
                        // and the list preloads; a difference of exactly 30 hides it and clears
                        // any caste selection.
                        line_other_caste.visibility = LinearLayout.VISIBLE
                        assign_data_array("caste_preference", "close")
                    } else {
                        line_other_caste.visibility = LinearLayout.GONE
                        hod_inter.clear()
                        caste_prefrence.text = ""
                    }
                }
            }


        } else {
            if (sp.getString(requireContext(), "what_lang") == "Telugu") {
                line_other_caste.visibility = LinearLayout.VISIBLE
                assign_data_array("caste_preference", "close")
            }
        }

        // kyc_mandatory "1" marks ID proof as required; upload_server_check and kyc_verify use the
        // same flag to block submission.
        if (Mat_Match_List_New.get_fragments.isNotEmpty()) {
            if (Mat_Match_List_New.get_fragments[0].kyc_mandatory != null) {
                if (Mat_Match_List_New.get_fragments[0].kyc_mandatory == "1") {
                    add_kyc.text = resources.getString(R.string.add_id_photo) + " *"
                }
            }
        }

        // Either gender's confirm-photo flag set to "1" marks photos as required in this label,
        // while upload_server_check applies only the flag that matches step one's gender tag.
        if (Mat_Match_List_New.get_fragments.isNotEmpty() && ((Mat_Match_List_New.get_fragments[0].confirmPhoto != null && Mat_Match_List_New.get_fragments[0].confirmPhoto == "1") || (Mat_Match_List_New.get_fragments[0].confirmPhotoFemale != null && Mat_Match_List_New.get_fragments[0].confirmPhotoFemale == "1"))) {
            add_photo.text = resources.getString(R.string.add_photo) + " *"

        }

        // The district list always preloads without a dialog, whatever the caste rules decided.
        assign_data_array_dis("district_preference", "close", requireContext())

        // Filters whichever multi-choice list is open by a case-insensitive substring match, then
        // rebuilds the adapter and the position-to-id list. Rows whose ids are already selected
        // are ticked again, so selections stay in place while the user filters.
        search_bar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val temp_list: ArrayList<String> = ArrayList()
                temp_list.clear()

                // Example: with names [Any Caste, A, B] and ids [0, 11, 12], typing "b" leaves the
                // rows [B] and temp_id [12]; if 12 is in hod_inter, row 0 of the filtered list is
                // ticked.
                if (view_view == step_view.findViewById<View>(R.id.other_caste)) {
                    temp_id.clear()
                    for (i in data_list.indices) {
                        if (data_list[i].uppercase(Locale.getDefault())
                                .contains(s.toString().uppercase(Locale.getDefault()))
                        ) {
                            temp_list.add(data_list[i])
                            temp_id.add(crt_id[i])
                        }
                    }
                    // An empty match list swaps the ListView for the no-match view.
                    if (temp_list.size != 0) {
                        data_adapter = Mat_Utils.createDataAdapter(requireContext(), temp_list)
                        listView.adapter = data_adapter

                        listView.visibility = View.VISIBLE
                        no_match.visibility = View.GONE
                        line_extra.visibility = View.GONE
                    } else {
                        listView.visibility = View.GONE
                        no_match.visibility = View.VISIBLE
                        line_extra.visibility = View.GONE
                    }

                    val temp_id_size = temp_id.size
                    for (i in 0 until temp_id_size) {
                        for (j in hod_inter.indices) {
                            if (hod_inter[j] == temp_id[i]) {
                                listView.setItemChecked(i, true)
                            }
                        }
                    }


                    // When every single caste is selected (crt_id is one longer because of the
                    // "Any Caste" row), row 0 is ticked and id 0 added. Example: crt_id of size 5
                    // with four ids in hod_inter.
                    if (crt_id.size - 1 == hod_inter.size && listView.getItemAtPosition(0)
                            .toString() == "Any Caste"
                    ) {
                        listView.setItemChecked(0, true)
                        hod_inter.add(0)
                    }
                } else if (view_view == step_view.findViewById<View>(R.id.distict_prefrence)) {
                    // District filtering mirrors the caste branch, using data_list_dis,
                    // temp_id_dis, crt_id_dis, dispre_inter and the "Any District" label.
                    temp_id_dis.clear()
                    if (data_list_dis != null) {
                        for (i in data_list_dis!!.indices) {
                            if (data_list_dis!![i].uppercase(Locale.getDefault())
                                    .contains(s.toString().uppercase(Locale.getDefault()))
                            ) {
                                temp_list.add(data_list_dis!![i])
                                temp_id_dis.add(crt_id_dis[i])
                            }
                        }
                    }

                    if (temp_list.size != 0) {
                        data_adapter = Mat_Utils.createDataAdapter(requireContext(), temp_list)
                        listView.adapter = data_adapter

                        listView.visibility = View.VISIBLE
                        no_match.visibility = View.GONE
                        line_extra.visibility = View.GONE
                    } else {
                        listView.visibility = View.GONE
                        no_match.visibility = View.VISIBLE
                        line_extra.visibility = View.GONE
                        search_bar.isFocusable = true
                    }


                    val temp_id_size = temp_id_dis.size
                    for (i in 0 until temp_id_size) {
                        for (j in dispre_inter.indices) {
                            if (dispre_inter[j] == temp_id_dis[i]) {
                                listView.setItemChecked(i, true)
                            }
                        }
                    }

                    if (crt_id_dis.size - 1 == dispre_inter.size && listView.getItemAtPosition(0)
                            .toString() == "Any District"
                    ) {
                        listView.setItemChecked(0, true)
                        dispre_inter.add(0)
                    }
                }


            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Routes row taps by the open picker. Caste and district taps toggle multi-selections and
        // rewrite the summary text; the other four pickers set one value and close the drawer.
        listView.onItemClickListener =
            OnItemClickListener { parent, view, position, id ->


                if (view_view == step_view.findViewById<View>(R.id.other_caste)) {
                    var get_sparse: SparseBooleanArray
                    val builder = StringBuilder()

                    get_sparse = SparseBooleanArray()
                    get_sparse.clear()


                    // Tapping the "Any Caste" row either selects every caste id and ticks every
                    // row, or clears them all, depending on that row's new checked state.
                    if (listView.getItemAtPosition(position).toString() == "Any Caste"
                    ) {
                        val checked: SparseBooleanArray = listView.getCheckedItemPositions()
                        hod_inter.clear()
                        if (checked[checked.keyAt(position)]) {
                            for (i in crt_id.indices) {
                                hod_inter.add(crt_id[i])

                                listView.setItemChecked(i, true)
                            }
                        } else {
                            for (i in crt_id.indices) {

                                hod_inter.remove(crt_id[i])

                                listView.setItemChecked(i, false)
                            }
                        }

                    } else {
                        // For any other row, the whole checked-position set is replayed: checked
                        // rows add their id, and unchecked rows remove theirs.
                        val checked_position = listView.checkedItemPositions

                        // count is the number of rows ticked right now; it shows when all single
                        // castes are selected.
                        val size = checked_position.size()
                        var count = 0
                        for (i in 0 until size) {
                            if (checked_position[checked_position.keyAt(i)]) {
                                count += 1
                            }
                        }

                        for (i in 0 until checked_position.size()) {
                            if (checked_position[checked_position.keyAt(i)]) {

                                // The contains check keeps ordinary ids unique, because rows
                                // ticked on earlier taps are replayed on every tap.
                                if (!hod_inter.contains(
                                        temp_id[checked_position.keyAt(i)]
                                    )
                                ) {
                                    hod_inter.add(
                                        temp_id[checked_position.keyAt(i)]
                                    )

                                    // All single castes selected: tick "Any Caste" as well
                                    if (crt_id.size - 1 == count && listView.getItemAtPosition(0)
                                            .toString() == "Any Caste"
                                    ) {
                                        listView.setItemChecked(0, true)
                                        hod_inter.add(0)
                                    }
                                }
                            } else {

                                // Unticking a row also unticks "Any Caste" and drops one id 0 from
                                // hod_inter, so the summary stops reading "Any Caste".
                                if (temp_id.size > i) {
                                    hod_inter.remove(
                                        temp_id[checked_position.keyAt(i)]
                                    )
                                }
                                if (listView.getItemAtPosition(0).toString() == "Any Caste") {
                                    listView.setItemChecked(0, false)
                                }

                                // arr and rem_position find the last index that holds 0, and only
                                // that one entry is removed.
                                var arr = "no"
                                var rem_position = 0
                                for (j in hod_inter.indices) {
                                    if (hod_inter[j] != null) {
                                        if (hod_inter[j] == 0) {
                                            arr = "yes"
                                            rem_position = j
                                        }
                                    }
                                }

                                if (arr == "yes") {
                                    hod_inter.removeAt(rem_position)
                                }


                            }

                        }

                    }

                    // The summary maps each selected id back to its name through crt_id, in
                    // selection order, and skips ids that are not in crt_id. Example: hod_inter
                    // [12, 11] with the lists above gives "B, A" once the trailing ", " is cut.
                    for (j in hod_inter.indices) {
                        if (crt_id.contains(hod_inter[j])) {
                            builder.append(
                                data_list[crt_id.indexOf(hod_inter[j])]
                            ).append(", ")
                        }
                    }

                    // If id 0 is selected, its name is in the builder and "Any Caste" replaces the
                    // whole summary.
                    if (builder.toString().contains("Any Caste")) {
                        caste_prefrence.text = "Any Caste"
                    } else {
                        caste_prefrence.text = builder.toString().removeSuffix(", ")
                    }

                } else if (view_view == step_view.findViewById<View>(R.id.marraige_urgency)) {
                    // Single-choice pickers keep the label as text and the matching option id as
                    // tag; upload sends the tag.
                    marraige_urgency.text = data_adapter.getItem(position) as CharSequence?

                    val item_id = data_adapter.getItemId(position).toInt()
                    // ArrayAdapter's item id equals the position, so the tag is the temp_id_one
                    // entry at the tapped row.
                    marraige_urgency.tag = temp_id_one[item_id]
                    drawer.closeDrawer(GravityCompat.END)
                } else if (view_view == step_view.findViewById<View>(R.id.assets_net_worth)) {
                    assets_net_worth.text = data_adapter.getItem(position) as CharSequence?

                    val item_id = data_adapter.getItemId(position).toInt()
                    assets_net_worth.tag = temp_id_one[item_id]
                    drawer.closeDrawer(GravityCompat.END)
                } else if (view_view == step_view.findViewById<View>(R.id.edttimeFrom)) {
                    // Choosing a new start time clears the end time, because the end list is built
                    // from the start time's position.
                    edttimeFrom.text = data_adapter.getItem(position) as CharSequence?
                    edttimeTo.text = ""

                    drawer.closeDrawer(GravityCompat.END)
                } else if (view_view == step_view.findViewById<View>(R.id.edttimeTo)) {
                    edttimeTo.text = data_adapter.getItem(position) as CharSequence?

                    drawer.closeDrawer(GravityCompat.END)
                } else if (view_view == step_view.findViewById<View>(R.id.distict_prefrence)) {
                    // District selection follows the same steps as the caste branch, over
                    // crt_id_dis, temp_id_dis and dispre_inter with the "Any District" row.
                    var get_sparse: SparseBooleanArray
                    val builder = StringBuilder()

                    get_sparse = SparseBooleanArray()
                    get_sparse.clear()


                    if (listView.getItemAtPosition(position).toString() == "Any District"
                    ) {
                        val checked: SparseBooleanArray = listView.getCheckedItemPositions()
                        dispre_inter.clear()
                        if (checked[checked.keyAt(position)]) {
                            for (i in crt_id_dis.indices) {
                                dispre_inter.add(crt_id_dis[i])

                                listView.setItemChecked(i, true)
                            }
                        } else {
                            for (i in crt_id_dis.indices) {

                                dispre_inter.remove(crt_id_dis[i])

                                listView.setItemChecked(i, false)
                            }
                        }

                    } else {
                        val checked_position = listView.checkedItemPositions

                        val size = checked_position.size()
                        var count = 0
                        for (i in 0 until size) {
                            if (checked_position[checked_position.keyAt(i)]) {
                                count += 1
                            }
                        }

                        for (i in 0 until checked_position.size()) {
                            if (checked_position[checked_position.keyAt(i)]) {

                                if (!dispre_inter.contains(
                                        temp_id_dis[checked_position.keyAt(i)]
                                    )
                                ) {
                                    dispre_inter.add(
                                        temp_id_dis[checked_position.keyAt(i)]
                                    )

                                    // All single districts selected: tick "Any District" as well
                                    if (crt_id_dis.size - 1 == count && listView.getItemAtPosition(0)
                                            .toString() == "Any District"
                                    ) {
                                        listView.setItemChecked(0, true)
                                        dispre_inter.add(0)
                                    }
                                }
                            } else {

                                if (temp_id_dis.size > i) {
                                    dispre_inter.remove(
                                        temp_id_dis[checked_position.keyAt(i)]
                                    )
                                }
                                if (listView.getItemAtPosition(0)
                                        .toString() == "Any District"
                                ) {
                                    listView.setItemChecked(0, false)
                                }

                                var arr = "no"
                                var rem_position = 0
                                for (j in dispre_inter.indices) {
                                    if (dispre_inter[j] != null) {
                                        if (dispre_inter[j] == 0) {
                                            arr = "yes"
                                            rem_position = j
                                        }
                                    }
                                }

                                if (arr == "yes") {
                                    dispre_inter.removeAt(rem_position)
                                }


                            }

                        }

                    }

                    // Names come from data_list_dis by the index of each selected id in
                    // crt_id_dis, in selection order.
                    for (j in dispre_inter.indices) {
                        if (crt_id_dis.contains(dispre_inter[j])
                        ) {
                            builder.append(
                                data_list_dis!![crt_id_dis.indexOf(dispre_inter[j])]
                            ).append(", ")
                        }
                    }

                    if (builder.toString().contains("Any District")) {
                        distict_prefrence.text = "Any District"
                    } else {
                        distict_prefrence.text = builder.toString().removeSuffix(", ")
                    }

                }
            }



        // Restores unsent local picks. A saved path whose file still exists is shown and its
        // remove button revealed; a path whose file is gone is cleared from preferences. These run
        // after photo_download, so a local pick is set on the view after any server image request.
        if (sp.getString(requireContext(), "img_path1") != "") {
            var file: File? = null
            file = File(sp.getString(requireContext(), "img_path1"))

            if (file!!.exists()) {


                val imageUri = Uri.parse(sp.getString(requireContext(), "img_path1"))
                img_1.setImageURI(imageUri)
                close_1.visibility = View.VISIBLE

            } else {
                sp.putString(requireContext(), "img_path1", "")
                close_1.visibility = View.GONE
            }

        }

        if (sp.getString(requireContext(), "img_path2") != "") {

            var file: File? = null
            file = File(sp.getString(requireContext(), "img_path2"))

            if (file!!.exists()) {


                val imageUri = Uri.parse(sp.getString(requireContext(), "img_path2"))
                img_2.setImageURI(imageUri)
                close_2.visibility = View.VISIBLE

            } else {
                sp.putString(requireContext(), "img_path2", "")
                close_2.visibility = View.GONE
            }

        }
        if (sp.getString(requireContext(), "img_path3") != "") {


            var file: File? = null
            file = File(sp.getString(requireContext(), "img_path3"))

            if (file!!.exists()) {


                val imageUri = Uri.parse(sp.getString(requireContext(), "img_path3"))
                img_3.setImageURI(imageUri)
                close_3.visibility = View.VISIBLE

            } else {
                sp.putString(requireContext(), "img_path3", "")
                close_3.visibility = View.GONE
            }
        }

        // Slot 4 is restored the same way, though photo_download fills only the first three photo
        // slots.
        if (sp.getString(requireContext(), "img_path4") != "") {


            var file: File? = null
            file = File(sp.getString(requireContext(), "img_path4"))

            if (file!!.exists()) {


                val imageUri = Uri.parse(sp.getString(requireContext(), "img_path4"))
                img_4.setImageURI(imageUri)
                close_4.visibility = View.VISIBLE

            } else {
                sp.putString(requireContext(), "img_path4", "")
                close_4.visibility = View.GONE
            }
        }

        // Horoscope picks are restored here whatever the religion; only the section's visibility
        // depends on religion_id.
        if (sp.getString(requireContext(), "img_horo_front_path") != "") {


            var file: File? = null
            file = File(sp.getString(requireContext(), "img_horo_front_path"))

            if (file!!.exists()) {


                val imageUri = Uri.parse(sp.getString(requireContext(), "img_horo_front_path"))
                img_horo_front.setImageURI(imageUri)
                close_horo_front.visibility = View.VISIBLE

            } else {
                sp.putString(requireContext(), "img_horo_front_path", "")
                close_horo_front.visibility = View.GONE
            }
        }

        if (sp.getString(requireContext(), "img_horo_back_path") != "") {


            var file: File? = null
            file = File(sp.getString(requireContext(), "img_horo_back_path"))

            if (file!!.exists()) {


                val imageUri = Uri.parse(sp.getString(requireContext(), "img_horo_back_path"))
                img_horo_back.setImageURI(imageUri)
                close_horo_back.visibility = View.VISIBLE

            } else {
                sp.putString(requireContext(), "img_horo_back_path", "")
                close_horo_back.visibility = View.GONE
            }
        }

        if (sp.getString(requireContext(), "img_proof_front_path") != "") {


            var file: File? = null
            file = File(sp.getString(requireContext(), "img_proof_front_path"))

            if (file!!.exists()) {


                val imageUri = Uri.parse(sp.getString(requireContext(), "img_proof_front_path"))
                img_proof_front.setImageURI(imageUri)
                close_proof_front.visibility = View.VISIBLE

            } else {
                sp.putString(requireContext(), "img_proof_front_path", "")
                close_proof_front.visibility = View.GONE
            }
        }

        if (sp.getString(requireContext(), "img_proof_back_path") != "") {


            var file: File? = null
            file = File(sp.getString(requireContext(), "img_proof_back_path"))

            if (file!!.exists()) {


                val imageUri = Uri.parse(sp.getString(requireContext(), "img_proof_back_path"))
                img_proof_back.setImageURI(imageUri)
                close_proof_back.visibility = View.VISIBLE

            } else {
                sp.putString(requireContext(), "img_proof_back_path", "")
                close_proof_back.visibility = View.GONE
            }
        }


        // A tap opens the chooser only when the proof is not verified (k1) and the slot has no
        // removable image; a filled slot must be cleared with its remove button first.
        img_proof_front.setOnClickListener {


            if (k1 == "no") {

                if (close_proof_front.visibility != View.VISIBLE) {
                    image_pick(106)
                }
            }

        }

        img_proof_back.setOnClickListener {
            if (k2 == "no") {

                if (close_proof_back.visibility != View.VISIBLE) {
                    image_pick(107)
                }
            }
        }


        // Horoscope slots open the chooser only when what_lang is "Telugu"; in any other language
        // the tap does nothing.
        img_horo_front.setOnClickListener {

            if (j1 == "no") {
                if (close_horo_front.visibility != View.VISIBLE) {

                    if (sp.getString(
                            requireContext(),
                            "what_lang"
                        ) == "Telugu"
                    ) {
                        image_pick(104)
                    }


                }

            }

        }

        img_horo_back.setOnClickListener {
            if (j2 == "no") {
                if (close_horo_back.visibility != View.VISIBLE) {
                    if (sp.getString(
                            requireContext(),
                            "what_lang"
                        ) == "Telugu"
                    ) {
                        image_pick(105)
                    }


                }

            }

        }

        // Photo slots 1 to 3 use request codes 100 to 102 and are blocked while i1 to i3 are
        // "yes".
        img_1.setOnClickListener {
            if (i1 == "no") {

                if (close_1.visibility != View.VISIBLE) {
                    image_pick(100)
                }
            }
        }

        img_2.setOnClickListener {
            if (i2 == "no") {

                if (close_2.visibility != View.VISIBLE) {
                    image_pick(101)
                }
            }
        }

        img_3.setOnClickListener {
            if (i3 == "no") {

                if (close_3.visibility != View.VISIBLE) {
                    image_pick(102)
                }
            }
        }

        // Slot 4 has no verification flag; only its remove button blocks a new pick.
        img_4.setOnClickListener {
            if (close_4.visibility != View.VISIBLE) {
                image_pick(103)
            }
        }

        // delete_img numbers 1 to 8 stand for photos 1 to 4, horoscope front and back, and proof
        // front and back.
        close_1.setOnClickListener { delete_img(1, requireContext()) }

        close_2.setOnClickListener { delete_img(2, requireContext()) }

        close_3.setOnClickListener { delete_img(3, requireContext()) }

        close_4.setOnClickListener { delete_img(4, requireContext()) }

        close_horo_front.setOnClickListener { delete_img(5, requireContext()) }

        close_horo_back.setOnClickListener { delete_img(6, requireContext()) }

        close_proof_front.setOnClickListener { delete_img(7, requireContext()) }

        close_proof_back.setOnClickListener { delete_img(8, requireContext()) }

        // Unless "all time" is selected, both times must be filled and must differ before the
        // upload checks run; each failed check only shows a toast.
        complete.setOnClickListener { v: View? ->

            if (radioGroup.checkedRadioButtonId != R.id.all_time) {
                if (edttimeFrom.text.toString() == "") {
                    Toasty.normal(requireContext(), "Enter Contact, From time").show()
                } else {
                    if (edttimeTo.text.toString() == "") {

                        Toasty.normal(requireContext(), "Enter Contact, To time").show()


                    } else {
                        if (edttimeFrom.text.toString() == edttimeTo.text.toString()) {
                            Toasty.normal(
                                requireContext(),
                                "From time and To time are same. Try different"
                            ).show()
                        } else {
                            upload_server_check(v!!)
                        }
                    }

                }

            } else {
                upload_server_check(v!!)
            }


        }

        // Goes back one page in the registration pager; currentStep is decremented only while it
        // is above 0.
        skip.setOnClickListener {
            if (Mat_Registration_New.currentStep > 0) {
                Mat_Registration_New.currentStep--
            }
            val viewPager: ViewPager2 = Mat_Registration_New.viewPager
            viewPager.setCurrentItem(viewPager.currentItem - 1);
        }

        // Switching to all time clears both times. upload then sends empty call_timing fields and
        // stores empty strings, which the next onCreateView reads back as "all time".
        radioGroup.setOnCheckedChangeListener { buttonView, check ->

            if (check == R.id.all_time) {
                call_time_lay.visibility = View.GONE
                edttimeTo.text = ""
                edttimeFrom.text = ""
            } else if (check == R.id.perticular_time) {
                call_time_lay.visibility = View.VISIBLE
            }
        }

        // Replaces the generated about text and the assets label and id with the saved
        // profile_four row when one exists for this user_id.
        val cursor = mydatabase!!.rawQuery(
            "select * from profile_four where userid=?", arrayOf(
                sp.getString(
                    requireContext(),
                    "user_id"
                ).toString()
            )
        )
        if (cursor.count != 0) {
            cursor.moveToFirst()
            about.setText(cursor.getString(cursor.getColumnIndexOrThrow("about")))
            assets_net_worth.text =
                cursor.getString(cursor.getColumnIndexOrThrow("assets_net_worth"))
            assets_net_worth.tag =
                cursor.getString(cursor.getColumnIndexOrThrow("assets_net_worth_id"))
        }
        cursor.close()
        //Other
        val cursor1 = mydatabase!!.rawQuery(
            "select * from profile_other where userid=?", arrayOf(
                sp.getString(
                    requireContext(),
                    "user_id"
                ).toString()
            )
        )
        // The assets text is set only when the column is non-null; expectations is set as stored.
        if (cursor1.count != 0) {
            cursor1.moveToFirst()
            if (cursor1.getString(cursor1.getColumnIndexOrThrow("assets")) != null) {
                assets_info.setText(cursor1.getString(cursor1.getColumnIndexOrThrow("assets")))
            }
            expect_info.setText(
                cursor1.getString(
                    cursor1.getColumnIndexOrThrow("expectations")
                )
            )

        }
        cursor1.close()

        val cursor_1 = mydatabase!!.rawQuery(
            "select * from profile_other_one where userid=?", arrayOf(
                sp.getString(
                    requireContext(),
                    "user_id"
                ).toString()
            )
        )
        // Restores the marriage urgency label and id from profile_other_one.
        if (cursor_1.count != 0) {
            cursor_1.moveToFirst()
            marraige_urgency.text =
                cursor_1.getString(cursor_1.getColumnIndexOrThrow("marraige_urgency"))
            marraige_urgency.tag =
                cursor_1.getString(cursor_1.getColumnIndexOrThrow("marraige_urgency_id"))
        }
        cursor_1.close()

        val cursor_2 = mydatabase!!.rawQuery(
            "select * from profile_call_timing where userid=?", arrayOf(
                sp.getString(
                    requireContext(),
                    "user_id"
                ).toString()
            )
        )

        // Both stored times empty means "all time". Otherwise the strings are shown in the fields
        // and split into hour and minute values.
        if (cursor_2.count != 0) {
            cursor_2.moveToFirst()
            if (cursor_2.getString(cursor_2.getColumnIndexOrThrow("call_timing_from")) == "" && cursor_2.getString(
                    cursor_2.getColumnIndexOrThrow("call_timing_to")
                ) == ""
            ) {
                radioGroup.check(R.id.all_time)
                fromHour = 0
                toHour = 0
                fromMinute = 0
                toMinute = 0
            } else {
                call_time_lay.visibility = View.VISIBLE
                radioGroup.check(R.id.perticular_time)
                edttimeTo.text =
                    cursor_2.getString(cursor_2.getColumnIndexOrThrow("call_timing_to"))
                edttimeFrom.text =
                    cursor_2.getString(cursor_2.getColumnIndexOrThrow("call_timing_from"))

                // Stored times start with "hh:mm": hour at 0-1, minute at 3-4
                val x = cursor_2.getString(cursor_2.getColumnIndexOrThrow("call_timing_from"))
                // Example: "08:30 PM" gives fromHour 8 from substring(0, 2), and fromMinute 30
                // from substring(3).substring(0, 2); the AM or PM part is dropped, so the values
                // are 12-hour values.
                val value = x.substring(3)
                fromHour =
                    cursor_2.getString(cursor_2.getColumnIndexOrThrow("call_timing_from")).substring(
                        0,
                        2
                    ).toInt()
                fromMinute = value.substring(0, 2).toInt()

                val y = cursor_2.getString(cursor_2.getColumnIndexOrThrow("call_timing_to"))
                val value_1 = y.substring(3)
                toHour =
                    cursor_2.getString(cursor_2.getColumnIndexOrThrow("call_timing_to")).substring(
                        0,
                        2
                    ).toInt()
                toMinute = value_1.substring(0, 2).toInt()

            }
        }

        cursor_2.close()


        // Picker listeners are attached only now, after the fields hold their restored values.
        caste_prefrence.setOnClickListener(this)
        distict_prefrence.setOnClickListener(this)
        marraige_urgency.setOnClickListener(this)
        assets_net_worth.setOnClickListener(this)
        edttimeFrom.setOnClickListener(this)
        edttimeTo.setOnClickListener(this)

        val cursor_p = mydatabase!!.rawQuery(
            "select * from profile where userid=?", arrayOf(
                sp.getString(
                    requireContext(),
                    "user_id"
                ).toString()
            )
        )
        // Repeats photo_download's religion check, so the horoscope section also gets its
        // visibility when photo_download had no list.
        if (cursor_p.count != 0) {
            cursor_p.moveToFirst()


            if (cursor_p.getString(cursor_p.getColumnIndexOrThrow("religion_id")) == "1") {
                txt_horo_image.visibility = View.VISIBLE
                line_horo_image.visibility = View.VISIBLE
            } else {
                txt_horo_image.visibility = View.GONE
                line_horo_image.visibility = View.GONE
            }

        }
        cursor_p.close()

        return step_view
    }

    /**
     * Checkbox row adapter over secondList. Each row mirrors the owning ListView's checked state,
     * and the checkbox is not clickable, so taps reach the list's item-click listener.
     */
    inner class List_Adapter : BaseAdapter() {
        var secondList: ArrayList<String> = ArrayList()

        override
        fun getCount(): Int {
            return secondList.size
        }

        override
        /**
         * Returns the position, not the label; a caller that needs the text must read secondList.
         */
        fun getItem(position: Int): Any {
            return position
        }

        override
        fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override
        /**
         * Ids equal positions, so they stay the same for as long as secondList does not change.
         */
        fun hasStableIds(): Boolean {
            return true
        }

        override
        fun getView(position: Int, view: View?, parent: ViewGroup): View {


            var convertView = view
            var mViewHolder: ViewHolder
            // Inflates a row only when there is no view to recycle, and keeps its ViewHolder in
            // the tag so recycled rows skip the findViewById calls.
            if (convertView == null) {

                convertView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.mat_category, parent, false)
                mViewHolder = ViewHolder(convertView)
                convertView!!.setTag(mViewHolder)
            } else {
                mViewHolder = convertView!!.tag as ViewHolder
            }


            mViewHolder.text!!.text = secondList[position]

            // The cast to ListView throws if the adapter is attached to any other kind of
            // AdapterView.
            mViewHolder.check!!.setChecked((parent as ListView).isItemChecked(position))

            mViewHolder.check!!.setClickable(false)

            return convertView

        }

        /**
         * Holds the row's name text and checkbox, looked up once per inflated row.
         */
        internal inner class ViewHolder(mView: View) {
            var text: TextView? = null
            var check: CheckBox? = null

            init {
                text = mView.findViewById<View>(R.id.names) as TextView
                check = mView.findViewById<View>(R.id.check_box) as CheckBox


            }
        }
    }

    /**
     * Chooses the next step after validation; step one's gender tag selects which confirm-photo
     * flag applies. A required photo with no removable and no verified image shows the
     * upload-photo alert; otherwise the flow goes on through kyc_verify. Without a required photo,
     * tag "1" always goes through kyc_verify, while other tags may show the vakkuruthi dialog when
     * there is no photo at all.
     */
    private fun upload_server_check(view: View?) {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view!!.windowToken, 0)

        if (Mat_Step_one_fragment.gender.tag.toString() == "1") {
            if (Mat_Match_List_New.get_fragments.get(0).confirmPhoto != null && Mat_Match_List_New.get_fragments.get(0).confirmPhoto == "1") {
                // A visible remove button means an unverified image is present, while i1 to i3
                // "yes" means a verified server photo; either one counts as having a photo.
                if (close_1.visibility == View.VISIBLE || close_2.visibility == View.VISIBLE || close_3.visibility == View.VISIBLE) {
                    kyc_verify()
                } else {
                    if (i1 == "no" && i2 == "no" && i3 == "no") {
                        upload_photo_proof()
                    } else {
                        kyc_verify()
                    }
                }
            } else {
                kyc_verify()
            }
        } else {
            if (Mat_Match_List_New.get_fragments.get(0).confirmPhotoFemale != null && Mat_Match_List_New.get_fragments.get(0).confirmPhotoFemale == "1") {
                if (close_1.visibility == View.VISIBLE || close_2.visibility == View.VISIBLE || close_3.visibility == View.VISIBLE) {
                    kyc_verify()
                } else {
                    if (i1 == "no" && i2 == "no" && i3 == "no") {
                        upload_photo_proof()
                    } else {
                        kyc_verify()
                    }
                }
            } else {
                if (close_1.visibility == View.VISIBLE || close_2.visibility == View.VISIBLE || close_3.visibility == View.VISIBLE) {
                    kyc_verify()
                } else {
                    // No photo slot holds a removable image here. With mandatory KYC and no
                    // removable proof, two unverified proofs show the ID alert; otherwise no photo
                    // at all opens the vakkuruthi dialog, and a verified photo submits.
                    if (Mat_Match_List_New.get_fragments.get(0).kyc_mandatory != null && Mat_Match_List_New.get_fragments.get(0).kyc_mandatory == "1") {
                        if (close_proof_front.visibility == View.VISIBLE || close_proof_back.visibility == View.VISIBLE) {
                            if (i1 == "no" && i2 == "no" && i3 == "no") {
                                show_vakkuruthi()
                            } else {
                                // Calls submit_data_server directly, skipping the confirmation
                                // dialog that send_server shows for new registrations.
                                submit_data_server(requireContext())
                            }
                        } else {
                            if (k1 == "no" && k2 == "no") {
                                upload_id_proof()
                            } else if (i1 == "no" && i2 == "no" && i3 == "no") {
                                show_vakkuruthi()
                            } else {
                                submit_data_server(requireContext())
                            }
                        }
                    } else {
                        if (i1 == "no" && i2 == "no" && i3 == "no") {
                            show_vakkuruthi()
                        } else {
                            submit_data_server(requireContext())
                        }
                    }
                }
            }
        }
    }

    /**
     * When KYC is mandatory, a removable proof or a verified one (k1 or k2 "yes") lets the flow go
     * on to send_server; with neither, only the upload-id alert appears and nothing is sent.
     */
    private fun kyc_verify() {
        if (Mat_Match_List_New.get_fragments.get(0).kyc_mandatory != null && Mat_Match_List_New.get_fragments.get(0).kyc_mandatory == "1") {
            if (close_proof_front.visibility == View.VISIBLE || close_proof_back.visibility == View.VISIBLE) {
                send_server()
            } else {
                if (k1 == "no" && k2 == "no") {
                    upload_id_proof()
                } else {
                    send_server()
                }
            }
        } else {
            send_server()
        }
    }

    /**
     * Full-screen dialog shown when no photo exists. Its edit button closes it and opens the
     * chooser for slot 1 if that slot is empty; continue calls send_server and leaves the dialog
     * open, so conform_dialog's edit button dismisses it later.
     */
    private fun show_vakkuruthi() {
        vakkuruthi = Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        vakkuruthi!!.setContentView(R.layout.mat_vakuruthui)

        val message = vakkuruthi!!.findViewById<TextView>(R.id.message)
        val buttonContinue = vakkuruthi!!.findViewById<TextView>(R.id.buttonContinue)
        val btn_editone = vakkuruthi!!.findViewById<TextView>(R.id.buttonedit_one)
        btn_editone.setOnClickListener {
            vakkuruthi!!.dismiss()
            if (close_1.visibility != View.VISIBLE) {
                image_pick(100)
            }
        }
        message.text = resources.getString(R.string.vakku_msg)

        buttonContinue.setOnClickListener {
            send_server()
        }

        if (vakkuruthi != null) {
            vakkuruthi!!.show()
        }

    }

    /**
     * Alert with only an OK button that just closes it; the user must add a photo and press
     * continue again.
     */
    private fun upload_photo_proof() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        //set title for alert dialog
        builder.setTitle("Alert")
        //set message for alert dialog
        builder.setMessage(resources.getString(R.string.upload_photo))
        //performing positive action
        builder.setPositiveButton(R.string.ok) { dialogInterface, which ->

        }
        builder.create().show()
    }

    /**
     * The same alert for a missing ID proof; nothing is submitted, and continue must be pressed
     * again after adding one.
     */
    private fun upload_id_proof() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        //set title for alert dialog
        builder.setTitle("Alert")
        //set message for alert dialog
        builder.setMessage(resources.getString(R.string.upload_id))
        //performing positive action
        builder.setPositiveButton(R.string.ok) { dialogInterface, which ->

        }
        builder.create().show()
    }

    /**
     * Asks for confirmation, then resets the numbered slot to the pick placeholder and hides its
     * remove button. In edit mode, a slot with a local path has that file deleted and its key
     * cleared, and a slot without one is treated as a server image whose tag URL is queued.
     */
    private fun delete_img(value: Int, context: Context) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        //set title for alert dialog
        builder.setTitle(R.string.app_name_tamil)
        //set message for alert dialog
        builder.setMessage(R.string.delete_this_photo)
        //performing positive action
        builder.setPositiveButton(resources.getString(R.string.yes)) { dialogInterface, which ->
            if (edit == "yes") {
                // In edit mode an image without a local path is already on the server, so its tag is queued for removal
                when (value) {
                    // Example: in edit mode, removing a server photo from slot 2 (img_path2 empty)
                    // adds close_2's tag URL to img_path_photo, which upload later sends as
                    // profile_delete.
                    1 -> {

                        img_1.setImageResource(R.drawable.mat_pick_img)
                        close_1.visibility = View.GONE
                        if (sp.getString(context, "img_path1") != "") {
                            sp.getString(context, "img_path1")?.let { File(it).delete() }
                            sp.putString(context, "img_path1", "")
                        } else {
                            img_path_photo.add(close_1.tag.toString())
                        }
                    }

                    2 -> {

                        img_2.setImageResource(R.drawable.mat_pick_img)
                        close_2.visibility = View.GONE
                        if (sp.getString(context, "img_path2") != "") {
                            sp.getString(context, "img_path2")?.let { File(it).delete() }
                            sp.putString(context, "img_path2", "")
                        } else {
                            img_path_photo.add(close_2.tag.toString())
                        }
                    }

                    3 -> {

                        img_3.setImageResource(R.drawable.mat_pick_img)
                        close_3.visibility = View.GONE
                        if (sp.getString(context, "img_path3") != "") {
                            sp.getString(context, "img_path3")?.let { File(it).delete() }
                            sp.putString(context, "img_path3", "")
                        } else {
                            img_path_photo.add(close_3.tag.toString())
                        }
                    }

                    4 -> {
                        img_4.setImageResource(R.drawable.mat_pick_img)
                        close_4.visibility = View.GONE
                        if (sp.getString(context, "img_path4") != "") {
                            sp.getString(context, "img_path4")?.let { File(it).delete() }
                            sp.putString(context, "img_path4", "")
                        } else {
                            img_path_photo.add(close_4.tag.toString())
                        }
                    }

                    5 -> {
                        img_horo_front.setImageResource(R.drawable.mat_pick_img)
                        close_horo_front.visibility = View.GONE
                        if (sp.getString(context, "img_horo_front_path") != "") {
                            sp.getString(context, "img_horo_front_path")?.let { File(it).delete() }
                            sp.putString(context, "img_horo_front_path", "")
                        } else {
                            img_path_jathagam.add(close_horo_front.tag.toString())
                        }
                    }

                    6 -> {
                        img_horo_back.setImageResource(R.drawable.mat_pick_img)
                        close_horo_back.visibility = View.GONE
                        if (sp.getString(context, "img_horo_back_path") != "") {
                            sp.getString(context, "img_horo_back_path")?.let { File(it).delete() }
                            sp.putString(context, "img_horo_back_path", "")
                        } else {
                            img_path_jathagam.add(close_horo_back.tag.toString())
                        }
                    }

                    7 -> {
                        img_proof_front.setImageResource(R.drawable.mat_pick_img)
                        close_proof_front.visibility = View.GONE
                        if (sp.getString(context, "img_proof_front_path") != "") {
                            sp.getString(context, "img_proof_front_path")?.let { File(it).delete() }
                            sp.putString(context, "img_proof_front_path", "")
                        } else {
                            img_path_proof.add(close_proof_front.tag.toString())
                        }
                    }

                    8 -> {
                        img_proof_back.setImageResource(R.drawable.mat_pick_img)
                        close_proof_back.visibility = View.GONE
                        if (sp.getString(context, "img_proof_back_path") != "") {
                            sp.getString(context, "img_proof_back_path")?.let { File(it).delete() }
                            sp.putString(context, "img_proof_back_path", "")
                        } else {
                            img_path_proof.add(close_proof_back.tag.toString())
                        }
                    }
                }
            } else {
                // Outside edit mode nothing is queued for the server; each case only deletes the
                // local file and clears its key.
                when (value) {
                    1 -> {

                        img_1.setImageResource(R.drawable.mat_pick_img)
                        close_1.visibility = View.GONE
                        sp.getString(context, "img_path1")?.let { File(it).delete() }
                        sp.putString(context, "img_path1", "")
                    }

                    2 -> {

                        img_2.setImageResource(R.drawable.mat_pick_img)
                        close_2.visibility = View.GONE
                        sp.getString(context, "img_path2")?.let { File(it).delete() }
                        sp.putString(context, "img_path2", "")
                    }

                    3 -> {

                        img_3.setImageResource(R.drawable.mat_pick_img)
                        close_3.visibility = View.GONE
                        File(sp.getString(context, "img_path3")!!).delete()
                        sp.putString(context, "img_path3", "")
                    }

                    4 -> {
                        img_4.setImageResource(R.drawable.mat_pick_img)
                        close_4.visibility = View.GONE
                        File(sp.getString(context, "img_path4")!!).delete()
                        sp.putString(context, "img_path4", "")
                    }

                    5 -> {
                        img_horo_front.setImageResource(R.drawable.mat_pick_img)
                        close_horo_front.visibility = View.GONE
                        sp.getString(context, "img_horo_front_path")?.let { File(it).delete() }
                        sp.putString(context, "img_horo_front_path", "")
                    }

                    6 -> {
                        img_horo_back.setImageResource(R.drawable.mat_pick_img)
                        close_horo_back.visibility = View.GONE
                        sp.getString(context, "img_horo_back_path")?.let { File(it).delete() }
                        sp.putString(context, "img_horo_back_path", "")
                    }

                    7 -> {
                        img_proof_front.setImageResource(R.drawable.mat_pick_img)
                        close_proof_front.visibility = View.GONE
                        sp.getString(context, "img_proof_front_path")?.let { File(it).delete() }
                        sp.putString(context, "img_proof_front_path", "")
                    }

                    8 -> {
                        img_proof_back.setImageResource(R.drawable.mat_pick_img)
                        close_proof_back.visibility = View.GONE
                        sp.getString(context, "img_proof_back_path")?.let { File(it).delete() }
                        sp.putString(context, "img_proof_back_path", "")
                    }
                }
            }
        }
        // performing negative action
        builder.setNegativeButton(resources.getString(R.string.no)) { dialogInterface, which ->

        }
        builder.create().show()
    }

    /**
     * Stores the slot in req_code before showing the camera-or-gallery chooser, because the
     * launcher callback uses only req_code to know which slot the returned image belongs to.
     * Tapping outside does not close the chooser.
     */
    private fun image_pick(req_code: Int) {
        this.req_code = req_code
        val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setContentView(R.layout.mat_choose_image)
        dialog.setCanceledOnTouchOutside(false)
        val line_camera = dialog.findViewById<LinearLayout>(R.id.line_camera)
        val line_gallery = dialog.findViewById<LinearLayout>(R.id.line_gallery)

        line_camera.setOnClickListener({
            cameraIntent()
            dialog.dismiss()
        })
        line_gallery.setOnClickListener({
            galleryIntent()
            dialog.dismiss()
        })
        dialog.show()
    }

    /**
     * Gallery-only ImagePicker intent with a 3:4 crop and results capped at 612 by 816 pixels,
     * which is also 3:4; the result arrives in mLauncher.
     */
    private fun galleryIntent() {
        mLauncher.launch(ImagePicker.with(requireActivity()).crop(3f, 4f).maxResultSize(612, 816).galleryOnly().createIntent())
    }

    /**
     * Camera-only twin of galleryIntent, with the same crop and size limits and the same launcher.
     */
    private fun cameraIntent() {
        mLauncher.launch(ImagePicker.with(requireActivity()).crop(3f, 4f).maxResultSize(612, 816).cameraOnly().createIntent())
    }

    /**
     * Fills the image slots from the first profile in the chosen list: profile entries 0 to 2 go
     * to img_1 to img_3, jathakam entries 0 and 1 to the horoscope slots, and idproof entries 0
     * and 1 to the proof slots. Each image with imgstatus "yes" is loaded with Picasso and its URL
     * kept on the remove-button tag, and its verified value sets the slot flag.
     */
    private fun photo_download() {
        complete.visibility=View.VISIBLE
        var cursor: Cursor? = null
        // Registration data is used for new profiles and reloads; otherwise the loaded profile
        val list: List<Mat_Get_My_Profile>? = if (edit != "no") {
            // A null edit, or any value other than "no", counts as edit mode in this choice.
            if (load_data.toString() == "yes") {
                Mat_Registration_New.list
            } else {
                Mat_My_Profile.list
            }
        } else {
            Mat_Registration_New.list
        }
        // With a null list no slot is touched here, so the slots keep their layout images unless
        // local picks are restored later.
        if (list != null) {

                for (i in list[0].profile!!.indices) {
                    // Entries past index 2 are looped over but change nothing, since each branch
                    // checks a fixed index.
                    if (i == 0 && list[0].profile!![i].imgstatus == "yes") {
                        Picasso.get().load(list[0].profile!![i].img).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                            .into(img_1, PhotoDownloadCallback1())

                        // A verified image gets no remove button and sets i1 to "yes", so it can
                        // be neither replaced nor deleted from this screen.
                        if (list[0].profile!![i].verified.toString() == "yes"){
                            close_1.visibility=View.GONE
                            i1="yes"
                        } else {
                            close_1.visibility=View.VISIBLE
                            i1="no"
                        }

                        // The URL on the tag is what delete_img queues in edit mode.
                        close_1.tag=list[0].profile!![i].img
                    } else if (i == 0) {
                        img_1.setImageResource(R.drawable.mat_pick_img)
                    }

                    if (i == 1 && list[0].profile!![i].imgstatus == "yes") {
                        Picasso.get().load(list[0].profile!![i].img).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                            .into(img_2, PhotoDownloadCallback2())

                        if (list[0].profile!![i].verified.toString() == "yes"){
                            close_2.visibility=View.GONE
                            i2="yes"
                        } else {
                            close_2.visibility= View.VISIBLE
                            i2="no"
                        }
                        close_2.tag=list[0].profile!![i].img
                    } else if (i == 1) {
                        img_2.setImageResource(R.drawable.mat_pick_img)
                    }
                    if (i == 2 && list[0].profile!![i].imgstatus == "yes") {
                        Picasso.get().load(list[0].profile!![i].img).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                            .into(img_3, PhotoDownloadCallback3())

                        if (list[0].profile!![i].verified.toString() == "yes"){
                            close_3.visibility=View.GONE
                            i3="yes"
                        } else {
                            close_3.visibility=View.VISIBLE
                            i3="no"
                        }

                        close_3.tag=list[0].profile!![i].img
                    } else if (i == 2) {
                        img_3.setImageResource(R.drawable.mat_pick_img)
                    }
                }

            cursor =
                mydatabase!!.rawQuery("select * from profile where userid=?",
                    arrayOf(sp.getString(requireContext(), "user_id").toString()))
            // With no local profile row, the horoscope section is hidden and no jathakam entries
            // are shown.
            if (cursor.count != 0) {
                cursor.moveToFirst()
                // Horoscope images are shown only for religion id 1
                if (cursor.getString(cursor.getColumnIndexOrThrow("religion_id")) == "1") {
                    txt_horo_image.visibility = View.VISIBLE
                    line_horo_image.visibility = View.VISIBLE
                    // Horoscope entries whose imgstatus is not "yes" reset their slot to the pick
                    // placeholder.
                    for (i in list[0].jathakam!!.indices) {
                        if (list[0].jathakam!![i].imgstatus == "yes") {
                            if (i == 0 && list[0].jathakam!![i].imgstatus == "yes") {
                                Picasso.get().load(list[0].jathakam!![i].img)
                                    .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(img_horo_front,
                                        PhotoDownloadCallback4())

                                if (list[0].jathakam!![i].verified.toString() == "yes"){
                                    close_horo_front.visibility=View.GONE
                                    j1="yes"
                                } else {
                                    close_horo_front.visibility=View.VISIBLE
                                    j1="no"
                                }

                                close_horo_front.tag=list[0].jathakam!![i].img
                            } else if (i == 0) {
                                img_horo_front.setImageResource(R.drawable.mat_pick_img)
                            }
                            if (i == 1 && list[0].jathakam!![i].imgstatus == "yes") {
                                Picasso.get().load(list[0].jathakam!![i].img)
                                    .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(img_horo_back,
                                        PhotoDownloadCallback5())

                                if (list[0].jathakam!![i].verified.toString() == "yes"){
                                    close_horo_back.visibility=View.GONE
                                    j2="yes"
                                } else {
                                    close_horo_back.visibility=View.VISIBLE
                                    j2="no"
                                }

                                close_horo_back.tag=list[0].jathakam!![i].img
                            } else if (i == 1) {
                                img_horo_back.setImageResource(R.drawable.mat_pick_img)
                            }
                        } else {
                            if (i == 0) img_horo_front.setImageResource(R.drawable.mat_pick_img)
                            if (i == 1) img_horo_back.setImageResource(R.drawable.mat_pick_img)
                        }
                    }
                }
            } else {
                txt_horo_image.visibility = View.GONE
                line_horo_image.visibility = View.GONE
            }
            cursor.close()
            // ID proofs do not depend on religion; entries whose imgstatus is not "yes" are
            // skipped and leave their slot unchanged.
            for (i in list[0].idproof!!.indices) {
                if (list[0].idproof!![i].imgstatus == "yes") {
                    if (list[0].idproof!![i].imgstatus == "yes") {
                        if (i == 0 && list[0].idproof!![i].imgstatus == "yes") {
                            Picasso.get().load(list[0].idproof!![i].img)
                                .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(img_proof_front,
                                    PhotoDownloadCallback6())

                            if (list[0].idproof!![i].verified.toString() == "yes"){
                                close_proof_front.visibility=View.GONE
                                k1="yes"
                            } else {
                                close_proof_front.visibility=View.VISIBLE
                                k1="no"
                            }

                            close_proof_front.tag=list[0].idproof!![i].img
                        } else if (i == 0) {
                            img_proof_front.setImageResource(R.drawable.mat_pick_img)
                        }
                        if (i == 1 && list[0].idproof!![i].imgstatus == "yes") {
                            Picasso.get().load(list[0].idproof!![i].img)
                                .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(img_proof_back,
                                    PhotoDownloadCallback7())
                            if (list[0].idproof!![i].verified.toString() == "yes"){
                                close_proof_back.visibility=View.GONE
                                k2="yes"
                            } else {
                                close_proof_back.visibility=View.VISIBLE
                                k2="no"
                            }

                            close_proof_back.tag=list[0].idproof!![i].img
                        } else if (i == 1) {
                            img_proof_back.setImageResource(R.drawable.mat_pick_img)
                        }
                    } else {
                        img_proof_front.setImageResource(R.drawable.mat_pick_img)
                        img_proof_back.setImageResource(R.drawable.mat_pick_img)
                    }
                }
            }
        }
    }

    /**
     * Shows gender, date of birth and caste from the local profile row for a last check. Continue
     * submits when online and closes the dialog; edit dismisses the vakkuruthi dialog and sends
     * the pager back to step 0.
     */
    private fun conform_dialog(context: Context) {
        val dialog = Dialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setContentView(R.layout.mat_conformation)
        dialog.setCanceledOnTouchOutside(false)

        val pro_gender = dialog.findViewById<TextView>(R.id.pro_gender)
        val pro_date_of_birth = dialog.findViewById<TextView>(R.id.pro_date_of_birth)
        val pro_caste = dialog.findViewById<TextView>(R.id.pro_caste)
        val buttonContinue = dialog.findViewById<TextView>(R.id.buttonContinue)
        val buttonEdit = dialog.findViewById<TextView>(R.id.buttonedit)
        val cursor = mydatabase!!.rawQuery("select * from profile where userid=?",
            arrayOf(sp.getString(context, "user_id").toString()))
        if (cursor.count != 0) {
            cursor.moveToFirst()
            pro_gender.text = cursor.getString(cursor.getColumnIndexOrThrow("gender"))
            // Shown as date-month-year, while upload sends primary[dob] as year-month-date; stored
            // values D, M and Y appear here as "D-M-Y" and go to the server as "Y-M-D".
            pro_date_of_birth.text = cursor.getString(cursor.getColumnIndexOrThrow("date")) + "-" + cursor.getString(
                cursor.getColumnIndexOrThrow("month")) + "-" + cursor.getString(cursor.getColumnIndexOrThrow("year"))
            pro_caste.text = cursor.getString(cursor.getColumnIndexOrThrow("caste"))
        }
        cursor.close()
        buttonContinue.setOnClickListener { v: View? ->
            if (Mat_Utils.isNetworkAvailable(context)) {
                // Offline, the dialog stays open and only a toast appears, so the user can try
                // again.
                submit_data_server(requireContext())
                dialog.cancel()
            } else {
                Toasty.normal(context,  R.string.internet_toast,
                    Toast.LENGTH_SHORT).show()
            }
        }
        buttonEdit.setOnClickListener { v: View? ->
            if (vakkuruthi != null) {
                if (vakkuruthi!!.isShowing) vakkuruthi!!.dismiss()
            }
            // Go back to the first registration step
            Mat_Registration_New.currentStep=0
            Mat_Registration_New.viewPager.currentItem=0
            dialog.cancel()
        }
        dialog.show()
    }

    /**
     * Last check before upload: online, it flattens the four deletion lists into their companion
     * strings and calls upload; offline, it only shows a toast, and only when a context was
     * passed.
     */
    fun submit_data_server(context: Context?) {
        if (Mat_Utils.isNetworkAvailable(context)) {
            // Turn each path list into a comma separated string without brackets or spaces
            if (img_path_photo.size != 0) {
                // Example: ["a.jpg", "b.jpg"] prints as "[a.jpg, b.jpg]", becomes "a.jpg, b.jpg"
                // once the brackets are cut, then "a.jpg,b.jpg" once spaces are removed; spaces
                // inside a URL are removed too.
                tyemp_photo = "" + img_path_photo
                tyemp_photo = tyemp_photo.substring(1, tyemp_photo.length - 1)
                tyemp_photo = tyemp_photo.replace(" ", "")
            }
            if (img_path_jathagam.size != 0) {
                tyemp_jathagam = "" + img_path_jathagam
                tyemp_jathagam = tyemp_jathagam.substring(1, tyemp_jathagam.length - 1)
                tyemp_jathagam = tyemp_jathagam.replace(" ", "")
            }
            if (img_path_proof.size != 0) {
                tyemp_proof = "" + img_path_proof
                tyemp_proof = tyemp_proof.substring(1, tyemp_proof.length - 1)
                tyemp_proof = tyemp_proof.replace(" ", "")
            }
            // Govt proof deletions come from Mat_Step_three_fragment's list, not from any list in
            // this fragment.
            if (Mat_Step_three_fragment.img_path_govt.size != 0) {
                tyemp_govt = "" + Mat_Step_three_fragment.img_path_govt
                tyemp_govt = tyemp_govt.substring(1, tyemp_govt.length - 1)
                tyemp_govt = tyemp_govt.replace(" ", "")
            }
            upload()
        } else {
            if (context != null) Toasty.normal(context, R.string.internet_toast).show()
        }
    }

    /**
     * Fourth step of the form. about() reads the fields that the step one to three fragments expose as
     * shared views.
     */
    // Builds the "about" text from the values entered in the earlier steps and shows it in the about field.
    fun about(context: Context) {
        // The language preference mat_lang picks the sentence set: "ta" and "te" use fixed phrases
        // in those languages, and any other value uses English. Every branch starts with step
        // one's name field.
        val stringBuilder = StringBuilder()
        if (sp.getString(context, "mat_lang") == "ta") {
            stringBuilder.append("எனது பெயர் ").append(Mat_Step_one_fragment.name.text.toString()).append(", ")
            // Detail sentences are added only when at least one of occupation, an employed value
            // whose tag is not "6", education, the family fields or a city is filled; otherwise
            // one fixed sentence follows the name.
            if (Mat_Step_three_fragment.occupation.text != "" || (Mat_Step_three_fragment.employed.text != "" && Mat_Step_three_fragment.employed.tag != "6") || Mat_Step_three_fragment.education.text != "" || Mat_Step_three_fragment.family_status.text != "" || Mat_Step_three_fragment.family_type.text != "" || Mat_Step_three_fragment.family_value.text != "" || Mat_Step_two_fragment.city.text != "" || Mat_Step_two_fragment.edt_city.text.toString() != "") {
                // Occupation tags "1076" and "1777" and employed tag "6" are left out of the
                // sentences, so those choices never appear in the text.
                if (Mat_Step_three_fragment.occupation.text != "" && Mat_Step_three_fragment.employed.text != "" && (Mat_Step_three_fragment.employed.tag.toString() != "6")) {
                    if ((Mat_Step_three_fragment.occupation.tag.toString() != "1076") && (Mat_Step_three_fragment.occupation.tag.toString() != "1777")) {
                        stringBuilder.append(" நான் ").append(Mat_Step_three_fragment.occupation.text.toString())
                            .append(" ஆக ").append(Mat_Step_three_fragment.employed.text.toString())
                            .append(" செய்து வருகிறேன்.")
                    }
                } else {
                    if (Mat_Step_three_fragment.occupation.text != "" && (Mat_Step_three_fragment.occupation.tag.toString() != "1076" && Mat_Step_three_fragment.occupation.tag.toString() != "1777")) {
                        stringBuilder.append(" நான் ").append(Mat_Step_three_fragment.occupation.text.toString())
                            .append(" ஆக உள்ளேன்.")
                    }
                    if (Mat_Step_three_fragment.employed.text != "" && Mat_Step_three_fragment.employed.tag.toString() != "6") {
                        stringBuilder.append(" ").append(Mat_Step_three_fragment.employed.text.toString())
                            .append(" செய்து வருகிறேன்.")
                    }
                }
                if (Mat_Step_three_fragment.education.text != "") {
                    stringBuilder.append(" நான் ").append(Mat_Step_three_fragment.education.text.toString())
                        .append(" படித்துள்ளேன்.")
                }
                // When both family status and value are present they form one sentence; otherwise
                // each present one gets its own.
                if (Mat_Step_three_fragment.family_status.text != "" && Mat_Step_three_fragment.family_value.text != "") {
                    stringBuilder.append(" எங்கள் குடும்பம் ")
                        .append(Mat_Step_three_fragment.family_status.text.toString()).append(" வகை மற்றும் ")
                        .append(Mat_Step_three_fragment.family_value.text.toString()).append(" குடும்பம்.")
                } else {
                    if (Mat_Step_three_fragment.family_status.text != "") {
                        stringBuilder.append(" எங்கள் குடும்பம் ")
                            .append(Mat_Step_three_fragment.family_status.text.toString()).append(" வகை.")
                    }
                    if (Mat_Step_three_fragment.family_value.text != "") {
                        stringBuilder.append(Mat_Step_three_fragment.family_value.text.toString()).append(" குடும்பம்.")
                    }
                }
                // The picked city wins over the typed edt_city. In this branch family_type is
                // placed inside the sentence about where the family lives.
                if (Mat_Step_two_fragment.city.text != "") {
                    stringBuilder.append(" தற்பொழுது நாங்கள் ")
                    if (Mat_Step_three_fragment.family_type.text != "") {
                        stringBuilder.append(Mat_Step_three_fragment.family_type.text.toString()).append(" -ஆக ")
                    }
                    stringBuilder.append(Mat_Step_two_fragment.city.text.toString())
                        .append("-ல் வசித்து வருகிறோம்.")
                } else if ((Mat_Step_two_fragment.edt_city.text.toString() != "")) {
                    stringBuilder.append(" தற்பொழுது நாங்கள் ")
                    if (Mat_Step_three_fragment.family_type.text != "") {
                        stringBuilder.append(Mat_Step_three_fragment.family_type.text.toString()).append(" -ஆக ")
                    }
                    stringBuilder.append(Mat_Step_two_fragment.edt_city.text.toString())
                        .append("-ல் வசித்து வருகிறோம்.")
                }
            } else {
                stringBuilder.append(" நான் ஒரு நல்ல குடும்பத்தில் வளர்ந்தேன்.")
            }
        } else if ((sp.getString(context, "mat_lang") == "te")) {
            stringBuilder.append("నా పేరు ").append(Mat_Step_one_fragment.name.text.toString()).append(", ")
            if (Mat_Step_three_fragment.occupation.text != "" || (Mat_Step_three_fragment.employed.text != "" && Mat_Step_three_fragment.employed.tag != "6") || Mat_Step_three_fragment.education.text != "" || Mat_Step_three_fragment.family_status.text != "" || Mat_Step_three_fragment.family_type.text != "" || Mat_Step_three_fragment.family_value.text != "" || Mat_Step_two_fragment.city.text != "" || Mat_Step_two_fragment.edt_city.text.toString() != "") {
                // Unlike the "ta" branch, the occupation-tag exclusion sits in this combined
                // condition, so with an excluded occupation the else branch can still write the
                // employed value on its own.
                if (Mat_Step_three_fragment.occupation.text != "" && ((Mat_Step_three_fragment.occupation.tag.toString() != "1076") && (Mat_Step_three_fragment.occupation.tag.toString() != "1777")) && Mat_Step_three_fragment.employed.text != "" && (Mat_Step_three_fragment.employed.tag.toString() != "6")) {
                    stringBuilder.append(" నేను ").append(Mat_Step_three_fragment.occupation.text.toString())
                        .append(" గా ").append(Mat_Step_three_fragment.employed.text.toString())
                        .append(" చేస్తున్నాను.")
                } else {
                    if (Mat_Step_three_fragment.occupation.text != "" && ((Mat_Step_three_fragment.occupation.tag != "1076") && (Mat_Step_three_fragment.occupation.tag != "1777"))) {
                        stringBuilder.append(" నేను ").append(Mat_Step_three_fragment.occupation.text.toString())
                            .append(" గా ఉన్నాను.")
                    }
                    if (Mat_Step_three_fragment.employed.text != "" && Mat_Step_three_fragment.employed.tag.toString() != "6") {
                        stringBuilder.append(" ").append(Mat_Step_three_fragment.employed.text.toString())
                            .append(" చేస్తున్నాను.")
                    }
                }
                if (Mat_Step_three_fragment.education.text != "") {
                    stringBuilder.append(" నేను ").append(Mat_Step_three_fragment.education.text.toString())
                        .append(" చదివాను.")
                }
                if (Mat_Step_three_fragment.family_status.text != "" && Mat_Step_three_fragment.family_value.text != "") {
                    stringBuilder.append(" మా కుటుంబం ")
                        .append(Mat_Step_three_fragment.family_status.text.toString()).append(" వర్గం మరియు ")
                        .append(Mat_Step_three_fragment.family_value.text.toString()).append(" కుటుంబం.")
                } else {
                    if (Mat_Step_three_fragment.family_status.text != "") {
                        stringBuilder.append(" మా కుటుంబం ").append(Mat_Step_three_fragment.family_status.text.toString())
                            .append(" మరియు.")
                    }
                    if (Mat_Step_three_fragment.family_value.text != "") {
                        stringBuilder.append(Mat_Step_three_fragment.family_value.text.toString())
                            .append(" కుటుంబం.")
                    }
                }
                if (Mat_Step_two_fragment.city.text != "") {
                    stringBuilder.append(" ఇప్పుడు మేము ")
                    if (Mat_Step_three_fragment.family_type.text != "") {
                        stringBuilder.append(Mat_Step_three_fragment.family_type.text.toString()).append(" -గా ")
                    }
                    stringBuilder.append(Mat_Step_two_fragment.city.text.toString())
                        .append("-లో నివసిస్తున్నాను.")
                } else if ((Mat_Step_two_fragment.edt_city.text.toString() != "")) {
                    stringBuilder.append(" ఇప్పుడు మేము ")
                    if (Mat_Step_three_fragment.family_type.text != "") {
                        stringBuilder.append(Mat_Step_three_fragment.family_type.text.toString()).append(" -గా ")
                    }
                    stringBuilder.append(Mat_Step_two_fragment.edt_city.text.toString())
                        .append("-లో నివసిస్తున్నాను.")
                }
            } else {
                stringBuilder.append(" నేను మంచి కుటుంబంలో పెరిగాను.")
            }
        } else {
            stringBuilder.append("Hi, This is ").append(Mat_Step_one_fragment.name.text.toString())
            if (Mat_Step_three_fragment.occupation.text != "" || (Mat_Step_three_fragment.employed.text != "" && Mat_Step_three_fragment.employed.tag != "6") || Mat_Step_three_fragment.education.text != "" || Mat_Step_three_fragment.family_status.text != "" || Mat_Step_three_fragment.family_type.text != "" || Mat_Step_three_fragment.family_value.text != "" || Mat_Step_two_fragment.city.text != "" || Mat_Step_two_fragment.edt_city.text.toString() != "") {
                // English text: the occupation appears as "working as a X", and " in the Y
                // sector." follows only after an included occupation; an employed value alone is
                // not mentioned.
                if (Mat_Step_three_fragment.occupation.text != "" && ((Mat_Step_three_fragment.occupation.tag.toString() != "1076") && (Mat_Step_three_fragment.occupation.tag.toString() != "1777"))) {
                    stringBuilder.append(" and I am working as a ")
                        .append(Mat_Step_three_fragment.occupation.text.toString())

                    if (Mat_Step_three_fragment.employed.text != "" && (Mat_Step_three_fragment.employed.tag.toString() != "6")) {
                        stringBuilder.append(" in the ").append(Mat_Step_three_fragment.employed.text.toString())
                            .append(" sector.")
                    }
                }
                if (Mat_Step_three_fragment.education.text != "") {
                    stringBuilder.append(" I have completed ")
                        .append(Mat_Step_three_fragment.education.text.toString()).append(".")
                }
                if (Mat_Step_three_fragment.family_status.text != "") {
                    stringBuilder.append(" I grew up in a ")
                        .append(Mat_Step_three_fragment.family_status.text.toString()).append(", ")
                }
                if (Mat_Step_three_fragment.family_type.text != "") {
                    stringBuilder.append(Mat_Step_three_fragment.family_type.text.toString()).append(" family")
                }
                if (Mat_Step_three_fragment.family_value.text != "") {
                    stringBuilder.append(" with ").append(Mat_Step_three_fragment.family_value.text.toString())
                        .append(" values.")
                }
                // The city sentence uses the picked city, or the typed edt_city when no city was
                // picked.
                if (Mat_Step_two_fragment.city.text != "") {
                    stringBuilder.append(" Currently settled in ")
                        .append(Mat_Step_two_fragment.city.text.toString()).append(".")
                } else if ((Mat_Step_two_fragment.edt_city.text.toString() != "")) {
                    stringBuilder.append(" Currently settled in ")
                        .append(Mat_Step_two_fragment.edt_city.text.toString()).append(".")
                }
            } else {
                stringBuilder.append(" and I grew up in a good family.")
            }
        }
        // Writes through the companion about field, which must already be bound, so this runs only
        // after onCreateView has inflated the layout.
        Mat_Step_four_fragment.about.setText(stringBuilder.toString())
        // The cursor is only moved to the end while the text stays under the limit
        if (stringBuilder.length < 299) {
            Mat_Step_four_fragment.about.setSelection(stringBuilder.length)
        }
    }

    // Handles the click routing for the step-four pickers and loads their option lists from the server.

    override fun onClick(view: View) {

        // The tapped view is stored before anything else, because the list handlers route on
        // view_view; the keyboard is then hidden.
        view_view = view

        hideKeyboardFrom(requireContext(), view_view!!)
        // Pickers that need the server check connectivity first, and set the drawer title and
        // request their list only when online.
        if (view == step_view.findViewById<View>(R.id.other_caste)) {
            if (isNetworkAvailable(requireContext())) {
                nav_title.setText(R.string.caste_preference)
                assign_data_array("caste_preference", "open")
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()

            }
        }
        if (view == step_view.findViewById<View>(R.id.distict_prefrence)) {
            if (isNetworkAvailable(requireContext())) {
                nav_title.setText(R.string.district_preference)
                assign_data_array_dis("district_preference", "open", requireContext())
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        if (view == step_view.findViewById<View>(R.id.marraige_urgency)) {
            if (isNetworkAvailable(requireContext())) {
                nav_title.setText(R.string.marriage_argency)

                assign_data_array_one("marraige_urgency")
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        if (view == step_view.findViewById<View>(R.id.assets_net_worth)) {
            if (isNetworkAvailable(requireContext())) {
                nav_title.setText(R.string.assets)
                assign_data_array_one("assets_details")
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()

            }
        }
        // time() refills both lists before each time picker opens, which undoes the earlier trim
        // of time_two.
        if (view == step_view.findViewById<View>(R.id.edttimeFrom)) {
            time()
            nav_title.setText(R.string.from_time)
            time_choose("from")
        }
        if (view == step_view.findViewById<View>(R.id.edttimeTo)) {

            // The end-time picker needs a start time, because its list is cut from the start
            // time's position.
            if (edttimeFrom.text.toString() != "") {
                time()

                nav_title.setText(R.string.to_time)
                time_choose("to")
            } else {
                Toasty.normal(
                    requireContext(), R.string.time_choose, Toast.LENGTH_SHORT
                ).show()

            }
        }
    }

    /**
     * Requests the caste list for the user's religion. The three caste lists are cleared first,
     * then action, user_id, show_any "1" and religionid are posted, and AssignDataArrayCallback
     * gets the reply together with draw.
     */
    fun assign_data_array(name: String, draw: String) {
        if (isNetworkAvailable(requireContext())) {
            // Only "open" shows a progress dialog; the "close" preloads from onCreateView load the
            // list without one.
            if (draw == "open") {
                showProgressDialog(
                    (requireContext() as Activity),
                    resources.getString(R.string.loading), false
                )
            }
            data_list.clear()
            temp_id.clear()
            crt_id.clear()
            val api_interface = Mat_ServerInstance.retrofit_master!!.create(Get_Details_Api::class.java)
            val jsonParams: MutableMap<String, Any?> = HashMap()
            jsonParams["action"] = name
            jsonParams["user_id"] = "" + sp.getString(requireContext(), "user_id")

            jsonParams["show_any"] = "1"
            val cursor: Cursor = mydatabase!!.rawQuery(
                "select * from profile where userid=?", arrayOf(
                    "" + sp.getString(requireContext(), "user_id")
                )
            )
            if (cursor.count != 0) {
                cursor.moveToFirst()
                // An empty religion_id is sent as an empty string; with no profile row the key is
                // not sent at all.
                jsonParams["religionid"] =
                    if (cursor.getString(cursor.getColumnIndexOrThrow("religion_id")) == "") "" else "" + cursor.getString(
                        cursor.getColumnIndexOrThrow("religion_id")
                    )
            }
            cursor.close()
            (api_interface.getFiled(16, lang_code, jsonParams) as Call<List<Mat_Get_Filed_Values?>?>)
                .enqueue(AssignDataArrayCallback(draw, this))
        } else {
            Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()

        }
    }

    /**
     * Requests the district list the same way, filtered by state_id from profile_two, with
     * AssignDataArrayDisCallback handling the reply. With draw "open" the passed context must be
     * an Activity, or the cast for the progress dialog throws.
     */
    fun assign_data_array_dis(name: String, draw: String, context: Context) {
        if (isNetworkAvailable(context)) {
            if (draw == "open") {
                showProgressDialog(
                    (context as Activity), resources.getString(R.string.loading), false
                )
            }

            data_list_dis!!.clear()
            temp_id_dis.clear()
            crt_id_dis.clear()

            val api_interface = Mat_ServerInstance.retrofit_master!!.create(Get_Details_Api::class.java)
            val jsonParams: MutableMap<String, Any?> = HashMap()
            jsonParams["action"] = name
            jsonParams["user_id"] = "" + sp.getString(context, "user_id")
            jsonParams["show_any"] = "1"
            val cursor: Cursor = mydatabase!!.rawQuery(
                "select * from profile_two where userid=?", arrayOf(
                    "" + sp.getString(context, "user_id")
                )
            )
            if (cursor.count != 0) {
                cursor.moveToFirst()
                jsonParams["stateid"] = "" + cursor.getString(cursor.getColumnIndexOrThrow("state_id"))
            }
            cursor.close()

            (api_interface.getFiled(16, lang_code, jsonParams) as Call<List<Mat_Get_Filed_Values?>?>)
                .enqueue(AssignDataArrayDisCallback(draw, this, context))
        } else {
            Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Hides and clears the district preference when step two's country text is neither "India" nor
     * the second country label it is compared with; otherwise the row is shown.
     */
    fun show_hide_district() {
        if (Mat_Step_two_fragment.country.text.toString() != "India" && Mat_Step_two_fragment.country.text.toString() != "இந்தியா") {
            line_district_pre!!.visibility = View.GONE
            dispre_inter.clear()
            temp_id_dis.clear()
            distict_prefrence.text = ""
        } else {
            line_district_pre!!.visibility = View.VISIBLE
        }
    }

    /**
     * Clears the district selection and its summary text without changing the row's visibility.
     */
    fun district_remove() {
        dispre_inter.clear()
        temp_id_dis.clear()
        distict_prefrence.text = ""
    }

    /**
     * Loads a single-choice option list (marriage urgency or assets). The tapped view stays
     * unclickable until the reply or a failure arrives, so repeated taps cannot start parallel
     * requests.
     */
    fun assign_data_array_one(name: String) {
        if (isNetworkAvailable(requireContext())) {
            showProgressDialog(
                (requireContext() as Activity), resources.getString(R.string.loading), false
            )
            view_view!!.isClickable = false
            data_list_one.clear()
            temp_id_one.clear()
            crt_id_one.clear()

            val api_interface = Mat_ServerInstance.retrofit_master!!.create(Get_Details_Api::class.java)
            val jsonParams: MutableMap<String, Any?> = HashMap()
            jsonParams["action"] = name
            jsonParams["user_id"] = "" + sp.getString(requireContext(), "user_id")
            (api_interface.getFiled(16, lang_code, jsonParams) as Call<Any?>)
                .enqueue(object : retrofit2.Callback<Any?> {
                    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                        // Only a non-empty reply whose first item has status "success" fills the
                        // lists; otherwise the drawer still opens, with an empty list.
                        if (response.body() != null) {
                            val responseObjects =
                                response.body() as List<Mat_Get_Filed_Values>?
                            if (!responseObjects.isNullOrEmpty()) {
                                if (responseObjects[0].status == "success") {
                                    for (i in responseObjects.indices) {
                                        data_list_one.add(responseObjects[i].display!!)
                                        crt_id_one.add(responseObjects[i].id)
                                        temp_id_one.add(responseObjects[i].id)
                                    }
                                }
                            }
                        }

                        progressDismiss()
                        // Single choice mode, with the search bar cleared and hidden, since these
                        // lists cannot be filtered.
                        listView.choiceMode = AbsListView.CHOICE_MODE_SINGLE
                        data_adapter = createSpinAdapter(requireContext(), data_list_one)
                        first!!.visibility = View.VISIBLE
                        listView.adapter = data_adapter
                        listView.visibility = View.VISIBLE
                        no_match!!.visibility = View.GONE
                        line_extra!!.visibility = View.GONE
                        search_bar!!.setText("")
                        search_bar!!.visibility = View.GONE
                        // The same code opens or closes the drawer depending on its current state.
                        if (drawer!!.isDrawerOpen(Gravity.END)) {
                            drawer!!.closeDrawer(Gravity.END)
                        } else {
                            drawer!!.openDrawer(Gravity.END)
                        }
                        view_view!!.isClickable = true
                    }

                    // A failure re-enables the tapped view and shows a generic toast; the drawer
                    // is not opened.
                    override fun onFailure(call: Call<Any?>, t: Throwable) {
                        progressDismiss()
                        view_view!!.isClickable = true
                        Toast.makeText(
                            requireContext(), R.string.some_think,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
        } else {
            Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens the drawer with the start-time list, or with the end times that may follow the chosen
     * start.
     */
    private fun time_choose(via: String) {
        listView.choiceMode = AbsListView.CHOICE_MODE_SINGLE
        if (via == "from") {

            data_adapter = createSpinAdapter(requireContext(), time_one)
        } else {
            // Keep only the end times from the chosen start time onwards
            val temp: MutableList<String> = ArrayList()
            // Example: start "08:00 AM" is index 2 in time_one, so time_two keeps entries from
            // index 2 ("11:00 AM") to "10:00 PM". Since each time_two slot is three hours after
            // the time_one slot at the same index, every end option is at least three hours after
            // the start.
            for (y in getTimepos(edttimeFrom.text.toString())..<time_two.size) {
                temp.add(time_two[y])
            }

            // time_two is replaced in place, so it stays trimmed until time() fills it again.
            time_two.clear()
            time_two.addAll(temp)
            data_adapter = createSpinAdapter(requireContext(), time_two)
        }

        first!!.visibility = View.VISIBLE
        listView.adapter = data_adapter
        listView.visibility = View.VISIBLE
        no_match!!.visibility = View.GONE
        line_extra!!.visibility = View.GONE
        search_bar!!.setText("")
        search_bar!!.visibility = View.GONE
        if (drawer!!.isDrawerOpen(Gravity.END)) {
            drawer!!.closeDrawer(Gravity.END)
        } else {
            drawer!!.openDrawer(Gravity.END)
        }
    }

    // uploads the step four details and images, then stores them locally
    private fun upload() {
        // Shows a blocking progress dialog, builds and sends the form on a background thread, and
        // hands the outcome to a Handler on the calling thread's looper, which saves the values
        // locally and navigates on success.
        Mat_Utils.showProgressDialog(requireContext() as Activity, "Uploading wait for few minutes... ", false)

        // Looper.myLooper()!! throws unless upload runs on a thread with a looper; in this class
        // it is reached from click handlers on the main thread.
        val mHandler: Handler = object : Handler(Looper.myLooper()!!) {
            override fun handleMessage(msg: Message) {
                requireActivity().runOnUiThread {
                    // process incoming messages here
                    try {
                        // Each array element overwrites status and message, so with several
                        // elements the last one wins. A JSON error leaves status as the worker set
                        // it, null, which leads only to dismissing the dialog.
                        if (result_result != null && result_result != "") {
                            val jArr: JSONArray = JSONArray(result_result)
                            for (p in 0..<jArr.length()) {
                                val oneObject: JSONObject = jArr.getJSONObject(p)
                                status = oneObject.getString("status")
                                if (status == "success") {
                                    edit_status = oneObject.getString("edit_status")
                                }
                                message = oneObject.getString("message")
                            }
                        }
                    } catch (e: JSONException) {
                    }

                    // On success: sets the reload flags, records edit_status, upserts the four
                    // local tables, deletes the local image folders and their preference keys,
                    // then closes or leaves the host activity.
                    if (status != null && status == "success") {
                        sp!!.putString(requireContext(), "action", "step-1")
                        sp!!.putString(requireContext(), "full_view_reload", "yes")
                        sp!!.putString(requireContext(), "profile_verify", "yes")
                        sp!!.putString(requireContext(), "profile_reload", "yes")
                        sp!!.putString(requireContext(), "reg_step", "4")
                        sp!!.putInt(requireContext(), "load", 0)
                        if (via == "edit_ok") {
                            if (sp!!.getString(requireContext(), "upload_photo") == "yes") {
                                sp!!.putString(requireContext(), "photo_reload", "yes")
                                sp!!.putString(requireContext(), "upload_photo", "")
                            }
                        }
                        // Each table below is updated when a row for this userid exists, and
                        // otherwise gets a new row.
                        val userId = "" + sp!!.getString(requireContext(), "user_id")
                        val cc = mydatabase!!.rawQuery(
                            "select * from profile where userid=?", arrayOf(userId)
                        )
                        if (cc.count != 0) {
                            cc.moveToFirst()
                            mydatabase!!.execSQL(
                                "Update profile set edit_status=? where userid=?",
                                arrayOf<Any?>("" + edit_status, userId)
                            )
                        } else {
                            mydatabase!!.execSQL(
                                "INSERT INTO profile(userid,edit_status) values (?,?);",
                                arrayOf<Any?>(userId, "" + edit_status)
                            )
                        }
                        cc.close()

                        val ck = mydatabase!!.rawQuery(
                            "select * from profile_four where userid=?", arrayOf(userId)
                        )
                        if (ck.count == 0) {
                            mydatabase!!.execSQL(
                                "INSERT INTO profile_four(userid,about,assets_net_worth,assets_net_worth_id)" +
                                        " values (?,?,?,?);",
                                arrayOf<Any?>(
                                    userId,
                                    about!!.text.toString().replace("[-+^:']".toRegex(), ""),
                                    "" + assets_net_worth.text,
                                    "" + assets_net_worth.tag
                                )
                            )
                        } else {
                            mydatabase!!.execSQL(
                                "Update profile_four set about=?,assets_net_worth_id=?,assets_net_worth=? where userid=?",
                                arrayOf<Any?>(
                                    about!!.text.toString().replace("[-+^:']".toRegex(), ""),
                                    "" + assets_net_worth.tag,
                                    "" + assets_net_worth.text,
                                    userId
                                )
                            )
                        }
                        ck.close()

                        val ck_other = mydatabase!!.rawQuery(
                            "select * from profile_other where userid=?", arrayOf(userId)
                        )
                        if (ck_other.count == 0) {
                            // Assets and expectations also drop commas, both in the local copy and
                            // in the upload.
                            mydatabase!!.execSQL(
                                "INSERT INTO profile_other(userid,assets,expectations)" +
                                        " values (?,?,?);",
                                arrayOf<Any?>(
                                    userId,
                                    assets_info.text.toString().replace("[-+^:,']".toRegex(), ""),
                                    expect_info.text.toString().replace("[-+^:,']".toRegex(), "")
                                )
                            )
                        } else {
                            mydatabase!!.execSQL(
                                "Update profile_other set assets=?,expectations=? where userid=?",
                                arrayOf<Any?>(
                                    assets_info.text.toString().replace("[-+^:,']".toRegex(), ""),
                                    expect_info.text.toString().replace("[-+^:,']".toRegex(), ""),
                                    userId
                                )
                            )
                        }
                        ck_other.close()

                        val ck_other_one = mydatabase!!.rawQuery(
                            "select * from profile_other_one where userid=?", arrayOf(userId)
                        )
                        // Marriage urgency stores the option id from the tag and the label from
                        // the text.
                        if (ck_other_one.count == 0) {
                            mydatabase!!.execSQL(
                                "INSERT INTO profile_other_one(userid,marraige_urgency_id,marraige_urgency)" +
                                        " values (?,?,?);",
                                arrayOf<Any?>(userId, "" + marraige_urgency.tag, "" + marraige_urgency.text)
                            )
                        } else {
                            mydatabase!!.execSQL(
                                "Update profile_other_one set marraige_urgency_id=?,marraige_urgency=? where userid=?",
                                arrayOf<Any?>("" + marraige_urgency.tag, "" + marraige_urgency.text, userId)
                            )
                        }
                        ck_other_one.close()

                        val ck_call_timing = mydatabase!!.rawQuery(
                            "select * from profile_call_timing where userid=?", arrayOf(userId)
                        )
                        // Call times are stored as shown, or empty for "all time", which
                        // onCreateView reads back to pick the radio button.
                        if (ck_call_timing.count == 0) {
                            mydatabase!!.execSQL(
                                "INSERT INTO profile_call_timing(userid,call_timing_from,call_timing_to)" +
                                        " values (?,?,?);",
                                arrayOf<Any?>(userId, "" + edttimeFrom!!.text, "" + edttimeTo!!.text)
                            )
                        } else {
                            mydatabase!!.execSQL(
                                "Update profile_call_timing set call_timing_from=?,call_timing_to=? where userid=?",
                                arrayOf<Any?>("" + edttimeFrom!!.text, "" + edttimeTo!!.text, userId)
                            )
                        }
                        ck_call_timing.close()

                        // All files in the three image folders are deleted, because upload
                        // attaches whatever those folders contain; the next upload then sends only
                        // newly picked images.
                        val file_Pro = File(requireContext().filesDir.toString() + "/Brinoria_Matrimony/Profile")
                        if (file_Pro.isDirectory) {
                            for (child in file_Pro.list() ?: emptyArray()) File(
                                file_Pro,
                                child
                            ).delete()
                        }
                        val file_horo = File(requireContext().filesDir.toString() + "/Brinoria_Matrimony/Horoscope")
                        if (file_horo.isDirectory) {
                            for (child in file_horo.list() ?: emptyArray()) File(
                                file_horo,
                                child
                            ).delete()
                        }
                        val file_proof = File(requireContext().filesDir.toString() + "/Brinoria_Matrimony/Proof")
                        if (file_proof.isDirectory) {
                            for (child in file_proof.list() ?: emptyArray()) File(
                                file_proof,
                                child
                            ).delete()
                        }

                        // Clears every slot path key, including img_path_govt, so that no later
                        // onCreateView restores a deleted file.
                        sp!!.putString(requireContext(), "img_path1", "")
                        sp!!.putString(requireContext(), "img_path2", "")
                        sp!!.putString(requireContext(), "img_path3", "")
                        sp!!.putString(requireContext(), "img_path4", "")
                        sp!!.putString(requireContext(), "img_horo_front_path", "")
                        sp!!.putString(requireContext(), "img_horo_back_path", "")
                        sp!!.putString(requireContext(), "img_proof_front_path", "")
                        sp!!.putString(requireContext(), "img_proof_back_path", "")
                        sp!!.putString(requireContext(), "img_path_govt", "")

                        // A new registration opens partner preferences with via "register" and
                        // show "yes" before closing; an edit only closes the host activity.
                        if (edit != "yes") {
                            // A new registration goes on to the partner preferences.
                            startActivity(Intent(requireContext(), Mat_Partnerprefrence::class.java).putExtra("via", "register").putExtra("show", "yes"))
                            close_activity.close()
                        } else {
                            close_activity.close()
                        }

                        val match_broad = Mat_Match_Alaram_Receiver()

                        // The match alarm is reset at most once per value returned by
                        // Mat_Utils.getTodaysDate(): the stored value is updated first, then
                        // CancelAlarm and SetAlarm1 run, each in its own try block.
                        if (sp!!.getString(
                                requireContext(),
                                "match_alarm_five_day"
                            ) != Mat_Utils.getTodaysDate()
                        ) {
                            sp!!.putString(
                                requireContext(),
                                "match_alarm_five_day",
                                Mat_Utils.getTodaysDate()
                            )
                            try {
                                match_broad.CancelAlarm(requireContext())
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {
                                match_broad.SetAlarm1(requireContext())
                            } catch (e: ParseException) {
                                e.printStackTrace()
                            }
                        }

                        // The OTP alarm is cancelled after every successful save.
                        val alarm = Mat_Otp_Alaram_Receiver()
                        alarm.CancelAlarm(requireContext())

                        Mat_Utils.progressDismiss()
                    } else if (status != null && status == "failed") {
                        Mat_Utils.progressDismiss()
                        Toasty.normal(requireContext(), message!!).show()
                    } else {
                        Mat_Utils.progressDismiss()
                    }
                }
            }
        }
        // Network work runs off the main thread, but while building the form this thread also
        // reads preferences, the database and view text.
        val httpCallThread = object : Thread() {
            override fun run() {
                // http request to upload the set of images
                val SAVE_IMG_URL = Mat_Utils.URL_MAIN

                // The query string carries app_via from metadata, v_code, the mat_lang preference
                // as langID, and a fixed lib_v_code.
                val SAVE_IMG_URL_1 = SAVE_IMG_URL + "?app_via=" + Mat_Utils.getOtherAppContentFromMetaData(
                    requireContext()
                ) +
                        "&v_code=" + sp!!.getString(requireContext(), "v_code") +
                        "&langID=" + sp!!.getString(requireContext(), "mat_lang") +
                        "&lib_v_code=16"
                // Cleared before sending, so the Handler never parses the previous upload's reply.
                status = null
                result_result = null
                try {
                    Mat_Multipart(URL(SAVE_IMG_URL_1)).apply {
                        addFormField("action", "register")
                        addFormField("user_id", "" + sp!!.getString(requireContext(), "user_id"))
                        val cc = mydatabase!!.rawQuery(
                            "select * from profile where userid=?",
                            arrayOf("" + sp!!.getString(requireContext(), "user_id"))
                        )
                        if (cc.count != 0) {
                            cc.moveToFirst()
                            // Date of birth from the local profile row, sent as year-month-date;
                            // with no row the field is not sent.
                            addFormField(
                                "primary[dob]",
                                cc.getString(cc.getColumnIndexOrThrow("year")) + "-" + cc.getString(
                                    cc.getColumnIndexOrThrow(
                                        "month"
                                    )
                                ) + "-" + cc.getString(cc.getColumnIndexOrThrow("date"))
                            )
                        }
                        cc.close()
                        println()

                        // Deletion lists as submit_data_server flattened them.
                        addFormField("profile_delete", tyemp_photo)
                        addFormField("delete_jathagam", tyemp_jathagam)
                        addFormField("delete_address", tyemp_proof)
                        addFormField("delete_govt_proof", tyemp_govt)
                        addFormField(
                            "secondary[aboutus]",
                            "" + about!!.text.toString().replace("[+^:']".toRegex(), "")
                        )
                        addFormField(
                            "secondary[assets_info]",
                            "" + assets_info.text.toString().replace("[-+^:,']".toRegex(), "")
                        )
                        addFormField(
                            "secondary[expectations_info]",
                            "" + expect_info.text.toString().replace("[-+^:,']".toRegex(), "")
                        )
                        addFormField("vcode", "" + sp!!.getString(requireActivity(), "version"))

                        // Example: hod_inter [0, 12] becomes "0, 12" (brackets cut, spaces kept);
                        // an empty list gives "".
                        var ve: String = hod_inter.toString().substring(1, hod_inter.toString().length - 1)
                        addFormField("caste_preference", ve)

                        ve = dispre_inter.toString().substring(1, dispre_inter.toString().length - 1)
                        addFormField("district_preference", ve)

                        // A ticked photo_check sends photo_show "0", an unticked one sends "1".
                        if (photo_check.isChecked) {
                            addFormField("primary[photo_show]", "0")
                        } else {
                            addFormField("primary[photo_show]", "1")
                        }

                        if (via == "edit_ok") {
                            addFormField("step", "edit")
                        } else {
                            addFormField("step", "4")
                        }
                        addFormField("secondary[marraige_urgency]", "" + marraige_urgency.tag)
                        addFormField("secondary[assets_details]", "" + assets_net_worth.tag)
                        // An empty start time sends both call-time fields empty, which is what
                        // "all time" leaves behind.
                        if (edttimeFrom!!.text.length == 0) {
                            addFormField("secondary[call_timing_from]", "")
                            addFormField("secondary[call_timing_to]", "")
                        } else {
                            addFormField("secondary[call_timing_from]", "" + edttimeFrom!!.text)
                            addFormField("secondary[call_timing_to]", "" + edttimeTo!!.text)
                        }

                        // The !! means a missing app_via metadata value or v_code preference
                        // throws here, and the catch below turns that into a failed upload.
                        addFormField("primary[app_via]", Mat_Utils.getOtherAppContentFromMetaData(requireContext())!!)
                        addFormField("primary[v_code]", sp!!.getString(requireContext(), "v_code")!!)

                        // edit_complete "1" is added only when the first match-list entry's
                        // acStatus is "active".
                        if (Mat_Match_List_New.get_fragments[0].acStatus != null
                            && Mat_Match_List_New.get_fragments[0].acStatus == "active"
                        ) {
                            addFormField("edit_complete", "1")
                        }


                        // mkdirs lets list() return an array even when nothing was picked. Each
                        // file in the folder becomes an indexed part photos[0], photos[1] and so
                        // on, in listing order, not by slot.
                        var f =
                            File(requireContext().filesDir.toString() + "/Brinoria_Matrimony/Profile/")
                        f.mkdirs()

                        var clv = f.list()
                        if (clv != null && clv.isNotEmpty()) {
                            for (i in clv.indices) {
                                val file: File = File(f, clv[i])
                                load = 1
                                addFilePart(
                                    "photos[$i]",
                                    file,
                                    "profile",
                                    "image"
                                )
                            }
                        }

                        // Horoscope files go out as jathakam_proof[i], indexed in listing order.
                        f = File(requireContext().filesDir.toString() + "/Brinoria_Matrimony/Horoscope/")
                        f.mkdirs()

                        clv = f.list()
                        if (clv != null && clv.isNotEmpty()) {
                            for (i in clv.indices) {
                                val file: File = File(f, clv[i])
                                load = 1
                                addFilePart(
                                    "jathakam_proof[$i]",
                                    file,
                                    "profile",
                                    "image"
                                )
                            }
                        }

                        // Proof files go out as address_proof[i], indexed in listing order.
                        f = File(requireContext().filesDir.toString() + "/Brinoria_Matrimony/Proof/")
                        f.mkdirs()

                        clv = f.list()
                        if (clv != null && clv.isNotEmpty()) {
                            for (i in clv.indices) {
                                val file: File = File(f, clv[i])
                                load = 1
                                addFilePart(
                                    "address_proof[$i]",
                                    file,
                                    "profile",
                                    "image"
                                )
                            }
                        }

                        // Sends the request with FourUploadListener; any exception while building
                        // or sending sets status "failed" and the generic message.
                        upload(FourUploadListener())

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    status = "failed"
                    message = requireContext().getString(R.string.some_think)
                }
                // Always posts to the Handler, so every outcome reaches a branch that dismisses
                // the progress dialog.
                mHandler.sendEmptyMessage(0)
            }
        }
        // Starts the worker; upload returns right away, while the progress dialog stays up until
        // the Handler runs.
        httpCallThread.start()
    }

    // Fills the "from" (time_one) and "to" (time_two) time slot lists
    fun time() {

        // Both lists are cleared first, so repeated calls never duplicate slots.
        time_one.clear()
        time_two.clear()

        // Fourteen hourly start slots, from 06:00 AM to 07:00 PM.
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


        // Fourteen hourly end slots, from 09:00 AM to 10:00 PM, each three hours after the start
        // slot at the same index; time_choose relies on this alignment.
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
     * Position of the text in time_one, or -1 when it is not one of the start slots; time_choose
     * uses it as the first index of time_two to keep.
     */
    private fun getTimepos(category: String ): Int {

        return time_one.indexOf(category)

    }

    /**
     * Edits are submitted at once, while new registrations first show the confirmation dialog.
     */
    private fun send_server() {
        if (edit =="yes"){
            submit_data_server(requireContext())
        }else{
            conform_dialog(requireContext())
        }
    }

    /**
     * Handles only request code 123 with RESULT_OK, by showing the returned "url" extra as a
     * toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == 123 && resultCode == Activity.RESULT_OK){

            val url = data!!.getStringExtra("url")

            Toasty.normal(requireContext(), url!!).show()

        }

    }
}

package brinoria.matrimony_lib.Fragments

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import brinoria.matrimony_lib.Activity.Mat_Image_show
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Matching_DataBaseHelper
import brinoria.matrimony_lib.R
import toasty.Toasty
import kotlin.math.abs

class Mat_Dontshow_full_view_fragment : Fragment() {

    lateinit var notes_view: View

    private var pos = 0
    lateinit var full_view: LinearLayout
    lateinit var app_bar: AppBarLayout
    lateinit var last_log: String
    lateinit var call_time: String
    lateinit var call_time_message: String
    private lateinit var pro_name: TextView
    lateinit var last_login: TextView
    lateinit var toolbar: Toolbar

    lateinit var db: Matching_DataBaseHelper
    lateinit var no_data: LinearLayout
    lateinit var mydatabase: SQLiteDatabase

    lateinit var main_work_location: LinearLayout
    lateinit var titile: TextView
    lateinit var resend: TextView
    lateinit var main_horo: LinearLayout
    lateinit var hju: LinearLayout
    lateinit var notes: LinearLayout
    lateinit var horo_front: ImageView
    lateinit var horo_back: ImageView
    lateinit var retry: CardView
    lateinit var matching_lay: LinearLayout
    lateinit var photo_req_btn: TextView
    lateinit var horo_download: TextView
    lateinit var lay_hide: CardView
    lateinit var line_district_pref_details: LinearLayout
    lateinit var line_marraige: LinearLayout
    lateinit var line_id_verify: LinearLayout
    lateinit var line_asset_net_worth: LinearLayout
    lateinit var asset_net_worth: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.mat_other_profile, container, false)
        Mat_Utils.local_lang(requireContext())
        mydatabase = requireContext().openOrCreateDatabase(
            "matrimony",
            Context.MODE_PRIVATE,
            null
        )
        db = Matching_DataBaseHelper(requireContext())

        toolbar = view.findViewById(R.id.toolbar);


        collapsingToolbarLayout = view.findViewById(R.id.toolbar_layout);

        collapsingToolbarLayout.isTitleEnabled = false;

        toolbar?.title = ""

        (requireContext() as AppCompatActivity).setSupportActionBar(toolbar);

        toolbar?.inflateMenu(R.menu.fragment_menu_dont);

        val actionBar = (requireContext() as AppCompatActivity).supportActionBar;

        actionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar?.setNavigationOnClickListener {
            requireActivity().finish()
        }

        sp = Mat_SharedPreference()

        photo_req_btn = view.findViewById(R.id.photo_req_btn)
        val layout: LinearLayout = view.findViewById(R.id.action_call_lay)
        horo_download = view.findViewById(R.id.horo_download)

        // This profile screen offers no photo request and no call actions, so both are hidden
        // before the views are initialised.
        photo_req_btn!!.visibility = View.GONE
        layout!!.visibility = View.GONE

        intialize_variyable(view)

        // Collapse is detected by comparing the absolute offset with totalScrollRange, because
        // verticalOffset runs from 0 down to the negative scroll range. For example, a range of
        // 300 collapses at an offset of -300.
        app_bar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->

            // Fully collapsed: show the profile name and last login in the toolbar
            if (abs(verticalOffset) - appBarLayout!!.totalScrollRange == 0) {

                toolbar?.setBackgroundColor(Color.parseColor("#FF5769"));


                titile?.setText(Mat_Match_List_New.get_black_profiles[pos].viewName)

                // Last login is shown only when a value exists, which keeps the toolbar from
                // reading "Last Login : " with nothing after it.
                if (last_log.isNotEmpty()) {
                    last_login.setText("Last Login : ${Mat_Utils.date_formate(last_log)}")
                }

            } else {

                toolbar?.setTitle("")
                titile.text = ""
                last_login.text = ""

                toolbar?.setBackgroundResource(R.drawable.mat_tool_back)
            }

        }

        full_view_image.setOnClickListener {

            // The full-screen viewer opens only for a real photo. The list must be non-empty, and
            // its first entry must not be either avatar placeholder or the protected image.
            if (img_List.size != 0) {
                if (!img_List[0].contains("avatar-1.png")) {

                    if (!img_List[0].contains("avatar-2.png")) {

                        if (!img_List[0].contains("protected.png")) {


                            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                val intent = Intent(requireContext(), Mat_Image_show::class.java)
                                // The whole list is passed as one string made by concatenating it,
                                // so the receiving activity gets its text form rather than a list
                                // extra.
                                intent.putExtra("img", "" + img_List)

                                intent.putExtra(
                                    "name",
                                    "" + pro_name.text
                                )
                                // The viewer always starts at the first image.
                                intent.putExtra("pos", 0)
                                startActivity(intent)
                            } else {
                                Toasty.normal(requireContext(), R.string.internet_toast).show();
                            }
                        }
                    }

                }
            }

        }

        return view
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        arguments
        // pos is read in onCreate, before onCreateView runs, so the collapse listener can index
        // get_black_profiles with it. requireArguments throws if the fragment was created without
        // arguments, and a missing "pos" key yields 0.
        pos = requireArguments().getInt("pos")

    }
}

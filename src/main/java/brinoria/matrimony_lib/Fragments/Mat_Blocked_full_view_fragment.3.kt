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

class Mat_Blocked_full_view_fragment : Fragment() {
    private var pos = 0

    lateinit var app_bar: AppBarLayout
    lateinit var titile: TextView
    private lateinit var pro_name: TextView
    lateinit var db: Matching_DataBaseHelper

    lateinit var retry: CardView
    lateinit var last_login: TextView

    lateinit var resend: TextView

    lateinit var horo_front: ImageView

    lateinit var horo_back: ImageView

    lateinit var horo_download: TextView
    lateinit var hju: LinearLayout

    lateinit var photo_req_btn: TextView
    lateinit var bro_four: LinearLayout
    lateinit var main_work_location: LinearLayout
    lateinit var line_id_verify: LinearLayout
    lateinit var asset_net_worth: TextView
    lateinit var last_log: String
    lateinit var no_data: LinearLayout
    lateinit var main_horo: LinearLayout

    lateinit var notes: LinearLayout

    lateinit var mydatabase: SQLiteDatabase
    lateinit var notes_view: View

    lateinit var line_district_pref_details: LinearLayout

    lateinit var line_marraige: LinearLayout

    lateinit var line_asset_net_worth: LinearLayout

    lateinit var full_view: LinearLayout

    lateinit var matching_lay: LinearLayout

    lateinit var call_time_message: String
    lateinit var call_time: String

    lateinit var lay_hide: CardView
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.mat_other_profile, container, false)
        Mat_Utils.local_lang(requireContext())
        mydatabase = requireContext().openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
        db = Matching_DataBaseHelper(requireContext())
        toolbar = view.findViewById(R.id.toolbar)
        collapsingToolbarLayout = view.findViewById(R.id.toolbar_layout)
        // The built-in collapsing title is turned off so the titile text view shows the name
        // instead.
        collapsingToolbarLayout.setTitleEnabled(false)

        toolbar.setTitle("")

        (requireContext() as AppCompatActivity).setSupportActionBar(toolbar)

        val actionBar = (requireContext() as AppCompatActivity).supportActionBar
        toolbar.inflateMenu(R.menu.fragment_menu_block)
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        // Up navigation closes the whole host activity, not just this fragment.
        toolbar.setNavigationOnClickListener { v: View? -> requireActivity().finish() }

        sp = Mat_SharedPreference()
        photo_req_btn = view.findViewById(R.id.photo_req_btn)
        val action_call_lay: LinearLayout = view.findViewById(R.id.action_call_lay)
        horo_download = view.findViewById(R.id.horo_download)

        // Photo request and call actions are hidden in this blocked-profile view.
        photo_req_btn.setVisibility(View.GONE)
        action_call_lay.setVisibility(View.GONE)

        intialize_variyable(view)

        app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
            if (Math.abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
                toolbar.setBackgroundColor(Color.parseColor("#FF5769"))
                // pos indexes the shared blocked-profile list, so it must be a valid index into
                // get_black_profiles.
                titile.text = Mat_Match_List_New.get_black_profiles[pos].viewName
                // An empty last login leaves the label untouched and skips date formatting, which
                // returns from this listener call only.
                if (last_log.length == 0) return@OnOffsetChangedListener
                last_login.text = "Last Login : " + Mat_Utils.date_formate(last_log)
            } else {
                toolbar.title = ""
                titile.text = ""
                last_login.text = ""
                toolbar.setBackgroundResource(R.drawable.mat_tool_back)
            }
        })

        full_view_image.setOnClickListener { view1: View? ->
            if (img_List.size != 0 && !img_List.get(0).contains("avatar-1.png") && !img_List.get(0).contains(
                    "avatar-2.png"
                ) && !img_List.get(0).contains("protected.png")
            ) {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    val intent = Intent(requireContext(), Mat_Image_show::class.java)
                    // The list is sent as its string form, not as a list extra.
                    intent.putExtra("img", "" + img_List)
                    intent.putExtra("name", "" + pro_name.text)
                    // The viewer always starts at the first image.
                    intent.putExtra("pos", 0)
                    startActivity(intent)
                } else {
                    Toasty.normal(
                        requireContext(), R.string.internet_toast
                    ).show()
                }
            }
        }


        return view

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        getArguments()
        // Runs before onCreateView, so pos is set before the listeners read it; requireArguments
        // throws if no arguments bundle was supplied.
        pos = requireArguments().getInt("pos")
    }

}

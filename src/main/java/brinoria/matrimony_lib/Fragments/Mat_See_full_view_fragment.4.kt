package brinoria.matrimony_lib.Fragments

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import brinoria.matrimony_lib.Activity.Mat_Image_show
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Activity.Mat_Registration_New
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Matching_DataBaseHelper
import brinoria.matrimony_lib.R
import toasty.Toasty

/**
 * Shows one profile, picked by index into Mat_See_profile.get_see_profiles, with photo request,
 * approval and upload actions and a collapsing header.
 */
class Mat_See_full_view_fragment : Fragment() {
    private var pos = 0
    lateinit var toolbar: Toolbar
    lateinit var photo_req_btn: TextView
    lateinit var action_call_btn: TextView
    lateinit var line_action_call_btn: LinearLayout
    lateinit var horo_download: TextView
    lateinit var horo_view: TextView


    private lateinit var pro_name: TextView
    private lateinit var pro_date_of_birth: TextView
    private lateinit var pro_maritai_status: TextView

    private lateinit var pro_height: TextView
    private lateinit var pro_mobile: TextView

    companion object {
        /**
         * Passes the index through arguments so it is restored when the system recreates the
         * fragment; the index must be valid in Mat_See_profile.get_see_profiles.
         */
        fun newInstance(i: Int): Mat_See_full_view_fragment {
            val see_full_view_fragment = Mat_See_full_view_fragment()
            val bundle = Bundle()
            bundle.putInt("pos", i)
            see_full_view_fragment.arguments = bundle
            return see_full_view_fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.mat_other_profile, container, false)

        Mat_Utils.local_lang(requireContext())

        // Opens the local "matrimony" database, creating it on first use.
        mydatabase = requireContext().openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
        db = Matching_DataBaseHelper(requireContext())
        toolbar = view.findViewById<View>(R.id.toolbar) as Toolbar

        collapsingToolbarLayout = view.findViewById<View>(R.id.toolbar_layout) as CollapsingToolbarLayout
        collapsingToolbarLayout.setTitleEnabled(false)
        toolbar.title = ""
        (requireContext() as AppCompatActivity).setSupportActionBar(toolbar)

        val actionBar = (requireContext() as AppCompatActivity).supportActionBar
        toolbar.inflateMenu(R.menu.fragment_menu)
        // A support action bar exists here because one was set on the line above, so the !! cannot
        // fail at this point.
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        // Up navigation finishes the whole host activity instead of popping this fragment.
        toolbar.setNavigationOnClickListener { requireActivity().finish() }
        sp = Mat_SharedPreference()
        photo_req_btn = view.findViewById(R.id.photo_req_btn)
        action_call_btn = view.findViewById(R.id.action_call_btn)
        line_action_call_btn = view.findViewById(R.id.line_action_call_btn)
        horo_download = view.findViewById(R.id.horo_download)
        horo_view = view.findViewById(R.id.horo_view)

        intialize_variyable(view)
        photo_req_btn.setOnClickListener(View.OnClickListener {
            // The action is chosen by the button's visible text, so these labels must match
            // exactly whatever text is set on photo_req_btn.
            when (photo_req_btn.text.toString()) {
                "Request to Photo" -> {
                    // A photo request is only allowed when the first entry of
                    // Mat_Match_List_New.get_fragments has plan_available or livePlan equal to
                    // "1"; otherwise the payment dialog opens instead.
                    if (Mat_Match_List_New.get_fragments.get(0).plan_available != "1" && Mat_Match_List_New.get_fragments.get(
                            0
                        ).livePlan != "1"
                    ) {
                        Mat_Utils.pay_dia(requireContext(), "2")
                        return@OnClickListener
                    } else photo_req_fun()
                }
                "Approve photo request" -> {
                    val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                    builder.setMessage(R.string.accept_request)
                    // The positive button is labelled "deny" and sends action code "3"; the
                    // negative button is labelled "accept" and sends "2". Swapping the buttons
                    // would invert the user's choice.
                    builder.setPositiveButton(R.string.deny) { dialog, which ->
                        if (Mat_Utils.isNetworkAvailable(requireContext())) {
                            Mat_Match_List_New.photo_accept(
                                requireContext(),
                                "photo_request_action",
                                "view_id",
                                photo_req_btn.tag.toString(),
                                "3", object : CustomCallback {
                                    override fun onSuccess(value: String?) {
                                        // Once the server call succeeds the button is hidden so
                                        // the same request cannot be sent twice.
                                        photo_req_btn.visibility = View.GONE
                                    }
                                }
                            )

                        } else Toasty.normal(requireContext(), R.string.internet_toast, 0).show()
                    }

                    builder.setNegativeButton(R.string.accept) { dialog, id ->
                        if (Mat_Utils.isNetworkAvailable(requireContext())) {
                            Mat_Match_List_New.photo_accept(
                                requireContext(),
                                "photo_request_action",
                                "view_id",
                                photo_req_btn.tag.toString(),
                                "2", object : CustomCallback {
                                    override fun onSuccess(value: String?) {
                                        photo_req_btn.visibility = View.GONE
                                    }
                                }
                            )
                        } else Toasty.normal(requireContext(), R.string.internet_toast, 0).show()
                    }
                    builder.create().show()
                }
                "Upload Your Photo" -> {
                    val reg = Intent(
                        requireContext(),
                        Mat_Registration_New::class.java
                    )
                    reg.putExtra("via", "edit_ok")
                    reg.putExtra("edit", "yes")
                    // The registration screen opens directly at page 3, in edit mode, with the
                    // existing data loaded.
                    reg.putExtra("page", 3)
                    reg.putExtra("full_view", "yes")
                    reg.putExtra("load_data", "yes")
                    startActivity(reg)
                }
            }
        })
        // i is the app bar's vertical offset, which is zero or negative. When its absolute value
        // equals totalScrollRange, for example -540 with a range of 540, the bar is fully
        // collapsed.
        app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            // Fully collapsed: show the profile name and last login in the toolbar
            if (Math.abs(i) - appBarLayout.totalScrollRange == 0) {
                titile.setText(Mat_See_profile.get_see_profiles.get(pos).viewName)
                // The last-login line is filled only when a timestamp exists, so an empty value
                // never reaches date_formate.
                if (last_log.length != 0)
                    last_login.setText(
                        "Last Login : " + Mat_Utils.date_formate(
                            last_log
                        )
                    )

                // When collapsed, the title and a solid toolbar colour replace the image header.
                // On expanding, the texts are cleared and the gradient drawable is restored.
                toolbar.setBackgroundColor(Color.parseColor("#FF5769"))
            } else {
                toolbar.title = ""


                titile.setText("")
                last_login.setText("")
                toolbar.setBackgroundResource(R.drawable.mat_tool_back)
            }
        })
        full_view_image.setOnClickListener {
            // Placeholder and protected images are not opened in the viewer
            if (img_List.size != 0 && !img_List.get(0)
                    .contains("avatar-1.png") && !img_List.get(0)
                    .contains("avatar-2.png")&& !img_List.get(0).contains("protected.png")
            ) {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    val img = Intent(requireContext(), Mat_Image_show::class.java)
                    // The whole list is sent as its string form, so the viewer has to parse it
                    // back into separate URLs.
                    img.putExtra("img", "" + img_List)
                    img.putExtra("name", "" + pro_name.text)
                    img.putExtra("pos", 0)
                    img.putExtra("via", "pro")
                    img.putExtra("loadid", "" + Mat_See_profile.get_see_profiles.get(pos).id)
                    img.putExtra("marital", "" + marri_status)
                    img.putExtra("mari_name", "" + pro_maritai_status.text)
                    img.putExtra("call_time", "" + call_time)
                    img.putExtra("call_time_message", "" + call_time_message)
                    img.putExtra("mob", "" + mob1)
                    img.putExtra("mob_one", "" + mob2)
                    img.putExtra("tag", "" + pro_mobile.tag)
                    img.putExtra("show", "yes")
                    // Height is added after " | " only when it is present, giving for example "28
                    // Yrs | 5 ft 6 in"; otherwise only the date-of-birth text is sent.
                    if (pro_height.text.toString() != "")
                        img.putExtra(
                            "age",
                            "" + pro_date_of_birth.text + " | " + pro_height.text
                        )
                    else img.putExtra("age", "" + pro_date_of_birth.text)
                    startActivity(img)
                } else Toasty.normal(requireContext(), R.string.internet_toast).show()

            }
        }
        return view
    }

    private fun photo_req_fun() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        builder.setMessage(R.string.request_photo)
        // On this dialog the positive button means "no" and only dismisses; the request is sent
        // from the negative "yes" button.
        builder.setPositiveButton(resources.getString(R.string.no)) { dialog, which -> dialog.dismiss() }
        builder.setNegativeButton(resources.getString(R.string.yes)) { dialog, id ->
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                Mat_Utils.fav_interest(
                    requireContext(),
                    "photo_request",
                    "rid",
                    photo_req_btn.tag.toString(),
                    "",
                    object : CustomCallback {
                        override fun onSuccess(value: String?) {
                            photo_req_btn.visibility = View.GONE
                        }
                    }
                )
            } else Toasty.normal(requireContext(), R.string.internet_toast, 0).show()
        }
        builder.create().show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        arguments
        // requireArguments throws if the fragment was not built through newInstance, so every
        // instance must carry "pos".
        pos = requireArguments().getInt("pos")
    }


}

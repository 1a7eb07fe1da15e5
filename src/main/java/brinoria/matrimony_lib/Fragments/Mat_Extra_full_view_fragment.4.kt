/*
 * Shows one profile from Mat_Extra_profile.get_extra_profiles in a collapsing-toolbar layout and
 * lets the user act on that profile's photo. newInstance stores the list index in the arguments,
 * onCreate reads it into pos, and onCreateView binds the views and attaches every listener. The
 * photo button picks its action from its own displayed text, and the button's tag is sent as the
 * profile id in each request. The app bar listener swaps the toolbar between a titled, coloured
 * look when fully collapsed and a blank one otherwise.
 */
package brinoria.matrimony_lib.Fragments

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import brinoria.matrimony_lib.Activity.Mat_Image_show
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Activity.Mat_Registration_New
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Matching_DataBaseHelper
import brinoria.matrimony_lib.R
import toasty.Toasty

class Mat_Extra_full_view_fragment : Fragment() {
    /**
     * Index into Mat_Extra_profile.get_extra_profiles for the profile on screen; it stays 0 until
     * onCreate copies it from the arguments.
     */
    private var pos = 0
    lateinit var toolbar: Toolbar
    private lateinit var pro_date_of_birth: TextView
    private lateinit var pro_height: TextView
    private lateinit var pro_maritai_status: TextView
    private lateinit var pro_name: TextView
    private lateinit var pro_mobile: TextView
    lateinit var photo_req_btn: TextView
    lateinit var horo_download: TextView
    lateinit var horo_view: TextView
    lateinit var line_action_call_btn: LinearLayout
    lateinit var action_call_btn: TextView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.mat_other_profile, container, false)
        Mat_Utils.local_lang(requireContext())

        // Opens the private "matrimony" database, creating it on first use.
        mydatabase = requireContext().openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
        db = Matching_DataBaseHelper(requireContext())

        toolbar = view.findViewById(R.id.toolbar)
        collapsingToolbarLayout = view.findViewById(R.id.toolbar_layout)
        // Turns off the collapsing layout's own title, so only titile and the toolbar background
        // change as the bar collapses.
        collapsingToolbarLayout.isTitleEnabled = false

        toolbar.setTitle("")
        (requireContext() as AppCompatActivity).setSupportActionBar(toolbar)
        val activity = requireContext() as AppCompatActivity
        val supportActionBar = activity.supportActionBar
        toolbar.inflateMenu(R.menu.fragment_menu)

        // The support action bar was set from toolbar just above, so it is expected to be non-null
        // here.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // The up arrow finishes the whole host activity, not just this fragment.
        toolbar.setNavigationOnClickListener { v: View? -> requireActivity().finish() }

        sp = Mat_SharedPreference()
        photo_req_btn = view.findViewById(R.id.photo_req_btn)
        action_call_btn = view.findViewById(R.id.action_call_btn)
        line_action_call_btn = view.findViewById(R.id.line_action_call_btn)
        horo_download = view.findViewById(R.id.horo_download)
        horo_view = view.findViewById(R.id.horo_view)
        // Runs before any of the listeners below are attached.
        intialize_variyable(view)
        photo_req_btn.setOnClickListener {
            // The click action depends on the exact text on the button, so these literals must
            // match whatever text the button is given.
            if (photo_req_btn.text.toString() == "Request to Photo") {
                // Only the first entry of Mat_Match_List_New.get_fragments is checked; a "1" in
                // either plan_available or livePlan allows the request, and anything else opens
                // the payment dialog instead.
                if (Mat_Match_List_New.get_fragments[0].plan_available.equals("1") || Mat_Match_List_New.get_fragments[0].livePlan.equals("1")) {
                    photo_req_fun()
                } else {
                    Mat_Utils.pay_dia(requireContext(), "2")
                }
            } else if (photo_req_btn.text.toString() == "Approve photo request") {
                val builder = AlertDialog.Builder(requireContext())
                builder.setMessage(R.string.accept_request)
                // Status "3" denies the photo request, "2" accepts it
                builder.setPositiveButton(R.string.deny) { dialog, which ->
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        // The button's tag goes to the server as the view_id, along with the
                        // status code for this choice.
                        Mat_Match_List_New.Companion.photo_accept(requireContext(), "photo_request_action", "view_id", photo_req_btn.getTag().toString(), "3", object : CustomCallback {
                            override fun callBackMethod(flag: Boolean) {
                            }

                            override fun callBackMethod() {}
                        })
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                }
                builder.setNegativeButton(R.string.accept) { dialog, which ->
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        Mat_Match_List_New.Companion.photo_accept(requireContext(), "photo_request_action", "view_id", photo_req_btn.getTag().toString(), "2", object : CustomCallback {
                            override fun callBackMethod(flag: Boolean) {
                            }

                            override fun callBackMethod() {

                            }
                        })
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                }
                builder.create().show()
            } else if (photo_req_btn.text.toString() == "Upload Your Photo") {
                // Opens the registration screen in edit mode, passing page 3 and flags to load the
                // existing data.
                val intent = Intent(requireContext(), Mat_Registration_New::class.java)
                intent.putExtra("via", "edit_ok")
                intent.putExtra("edit", "yes")
                intent.putExtra("page", 3)
                intent.putExtra("full_view", "yes")
                intent.putExtra("load_data", "yes")
                startActivity(intent)
            }
        }
        app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
            if (Math.abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
                titile.text = Mat_Extra_profile.get_extra_profiles[pos].viewName
                // The last-login line is only filled when last_log is non-empty, so an empty value
                // leaves it blank.
                if (last_log.length != 0) last_login.text = "Last Login : " + Mat_Utils.date_formate(last_log)
                toolbar.setBackgroundColor(Color.parseColor("#FF5769"))
            } else {
                toolbar.setTitle("")
                titile.text = ""
                last_login.text = ""
                toolbar.setBackgroundResource(R.drawable.mat_tool_back)
            }
        })
        full_view_image.setOnClickListener { v: View? ->
            // Placeholder and protected images are not opened in the viewer
            if (img_List.size != 0 && !img_List[0].contains("avatar-1.png") && !img_List[0].contains("avatar-2.png") && !img_List[0].contains("protected.png")) {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    val intent = Intent(requireContext(), Mat_Image_show::class.java)
                    // The whole image list is passed as a single string built from its string
                    // form, not as a list extra.
                    intent.putExtra("img", "" + img_List)
                    intent.putExtra("name", "" + pro_name.text)
                    intent.putExtra("pos", 0)
                    intent.putExtra("via", "pro")
                    // The profile id comes from the same list entry that pos selects, so pos must
                    // still be a valid index when the image is tapped.
                    intent.putExtra("loadid", "" + Mat_Extra_profile.get_extra_profiles[pos].id)
                    intent.putExtra("marital", "" + marri_status)
                    intent.putExtra("mari_name", "" + pro_maritai_status.text)
                    intent.putExtra("call_time", "" + call_time)
                    intent.putExtra("call_time_message", "" + call_time_message)
                    intent.putExtra("mob", "" + mob1)
                    intent.putExtra("mob_one", "" + mob2)
                    // The mobile view's tag is forwarded as text; if it is unset, it is sent as
                    // "null".
                    intent.putExtra("tag", "" + pro_mobile.getTag())
                    intent.putExtra("show", "yes")
                    // The age extra joins the birth text and the height with " | " when a height
                    // is shown; for example, "25 Yrs" and "5 ft" give "25 Yrs | 5 ft", and with no
                    // height it is just "25 Yrs".
                    if ((pro_height.text.toString() != "")) intent.putExtra("age", "" + pro_date_of_birth.text + " | " + pro_height.text) else intent.putExtra("age", "" + pro_date_of_birth.text)
                    startActivity(intent)
                } else {
                    Toasty.normal(requireContext(), R.string.internet_toast).show()
                }
            }
        }
        return view
    }

    /**
     * Asks the user to confirm, then sends the photo request for the id held in the button's tag.
     */
    private fun photo_req_fun() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(R.string.request_photo)
        // In this dialog the "No" label sits on the positive button and only dismisses it.
        builder.setPositiveButton(resources.getString(R.string.no)) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
        builder.setNegativeButton(resources.getString(R.string.yes)) { dialog: DialogInterface?, which: Int ->
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                // The server call runs only when a network is available; otherwise a toast is
                // shown and nothing is sent.
                Mat_Utils.fav_interest(requireContext(), "photo_request", "rid", photo_req_btn.getTag().toString(), "", object : CustomCallback {
                    override fun callBackMethod(flag: Boolean) {
                        // Only on a successful callback does the button text change and the toast
                        // appear; a false flag leaves the button as it was.
                        if (flag) {
                            Toasty.normal(requireContext(), "Request your Photo Sent").show()
                            photo_req_btn.text = resources.getString(R.string.req_to_photo)
                        }
                    }

                    override fun callBackMethod() {}
                })
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        builder.create().show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val args = arguments
        // requireArguments throws if the fragment was created without arguments, so instances
        // should come from newInstance.
        this.pos = requireArguments().getInt("pos")
    }

    companion object {
        /**
         * Builds the fragment with pos stored under the "pos" key, which onCreate reads back; a
         * position outside the profile list will fail once the list is indexed.
         */
        fun newInstance(pos: Int): Mat_Extra_full_view_fragment {
            val fragment = Mat_Extra_full_view_fragment()
            val args = Bundle()
            args.putInt("pos", pos)
            fragment.arguments = args
            return fragment
        }
    }
}

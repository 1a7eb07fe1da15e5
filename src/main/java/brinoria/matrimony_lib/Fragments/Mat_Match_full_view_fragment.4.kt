/*
 * Shows one matched profile in full, chosen by the position that newInstance puts in the
 * arguments. onCreate reads that position back before onCreateView uses it as an index into
 * Mat_Matched_profile.get_match_profiles. onCreateView inflates the layout, makes the toolbar the
 * host activity's action bar and wires three listeners: the photo request button, the app bar
 * collapse listener and the header image tap. What the photo button does depends on its current
 * text. Sending a request goes through photo_req_fun, which may store a returned view_id as the
 * button tag, and the approval dialog sends the button tag back together with a status code.
 */
package brinoria.matrimony_lib.Fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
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
import kotlin.math.abs
import brinoria.matrimony_lib.Activity.Mat_Image_show
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Matching_DataBaseHelper
import brinoria.matrimony_lib.R
import toasty.Toasty

class Mat_Match_full_view_fragment : Fragment() {

    /**
     * Index into Mat_Matched_profile.get_match_profiles; it is set only in onCreate from the "pos"
     * argument, so it is ready before onCreateView reads it.
     */
    private var pos = 0
    private lateinit var pro_name: TextView
    private lateinit var pro_date_of_birth: TextView
    private lateinit var pro_height: TextView
    private lateinit var pro_maritai_status: TextView
    private lateinit var pro_mobile: TextView
    lateinit var action_call_btn: TextView
    lateinit var line_action_call_btn: LinearLayout
    lateinit var toolbar: Toolbar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.mat_other_profile, container, false)
        Mat_Utils.local_lang(requireContext());
        // Opens the private "matrimony" database, creating it on first use.
        mydatabase = requireContext().openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
        db = Matching_DataBaseHelper(requireContext())
        toolbar = view.findViewById(R.id.toolbar)
        collapsingToolbarLayout = view.findViewById(R.id.toolbar_layout)
        collapsingToolbarLayout.setTitleEnabled(false)
        toolbar.setTitle("")
        (requireContext() as AppCompatActivity).setSupportActionBar(toolbar)
        val actionBar = (requireContext() as AppCompatActivity).supportActionBar
        toolbar.inflateMenu(R.menu.fragment_menu)
        // The !! relies on setSupportActionBar having just installed the toolbar, so
        // supportActionBar is not null here.
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        // The up arrow finishes the whole host activity rather than popping this fragment.
        toolbar.setNavigationOnClickListener { requireActivity().finish() }
        action_call_btn = view.findViewById(R.id.action_call_btn)
        line_action_call_btn = view.findViewById(R.id.line_action_call_btn)
        sp = Mat_SharedPreference()
        intialize_variyable(view)
        // The branch taken is decided by comparing the button's current text with fixed strings,
        // so any other text makes a tap do nothing.
        photo_req_btn.setOnClickListener { v: View? ->
            if (photo_req_btn.text.toString() == "Request to Photo") {
                // The plan flags are read from the first entry of
                // Mat_Match_List_New.get_fragments. Unless plan_available or livePlan equals "1",
                // the payment dialog opens with "2" instead of the request flow.
                if (Mat_Match_List_New.get_fragments[0].plan_available != "1" && Mat_Match_List_New.get_fragments[0].livePlan != "1") {
                    Mat_Utils.pay_dia(requireContext(), "2")
                } else {
                    photo_req_fun()
                }
            } else if (photo_req_btn.text.toString() == "Approve photo request") {
                val builder = AlertDialog.Builder(requireContext())
                builder.setMessage(R.string.accept_request)
                // The positive button is labelled deny and sends status "3", while the negative
                // button below is labelled accept and sends "2".
                builder.setPositiveButton(R.string.deny) { dialogInterface: DialogInterface?, i: Int ->
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        // The button tag supplies the view_id for the request being answered.
                        Mat_Match_List_New.photo_accept(requireContext(), "photo_request_action", "view_id", photo_req_btn.tag.toString(), "3", object : CustomCallback {
                            @SuppressLint("ResourceType")
                            override fun customUI(json: String) {
                                val `object` = json_object(json)
                                if (`object` != null) {
                                    // Any "res" value containing "failure" counts as an error;
                                    // every other value, including an empty one, counts as
                                    // success.
                                    if (`object`.optString("res").contains("failure")) {
                                        Toasty.error(requireContext(), `object`.optString("msg"), Toast.LENGTH_LONG).show()
                                    } else {
                                        Toasty.success(requireContext(), `object`.optString("msg"), Toast.LENGTH_LONG).show()
                                        photo_req_btn.setText(R.string.request_to_photo)
                                        // Clears the tint so the button goes back to its plain
                                        // look after a denial.
                                        photo_req_btn.backgroundTintList = null
                                    }
                                }
                            }
                        })
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                }
                builder.setNegativeButton(R.string.accept) { dialogInterface: DialogInterface?, i: Int ->
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        // Same call as the deny path except for status "2". On success the button
                        // shows the approved text with a green tint.
                        Mat_Match_List_New.photo_accept(requireContext(), "photo_request_action", "view_id", photo_req_btn.tag.toString(), "2", object : CustomCallback {
                            @SuppressLint("ResourceType")
                            override fun customUI(json: String) {
                                val `object` = json_object(json)
                                if (`object` != null) {
                                    if (`object`.optString("res").contains("failure")) {
                                        Toasty.error(requireContext(), `object`.optString("msg"), Toast.LENGTH_LONG).show()
                                    } else {
                                        Toasty.success(requireContext(), `object`.optString("msg"), Toast.LENGTH_LONG).show()
                                        photo_req_btn.setText(R.string.approved)
                                        photo_req_btn.backgroundTintList = ColorStateList.valueOf(Color.GREEN)
                                    }
                                }
                            }
                        })
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                }
                builder.create().show()
            }
        }
        // Once the app bar is fully collapsed, show the profile name and last login in the toolbar
        app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, i: Int ->
            if (abs(i) - appBarLayout.totalScrollRange == 0) {
                titile.text = Mat_Matched_profile.get_match_profiles[pos].viewName
                // Skips the last login line when no timestamp is stored, so an empty string is
                // never formatted.
                if (last_log.length != 0) {
                    last_login.text = "Last Login : " + Mat_Utils.date_formate(last_log)
                }
                toolbar.setBackgroundColor(Color.parseColor("#FF5769"))
            } else {
                toolbar.title = ""
                titile.text = ""
                last_login.text = ""
                toolbar.setBackgroundResource(R.drawable.mat_tool_back)
            }
        })
        full_view_image.setOnClickListener { view: View? ->
            if (img_List.size != 0) {
                if (!img_List[0].contains("avatar-1.png") && !img_List[0].contains("avatar-2.png")) {
                    if (!img_List[0].contains("protected.png")) {
                        if (Mat_Utils.isNetworkAvailable(requireContext())) {
                            val intent = Intent(requireContext(), Mat_Image_show::class.java)
                            // Concatenating with "" passes the list's toString form, such as "[a,
                            // b]", not a string array.
                            intent.putExtra("img", "" + img_List)
                            intent.putExtra("name", "" + pro_name.text)
                            intent.putExtra("pos", 0)
                            intent.putExtra("via", "pro")
                            intent.putExtra("loadid", "" + Mat_Matched_profile.get_match_profiles[pos].id)
                            intent.putExtra("marital", "" + marri_status)
                            intent.putExtra("mari_name", "" + pro_maritai_status.text)
                            intent.putExtra("call_time", "" + call_time)
                            intent.putExtra("call_time_message", "" + call_time_message)
                            intent.putExtra("mob", "" + mob1)
                            intent.putExtra("mob_one", "" + mob2)
                            intent.putExtra("tag", "" + pro_mobile.tag)
                            intent.putExtra("show", "yes")
                            // The age extra joins birth date and height, for example "25 yrs | 5
                            // ft 6 in". When the height view is empty it holds the date alone.
                            if (pro_height.text.toString() != "") {
                                intent.putExtra("age", pro_date_of_birth.text.toString() + " | " + pro_height.text)
                            } else {
                                intent.putExtra("age", "" + pro_date_of_birth.text)
                            }
                            startActivity(intent)
                        } else {
                            Toasty.normal(requireContext(), R.string.internet_toast).show()
                        }
                    }
                }
            }
        }
        return view
    }

    /**
     * Asks for confirmation and then sends a photo_request for the current profile's id. The
     * positive "no" button only dismisses the dialog, and the negative "yes" button performs the
     * request.
     */
    private fun photo_req_fun() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(R.string.request_photo)
        builder.setPositiveButton(resources.getString(R.string.no)) { dialogInterface: DialogInterface, i: Int -> dialogInterface.dismiss() }
        builder.setNegativeButton(resources.getString(R.string.yes)) { dialogInterface: DialogInterface?, i: Int ->
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                // The !! throws if the profile at pos has a null id.
                Mat_Utils.fav_interest(requireContext(), "photo_request", "rid", Mat_Matched_profile.get_match_profiles[pos].id!!, "", object : CustomCallback {

                    override fun customUI(json: String) {
                        val `object` = json_object(json)
                        if (`object`.optString("res") == "yes") {
                            // A view_pic of "1" means the photos are already visible, so the
                            // button just shows "Public profile". Otherwise it shows the request
                            // text and keeps the returned view_id in its tag.
                            if (`object`.optString("view_pic") == "1") {
                                photo_req_btn.text = "Public profile"
                            } else {
                                photo_req_btn.text = requireContext().resources.getString(R.string.request_to_send)
                                photo_req_btn.tag = `object`.optString("view_id")
                            }
                        } else {
                            Toasty.error(requireContext(), `object`.optString("msg"), Toast.LENGTH_LONG).show()
                        }
                    }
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
        arguments
        // requireArguments throws when the fragment was created without arguments, so instances
        // should come from newInstance.
        pos = requireArguments().getInt("pos")
    }

    companion object {
        /**
         * Stores the position in the argument bundle, so it is restored when the fragment is
         * recreated and stays available to onCreate.
         */
        fun newInstance(pos: Int): Mat_Match_full_view_fragment {

            val match_full_view_fragment = Mat_Match_full_view_fragment()
            val bundle = Bundle()
            bundle.putInt("pos", pos)
            match_full_view_fragment.arguments = bundle
            return match_full_view_fragment
        }
    }
}

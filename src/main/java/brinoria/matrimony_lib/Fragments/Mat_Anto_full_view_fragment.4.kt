/*
 * Shows one profile from the get_anto_profiles list on a collapsing-toolbar screen, picked by the
 * index passed to newInstance. The index travels as the "pos" argument, and onCreate reads it back
 * before onCreateView runs and uses it. The photo button works as a small state machine keyed on
 * its own label: "Request to Photo" sends a request through fav_interest, "Approve photo request"
 * answers one through photo_accept, and "Upload Your Photo" opens the registration editor. Server
 * replies arrive in CustomCallback.getValues_array and change the button only when the reply's
 * "success" flag is true. Tapping the header image opens Mat_Image_show with the profile's details
 * packed into string extras.
 */
package brinoria.matrimony_lib.Fragments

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
import kotlin.math.abs
import brinoria.matrimony_lib.Activity.Mat_Image_show
import brinoria.matrimony_lib.Activity.Mat_Match_List_New.Companion.get_fragments
import brinoria.matrimony_lib.Activity.Mat_Match_List_New.Companion.photo_accept
import brinoria.matrimony_lib.Activity.Mat_Registration_New
import brinoria.matrimony_lib.Fragments.Mat_Anto_profile.Companion.get_anto_profiles
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Mat_Utils.date_formate
import brinoria.matrimony_lib.Mat_Utils.fav_interest
import brinoria.matrimony_lib.Mat_Utils.isNetworkAvailable
import brinoria.matrimony_lib.Matching_DataBaseHelper
import brinoria.matrimony_lib.R
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import toasty.Toasty

/**
 * Must be hosted by an AppCompatActivity, because onCreateView casts the context to one to install
 * the toolbar as the action bar; any other host throws ClassCastException there.
 */
class Mat_Anto_full_view_fragment : Fragment() {
    /**
     * Index into get_anto_profiles. It stays 0 until onCreate reads the "pos" argument, so the
     * profile lookups in the listeners rely on the fragment having been built through newInstance.
     */
    private var pos: Int = 0
    lateinit var toolbar: Toolbar
    lateinit var photo_req_btn: TextView
    lateinit var horo_download: TextView
    lateinit var horo_view: TextView
    lateinit var action_call_btn: TextView
    lateinit var line_action_call_btn: LinearLayout
    private lateinit var pro_name: TextView
    private lateinit var pro_mobile: TextView
    private lateinit var pro_date_of_birth: TextView
    private lateinit var pro_height: TextView
    private lateinit var pro_maritai_status: TextView


    companion object {
        /**
         * Puts the index in the arguments bundle instead of a constructor parameter, so Android
         * can recreate the fragment with the same position after a configuration change.
         */
        fun newInstance(i: Int): Mat_Anto_full_view_fragment {
            val anto_full_view_fragment= Mat_Anto_full_view_fragment()
            val bundle = Bundle()
            bundle.putInt("pos", i)
            anto_full_view_fragment.arguments = bundle

            return anto_full_view_fragment
        }
    }

     override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view: View = inflater.inflate(R.layout.mat_other_profile, container, false)
        Mat_Utils.local_lang(requireContext())
        // Opens the "matrimony" database in private mode, creating it if it does not exist yet.
        mydatabase = requireContext().openOrCreateDatabase("matrimony", AppCompatActivity.MODE_PRIVATE, null)
        db = Matching_DataBaseHelper(requireContext())

        toolbar = view.findViewById(R.id.toolbar)
        collapsingToolbarLayout = view.findViewById(R.id.toolbar_layout)

        // Both built-in titles are blanked so that only the titile text view shows the name, and
        // only while the bar is collapsed.
        collapsingToolbarLayout.setTitleEnabled(false)
        toolbar.title = ""
        (requireContext() as AppCompatActivity?)!!.setSupportActionBar(toolbar)
        val actionBar = (requireContext() as AppCompatActivity).supportActionBar
        toolbar.inflateMenu(R.menu.fragment_menu)
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        // The back arrow finishes the whole host activity rather than popping this fragment.
        toolbar.setNavigationOnClickListener(View.OnClickListener { v: View? -> requireActivity().finish() })
        sp = Mat_SharedPreference()
        photo_req_btn = view.findViewById(R.id.photo_req_btn)
        action_call_btn = view.findViewById(R.id.action_call_btn)
        line_action_call_btn = view.findViewById(R.id.line_action_call_btn)
        horo_download = view.findViewById(R.id.horo_download)
        horo_view = view.findViewById(R.id.horo_view)
        // The image click handler later reads the lateinit pro_* views, so they must be assigned
        // before the first tap or it throws UninitializedPropertyAccessException.
        intialize_variyable(view)

        photo_req_btn.setOnClickListener(View.OnClickListener {
            // Dispatch is on the literal English label text. Any other label, such as "Pending
            // Request", matches no branch and the tap does nothing.
            if (photo_req_btn.text.toString() == "Request to Photo") {
                // Only the first entry of get_fragments decides access: a "1" in either
                // plan_available or livePlan allows the request, otherwise the pay dialog opens
                // with type "2".
                if (get_fragments.get(0).plan_available == "1" || get_fragments.get(0).livePlan == "1") {
                    photo_req_fun()
                } else {
                    Mat_Utils.pay_dia(requireContext(), "2")
                }
            } else if (photo_req_btn.text.toString() == "Approve photo request") {
                val builder = AlertDialog.Builder(requireContext())
                builder.setMessage(R.string.accept_request)
                // The positive button, labelled with R.string.deny, sends action code "3". On
                // success it resets the label and also calls Popup().
                builder.setPositiveButton(R.string.deny) { dialog, which ->
                    if (isNetworkAvailable(requireContext())) {
                        photo_accept(requireContext(), "photo_request_action", "view_id", photo_req_btn.tag.toString(), "3",
                                 object: CustomCallback {

                                    override fun getValue(methodName: String?, jsonArray: JSONArray?) {}

                                    override fun getValues_array(
                                        methodname: String?,
                                        jsonArray: JSONArray?,
                                        jsonObject: JSONObject?,
                                        str: String?,
                                        str1: String?
                                    ) {
                                        try {
                                            // A null jsonObject turns into the text "null", which
                                            // fails to parse. That JSONException, like one from a
                                            // missing "success" key, is caught and only printed,
                                            // so the button stays unchanged.
                                            val jsonObject1 = JSONObject(jsonObject.toString())
                                            if (jsonObject1.getBoolean("success")) {
                                                photo_req_btn.text = "Request to Photo"
                                                Popup()
                                            }
                                        } catch (e: JSONException) {
                                            e.printStackTrace()
                                        }

                                    }
                                })
                    } else {
                        Toasty.normal(
                            requireContext(),
                            R.string.internet_toast,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                // The negative button, labelled with R.string.accept, sends action code "2". On
                // success it only resets the label to "Request to Photo".
                builder.setNegativeButton(R.string.accept) { dialog, which ->
                    if (isNetworkAvailable(requireContext())) {
                        photo_accept(requireContext(), "photo_request_action", "view_id", photo_req_btn.tag.toString(), "2",
                                object: CustomCallback {

                                    override fun getValue(methodName: String?, jsonArray: JSONArray?) {}

                                    override fun getValues_array(
                                        methodname: String?,
                                        jsonArray: JSONArray?,
                                        jsonObject: JSONObject?,
                                        str: String?,
                                        str1: String?
                                    ) {
                                        try {
                                            val jsonObject1 = JSONObject(jsonObject.toString())
                                            if (jsonObject1.getBoolean("success")) {
                                                photo_req_btn.text = "Request to Photo"
                                            }
                                        } catch (e: JSONException) {
                                            e.printStackTrace()
                                        }

                                    }
                                })
                    } else {
                        Toasty.normal(
                            requireContext(),
                            R.string.internet_toast,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                // Connectivity is checked only after the user picks a button, so the dialog
                // appears even when offline.
                builder.create().show()
            } else if (photo_req_btn.text.toString() == "Upload Your Photo") {
                val intent = Intent(
                    requireContext(),
                    Mat_Registration_New::class.java
                )
                // These extras open the registration screen in edit mode on page 3 with its data
                // preloaded.
                intent.putExtra("via", "edit_ok")
                intent.putExtra("edit", "yes")
                intent.putExtra("page", 3)
                intent.putExtra("full_view", "yes")
                intent.putExtra("load_data", "yes")
                startActivity(intent)
            }

        })

        // The bar counts as collapsed only when the absolute offset equals the full scroll range.
        // For example, with a range of 400, an offset of -400 gives 0 and shows the title, while
        // -399 takes the expanded branch.
        app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int -> // Collapsing toolbar layout is fully collapsed.
            if (abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
                titile.text = get_anto_profiles.get(pos).viewName
                // The last-login line is filled only when last_log is non-empty, so the formatter
                // never receives an empty string.
                if (last_log.length != 0) {
                    last_login.text = "Last Login : " + date_formate(last_log)
                }
                // A solid color is used while collapsed, and the drawable background comes back on
                // expanding.
                toolbar.setBackgroundColor(Color.parseColor("#FF5769"))
            } else {
                toolbar.title = ""
                titile.text = ""
                last_login.text = ""
                toolbar.setBackgroundResource(R.drawable.mat_tool_back)
            }
        })
        full_view_image.setOnClickListener(View.OnClickListener {
            // An empty image list leaves the tap ignored. Only the first entry is checked for the
            // placeholder and protected file names, by substring match.
            if (img_List.size != 0) {
                // Placeholder and protected images are not opened in the viewer.
                if (!img_List.get(0).contains("avatar-1.png") && !img_List.get(0).contains("avatar-2.png") && !img_List.get(0).contains("protected.png")) {

                    if (isNetworkAvailable(requireContext())) {
                        val intent = Intent(
                            requireContext(),
                            Mat_Image_show::class.java
                        )
                        // The list is passed as its toString form in one string, such as "[a.jpg,
                        // b.jpg]", not as an array extra, so the viewer must parse that text.
                        intent.putExtra("img", "" + img_List)
                        intent.putExtra("name", "" + pro_name.text)
                        // The viewer always opens on the first image.
                        intent.putExtra("pos", 0)
                        intent.putExtra("via", "pro")
                        intent.putExtra("loadid", "" + get_anto_profiles.get(pos).id)
                        intent.putExtra("marital", "" + marri_status)
                        intent.putExtra("mari_name", "" + pro_maritai_status.text)
                        intent.putExtra("call_time", "" + call_time)
                        intent.putExtra("call_time_message", "" +call_time_message)
                        intent.putExtra("mob", "" + mob1)
                        intent.putExtra("mob_one", "" + mob2)
                        intent.putExtra("tag", "" +pro_mobile.tag)
                        intent.putExtra("show", "yes")
                        // Height is appended after " | " only when present. For example, "X" and
                        // "Y" become "X | Y", while an empty height sends just "X".
                        if (pro_height.text.toString() != "") {
                            intent.putExtra("age", "" + pro_date_of_birth.text + " | " + pro_height.text)
                        } else {
                            intent.putExtra("age", "" + pro_date_of_birth.text)
                        }

                        startActivity(intent)

                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast).show()
                    }

                }
            }
        })


        return view
    }

    /**
     * Asks for confirmation before sending a photo request. R.string.no sits on the positive
     * button and only dismisses, while yes on the negative button sends "photo_request" with the
     * button's tag as "rid".
     */
    private fun photo_req_fun() {
         val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(R.string.request_photo)
        builder.setPositiveButton(resources.getString(R.string.no)) { dialog, which -> dialog.dismiss() }
        builder.setNegativeButton(resources.getString(R.string.yes)) { dialog, which ->
            if (isNetworkAvailable(requireContext())) {
                fav_interest(requireContext(), "photo_request", "rid", photo_req_btn.tag.toString(), ""
                        ,  object : CustomCallback {

                            override fun getValue(methodName: String?, jsonArray: JSONArray?) {}

                            override fun getValues_array(
                                methodname: String?,
                                jsonArray: JSONArray?,
                                jsonObject: JSONObject?,
                                str: String?,
                                str1: String?
                            ) {
                                try {
                                    val jsonObject1 = JSONObject(jsonObject.toString())
                                    if (jsonObject1.getBoolean("success")) {
                                        // On success the button turns gray and reads "Pending
                                        // Request". Its listener is removed, so further taps do
                                        // nothing until the view is rebuilt.
                                        photo_req_btn.text = "Pending Request"
                                        photo_req_btn.setTextColor(resources.getColor(R.color.Gray))
                                        photo_req_btn.setBackgroundResource(R.drawable.mat_gary_back)
                                        photo_req_btn.setOnClickListener(null)
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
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
        // Lets this fragment take part in the host's options menu.
        setHasOptionsMenu(true)
        arguments
        // onCreate runs before onCreateView, so pos already holds the right index when the
        // listeners there first use it.
        pos = requireArguments().getInt("pos")

    }


}

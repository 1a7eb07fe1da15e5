/*
 * Shows one matched profile in full detail, chosen by the position passed to newInstance and
 * looked up in Mat_Load_profile.get_see_profiles. onCreate reads that position before onCreateView
 * builds the collapsing toolbar, binds the photo button and the header image, and sets up their
 * listeners. The photo button acts on its current label: it asks for a photo, answers a received
 * request through Mat_Match_List_New.photo_accept, or opens registration editing. A photo request
 * goes through photo_req_fun, which sends it via Mat_Utils.fav_interest and reports success by
 * broadcasting within the app's own package.
 */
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
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.R
import toasty.Toasty

/**
 * Must be created through newInstance, because onCreate reads the "pos" argument with
 * requireArguments, which throws when no arguments were set.
 */
class Mat_Load_full_view_fragment : Fragment() {

    lateinit var toolbar: Toolbar
    private lateinit var pro_name: TextView
    private lateinit var pro_maritai_status: TextView
    private lateinit var pro_height: TextView
    private lateinit var pro_date_of_birth: TextView
    lateinit var photo_req_btn: TextView
    lateinit var action_call_btn: TextView
    lateinit var horo_download: TextView
    lateinit var horo_view: TextView
    lateinit var line_action_call_btn: LinearLayout
    private lateinit var pro_mobile: TextView
    /**
     * Index into Mat_Load_profile.get_see_profiles for this page; it stays 0 until onCreate copies
     * it from the arguments.
     */
    private var pos:Int=0

    companion object {
        /**
         * Stores the position under the key "pos", the same key onCreate reads; for example
         * newInstance(3) makes the fragment show get_see_profiles[3].
         */
        fun newInstance(pos: Int): Mat_Load_full_view_fragment {
            val load_full_view_fragment = Mat_Load_full_view_fragment()
            val bundle = Bundle()
            bundle.putInt("pos", pos)
            load_full_view_fragment.setArguments(bundle)
            return load_full_view_fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.mat_other_profile, container, false)
        // Applies the app's language setting before any text is put into the views.
        Mat_Utils.local_lang(requireContext())
        mydatabase = requireContext().openOrCreateDatabase("matrimony",
                Context.MODE_PRIVATE, null)
        db = Matching_DataBaseHelper(requireContext())
        toolbar = view.findViewById(R.id.toolbar)
        collapsingToolbarLayout = view.findViewById(R.id.toolbar_layout)
        collapsingToolbarLayout.setTitleEnabled(false)
        toolbar.title = ""
        (requireContext() as AppCompatActivity).setSupportActionBar(toolbar)
        // The toolbar has just become the host activity's action bar, so the cast assumes an
        // AppCompatActivity host, and the !! below relies on supportActionBar being set by that
        // call.
        val supportActionBar = (requireContext() as AppCompatActivity).supportActionBar
        toolbar.inflateMenu(R.menu.fragment_menu)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The up arrow closes the whole host activity rather than only this fragment.
        toolbar.setNavigationOnClickListener { view1 -> requireActivity().finish() }
        sp = Mat_SharedPreference()
        photo_req_btn = view.findViewById(R.id.photo_req_btn)
        action_call_btn = view.findViewById(R.id.action_call_btn)
        line_action_call_btn = view.findViewById(R.id.line_action_call_btn)
        horo_download = view.findViewById(R.id.horo_download)
        horo_view = view.findViewById(R.id.horo_view)
        // The four action views above are bound before intialize_variyable runs, so they are
        // already set when it is called.
        intialize_variyable(view)
        // The branch depends on the button's exact current text, so changing those labels changes
        // which action a tap performs; a label matching none of the three strings does nothing.
        photo_req_btn.setOnClickListener { view1 ->
            if ((photo_req_btn.text.toString() == "Request to Photo")) {

                // Requesting a photo needs a plan, read from the first entry of
                // Mat_Match_List_New.get_fragments: plan_available or livePlan equal to "1" is
                // enough; otherwise the payment dialog opens with type "2".
                if (((Mat_Match_List_New.get_fragments[0]).plan_available == "1")||((Mat_Match_List_New.get_fragments[0]).livePlan == "1")) {
                    photo_req_fun()
                } else {
                    Mat_Utils.pay_dia(requireContext(), "2")
                }

            } else if ((photo_req_btn.text.toString() == "Approve photo request")) {
                val builder = AlertDialog.Builder(requireContext())
                builder.setMessage(R.string.accept_request)
                // The positive button carries the deny label and sends action "3"; the negative
                // button below carries the accept label and sends "2". The button's tag supplies
                // the view_id.
                builder.setPositiveButton(R.string.deny) { di, i ->
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        Mat_Match_List_New.photo_accept(requireContext(), "photo_request_action", "view_id", photo_req_btn.tag.toString(), "3", object : CustomCallback {
                            override fun processFinish(loaded: String?, id: String?) {
                                if (loaded == "loaded" && !id!!.isEmpty()) {
                                    // Reloads the profile only when the call reports "loaded" with
                                    // a non-empty id; any other result leaves the screen as it is.
                                    loaded_data()
                                }
                            }
                        })
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                }
                // Same call as the deny branch, differing only in the action code "2".
                builder.setNegativeButton(R.string.accept) { di, i ->
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        Mat_Match_List_New.photo_accept(requireContext(), "photo_request_action", "view_id", photo_req_btn.tag.toString(), "2", object : CustomCallback {
                            override fun processFinish(loaded: String?, id: String?) {
                                if (loaded == "loaded" && !id!!.isEmpty()) {
                                    loaded_data()
                                }
                            }
                        })
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                    }
                }

                val alertDialog = builder.create()
                alertDialog.show()
            } else if ((photo_req_btn.text.toString() == "Upload Your Photo")) {
                // Opens registration in edit mode at page 3, marked as coming from the full view,
                // so the user can add a photo of their own.
                val intent = Intent(requireContext(), Mat_Registration_New::class.java)
                intent.putExtra("via", "edit_ok")
                intent.putExtra("edit", "yes")
                intent.putExtra("page", 3)
                intent.putExtra("full_view", "yes")
                intent.putExtra("load_data", "yes")
                startActivity(intent)
            }

        }
        // When the toolbar is fully collapsed, show the profile name and last login in it
        app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, Changes ->
            if (Math.abs(Changes) - appBarLayout.totalScrollRange == 0) {
                // The app bar is fully collapsed when the absolute offset equals totalScrollRange;
                // with a range of 300, an offset of -300 takes this branch and -150 takes the else
                // branch.
                this.Titile.text = (Mat_Load_profile.get_see_profiles[pos] as Mat_Get_Filter_Profiles).viewName
                // The last login line is filled only when last_log is non-empty, formatted through
                // Mat_Utils.date_formate.
                if (last_log.length != 0) {
                    this.last_login.text = "Last Login : " + Mat_Utils.date_formate(last_log)
                }
                toolbar.setBackgroundColor(Color.parseColor("#FF5769"))
            } else {
                toolbar.title = ""
                Titile.text = ""
                last_login.text = ""
                // Expanding again clears the texts and restores the drawable background, so the
                // name shows only while the bar is collapsed.
                toolbar.setBackgroundResource(R.drawable.mat_tool_back)
            }
        })
        // Tapping the header image opens the image viewer for this profile, but only when img_List
        // has entries; only the first image is checked against the placeholder names.
        full_view_image.setOnClickListener { view1 ->
            if (img_List.size != 0) {
                // Placeholder and protected images are not opened in the viewer
                if (((img_List[0].contains("avatar-1.png")) || img_List[0].contains("avatar-2.png")) || img_List[0].contains("protected.png")) {

                } else {

                    // Needs network access; without it a toast is shown and nothing opens.
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        val intent2 = Intent(requireContext(), Mat_Image_show::class.java)
                        // The list is sent as its string form, for example "[a.jpg, b.jpg]", so
                        // the receiver gets one string rather than a list extra.
                        intent2.putExtra("img", "" + img_List)
                        intent2.putExtra("name", "" + pro_name.text)
                        intent2.putExtra("pos", 0)
                        intent2.putExtra("via", "pro")
                        // The load id comes from the profile at pos, the same entry used for the
                        // collapsed title.
                        intent2.putExtra("loadid", "" + (Mat_Load_profile.get_see_profiles[pos] as Mat_Get_Filter_Profiles).id)
                        intent2.putExtra("marital", "" + marri_status)
                        intent2.putExtra("mari_name", "" + pro_maritai_status.text)
                        intent2.putExtra("call_time", "" + call_time)
                        intent2.putExtra("call_time_message", "" + call_time_message)
                        intent2.putExtra("mob", "" + mob1)
                        intent2.putExtra("mob_one", "" + mob2)
                        intent2.putExtra("tag", "" + pro_mobile.tag)

                        intent2.putExtra("show", "yes")
                        // Height is added after the birth date text with " | " only when its text
                        // is non-empty; a date text D and height H give "D | H", and an empty
                        // height sends D alone.
                        if ((pro_height.text.toString() != "")) {
                            intent2.putExtra("age", "" + pro_date_of_birth.text + " | " + pro_height.text)
                        } else {
                            intent2.putExtra("age", "" + pro_date_of_birth.text)
                        }

                        startActivity(intent2)
                    } else {
                        Toasty.normal(requireContext(), R.string.internet_toast).show()
                    }

                }
            }
        }
        return view
    }

    /**
     * Asks for confirmation before sending a photo request for the profile whose id is held in
     * photo_req_btn's tag.
     */
    private fun photo_req_fun() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(R.string.request_photo)
        builder.setPositiveButton(resources.getString(R.string.no)) { dialog, i -> dialog.dismiss() }
        // The positive button carries the "no" label and only dismisses; this negative button
        // carries the "yes" label and sends the request.
        builder.setNegativeButton(resources.getString(R.string.yes)) { di, i ->
            if (Mat_Utils.isNetworkAvailable(requireContext())) {

                // Results: "loaded" with a non-empty id counts as success, "no_plan" opens the
                // payment dialog with type "3", and any other value is shown to the user as a
                // toast.
                Mat_Utils.fav_interest(requireContext(), "photo_request", "rid", photo_req_btn.tag.toString(), "", object : CustomCallback {
                    override fun processFinish(loaded: String?, id: String?) {

                        if (loaded == "loaded") {
                            if (!id!!.isEmpty()) {
                                // Both broadcasts are limited to this app's package by setPackage,
                                // so only its own receivers get them; "data_loaded_frg" is sent
                                // before "finish_load".
                                requireActivity().sendBroadcast(Intent("data_loaded_frg").setPackage(requireContext().packageName))
                                requireActivity().sendBroadcast(Intent("finish_load").setPackage(requireContext().packageName))
                            }
                        } else if (loaded == "no_plan") {
                            Mat_Utils.pay_dia(requireContext(), "3")
                        } else {
                            Toasty.normal(requireContext(), "" + loaded, Toast.LENGTH_SHORT).show()
                        }

                    }
                })
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * setHasOptionsMenu(true) lets this fragment add to the host's options menu.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Read here, before onCreateView runs, so pos is set before the listeners use it as an
        // index into get_see_profiles.
        pos = requireArguments().getInt("pos")
    }
}

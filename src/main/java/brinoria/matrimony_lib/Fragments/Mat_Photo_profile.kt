/*
 * Shows a swipeable stack of profile cards fetched from the server, and turns the outer pager's
 * swipe input on or off depending on what the server returns. Views, adapter, card list and paging
 * values live as static fields in the companion object, so onCreateView must assign sp and run
 * insilation before first_load, load_more, idSave or the generate builders touch them. first_load
 * clears the list and fetches the first page. Each completed card swipe goes through others to
 * load_more, which replaces the list with the next page. Every shown profile id is appended to a
 * per-type preference string that list_params sends back as get_view_id, and a card with is_clear
 * set empties that string.
 */
package brinoria.matrimony_lib.Fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.squareup.picasso.Picasso

import jp.wasabeef.picasso.transformations.BlurTransformation

import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Activity.Mat_Payment_Activity
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.Swaip.CardContainer
import brinoria.matrimony_lib.Swaip.CardListener
import brinoria.matrimony_lib.Swaip.getPx
import brinoria.matrimony_lib.adapter.Mat_Photo_Adapter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import toasty.Toasty

/**
 * Receives card events from CardContainer through CardListener and drives the companion's loading
 * functions from the fragment lifecycle.
 */
class Mat_Photo_profile : Fragment(), CardListener {
    /**
     * Root view inflated in onCreateView; insilation looks up every child view from it.
     */
    private lateinit var step_view: View

    /**
     * These fields belong to the class rather than to an instance, so a second fragment's
     * insilation overwrites the views, adapter and list that the first one uses.
     */
    companion object {
        lateinit var cardContainer: CardContainer
        lateinit var filter: LinearLayout
        lateinit var no_data_found: LinearLayout
        lateinit var progressBar: LottieAnimationView
        lateinit var center_avi: LottieAnimationView
        lateinit var adapter: Mat_Photo_Adapter
        lateinit var sp: Mat_SharedPreference
        lateinit var retry: CardView
        lateinit var resend: TextView
        lateinit var txt_code: TextView
        lateinit var resend_img: ImageView
        /**
         * Sent as IsLimit in every request; first_load and the retry button set it back to 0.
         */
        var profile_limit: Int = 0
        /**
         * Last position reported by onItemShow; onSwipeCompleted passes it to others.
         */
        var cur_pos: Int = 0
        /**
         * Read from the "type_idd" preference in insilation; used as the suffix of the viewed-ids
         * preference key and sent as fragment_position.
         */
        var type_id: String? = null
        var main_pos: Int = 0
        /**
         * The list object is never reassigned, only cleared and refilled, so the instance given to
         * Mat_Photo_Adapter in insilation is the one these calls change.
         */
        var get_see_profiles: MutableList<Mat_Get_Filter_Profiles> = ArrayList()
        /**
         * Sent as sort_list; the retry button resets it to an empty string.
         */
        var sort_id: String = ""

        /**
         * Writes type_id1 to the "type_idd" preference, then reads it back into the arguments
         * bundle; the !! throws NullPointerException when type_id1 is null. main_pos is a static
         * field, so the most recently created instance sets it for all of them.
         */
        fun newInstance(type_id1: String?, main_pos1: Int, context: Context): Mat_Photo_profile {
            val photo_profile = Mat_Photo_profile()
            val sharedPreference = Mat_SharedPreference()
            sharedPreference.putString(context, "type_idd", type_id1!!)

            main_pos = main_pos1
            val args = Bundle()
            args.putString("type_idd", sharedPreference.getString(context, "type_idd"))
            args.putInt("main_pos", main_pos)
            photo_profile.arguments = args
            return photo_profile
        }

        /**
         * Resets the list and IsLimit, then fetches the first page asynchronously. In the
         * callback, only the first element's acStatus and status decide which panel is shown and
         * whether the outer pager can be swiped; every path hides the loader at the end.
         */
        fun first_load(context: Context) {
            center_avi.visibility = View.VISIBLE
            get_see_profiles.clear()
            profile_limit = 0

            val params = java.util.HashMap<String, String>()

            val serverInstance = Mat_ServerInstance.getServerInstance()
            val api = serverInstance!!.create(Get_Details_Api::class.java)

            // Builds the request with the language code, stored v_code, app metadata content and
            // the map filled by list_params.
            val call = api.getFilter_Profile(
                16,
                Mat_Utils.lang_code,
                sp.getString(context, "v_code"),
                Mat_Utils.getOtherAppContentFromMetaData(context),
                list_params(params, context)
            )
            // list_params fills the same map again. Keys are overwritten with identical values, so
            // calling it twice has no effect on the request.
            println("map----" + list_params(params, context))
            call.enqueue(object : Callback<List<Mat_Get_Filter_Profiles>> {

                override fun onResponse(
                    call: Call<List<Mat_Get_Filter_Profiles>>,
                    response: Response<List<Mat_Get_Filter_Profiles>>
                ) {
                    Log.e("Response photo", Gson().toJson(response.body()))
                    if (response.body() != null) {

                        // Profiles are appended to the list that was cleared before the request.
                        get_see_profiles.addAll(response.body()!!)
                        // With swipe_id 1, the outer pager's user input is turned off here; the
                        // not-active-status branches and onFailure turn it back on.
                        if (Mat_Match_List_New.swipe_id == 1) {
                            Mat_Match_List_New.view_pager.isUserInputEnabled = false
                            Mat_Match_List_New.swipe_eable = "no"
                        }
                        // An empty result skips every branch below, so panel visibility stays as
                        // it was and only the loader is hidden.
                        if (get_see_profiles.size != 0) {
                            // Example: a first element with acStatus "active" and status "failed"
                            // takes the else branch, which shows the cards, enables the pager and
                            // still sets the adapter below.
                            if (get_see_profiles[0].acStatus.equals("active")) {
                                if (get_see_profiles[0].status.equals("success")) {
                                    if (get_see_profiles.size == 0) {

                                        no_data_found.visibility = View.VISIBLE

                                        cardContainer.visibility = View.GONE
                                        resend.setText(R.string.no_information)
                                        retry.visibility = View.INVISIBLE
                                    } else {

                                        no_data_found.visibility = View.GONE

                                        cardContainer.visibility = View.VISIBLE
                                    }
                                } else {
                                    no_data_found.visibility = View.GONE

                                    cardContainer.visibility = View.VISIBLE
                                    Mat_Match_List_New.view_pager.isUserInputEnabled = true
                                    Mat_Match_List_New.swipe_eable = "yes"

                                }
                                // The adapter is set for every active account, whatever its
                                // status.
                                cardContainer.setAdapter(adapter)

                            } else if (get_see_profiles[0].acStatus.equals("not_verify")) {
                                no_data_found.visibility = View.VISIBLE
                                cardContainer.visibility = View.GONE
                                resend.text =
                                    (get_see_profiles[0].msg + "\n                                ").trimIndent()
                                retry.visibility = View.INVISIBLE
                                Mat_Match_List_New.view_pager.isUserInputEnabled = true
                                Mat_Match_List_New.swipe_eable = "yes"
                            } else if (get_see_profiles[0].acStatus.equals("not_verify_allow")) {
                                no_data_found.visibility = View.VISIBLE
                                cardContainer.visibility = View.GONE
                                resend.text =
                                    (get_see_profiles[0].msg + "\n                                ").trimIndent()
                                retry.visibility = View.INVISIBLE
                                Mat_Match_List_New.view_pager.isUserInputEnabled = true
                                Mat_Match_List_New.swipe_eable = "yes"
                            }

                        }

                    }
                    center_avi.visibility = View.GONE


                }

                // On a network or conversion failure, shows the error panel with the retry button
                // and gives swipe control back to the outer pager.
                override fun onFailure(call: Call<List<Mat_Get_Filter_Profiles>>, t: Throwable) {
                    println("fffffffffffffffffff")
                    center_avi.visibility = View.GONE
                    no_data_found.visibility = View.VISIBLE
                    resend.setText(R.string.some_think)
                    resend_img.setBackgroundResource(R.drawable.mat_ic_empty_empty)
                    retry.visibility = View.VISIBLE
                    Mat_Match_List_New.view_pager.isUserInputEnabled = true
                    Mat_Match_List_New.swipe_eable = "yes"

                }
            })

        }

        // Fills the request parameters for the profile list call
        fun list_params(
            params: java.util.HashMap<String, String>,
            context: Context
        ): java.util.HashMap<String, String> {
            params["action"] = "GetListView"
            // The empty-string prefix turns a null user_id into the text "null" instead of
            // throwing.
            params["user_id"] = "" + sp.getString(context, "user_id")
            params["IsLimit"] = profile_limit.toString()
            params["fragment_position"] = "" + type_id
            // The !! throws if no token is stored.
            params["fcm_id"] = sp.getString(context, "token")!!
            params["sort_list"] = sort_id
            // The !! throws if getString returns null for this key. An empty stored string sends
            // an empty get_view_id.
            if (sp.getString(context, "profile_viewed_photo" + type_id)!!.length > 0) {

                // Viewed ids are stored comma-terminated; drop the trailing comma
                val str: String = sp.getString(context, "profile_viewed_photo" + type_id)!!
                val sp: String = sp.getString(context, "profile_viewed_photo" + type_id)!!
                // Example: a stored value of "12,34," is sent as get_view_id "12,34".
                val subStr: String = str.substring(0, sp.length - 1)
                params["get_view_id"] = subStr
            } else {
                params["get_view_id"] = ""
            }
            return params

        }


        /**
         * Fetches the next page after a card swipe. The pager is disabled up front when swipe_id
         * is 1, and only the failure path below turns it back on.
         */
        fun load_more(context: Context) {
            center_avi.visibility = View.VISIBLE
            if (Mat_Match_List_New.swipe_id == 1) {
                Mat_Match_List_New.view_pager.isUserInputEnabled = false
                Mat_Match_List_New.swipe_eable = "no"
            }
            val params = java.util.HashMap<String, String>()

            val serverInstance = Mat_ServerInstance.getServerInstance()
            val api = serverInstance!!.create(Get_Details_Api::class.java)

            println("map----" + list_params(params, context))
            val call = api.getFilter_Profile(
                16,
                Mat_Utils.lang_code,
                sp.getString(context, "v_code"),
                Mat_Utils.getOtherAppContentFromMetaData(context),
                list_params(params, context)
            )
            call.enqueue(object : Callback<List<Mat_Get_Filter_Profiles>> {

                override fun onResponse(
                    call: Call<List<Mat_Get_Filter_Profiles>>,
                    response: Response<List<Mat_Get_Filter_Profiles>>
                ) {
                    Log.e("Response load more", Gson().toJson(response.body()))
                    Log.e("Response load more", response.body()?.size.toString() + "")
                    if (response.body() != null) {
                        // Only "success" or "failed" replaces the list. Any other status keeps the
                        // current cards. The list is cleared before adding so it holds only the
                        // latest page, not an accumulation. An empty body list keeps the current
                        // cards.
                        if (response.body()!!.isNotEmpty() && (response.body()!![0].status.equals("success") || response.body()!![0].status.equals(
                                "failed"
                            ))
                        ) {
                            get_see_profiles.clear()
                            get_see_profiles.addAll(response.body()!!)
                            // Setting the adapter again makes the container show the replaced
                            // list.
                            cardContainer.setAdapter(adapter)
                        }
                    }
                    center_avi.visibility = View.GONE


                }

                // Uses the same error panel and pager reset as first_load's failure.
                override fun onFailure(call: Call<List<Mat_Get_Filter_Profiles>>, t: Throwable) {
                    center_avi.visibility = View.GONE
                    no_data_found.visibility = View.VISIBLE
                    resend.setText(R.string.some_think)
                    resend_img.setBackgroundResource(R.drawable.mat_ic_empty_empty)
                    retry.visibility = View.VISIBLE
                    Mat_Match_List_New.view_pager.isUserInputEnabled = true
                    Mat_Match_List_New.swipe_eable = "yes"
                }
            })

        }

        /**
         * Records the id at position under the current type only for entries whose type is
         * "profile". Example: a stored value of "5,9," with id 7 becomes "5,9,7,". An id whose
         * ",id," pattern is already in the string is not added again. A position outside the list
         * throws IndexOutOfBoundsException.
         */
        fun idSave(context: Context, position: Int) {
            if (get_see_profiles[position].type.equals("profile")) {
                val get_available: String =
                    sp.getString(context, "profile_viewed_photo" + type_id)!!
                val id: Any = get_see_profiles[position].id!!
                if (!get_available.contains("," + id + ",")) {
                    sp.putString(
                        context,
                        "profile_viewed_photo" + type_id,
                        sp.getString(
                            context,
                            "profile_viewed_photo" + type_id
                        ) + get_see_profiles[position].id + ","
                    )
                }
            }
        }

        /**
         * Builds a card for a non-profile entry: a blurred background image, an icon, a title, a
         * message and an action button. The layout is inflated without a parent, so root layout
         * parameters from the XML are not applied.
         */
        fun generateEmpty(context: Context, position: Int): View {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.mat_profiless_payment_view, null)
            val img_3 = view.findViewById<ImageView>(R.id.pro_img_1)
            val img_4 = view.findViewById<ImageView>(R.id.pro_img_2)
            val txt = view.findViewById<TextView>(R.id.main_name)
            val txt_2 = view.findViewById<TextView>(R.id.pro_txt)
            val btn_skip = view.findViewById<TextView>(R.id.buttonContinue)
            val card_continue = view.findViewById<CardView>(R.id.card_continue)

            // BlurTransformation takes the context, a blur radius of 10 and a sampling factor of
            // 1.
            Picasso.get().load(get_see_profiles[position].image)
                .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                .transform(BlurTransformation(context, 10, 1))
                .into(img_3)
            Picasso.get().load(get_see_profiles[position].icon)
                .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(img_4)
            txt.text = get_see_profiles[position].title
            txt_2.text = get_see_profiles[position].message
            btn_skip.text = get_see_profiles[position].buttonname

            if(get_see_profiles[position].swipe==0){
                img_3.setOnClickListener {
                }
            }

            // Entries of type "content" hide the button card; every other type shows it.
            if (get_see_profiles[position].type.equals("content")) {
                card_continue.visibility = View.GONE
            } else {
                card_continue.visibility = View.VISIBLE
            }
            btn_skip.setOnClickListener {
                // The payment screen opens only when the network is available; otherwise a toast
                // is shown.
                if (Mat_Utils.isNetworkAvailable(context)) {

                    println("swipe pos " + position)
                    val intent = Intent(context, Mat_Payment_Activity::class.java)
                    intent.putExtra("what", "0")
                    // The link carries the stored user_id, v_code and mat_lang preferences and the
                    // app metadata content as query parameters.
                    intent.putExtra(
                        "link", Mat_Utils.payment_URL + "plan/1/index.php?userid=" + sp.getString(
                            context,
                            "user_id"
                        ) + "&app_via=" + Mat_Utils.getOtherAppContentFromMetaData(context) + "&show_pan=1" + "&loadid=0" + "&v_code=" + sp.getString(
                            context, "v_code"
                        ) + "&langID=" + sp.getString(context, "mat_lang") + "&payment_version=2"
                    )
                    context.startActivity(intent)
                } else {
                    Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            }

            return view
        }

        /**
         * Builds a fixed error card with a Reload button that runs first_load, which clears the
         * list and fetches it again from the first page.
         */
        fun generateReload(context: Context, position: Int): View {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.mat_profiless_payment_view, null)
            val img_3 = view.findViewById<ImageView>(R.id.pro_img_1)
            val img_4 = view.findViewById<ImageView>(R.id.pro_img_2)
            val txt = view.findViewById<TextView>(R.id.main_name)
            val txt_2 = view.findViewById<TextView>(R.id.pro_txt)
            val btn_skip = view.findViewById<TextView>(R.id.buttonContinue)
            val card_continue = view.findViewById<CardView>(R.id.card_continue)
            Picasso.get().load(R.drawable.mat_matrimony_register)
                .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                .into(img_4)
            txt.setText(R.string.app_name_tamil)
            txt_2.setText(R.string.some_think)
            btn_skip.text = "Reload"
            card_continue.visibility = View.VISIBLE
            btn_skip.setOnClickListener {
                if (Mat_Utils.isNetworkAvailable(context)) {
                    first_load(context)
                } else {
                    Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            }

            return view
        }
    }

    /**
     * Called as each card appears. It stores the position for onSwipeCompleted and records the
     * profile as viewed. For non-profile cards, swipe 0 returns swipe control to the outer pager,
     * and is_clear 1 empties the viewed-ids string, so the next list_params sends an empty
     * get_view_id.
     */
    override fun onItemShow(position: Int, model: Any) {
        cur_pos = position
        idSave(requireActivity(), position)
        if (!get_see_profiles[position].type.equals("profile")) {
            if (get_see_profiles[position].swipe == 0) {
                Mat_Match_List_New.view_pager.isUserInputEnabled = true
                Mat_Match_List_New.swipe_eable = "yes"
            }
            if (get_see_profiles[position].is_clear == 1) {
                sp.putString(
                    requireContext(),
                    "profile_viewed_photo" + type_id,
                    ""
                )
            }
        }

    }

    /**
     * Asks the adapter to refresh its cards after a swipe is cancelled.
     */
    override fun onSwipeCancel(position: Int, model: Any) {
        adapter.notifyAppendData()
    }

    /**
     * Passes the position stored by the last onItemShow.
     */
    override fun onSwipeCompleted() {
        others(cur_pos)
    }


    /**
     * When the network is up, loads the next page. Offline, it hides the cards and shows the
     * no-internet panel with retry.
     */
    fun others(pos: Int) {
        println("on item completed " + get_see_profiles.size)
        if (Mat_Utils.isNetworkAvailable(requireActivity())) {
            load_more(requireContext())
        } else {
            cardContainer.visibility = View.GONE
            no_data_found.visibility = View.VISIBLE
            resend.setText(R.string.offline_msg)
            resend_img.setBackgroundResource(R.drawable.mat_ic_no_internet)
            retry.visibility = View.VISIBLE
            center_avi.visibility = View.INVISIBLE
        }
    }

    override fun onLeftSwipe(position: Int, model: Any) {
    }

    override fun onRightSwipe(position: Int, model: Any) {
    }


    /**
     * Order matters here: the language is applied before inflation, and sp must exist before
     * insilation reads type_idd. insilation must assign the companion views before first_load or
     * the offline branch uses them.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        Mat_Utils.local_lang(requireActivity())
        step_view = inflater.inflate(R.layout.mat_photo_profile, container, false)
        sp = Mat_SharedPreference()
        insilation()
        if (Mat_Utils.isNetworkAvailable(requireActivity())) {
            first_load(requireActivity())
        } else {
            no_data_found.visibility = View.VISIBLE
            resend.setText(R.string.offline_msg)
            resend_img.setBackgroundResource(R.drawable.mat_ic_no_internet)
            retry.visibility = View.VISIBLE
            center_avi.visibility = View.INVISIBLE
        }
        return step_view
    }

    /**
     * Binds every companion view from step_view, registers this fragment as the card listener,
     * sets the starting visibility, creates the adapter over the shared list and wires the retry
     * button.
     */
    fun insilation() {
        val context = requireContext()

        // Taken from preferences rather than from the arguments bundle; newInstance writes the
        // same value to both.
        type_id = sp.getString(context, "type_idd")

        cardContainer = step_view.findViewById(R.id.cardContainer)
        cardContainer.setOnCardActionListener(this)
        // getPx converts 20 to pixels before it is used as the card margin.
        cardContainer.setMargin(getPx(20))
        filter = step_view.findViewById(R.id.filter)
        txt_code = step_view.findViewById(R.id.txt_code)
        filter.visibility = View.GONE
        txt_code.visibility = View.GONE
        no_data_found = step_view.findViewById(R.id.no_data_found)
        resend = step_view.findViewById(R.id.resend)
        resend_img = step_view.findViewById(R.id.resend_img)

        retry = step_view.findViewById(R.id.retry)
        progressBar = step_view.findViewById<View>(R.id.avi) as LottieAnimationView
        center_avi = step_view.findViewById(R.id.center_avi)

        progressBar.visibility = View.GONE
        cardContainer.visibility = View.VISIBLE
        center_avi.visibility = View.INVISIBLE


        // A new adapter is built on every onCreateView, always over the same static list.
        adapter = Mat_Photo_Adapter(get_see_profiles, context)

        // Retry also clears the sort and the IsLimit value, so the reload starts again from the
        // first page.
        retry.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireActivity())) {
                sort_id = ""
                profile_limit = 0
                first_load(requireActivity())
            } else {
                Toasty.normal(requireActivity(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * Reloads when the "pay" preference is "yes". The flag is cleared before loading, so each
     * "yes" causes only one reload.
     */
    override fun onResume() {
        super.onResume()
        println("------- on resume photo")
        val context = requireContext()

        if (sp.getString(context, "pay") == "yes") {

            sp.putString(context, "pay", "")
            if (Mat_Utils.isNetworkAvailable(requireActivity())) {
                first_load(requireActivity())
            } else {
                no_data_found.visibility = View.VISIBLE
                resend.setText(R.string.offline_msg)
                resend_img.setBackgroundResource(R.drawable.mat_ic_no_internet)
                retry.visibility = View.VISIBLE
                center_avi.visibility = View.INVISIBLE
            }

        }

    }
}

/*
 * Shows one tab of matched profiles as a paged RecyclerView, fetching pages from the server and,
 * once the main list stops returning success, optionally moving on to an other-caste list. Views,
 * the adapter, the profile list, the sort id and the other-caste offset all live in the companion
 * object, so companion functions such as first_load can drive the screen, and each new instance
 * overwrites what the previous one bound there. onCreateView binds views through insilation, and
 * then first_load clears the list and requests the first page. The adapter's load-more callback
 * leads to load_more or load_more_othercaste, whose request maps are built by list_params and
 * other_caste_params. In onResume the shared-preference flags profile_reload_one and pay_interest
 * are read, and a value of "yes" triggers a reload or the adapter's interest call before the flag
 * is reset.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonElement

import brinoria.matrimony_lib.Activity.Mat_Filter
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Activity.Mat_See_all_List
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Mat_Utils.remove_array
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.Model.Mat_Get_Sortlist_Master
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.adapter.Mat_See_Adapter

import org.json.JSONArray
import org.json.JSONException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import toasty.Toasty

/**
 * The fragment's own state is only its root view; everything the load functions touch is static in
 * the companion, so those functions work without a fragment instance.
 */
class Mat_See_profile : Fragment() {

    /**
     * Root view inflated in onCreateView; insilation looks up every child view through it, so it
     * must be assigned first.
     */
    private lateinit var step_view: View

    /**
     * Order matters here: sp is created before insilation reads it, and insilation assigns the
     * lateinit views before first_load or the offline branch uses them. Accessing any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Mat_Utils.local_lang(requireActivity())
        step_view = inflater.inflate(R.layout.mat_match_profile, container, false)
        sp = Mat_SharedPreference()
        insilation()

        // This load meets a pending "profile_reload_one" request, so onResume does not load the list again.
        sp.putString(requireActivity(), "profile_reload_one", "")
        // With no network, no request is made and the empty-state panel is switched to the offline
        // message with the retry card visible, while the centre spinner that insilation showed is
        // hidden.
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
     * Binds every view into the companion fields, builds a fresh adapter over the shared list and
     * attaches the refresh, retry, filter and sort handlers. It is called once per onCreateView,
     * so a recreated view replaces all static references.
     */
    fun insilation() {

        sorting = step_view.findViewById(R.id.sorting)
        filter = step_view.findViewById(R.id.filter)
        txt_code = step_view.findViewById(R.id.txt_code)
        // Only a stored type_id of exactly "10" shows the filter button and txt_code; a missing or
        // any other value hides both with GONE, so they take no space.
        if(sp.getString(requireContext(),"type_id") != null)
        {
            if(sp.getString(requireContext(),"type_id" ) == "10")
            {
                filter.visibility = View.VISIBLE
                txt_code.visibility = View.VISIBLE
            }else
            {
                filter.visibility = View.GONE
                txt_code.visibility = View.GONE
            }
        }else
        {
            filter.visibility = View.GONE
            txt_code.visibility = View.GONE
        }
        line_fil_short = step_view.findViewById<View>(R.id.line_bottom) as LinearLayout
        no_data_found = step_view.findViewById<View>(R.id.no_data_found) as LinearLayout
        resend = step_view.findViewById<View>(R.id.resend) as TextView
        resend_img = step_view.findViewById<View>(R.id.resend_img) as ImageView
        retry = step_view.findViewById<View>(R.id.retry) as CardView
        swipe_layout = step_view.findViewById<View>(R.id.refreshLayout) as SwipeRefreshLayout
        progressBar = step_view.findViewById<View>(R.id.avi) as LottieAnimationView
        center_avi = step_view.findViewById<View>(R.id.center_avi) as LottieAnimationView
        // The bottom Lottie spinner stays hidden until a load-more request starts, while the
        // centre spinner covers the first load.
        progressBar.visibility = View.GONE
        match_list = step_view.findViewById<View>(R.id.match_list) as RecyclerView
        // The list stays INVISIBLE during the first load; making it visible again is not done in
        // this fragment.
        match_list.visibility = View.INVISIBLE
        // The shared list is emptied before it is handed to the new adapter, so rows left from an
        // earlier instance are not shown.
        get_see_profiles.clear()
        // The !! throws NullPointerException when no type_id has been stored, so newInstance or
        // another writer must have saved one before this view is created.
        adapter = Mat_See_Adapter(requireActivity(), get_see_profiles, sp.getString(requireContext(),"type_id")!!)
        // Load-more starts switched off and not loading; the first-load path is responsible for
        // what happens next.
        adapter.setMoreDataAvailable(false)
        center_avi.visibility = View.VISIBLE
        adapter.setMoreDataLoading(false)
        // The adapter reports which list wants more rows through the from string: empty means the
        // main list, anything else means the other-caste list.
        adapter.setLoadMoreListener(object : Mat_See_Adapter.OnLoadMoreListener {

            override fun onLoadMore(from: String) {
                // Posting to the RecyclerView defers the request to the main looper, so it starts
                // after the adapter's current bind or scroll callback returns instead of inside
                // it.
                match_list.post {
                    // A non-empty from only loads the other-caste list when
                    // Mat_See_all_List.load_other is "1"; otherwise the callback does nothing.
                    if (from == "")
                        load_more()
                    else
                        if (Mat_See_all_List.load_other.equals("1"))
                            load_more_othercaste(requireActivity())
                }
            }
        })

        match_list.setHasFixedSize(true)
        match_list.layoutManager = LinearLayoutManager(activity)
        match_list.adapter = adapter

        swipe_layout.isRefreshing = false

        // A refresh restarts from scratch: sort_id and the other-caste offset go back to their
        // defaults and the load-more string goes back to "", so the next load-more is routed to
        // the main list by the check in onLoadMore.
        swipe_layout.setOnRefreshListener {
            if (Mat_Utils.isNetworkAvailable(requireActivity())) {
                sort_id = ""
                othercasteArrySizesee = 0
                adapter.setLoadMoreString("")
                adapter.setMoreDataLoading(false)
                first_load(requireActivity())
            } else {
                // Offline, the pull-to-refresh spinner has to be stopped by hand, because no
                // request will finish and stop it.
                swipe_layout.isRefreshing = false
                Toasty.normal(
                    requireActivity(),
                    R.string.internet_toast, Toast.LENGTH_SHORT
                ).show()
            }
        }


        // Retry performs the same reset and first load as a swipe refresh. Offline it only shows
        // the toast; setting isRefreshing false there is harmless when no refresh is running.
        retry.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireActivity())) {
                sort_id = ""
                othercasteArrySizesee = 0
                adapter.setLoadMoreString("")
                adapter.setMoreDataLoading(false)
                first_load(requireActivity())
            } else {
                swipe_layout.isRefreshing = false
                Toasty.normal(
                    requireActivity(),
                    R.string.internet_toast, Toast.LENGTH_SHORT
                ).show()
            }
        }
        // The filter button is only reachable for type_id "10" (see above). It opens Mat_Filter
        // with the extra via set to "otherFilterTable" and needs a network connection.
        filter.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireActivity())) {
                val intent = Intent(requireActivity(), Mat_Filter::class.java)
                intent.putExtra("via", "otherFilterTable")
                startActivity(intent)
            }else
            {
                Toasty.normal(
                    requireActivity(),
                    R.string.internet_toast, Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Sorting shows a blocking progress dialog, builds the bottom sheet and hands the sheet,
        // its line_added container and this fragment to SortListCallback, which handles the
        // response.
        sorting.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireActivity())) {
                // The cast to Activity relies on requireContext() returning the hosting activity.
                Mat_Utils.showProgressDialog(requireContext() as Activity, resources.getString(R.string.loading), false)
                val mBottomSheetDialog = BottomSheetDialog(requireActivity())
                val sheetView = layoutInflater.inflate(R.layout.mat_bottom_sheet_dialog, null)
                val line_added = sheetView.findViewById<LinearLayout>(R.id.line_added)
                val cancel = sheetView.findViewById<ImageView>(R.id.close)
                mBottomSheetDialog.setContentView(sheetView)

                cancel.setOnClickListener { mBottomSheetDialog.dismiss() }

                // The sort list comes from retrofit_master, not serverInstance like the profile
                // requests; the !! throws NullPointerException if that instance has not been
                // created.
                val retrofit_master = Mat_ServerInstance.retrofit_master!!
                val get_see_all_list = retrofit_master.create(Get_Details_Api::class.java)

                // The sort request carries only the action key, with no user or tab parameters.
                val hashmap = HashMap<String, String>()
                hashmap["action"] = "sort_list"
                (get_see_all_list.getSortlist(16, Mat_Utils.lang_code, hashmap) as Call<List<Mat_Get_Sortlist_Master?>?>).enqueue(SortListCallback(this@Mat_See_profile, line_added, mBottomSheetDialog))
            }else
            {
                Toasty.normal(
                    requireActivity(),
                    R.string.internet_toast, Toast.LENGTH_SHORT
                ).show()
            }

        }
    }

    /**
     * Fetches the next page of the main list. The offset comes from list_params, which reads the
     * list size at call time, so 20 profiles already loaded means IsLimit "20".
     */
    private fun load_more() {
        // The bottom spinner is hidden again in both onResponse and onFailure.
        progressBar.visibility = View.VISIBLE
        val hashmap = HashMap<String, String>()
        val retrofit = Mat_ServerInstance.serverInstance!!
        val get_see_all_list = retrofit.create(Get_Details_Api::class.java)
        (get_see_all_list.getFilter_Profile(
            16, Mat_Utils.lang_code,
            sp.getString(requireActivity(), "v_code"),
            Mat_Utils.getOtherAppContentFromMetaData(requireActivity()),
            list_params(hashmap, requireActivity())
        ) as Call<Any>).enqueue(object : Callback<Any> {
            // A null or empty body adds nothing and only hides the spinner.
            override fun onResponse(call: Call<Any>, response: retrofit2.Response<Any>) {
                if (!(response.body() as List<*>?).isNullOrEmpty()) {
                    // Only the first element's status is checked, and it decides for the whole
                    // page: on "success" every element of the body is appended to the shared list.
                    if ((response.body() as List<Mat_Get_Filter_Profiles>)[0].status.equals("success")) {
                        get_see_profiles.addAll(response.body() as List<Mat_Get_Filter_Profiles>)
                        // Clearing the loading flag lets the adapter ask for another page.
                        adapter.setMoreDataLoading(false)
                    } else if (Mat_See_all_List.load_other.equals("1")) {
                        println("Response size " + get_see_profiles.size)
                        load_more_othercaste(requireActivity())
                    }
                }

                // Runs after both branches, including an empty body.
                progressBar.visibility = View.GONE
            }

            // A network failure only hides the spinner; the list and the loading flag stay as they
            // were.
            override fun onFailure(call: Call<Any>, t: Throwable) {
                progressBar.visibility = View.GONE
            }
        })
    }

    /**
     * Both flags are checked on every resume, including the first one after onCreateView, which is
     * why onCreateView empties profile_reload_one before loading.
     */
    override fun onResume() {
        super.onResume()
        if (sp.getString(requireActivity(), "profile_reload_one") != null) {

            // Only the exact value "yes" triggers a reload; null and any other value leave the
            // list as it is.
            if (sp.getString(requireActivity(), "profile_reload_one")==("yes")) {
                // The flag is cleared before loading, so a later resume does not reload again
                // unless it is set to "yes" once more.
                sp.putString(requireActivity(), "profile_reload_one", "")
                // Load-more is turned off before the reload, as in insilation, so the old list
                // cannot ask for a page while it is being replaced.
                adapter.setMoreDataAvailable(false)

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
        // A pay_interest value of "yes" runs the adapter's static interest action once and then
        // clears the flag so it does not run again on the next resume.
        if (sp.getString(requireActivity(), "pay_interest")==("yes")) {
            Mat_See_Adapter.interest()
            sp.putString(requireActivity(), "pay_interest", "")
        }
    }

    /**
     * All state here is shared by every instance of the fragment and outlives any single view; the
     * most recent onCreateView decides which views and adapter the functions below update.
     */
    companion object {

        lateinit var match_list: RecyclerView
        lateinit var filter: LinearLayout
        lateinit var sorting: LinearLayout
        lateinit var line_fil_short: LinearLayout
        lateinit var no_data_found: LinearLayout
        lateinit var resend: TextView
        lateinit var resend_img: ImageView
        lateinit var retry: CardView
        lateinit var progressBar: LottieAnimationView
        lateinit var center_avi: LottieAnimationView
        lateinit var txt_code: TextView
        /**
         * Offset of the other-caste list, sent as IsLimit by other_caste_params. first_load,
         * refresh and retry reset it to 0.
         */
        var othercasteArrySizesee = 0
        lateinit var adapter: Mat_See_Adapter
        /**
         * The list both the adapter and the request builders work on; list_params takes its size
         * as the main-list offset, so clearing it resets paging.
         */
        var get_see_profiles: MutableList<Mat_Get_Filter_Profiles> = ArrayList()
        /**
         * Sent as sort_list with every profile request; an empty string is sent until something
         * assigns a sort id, and refresh and retry put it back to "".
         */
        var sort_id: String = ""
        lateinit var swipe_layout: SwipeRefreshLayout
        lateinit var sp: Mat_SharedPreference
        /**
         * Written by newInstance, so it holds the position given to the most recent call.
         */
        var main_pos: Int = 0

        /**
         * Builds a fragment for one tab. The tab id is written to shared preferences rather than
         * kept per instance, so list_params and insilation use whichever value was stored last.
         */
        fun newInstance(type_id: String?, main_position: Int,context: Context): Mat_See_profile {
            val see_profile = Mat_See_profile()
            val sp = Mat_SharedPreference()
            // The !! throws NullPointerException on a null type_id before anything is stored.
            sp.putString(context,"type_id",type_id!!)
            main_pos = main_position
            val args = Bundle()
            // The argument is read back from shared preferences right after being written, so it
            // equals type_id.
            args.putString("type_id",sp.getString(context,"type_id") )
            args.putInt("main_pos", main_pos)

            see_profile.arguments = args
            return see_profile
        }

        /**
         * Loads the first page for the current tab and sort. The list is cleared before list_params
         * runs, so IsLimit is always "0" here.
         */
        fun first_load(CONTEXT: Context) {
            // The centre spinner covers the whole first load.
            center_avi.visibility = View.VISIBLE
            // Rows are detached from the RecyclerView at once, before the list they were bound
            // from is cleared.
            match_list.removeAllViewsInLayout()
            line_fil_short.visibility = View.GONE
            // Clearing must happen before the request map is built, because list_params takes the offset
            // from the list size.
            get_see_profiles.clear()
            // Resetting the other-caste offset here means any reload starts the second list from 0
            // as well.
            othercasteArrySizesee = 0
            val hashmap = HashMap<String, String>()
            val retrofit = Mat_ServerInstance.serverInstance!!
            val get_see_all_list = retrofit.create(Get_Details_Api::class.java)
            (get_see_all_list.getFilter_Profile(
                16, Mat_Utils.lang_code,
                sp.getString(CONTEXT, "v_code"),
                Mat_Utils.getOtherAppContentFromMetaData(CONTEXT),
                list_params(hashmap, CONTEXT)
            ) as Call<List<Mat_Get_Filter_Profiles?>?>).enqueue(FirstLoadCallback(CONTEXT))
        }

        /**
         * Fills the given map with the main-list request and returns that same map. Partner
         * filters are added only for the partner tab; every other call sends just the six basic
         * keys.
         */
        fun list_params(hashmap: HashMap<String, String>, CONTEXT: Context): HashMap<String, String> {

            hashmap["action"] = "GetListView"
            hashmap["user_id"] = "" + sp.getString(CONTEXT, "user_id")
            // Offset is the number of profiles already held; 25 loaded rows means IsLimit "25",
            // and after first_load it is "0".
            hashmap["IsLimit"] = get_see_profiles.size.toString()
            hashmap["fragment_position"] = sp.getString(CONTEXT, "type_id").toString()
            // The !! throws NullPointerException when no token is stored, so no request is built
            // without one.
            hashmap["fcm_id"] = sp.getString(CONTEXT, "token")!!
            hashmap["sort_list"] = sort_id

            // Partner preference filters, read from the local database
            if (Mat_Match_List_New.get_fragments.isNotEmpty()) {
                // Partner filters need all three: at least one entry in
                // Mat_Match_List_New.get_fragments, ispartner "1" on its first entry, and a stored
                // type_id of "12".
                if (Mat_Match_List_New.get_fragments[0].ispartner != null && Mat_Match_List_New.get_fragments[0].ispartner == "1"&& sp.getString(CONTEXT, "type_id")=="12") {
                    // Mode 0 is Context.MODE_PRIVATE; the database is opened again on every call.
                    val database = CONTEXT.openOrCreateDatabase("matrimony", 0, null)
                    val cursor = database.rawQuery("select * from partnerTable where ID=?", arrayOf("" + sp.getString(CONTEXT, "user_id")))
                    // On an empty result moveToFirst returns false, and the count check below
                    // keeps the column reads from running.
                    cursor.moveToFirst()
                    // Without a partnerTable row for this user the map keeps only the basic keys;
                    // the cursor is still closed at the end of the block.
                    if (cursor.count != 0) {

                        val cursor1 = database.rawQuery("select * from profile where userid=?", arrayOf("" + sp.getString(CONTEXT, "user_id")))
                        if (cursor1.count != 0) {
                            cursor1.moveToFirst()

                            // The dosham filters are added only when the user's profile row has
                            // religion_id "1"; with no profile row they are skipped, but the
                            // filters below still run because they read the partner cursor.
                            if (cursor1.getString(cursor1.getColumnIndexOrThrow("religion_id")) == "1") {

                                // Each filter follows one order: a name containing the wildcard
                                // label sends remove_array("[0]"), otherwise an id containing "["
                                // goes through remove_array, a plain id is sent unchanged, and a
                                // null id sends "". For example, having_dosham_id "[1, 2]" takes
                                // the second branch.
                                if (cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_name")) != null && cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_name")).contains("Doesn`t Matter")
                                ) {
                                    hashmap["secondary[having_dosham]"] = remove_array("[0]")
                                } else if (cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_id")) != null && cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_id")).contains("[")) {
                                    hashmap["secondary[having_dosham]"] = remove_array(cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_id")))
                                } else if (cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_id")) != null) {
                                    hashmap["secondary[having_dosham]"] = cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_id"))
                                } else {
                                    hashmap["secondary[having_dosham]"] = ""
                                }
                                // The dosham key is added only when having_dosham_id contains "2";
                                // for "[1]" the key secondary[dosham] is left out of the map
                                // entirely rather than sent empty.
                                if (cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_id")) != null && (cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_id")).contains("2") || cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_id")).contains(" 2"))) {
                                    if (cursor.getString(cursor.getColumnIndexOrThrow("dosham_name")) != null && cursor.getString(cursor.getColumnIndexOrThrow("dosham_name")).contains("Any")) {
                                        hashmap["secondary[dosham]"] = remove_array("[0]")
                                    } else if (cursor.getString(cursor.getColumnIndexOrThrow("dosham_id")) != null && cursor.getString(cursor.getColumnIndexOrThrow("dosham_id")).contains("[")) {
                                        hashmap["secondary[dosham]"] = remove_array(cursor.getString(cursor.getColumnIndexOrThrow("dosham_id")))
                                    } else if (cursor.getString(cursor.getColumnIndexOrThrow("dosham_id")) != null) {
                                        hashmap["secondary[dosham]"] = cursor.getString(cursor.getColumnIndexOrThrow("dosham_id"))
                                    } else {
                                        hashmap["secondary[dosham]"] = ""
                                    }
                                }
                            }
                        }

                        // cursor1 is closed whether or not it had a row.
                        cursor1.close()

                        // Marital status is the only filter under the primary prefix and, like
                        // having_dosham, uses "Doesn`t Matter" instead of "Any" as its wildcard.
                        if (cursor.getString(cursor.getColumnIndexOrThrow("marital_status_name")) != null && cursor.getString(cursor.getColumnIndexOrThrow("marital_status_name")).contains("Doesn`t Matter")
                        ) {
                            hashmap["primary[marital_status]"] = remove_array("[0]")
                        } else if (cursor.getString(cursor.getColumnIndexOrThrow("marital_status_id")) != null && cursor.getString(cursor.getColumnIndexOrThrow("marital_status_id")).contains("[")) {
                            hashmap["primary[marital_status]"] = remove_array(cursor.getString(cursor.getColumnIndexOrThrow("marital_status_id")))
                        } else if (cursor.getString(cursor.getColumnIndexOrThrow("marital_status_id")) != null) {
                            hashmap["primary[marital_status]"] = cursor.getString(cursor.getColumnIndexOrThrow("marital_status_id"))
                        } else {
                            hashmap["primary[marital_status]"] = ""
                        }

                        if (cursor.getString(cursor.getColumnIndexOrThrow("qualification_grouping_name")) != null && cursor.getString(cursor.getColumnIndexOrThrow("qualification_grouping_name")).contains("Any")
                        ) {
                            hashmap["secondary[qualification_grouping]"] = remove_array("[0]")
                        } else if (cursor.getString(cursor.getColumnIndexOrThrow("qualification_grouping_id")) != null && cursor.getString(cursor.getColumnIndexOrThrow("qualification_grouping_id")).contains("[")) {
                            hashmap["secondary[qualification_grouping]"] = remove_array(cursor.getString(cursor.getColumnIndexOrThrow("qualification_grouping_id")))
                        } else if (cursor.getString(cursor.getColumnIndexOrThrow("qualification_grouping_id")) != null) {
                            hashmap["secondary[qualification_grouping]"] = cursor.getString(cursor.getColumnIndexOrThrow("qualification_grouping_id"))
                        } else {
                            hashmap["secondary[qualification_grouping]"] = ""
                        }

                        if (cursor.getString(cursor.getColumnIndexOrThrow("employed_in_name")) != null && cursor.getString(cursor.getColumnIndexOrThrow("employed_in_name")).contains("Any")
                        ) {
                            hashmap["secondary[employed_in]"] = remove_array("[0]")
                        } else if (cursor.getString(cursor.getColumnIndexOrThrow("employed_in_id")) != null && cursor.getString(cursor.getColumnIndexOrThrow("employed_in_id")).contains("[")) {
                            hashmap["secondary[employed_in]"] = remove_array(cursor.getString(cursor.getColumnIndexOrThrow("employed_in_id")))
                        } else if (cursor.getString(cursor.getColumnIndexOrThrow("employed_in_id")) != null) {
                            hashmap["secondary[employed_in]"] = cursor.getString(cursor.getColumnIndexOrThrow("employed_in_id"))
                        } else {
                            hashmap["secondary[employed_in]"] = ""
                        }

                        // Country follows the same order; its name column is read again below to
                        // decide whether state and district are sent.
                        if (cursor.getString(cursor.getColumnIndexOrThrow("country_name")) != null && cursor.getString(cursor.getColumnIndexOrThrow("country_name")).contains("Any")
                        ) {
                            hashmap["secondary[country]"] = remove_array("[0]")
                        } else if (cursor.getString(cursor.getColumnIndexOrThrow("country_id")) != null && cursor.getString(cursor.getColumnIndexOrThrow("country_id")).contains("[")) {
                            hashmap["secondary[country]"] = remove_array(cursor.getString(cursor.getColumnIndexOrThrow("country_id")))
                        } else if (cursor.getString(cursor.getColumnIndexOrThrow("country_id")) != null) {
                            hashmap["secondary[country]"] = cursor.getString(cursor.getColumnIndexOrThrow("country_id"))
                        } else {
                            hashmap["secondary[country]"] = ""
                        }

                        // State and district filters only apply when the country is India, empty or "Any"
                        if (cursor.getString(cursor.getColumnIndexOrThrow("country_name")) != null && cursor.getString(cursor.getColumnIndexOrThrow("country_name")).contains("India") || cursor.getString(cursor.getColumnIndexOrThrow("country_name")) != null && cursor.getString(cursor.getColumnIndexOrThrow("country_name")).contains(" India") || cursor.getString(cursor.getColumnIndexOrThrow("country_name")) != null && cursor.getString(cursor.getColumnIndexOrThrow("country_name")).contains(" \u0b87\u0ba8\u0bcd\u0ba4\u0bbf\u0baf\u0bbe") || cursor.getString(cursor.getColumnIndexOrThrow("country_name")) != null && cursor.getString(cursor.getColumnIndexOrThrow("country_name")).contains("\u0b87\u0ba8\u0bcd\u0ba4\u0bbf\u0baf\u0bbe") ||
                            cursor.getString(cursor.getColumnIndexOrThrow("country_name")) == "" || cursor.getString(cursor.getColumnIndexOrThrow("country_name")) == "Any") {
                            // A null country_name matches none of the tests above, so state and
                            // district keys are left out of the map, not sent as empty strings.
                            if (cursor.getString(cursor.getColumnIndexOrThrow("state_name")) != null && cursor.getString(cursor.getColumnIndexOrThrow("state_name")).contains("Any")
                            ) {
                                hashmap["secondary[state]"] = remove_array("[0]")
                            } else if (cursor.getString(cursor.getColumnIndexOrThrow("state_id")) != null && cursor.getString(cursor.getColumnIndexOrThrow("state_id")).contains("[")) {
                                hashmap["secondary[state]"] = remove_array(cursor.getString(cursor.getColumnIndexOrThrow("state_id")))
                            } else if (cursor.getString(cursor.getColumnIndexOrThrow("state_id")) != null) {
                                hashmap["secondary[state]"] = cursor.getString(cursor.getColumnIndexOrThrow("state_id"))
                            } else {
                                hashmap["secondary[state]"] = ""
                            }

                            // District is checked independently of state, so a state of "Any" can
                            // still be sent with specific district ids.
                            if (cursor.getString(cursor.getColumnIndexOrThrow("district_name")) != null && cursor.getString(cursor.getColumnIndexOrThrow("district_name")).contains("Any")
                            ) {
                                hashmap["secondary[district]"] = remove_array("[0]")
                            } else if (cursor.getString(cursor.getColumnIndexOrThrow("district_id")) != null && cursor.getString(cursor.getColumnIndexOrThrow("district_id")).contains("[")) {
                                hashmap["secondary[district]"] = remove_array(cursor.getString(cursor.getColumnIndexOrThrow("district_id")))
                            } else if (cursor.getString(cursor.getColumnIndexOrThrow("district_id")) != null) {
                                hashmap["secondary[district]"] = cursor.getString(cursor.getColumnIndexOrThrow("district_id"))
                            } else {
                                hashmap["secondary[district]"] = ""
                            }
                        }
                    }
                    // The partner cursor is closed only inside this branch, after all its columns
                    // have been read.
                    cursor.close()
                }
            }
            // The caller passes this map straight into getFilter_Profile.
            return hashmap
        }

        /**
         * Fetches the other-caste list with other_caste_params's parameters. A non-success status adds
         * nothing and only hides the bottom spinner.
         */
        fun load_more_othercaste(CONTEXT: Context) {
            // Same request as load_more but for the second list; its response is handled by
            // LoadMoreOthercasteCallback.
            progressBar.visibility = View.VISIBLE
            // A new map is built for every call, so no keys carry over from an earlier request.
            val hashmap = HashMap<String, String>()
            val retrofit = Mat_ServerInstance.serverInstance!!
            val get_see_all_list = retrofit.create(Get_Details_Api::class.java)

            (get_see_all_list.getFilter_Profile(
                16,
                Mat_Utils.lang_code,
                sp.getString(CONTEXT, "v_code"),
                Mat_Utils.getOtherAppContentFromMetaData(CONTEXT),
                other_caste_params(hashmap, CONTEXT)
            ) as Call<List<Mat_Get_Filter_Profiles?>?>).enqueue(LoadMoreOthercasteCallback())
        }

        /**
         * Same request as list_params, with the other-caste offset in IsLimit and a different
         * fragment_position.
         */
        fun other_caste_params(hashmap: HashMap<String, String>, CONTEXT: Context): HashMap<String, String> {

            // other caste List
            hashmap["action"] = "GetListView"
            hashmap["user_id"] = "" + sp.getString(CONTEXT, "user_id")
            // The other-caste list has its own offset, separate from the size of get_see_profiles.
            hashmap["IsLimit"] = othercasteArrySizesee.toString()
            // String concatenation appends the digit rather than adding it: a type_id of "12"
            // becomes "121" and "10" becomes "101".
            hashmap["fragment_position"] = sp.getString(CONTEXT, "type_id").toString() + 1
            hashmap["fcm_id"] = sp.getString(CONTEXT, "token")!!
            hashmap["sort_list"] = sort_id

            // The partner filters below must stay the same as those in list_params, so that both lists
            // are narrowed by the same preferences.
            if (Mat_Match_List_New.get_fragments.isNotEmpty()) {
                // The same three conditions as in list_params gate the partner filters, so the
                // other-caste request for tab "12" carries the same partner narrowing.
                if (Mat_Match_List_New.get_fragments[0].ispartner != null && Mat_Match_List_New.get_fragments[0].ispartner == "1"&& sp.getString(CONTEXT, "type_id")=="12") {
                    val database = CONTEXT.openOrCreateDatabase("matrimony", 0, null)
                    val cursor = database.rawQuery("select * from partnerTable where ID=?", arrayOf("" + sp.getString(CONTEXT, "user_id")))
                    cursor.moveToFirst()
                    if (cursor.count != 0) {
                        val cursor1 = database.rawQuery("select * from profile where userid=?", arrayOf("" + sp.getString(CONTEXT, "user_id")))
                        if (cursor1.count != 0) {
                            cursor1.moveToFirst()

                            // As in list_params, dosham filters depend on religion_id "1" in the
                            // profile row.
                            if (cursor1.getString(cursor1.getColumnIndexOrThrow("religion_id")) == "1") {

                                if (cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_name")) != null && cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_name")).contains("Doesn`t Matter")
                                ) {
                                    hashmap["secondary[having_dosham]"] = remove_array("[0]")
                                } else if (cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_id")) != null && cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_id")).contains("[")) {
                                    hashmap["secondary[having_dosham]"] = remove_array(cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_id")))
                                } else if (cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_id")) != null) {
                                    hashmap["secondary[having_dosham]"] = cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_id"))
                                } else {
                                    hashmap["secondary[having_dosham]"] = ""
                                }
                                // secondary[dosham] is added only when having_dosham_id contains
                                // "2".
                                if (cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_id")) != null && (cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_id")).contains("2") || cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_id")).contains(" 2"))) {
                                    if (cursor.getString(cursor.getColumnIndexOrThrow("dosham_name")) != null && cursor.getString(cursor.getColumnIndexOrThrow("dosham_name")).contains("Any")) {
                                        hashmap["secondary[dosham]"] = remove_array("[0]")
                                    } else if (cursor.getString(cursor.getColumnIndexOrThrow("dosham_id")) != null && cursor.getString(cursor.getColumnIndexOrThrow("dosham_id")).contains("[")) {
                                        hashmap["secondary[dosham]"] = remove_array(cursor.getString(cursor.getColumnIndexOrThrow("dosham_id")))
                                    } else if (cursor.getString(cursor.getColumnIndexOrThrow("dosham_id")) != null) {
                                        hashmap["secondary[dosham]"] = cursor.getString(cursor.getColumnIndexOrThrow("dosham_id"))
                                    } else {
                                        hashmap["secondary[dosham]"] = ""
                                    }
                                }
                            }
                        }

                        // Closed in both cases, whether or not the profile row existed.
                        cursor1.close()

                        if (cursor.getString(cursor.getColumnIndexOrThrow("marital_status_name")) != null && cursor.getString(cursor.getColumnIndexOrThrow("marital_status_name")).contains("Doesn`t Matter")
                        ) {
                            hashmap["primary[marital_status]"] = remove_array("[0]")
                        } else if (cursor.getString(cursor.getColumnIndexOrThrow("marital_status_id")) != null && cursor.getString(cursor.getColumnIndexOrThrow("marital_status_id")).contains("[")) {
                            hashmap["primary[marital_status]"] = remove_array(cursor.getString(cursor.getColumnIndexOrThrow("marital_status_id")))
                        } else if (cursor.getString(cursor.getColumnIndexOrThrow("marital_status_id")) != null) {
                            hashmap["primary[marital_status]"] = cursor.getString(cursor.getColumnIndexOrThrow("marital_status_id"))
                        } else {
                            hashmap["primary[marital_status]"] = ""
                        }

                        if (cursor.getString(cursor.getColumnIndexOrThrow("qualification_grouping_name")) != null && cursor.getString(cursor.getColumnIndexOrThrow("qualification_grouping_name")).contains("Any")
                        ) {
                            hashmap["secondary[qualification_grouping]"] = remove_array("[0]")
                        } else if (cursor.getString(cursor.getColumnIndexOrThrow("qualification_grouping_id")) != null && cursor.getString(cursor.getColumnIndexOrThrow("qualification_grouping_id")).contains("[")) {
                            hashmap["secondary[qualification_grouping]"] = remove_array(cursor.getString(cursor.getColumnIndexOrThrow("qualification_grouping_id")))
                        } else if (cursor.getString(cursor.getColumnIndexOrThrow("qualification_grouping_id")) != null) {
                            hashmap["secondary[qualification_grouping]"] = cursor.getString(cursor.getColumnIndexOrThrow("qualification_grouping_id"))
                        } else {
                            hashmap["secondary[qualification_grouping]"] = ""
                        }

                        if (cursor.getString(cursor.getColumnIndexOrThrow("employed_in_name")) != null && cursor.getString(cursor.getColumnIndexOrThrow("employed_in_name")).contains("Any")
                        ) {
                            hashmap["secondary[employed_in]"] = remove_array("[0]")
                        } else if (cursor.getString(cursor.getColumnIndexOrThrow("employed_in_id")) != null && cursor.getString(cursor.getColumnIndexOrThrow("employed_in_id")).contains("[")) {
                            hashmap["secondary[employed_in]"] = remove_array(cursor.getString(cursor.getColumnIndexOrThrow("employed_in_id")))
                        } else if (cursor.getString(cursor.getColumnIndexOrThrow("employed_in_id")) != null) {
                            hashmap["secondary[employed_in]"] = cursor.getString(cursor.getColumnIndexOrThrow("employed_in_id"))
                        } else {
                            hashmap["secondary[employed_in]"] = ""
                        }

                        // Same wildcard, bracket, plain and null order as the other filters.
                        if (cursor.getString(cursor.getColumnIndexOrThrow("country_name")) != null && cursor.getString(cursor.getColumnIndexOrThrow("country_name")).contains("Any")
                        ) {
                            hashmap["secondary[country]"] = remove_array("[0]")
                        } else if (cursor.getString(cursor.getColumnIndexOrThrow("country_id")) != null && cursor.getString(cursor.getColumnIndexOrThrow("country_id")).contains("[")) {
                            hashmap["secondary[country]"] = remove_array(cursor.getString(cursor.getColumnIndexOrThrow("country_id")))
                        } else if (cursor.getString(cursor.getColumnIndexOrThrow("country_id")) != null) {
                            hashmap["secondary[country]"] = cursor.getString(cursor.getColumnIndexOrThrow("country_id"))
                        } else {
                            hashmap["secondary[country]"] = ""
                        }

                        // State and district filters only apply when the country is India, empty or "Any"
                        if (cursor.getString(cursor.getColumnIndexOrThrow("country_name")) != null && cursor.getString(cursor.getColumnIndexOrThrow("country_name")).contains("India") || cursor.getString(cursor.getColumnIndexOrThrow("country_name")) != null && cursor.getString(cursor.getColumnIndexOrThrow("country_name")).contains(" India") || cursor.getString(cursor.getColumnIndexOrThrow("country_name")) != null && cursor.getString(cursor.getColumnIndexOrThrow("country_name")).contains(" \u0b87\u0ba8\u0bcd\u0ba4\u0bbf\u0baf\u0bbe") || cursor.getString(cursor.getColumnIndexOrThrow("country_name")) != null && cursor.getString(cursor.getColumnIndexOrThrow("country_name")).contains("\u0b87\u0ba8\u0bcd\u0ba4\u0bbf\u0baf\u0bbe") ||
                            cursor.getString(cursor.getColumnIndexOrThrow("country_name")) == "" || cursor.getString(cursor.getColumnIndexOrThrow("country_name")) == "Any") {
                            // Reached only for the country names listed in the condition above, an
                            // empty name or exactly "Any"; a null name skips both keys.
                            if (cursor.getString(cursor.getColumnIndexOrThrow("state_name")) != null && cursor.getString(cursor.getColumnIndexOrThrow("state_name")).contains("Any")
                            ) {
                                hashmap["secondary[state]"] = remove_array("[0]")
                            } else if (cursor.getString(cursor.getColumnIndexOrThrow("state_id")) != null && cursor.getString(cursor.getColumnIndexOrThrow("state_id")).contains("[")) {
                                hashmap["secondary[state]"] = remove_array(cursor.getString(cursor.getColumnIndexOrThrow("state_id")))
                            } else if (cursor.getString(cursor.getColumnIndexOrThrow("state_id")) != null) {
                                hashmap["secondary[state]"] = cursor.getString(cursor.getColumnIndexOrThrow("state_id"))
                            } else {
                                hashmap["secondary[state]"] = ""
                            }

                            if (cursor.getString(cursor.getColumnIndexOrThrow("district_name")) != null && cursor.getString(cursor.getColumnIndexOrThrow("district_name")).contains("Any")
                            ) {
                                hashmap["secondary[district]"] = remove_array("[0]")
                            } else if (cursor.getString(cursor.getColumnIndexOrThrow("district_id")) != null && cursor.getString(cursor.getColumnIndexOrThrow("district_id")).contains("[")) {
                                hashmap["secondary[district]"] = remove_array(cursor.getString(cursor.getColumnIndexOrThrow("district_id")))
                            } else if (cursor.getString(cursor.getColumnIndexOrThrow("district_id")) != null) {
                                hashmap["secondary[district]"] = cursor.getString(cursor.getColumnIndexOrThrow("district_id"))
                            } else {
                                hashmap["secondary[district]"] = ""
                            }
                        }
                    }
                    // Closed after every column read, inside the partner branch only.
                    cursor.close()
                }
            }
            // Returns the map it was given, now filled for the other-caste request.
            return hashmap
        }
    }
}

/*
 * Shows a paged list of match profiles for one tab, with pull-to-refresh, a retry panel, a sort
 * bottom sheet and, for type "10", a filter button. State sits in the companion object, so all
 * instances and outside callers of first_load or load_more_othercaste share the same views,
 * adapter, list, type_id and sort_id. onCreateView sets sp and type_id, insilation binds views and
 * listeners, and only then may first_load run, since it reads lateinit views. Further pages come
 * through the adapter's load-more callback, and both request builders can add partner filters read
 * from a local SQLite database.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

import brinoria.matrimony_lib.Activity.Mat_Filter
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.Model.Mat_Get_Sortlist_Master
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.adapter.Mat_Anto_Adapter

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import toasty.Toasty

/**
 * One screen per tab, chosen by the "type_id" argument that newInstance puts in the bundle. The
 * bound views live in the companion object, so only the instance whose insilation ran last has its
 * views referenced there, and every list update lands on that view.
 */
class Mat_Anto_profile : Fragment() {

    /**
     * Root view inflated in onCreateView and held per instance. insilation looks up every child
     * view from it, so it has to be assigned before insilation runs.
     */
    private lateinit var step_view: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Mat_Utils.local_lang(requireActivity())
        step_view = inflater.inflate(R.layout.mat_match_profile, container, false)
        // sp is a companion field that first_load, load_more and both parameter builders
        // dereference with sp!!. Assigning it here, ahead of insilation and first_load, makes sure
        // it exists before any request is built.
        sp = Mat_SharedPreference()
        // A later tab of this class overwrites the shared type_id in newInstance, so each view
        // takes its own from its arguments.
        type_id = requireArguments().getString("type_id")
        // insilation reads type_id to decide whether the filter button shows, so type_id has to be
        // set from the arguments first.
        insilation()
        // Offline, no request is made. The panel shows the offline message and icon with retry
        // visible, and the list stays INVISIBLE as insilation left it. Retry or pull-to-refresh
        // loads the first page once a network is back.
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
     * Binds all companion view fields from step_view, empties the shared list, builds a fresh
     * adapter over it and wires the refresh, retry, filter and sort handlers. Every view field
     * here is written on the companion, so running this for a newer instance repoints first_load
     * and the pagers at that instance's views.
     */
    fun insilation() {
        sorting = step_view.findViewById(R.id.sorting)
        filter = step_view.findViewById(R.id.filter)
        txt_code = step_view.findViewById(R.id.txt_code)
        // Only type "10" shows the filter button and txt_code. A null or any other type hides both
        // with GONE.
        if (type_id != null && type_id == "10") {
            //other caste list
            filter.visibility = View.VISIBLE
            txt_code.visibility = View.VISIBLE
        } else {
            filter.visibility = View.GONE
            txt_code.visibility = View.GONE
        }
        line_fil_short = step_view.findViewById(R.id.line_bottom)
        no_data_found = step_view.findViewById(R.id.no_data_found)
        resend = step_view.findViewById(R.id.resend)
        resend_img = step_view.findViewById(R.id.resend_img)
        retry = step_view.findViewById(R.id.retry)
        swipe_layout = step_view.findViewById(R.id.refreshLayout)
        progressBar = step_view.findViewById(R.id.avi)
        center_avi = step_view.findViewById(R.id.center_avi)
        // The footer animation stays hidden until load_more or load_more_othercaste is running.
        progressBar.visibility = View.GONE
        match_list = step_view.findViewById(R.id.match_list)
        // The list is kept INVISIBLE until first_load gets at least one profile row. On empty or
        // failed results it stays hidden behind the no_data_found panel.
        match_list.visibility = View.INVISIBLE

        // Clearing before the adapter is built means a new view never starts with rows left in the
        // shared list by an earlier instance. The adapter is built over this list, and first_load
        // and the pagers change the list and then notify the adapter.
        get_anto_profiles.clear()
        adapter = Mat_Anto_Adapter(requireActivity(), get_anto_profiles)
        // Paging is off until a first page arrives. getupdate turns it on when that page has 10 or
        // more rows.
        adapter.setMoreDataAvailable(false)
        center_avi.visibility = View.VISIBLE
        adapter.setMoreDataLoading(false)

        // The adapter calls onLoadMore with a string. Only an empty string starts load_more, and
        // any other value is ignored. Posting to the RecyclerView runs load_more after the current
        // scroll or layout pass instead of inside it. Paging here always goes through load_more
        // with list_params, including for type "10".
        adapter.setLoadMoreListener(object : Mat_Anto_Adapter.OnLoadMoreListener {
            override fun onLoadMore(value: String) {
                match_list!!.post {
                    if (value == "") {
                        load_more()
                    }
                }
            }
        })
        match_list.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(activity)
        match_list.layoutManager = layoutManager
        match_list.adapter = adapter


        swipe_layout.isRefreshing = false

        // Pull-to-refresh drops the in-memory sort and resets the other-caste offset and the
        // adapter's load-more state, then reloads the first page. The stored profile_sort_id
        // preference is left as is, so opening the sort sheet later sets sort_id from it again.
        swipe_layout.setOnRefreshListener {
            if (Mat_Utils.isNetworkAvailable(requireActivity())) {
                sort_id = ""
                othercasteArrySizesee = 0
                adapter.setLoadMoreString("")
                adapter.setMoreDataLoading(false)

                first_load(requireActivity())
            } else {
                swipe_layout.isRefreshing = false
                Toasty.normal(requireActivity(), R.string.internet_toast, 0).show()
            }
        }

        // Retry resets the same state as pull-to-refresh and reloads the first page. When offline,
        // it clears the refresh indicator and shows a toast instead.
        retry.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireActivity())) {
                sort_id = ""
                othercasteArrySizesee = 0
                adapter.setLoadMoreString("")
                adapter.setMoreDataLoading(false)

                first_load(requireActivity())
            } else {
                swipe_layout.isRefreshing = false
                Toasty.normal(requireActivity(), R.string.internet_toast, 0).show()
            }
        }
        // Opens Mat_Filter with via "otherFilterTable" only when online. This screen reloads on
        // return only if profile_reload_one reads "yes" in onResume.
        filter.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireActivity())) {
                val mIntent: Intent = Intent(requireActivity(), Mat_Filter::class.java)
                mIntent.putExtra("via", "otherFilterTable")
                startActivity(mIntent)
            } else {
                Toasty.normal(requireActivity(), R.string.internet_toast, 0).show()
            }
        }

        // Each tap shows a progress dialog, fetches the sort options and builds a new bottom sheet
        // with one radio row per option. The sheet is shown only for a 2xx reply. On any other
        // code or a failure it is never shown, and the dialog is hidden after 1500 ms.
        sorting.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireActivity())) {
                Mat_Utils.showProgressDialog(requireContext() as Activity, resources.getString(R.string.loading), false)
                val mBottomSheetDialog = BottomSheetDialog(requireActivity())
                // A new sheet layout is inflated on every tap, so rows from an earlier tap are not
                // carried over.
                val bottom_sheet = layoutInflater.inflate(R.layout.mat_bottom_sheet_dialog, null)
                val close = bottom_sheet.findViewById<ImageView>(R.id.close)

                val line_added = bottom_sheet.findViewById<LinearLayout>(R.id.line_added)

                mBottomSheetDialog.setContentView(bottom_sheet)
                close.setOnClickListener { mBottomSheetDialog.dismiss() }

                // Sort options come from the master Retrofit instance, unlike profile pages, which
                // use getServerInstance. The request carries only action "sort_list".
                var sort_listAPI = Mat_ServerInstance.getRetrofit_master()!!.create(Get_Details_Api::class.java)
                var hashSort = HashMap<String, String>()
                hashSort.put("action", "sort_list")
                sort_listAPI.getSortlist(16, Mat_Utils.getLang_code(), hashSort).enqueue(object : Callback<List<Mat_Get_Sortlist_Master>> {
                    override fun onResponse(call: Call<List<Mat_Get_Sortlist_Master>>, response: Response<List<Mat_Get_Sortlist_Master>>) {
                        when (response.code()) {
                            in 200..299 -> {
                                // The sheet is shown before its rows are added. The rows appear as
                                // the loop adds them to line_added.
                                mBottomSheetDialog.show()

                                // The last sort chosen, stored as a string, is compared with each
                                // option id to pre-check its radio.
                                var profile_sort_id = Mat_SharedPreference().getString(requireActivity(), "profile_sort_id")

                                // The body is the sort_list rows: the id is sent back as the
                                // sort, display is the label.
                                val table_list = response.body()!!
                                // Each option becomes a horizontal row: a vertical box holding the
                                // label, then a radio button. Each radio has its own parent row
                                // and no RadioGroup, so checking one does not uncheck another. The
                                // sheet is dismissed after any valid click instead.
                                for (i in 0 until table_list.size) {
                                    val sort_data = table_list[i]
                                    // The id must be a numeric string, because toInt on anything
                                    // else throws inside onResponse. It is compared back as
                                    // sorts.toString(), so an id "07" is stored and matched as
                                    // "7".
                                    val sorts = sort_data.id!!.toInt()

                                    val titlename = sort_data.display
                                    val l1 = LinearLayoutCompat(requireActivity())
                                    val lp1 = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                                    l1.gravity = Gravity.CENTER_VERTICAL
                                    // Margin values are pixels, as setMargins takes them, so the
                                    // spacing does not scale with screen density.
                                    lp1.setMargins(24, 10, 24, 5)
                                    l1.orientation = LinearLayoutCompat.HORIZONTAL
                                    l1.layoutParams = lp1

                                    line_added.addView(l1)
                                    val l2 = LinearLayoutCompat(requireActivity())
                                    val lp2 = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                    lp2.setMargins(10, 0, 8, 0)
                                    l2.layoutParams = lp2
                                    l2.orientation = LinearLayoutCompat.VERTICAL

                                    val T2 = TextView(requireActivity())

                                    T2.layoutParams = lp2

                                    T2.text = titlename
                                    T2.gravity = Gravity.CENTER
                                    T2.textSize = 16F

                                    // The typeface is loaded from the asset path that
                                    // Mat_Utils.getFonts returns, once for each option row.
                                    val ty = Mat_Utils.getFonts(requireActivity())
                                    val social = Typeface.createFromAsset(requireActivity().getAssets(), ty.toString())
                                    T2.setTypeface(social)

                                    T2.setMinimumWidth(900)

                                    T2.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                                    T2.setTextColor(resources.getColor(R.color.mat_text_6))


                                    l2.addView(T2)
                                    l1.addView(l2)
                                    val r1 = RadioButton(requireActivity())
                                    // The option matching the saved sort is pre-checked and made
                                    // non-clickable, so it cannot be picked again. Opening the
                                    // sheet also copies that id into sort_id, even if the user
                                    // then closes the sheet without choosing.
                                    if (profile_sort_id == sorts.toString()) {
                                        sort_id = sorts.toString()
                                        r1.isChecked = true
                                        r1.isClickable = false
                                    } else {
                                        r1.isChecked = false
                                    }
                                    // A click needs a network. It stores the id in sort_id before
                                    // reloading, so the new request sends it as sort_list. For
                                    // example, choosing id 3 on a tab other than "10" calls
                                    // first_load with sort_list "3".
                                    r1.setOnClickListener {
                                        if (Mat_Utils.isNetworkAvailable(requireActivity())) {
                                            r1.isChecked = true
                                            sort_id = sorts.toString()
                                            if (type_id != null && type_id == "10") {
                                                // On type "10" the other-caste list is loaded
                                                // instead of the main one. The shared list is
                                                // emptied and the offset reset to 0, so
                                                // load_more_othercaste asks from IsLimit "0" and
                                                // appends to the emptied list.
                                                get_anto_profiles.clear()
                                                othercasteArrySizesee = 0
                                                center_avi.visibility = View.VISIBLE
                                                load_more_othercaste(requireActivity())
                                            } else {
                                                first_load(requireActivity())
                                            }
                                            // Saving after the load has started does not change
                                            // that request, because its parameters were built from
                                            // the in-memory sort_id. The saved value decides which
                                            // radio is pre-checked next time and what sort_id
                                            // becomes when the sheet is reopened.
                                            Mat_SharedPreference().putString(requireActivity(), "profile_sort_id", sort_id)
                                            mBottomSheetDialog.dismiss()
                                        } else {
                                            Toasty.normal(requireActivity(), R.string.internet_toast, 0).show()
                                        }
                                    }

                                    // The radio's view id is the option id itself. The click
                                    // handler uses the captured sorts value, not this id.
                                    r1.id = sorts

                                    l1.addView(r1)
                                }
                                // The progress dialog closes only after every row has been added.
                                Mat_Utils.hideProgressDialog()
                            }
                            else -> {
                                // For a non-2xx code the sheet stays hidden and the dialog closes
                                // after a 1500 ms delay on the main thread.
                                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                                    Mat_Utils.hideProgressDialog()

                                }, 1500)
                            }
                        }
                    }

                    // A network failure is handled like a non-2xx reply: no sheet, and the dialog
                    // closes after 1500 ms.
                    override fun onFailure(call: Call<List<Mat_Get_Sortlist_Master>>, t: Throwable) {
                        Handler(Looper.getMainLooper()).postDelayed(Runnable {
                            Mat_Utils.hideProgressDialog()
                        }, 1500)

                    }
                })

            } else {
                Toasty.normal(requireActivity(), R.string.internet_toast, 0).show()
            }
        }
    }

    /**
     * Fetches the next page of the main list. The offset is the current size of the shared list
     * (see list_params).
     */
    private fun load_more() {
        // The footer animation shows for the length of the request, and every path in the
        // callbacks below hides it again.
        progressBar.visibility = View.VISIBLE
        var hashMap = HashMap<String, String>()

        var api: Get_Details_Api = Mat_ServerInstance.getServerInstance()!!.create(Get_Details_Api::class.java)
        // list_params builds the map fresh for each call, so it carries type_id and sort_id as
        // they are when the page is requested, not as they were at first load.
        api.getFilter_Profile(16, Mat_Utils.getLang_code(), sp!!.getString(requireActivity(), "v_code"), Mat_Utils.getOtherAppContentFromMetaData(requireActivity()), list_params(hashMap, requireActivity())).enqueue(object : Callback<List<Mat_Get_Filter_Profiles>> {
            override fun onResponse(call: Call<List<Mat_Get_Filter_Profiles>>, response: Response<List<Mat_Get_Filter_Profiles>>) {
                when (response.code()) {
                    in 200..299 -> {
                        // Any exception here, such as a null body failing the !!, is treated like
                        // an empty page: the footer is removed and paging stops.
                        try {
                            // Only the profile rows count; the list ends with one row of another status.
                            val table_list = response.body()!!.filter { it.status == "success" }.toMutableList()
                            // A reply without profile rows is the end of the list: the loading
                            // footer is removed and paging stops.
                            if (table_list.size != 0) {
                                if (table_list.isNotEmpty()) {
                                    // Appending keeps earlier rows in place. For example, a page
                                    // of 10 after 10 shown rows makes the next load_more send
                                    // IsLimit "20".
                                    get_anto_profiles.addAll(table_list)
                                        adapter.notifyDataChanged()
                                } else {
                                    adapter.notifyItemRemoved(get_anto_profiles.size)
                                    adapter.setMoreDataAvailable(false)
                                }
                            } else {
                                adapter.notifyItemRemoved(get_anto_profiles.size)
                                adapter.setMoreDataAvailable(false)
                            }
                            // The footer is hidden once the page has been handled.
                            progressBar.visibility = View.GONE
                        } catch (e: Exception) {
                            adapter.notifyItemRemoved(get_anto_profiles.size)
                            adapter.setMoreDataAvailable(false)
                            progressBar.visibility = View.GONE
                        }

                    }
                    else -> {
                        // Any non-2xx code also ends paging. Paging stays off until a later first
                        // page of 10 or more rows turns it back on through getupdate.
                        adapter.notifyItemRemoved(get_anto_profiles.size)
                        adapter.setMoreDataAvailable(false)
                        progressBar.visibility = View.GONE
                    }
                }
            }

            // A network failure stops paging the same way. Pull-to-refresh or retry start over
            // from the first page.
            override fun onFailure(call: Call<List<Mat_Get_Filter_Profiles>>, t: Throwable) {
                adapter.notifyItemRemoved(get_anto_profiles.size)
                adapter.setMoreDataAvailable(false)
                progressBar.visibility = View.GONE

            }
        })
    }


    /**
     * Reloads the first page when the profile_reload_one preference reads "yes", and runs the
     * adapter's interest step when pay_interest reads "yes". Each flag is reset to "", so one
     * setting of a flag triggers its action once.
     */
    override fun onResume() {
        super.onResume()
        // getString may return null, which fails the check and skips the reload. The flag is
        // cleared before the reload, so it runs once for each setting even if the request then
        // fails.
        if (sp!!.getString(requireActivity(), "profile_reload_one") != null && sp!!.getString(requireActivity(), "profile_reload_one") == "yes") {
            sp!!.putString(requireActivity(), "profile_reload_one", "")
            // Paging is switched off before reloading, so the adapter is told there is no more
            // data while first_load clears the list and fetches it again.
            adapter.setMoreDataAvailable(false)
            if (Mat_Utils.isNetworkAvailable(requireActivity())) {
                first_load(requireActivity())
            } else {
                // Offline, the flag has already been consumed, so the next resume does not retry.
                // The panel's retry button loads the page later.
                no_data_found.visibility = View.VISIBLE
                resend.setText(R.string.offline_msg)
                resend_img.setBackgroundResource(R.drawable.mat_ic_no_internet)
                retry.visibility = View.VISIBLE
                center_avi.visibility = View.INVISIBLE
            }
        }


        // interest is called through the Mat_Anto_Adapter class, not through the adapter instance
        // in the companion. The flag is cleared after the call returns.
        if (sp!!.getString(requireActivity(), "pay_interest") == "yes") {
            Mat_Anto_Adapter.interest()
            sp!!.putString(requireActivity(), "pay_interest", "")
        }
    }

    /**
     * Every field here is static and shared by all instances of this fragment. The lateinit view
     * fields and the adapter are set only by insilation, so first_load, the pagers and onResume
     * throw if they run before any insilation has.
     */
    companion object {

        lateinit var no_data_found: LinearLayout
        lateinit var progressBar: LottieAnimationView
        lateinit var center_avi: LottieAnimationView
        lateinit var resend: TextView
        lateinit var resend_img: ImageView
        lateinit var retry: CardView
        lateinit var sorting: LinearLayout
        lateinit var filter: LinearLayout
        lateinit var line_fil_short: LinearLayout
        lateinit var match_list: RecyclerView
        lateinit var swipe_layout: SwipeRefreshLayout
        /**
         * Preference helper for user_id, token, v_code, the saved sort and the reload flags. It is
         * assigned in onCreateView.
         */
        lateinit var sp: Mat_SharedPreference
        /**
         * Rebuilt by each insilation over get_anto_profiles.
         */
        lateinit var adapter: Mat_Anto_Adapter
        lateinit var txt_code: TextView

        /**
         * The one list the adapter displays. first_load clears it, getupdate replaces it with the
         * first page, and load_more and load_more_othercaste append to it. Its size is the IsLimit
         * offset used by list_params.
         */
        var get_anto_profiles: MutableList<Mat_Get_Filter_Profiles> = ArrayList()
        /**
         * Tab type. "10" turns on the filter button and the other-caste path for sort changes.
         * "12", together with the partner flag of the first Mat_Match_List_New fragment, turns on
         * the partner filters in both parameter builders.
         */
        var type_id: String? = null
        var main_pos: Int = 0
        /**
         * Offset sent as IsLimit by other_caste_params. first_load, refresh, retry and a type "10"
         * sort choice reset it to 0.
         */
        var othercasteArrySizesee = 0
        /**
         * Sort option id sent as sort_list, and "" is sent as an empty value. It is set by the
         * sort sheet and cleared by refresh and retry, while first_load keeps it. first_load
         * treats any non-empty value as "sorted" when deciding whether to keep the bar visible.
         */
        var sort_id: String = ""

        /**
         * Writes type_id and main_pos into the shared companion fields as well as the arguments
         * bundle. Each view sets type_id back from its arguments when it is created, so the most
         * recently created view decides the type_id that every live instance reads.
         */
        fun newInstance(s: String?, m_pos: Int): Mat_Anto_profile {
            val fragment = Mat_Anto_profile()
            // A null s throws here.
            type_id = s!!
            main_pos = m_pos
            val args = Bundle()
            // The bundle copy is what onCreateView reads back, so a fragment recreated by the
            // system still gets its tab type.
            args.putString("type_id", type_id)
            args.putInt("main_pos", main_pos)
            fragment.arguments = args
            return fragment
        }


        /**
         * Loads the first page and replaces whatever is shown. The list and the other-caste offset
         * are cleared first, so list_params sends IsLimit "0".
         */
        fun first_load(context: Context) {
            // The centre spinner covers the screen until either callback hides it.
            center_avi.visibility = View.VISIBLE
            // Drops the RecyclerView's current child views at once, without waiting for a layout
            // pass, so old rows vanish before the cleared list is notified.
            match_list.removeAllViewsInLayout()
            // The sort/filter bar stays hidden until a reply decides whether to show it.
            line_fil_short.visibility = View.GONE
            get_anto_profiles.clear()
            // Notifying straight after clearing keeps the adapter's item count equal to the empty
            // list while the request is in flight.
            adapter.notifyDataSetChanged()
            othercasteArrySizesee = 0

            var hashMap = HashMap<String, String>()

            var api: Get_Details_Api = Mat_ServerInstance.getServerInstance()!!.create(Get_Details_Api::class.java)
            // The passed context is used for preferences and metadata, so an outside caller can
            // supply its own. The views this updates are still the companion's.
            api.getFilter_Profile(16, Mat_Utils.getLang_code(), sp!!.getString(context, "v_code"), Mat_Utils.getOtherAppContentFromMetaData(context), list_params(hashMap, context)).enqueue(object : Callback<List<Mat_Get_Filter_Profiles>> {
                override fun onResponse(call: Call<List<Mat_Get_Filter_Profiles>>, response: Response<List<Mat_Get_Filter_Profiles>>) {
                    // Both loading indicators stop on every reply, whatever its code. For a
                    // non-2xx code nothing else changes: the list stays empty and the panel keeps
                    // its prior state.
                    center_avi.visibility = View.GONE
                    swipe_layout.isRefreshing = false
                    when (response.code()) {
                        in 200..299 -> {

                            try {
                                // Only the profile rows count; the list ends with one row of another status.
                                val table_list = response.body()!!.filter { it.status == "success" }.toMutableList()

                                if (table_list.size != 0) {
                                    // Any profile row counts as a page of data.
                                    if (table_list.isNotEmpty()) {
                                        line_fil_short.visibility = View.VISIBLE
                                        // getupdate replaces the list with this page. For example,
                                        // 12 rows turn paging on and 6 rows turn it off.
                                        getupdate(table_list, "first")
                                        match_list.visibility = View.VISIBLE

                                        no_data_found.visibility = View.GONE
                                    } else {
                                        if (sort_id.toString() != "" || (type_id != null && type_id == "10")) {
                                            no_data_found.visibility = View.GONE

                                            no_data_found.visibility = View.VISIBLE

                                            resend.setText(R.string.data_not_found)
                                            resend_img.setBackgroundResource(R.drawable.mat_no_profile_s)
                                            retry.visibility = View.GONE
                                            line_fil_short.visibility = View.VISIBLE
                                            match_list.visibility = View.INVISIBLE
                                        } else {
                                            match_list.visibility = View.GONE

                                            no_data_found.visibility = View.VISIBLE
                                            resend.setText(R.string.data_not_found)

                                            resend_img.setBackgroundResource(R.drawable.mat_no_profile_s)
                                            retry.visibility = View.GONE

                                            line_fil_short.visibility = View.GONE
                                        }
                                    }
                                } else {
                                    // With no profile rows, a set sort or tab "10" keeps the
                                    // sort/filter bar visible so the user can change the choice.
                                    // Otherwise the bar is hidden along with the list. Retry is
                                    // hidden in the second case and keeps its previous state in
                                    // the first.
                                    if (sort_id.toString() != "" || (type_id != null && type_id == "10")) {

                                        match_list.visibility = View.GONE

                                        no_data_found.visibility = View.VISIBLE
                                        resend.setText(R.string.data_not_found)
                                        resend_img.setBackgroundResource(R.drawable.mat_no_profile_s)
                                        line_fil_short.visibility = View.VISIBLE
                                    } else {
                                        match_list.visibility = View.GONE

                                        no_data_found.visibility = View.VISIBLE
                                        resend.setText(R.string.data_not_found)
                                        resend_img.setBackgroundResource(R.drawable.mat_no_profile_s)
                                        retry.visibility = View.GONE
                                        line_fil_short.visibility = View.GONE
                                    }
                                }
                            } catch (e: Exception) {
                                // A parse error, such as a null body failing the !!, shows the
                                // not-found panel with an error toast and hides the bar. The
                                // list's visibility is left as it was.
                                no_data_found.visibility = View.VISIBLE
                                resend.setText(R.string.data_not_found)
                                resend_img.setBackgroundResource(R.drawable.mat_no_profile_s)
                                line_fil_short.visibility = View.GONE
                                Toasty.error(match_list.context, R.string.went_Wrong, 0).show()
                            }
                        }
                        else -> {}
                    }
                }

                // A network failure shows the server-error panel with retry visible. The list
                // stays cleared and the bar stays hidden.
                override fun onFailure(call: Call<List<Mat_Get_Filter_Profiles>>, t: Throwable) {

                    center_avi.visibility = View.GONE
                    swipe_layout.isRefreshing = false
                    resend.setText(R.string.went_Wrong_server)
                    resend_img.setBackgroundResource(R.drawable.mat_ic_server_error)
                    retry.visibility = View.VISIBLE
                    no_data_found.visibility = View.VISIBLE
                }

                // Replaces the shared list with a fresh page. On the "first" path a full page (10)
                // leaves paging on.
                private fun getupdate(data: MutableList<Mat_Get_Filter_Profiles>, action_get: String) {
                    try {
                        if (action_get == "first") {
                            match_list.visibility = View.VISIBLE
                            get_anto_profiles!!.clear()
                            get_anto_profiles.addAll(data)
                            // Paging stays on only for a first page of at least 10 rows: 10 turns
                            // it on and 9 turns it off.
                            adapter.setMoreDataAvailable(data.size >= 10)
                        } else {
                            get_anto_profiles!!.clear()
                            get_anto_profiles.addAll(data)
                            // Any other action uses a lower threshold of 8 rows: 8 keeps paging on
                            // and 7 turns it off.
                            if (data.size < 8) {
                                adapter.setMoreDataAvailable(false)
                            } else {
                                adapter.setMoreDataAvailable(true)
                            }
                        }
                        // A full data-set change is sent, since every row may have been replaced.
                        adapter.notifyDataSetChanged()
                        swipe_layout.isRefreshing = false
                    } catch (e: Exception) {
                        // On an exception only the refresh indicator is reset, and the list keeps
                        // whatever was added before the exception.
                        swipe_layout.isRefreshing = false
                    }
                }
            })
        }

        /**
         * Loads a page of the other-caste list. Its offset comes from othercasteArrySizesee, not
         * the list size, and other_caste_params marks the request with "1" appended to the tab id.
         */
        fun load_more_othercaste(context: Context) {
            // Shows the footer animation. center_avi, which the sort path shows before this call,
            // is hidden again by both callbacks.
            progressBar.visibility = View.VISIBLE
            var hashMap = HashMap<String, String>()

            var api: Get_Details_Api = Mat_ServerInstance.getServerInstance()!!.create(Get_Details_Api::class.java)
            // The request is the same as in load_more except that the parameters come from
            // other_caste_params.
            api.getFilter_Profile(16, Mat_Utils.getLang_code(), sp!!.getString(context, "v_code"), Mat_Utils.getOtherAppContentFromMetaData(context), other_caste_params(hashMap, context)).enqueue(object : Callback<List<Mat_Get_Filter_Profiles>> {
                override fun onResponse(call: Call<List<Mat_Get_Filter_Profiles>>, response: Response<List<Mat_Get_Filter_Profiles>>) {
                    // Hidden on any reply code here, unlike load_more, which never touches
                    // center_avi.
                    center_avi.visibility = View.GONE
                    when (response.code()) {
                        in 200..299 -> {
                            try {
                                // Only the profile rows count; the list ends with one row of another status.
                                val table_list = response.body()!!.filter { it.status == "success" }.toMutableList()

                                // Same end-of-list rule as load_more: no profile rows stops paging
                                // and removes the footer.
                                if (table_list.size != 0) {
                                    if (table_list.isNotEmpty()) {
                                        // Appended to the shared list. After a sort change on type
                                        // "10" that list was just emptied, so this page becomes
                                        // the whole list.
                                        get_anto_profiles.addAll(table_list)
                                        adapter.notifyDataChanged()
                                    } else {
                                        adapter.notifyItemRemoved(get_anto_profiles.size)
                                        adapter.setMoreDataAvailable(false)
                                    }
                                } else {
                                    // A reply without profile rows removes the footer row and
                                    // stops paging.
                                    adapter.notifyItemRemoved(get_anto_profiles.size)
                                    adapter.setMoreDataAvailable(false)
                                }
                                // The footer is hidden once the page has been handled.
                                progressBar.visibility = View.GONE
                            } catch (e: Exception) {
                                // Exceptions, including a null body, end paging the same way as an
                                // empty page.
                                adapter.notifyItemRemoved(get_anto_profiles.size)
                                adapter.setMoreDataAvailable(false)
                                progressBar.visibility = View.GONE
                            }
                        }
                        else -> {
                            // Any non-2xx code ends paging as well.
                            adapter.notifyItemRemoved(get_anto_profiles.size)
                            adapter.setMoreDataAvailable(false)
                            progressBar.visibility = View.GONE
                        }
                    }
                }

                override fun onFailure(call: Call<List<Mat_Get_Filter_Profiles>>, t: Throwable) {
                    // A network failure clears both animations and ends paging.
                    center_avi.visibility = View.GONE
                    adapter.notifyItemRemoved(get_anto_profiles.size)
                    adapter.setMoreDataAvailable(false)
                    progressBar.visibility = View.GONE

                }
            })
        }

        /**
         * Fills the passed map and returns that same map, so callers pass a new HashMap each time.
         * The base keys are always set. The partner filters are added only when
         * Mat_Match_List_New.get_fragments has a first entry with ispartner "1" and type_id is
         * "12". get_fragments is dereferenced with !!, so it must not be null when this runs.
         */
        fun list_params(hash: HashMap<String, String>, context: Context): HashMap<String, String> {
            var hashMap = hash
            hashMap.put("action", "GetListView")
            hashMap.put("user_id", "" + sp!!.getString(context, "user_id"))
            // The offset is the count of rows already held: 0 right after first_load clears the
            // list, and 10 after one full page.
            hashMap.put("IsLimit", "" + get_anto_profiles.size)
            // String concatenation turns a null type_id into the text "null".
            hashMap.put("fragment_position", "" + type_id)
            // The stored token is dereferenced with !!, so a missing token preference throws here
            // before any request is sent.
            hashMap.put("fcm_id", sp!!.getString(context, "token")!!)
            // Empty when no sort is chosen. The sort sheet, or a saved selection picked up when
            // the sheet opens, fills it.
            hashMap.put("sort_list", sort_id)
            if (Mat_Match_List_New.get_fragments!!.size != 0 && Mat_Match_List_New.get_fragments!![0].ispartner != null && Mat_Match_List_New.get_fragments!![0].ispartner == "1" && type_id == "12") {
                // Mode 0 is Context.MODE_PRIVATE. partnerTable and profile are read from the local
                // "matrimony" database, each by the stored user_id.
                val Database = context.openOrCreateDatabase("matrimony", 0, null)
                val query = "select * from partnerTable where ID=?"
                // The id is passed as a bound argument, and concatenation turns a null preference
                // into the text "null".
                val cursor = Database.rawQuery(query, arrayOf("" + sp!!.getString(context, "user_id")))
                // Positions the cursor on its first row, which every later getString on cursor
                // reads.
                cursor.moveToFirst()
                if (cursor.count != 0) {
                    val query1 = "select * from profile where userid=?"
                    val cursor1 = Database.rawQuery(query1, arrayOf("" + sp!!.getString(context, "user_id")))
                    // The dosham filters depend on the user's own profile row: only a religion_id
                    // of exactly "1" adds them.
                    if (cursor1.count != 0) {
                        cursor1.moveToFirst()
                        if (cursor1.getString(cursor1.getColumnIndexOrThrow("religion_id")) == "1") {
                            // Each filter is chosen in the same order. A name containing the
                            // match-all label sends remove_array("[0]"). Otherwise an id
                            // containing "[" is passed through remove_array, a non-null id is sent
                            // unchanged, and a null id sends "". For example, id "5" is sent as
                            // "5". The label here contains a backtick, "Doesn`t Matter", and must
                            // match the stored text exactly.
                            if (cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_name")) != null && cursor.getString(
                                    cursor.getColumnIndexOrThrow(
                                        "having_dosham_name"
                                    )
                                ).contains("Doesn`t Matter")
                            ) {
                                hashMap.put(
                                    "secondary[having_dosham]",
                                    Mat_Utils.remove_array("[0]")
                                )
                            } else if (cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_id")) != null && cursor.getString(
                                    cursor.getColumnIndexOrThrow("having_dosham_id")
                                ).contains("[")
                            ) {
                                hashMap.put(
                                    "secondary[having_dosham]",
                                    Mat_Utils.remove_array(
                                        cursor.getString(
                                            cursor.getColumnIndexOrThrow(
                                                "having_dosham_id"
                                            )
                                        )
                                    )
                                )
                            } else if (cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_id")) != null) {
                                hashMap.put(
                                    "secondary[having_dosham]",
                                    cursor.getString(
                                        cursor.getColumnIndexOrThrow(
                                            "having_dosham_id"
                                        )
                                    )
                                )
                            } else {
                                hashMap.put("secondary[having_dosham]", "")
                            }


                            // contains is a substring test, so "2", "[1, 2]" and "12" all pass and
                            // add the dosham filter. A null having_dosham_id skips it, and no
                            // dosham key is sent at all.
                            if (cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_id")) != null && (cursor.getString(
                                    cursor.getColumnIndexOrThrow(
                                        "having_dosham_id"
                                    )
                                ).contains("2") || cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_id"))
                                    .contains(" 2"))
                            ) {
                                // Here the match-all label is "Any", not "Doesn`t Matter".
                                if (cursor.getString(cursor.getColumnIndexOrThrow("dosham_name")) != null && cursor.getString(
                                        cursor.getColumnIndexOrThrow(
                                            "dosham_name"
                                        )
                                    ).contains("Any")
                                ) {
                                    hashMap.put("secondary[dosham]", Mat_Utils.remove_array("[0]"))
                                } else if (cursor.getString(cursor.getColumnIndexOrThrow("dosham_id")) != null && cursor.getString(
                                        cursor.getColumnIndexOrThrow("dosham_id")
                                    ).contains("[")
                                ) {
                                    hashMap.put(
                                        "secondary[dosham]",
                                        Mat_Utils.remove_array(
                                            cursor.getString(
                                                cursor.getColumnIndexOrThrow(
                                                    "dosham_id"
                                                )
                                            )
                                        )
                                    )
                                } else if (cursor.getString(cursor.getColumnIndexOrThrow("dosham_id")) != null) {
                                    hashMap.put(
                                        "secondary[dosham]",
                                        cursor.getString(
                                            cursor.getColumnIndexOrThrow(
                                                "dosham_id"
                                            )
                                        )
                                    )
                                } else {
                                    hashMap.put("secondary[dosham]", "")
                                }
                            }
                        }

                    }
                    // The profile cursor is closed once the religion has been read. The partner
                    // cursor stays open for the remaining fields.
                    cursor1.close()

                    // Marital status is the one filter sent under a primary[...] key, and the
                    // others use secondary[...]. Its match-all label is "Doesn`t Matter".
                    if (cursor.getString(cursor.getColumnIndexOrThrow("marital_status_name")) != null && cursor.getString(
                            cursor.getColumnIndexOrThrow("marital_status_name")
                        ).contains("Doesn`t Matter")
                    ) {
                        hashMap.put(
                            "primary[marital_status]",
                            Mat_Utils.remove_array("[0]")
                        )
                    } else if (cursor.getString(cursor.getColumnIndexOrThrow("marital_status_id")) != null && cursor.getString(
                            cursor.getColumnIndexOrThrow("marital_status_id")
                        ).contains("[")
                    ) {
                        hashMap.put(
                            "primary[marital_status]",
                            Mat_Utils.remove_array(
                                cursor.getString(
                                    cursor.getColumnIndexOrThrow("marital_status_id")
                                )
                            )
                        )
                    } else if (cursor.getString(cursor.getColumnIndexOrThrow("marital_status_id")) != null) {
                        hashMap.put(
                            "primary[marital_status]",
                            cursor.getString(
                                cursor.getColumnIndexOrThrow("marital_status_id")
                            )
                        )
                    } else {
                        hashMap.put("primary[marital_status]", "")
                    }

                    // Qualification, employment, country, state and district all use "Any" as
                    // their match-all label.
                    if (cursor.getString(cursor.getColumnIndexOrThrow("qualification_grouping_name")) != null && cursor.getString(
                            cursor.getColumnIndexOrThrow("qualification_grouping_name")
                        ).contains("Any")
                    ) {
                        hashMap.put(
                            "secondary[qualification_grouping]",
                            Mat_Utils.remove_array("[0]")
                        )
                    } else if (cursor.getString(cursor.getColumnIndexOrThrow("qualification_grouping_id")) != null && cursor.getString(
                            cursor.getColumnIndexOrThrow("qualification_grouping_id")
                        ).contains("[")
                    ) {
                        hashMap.put(
                            "secondary[qualification_grouping]",
                            Mat_Utils.remove_array(
                                cursor.getString(
                                    cursor.getColumnIndexOrThrow(
                                        "qualification_grouping_id"
                                    )
                                )
                            )
                        )
                    } else if (cursor.getString(cursor.getColumnIndexOrThrow("qualification_grouping_id")) != null) {
                        hashMap.put(
                            "secondary[qualification_grouping]",
                            cursor.getString(
                                cursor.getColumnIndexOrThrow("qualification_grouping_id")
                            )
                        )
                    } else {
                        hashMap.put("secondary[qualification_grouping]", "")
                    }


                    // The employment filter follows the same four-step order.
                    if (cursor.getString(cursor.getColumnIndexOrThrow("employed_in_name")) != null && cursor.getString(
                            cursor.getColumnIndexOrThrow("employed_in_name")
                        ).contains("Any")
                    ) {
                        hashMap.put(
                            "secondary[employed_in]",
                            Mat_Utils.remove_array("[0]")
                        )
                    } else if (cursor.getString(cursor.getColumnIndexOrThrow("employed_in_id")) != null && cursor.getString(
                            cursor.getColumnIndexOrThrow("employed_in_id")
                        ).contains("[")
                    ) {
                        hashMap.put(
                            "secondary[employed_in]",
                            Mat_Utils.remove_array(
                                cursor.getString(
                                    cursor.getColumnIndexOrThrow("employed_in_id")
                                )
                            )
                        )
                    } else if (cursor.getString(cursor.getColumnIndexOrThrow("employed_in_id")) != null) {
                        hashMap.put(
                            "secondary[employed_in]",
                            cursor.getString(
                                cursor.getColumnIndexOrThrow("employed_in_id")
                            )
                        )
                    } else {
                        hashMap.put("secondary[employed_in]", "")
                    }



                    // The country key is always sent when partner filters apply. State and
                    // district depend on the country name checked next.
                    if (cursor.getString(cursor.getColumnIndexOrThrow("country_name")) != null && cursor.getString(
                            cursor.getColumnIndexOrThrow("country_name")
                        ).contains("Any")
                    ) {
                        hashMap.put(
                            "secondary[country]",
                            Mat_Utils.remove_array("[0]")
                        )
                    } else if (cursor.getString(cursor.getColumnIndexOrThrow("country_id")) != null && cursor.getString(
                            cursor.getColumnIndexOrThrow("country_id")
                        ).contains("[")
                    ) {
                        hashMap.put(
                            "secondary[country]",
                            Mat_Utils.remove_array(
                                cursor.getString(
                                    cursor.getColumnIndexOrThrow("country_id")
                                )
                            )
                        )
                    } else if (cursor.getString(cursor.getColumnIndexOrThrow("country_id")) != null) {
                        hashMap.put(
                            "secondary[country]",
                            cursor.getString(
                                cursor.getColumnIndexOrThrow("country_id")
                            )
                        )
                    } else {
                        hashMap.put("secondary[country]", "")
                    }
                    // State and district filters are added only when country_name contains one of
                    // the listed names, is empty, or is exactly "Any". A null country_name skips
                    // both, so no state or district key is sent.
                    if (cursor.getString(cursor.getColumnIndexOrThrow("country_name")) != null && (cursor.getString(
                            cursor.getColumnIndexOrThrow("country_name")
                        ).contains("India") || cursor.getString(
                            cursor.getColumnIndexOrThrow("country_name")
                        ).contains(" India") || cursor.getString(
                            cursor.getColumnIndexOrThrow("country_name")
                        ).contains(" இந்தியா") || cursor.getString(
                            cursor.getColumnIndexOrThrow("country_name")
                        ).contains("இந்தியா") || cursor.getString(cursor.getColumnIndexOrThrow("country_name")) == "" || cursor.getString(
                            cursor.getColumnIndexOrThrow("country_name")
                        ) == "Any")
                    ) {
                        // The state filter follows the same four-step order.
                        if (cursor.getString(cursor.getColumnIndexOrThrow("state_name")) != null && cursor.getString(
                                cursor.getColumnIndexOrThrow("state_name")
                            ).contains("Any")
                        ) {
                            hashMap.put(
                                "secondary[state]",
                                Mat_Utils.remove_array("[0]")
                            )
                        } else if (cursor.getString(cursor.getColumnIndexOrThrow("state_id")) != null && cursor.getString(
                                cursor.getColumnIndexOrThrow("state_id")
                            ).contains("[")
                        ) {
                            hashMap.put(
                                "secondary[state]",
                                Mat_Utils.remove_array(
                                    cursor.getString(
                                        cursor.getColumnIndexOrThrow("state_id")
                                    )
                                )
                            )
                        } else if (cursor.getString(cursor.getColumnIndexOrThrow("state_id")) != null) {
                            hashMap.put(
                                "secondary[state]",
                                cursor.getString(
                                    cursor.getColumnIndexOrThrow("state_id")
                                )
                            )
                        } else {
                            hashMap.put("secondary[state]", "")
                        }


                        // The district filter follows the same four-step order.
                        if (cursor.getString(cursor.getColumnIndexOrThrow("district_name")) != null && cursor.getString(
                                cursor.getColumnIndexOrThrow("district_name")
                            ).contains("Any")
                        ) {
                            hashMap.put(
                                "secondary[district]",
                                Mat_Utils.remove_array("[0]")
                            )
                        } else if (cursor.getString(cursor.getColumnIndexOrThrow("district_id")) != null && cursor.getString(
                                cursor.getColumnIndexOrThrow("district_id")
                            ).contains("[")
                        ) {
                            hashMap.put(
                                "secondary[district]",
                                Mat_Utils.remove_array(
                                    cursor.getString(
                                        cursor.getColumnIndexOrThrow("district_id")
                                    )
                                )
                            )
                        } else if (cursor.getString(cursor.getColumnIndexOrThrow("district_id")) != null) {
                            hashMap.put(
                                "secondary[district]",
                                cursor.getString(
                                    cursor.getColumnIndexOrThrow("district_id")
                                )
                            )
                        } else {
                            hashMap.put("secondary[district]", "")
                        }

                    }

                }
                // The partner cursor is closed only on this path. Without partner filters, no
                // database is opened.
                cursor.close()

            }
            // Returns the same map that was passed in.
            return hashMap
        }


        /**
         * Same parameters as list_params, with two differences. IsLimit comes from othercasteArrySizesee
         * instead of the list size. fragment_position has "1" appended to type_id, so type "10" is
         * sent as "101".
         */
        fun other_caste_params(hash: HashMap<String, String>, context: Context): HashMap<String, String> {
            // The caller's map is filled in place and returned.
            var hashMap = hash
            hashMap.put("action", "GetListView")
            hashMap.put("user_id", "" + sp!!.getString(context, "user_id"))
            // With othercasteArrySizesee at 0, the request starts at IsLimit "0" however many rows
            // are shown.
            hashMap.put("IsLimit", "" + othercasteArrySizesee)
            // A null type_id is sent as "null1".
            hashMap.put("fragment_position", type_id.toString() + "1")
            // As in list_params, a missing token preference throws here.
            hashMap.put("fcm_id", sp!!.getString(context, "token")!!)
            hashMap.put("sort_list", sort_id)
            // The partner filter block below matches list_params field for field. A change to one should
            // be made to both.
            if (Mat_Match_List_New.get_fragments!!.size != 0 && Mat_Match_List_New.get_fragments!![0].ispartner != null && Mat_Match_List_New.get_fragments!![0].ispartner == "1" && type_id == "12") {

                // Opens the same local database as list_params and reads the same tables.
                val Database = context.openOrCreateDatabase("matrimony", 0, null)
                val query = "select * from partnerTable where ID=?"
                // The stored user_id is bound as the argument, and a null preference becomes the
                // text "null".
                val cursor = Database.rawQuery(query, arrayOf("" + sp!!.getString(context, "user_id")))
                // moveToFirst has to run before the count check and the getString reads, just as
                // in list_params.
                cursor.moveToFirst()
                // With no partner row, none of the filter keys are added and only the base keys
                // are sent.
                if (cursor.count != 0) {
                    val query1 = "select * from profile where userid=?"
                    val cursor1 = Database.rawQuery(query1, arrayOf("" + sp!!.getString(context, "user_id")))
                    // The dosham filters need the user's own profile row, and an empty result
                    // skips them.
                    if (cursor1.count != 0) {
                        cursor1.moveToFirst()
                        // Only religion_id "1" adds having_dosham, and possibly dosham.
                        if (cursor1.getString(cursor1.getColumnIndexOrThrow("religion_id")) == "1") {
                            // Uses the same four-step choice as list_params: match-all label, id
                            // list through remove_array, plain id, or "".
                            if (cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_name")) != null && cursor.getString(
                                    cursor.getColumnIndexOrThrow(
                                        "having_dosham_name"
                                    )
                                ).contains("Doesn`t Matter")
                            ) {
                                hashMap.put(
                                    "secondary[having_dosham]",
                                    Mat_Utils.remove_array("[0]")
                                )
                            } else if (cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_id")) != null && cursor.getString(
                                    cursor.getColumnIndexOrThrow("having_dosham_id")
                                ).contains("[")
                            ) {
                                hashMap.put(
                                    "secondary[having_dosham]",
                                    Mat_Utils.remove_array(
                                        cursor.getString(
                                            cursor.getColumnIndexOrThrow(
                                                "having_dosham_id"
                                            )
                                        )
                                    )
                                )
                            } else if (cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_id")) != null) {
                                hashMap.put(
                                    "secondary[having_dosham]",
                                    cursor.getString(
                                        cursor.getColumnIndexOrThrow(
                                            "having_dosham_id"
                                        )
                                    )
                                )
                            } else {
                                hashMap.put("secondary[having_dosham]", "")
                            }


                            // Substring test: any having_dosham_id containing "2" adds the dosham
                            // key.
                            if (cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_id")) != null && (cursor.getString(
                                    cursor.getColumnIndexOrThrow(
                                        "having_dosham_id"
                                    )
                                ).contains("2") || cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_id"))
                                    .contains(" 2"))
                            ) {
                                if (cursor.getString(cursor.getColumnIndexOrThrow("dosham_name")) != null && cursor.getString(
                                        cursor.getColumnIndexOrThrow(
                                            "dosham_name"
                                        )
                                    ).contains("Any")
                                ) {
                                    hashMap.put("secondary[dosham]", Mat_Utils.remove_array("[0]"))
                                } else if (cursor.getString(cursor.getColumnIndexOrThrow("dosham_id")) != null && cursor.getString(
                                        cursor.getColumnIndexOrThrow("dosham_id")
                                    ).contains("[")
                                ) {
                                    hashMap.put(
                                        "secondary[dosham]",
                                        Mat_Utils.remove_array(
                                            cursor.getString(
                                                cursor.getColumnIndexOrThrow(
                                                    "dosham_id"
                                                )
                                            )
                                        )
                                    )
                                } else if (cursor.getString(cursor.getColumnIndexOrThrow("dosham_id")) != null) {
                                    hashMap.put(
                                        "secondary[dosham]",
                                        cursor.getString(
                                            cursor.getColumnIndexOrThrow(
                                                "dosham_id"
                                            )
                                        )
                                    )
                                } else {
                                    hashMap.put("secondary[dosham]", "")
                                }
                            }
                        }

                    }
                    // The profile cursor is closed here, and the partner cursor is still in use.
                    cursor1.close()

                    // Marital status goes under primary[marital_status], as in list_params.
                    if (cursor.getString(cursor.getColumnIndexOrThrow("marital_status_name")) != null && cursor.getString(
                            cursor.getColumnIndexOrThrow("marital_status_name")
                        ).contains("Doesn`t Matter")
                    ) {
                        hashMap.put(
                            "primary[marital_status]",
                            Mat_Utils.remove_array("[0]")
                        )
                    } else if (cursor.getString(cursor.getColumnIndexOrThrow("marital_status_id")) != null && cursor.getString(
                            cursor.getColumnIndexOrThrow("marital_status_id")
                        ).contains("[")
                    ) {
                        hashMap.put(
                            "primary[marital_status]",
                            Mat_Utils.remove_array(
                                cursor.getString(
                                    cursor.getColumnIndexOrThrow("marital_status_id")
                                )
                            )
                        )
                    } else if (cursor.getString(cursor.getColumnIndexOrThrow("marital_status_id")) != null) {
                        hashMap.put(
                            "primary[marital_status]",
                            cursor.getString(
                                cursor.getColumnIndexOrThrow("marital_status_id")
                            )
                        )
                    } else {
                        hashMap.put("primary[marital_status]", "")
                    }

                    // The qualification filter uses "Any" as its match-all label.
                    if (cursor.getString(cursor.getColumnIndexOrThrow("qualification_grouping_name")) != null && cursor.getString(
                            cursor.getColumnIndexOrThrow("qualification_grouping_name")
                        ).contains("Any")
                    ) {
                        hashMap.put(
                            "secondary[qualification_grouping]",
                            Mat_Utils.remove_array("[0]")
                        )
                    } else if (cursor.getString(cursor.getColumnIndexOrThrow("qualification_grouping_id")) != null && cursor.getString(
                            cursor.getColumnIndexOrThrow("qualification_grouping_id")
                        ).contains("[")
                    ) {
                        hashMap.put(
                            "secondary[qualification_grouping]",
                            Mat_Utils.remove_array(
                                cursor.getString(
                                    cursor.getColumnIndexOrThrow(
                                        "qualification_grouping_id"
                                    )
                                )
                            )
                        )
                    } else if (cursor.getString(cursor.getColumnIndexOrThrow("qualification_grouping_id")) != null) {
                        hashMap.put(
                            "secondary[qualification_grouping]",
                            cursor.getString(
                                cursor.getColumnIndexOrThrow("qualification_grouping_id")
                            )
                        )
                    } else {
                        hashMap.put("secondary[qualification_grouping]", "")
                    }


                    // The employment filter uses "Any" as its match-all label.
                    if (cursor.getString(cursor.getColumnIndexOrThrow("employed_in_name")) != null && cursor.getString(
                            cursor.getColumnIndexOrThrow("employed_in_name")
                        ).contains("Any")
                    ) {
                        hashMap.put(
                            "secondary[employed_in]",
                            Mat_Utils.remove_array("[0]")
                        )
                    } else if (cursor.getString(cursor.getColumnIndexOrThrow("employed_in_id")) != null && cursor.getString(
                            cursor.getColumnIndexOrThrow("employed_in_id")
                        ).contains("[")
                    ) {
                        hashMap.put(
                            "secondary[employed_in]",
                            Mat_Utils.remove_array(
                                cursor.getString(
                                    cursor.getColumnIndexOrThrow("employed_in_id")
                                )
                            )
                        )
                    } else if (cursor.getString(cursor.getColumnIndexOrThrow("employed_in_id")) != null) {
                        hashMap.put(
                            "secondary[employed_in]",
                            cursor.getString(
                                cursor.getColumnIndexOrThrow("employed_in_id")
                            )
                        )
                    } else {
                        hashMap.put("secondary[employed_in]", "")
                    }



                    // The country key is always added when partner filters apply.
                    if (cursor.getString(cursor.getColumnIndexOrThrow("country_name")) != null && cursor.getString(
                            cursor.getColumnIndexOrThrow("country_name")
                        ).contains("Any")
                    ) {
                        hashMap.put(
                            "secondary[country]",
                            Mat_Utils.remove_array("[0]")
                        )
                    } else if (cursor.getString(cursor.getColumnIndexOrThrow("country_id")) != null && cursor.getString(
                            cursor.getColumnIndexOrThrow("country_id")
                        ).contains("[")
                    ) {
                        hashMap.put(
                            "secondary[country]",
                            Mat_Utils.remove_array(
                                cursor.getString(
                                    cursor.getColumnIndexOrThrow("country_id")
                                )
                            )
                        )
                    } else if (cursor.getString(cursor.getColumnIndexOrThrow("country_id")) != null) {
                        hashMap.put(
                            "secondary[country]",
                            cursor.getString(
                                cursor.getColumnIndexOrThrow("country_id")
                            )
                        )
                    } else {
                        hashMap.put("secondary[country]", "")
                    }
                    // State and district are gated by the same country-name test as in
                    // list_params.
                    if (cursor.getString(cursor.getColumnIndexOrThrow("country_name")) != null && (cursor.getString(
                            cursor.getColumnIndexOrThrow("country_name")
                        ).contains("India") || cursor.getString(
                            cursor.getColumnIndexOrThrow("country_name")
                        ).contains(" India") || cursor.getString(
                            cursor.getColumnIndexOrThrow("country_name")
                        ).contains(" இந்தியா") || cursor.getString(
                            cursor.getColumnIndexOrThrow("country_name")
                        ).contains("இந்தியா") || cursor.getString(cursor.getColumnIndexOrThrow("country_name")) == "" || cursor.getString(
                            cursor.getColumnIndexOrThrow("country_name")
                        ) == "Any")
                    ) {
                        // The state filter follows the same four-step order.
                        if (cursor.getString(cursor.getColumnIndexOrThrow("state_name")) != null && cursor.getString(
                                cursor.getColumnIndexOrThrow("state_name")
                            ).contains("Any")
                        ) {
                            hashMap.put(
                                "secondary[state]",
                                Mat_Utils.remove_array("[0]")
                            )
                        } else if (cursor.getString(cursor.getColumnIndexOrThrow("state_id")) != null && cursor.getString(
                                cursor.getColumnIndexOrThrow("state_id")
                            ).contains("[")
                        ) {
                            hashMap.put(
                                "secondary[state]",
                                Mat_Utils.remove_array(
                                    cursor.getString(
                                        cursor.getColumnIndexOrThrow("state_id")
                                    )
                                )
                            )
                        } else if (cursor.getString(cursor.getColumnIndexOrThrow("state_id")) != null) {
                            hashMap.put(
                                "secondary[state]",
                                cursor.getString(
                                    cursor.getColumnIndexOrThrow("state_id")
                                )
                            )
                        } else {
                            hashMap.put("secondary[state]", "")
                        }


                        // The district filter follows the same four-step order.
                        if (cursor.getString(cursor.getColumnIndexOrThrow("district_name")) != null && cursor.getString(
                                cursor.getColumnIndexOrThrow("district_name")
                            ).contains("Any")
                        ) {
                            hashMap.put(
                                "secondary[district]",
                                Mat_Utils.remove_array("[0]")
                            )
                        } else if (cursor.getString(cursor.getColumnIndexOrThrow("district_id")) != null && cursor.getString(
                                cursor.getColumnIndexOrThrow("district_id")
                            ).contains("[")
                        ) {
                            hashMap.put(
                                "secondary[district]",
                                Mat_Utils.remove_array(
                                    cursor.getString(
                                        cursor.getColumnIndexOrThrow("district_id")
                                    )
                                )
                            )
                        } else if (cursor.getString(cursor.getColumnIndexOrThrow("district_id")) != null) {
                            hashMap.put(
                                "secondary[district]",
                                cursor.getString(
                                    cursor.getColumnIndexOrThrow("district_id")
                                )
                            )
                        } else {
                            hashMap.put("secondary[district]", "")
                        }
                    }
                }

                // The partner cursor is closed only when the partner filters ran.
                cursor.close()


            }
            // Returns the same map that was passed in.
            return hashMap
        }

    }


}

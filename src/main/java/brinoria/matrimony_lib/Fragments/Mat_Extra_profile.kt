/*
 * Shows a scrolling list of profiles that the server returns for one tab type. The type comes from
 * the arguments given to newInstance. The views, the adapter, the backing list, the sort choice
 * and the paging offsets are all kept in companion-object statics, so every instance shares them.
 * insilation must run in onCreateView before any static loader touches them. first_load empties
 * the list and asks for rows from offset 0. load_more and load_more_othercaste append further
 * pages, with offsets taken from the list size or from othercasteArrySizesee. list_params and
 * other_caste_params build the request form and add saved partner preferences from a local SQLite
 * database on type "12".
 */
package brinoria.matrimony_lib.Fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import brinoria.matrimony_lib.Activity.Mat_Filter
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Sortlist_Master
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.adapter.Mat_Extra_Adapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import toasty.Toasty

/**
 * Keeps almost no state of its own. Each time a view is created, insilation reassigns the shared
 * companion fields, so the static loaders always update the widgets of the most recently created
 * view.
 */
class Mat_Extra_profile : Fragment() {

    /**
     * The root view inflated in onCreateView. insilation looks up every child widget from it, so
     * it must be set before insilation runs.
     */
    private lateinit var step_view: View

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Mat_Utils.local_lang(requireActivity())
        // attachToRoot is false because the fragment returns this view and the fragment manager
        // adds it to the container; attaching it here as well would give it two parents.
        step_view = inflater.inflate(R.layout.mat_match_profile, container, false)
        // sp is a companion static. list_params and the loaders read it, so they cannot run until
        // some instance has reached this line.
        sp = Mat_SharedPreference()
        // A later tab of this class overwrites the shared type_id in newInstance, so each view
        // takes its own from its arguments.
        type_id = requireArguments().getString("type_id")
        // Must come before either branch below, because both touch lateinit statics that are first
        // assigned in insilation; reading one earlier throws UninitializedPropertyAccessException.
        insilation()
        if (Mat_Utils.isNetworkAvailable(requireActivity())) {
            first_load(requireActivity())
        } else {
            // Offline start: the no-data panel shows the offline text, icon and retry card. The
            // list stays INVISIBLE as insilation left it, and no request is sent until retry or a
            // pull to refresh.
            no_data_found.setVisibility(View.VISIBLE)
            resend.setText(R.string.offline_msg)
            resend_img.setBackgroundResource(R.drawable.mat_ic_no_internet)
            retry.setVisibility(View.VISIBLE)
            // insilation made the centre spinner VISIBLE; without this it would keep spinning over
            // the offline panel.
            center_avi.setVisibility(View.INVISIBLE)
        }
        return step_view
    }

    /**
     * Binds every widget into the shared statics, decides whether filter controls show, resets the
     * shared list, builds a fresh adapter over it and wires the refresh, retry, filter, sort and
     * load-more listeners. Because get_extra_profiles is shared, the clear here also empties what
     * any other live instance was showing.
     */
    fun insilation() {
        sorting = step_view.findViewById<LinearLayout>(R.id.sorting)
        filter = step_view.findViewById<LinearLayout>(R.id.filter)
        txt_code = step_view.findViewById<TextView>(R.id.txt_code)
        // Only type "10" shows the filter button and txt_code. Every other id, including null,
        // hides both with GONE, so they take no layout space.
        if (type_id != null && type_id == "10") {
            filter.setVisibility(View.VISIBLE)
            txt_code.setVisibility(View.VISIBLE)
        } else {
            filter.setVisibility(View.GONE)
            txt_code.setVisibility(View.GONE)
        }

        // line_fil_short is the sort and filter bar. first_load hides it while loading, shows it
        // on a response, and hides it again on the empty and error paths.
        line_fil_short = step_view.findViewById<LinearLayout>(R.id.line_bottom)
        no_data_found = step_view.findViewById<LinearLayout>(R.id.no_data_found)
        resend = step_view.findViewById<TextView>(R.id.resend)
        resend_img = step_view.findViewById<ImageView>(R.id.resend_img)
        retry = step_view.findViewById<CardView>(R.id.retry)
        swipe_layout = step_view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        progressBar = step_view.findViewById<LottieAnimationView>(R.id.avi)
        center_avi = step_view.findViewById<LottieAnimationView>(R.id.center_avi)
        // progressBar is the paging spinner used by load_more and load_more_othercaste. It starts
        // hidden and only those loaders show it.
        progressBar.setVisibility(View.GONE)
        match_list = step_view.findViewById<RecyclerView>(R.id.match_list)
        // INVISIBLE rather than GONE keeps the list's space while the centre spinner runs. Only
        // first_load's non-empty branch makes it VISIBLE.
        match_list.setVisibility(View.INVISIBLE)
        // Cleared before the adapter is built, and the adapter is given this same list object.
        // Later addAll calls in first_load therefore reach the adapter without being copied in.
        get_extra_profiles.clear()
        adapter = Mat_Extra_Adapter(requireActivity(), get_extra_profiles)
        // Both adapter flags start false. first_load later sets them from the size of the first
        // page.
        adapter.setMoreDataAvailable(false)
        center_avi.setVisibility(View.VISIBLE)
        adapter.setMoreDataLoading(false)
        // The adapter reports a load-more request with a string. Posting to match_list defers
        // load_more to a later pass of the UI thread's message queue. Its notifyDataSetChanged
        // then does not run inside the RecyclerView's own bind or scroll callback, where
        // RecyclerView rejects adapter changes.
        adapter.setLoadMoreListener(object : Mat_Extra_Adapter.OnLoadMoreListener {
            override fun onLoadMore(load_more_string: String) {
                match_list.post(object : Runnable {
                    override fun run() {
                        // Only an empty string fetches a page. load_more's callbacks set "Load
                        // More" after an empty or failed page, and refresh or retry set "" again.
                        if ((load_more_string == "")) {
                            load_more()
                        }
                    }
                })
            }
        })

        // Tells RecyclerView that its own size does not change with the adapter's contents, so
        // data changes do not force a full relayout of the parent.
        match_list.setHasFixedSize(true)

        match_list.setLayoutManager(LinearLayoutManager(getActivity()))
        match_list.setAdapter(adapter)
        swipe_layout.setRefreshing(false)
        // A pull to refresh drops the sort choice and the other-caste offset, clears the load-more
        // string and flag, and calls first_load, which empties the list and refetches from offset
        // 0. When offline it only stops the refresh spinner and shows a toast.
        swipe_layout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                if (Mat_Utils.isNetworkAvailable(requireActivity())) {
                    // Clearing sort_id means a refresh always returns the server's default order,
                    // not the order last picked in the sort sheet.
                    sort_id = ""
                    othercasteArrySizesee = 0
                    adapter.setLoadMoreString("")
                    adapter.setMoreDataLoading(false)
                    first_load(requireActivity())
                } else {
                    swipe_layout.setRefreshing(false)
                    Toasty.normal(requireActivity(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            }
        })
        // Retry is shown by the offline start and by the server-error branches of first_load. It
        // performs the same reset and reload as a pull to refresh.
        retry.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (Mat_Utils.isNetworkAvailable(requireActivity())) {
                    sort_id = ""
                    othercasteArrySizesee = 0
                    adapter.setLoadMoreString("")
                    adapter.setMoreDataLoading(false)
                    first_load(requireActivity())
                } else {
                    swipe_layout.setRefreshing(false)
                    Toasty.normal(requireActivity(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            }
        })

        // Opens the filter screen with via set to "otherFilterTable". Nothing here reloads the
        // list when that screen closes; onResume reloads only when the "profile_reload_one"
        // preference is "yes".
        filter.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (Mat_Utils.isNetworkAvailable(requireActivity())) {
                    val intent =
                        Intent(requireActivity(), Mat_Filter::class.java)
                    intent.putExtra("via", "otherFilterTable")
                    startActivity(intent)
                } else {
                    Toasty.normal(requireActivity(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            }
        })
        // Builds the sort sheet on each tap. A blocking progress dialog shows while the sort list
        // is fetched. One text row is added per server entry, followed by a clear row, and the
        // sheet is shown only after every row exists.
        sorting.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (Mat_Utils.isNetworkAvailable(requireActivity())) {
                    Mat_Utils.showProgressDialog(
                        requireContext() as Activity,
                        resources.getString(R.string.loading),
                        false
                    )
                    // Each tap creates a new dialog and inflates a new layout, so rows from an
                    // earlier tap are never duplicated into this sheet.
                    val bsd = BottomSheetDialog(
                        requireActivity()
                    )
                    val bsdView: View =
                        layoutInflater.inflate(R.layout.mat_bottom_sheet_dialog, null)
                    val layout =
                        bsdView.findViewById<LinearLayout>(R.id.line_added)
                    val close = bsdView.findViewById<ImageView>(R.id.close)
                    bsd.setContentView(bsdView)
                    close.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            bsd.dismiss()
                        }
                    })
                    // The sort list comes from retrofit_master, while the profile requests below
                    // use serverInstance. The !! throws NullPointerException if retrofit_master is
                    // null.
                    Mat_ServerInstance.retrofit_master!!
                        .create<Get_Details_Api>(
                            Get_Details_Api::class.java
                        )
                        .getSortlist(
                            16,
                            Mat_Utils.lang_code,
                            HashMap<String, String>().also {
                                it["action"] = "sort_list"
                            }
                        ).enqueue(object : Callback<List<Mat_Get_Sortlist_Master>> {
                            override fun onResponse(
                                call: Call<List<Mat_Get_Sortlist_Master>>,
                                response: Response<List<Mat_Get_Sortlist_Master>>
                            ) {
                                // Hidden before the null check, so an empty or failed body never
                                // leaves the blocking dialog on screen.
                                Mat_Utils.hideProgressDialog()
                                val list = response.body()
                                // A null body returns here, and an empty list falls through the
                                // check below. In both cases the sheet is never shown and the tap
                                // has no visible result.
                                if (list == null) {
                                    return
                                }
                                if (!list.isEmpty()) {
                                    // Converts the dp margins to pixels, truncating with toInt. At
                                    // density 2.0, px5 is 10 and px20 is 40; at 1.5 they are 7 and
                                    // 30.
                                    val density = requireActivity().resources.displayMetrics.density
                                    val px5 = (5 * density).toInt()
                                    val px20 = (20 * density).toInt()
                                    // One listener serves every row. It reads the tapped row's
                                    // view id as an index into list. For example, tapping the row
                                    // at index 2 whose entry has id 7 sets sort_id to "7", reloads
                                    // through first_load, then closes the sheet.
                                    val sortClickListener = View.OnClickListener { v ->
                                        sort_id = "" + list[v.id].id
                                        first_load(requireActivity())
                                        bsd.dismiss()
                                    }
                                    for (j in list.indices) {
                                        /** Add sort view with name programmatically*/
                                        val tv = TextView(requireActivity())
                                        // The view id is the row's index in the server list, and
                                        // sortClickListener sends that row's id as the sort.
                                        tv.id = j
                                        tv.setText(list[j].display)
                                        tv.textSize = 14f
                                        tv.setTextColor(
                                            ContextCompat.getColor(
                                                requireActivity(),
                                                R.color.mat_gray
                                            )
                                        )
                                        val params = LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                        )
                                        // The first row sits 5dp below the sheet header, and every
                                        // later row 20dp below the one before it.
                                        if (j == 0) {
                                            params.topMargin = px5
                                        } else {
                                            params.topMargin = px20
                                        }
                                        tv.setPadding(px5, px5, px5, px5)
                                        tv.layoutParams = params
                                        layout.addView(tv)
                                        // The clear row is added right after the last server row,
                                        // so it is always at the bottom of the sheet. Its tap
                                        // resets sort_id to "" and reloads in the default order.
                                        if (j == list.size - 1) {
                                            /** Last entry clears the sorting*/
                                            val tv1 = TextView(requireActivity())
                                            tv1.setText(R.string.clear_filter)
                                            tv1.setAllCaps(true)
                                            tv1.textSize = 14f
                                            tv1.setTextColor(
                                                ContextCompat.getColor(
                                                    requireActivity(),
                                                    R.color.accent
                                                )
                                            )
                                            val params1 = LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                            )
                                            params1.topMargin = px20
                                            tv1.setPadding(px5, px5, px5, px5)
                                            tv1.layoutParams = params1
                                            layout.addView(tv1)
                                            tv1.setOnClickListener {
                                                sort_id = ""
                                                first_load(requireActivity())
                                                bsd.dismiss()
                                            }
                                        }
                                        // The icon depends only on the index, not on the entry.
                                        // j%4 is tested first: j = 0, 4, 8 and 12 get the reverse
                                        // icon. j = 3 and 9 get the random icon. j = 1, 2, 5, 6, 7
                                        // get the ascending icon. j = 12 is divisible by both, but
                                        // it takes reverse because that test comes first.
                                        if ((j % 4) == 0) {
                                            tv.setCompoundDrawablesWithIntrinsicBounds(
                                                null,
                                                null,
                                                ContextCompat.getDrawable(
                                                    requireActivity(),
                                                    R.drawable.mat_ic_sort_reverse
                                                ),
                                                null
                                            )
                                        } else if ((j % 3) == 0) {
                                            tv.setCompoundDrawablesWithIntrinsicBounds(
                                                null,
                                                null,
                                                ContextCompat.getDrawable(
                                                    requireActivity(),
                                                    R.drawable.mat_ic_sort_random
                                                ),
                                                null
                                            )
                                        } else {
                                            tv.setCompoundDrawablesWithIntrinsicBounds(
                                                null,
                                                null,
                                                ContextCompat.getDrawable(
                                                    requireActivity(),
                                                    R.drawable.mat_ic_sort_ascending
                                                ),
                                                null
                                            )
                                        }
                                        // Every server row gets the shared listener. The clear row
                                        // has its own listener set above.
                                        tv.setOnClickListener(sortClickListener)
                                    }
                                    // Shown once, after the loop, so the user never sees a sheet
                                    // that is only partly filled.
                                    bsd.show()
                                }
                            }

                            // On failure only the progress dialog closes. No sheet and no message
                            // are shown.
                            override fun onFailure(call: Call<List<Mat_Get_Sortlist_Master>>, t: Throwable) {
                                Mat_Utils.hideProgressDialog()
                            }
                        })
                } else {
                    Toasty.normal(requireActivity(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Appends the next page of the same query first_load used. list_params sends the current size
     * of get_extra_profiles as IsLimit, so with 10 rows on screen the request carries IsLimit
     * "10". The paging spinner shows until a callback hides it.
     */
    private fun load_more() {
        progressBar.setVisibility(View.VISIBLE)
        val map = HashMap<String, String>()
        // The !! makes a null serverInstance throw NullPointerException before any request is
        // sent.
        Mat_ServerInstance.serverInstance!!
            .create<Get_Details_Api>(
                Get_Details_Api::class.java
            )
            .getFilter_Profile(
                16,
                Mat_Utils.lang_code,
                sp.getString(requireActivity(), "v_code"),
                Mat_Utils.getOtherAppContentFromMetaData(requireActivity()),
                list_params(map, requireActivity())
            ).enqueue(object : Callback<List<Mat_Get_Filter_Profiles>> {
                override fun onResponse(
                    call: Call<List<Mat_Get_Filter_Profiles>>,
                    response: Response<List<Mat_Get_Filter_Profiles>>
                ) {
                    /**When user click "Load More" list is updated with new data from server*/
                    val profiles: List<Mat_Get_Filter_Profiles>? = response.body()
                    // A non-empty page hides the spinner, marks more data available, hands the
                    // rows to the adapter and resets the load-more string to "". The check in the
                    // listener then lets the next scroll trigger fetch again.
                    if (profiles != null) {
                        if (!profiles.isEmpty()) {
                            progressBar.setVisibility(View.GONE)
                            adapter.setMoreDataAvailable(true)
                            /**Add loaded data in Adapter List*/
                            adapter.addData(profiles)
                            match_list.adapter!!.notifyDataSetChanged()
                            adapter.setLoadMoreString("")
                        } else {
                            /**Update Adapter when Load More complete*/
                            adapter.setLoadMoreString("Load More")
                            adapter.notifyDataSetChanged()
                            progressBar.setVisibility(View.GONE)
                        }
                    } else {
                        /**Update Adapter when failure occurs */
                        adapter.setLoadMoreString("Load More")
                        adapter.notifyDataSetChanged()
                        progressBar.setVisibility(View.GONE)
                    }
                }

                // A network failure ends paging the same way as an empty page, so no retry loop
                // starts from the scroll listener.
                override fun onFailure(call: Call<List<Mat_Get_Filter_Profiles>>, t: Throwable) {
                    /**Update Adapter when failure occurs */
                    adapter.setLoadMoreString("Load More")
                    adapter.notifyDataSetChanged()
                    progressBar.setVisibility(View.GONE)
                }
            })
    }

    /**
     * Two preference flags, probably set by other screens, are each acted on once here and then
     * cleared. "profile_reload_one" = "yes" reloads the list, and "pay_interest" = "yes" calls
     * Mat_Extra_Adapter.interest().
     */
    override fun onResume() {
        super.onResume()
        if ((sp.getString(
                requireActivity(),
                "profile_reload_one"
            ) != null) && (sp.getString(requireActivity(), "profile_reload_one") == "yes")
        ) {
            // The flag is cleared before the reload is attempted. A later resume therefore does
            // not reload again, even if this request fails or the device is offline.
            sp.putString(requireActivity(), "profile_reload_one", "")
            // Resets the adapter's more-data flag before the reload. first_load then sets the
            // paging flags again from the first page.
            adapter.setMoreDataAvailable(false)
            if (Mat_Utils.isNetworkAvailable(requireActivity())) {
                first_load(requireActivity())
            } else {
                // Same offline panel as in onCreateView: offline text and icon, the retry card,
                // and no centre spinner.
                no_data_found.setVisibility(View.VISIBLE)
                resend.setText(R.string.offline_msg)
                resend_img.setBackgroundResource(R.drawable.mat_ic_no_internet)
                retry.setVisibility(View.VISIBLE)
                center_avi.setVisibility(View.INVISIBLE)
            }
        }
        // A null or any other value leaves the flag alone and skips the call.
        if ((sp.getString(requireActivity(), "pay_interest") == "yes")) {
            Mat_Extra_Adapter.interest()
            sp.putString(requireActivity(), "pay_interest", "")
        }
    }

    /**
     * Every field here is shared by all instances of this fragment. first_load,
     * load_more_othercaste and the two parameter builders are public and take a Context, so they
     * can run from outside the fragment. They still need insilation to have assigned the lateinit
     * views.
     */
    companion object {
        /**
         * The tab type sent as fragment_position. newInstance writes it, and onCreateView sets it
         * again from that instance's arguments.
         */
        var type_id: String? = null
        var main_pos: Int = 0
        /**
         * Replaced by each insilation. It wraps get_extra_profiles, so rows added to that list
         * reach the adapter.
         */
        lateinit var adapter: Mat_Extra_Adapter

        /**
         * The rows on screen. Its size is the paging offset in list_params, so it must only hold
         * rows of the current query and sort.
         */
        var get_extra_profiles: MutableList<Mat_Get_Filter_Profiles> = ArrayList()

        lateinit var match_list: RecyclerView
        lateinit var swipe_layout: SwipeRefreshLayout
        /**
         * The id of the chosen sort row, sent as sort_list. "" means no sort. A sheet row sets it,
         * while refresh, retry and the clear row reset it.
         */
        var sort_id: String = ""
        lateinit var resend: TextView
        lateinit var txt_code: TextView
        lateinit var resend_img: ImageView
        lateinit var retry: CardView
        lateinit var no_data_found: LinearLayout
        lateinit var line_fil_short: LinearLayout
        lateinit var sorting: LinearLayout
        lateinit var filter: LinearLayout
        lateinit var progressBar: LottieAnimationView
        lateinit var center_avi: LottieAnimationView
        /**
         * Created again in every onCreateView and read by every request builder.
         */
        lateinit var sp: Mat_SharedPreference
        /**
         * The offset for the other-caste query, kept apart from the list size. Each non-empty page
         * adds its size, so pages of 10 and 6 give 16. It returns to 0 on first_load, refresh,
         * retry, or an empty or failed other-caste page.
         */
        var othercasteArrySizesee: Int = 0

        /**
         * type_id and main_pos are written to the shared static fields as well as the arguments.
         * Each view sets type_id back from its arguments when it is created. A null s throws at
         * the !! check.
         */
        fun newInstance(s: String?, m_pos: Int): Mat_Extra_profile {
            val fragment = Mat_Extra_profile()
            val args = Bundle()
            type_id = s!!
            main_pos = m_pos
            // The argument key "type_id" must match the key onCreateView reads with
            // requireArguments.
            args.putString("type_id", type_id)
            args.putInt("main_pos", main_pos)
            fragment.arguments = args
            return fragment
        }

        /**
         * Reloads from scratch. It shows the centre spinner, empties the shared list, resets the
         * other-caste offset, and requests offset 0 with the current sort_id. Then it shows the
         * rows, an empty panel or an error panel. Every path of both callbacks stops the
         * swipe-refresh spinner.
         */
        fun first_load(context: Context) {
            center_avi.setVisibility(View.VISIBLE)
            // Removes the rows already laid out at once, without waiting for a layout pass, so old
            // rows do not stay visible while the request runs.
            match_list.removeAllViewsInLayout()
            line_fil_short.setVisibility(View.GONE)
            // The list must be emptied before list_params runs below, because list_params reads its size as
            // IsLimit. Clearing it afterwards would ask the server to skip the rows that were just
            // discarded.
            get_extra_profiles.clear()
            // The adapter holds this same list. Notifying right after the clear keeps RecyclerView
            // from laying out positions that no longer exist, which can throw an inconsistency
            // error.
            adapter.notifyDataSetChanged()
            // Paging of the other-caste query restarts with the new list.
            othercasteArrySizesee = 0
            val map = HashMap<String, String>()
            Mat_ServerInstance.serverInstance!!
                .create<Get_Details_Api>(Get_Details_Api::class.java)
                .getFilter_Profile(
                    16,
                    Mat_Utils.lang_code,
                    sp.getString(context, "v_code"),
                    Mat_Utils.getOtherAppContentFromMetaData(context),
                    list_params(map, context)
                ).enqueue(object : Callback<List<Mat_Get_Filter_Profiles>> {
                    override fun onResponse(
                        call: Call<List<Mat_Get_Filter_Profiles>>,
                        response: Response<List<Mat_Get_Filter_Profiles>>
                    ) {
                        // Any response, even an empty or null one, ends the centre spinner; the
                        // branches below decide what replaces it.
                        center_avi.setVisibility(View.GONE)
                        /** Set list from response*/
                        line_fil_short.setVisibility(View.VISIBLE)
                        val all_profiles: List<Mat_Get_Filter_Profiles>? = response.body()
                        if (all_profiles != null) {
                            if (!all_profiles.isEmpty()) {
                                match_list.setVisibility(View.VISIBLE)
                                progressBar.setVisibility(View.GONE)
                                no_data_found.setVisibility(View.GONE)
                                // Added to the shared list that the adapter wraps, then the
                                // adapter is attached again and notified so the new rows are
                                // drawn.
                                get_extra_profiles.addAll(all_profiles)
                                match_list.adapter = adapter
                                adapter.notifyDataSetChanged()
                                // A first page of fewer than 10 rows sets
                                // setMoreDataLoading(true). A page of 10 or more sets both flags
                                // false. For example, 7 rows sets loading true, and 10 rows leaves
                                // both false.
                                if (get_extra_profiles.size < 10) {
                                    adapter.setMoreDataLoading(true)
                                } else {
                                    adapter.setMoreDataAvailable(false)
                                    adapter.setMoreDataLoading(false)
                                }
                            } else {
                                // An empty result shows the empty-folder art and empty message
                                // with no retry card; a refresh is still possible.
                                match_list.setVisibility(View.GONE)
                                line_fil_short.setVisibility(View.GONE)
                                progressBar.setVisibility(View.GONE)
                                no_data_found.setVisibility(View.VISIBLE)
                                resend_img.setBackgroundResource(R.drawable.mat_empty_folder)
                                resend.setText(R.string.empty_msg)
                                retry.setVisibility(View.GONE)
                            }
                        } else {
                            // A null body is treated as a server error: no-internet art,
                            // server-error text and the retry card.
                            match_list.setVisibility(View.GONE)
                            line_fil_short.setVisibility(View.GONE)
                            progressBar.setVisibility(View.GONE)
                            no_data_found.setVisibility(View.VISIBLE)
                            resend_img.setBackgroundResource(R.drawable.mat_ic_no_internet)
                            resend.setText(R.string.server_error)
                            retry.setVisibility(View.VISIBLE)
                        }
                        swipe_layout.setRefreshing(false)
                    }

                    // A network failure gets the same panel as a null body. It also hides the
                    // centre spinner, which onResponse hides before branching.
                    override fun onFailure(call: Call<List<Mat_Get_Filter_Profiles>>, t: Throwable) {
                        match_list.setVisibility(View.GONE)
                        line_fil_short.setVisibility(View.GONE)
                        progressBar.setVisibility(View.GONE)
                        no_data_found.setVisibility(View.VISIBLE)
                        resend_img.setBackgroundResource(R.drawable.mat_ic_no_internet)
                        resend.setText(R.string.server_error)
                        retry.setVisibility(View.VISIBLE)
                        center_avi.setVisibility(View.GONE)
                        swipe_layout.setRefreshing(false)
                    }
                })
        }

        /**
         * Fills and returns the same map it was given. IsLimit is the number of rows already
         * loaded: 0 right after first_load's clear, and 10 after one full page. String
         * concatenation turns a null type_id or user_id into the text "null".
         */
        fun list_params(params: HashMap<String, String>, context: Context): HashMap<String, String> {
            params["action"] = "GetListView"
            params["user_id"] = "" + sp.getString(context, "user_id")
            params["IsLimit"] = "" + get_extra_profiles.size
            params["fragment_position"] = "" + type_id
            // The !! makes a null stored token throw NullPointerException, so no request is built.
            params["fcm_id"] = sp.getString(context, "token")!!
            params["sort_list"] = sort_id
            /** On the partner tab the saved partner preferences are sent as filters*/
            if (Mat_Match_List_New.get_fragments.isNotEmpty()
                && Mat_Match_List_New.get_fragments[0].ispartner != null
                && Mat_Match_List_New.get_fragments[0].ispartner == "1"
                && type_id == "12"
            ) {
                // Opens the app-private "matrimony" database, creating the file if it is absent.
                val database: SQLiteDatabase =
                    context.openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
                val user_id = "" + sp.getString(context, "user_id")
                val cursor: Cursor =
                    database.rawQuery("select * from partnerTable where ID=?", arrayOf(user_id))
                // On a table with no matching row moveToFirst returns false. The count check below
                // then skips every column read.
                cursor.moveToFirst()
                // Without a saved partner row no preference keys are sent, and the request matches
                // a non-partner tab apart from fragment_position.
                if (cursor.count != 0) {
                    val cursor1: Cursor =
                        database.rawQuery("select * from profile where userid=?", arrayOf(user_id))
                    // The dosham keys depend on the user's own profile row. They are sent only
                    // when that row exists and its religion_id is "1"; otherwise both keys are
                    // left out.
                    if (cursor1.count != 0) {
                        cursor1.moveToFirst()
                        if (cursor1.getString(cursor1.getColumnIndexOrThrow("religion_id")) == "1") {
                            val having_dosham_name =
                                cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_name"))
                            val having_dosham_id =
                                cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_id"))
                            // Each preference follows the same three-way rule. A name containing
                            // the "any" wording (here "Doesn`t Matter" with a backtick) sends
                            // remove_array("[0]"). Otherwise an id containing "[" is passed
                            // through remove_array, and any other id is sent as it stands, or ""
                            // when null.
                            if (having_dosham_name != null && having_dosham_name.contains("Doesn`t Matter")) {
                                params["secondary[having_dosham]"] = Mat_Utils.remove_array("[0]")
                            } else if (having_dosham_id != null && having_dosham_id.contains("[")) {
                                params["secondary[having_dosham]"] = Mat_Utils.remove_array(having_dosham_id)
                            } else {
                                params["secondary[having_dosham]"] = having_dosham_id ?: ""
                            }
                            // The test is a substring match, so ids such as "[1, 2]" or "12" also
                            // include secondary[dosham]. An id of "[1]" leaves the key out.
                            if (having_dosham_id != null
                                && (having_dosham_id.contains("2") || having_dosham_id.contains(" 2"))
                            ) {
                                val dosham_name = cursor.getString(cursor.getColumnIndexOrThrow("dosham_name"))
                                val dosham_id = cursor.getString(cursor.getColumnIndexOrThrow("dosham_id"))
                                if (dosham_name != null && dosham_name.contains("Any")) {
                                    params["secondary[dosham]"] = Mat_Utils.remove_array("[0]")
                                } else if (dosham_id != null && dosham_id.contains("[")) {
                                    params["secondary[dosham]"] = Mat_Utils.remove_array(dosham_id)
                                } else {
                                    params["secondary[dosham]"] = dosham_id ?: ""
                                }
                            }
                        }
                    }
                    // cursor1 is closed whether or not it had a row. cursor stays open because the
                    // fields below still read from it.
                    cursor1.close()

                    // Marital status is the only preference sent under a "primary" key. It matches
                    // "Doesn`t Matter", while the fields below match "Any".
                    val marital_status_name = cursor.getString(cursor.getColumnIndexOrThrow("marital_status_name"))
                    val marital_status_id = cursor.getString(cursor.getColumnIndexOrThrow("marital_status_id"))
                    if (marital_status_name != null && marital_status_name.contains("Doesn`t Matter")) {
                        params["primary[marital_status]"] = Mat_Utils.remove_array("[0]")
                    } else if (marital_status_id != null && marital_status_id.contains("[")) {
                        params["primary[marital_status]"] = Mat_Utils.remove_array(marital_status_id)
                    } else {
                        params["primary[marital_status]"] = marital_status_id ?: ""
                    }

                    val qualification_grouping_name =
                        cursor.getString(cursor.getColumnIndexOrThrow("qualification_grouping_name"))
                    val qualification_grouping_id =
                        cursor.getString(cursor.getColumnIndexOrThrow("qualification_grouping_id"))
                    if (qualification_grouping_name != null && qualification_grouping_name.contains("Any")) {
                        params["secondary[qualification_grouping]"] = Mat_Utils.remove_array("[0]")
                    } else if (qualification_grouping_id != null && qualification_grouping_id.contains("[")) {
                        params["secondary[qualification_grouping]"] = Mat_Utils.remove_array(qualification_grouping_id)
                    } else {
                        params["secondary[qualification_grouping]"] = qualification_grouping_id ?: ""
                    }

                    val employed_in_name = cursor.getString(cursor.getColumnIndexOrThrow("employed_in_name"))
                    val employed_in_id = cursor.getString(cursor.getColumnIndexOrThrow("employed_in_id"))
                    if (employed_in_name != null && employed_in_name.contains("Any")) {
                        params["secondary[employed_in]"] = Mat_Utils.remove_array("[0]")
                    } else if (employed_in_id != null && employed_in_id.contains("[")) {
                        params["secondary[employed_in]"] = Mat_Utils.remove_array(employed_in_id)
                    } else {
                        params["secondary[employed_in]"] = employed_in_id ?: ""
                    }

                    // Read once and used twice: for secondary[country] and for the decision below
                    // about state and district.
                    val country_name = cursor.getString(cursor.getColumnIndexOrThrow("country_name"))
                    val country_id = cursor.getString(cursor.getColumnIndexOrThrow("country_id"))
                    if (country_name != null && country_name.contains("Any")) {
                        params["secondary[country]"] = Mat_Utils.remove_array("[0]")
                    } else if (country_id != null && country_id.contains("[")) {
                        params["secondary[country]"] = Mat_Utils.remove_array(country_id)
                    } else {
                        params["secondary[country]"] = country_id ?: ""
                    }

                    /** State and district are sent only when India or any country is chosen*/
                    if (country_name != null
                        && (country_name.contains("India")
                                || country_name.contains(" India")
                                || country_name.contains(" \u0b87\u0ba8\u0bcd\u0ba4\u0bbf\u0baf\u0bbe")
                                || country_name.contains("\u0b87\u0ba8\u0bcd\u0ba4\u0bbf\u0baf\u0bbe")
                                || country_name == ""
                                || country_name == "Any")
                    ) {
                        // A null country_name skips state and district. An empty name or exactly
                        // "Any" sends them, as do the listed contains matches.
                        val state_name = cursor.getString(cursor.getColumnIndexOrThrow("state_name"))
                        val state_id = cursor.getString(cursor.getColumnIndexOrThrow("state_id"))
                        if (state_name != null && state_name.contains("Any")) {
                            params["secondary[state]"] = Mat_Utils.remove_array("[0]")
                        } else if (state_id != null && state_id.contains("[")) {
                            params["secondary[state]"] = Mat_Utils.remove_array(state_id)
                        } else {
                            params["secondary[state]"] = state_id ?: ""
                        }

                        val district_name = cursor.getString(cursor.getColumnIndexOrThrow("district_name"))
                        val district_id = cursor.getString(cursor.getColumnIndexOrThrow("district_id"))
                        if (district_name != null && district_name.contains("Any")) {
                            params["secondary[district]"] = Mat_Utils.remove_array("[0]")
                        } else if (district_id != null && district_id.contains("[")) {
                            params["secondary[district]"] = Mat_Utils.remove_array(district_id)
                        } else {
                            params["secondary[district]"] = district_id ?: ""
                        }
                    }
                }
                // Closed only in the partner branch, the only place it was opened.
                cursor.close()
            }
            return params
        }

        /**
         * Appends pages from the other-caste query built by other_caste_params. Its offset is
         * othercasteArrySizesee, not the number of rows on screen, so these pages can follow
         * first_load's rows without skipping.
         */
        fun load_more_othercaste(context: Context) {
            progressBar.setVisibility(View.VISIBLE)
            val map = HashMap<String, String>()
            Mat_ServerInstance.serverInstance!!
                .create<Get_Details_Api>(
                    Get_Details_Api::class.java
                )
                .getFilter_Profile(
                    16,
                    Mat_Utils.lang_code,
                    sp.getString(context, "v_code"),
                    Mat_Utils.getOtherAppContentFromMetaData(context),
                    other_caste_params(map, context)
                ).enqueue(object : Callback<List<Mat_Get_Filter_Profiles>> {
                    override fun onResponse(
                        call: Call<List<Mat_Get_Filter_Profiles>>,
                        response: Response<List<Mat_Get_Filter_Profiles>>
                    ) {
                        val profiles2: List<Mat_Get_Filter_Profiles>? = response.body()
                        // A non-empty page is appended and its size added to the offset. From 0, a
                        // page of 8 makes the next request send IsLimit "8".
                        if (profiles2 != null && !profiles2.isEmpty()) {
                            progressBar.setVisibility(View.GONE)
                            adapter.setMoreDataAvailable(true)
                            /**Add loaded data in Adapter List*/
                            adapter.addData(profiles2)
                            match_list.adapter!!.notifyDataSetChanged()
                            adapter.setLoadMoreString("")
                            othercasteArrySizesee += profiles2.size
                        } else {
                            // An empty or null page resets the offset to 0 and stores "Load
                            // Updated Profiles". The next call therefore asks for the other-caste
                            // query from its start.
                            adapter.setLoadMoreString("Load Updated Profiles")
                            adapter.notifyDataSetChanged()
                            othercasteArrySizesee = 0
                            progressBar.setVisibility(View.GONE)
                        }
                    }

                    // A failure resets the offset and the load-more string in the same way as an
                    // empty page.
                    override fun onFailure(call: Call<List<Mat_Get_Filter_Profiles>>, t: Throwable) {
                        othercasteArrySizesee = 0
                        adapter.setLoadMoreString("Load Updated Profiles")
                        adapter.notifyDataSetChanged()
                        progressBar.setVisibility(View.GONE)
                    }
                })
        }

        /**
         * Builds the same query as list_params with two differences. IsLimit comes from
         * othercasteArrySizesee, not the list size, and fragment_position has "1" appended, so
         * type_id "12" is sent as "121". Keep the partner filter block in step with list_params.
         */
        fun other_caste_params(params: HashMap<String, String>, context: Context): HashMap<String, String> {
            params["action"] = "GetListView"
            params["user_id"] = "" + sp.getString(context, "user_id")
            // Only load_more_othercaste changes this counter. first_load, refresh and retry set it
            // to 0.
            params["IsLimit"] = "" + othercasteArrySizesee
            params["fragment_position"] = type_id + "1"
            // As in list_params, the !! makes a null stored token throw NullPointerException.
            params["fcm_id"] = sp.getString(context, "token")!!
            params["sort_list"] = sort_id
            /** On the partner tab the saved partner preferences are sent as filters*/
            if (Mat_Match_List_New.get_fragments.isNotEmpty()
                && Mat_Match_List_New.get_fragments[0].ispartner != null
                && Mat_Match_List_New.get_fragments[0].ispartner == "1"
                && type_id == "12"
            ) {
                val database: SQLiteDatabase =
                    context.openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
                val user_id = "" + sp.getString(context, "user_id")
                val cursor: Cursor =
                    database.rawQuery("select * from partnerTable where ID=?", arrayOf(user_id))
                cursor.moveToFirst()
                // No partner row means no preference keys, only the base fields above.
                if (cursor.count != 0) {
                    val cursor1: Cursor =
                        database.rawQuery("select * from profile where userid=?", arrayOf(user_id))
                    if (cursor1.count != 0) {
                        cursor1.moveToFirst()
                        // The dosham keys again require the user's own profile row with
                        // religion_id "1".
                        if (cursor1.getString(cursor1.getColumnIndexOrThrow("religion_id")) == "1") {
                            val having_dosham_name =
                                cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_name"))
                            val having_dosham_id =
                                cursor.getString(cursor.getColumnIndexOrThrow("having_dosham_id"))
                            if (having_dosham_name != null && having_dosham_name.contains("Doesn`t Matter")) {
                                params["secondary[having_dosham]"] = Mat_Utils.remove_array("[0]")
                            } else if (having_dosham_id != null && having_dosham_id.contains("[")) {
                                params["secondary[having_dosham]"] = Mat_Utils.remove_array(having_dosham_id)
                            } else {
                                params["secondary[having_dosham]"] = having_dosham_id ?: ""
                            }
                            // Substring test as in list_params: any id containing "2" adds
                            // secondary[dosham].
                            if (having_dosham_id != null
                                && (having_dosham_id.contains("2") || having_dosham_id.contains(" 2"))
                            ) {
                                val dosham_name = cursor.getString(cursor.getColumnIndexOrThrow("dosham_name"))
                                val dosham_id = cursor.getString(cursor.getColumnIndexOrThrow("dosham_id"))
                                if (dosham_name != null && dosham_name.contains("Any")) {
                                    params["secondary[dosham]"] = Mat_Utils.remove_array("[0]")
                                } else if (dosham_id != null && dosham_id.contains("[")) {
                                    params["secondary[dosham]"] = Mat_Utils.remove_array(dosham_id)
                                } else {
                                    params["secondary[dosham]"] = dosham_id ?: ""
                                }
                            }
                        }
                    }
                    // Closed after the religion check; the partner cursor stays open for the
                    // fields below.
                    cursor1.close()

                    val marital_status_name = cursor.getString(cursor.getColumnIndexOrThrow("marital_status_name"))
                    val marital_status_id = cursor.getString(cursor.getColumnIndexOrThrow("marital_status_id"))
                    // Marital status again uses the "primary" key and the "Doesn`t Matter"
                    // wording.
                    if (marital_status_name != null && marital_status_name.contains("Doesn`t Matter")) {
                        params["primary[marital_status]"] = Mat_Utils.remove_array("[0]")
                    } else if (marital_status_id != null && marital_status_id.contains("[")) {
                        params["primary[marital_status]"] = Mat_Utils.remove_array(marital_status_id)
                    } else {
                        params["primary[marital_status]"] = marital_status_id ?: ""
                    }

                    val qualification_grouping_name =
                        cursor.getString(cursor.getColumnIndexOrThrow("qualification_grouping_name"))
                    val qualification_grouping_id =
                        cursor.getString(cursor.getColumnIndexOrThrow("qualification_grouping_id"))
                    if (qualification_grouping_name != null && qualification_grouping_name.contains("Any")) {
                        params["secondary[qualification_grouping]"] = Mat_Utils.remove_array("[0]")
                    } else if (qualification_grouping_id != null && qualification_grouping_id.contains("[")) {
                        params["secondary[qualification_grouping]"] = Mat_Utils.remove_array(qualification_grouping_id)
                    } else {
                        params["secondary[qualification_grouping]"] = qualification_grouping_id ?: ""
                    }

                    val employed_in_name = cursor.getString(cursor.getColumnIndexOrThrow("employed_in_name"))
                    val employed_in_id = cursor.getString(cursor.getColumnIndexOrThrow("employed_in_id"))
                    if (employed_in_name != null && employed_in_name.contains("Any")) {
                        params["secondary[employed_in]"] = Mat_Utils.remove_array("[0]")
                    } else if (employed_in_id != null && employed_in_id.contains("[")) {
                        params["secondary[employed_in]"] = Mat_Utils.remove_array(employed_in_id)
                    } else {
                        params["secondary[employed_in]"] = employed_in_id ?: ""
                    }

                    val country_name = cursor.getString(cursor.getColumnIndexOrThrow("country_name"))
                    val country_id = cursor.getString(cursor.getColumnIndexOrThrow("country_id"))
                    if (country_name != null && country_name.contains("Any")) {
                        params["secondary[country]"] = Mat_Utils.remove_array("[0]")
                    } else if (country_id != null && country_id.contains("[")) {
                        params["secondary[country]"] = Mat_Utils.remove_array(country_id)
                    } else {
                        params["secondary[country]"] = country_id ?: ""
                    }

                    /** State and district are sent only when India or any country is chosen*/
                    if (country_name != null
                        && (country_name.contains("India")
                                || country_name.contains(" India")
                                || country_name.contains(" \u0b87\u0ba8\u0bcd\u0ba4\u0bbf\u0baf\u0bbe")
                                || country_name.contains("\u0b87\u0ba8\u0bcd\u0ba4\u0bbf\u0baf\u0bbe")
                                || country_name == ""
                                || country_name == "Any")
                    ) {
                        // State and district follow the same country condition as list_params, so
                        // both queries filter location alike.
                        val state_name = cursor.getString(cursor.getColumnIndexOrThrow("state_name"))
                        val state_id = cursor.getString(cursor.getColumnIndexOrThrow("state_id"))
                        if (state_name != null && state_name.contains("Any")) {
                            params["secondary[state]"] = Mat_Utils.remove_array("[0]")
                        } else if (state_id != null && state_id.contains("[")) {
                            params["secondary[state]"] = Mat_Utils.remove_array(state_id)
                        } else {
                            params["secondary[state]"] = state_id ?: ""
                        }

                        val district_name = cursor.getString(cursor.getColumnIndexOrThrow("district_name"))
                        val district_id = cursor.getString(cursor.getColumnIndexOrThrow("district_id"))
                        if (district_name != null && district_name.contains("Any")) {
                            params["secondary[district]"] = Mat_Utils.remove_array("[0]")
                        } else if (district_id != null && district_id.contains("[")) {
                            params["secondary[district]"] = Mat_Utils.remove_array(district_id)
                        } else {
                            params["secondary[district]"] = district_id ?: ""
                        }
                    }
                }
                // The partner cursor is closed only inside the branch that opened it. The same map
                // object is then returned to load_more_othercaste.
                cursor.close()
            }
            return params
        }
    }
}

/*
 * Shows a paged list of match profiles fetched from the server, with a sort sheet, a filter-screen
 * launcher, pull-to-refresh and a retry card. onCreateView inflates the layout, insilation binds
 * every view into companion fields and wires the listeners, and first_load then fetches page one;
 * the adapter's load-more callback drives load_more for each later page. Both loaders build their
 * request through list_params, whose IsLimit offset is the size of the shared get_see_profiles
 * list, so clearing that list is what restarts paging. sort_id, type_id, sp and the views live in
 * the companion and are read by the static loaders, so they must be set before either loader runs.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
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
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.Model.Mat_Get_Sortlist_Master
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.adapter.Mat_Load_Adapter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import toasty.Toasty

/**
 * Screen with the match list, paging, sorting and filters. All view references and list state sit
 * in the companion object, so every instance shares them: the views of the most recently created
 * view win, and type_id is that of the most recently created view.
 */
class Mat_Load_profile : Fragment() {

    /**
     * Root of the inflated layout; insilation looks up every widget through it, so it has to be
     * assigned before insilation is called.
     */
    private lateinit var step_view:View

    /**
     * Order matters here: the layout is inflated, sp and type_id are set, insilation binds the
     * shared views, and only then may first_load run, since it writes to those views and
     * list_params reads sp and type_id. With no network the first request is skipped entirely and
     * the no-data panel becomes an offline notice with a visible retry card; the retry listener
     * wired in insilation is then the way to start the first load.
     */
    override fun onCreateView(
       inflater: LayoutInflater, container: ViewGroup?,
       savedInstanceState: Bundle?
    ): View? {
        Mat_Utils.local_lang(requireActivity())
       // Inflated without attaching to the container, since the fragment framework attaches the
       // returned root itself.
       step_view=inflater.inflate(R.layout.mat_match_profile,container,false)
        // sp must be assigned before insilation and first_load, since the listeners and list_params read
        // it.
        sp = Mat_SharedPreference()
        // A later tab of this class overwrites the shared type_id in newInstance, so each view
        // takes its own from its arguments.
        type_id = requireArguments().getString("type_id")
        insilation()

        // This check gates only the initial request; refresh, retry, filter and sort each check
        // the network again when they are used.
        if(Mat_Utils.isNetworkAvailable(requireActivity())) {
            first_load(requireActivity())
        }else{
            // The offline state reuses the no-data panel: its text and image are swapped for the
            // offline message and icon, the retry card is shown so the user can start first_load
            // later, and the center spinner is made INVISIBLE rather than GONE, so it keeps its
            // layout space.
            no_data_found.visibility=View.VISIBLE
            resend.setText(R.string.offline_msg)
            resend_img.setBackgroundResource(R.drawable.mat_ic_no_internet)
            retry.visibility=View.VISIBLE
            center_avi.visibility=View.INVISIBLE
        }
       return step_view
    }

    /**
     * Binds this view's widgets into the companion fields, overwriting whatever an earlier
     * instance stored there, then creates a fresh adapter over the shared profile list and
     * attaches the load-more, refresh, retry, filter and sort listeners. It reads type_id, so
     * type_id must already hold this tab's value when it runs.
     */
    fun insilation(){
        sorting=step_view.findViewById(R.id.sorting)
        filter=step_view.findViewById(R.id.filter)
        txt_code = step_view.findViewById(R.id.txt_code)
        // Only the tab with type_id "10" shows the filter entry and the count label; for every
        // other value both are GONE, and first_load later fills that label from total_count only
        // for the same type.
        if(type_id == "10")
        {
            filter.visibility=View.VISIBLE
            txt_code.visibility=View.VISIBLE
        }
        else
        {
            filter.visibility=View.GONE
            txt_code.visibility=View.GONE
        }
        // line_fil_short is the bar that first_load shows together with the total count;
        // first_load hides it at the start of every load and decides again when the response
        // arrives.
        line_fil_short=step_view.findViewById(R.id.line_bottom)

        // The no-data panel, its message, image and retry card serve both the offline notice and
        // the empty-result notice, so each caller sets the text and image it needs instead of
        // relying on what the layout defines.
        no_data_found= step_view.findViewById(R.id.no_data_found)
        resend=step_view.findViewById(R.id.resend)
        resend_img=step_view.findViewById(R.id.resend_img)
        retry=step_view.findViewById(R.id.retry)

        swipe_layout = step_view.findViewById(R.id.refreshLayout)
        progressBar = step_view.findViewById(R.id.avi);
        center_avi = step_view.findViewById(R.id.center_avi)
        // The bottom spinner is reserved for load_more and starts hidden, while the list itself
        // stays INVISIBLE until first_load has rows to show; the center spinner is the one visible
        // during the first load.
        progressBar.visibility = View.GONE
        match_list = step_view.findViewById(R.id.match_list);
        match_list.visibility = View.INVISIBLE

        // The list object lives in the companion, so clearing it here empties it for every
        // instance before the new adapter is built over it; first_load and load_more append to
        // this same object, so the adapter sees their rows once it is notified.
        get_see_profiles.clear()

        // A new adapter is created for each view over the shared list; the companion adapter field
        // then points at this one, so every later notify, paging flag and load-more string reset
        // from the loaders goes to it.
        adapter = Mat_Load_Adapter(requireActivity(), get_see_profiles)

        // No further pages are requested until a full first page arrives.
        adapter.setMoreDataAvailable(false)
        center_avi.visibility = View.VISIBLE
        adapter.setMoreDataLoading(false)
        // The adapter calls back with a string; only an empty one starts a page load, and refresh
        // and retry reset the adapter's string to empty through setLoadMoreString so that loading
        // can resume. The work is posted to the RecyclerView, so load_more runs after the
        // adapter's current callback has returned rather than inside it.
        adapter.setLoadMoreListener(object : Mat_Load_Adapter.OnLoadMoreListener {
            override fun onLoadMore(value: String) {
                match_list.post(Runnable {
                    if (value == "") {
                        load_more()
                    }
                })
            }
        })

        // The same layout-manager setup is repeated in both response handlers, so a new
        // LinearLayoutManager is attached again on every page that arrives.
        match_list.setHasFixedSize(true)
        match_list.setLayoutManager(LinearLayoutManager(activity))
        match_list.setAdapter(adapter)

        // Refresh and retry share one reset: sort_id goes back to empty so sort_list is sent
        // empty, the other-caste offset goes to 0, and the adapter's load-more string and loading
        // flag are reset before first_load clears the list and asks for IsLimit 0. When offline,
        // the spinner started by the pull gesture has to be stopped here, because no request will
        // be sent to stop it.
        swipe_layout.setRefreshing(false);
        swipe_layout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            if (Mat_Utils.isNetworkAvailable(requireActivity())) {
                sort_id = ""
                othercasteArrySizesee = 0
                adapter.setLoadMoreString("");
                adapter.setMoreDataLoading(false);
                first_load(requireActivity())
            } else {
                swipe_layout.setRefreshing(false)
                Toasty.normal(requireActivity(), R.string.internet_toast, Toast.LENGTH_SHORT)
                    .show()
            }
        })
        // Same reset as pull-to-refresh. no_data_found is not hidden by this handler, so the
        // offline panel stays on screen until first_load's response hides it, which happens only
        // when rows arrive.
        retry.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireActivity())) {
                sort_id = ""
                othercasteArrySizesee = 0
                adapter.setLoadMoreString("")
                adapter.setMoreDataLoading(false)
                first_load(requireActivity())
            } else {
                swipe_layout.setRefreshing(false)
                Toasty.normal(requireActivity(), R.string.internet_toast, Toast.LENGTH_SHORT)
                    .show()
            }
        }
        // Opens the filter screen with "otherFilterTable" as its via extra; this click does not
        // reload the list itself, and nothing here waits for a result from the started activity.
        filter.setOnClickListener(View.OnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireActivity())) {
                val intent = Intent(requireActivity(), Mat_Filter::class.java)
                intent.putExtra("via", "otherFilterTable")
                startActivity(intent)
            } else {
                Toasty.normal(requireActivity(), R.string.internet_toast, Toast.LENGTH_SHORT)
                    .show();
            }
        })

        // Builds the sort sheet from the server on every tap: a progress dialog is shown first,
        // the sort options are fetched, and each option becomes a TextView row in the sheet's
        // container. The sheet is shown only after all rows have been added, so nothing appears
        // until the response is handled.
        sorting.setOnClickListener(View.OnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireActivity())) {
                val activity = requireContext() as Activity
                Mat_Utils.showProgressDialog(activity, resources.getString(R.string.loading), false)
                // The sheet and its layout are created before the request so the response handler
                // can fill line_added and show the sheet; the close icon only dismisses it and
                // changes no sort state.
                val bottomSheetDialog_1 = BottomSheetDialog(requireActivity())
                val bottom_layout =
                    layoutInflater.inflate(R.layout.mat_bottom_sheet_dialog, null)

                val line_added = bottom_layout.findViewById<LinearLayout>(R.id.line_added)
                val close = bottom_layout.findViewById<ImageView>(R.id.close)
                bottomSheetDialog_1.setContentView(bottom_layout)

                close.setOnClickListener{
                        bottomSheetDialog_1.dismiss()
                }
                // The sort list comes from retrofit_master, a different Retrofit instance from the
                // serverInstance used for profile lists; the !! means it must already be set up
                // when the button is tapped.
                val retrofit = Mat_ServerInstance.retrofit_master!!
                val get_details_api = retrofit.create(Get_Details_Api::class.java)

                // Only the action key is sent, so the request carries no user id, tab type or
                // current sort.
                val Send = HashMap<String, String>()
                Send["action"] = "sort_list"

                get_details_api.getSortlist(16, Mat_Utils.lang_code, Send)
                    .enqueue(object : Callback<List<Mat_Get_Sortlist_Master>> {
                        // Closing the dialog before anything else means every path through this
                        // handler, the early return included, leaves no progress dialog behind.
                        override fun onResponse(call: Call<List<Mat_Get_Sortlist_Master>>, response: Response<List<Mat_Get_Sortlist_Master>>) {
                            Mat_Utils.dismissProgressDialog()
                            val res = response.body()
                            // A null body closes only the progress dialog and shows no sheet.
                            if (res == null) return

                            // One TextView per option, in the order the server returned them. The
                            // option id is parsed into the view id, so each id must be a numeric
                            // string, and the same number comes back as sort_id on click: an
                            // option with id "3" gets view id 3, and tapping it sets sort_id to
                            // "3".
                            for (i in res!!.indices){
                               val status = TextView(requireActivity())

                                status.setText( res.get(i).display
                                )
                                status.setId(res.get(i).id!!.toInt())
                                // The option whose id equals the current sort_id gets the selected
                                // background and white text; after a refresh or retry sort_id is
                                // empty and no row is highlighted.
                                if (res.get(i).id == sort_id) {
                                    status.setBackground(resources.getDrawable(
                                        R.drawable.mat_listpref_selected_background
                                    ))
                                    status.setTextColor(resources.getColor(R.color.white))
                                }

                                // Choosing an option stores its id and calls first_load, which
                                // clears the list and restarts from IsLimit 0 with the new
                                // sort_list value; the sheet is dismissed right after the request
                                // is queued.
                                status.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        sort_id = v!!.id.toString()
                                        first_load(requireActivity())
                                        bottomSheetDialog_1.dismiss()
                                    }
                                })

                                // it is the tapped sort button, whose context supplies the fixed
                                // row width from the dimension resource; -2 is WRAP_CONTENT for
                                // the height.
                                status.setLayoutParams(RelativeLayout.LayoutParams(it.context.getResources().getDimension(R.dimen._90sdp).toInt(), -2))
                                line_added.addView(status)
                            }
                            // show() runs only after every row is added; when the server returns
                            // an empty list the loop adds nothing and the sheet opens with just
                            // its close icon.
                            bottomSheetDialog_1.show()

                        }

                        // Only the progress dialog is closed; no message is shown and no sheet
                        // appears, so the user simply stays on the list.
                        override fun onFailure(call: Call<List<Mat_Get_Sortlist_Master>>, t: Throwable) {

                            t.localizedMessage
                            Mat_Utils.dismissProgressDialog()
                        }
                    })
            } else {
                Toasty.normal(requireActivity(), R.string.internet_toast, Toast.LENGTH_SHORT)
                    .show();
            }
        })
    }

    /**
     * Appends the next page. list_params sends the current list size as IsLimit, so after a 20-row first
     * page the request carries "20".
     */
    private fun load_more(){
        // The bottom spinner marks a page in flight and is hidden in both callbacks. IsLimit is
        // computed by list_params at call time, so the offset is whatever get_see_profiles holds
        // at that moment, and a new HashMap is passed each time so no keys carry over from an
        // earlier request.
        progressBar.visibility = View.VISIBLE;
        val api = Mat_ServerInstance.serverInstance!!.create(Get_Details_Api::class.java)
        api.getFilter_Profile(16,Mat_Utils.lang_code,sp.getString(requireActivity(), "v_code"),
            Mat_Utils.getOtherAppContentFromMetaData(requireActivity()), list_params(HashMap(),requireActivity())).enqueue(object:Callback<List<Mat_Get_Filter_Profiles>>{
            override fun onResponse(
                call: Call<List<Mat_Get_Filter_Profiles>>,
                response: Response<List<Mat_Get_Filter_Profiles>>,
            ) {
                progressBar.visibility = View.GONE;
                // Rows whose status is not "success" are dropped before anything else, so both the
                // full-page test and the next IsLimit count only kept rows: a page of 10 with one
                // failed row leaves 9, which turns load-more off. A null body makes res null, and
                // the res!! below then throws into the catch, leaving the list and the load-more
                // flag as they were.
                val res = response.body()?.filter { it.status == "success" };
                assert(res != null);

                try {
                    match_list.setHasFixedSize(true);
                    match_list.setLayoutManager(LinearLayoutManager(requireActivity()));
                    // A full page (10 profiles) keeps load-more enabled; a shorter one stops it.
                    adapter.setMoreDataAvailable(res!!.size >= 10);

                    // Appending is capped: while the list holds 250 or fewer profiles the page is
                    // added, even if that takes it past 250, but once it holds more, for example
                    // 260, the fetched rows are discarded and only the adapter's loading flag is
                    // cleared.
                    if (get_see_profiles.size <= 250) {
                        for (i in res.indices) {
                            get_see_profiles.add(res.get(i));
                        }
                        // notifyDataChanged is the adapter's own method, used after appending here
                        // and in first_load, while first_load calls the standard
                        // notifyDataSetChanged right after clearing.
                        adapter!!.notifyDataChanged();
                        // Once rows exist, the no-data panel's text and image are set back to the
                        // no-data message and the retry card and center spinner are hidden, so the
                        // panel no longer carries an offline notice; the panel's own visibility is
                        // not changed here.
                        if (get_see_profiles.size > 0 && resend != null) {
                            resend.setText(R.string.sorry_no_data);
                            resend_img.setBackgroundResource(R.drawable.mat_ic_no_data_img);
                            retry.setVisibility(View.GONE);
                            center_avi.setVisibility(View.GONE);
                        }
                    } else {
                        adapter.setMoreDataLoading(false);
                    }
                } catch (e: Exception) {
                    e.localizedMessage;
                }
            }

            // A failed page only hides the spinner; the load-more flags stay as they were and no
            // message is shown.
            override fun onFailure(call: Call<List<Mat_Get_Filter_Profiles>>, t: Throwable) {
                progressBar.visibility = View.GONE;
            }

        })

    }


    /**
     * Everything here is static and shared by all instances: the views bound by the most recent
     * insilation, the single profile list, the paging counters, sort_id and type_id. first_load,
     * list_params and the other-caste functions can be called without an instance, so they depend
     * on onCreateView and insilation having run at least once; reading a lateinit view before that
     * throws.
     */
    companion object {
        lateinit var progressBar: LottieAnimationView
        /**
         * Offset for the other-caste request, sent as IsLimit by other_caste_params; first_load,
         * refresh and retry reset it to 0.
         */
        var othercasteArrySizesee: Int = 0
        lateinit var sp: Mat_SharedPreference
        lateinit  var match_list: RecyclerView
        lateinit  var adapter: Mat_Load_Adapter
        lateinit  var swipe_layout: SwipeRefreshLayout
        lateinit  var resend:TextView
        lateinit var txt_code:TextView
        lateinit var resend_img:ImageView
        lateinit  var retry:CardView
        lateinit  var no_data_found: LinearLayout
        lateinit  var line_fil_short: LinearLayout
        lateinit  var sorting: LinearLayout
        lateinit  var filter: LinearLayout
        lateinit  var center_avi: LottieAnimationView
        /**
         * The single backing list for the adapter; its size is the IsLimit offset for list_params,
         * so appending to it or clearing it directly moves the paging position of the next
         * request.
         */
        var get_see_profiles: MutableList<Mat_Get_Filter_Profiles> = java.util.ArrayList()
         /**
          * Tab type read by insilation, first_load and both parameter builders; newInstance and
          * onCreateView both write it, so it holds the value from whichever of them ran last.
          */
         var type_id: String? = null
         var main_pos: Int = 0
        /**
         * Selected sort option id, sent as sort_list; empty means no option is chosen and no row
         * in the sort sheet is highlighted.
         */
        var sort_id = ""

        /**
         * Writes s and m_pos into the shared companion fields as well as into the arguments
         * bundle, and onCreateView later reads type_id back from that bundle. s must not be null,
         * since the !! throws before any fragment is returned.
         */
        fun newInstance(s: String?, m_pos: Int): Mat_Load_profile {
            val fragment = Mat_Load_profile()
            type_id = s!!
            main_pos = m_pos
            val args = Bundle()
            args.putString("type_id", type_id)
            args.putInt("main_pos", main_pos)
            fragment.setArguments(args)
            return fragment
        }

         /**
          * Loads page one. The list is cleared first, so list_params sends IsLimit "0".
          */
         fun first_load(context: Context) {
            // The center spinner shows while page one loads; removeAllViewsInLayout detaches the
            // current row views, and the count bar is hidden until the response decides whether to
            // show it again.
            center_avi.setVisibility(View.VISIBLE)
            match_list.removeAllViewsInLayout()
            line_fil_short.setVisibility(View.GONE)
            // Clearing happens before list_params is called below, which is what makes this
            // request start from offset 0; the adapter is told at once so the old rows disappear
            // while the request is waiting.
            get_see_profiles.clear()
            adapter.notifyDataSetChanged()
            // The other-caste offset is restarted too, so a later other-caste request also starts
            // from 0 after any first load.
            othercasteArrySizesee = 0

            // A fresh map per call; list_params fills it and returns the same object, which is
            // passed straight to the request.
            val Send = java.util.HashMap<String, String>()

            // serverInstance must already be created, otherwise the !! throws before any request
            // is sent and the center spinner stays visible.
            val retrofit = Mat_ServerInstance.serverInstance!!
            val get_details_api = retrofit.create(Get_Details_Api::class.java)

            get_details_api.getFilter_Profile(
                16,
                Mat_Utils.lang_code,
                sp.getString(context, "v_code"),
                Mat_Utils.getOtherAppContentFromMetaData(context),
                list_params(Send, context)
            ).enqueue(object : Callback<List<Mat_Get_Filter_Profiles>> {
                override fun onResponse(
                    call: Call<List<Mat_Get_Filter_Profiles>>,
                    response: Response<List<Mat_Get_Filter_Profiles>>,
                ) {
                    if (match_list != null) {

                        // Only rows with status "success" count, as in load_more. A null body
                        // leaves res null, so res!! throws into the catch below, but only after
                        // the refresh and center spinners have already been stopped, which leaves
                        // the cleared, empty list on screen.
                        val res = response.body()?.filter { it.status == "success" }
                        assert(res != null)

                        try {
                            // Both spinners stop as soon as any response arrives, before the body
                            // is examined.
                            swipe_layout.setRefreshing(false)
                            center_avi.setVisibility(View.GONE)

                            match_list.setHasFixedSize(true)
                            match_list.setLayoutManager(
                                LinearLayoutManager(
                                    context
                                )
                            )
                            // Paging is enabled only when page one holds at least 10 kept rows; a
                            // first page of 7 rows, for example, leaves it off.
                            adapter.setMoreDataAvailable(res!!.size >= 10)

                            // The total-count label is set only while the list is still empty,
                            // that is on page one, and only from the first row's total_count. For
                            // type_id "10" with total_count "57" the bar is shown with "(57)"; any
                            // other type, a null total_count or an empty page hides the bar.
                            if (get_see_profiles.size == 0) {
                                if (res.size > 0) {
                                    if (res.get(0).total_count != null) {
                                        if (type_id == "10") {
                                            line_fil_short.visibility=View.VISIBLE
                                            txt_code.text = "(" + res.get(0).total_count + ")"

                                        } else {
                                            line_fil_short.visibility=View.GONE
                                            txt_code.text = ""
                                        }
                                    } else {
                                        line_fil_short.visibility=View.GONE
                                    }
                                } else {
                                    line_fil_short.visibility=View.GONE
                                }
                            }
                            // Kept rows are appended to the shared list, the adapter is notified
                            // once after all of them, the list is made visible and the no-data
                            // panel hidden.
                            if (res.size > 0) {
                                for (i in 0 until res.size) {
                                    get_see_profiles.add(res.get(i))
                                }
                                adapter.notifyDataChanged()


                                if (get_see_profiles.size > 0) {
                                    match_list.setVisibility(View.VISIBLE)
                                    center_avi.setVisibility(View.GONE)
                                    no_data_found.setVisibility(View.GONE)
                                } else {
                                    no_data_found.setVisibility(View.VISIBLE)
                                    resend.setText(R.string.no_profile_message)
                                    match_list.setVisibility(View.GONE)
                                    resend_img.setBackgroundResource(R.drawable.mat_ic_no_data_img)
                                    retry.setVisibility(View.GONE)
                                    center_avi.setVisibility(View.GONE)
                                }
                            } else {
                                // An empty page clears the adapter's loading flag, hides the list
                                // and shows the no-profile message with its image, with the retry
                                // card and center spinner hidden.
                                adapter.setMoreDataLoading(false)
                                no_data_found.setVisibility(View.VISIBLE)
                                match_list.setVisibility(View.GONE)
                                resend.setText(R.string.no_profile_message)
                                resend_img.setBackgroundResource(R.drawable.mat_ic_no_data_img)
                                retry.setVisibility(View.GONE)
                                center_avi.setVisibility(View.GONE)
                            }
                        } catch (e: java.lang.Exception) {

                            e.message
                        }
                    }
                }

                // On failure only the refresh spinner stops, so the center spinner stays visible.
                override fun onFailure(call: Call<List<Mat_Get_Filter_Profiles>>, t: Throwable) {
                    swipe_layout.setRefreshing(false)
                }
            })

        }

         // Request parameters for the list; the partner tab (type 12) also sends the saved partner preferences.
         fun list_params(Send: HashMap<String, String>,context: Context): HashMap<String, String> {


            // The base keys are set on every call: IsLimit is the current list size, so it is "0"
            // right after first_load clears the list and grows by the kept rows of each page;
            // fragment_position is type_id as text, and sort_list is the selected sort id or
            // empty. user_id is passed through toString, whereas the token is read with !!, so a
            // stored token is required.
            Send["action"] = "GetListView"
            Send["user_id"] = sp.getString(context, "user_id").toString()
            Send["IsLimit"] = get_see_profiles.size.toString()
            Send["fragment_position"] = type_id.toString()
            Send["fcm_id"] =  sp.getString(context,"token")!!
            Send["sort_list"] = sort_id
            // Partner preferences are added only when all three conditions hold:
            // Mat_Match_List_New.get_fragments has at least one entry, its first entry's ispartner
            // is "1", and this tab's type_id is "12". Otherwise the map keeps just the base keys.
            if (Mat_Match_List_New.get_fragments.size != 0) {
                if (Mat_Match_List_New.get_fragments.get(0).ispartner!= null) {
                    if (Mat_Match_List_New.get_fragments.get(0).ispartner == "1") {
                        if (type_id == "12") {
                            // The partner row and the user's profile row are read from the app's
                            // SQLite database named matrimony, both keyed by the stored user_id;
                            // only the first row of each query is used, and when no partner row
                            // exists nothing is added.
                            val db =
                                context.openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
                            val cursor_men =
                                db.rawQuery(
                                    "select * from partnerTable where ID=?",
                                    arrayOf(sp.getString(
                                        context,
                                        "user_id"
                                    ).toString())
                                )
                            cursor_men.moveToFirst()
                            // cursor_men has to stay open until the last preference below is read,
                            // so it is closed only after all keys are set; the profile cursor is
                            // needed just for the religion test and is closed before the remaining
                            // keys.
                            if (cursor_men.count != 0) {
                                val cursor =
                                    db.rawQuery(
                                        "select * from profile where userid=?",
                                        arrayOf(sp.getString(
                                            context,
                                            "user_id"
                                        ).toString())
                                    )
                                cursor.moveToFirst()
                                if (cursor.count != 0) {
                                    // The dosham keys are sent only when the profile's religion_id
                                    // is "1"; for other religions neither secondary[having_dosham]
                                    // nor secondary[dosham] appears in the map.
                                    if (cursor.getString(cursor.getColumnIndexOrThrow("religion_id")) == "1") {
                                        // Each preference follows the same rule, checked in order:
                                        // a name column containing the catch-all text sends
                                        // remove_array("[0]") and ignores the id; an id containing
                                        // "[" goes through remove_array; any other non-null id is
                                        // sent as stored; a null id sends an empty string. For
                                        // example an id stored as "[3, 5]" is passed to
                                        // remove_array, while "3" is sent unchanged.
                                        if (cursor_men.getString(cursor_men.getColumnIndexOrThrow("having_dosham_name")) != null &&
                                            cursor_men.getString(cursor_men.getColumnIndexOrThrow("having_dosham_name"))
                                                .contains("Doesn`t Matter")
                                        ) {
                                            Send.put("secondary[having_dosham]",Mat_Utils.remove_array("[0]"))
                                        } else if (cursor_men.getString(cursor_men.getColumnIndexOrThrow("having_dosham_id")) != null
                                            && cursor_men.getString(cursor_men.getColumnIndexOrThrow("having_dosham_id"))
                                                .contains("[")
                                        ) {
                                            Send.put("secondary[having_dosham]",
                                                Mat_Utils.remove_array(
                                                    cursor_men.getString(cursor_men.getColumnIndexOrThrow("having_dosham_id"))
                                                )
                                            )
                                        } else if (cursor_men.getString(cursor_men.getColumnIndexOrThrow("having_dosham_id")) != null) {
                                            Send.put("secondary[having_dosham]",
                                                cursor_men.getString(
                                                    cursor_men.getColumnIndexOrThrow(
                                                        "having_dosham_id"
                                                    )
                                                )
                                            )
                                        } else {
                                            Send.put("secondary[having_dosham]","")
                                        }
                                        // secondary[dosham] is added only when having_dosham_id
                                        // contains "2" as a substring, so "[1, 2]" qualifies, as
                                        // does any id containing that digit such as "12"; when it
                                        // does not, the dosham key is absent rather than empty.
                                        if (cursor_men.getString(cursor_men.getColumnIndexOrThrow("having_dosham_id")) != null &&
                                            (cursor_men.getString(cursor_men.getColumnIndexOrThrow("having_dosham_id"))
                                                .contains("2") ||
                                                    cursor_men.getString(cursor_men.getColumnIndexOrThrow("having_dosham_id"))
                                                        .contains(" 2"))
                                        ) {
                                            if (cursor_men.getString(cursor_men.getColumnIndexOrThrow("dosham_name")) != null &&
                                                cursor_men.getString(cursor_men.getColumnIndexOrThrow("dosham_name"))
                                                    .contains("Any")
                                            ) {
                                                Send.put("secondary[dosham]",
                                                    Mat_Utils.remove_array("[0]")
                                                )
                                            } else if (cursor_men.getString(cursor_men.getColumnIndexOrThrow("dosham_id")) != null &&
                                                cursor_men.getString(cursor_men.getColumnIndexOrThrow("dosham_id")).contains("[")
                                            ) {
                                                Send.put("secondary[dosham]",
                                                    Mat_Utils.remove_array(
                                                        cursor_men.getString(
                                                            cursor_men.getColumnIndexOrThrow(
                                                                "dosham_id"
                                                            )
                                                        )
                                                    )
                                                )
                                            } else if (cursor_men.getString(cursor_men.getColumnIndexOrThrow("dosham_id")) != null) {
                                                Send.put("secondary[dosham]",
                                                    cursor_men.getString(
                                                        cursor_men.getColumnIndexOrThrow(
                                                            "dosham_id"
                                                        )
                                                    )
                                                )
                                            } else {
                                                Send.put("secondary[dosham]","")
                                            }
                                        }
                                    }
                                }
                                // The remaining keys do not depend on religion and are added for
                                // every user who has a partner row.
                                cursor.close()
                                // Marital status is the only primary key and uses "Doesn`t Matter"
                                // as its catch-all text, as having_dosham does, whereas
                                // qualification, employment, country, state and district match on
                                // "Any".
                                if (cursor_men.getString(cursor_men.getColumnIndexOrThrow("marital_status_name")) != null &&
                                    cursor_men.getString(cursor_men.getColumnIndexOrThrow("marital_status_name"))
                                        .contains("Doesn`t Matter")
                                ) {
                                    Send.put("primary[marital_status]",Mat_Utils.remove_array("[0]"))
                                } else if (cursor_men.getString(cursor_men.getColumnIndexOrThrow("marital_status_id")) != null &&
                                    cursor_men.getString(cursor_men.getColumnIndexOrThrow("marital_status_id")).contains("[")
                                ) {
                                    Send.put("primary[marital_status]",
                                        Mat_Utils.remove_array(
                                            cursor_men.getString(
                                                cursor_men.getColumnIndexOrThrow(
                                                    "marital_status_id"
                                                )
                                            )
                                        )
                                    )
                                } else if (cursor_men.getString(cursor_men.getColumnIndexOrThrow("marital_status_id")) != null) {
                                    Send.put("primary[marital_status]",
                                        cursor_men.getString(
                                            cursor_men.getColumnIndexOrThrow(
                                                "marital_status_id"
                                            )
                                        )
                                    )
                                } else {
                                    Send.put("primary[marital_status]","")
                                }
                                if (cursor_men.getString(cursor_men.getColumnIndexOrThrow("qualification_grouping_name")) != null &&
                                    cursor_men.getString(cursor_men.getColumnIndexOrThrow("qualification_grouping_name"))
                                        .contains("Any")
                                ) {
                                    Send.put("secondary[qualification_grouping]",
                                        Mat_Utils.remove_array("[0]")
                                    )
                                } else if (cursor_men.getString(cursor_men.getColumnIndexOrThrow("qualification_grouping_id")) != null &&
                                    cursor_men.getString(cursor_men.getColumnIndexOrThrow("qualification_grouping_id"))
                                        .contains("[")
                                ) {
                                    Send.put("secondary[qualification_grouping]",
                                        Mat_Utils.remove_array(
                                            cursor_men.getString(
                                                cursor_men.getColumnIndexOrThrow(
                                                    "qualification_grouping_id"
                                                )
                                            )
                                        )
                                    )
                                } else if (cursor_men.getString(cursor_men.getColumnIndexOrThrow("qualification_grouping_id")) != null) {
                                    Send.put("secondary[qualification_grouping]",
                                        cursor_men.getString(
                                            cursor_men.getColumnIndexOrThrow(
                                                "qualification_grouping_id"
                                            )
                                        )
                                    )
                                } else {
                                    Send.put("secondary[qualification_grouping]","")
                                }
                                if (cursor_men.getString(cursor_men.getColumnIndexOrThrow("employed_in_name")) != null &&
                                    cursor_men.getString(cursor_men.getColumnIndexOrThrow("employed_in_name"))
                                        .contains("Any")
                                ) {
                                    Send.put("secondary[employed_in]",
                                        Mat_Utils.remove_array("[0]")
                                    )
                                } else if (cursor_men.getString(cursor_men.getColumnIndexOrThrow("employed_in_id")) != null &&
                                    cursor_men.getString(cursor_men.getColumnIndexOrThrow("employed_in_id")).contains("[")
                                ) {
                                    Send.put("secondary[employed_in]",
                                        Mat_Utils.remove_array(
                                            cursor_men.getString(
                                                cursor_men.getColumnIndexOrThrow(
                                                    "employed_in_id"
                                                )
                                            )
                                        )
                                    )
                                } else if (cursor_men.getString(cursor_men.getColumnIndexOrThrow("employed_in_id")) != null) {
                                    Send.put("secondary[employed_in]",
                                        cursor_men.getString(
                                            cursor_men.getColumnIndexOrThrow(
                                                "employed_in_id"
                                            )
                                        )
                                    )
                                } else {
                                    Send.put("secondary[employed_in]","")
                                }
                                // Country is sent whenever a partner row exists; its name also
                                // decides below whether state and district are added.
                                if (cursor_men.getString(cursor_men.getColumnIndexOrThrow("country_name")) != null &&
                                    cursor_men.getString(cursor_men.getColumnIndexOrThrow("country_name")).contains("Any")
                                ) {
                                    Send.put("secondary[country]",
                                        Mat_Utils.remove_array("[0]")
                                    )
                                } else if (cursor_men.getString(cursor_men.getColumnIndexOrThrow("country_id")) != null &&
                                    cursor_men.getString(cursor_men.getColumnIndexOrThrow("country_id")).contains("[")
                                ) {
                                    Send.put("secondary[country]",
                                        Mat_Utils.remove_array(
                                            cursor_men.getString(
                                                cursor_men.getColumnIndexOrThrow(
                                                    "country_id"
                                                )
                                            )
                                        )
                                    )
                                } else if (cursor_men.getString(cursor_men.getColumnIndexOrThrow("country_id")) != null) {
                                    Send.put("secondary[country]",
                                        cursor_men.getString(
                                            cursor_men.getColumnIndexOrThrow(
                                                "country_id"
                                            )
                                        )
                                    )
                                } else {
                                    Send.put("secondary[country]","")
                                }
                                // State and district are only sent when India (or no specific country) is preferred
                                if (cursor_men.getString(cursor_men.getColumnIndexOrThrow("country_name")) != null &&
                                    (cursor_men.getString(cursor_men.getColumnIndexOrThrow("country_name"))
                                        .contains("India") ||
                                            cursor_men.getString(cursor_men.getColumnIndexOrThrow("country_name"))
                                                .contains(" India") ||
                                            cursor_men.getString(cursor_men.getColumnIndexOrThrow("country_name"))
                                                .contains(" இந்தியா") ||
                                            cursor_men.getString(cursor_men.getColumnIndexOrThrow("country_name"))
                                                .contains("இந்தியா") || cursor_men.getString(
                                        cursor_men.getColumnIndexOrThrow(
                                            "country_name"
                                        )
                                    ) == "" ||
                                    cursor_men.getString(cursor_men.getColumnIndexOrThrow("country_name")) == "Any")
                                ) {
                                    // When the country test fails, secondary[state] and
                                    // secondary[district] are left out of the map entirely rather
                                    // than sent as empty strings. A null country_name also fails
                                    // the test, so a partner row without a country name sends
                                    // neither key.
                                    if (cursor_men.getString(cursor_men.getColumnIndexOrThrow("state_name")) != null &&
                                        cursor_men.getString(cursor_men.getColumnIndexOrThrow("state_name"))
                                            .contains("Any")
                                    ) {
                                        Send.put("secondary[state]",
                                            Mat_Utils.remove_array("[0]")
                                        )
                                    } else if (cursor_men.getString(cursor_men.getColumnIndexOrThrow("state_id")) != null &&
                                        cursor_men.getString(cursor_men.getColumnIndexOrThrow("state_id"))
                                            .contains("[")
                                    ) {
                                        Send.put("secondary[state]",
                                            Mat_Utils.remove_array(
                                                cursor_men.getString(
                                                    cursor_men.getColumnIndexOrThrow(
                                                        "state_id"
                                                    )
                                                )
                                            )
                                        )
                                    } else if (cursor_men.getString(cursor_men.getColumnIndexOrThrow("state_id")) != null) {
                                        Send.put("secondary[state]",
                                            cursor_men.getString(
                                                cursor_men.getColumnIndexOrThrow(
                                                    "state_id"
                                                )
                                            )
                                        )
                                    } else {
                                        Send.put("secondary[state]","")
                                    }
                                    if (cursor_men.getString(cursor_men.getColumnIndexOrThrow("district_name")) != null &&
                                        cursor_men.getString(cursor_men.getColumnIndexOrThrow("district_name"))
                                            .contains("Any")
                                    ) {
                                        Send.put("secondary[district]",
                                            Mat_Utils.remove_array("[0]")
                                        )
                                    } else if (cursor_men.getString(cursor_men.getColumnIndexOrThrow("district_id")) != null &&
                                        cursor_men.getString(cursor_men.getColumnIndexOrThrow("district_id"))
                                            .contains("[")
                                    ) {
                                        Send.put("secondary[district]",
                                            Mat_Utils.remove_array(
                                                cursor_men.getString(
                                                    cursor_men.getColumnIndexOrThrow(
                                                        "district_id"
                                                    )
                                                )
                                            )
                                        )
                                    } else if (cursor_men.getString(cursor_men.getColumnIndexOrThrow("district_id")) != null) {
                                        Send.put("secondary[district]",
                                            cursor_men.getString(
                                                cursor_men.getColumnIndexOrThrow(
                                                    "district_id"
                                                )
                                            )
                                        )
                                    } else {
                                        Send.put("secondary[district]","")
                                    }
                                }
                            }
                            // Closed inside the same branch that opened it, after the last key has
                            // been read from it.
                            cursor_men.close()
                        }
                    }
                }
            }
            // Returns the same map that was passed in, now holding the base keys and any partner
            // keys.
            return Send
        }

         /**
          * Requests the other-caste list with other_caste_params's parameters. The response only hides the
          * progress bar; its rows are not added to any list.
          */
         fun load_more_othercaste(context: Context){
            // Uses the same endpoint and profile server as first_load, with the map built by
            // other_caste_params instead of list_params; the bottom spinner is shown for the
            // duration of the request.
            progressBar.setVisibility(View.VISIBLE)

            val Send =java.util.HashMap<String, String>()

            val retrofit = Mat_ServerInstance.serverInstance!!
            val get_details_api = retrofit.create<Get_Details_Api>(
                Get_Details_Api::class.java
            )

            // The request arguments besides the map match first_load's, so only the parameters in
            // the map distinguish this list from the main one.
            get_details_api.getFilter_Profile(
                16,
                Mat_Utils.lang_code,
                sp.getString(context,"v_code"),
                Mat_Utils.getOtherAppContentFromMetaData(context),
                other_caste_params(Send,context)
            ).enqueue(object : Callback<List<Mat_Get_Filter_Profiles>> {
                override fun onResponse(
                    call: Call<List<Mat_Get_Filter_Profiles>>,
                    response: Response<List<Mat_Get_Filter_Profiles>>
                ) {
                    progressBar.setVisibility(View.GONE)
                }

                override fun onFailure(call: Call<List<Mat_Get_Filter_Profiles>>, t: Throwable) {
                    progressBar.setVisibility(View.GONE)
                }
            })
        }

         // Same filters as list_params, paged by othercasteArrySizesee and with "1" appended to the fragment position.
         fun other_caste_params(
            Send: HashMap<String, String>,
            context: Context
        ): HashMap<String, String> {

            // fragment_position is type_id with "1" appended as text, so "12" becomes "121" and a
            // null type_id gives "null1". IsLimit comes from othercasteArrySizesee rather than
            // from the list size, so this request's offset does not follow get_see_profiles.
            Send.put("action","GetListView")
            Send.put("user_id",sp.getString(context,"user_id").toString())
            Send.put("IsLimit",othercasteArrySizesee.toString())
            Send.put("fragment_position",type_id+"1")
            Send.put("fcm_id", sp.getString(context, "token")!!)
            Send.put("sort_list", sort_id)

            // The partner block below mirrors list_params key for key: the same three gate
            // conditions, the same database and tables, the same religion test for the dosham keys
            // and the same country test for state and district.
            if (Mat_Match_List_New.get_fragments.size != 0) {
                if (Mat_Match_List_New.get_fragments.get(0).ispartner != null) {
                    if (Mat_Match_List_New.get_fragments.get(0).ispartner.equals("1")) {
                        if (type_id == "12") {
                            val db =
                                context.openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
                            val cursor_men =
                                db.rawQuery("select * from partnerTable where ID=?", arrayOf(sp.getString(
                                    context,
                                    "user_id"
                                ).toString()))
                            // Only the first row is read, and an empty partner result adds no
                            // preference keys at all.
                            cursor_men.moveToFirst()
                            if (cursor_men.count != 0) {
                                val cursor = db.rawQuery(
                                    "select * from profile where userid=?", arrayOf(sp.getString(
                                        context,
                                        "user_id"
                                    ).toString())
                                )
                                cursor.moveToFirst()
                                if (cursor.count != 0) {
                                    // Same per-preference rules as in list_params: "Any"/"Doesn`t
                                    // Matter" names map to remove_array("[0]"), bracketed ids go
                                    // through remove_array, any other id is sent raw, and a
                                    // missing id sends an empty string.
                                    if (cursor.getString(cursor.getColumnIndexOrThrow("religion_id")) == "1") {
                                        if (cursor_men.getString(
                                                cursor_men.getColumnIndexOrThrow(
                                                    "having_dosham_name"
                                                )
                                            ) != null &&
                                            cursor_men.getString(
                                                cursor_men.getColumnIndexOrThrow(
                                                    "having_dosham_name"
                                                )
                                            )
                                                .contains("Doesn`t Matter")
                                        ) {
                                            Send.put("secondary[having_dosham]",Mat_Utils.remove_array("[0]"))
                                        } else if (cursor_men.getString(
                                                cursor_men.getColumnIndexOrThrow(
                                                    "having_dosham_id"
                                                )
                                            ) != null
                                            && cursor_men.getString(
                                                cursor_men.getColumnIndexOrThrow(
                                                    "having_dosham_id"
                                                )
                                            ).contains("[")
                                        ) {
                                            Send.put("secondary[having_dosham]",
                                                Mat_Utils.remove_array(
                                                    cursor_men.getString(
                                                        cursor_men.getColumnIndexOrThrow(
                                                            "having_dosham_id"
                                                        )
                                                    )
                                                )
                                            )
                                        } else if (cursor_men.getString(
                                                cursor_men.getColumnIndexOrThrow(
                                                    "having_dosham_id"
                                                )
                                            ) != null
                                        ) {
                                            Send.put("secondary[having_dosham]",
                                                cursor_men.getString(
                                                    cursor_men.getColumnIndexOrThrow(
                                                        "having_dosham_id"
                                                    )
                                                )
                                            )
                                        } else {
                                            Send.put("secondary[having_dosham]","")
                                        }
                                        // As in list_params, the dosham key is present only when
                                        // having_dosham_id contains "2" as a substring.
                                        if (cursor_men.getString(
                                                cursor_men.getColumnIndexOrThrow(
                                                    "having_dosham_id"
                                                )
                                            ) != null &&
                                            (cursor_men.getString(
                                                cursor_men.getColumnIndexOrThrow(
                                                    "having_dosham_id"
                                                )
                                            ).contains("2") || cursor_men.getString(
                                                cursor_men.getColumnIndexOrThrow(
                                                    "having_dosham_id"
                                                )
                                            )
                                                .contains(" 2"))
                                        ) {
                                            if (cursor_men.getString(
                                                    cursor_men.getColumnIndexOrThrow(
                                                        "dosham_name"
                                                    )
                                                ) != null &&
                                                cursor_men.getString(
                                                    cursor_men.getColumnIndexOrThrow(
                                                        "dosham_name"
                                                    )
                                                )
                                                    .contains("Any")
                                            ) {
                                                Send.put("secondary[dosham]",
                                                    Mat_Utils.remove_array("[0]")
                                                )
                                            } else if (cursor_men.getString(
                                                    cursor_men.getColumnIndexOrThrow(
                                                        "dosham_id"
                                                    )
                                                ) != null &&
                                                cursor_men.getString(
                                                    cursor_men.getColumnIndexOrThrow(
                                                        "dosham_id"
                                                    )
                                                ).contains("[")
                                            ) {
                                                Send.put("secondary[dosham]",
                                                    Mat_Utils.remove_array(
                                                        cursor_men.getString(
                                                            cursor_men.getColumnIndexOrThrow(
                                                                "dosham_id"
                                                            )
                                                        )
                                                    )
                                                )
                                            } else if (cursor_men.getString(
                                                    cursor_men.getColumnIndexOrThrow(
                                                        "dosham_id"
                                                    )
                                                ) != null
                                            ) {
                                                Send.put("secondary[dosham]",
                                                    cursor_men.getString(
                                                        cursor_men.getColumnIndexOrThrow(
                                                            "dosham_id"
                                                        )
                                                    )
                                                )
                                            } else {
                                                Send.put("secondary[dosham]","")
                                            }
                                        }
                                    }
                                }
                                // The profile cursor is closed once the religion check is done;
                                // cursor_men stays open for the keys that follow.
                                cursor.close()
                                if (cursor_men.getString(
                                        cursor_men.getColumnIndexOrThrow(
                                            "marital_status_name"
                                        )
                                    ) != null &&
                                    cursor_men.getString(
                                        cursor_men.getColumnIndexOrThrow(
                                            "marital_status_name"
                                        )
                                    )
                                        .contains("Doesn`t Matter")
                                ) {
                                    Send.put("primary[marital_status]",Mat_Utils.remove_array("[0]"))
                                } else if (cursor_men.getString(
                                        cursor_men.getColumnIndexOrThrow(
                                            "marital_status_id"
                                        )
                                    ) != null &&
                                    cursor_men.getString(
                                        cursor_men.getColumnIndexOrThrow(
                                            "marital_status_id"
                                        )
                                    ).contains("[")
                                ) {
                                    Send.put("primary[marital_status]",
                                        Mat_Utils.remove_array(
                                            cursor_men.getString(
                                                cursor_men.getColumnIndexOrThrow(
                                                    "marital_status_id"
                                                )
                                            )
                                        )
                                    )
                                } else if (cursor_men.getString(
                                        cursor_men.getColumnIndexOrThrow(
                                            "marital_status_id"
                                        )
                                    ) != null
                                ) {
                                    Send.put("primary[marital_status]",
                                        cursor_men.getString(
                                            cursor_men.getColumnIndexOrThrow(
                                                "marital_status_id"
                                            )
                                        )
                                    )
                                } else {
                                    Send.put("primary[marital_status]","")
                                }
                                if (cursor_men.getString(
                                        cursor_men.getColumnIndexOrThrow(
                                            "qualification_grouping_name"
                                        )
                                    ) != null &&
                                    cursor_men.getString(
                                        cursor_men.getColumnIndexOrThrow(
                                            "qualification_grouping_name"
                                        )
                                    )
                                        .contains("Any")
                                ) {
                                    Send.put("secondary[qualification_grouping]",Mat_Utils.remove_array("[0]"))
                                } else if (cursor_men.getString(
                                        cursor_men.getColumnIndexOrThrow(
                                            "qualification_grouping_id"
                                        )
                                    ) != null &&
                                    cursor_men.getString(
                                        cursor_men.getColumnIndexOrThrow(
                                            "qualification_grouping_id"
                                        )
                                    ).contains("[")
                                ) {
                                    Send.put("secondary[qualification_grouping]",
                                        Mat_Utils.remove_array(
                                            cursor_men.getString(
                                                cursor_men.getColumnIndexOrThrow(
                                                    "qualification_grouping_id"
                                                )
                                            )
                                        )
                                    )
                                } else if (cursor_men.getString(
                                        cursor_men.getColumnIndexOrThrow(
                                            "qualification_grouping_id"
                                        )
                                    ) != null
                                ) {
                                    Send.put("secondary[qualification_grouping]",
                                        cursor_men.getString(
                                            cursor_men.getColumnIndexOrThrow(
                                                "qualification_grouping_id"
                                            )
                                        )
                                    )
                                } else {
                                    Send.put("secondary[qualification_grouping]","")
                                }
                                if (cursor_men.getString(
                                        cursor_men.getColumnIndexOrThrow(
                                            "employed_in_name"
                                        )
                                    ) != null &&
                                    cursor_men.getString(
                                        cursor_men.getColumnIndexOrThrow(
                                            "employed_in_name"
                                        )
                                    )
                                        .contains("Any")
                                ) {
                                    Send.put("secondary[employed_in]",Mat_Utils.remove_array("[0]"))
                                } else if (cursor_men.getString(
                                        cursor_men.getColumnIndexOrThrow(
                                            "employed_in_id"
                                        )
                                    ) != null &&
                                    cursor_men.getString(
                                        cursor_men.getColumnIndexOrThrow(
                                            "employed_in_id"
                                        )
                                    ).contains("[")
                                ) {
                                    Send.put("secondary[employed_in]",
                                        Mat_Utils.remove_array(
                                            cursor_men.getString(
                                                cursor_men.getColumnIndexOrThrow(
                                                    "employed_in_id"
                                                )
                                            )
                                        )
                                    )
                                } else if (cursor_men.getString(
                                        cursor_men.getColumnIndexOrThrow(
                                            "employed_in_id"
                                        )
                                    ) != null
                                ) {
                                    Send.put("secondary[employed_in]",
                                        cursor_men.getString(
                                            cursor_men.getColumnIndexOrThrow(
                                                "employed_in_id"
                                            )
                                        )
                                    )
                                } else {
                                    Send.put("secondary[employed_in]", "")
                                }
                                // Country is sent for every partner row; its name alone decides
                                // whether state and district are added below.
                                if (cursor_men.getString(
                                        cursor_men.getColumnIndexOrThrow(
                                            "country_name"
                                        )
                                    ) != null &&
                                    cursor_men.getString(
                                        cursor_men.getColumnIndexOrThrow(
                                            "country_name"
                                        )
                                    )
                                        .contains("Any")
                                ) {
                                    Send.put("secondary[country]",Mat_Utils.remove_array("[0]"))
                                } else if (cursor_men.getString(
                                        cursor_men.getColumnIndexOrThrow(
                                            "country_id"
                                        )
                                    ) != null &&
                                    cursor_men.getString(
                                        cursor_men.getColumnIndexOrThrow(
                                            "country_id"
                                        )
                                    ).contains("[")
                                ) {
                                    Send.put("secondary[country]",
                                        Mat_Utils.remove_array(
                                            cursor_men.getString(
                                                cursor_men.getColumnIndexOrThrow(
                                                    "country_id"
                                                )
                                            )
                                        )
                                    )
                                } else if (cursor_men.getString(
                                        cursor_men.getColumnIndexOrThrow(
                                            "country_id"
                                        )
                                    ) != null
                                ) {
                                    Send.put("secondary[country]",
                                        cursor_men.getString(
                                            cursor_men.getColumnIndexOrThrow(
                                                "country_id"
                                            )
                                        )
                                    )
                                } else {
                                    Send.put("secondary[country]","")
                                }
                                // State and district are only sent when India (or no specific country) is preferred
                                if (cursor_men.getString(
                                        cursor_men.getColumnIndexOrThrow(
                                            "country_name"
                                        )
                                    ) != null &&
                                    (cursor_men.getString(
                                        cursor_men.getColumnIndexOrThrow(
                                            "country_name"
                                        )
                                    )
                                        .contains("India") ||
                                    cursor_men.getString(
                                        cursor_men.getColumnIndexOrThrow(
                                            "country_name"
                                        )
                                    ).contains(
                                        " India"
                                    ) || cursor_men.getString(
                                        cursor_men.getColumnIndexOrThrow(
                                            "country_name"
                                        )
                                    ).contains(
                                        " இந்தியா"
                                    ) ||
                                    cursor_men.getString(
                                        cursor_men.getColumnIndexOrThrow(
                                            "country_name"
                                        )
                                    )
                                        .contains("இந்தியா") || cursor_men.getString(
                                        cursor_men.getColumnIndexOrThrow(
                                            "country_name"
                                        )
                                    ) == "" ||
                                    cursor_men.getString(
                                        cursor_men.getColumnIndexOrThrow(
                                            "country_name"
                                        )
                                    ) == "Any")
                                ) {
                                    // When the country test above fails, state and district are
                                    // absent from the map rather than empty.
                                    if (cursor_men.getString(
                                            cursor_men.getColumnIndexOrThrow(
                                                "state_name"
                                            )
                                        ) != null &&
                                        cursor_men.getString(
                                            cursor_men.getColumnIndexOrThrow(
                                                "state_name"
                                            )
                                        )
                                            .contains("Any")
                                    ) {
                                        Send.put("secondary[state]",Mat_Utils.remove_array("[0]"))
                                    } else if (cursor_men.getString(
                                            cursor_men.getColumnIndexOrThrow(
                                                "state_id"
                                            )
                                        ) != null &&
                                        cursor_men.getString(
                                            cursor_men.getColumnIndexOrThrow(
                                                "state_id"
                                            )
                                        ).contains("[")
                                    ) {
                                        Send.put("secondary[state]",
                                            Mat_Utils.remove_array(
                                                cursor_men.getString(
                                                    cursor_men.getColumnIndexOrThrow(
                                                        "state_id"
                                                    )
                                                )
                                            )
                                        )
                                    } else if (cursor_men.getString(
                                            cursor_men.getColumnIndexOrThrow(
                                                "state_id"
                                            )
                                        ) != null
                                    ) {
                                        Send.put("secondary[state]",
                                            cursor_men.getString(
                                                cursor_men.getColumnIndexOrThrow(
                                                    "state_id"
                                                )
                                            )
                                        )
                                    } else {
                                        Send.put("secondary[state]","")
                                    }
                                    if (cursor_men.getString(
                                            cursor_men.getColumnIndexOrThrow(
                                                "district_name"
                                            )
                                        ) != null &&
                                        cursor_men.getString(
                                            cursor_men.getColumnIndexOrThrow(
                                                "district_name"
                                            )
                                        )
                                            .contains("Any")
                                    ) {
                                        Send.put("secondary[district]",
                                            Mat_Utils.remove_array("[0]")
                                        )
                                    } else if (cursor_men.getString(
                                            cursor_men.getColumnIndexOrThrow(
                                                "district_id"
                                            )
                                        ) != null &&
                                        cursor_men.getString(
                                            cursor_men.getColumnIndexOrThrow(
                                                "district_id"
                                            )
                                        ).contains("[")
                                    ) {
                                        Send.put("secondary[district]",
                                            Mat_Utils.remove_array(
                                                cursor_men.getString(
                                                    cursor_men.getColumnIndexOrThrow(
                                                        "district_id"
                                                    )
                                                )
                                            )
                                        )
                                    } else if (cursor_men.getString(
                                            cursor_men.getColumnIndexOrThrow(
                                                "district_id"
                                            )
                                        ) != null
                                    ) {
                                        Send.put("secondary[district]",
                                            cursor_men.getString(
                                                cursor_men.getColumnIndexOrThrow(
                                                    "district_id"
                                                )
                                            )
                                        )
                                    } else {
                                        Send.put("secondary[district]","")
                                    }
                                }
                            }
                            // cursor_men is closed inside the branch that opened it, after the
                            // last key has been read.
                            cursor_men.close()
                        }
                    }
                }
            }

            return Send
        }
    }


    /**
     * Acts on two one-shot flags kept in shared preferences. A "yes" under profile_reload_one
     * reloads the list once, because the flag is reset to an empty string before the reload
     * starts; a "yes" under pay_interest triggers Mat_Load_Adapter.interest() and is then cleared.
     * Both tests run on every resume, so each flag acts once per time it is set to "yes".
     */
    override fun onResume() {
        super.onResume()
        // A missing flag, or any value other than "yes", leaves the list untouched.
        if (sp.getString(requireActivity(), "profile_reload_one") != null) {
            if (sp.getString(requireActivity(),"profile_reload_one") == "yes") {
                sp.putString(requireActivity(),"profile_reload_one","")
                // Paging stays off until a new full first page arrives.
                adapter.setMoreDataAvailable(false)
                // Offline, the reload is skipped and the same offline notice as in onCreateView is
                // shown; the flag is already cleared at this point, so a later resume will not
                // reload, and the retry card is the way to load again.
                if(Mat_Utils.isNetworkAvailable(requireActivity())) {
                    first_load(requireActivity())
                }else{
                    no_data_found.visibility=View.VISIBLE
                    resend.setText(R.string.offline_msg)
                    resend_img.setBackgroundResource(R.drawable.mat_ic_no_internet)
                    retry.visibility=View.VISIBLE
                    center_avi.visibility=View.INVISIBLE
                }
            }
        }
        // Checked independently of the reload flag, so both can act on the same resume; interest()
        // is called on the adapter class, not on this view's adapter instance.
        if (sp.getString(requireActivity(),"pay_interest") == "yes") {
            Mat_Load_Adapter.interest()
            sp.putString(requireActivity(),"pay_interest","")
        }
    }

}

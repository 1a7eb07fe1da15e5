/*
 * Shows a paged, sortable list of profiles that match the user's saved filter, fetched from a
 * server. onCreateView opens the local SQLite database, binds the views through insilation(), and
 * starts first_load() when the device is online. list_params() turns the stored filter row and the
 * user's profile row into the request form, and load_more() reuses it with the current list size
 * as the offset. Results build up in the shared list Mat_Match_List_New.get_filter_profiles, which
 * the adapter is given. Views, adapter, sort choice and database handle are kept in the companion
 * object so that the static list_params() and the callbacks can reach them. A sort pick, pull to
 * refresh, retry, or a reload flag read in onResume each restart the list from the first page.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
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
import brinoria.matrimony_lib.adapter.Mat_Filter_Adapter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import toasty.Toasty

/**
 * Fragment for the filtered profile list. Most of its state sits in the companion object, so every
 * instance shares it, and a newer view's bindings replace an older one's.
 */
class Mat_Filter_profile : Fragment() {
    /**
     * Footer spinner, visible only while load_more() is in flight; center_avi is the full-screen
     * spinner used by first_load().
     */
    lateinit var progressBar: LottieAnimationView
    /**
     * Root view from onCreateView. insilation() dereferences it with !!, so it must be inflated
     * before insilation() runs.
     */
    private var step_view: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Mat_Utils.local_lang(requireContext())
        step_view = inflater.inflate(R.layout.mat_match_profile, container, false)
        // The database must be open before any load, because list_params() reads the filter row through
        // the shared mydatabase handle.
        mydatabase = requireActivity().openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
        // The companion's sp is set here. list_params() and onResume use it with !! and would
        // throw before this line.
        sp = Mat_SharedPreference()
        // Has to run before first_load() and before the offline branch below. Both touch lateinit
        // views and the adapter, which throw UninitializedPropertyAccessException until
        // insilation() has assigned them.
        insilation()
        if (Mat_Utils.isNetworkAvailable(requireContext())) {
            first_load()
        } else {
            // Offline start: the list is not requested. The empty-state panel shows the offline
            // text and icon, and the retry card stays visible so the user can call first_load()
            // later.
            no_data_found.setVisibility(View.VISIBLE)
            resend.setText(R.string.offline_msg)
            resend_img.setBackgroundResource(R.drawable.mat_ic_no_internet)
            retry.setVisibility(View.VISIBLE)
            center_avi.setVisibility(View.INVISIBLE)
        }
        return step_view
    }

    /**
     * Pull-to-refresh container. Its spinner is stopped in first_load()'s onResponse or right away
     * when offline.
     */
    lateinit var swipe_layout: SwipeRefreshLayout

    /**
     * Binds every view into the companion fields, builds the adapter on the shared profile list,
     * and wires the load-more, refresh, retry and sort handlers. Each listener below calls
     * first_load() only after a network check.
     */
    fun insilation() {
        txt_code = step_view!!.findViewById(R.id.txt_code)
        sorting = step_view!!.findViewById(R.id.sorting)
        filter = step_view!!.findViewById(R.id.filter)
        // The filter control and code text are hidden, so sorting is the only header action this
        // fragment offers.
        filter.visibility = View.GONE
        txt_code.visibility = View.GONE
        line_fil_short = step_view!!.findViewById(R.id.line_bottom)
        no_data_found = step_view!!.findViewById(R.id.no_data_found)
        resend = step_view!!.findViewById(R.id.resend)
        resend_img = step_view!!.findViewById(R.id.resend_img)
        retry = step_view!!.findViewById(R.id.retry)
        swipe_layout = step_view!!.findViewById(R.id.refreshLayout)
        progressBar = step_view!!.findViewById(R.id.avi)
        center_avi = step_view!!.findViewById(R.id.center_avi)
        progressBar.visibility = View.GONE
        match_list = step_view!!.findViewById(R.id.match_list)
        // Kept invisible until first_load()'s onResponse has rows and makes it visible.
        match_list.visibility = View.INVISIBLE
        // The adapter is given the same list object that first_load() clears and fills and that
        // load_more() appends to. Each of them then notifies the adapter so the change appears.
        adapter = Mat_Filter_Adapter(requireActivity() as Context, Mat_Match_List_New.get_filter_profiles)
        center_avi.visibility = View.VISIBLE
        // Starts with the loading flag cleared, so the first scroll to the end may request a page.
        // load_more() clears it again after a non-empty page.
        adapter.setMoreDataLoading(false)

        adapter.setLoadMoreListener(object : Mat_Filter_Adapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Posting runs load_more() on a later pass of the main message queue. The request
                // and its later notify then happen outside the RecyclerView callback that raised
                // onLoadMore.
                match_list.post {
                    load_more()
                }
            }
        })

        // Declares that the RecyclerView's own size does not depend on its contents, so adapter
        // changes do not force it to remeasure itself.
        match_list.setHasFixedSize(true)
        match_list.layoutManager = LinearLayoutManager(getActivity())
        match_list.adapter = adapter

        swipe_layout.isRefreshing = false
        // Pull to refresh drops the sort choice: an empty sort_id is sent as an empty sort_list,
        // and the list restarts from offset 0.
        swipe_layout.setOnRefreshListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                sort_id = ""
                adapter.setMoreDataLoading(false)
                first_load()
            } else {
                swipe_layout.isRefreshing = false
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        // Unlike pull to refresh, retry keeps the current sort_id, so a failed sorted load is
        // retried with the same order.
        retry.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                adapter.setMoreDataLoading(false)
                first_load()
            } else {
                swipe_layout.isRefreshing = false
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        // Sorting flow: a blocking progress dialog is shown, the sort options are fetched, then
        // the bottom sheet is filled with one tappable row per option and shown.
        sorting.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                Mat_Utils.showProgressDialog(
                    requireContext() as Activity,
                    getResources().getString(R.string.loading),
                    false
                )
                // The sheet is built before the request but shown only in onResponse, after its
                // rows have been added.
                val dialog = BottomSheetDialog(requireContext())
                val view = getLayoutInflater().inflate(R.layout.mat_bottom_sheet_dialog, null)
                val line_aded = view.findViewById<LinearLayout>(R.id.line_added)
                val close = view.findViewById<ImageView>(R.id.close)
                dialog.setContentView(view)
                close.setOnClickListener({ view -> dialog.dismiss() })
                val retrofit = Mat_ServerInstance.getRetrofit_master()

                // contains our api calls
                val gaapi: Get_Details_Api = retrofit!!.create(Get_Details_Api::class.java)

                // The only form field sent is the action; the other call arguments are the fixed
                // first value and the language code.
                var map = HashMap<String, Any?>()
                map.put("action", "sort_list")
                var cat: Call<List<Mat_Get_Sortlist_Master>> = gaapi.getSortlist(16 , Mat_Utils.getLang_code() , map)
                cat.enqueue(object : Callback<List<Mat_Get_Sortlist_Master>> {
                    override fun onResponse(
                        call: Call<List<Mat_Get_Sortlist_Master>>,
                        response: Response<List<Mat_Get_Sortlist_Master>>
                    ) {
                        var body = response.body()
                        // Dismissed before the isAdded check, so the progress dialog closes even
                        // when the fragment has already left its activity.
                        Mat_Utils.progressDismiss()
                        // requireContext() below throws IllegalStateException once the fragment is
                        // detached, so a late response is dropped here.
                        if (!isAdded) return
                        if (body != null) {
                            // Only the first element's status is checked, and it decides whether
                            // all options are added.
                            if (body.get(0).status == "success") {
                                for (i in 0 until body.size) {
                                    val textView = TextView(requireContext())
                                    // The view id carries the option's id, so the click handler
                                    // can read it back. For example, id "3" gives view id 3 and
                                    // then sort_id "3". id must be non-null and parse as an Int,
                                    // or this line throws.
                                    textView.id = body.get(i).id!!.toInt()
                                    textView.text = body.get(i).display
                                    textView.setPadding(10, 30, 10, 30);
                                    textView.textSize = 15.0f
                                    textView.setMinHeight(50)
                                    textView.setOnClickListener { view ->
                                        dialog.dismiss()
                                        sort_id = "" + view.id
                                        // Turns off load-more before the reload. On a success
                                        // response, first_load() turns it back on.
                                        adapter.setMoreDataAvailable(false)
                                        if (Mat_Utils.isNetworkAvailable(requireContext())) {
                                            first_load()
                                        } else {
                                            // Same offline panel as in onCreateView. The sheet is
                                            // already dismissed, but sort_id keeps the new choice
                                            // for the next retry.
                                            no_data_found.setVisibility(View.VISIBLE)
                                            resend.setText(R.string.offline_msg)
                                            resend_img.setBackgroundResource(R.drawable.mat_ic_no_internet)
                                            retry.setVisibility(View.VISIBLE)
                                            center_avi.setVisibility(View.INVISIBLE)
                                        }
                                    }
                                    line_aded.addView(textView)
                                }
                            }
                        }

                        // Shown whatever the body held. When the body is null or its status is not
                        // success, the sheet holds no option rows.
                        dialog.show()
                    }

                    // On failure the sheet is never shown. The toast appears only if the fragment
                    // is still attached, and the progress dialog is always dismissed.
                    override fun onFailure(call: Call<List<Mat_Get_Sortlist_Master>>, t: Throwable) {
                        if (isAdded) Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT)
                            .show()
                        Mat_Utils.progressDismiss()
                    }

                })
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Restarts the list from the first page. It clears the shared list, requests the page, and
     * then picks a screen state from the first returned element: its acStatus chooses between the
     * list, a not-verified message and the blocking dialog, and its status chooses between rows
     * and the no-information panel.
     */
    fun first_load() {
        center_avi.visibility = View.VISIBLE
        // Old rows are removed and the shared list is cleared before the request. list_params() then
        // sends IsLimit as 0, so the server returns the first page.
        match_list.removeAllViewsInLayout()
        line_fil_short.visibility = View.GONE
        Mat_Match_List_New.get_filter_profiles.clear()
        // Notifies right after the clear, so old rows vanish at once instead of staying until the
        // response arrives.
        adapter.notifyDataSetChanged()
        val map = HashMap<String, String>()
        val serverInstance = Mat_ServerInstance.getServerInstance()
        val gaapi = serverInstance!!.create(Get_Details_Api::class.java)
        // list_params() runs synchronously here, before the call is enqueued. The offset, sort_id
        // and stored filter sent are therefore those at the moment of the call.
        val apiInterface = gaapi.getFilter_Profile(
            16,
            Mat_Utils.getLang_code(),
            sp!!.getString(requireContext(), "v_code"),
            Mat_Utils.getOtherAppContentFromMetaData(requireContext()), list_params(map, requireContext())
        )

        apiInterface.enqueue(object : Callback<List<Mat_Get_Filter_Profiles>> {
            override fun onResponse(call: Call<List<Mat_Get_Filter_Profiles>>, response: Response<List<Mat_Get_Filter_Profiles>>) {
                try {
                    // requireActivity() throws IllegalStateException when the fragment is no
                    // longer attached, so both a finishing activity and a detached fragment drop
                    // the response.
                    if (requireActivity().isFinishing) {
                        return
                    }
                } catch (e: IllegalStateException) {
                    return
                }
                swipe_layout.isRefreshing = false
                if (response.body() != null) {
                    // The list was cleared in this call before the request, so after this it holds
                    // exactly this response's rows.
                    Mat_Match_List_New.get_filter_profiles.addAll(response.body()!!)
                }
                // With a null or empty body none of the branches run. Only center_avi is hidden
                // below, so neither the list nor the empty-state panel is made visible.
                if (Mat_Match_List_New.get_filter_profiles.size != 0) {
                    // The first element stands for the whole response. Its acStatus decides
                    // between the list, the not_verify message and the blocking dialog.
                    if (Mat_Match_List_New.get_filter_profiles.get(0).acStatus == "active") {
                        if (Mat_Match_List_New.get_filter_profiles.get(0).status == "success") {
                            // Load-more is turned on first and turned off below when the page is
                            // short.
                            adapter.setMoreDataAvailable(true)
                            if (Mat_Match_List_New.get_filter_profiles.size == 0) {
                                no_data_found.visibility = View.VISIBLE
                                match_list.visibility = View.GONE
                                resend.setText(R.string.no_information)
                                retry.visibility = View.INVISIBLE
                                line_fil_short.visibility = View.GONE
                            } else if (Mat_Match_List_New.get_filter_profiles.size >= 10) {
                                adapter.notifyDataChanged()
                                no_data_found.visibility = View.GONE
                                match_list.visibility = View.VISIBLE
                                line_fil_short.visibility = View.VISIBLE
                            } else {
                                adapter.notifyDataChanged()
                                adapter.setMoreDataAvailable(false)
                                no_data_found.visibility = View.GONE
                                match_list.visibility = View.VISIBLE
                                line_fil_short.visibility = View.VISIBLE
                            }
                        } else {
                            // Status other than success: the no-information panel replaces the
                            // list and retry is hidden.
                            center_avi.visibility = View.GONE
                            no_data_found.visibility = View.VISIBLE
                            match_list.visibility = View.GONE
                            resend.setText(R.string.no_information)
                            retry.visibility = View.INVISIBLE
                            line_fil_short.visibility = View.GONE
                        }
                    } else if (Mat_Match_List_New.get_filter_profiles.get(0).acStatus == "not_verify") {
                        no_data_found.visibility = View.VISIBLE
                        match_list.visibility = View.GONE
                        line_fil_short.visibility = View.GONE
                        resend.setText("\n\n" + Mat_Match_List_New.get_filter_profiles.get(0).msg)
                        retry.visibility = View.INVISIBLE
                        line_fil_short.visibility = View.GONE
                    } else {
                        // customer_care is asserted non-null here. A response with any other
                        // account status must carry a customer-care number.
                        dia_log(Mat_Match_List_New.get_filter_profiles.get(0).msg, Mat_Match_List_New.get_filter_profiles.get(0).customer_care!!)
                    }
                }
                // Hides the centre spinner on every path that got past the detach guard.
                center_avi.visibility = View.GONE
            }

            // Shows the error panel with its retry card. The shared list stays empty, because it
            // was cleared before the request.
            override fun onFailure(call: Call<List<Mat_Get_Filter_Profiles>>, t: Throwable) {
                center_avi.visibility = View.GONE
                no_data_found.visibility = View.VISIBLE
                resend.setText(R.string.some_think)
                resend_img.setBackgroundResource(R.drawable.mat_ic_empty_empty)
                retry.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Fetches the next page using the same filter parameters. The offset is the current list size,
     * which list_params() sends as IsLimit. For example, after 10 rows the request asks for rows from 10
     * onward.
     */
    private fun load_more() {
        // The footer spinner marks the page request and is hidden again in both callbacks.
        progressBar.visibility = View.VISIBLE
        val map = HashMap<String, String>()
        val serverInstance = Mat_ServerInstance.getServerInstance()
        val gaapi = serverInstance!!.create(Get_Details_Api::class.java)
        // Same call as first_load(). The difference comes from list_params(), which now sends the
        // non-zero list size as IsLimit and the current sort_id.
        val apiInterface = gaapi.getFilter_Profile(
            16,
            Mat_Utils.getLang_code(),
            sp!!.getString(requireContext(), "v_code"),
            Mat_Utils.getOtherAppContentFromMetaData(requireContext()), list_params(map, requireContext())
        )
        apiInterface.enqueue(object : Callback<List<Mat_Get_Filter_Profiles>> {
            override fun onResponse(call: Call<List<Mat_Get_Filter_Profiles>>, response: Response<List<Mat_Get_Filter_Profiles>>) {
                // isNullOrEmpty guards the index 0 read below.
                if (!response.body().isNullOrEmpty()) {
                    // A page whose first element is not success is dropped without touching the
                    // list.
                    if (response.body()!![0].status.equals("success")) {
                        Mat_Match_List_New.get_filter_profiles.addAll(response.body()!!)
                        adapter.notifyDataChanged()
                    }
                    // The loading flag is reset only when a non-empty body arrives. On a null or
                    // empty body or a failure, the flag stays set, and the adapter will not ask for
                    // more.
                    adapter.setMoreDataLoading(false)
                }
                progressBar.visibility = View.GONE
            }

            override fun onFailure(call: Call<List<Mat_Get_Filter_Profiles>>, t: Throwable) {
                progressBar.visibility = View.GONE
            }
        })
    }

    /**
     * Non-cancellable dialog for an account status other than active or not_verify. One button
     * closes the host activity; the other opens the dialer with a customer-care number from the
     * comma-separated number.
     */
    fun dia_log(msg: String?, number: String) {
        val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setContentView(R.layout.mat_in_active)
        dialog.setCanceledOnTouchOutside(false)
        // Neither back nor an outside tap closes it, so the user must choose one of its two
        // buttons.
        dialog.setCancelable(false)
        val message = dialog.findViewById<TextView>(R.id.message)
        val buttonContinue = dialog.findViewById<TextView>(R.id.buttonContinue)
        val buttonedit_one = dialog.findViewById<TextView>(R.id.buttonedit_one)
        buttonedit_one.setOnClickListener { view ->
            dialog.dismiss()
            requireActivity().finish()
        }
        message.text = msg
        buttonContinue.setOnClickListener { view ->
            val ss = number.split(Regex("\\,")).toTypedArray()
            if (ss.size > 1) {
                val ab = AlertDialog.Builder(requireContext())
                ab.setTitle(R.string.choose_number)
                    .setItems(ss) { dialog, which ->
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse("tel:" + ss[which])
                        startActivity(intent)
                    }
                ab.create().show()
            } else {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:" + ss[0])
                startActivity(intent)
            }
        }
        dialog.show()
    }

    /**
     * Reacts to two one-shot flags in shared preferences. "profile_reload_filter" equal to "yes"
     * reloads from the first page; "pay_interest" equal to "yes" calls
     * Mat_Filter_Adapter.interest(). Each flag is reset to an empty string so it fires once.
     */
    override fun onResume() {
        super.onResume()
        // requireContext() throws rather than returning null, so sp is the only part of this test
        // that can be false.
        if (requireContext() != null && sp != null) {
            if (sp!!.getString(requireContext(), "profile_reload_filter") != null
                && sp!!.getString(requireContext(), "profile_reload_filter")
                    .equals("yes")
            ) {
                // The flag is cleared before the reload starts, so a later resume does not load
                // the list again unless something sets it to "yes" again.
                sp!!.putString(requireContext(), "profile_reload_filter", "")
                // Load-more stays off until the reload's success response turns it back on.
                adapter.setMoreDataAvailable(false)
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    first_load()
                } else {
                    no_data_found.visibility = View.VISIBLE
                    resend.setText(R.string.offline_msg)
                    resend_img.setBackgroundResource(R.drawable.mat_ic_no_internet)
                    retry.visibility = View.VISIBLE
                    center_avi.visibility = View.INVISIBLE
                }
            }
            if (sp!!.getString(
                    requireContext(),
                    "pay_interest"
                ).equals("yes")
            ) {
                Mat_Filter_Adapter.interest()
                // Reset after the call, so interest() runs once per "yes".
                sp!!.putString(requireContext(), "pay_interest", "")
            }
        }

    }

    /**
     * Static state shared by all instances. list_params() reads mydatabase, sp and sort_id from
     * here, and the view fields always point at the views bound by the latest insilation().
     */
    companion object {
        /**
         * Empty means no sort choice. A sort row sets it to the option id, and pull to refresh
         * clears it again.
         */
        var sort_id: String = ""
        /**
         * lateinit fields: reading any of them before insilation() has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var adapter: Mat_Filter_Adapter
        lateinit var center_avi: LottieAnimationView
        lateinit var txt_code: TextView
        lateinit var resend: TextView
        lateinit var resend_img: ImageView
        lateinit var filter: LinearLayout
        lateinit var sorting: LinearLayout
        lateinit var no_data_found: LinearLayout
        lateinit var line_fil_short: LinearLayout
        lateinit var retry: CardView
        var sp: Mat_SharedPreference? = null
        lateinit var match_list: RecyclerView
        /**
         * Opened in onCreateView. list_params() dereferences it with !!, so a request built before
         * that would throw.
         */
        var mydatabase: SQLiteDatabase? = null
        /**
         * Puts edit into the arguments bundle under "edit". Android keeps that bundle when it
         * recreates the fragment.
         */
        fun newInstance(edit: String?): Mat_Filter_profile {
            val fragment = Mat_Filter_profile()
            val bundle = Bundle()
            bundle.putString("edit", edit)

            // set Fragmentclass Arguments
            fragment.setArguments(bundle)
            return fragment
        }

        /**
         * Removes the first and last characters and every space. "[3, 7]" becomes "3,7" and "[0]"
         * becomes "0". The input must be at least two characters long, or substring throws.
         */
        fun remove_array(remove_strs: String): String {
            val remove_str = remove_strs.substring(1, remove_strs.length - 1)
            return remove_str.replace(" ", "")
        }

        /**
         * Builds the request form from one stored filter row. Each criterion follows one pattern:
         * if the display column contains "Any" or "Doesn`t Matter", the value sent is "0";
         * otherwise the matching _id column is sent with its brackets and spaces removed. Some
         * keys are added only under conditions checked below, and the map passed in is filled and
         * returned.
         */
        fun list_params(map: HashMap<String, String>, requireActivity: Context): HashMap<String, String> {
            // The filter row comes from profileFilterTable unless Mat_Filter.via names another
            // table.
            var mat_filter_via_where="profileFilterTable"
            if (Mat_Filter.via != null && Mat_Filter.via!=""){
                mat_filter_via_where= Mat_Filter.via!!
            }
            // The user id is bound as a query argument, while the table name is put into the SQL
            // text.
            val qr1 = "select * from $mat_filter_via_where where ID=?"

            val c = mydatabase!!.rawQuery(qr1, arrayOf("" + sp!!.getString(requireActivity, "user_id")))
            // A row for the user must exist: the moveToFirst result is not checked, and every
            // getString below reads that row.
            c.moveToFirst()
            map["action"] = "GetListView"
            map["user_id"] = sp!!.getString(requireActivity, "user_id").toString() + ""
            // The offset is the list size. It is 0 after first_load()'s clear and 10 after one
            // full page.
            map["IsLimit"] = Mat_Match_List_New.get_filter_profiles.size.toString() + ""
             // The default table sends 1, and any table named by Mat_Filter.via sends 10.
             if (mat_filter_via_where == "profileFilterTable"){
                 map["fragment_position"] = "1"
             } else {
                 map["fragment_position"] = "10"
             }
            map["sort_list"] = sort_id
            map["age_from"] = c.getString(c.getColumnIndexOrThrow("age_from")) + ""
            map["age_to"] = c.getString(c.getColumnIndexOrThrow("age_to")) + ""
            if (c.getString(c.getColumnIndexOrThrow("mother_tongue")).contains("Any")) {
                map["primary[mother_tongue]"] = remove_array("[0]")
            } else {
                map["primary[mother_tongue]"] = remove_array(c.getString(c.getColumnIndexOrThrow("mother_tongue_id")))
            }

            // Marital status also decides is_child. With a specific status whose ids reduce to
            // exactly "1", is_child is left out unless the child choice is "Doesn`t Matter". For
            // example, "[1]" omits the key, while "[1, 2]" sends marital_status "1,2" and then
            // is_child.
            if (c.getString(c.getColumnIndexOrThrow("marital_status")).contains("Doesn`t Matter")) {
                map["primary[marital_status]"] = remove_array("[0]")
                if (c.getString(c.getColumnIndexOrThrow("child")).contains("Doesn`t Matter")) {
                    map["secondary[is_child]"] = remove_array("[0]")
                } else {
                    map["secondary[is_child]"] = remove_array(c.getString(c.getColumnIndexOrThrow("child_id")))
                }
            } else {
                map["primary[marital_status]"] = remove_array(c.getString(c.getColumnIndexOrThrow("marital_status_id")))
                if (c.getString(c.getColumnIndexOrThrow("child")).contains("Doesn`t Matter")) {
                    map["secondary[is_child]"] = remove_array("[0]")
                } else if (remove_array(c.getString(c.getColumnIndexOrThrow("marital_status_id"))).equals("1")) {

                } else {
                    map["secondary[is_child]"] = remove_array(c.getString(c.getColumnIndexOrThrow("child_id")))
                }
            }

            if (c.getString(c.getColumnIndexOrThrow("body_type")).contains("Doesn`t Matter")) {
                map["secondary[body_type]"] =
                    remove_array("[0]")
            } else {
                map["secondary[body_type]"] =
                    remove_array(c.getString(c.getColumnIndexOrThrow("body_type_id")))
            }

            if (c.getString(c.getColumnIndexOrThrow("complexion")).contains("Doesn`t Matter")) {
                map["secondary[complexion]"] =
                    remove_array("[0]")
            } else {
                map["secondary[complexion]"] =
                    remove_array(c.getString(c.getColumnIndexOrThrow("complexion_id")))
            }

            if (c.getString(c.getColumnIndexOrThrow("disability"))
                    .contains("Doesn`t Matter")
            ) {
                map["secondary[disability]"] =
                    remove_array("[0]")
            } else {
                map["secondary[disability]"] =
                    remove_array(c.getString(c.getColumnIndexOrThrow("disability_id")))
            }

            // The user's own profile row decides whether the rasi, star and dosham criteria are
            // sent. They are added only when it exists and its religion_id is "1"; with no profile
            // row all of them are skipped.
            val c1 = mydatabase!!.rawQuery("select * from profile where userid=?", arrayOf("" + sp!!.getString(requireActivity, "user_id")))
            if (c1.getCount() != 0) {
                c1.moveToFirst()
                if (c1.getString(c1.getColumnIndexOrThrow("religion_id")) == "1") {

                    if (c.getString(c.getColumnIndexOrThrow("rasi")).contains("Any")) {
                        map["secondary[rasi]"] = remove_array("[0]")
                    } else {
                        map["secondary[rasi]"] = remove_array(c.getString(c.getColumnIndexOrThrow("rasi_id")))
                    }

                    if (c.getString(c.getColumnIndexOrThrow("star")).contains("Any")) {
                        map["secondary[star]"] = remove_array("[0]")
                    } else {
                        map["secondary[star]"] = remove_array(c.getString(c.getColumnIndexOrThrow("star_id")))
                    }

                    if (c.getString(c.getColumnIndexOrThrow("filter_having_dosham")).contains("Doesn`t Matter")) {
                        map["secondary[having_dosham]"] = remove_array("[0]")
                    } else {
                        map["secondary[having_dosham]"] = remove_array(c.getString(c.getColumnIndexOrThrow("filter_having_dosham_id")))
                    }

                    // The dosham list is sent only when the raw having_dosham id text contains
                    // "2"; otherwise the key is left out.
                    if (c.getString(c.getColumnIndexOrThrow("filter_having_dosham_id")).contains("2") ||
                        c.getString(c.getColumnIndexOrThrow("filter_having_dosham_id")).contains(" 2") ) {
                        if (c.getString(c.getColumnIndexOrThrow("dhosam"))
                                .contains("Doesn`t Matter")
                        ) {
                            map["secondary[dosham]"] =
                                remove_array("[0]")
                        } else {
                            map["secondary[dosham]"] =
                                remove_array(c.getString(c.getColumnIndexOrThrow("dhosam_id")))
                        }
                    }
                }
            }

            // The profile cursor is released here, but the filter cursor c stays open until the
            // end of the method.
            c1.close()

            if (c.getString(c.getColumnIndexOrThrow("country")).contains("Any")) {
                map["secondary[country]"] = remove_array("[0]")
            } else {
                map["secondary[country]"] =
                    remove_array(c.getString(c.getColumnIndexOrThrow("country_id")))
            }
            // State and district are added only when the country text contains one of the listed
            // spellings, is empty, or is exactly "Any". For any other country both keys are left
            // out. The district value is taken from the city columns.
            if (c.getString(c.getColumnIndexOrThrow("country"))
                    .contains("India")
                || c.getString(c.getColumnIndexOrThrow("country"))
                    .contains(" India")  || c.getString(c.getColumnIndexOrThrow("country"))
                    .contains(" இந்தியா") || c.getString(c.getColumnIndexOrThrow("country"))
                    .contains("இந்தியா") || c.getString(c.getColumnIndexOrThrow("country")) == ""  || c.getString(c.getColumnIndexOrThrow("country")) == "Any") {

                if (c.getString(c.getColumnIndexOrThrow("state")).contains("Any")) {
                    map["secondary[state]"] = remove_array("[0]")
                } else {
                    map["secondary[state]"] =
                        remove_array(c.getString(c.getColumnIndexOrThrow("state_id")))
                }

                if (c.getString(c.getColumnIndexOrThrow("city")).contains("Any")) {
                    map["secondary[district]"] = remove_array("[0]")
                } else {
                    map["secondary[district]"] =
                        remove_array(c.getString(c.getColumnIndexOrThrow("city_id")))
                }
            }

            if (c.getString(c.getColumnIndexOrThrow("work_country")).contains("Any")) {
                map["secondary[work_country]"] = remove_array("[0]")
            } else {
                map["secondary[work_country]"] =
                    remove_array(c.getString(c.getColumnIndexOrThrow("work_country_id")))
            }


            // The same gate for the work location. A specific work state then also has to pass the
            // language and state checks below before work_city is added.
            if (c.getString(c.getColumnIndexOrThrow("work_country")).contains("India")
                || c.getString(c.getColumnIndexOrThrow("work_country")).contains(" India")  || c.getString(c.getColumnIndexOrThrow("work_country")).contains(" இந்தியா")|| c.getString(c.getColumnIndexOrThrow("work_country")).contains("இந்தியா") || c.getString(c.getColumnIndexOrThrow("work_country")) == "" || c.getString(c.getColumnIndexOrThrow("work_country")) == "Any") {

                System.out.println("state: " + c.getString(c.getColumnIndexOrThrow("work_state")))

                if (c.getString(c.getColumnIndexOrThrow("work_state")).contains("Any")) {
                    map["secondary[work_state]"] = remove_array("[0]")
                } else {
                    map["secondary[work_state]"] = remove_array(c.getString(c.getColumnIndexOrThrow("work_state_id")))
                    // The Telugu branch accepts the listed state spellings anywhere in the text.
                    // The other branch uses equals, so the whole work_state column must be one of
                    // the listed spellings.
                    if (sp!!.getString(requireActivity, "what_lang").equals("Telugu", ignoreCase = false)) {
                        if (c.getString(c.getColumnIndexOrThrow("work_state")).contains("Andhra Pradesh") || c.getString(c.getColumnIndexOrThrow("work_state")).contains(" Andhra Pradesh") ||
                            c.getString(c.getColumnIndexOrThrow("work_state")).contains("ఆంధ్రప్రదేశ్") || c.getString(c.getColumnIndexOrThrow("work_state")).contains(" ఆంధ్రప్రదేశ్") ||
                            c.getString(c.getColumnIndexOrThrow("work_state")).contains("Telangana") || c.getString(c.getColumnIndexOrThrow("work_state")).contains(" Telangana") ||
                            c.getString(c.getColumnIndexOrThrow("work_state")).contains("తెలంగాణ") || c.getString(c.getColumnIndexOrThrow("work_state")).contains(" తెలంగాణ")
                        ) {
                            if (c.getString(c.getColumnIndexOrThrow("work_city")).contains("Any")) {
                                map["secondary[work_city]"] = remove_array("[0]")
                            } else {
                                map["secondary[work_city]"] =
                                    remove_array(c.getString(c.getColumnIndexOrThrow("work_city_id")))
                            }
                        }
                    } else {

                        if (c.getString(c.getColumnIndexOrThrow("work_state")).equals("Tamil Nadu") || c.getString(c.getColumnIndexOrThrow("work_state")).equals(" Tamil Nadu") ||
                            c.getString(c.getColumnIndexOrThrow("work_state")).equals("தமிழ்நாடு") || c.getString(c.getColumnIndexOrThrow("work_state")).equals(" தமிழ்நாடு")) {
                            if (c.getString(c.getColumnIndexOrThrow("work_city")).contains("Any")) {
                                map["secondary[work_city]"] = remove_array("[0]")
                            } else {
                                map["secondary[work_city]"] =
                                    remove_array(c.getString(c.getColumnIndexOrThrow("work_city_id")))
                            }
                        }

                    }
                }
            }

            if (c.getString(c.getColumnIndexOrThrow("eating_habits")).contains("Doesn`t Matter")) {
                map["secondary[eating_habits]"] =
                    remove_array("[0]")
            } else {
                map["secondary[eating_habits]"] =
                    remove_array(c.getString(c.getColumnIndexOrThrow("eating_habits_id")))
            }

            if (c.getString(c.getColumnIndexOrThrow("qualification_grouping")).contains("Any")) {
                map["secondary[qualification_grouping]"] =
                    remove_array("[0]")
            } else {
                map["secondary[qualification_grouping]"] =
                    remove_array(c.getString(c.getColumnIndexOrThrow("qualification_grouping_id")))
            }


            if (c.getString(c.getColumnIndexOrThrow("occupation")).contains("Any")) {
                map["secondary[occupation]"] = remove_array("[0]")
            } else {
                map["secondary[occupation]"] =
                    remove_array(c.getString(c.getColumnIndexOrThrow("occupation_id")))
            }

            if (c.getString(c.getColumnIndexOrThrow("employed_in")).contains("Any")) {
                map["secondary[employed_in]"] = remove_array("[0]")
            } else {
                map["secondary[employed_in]"] =
                    remove_array(c.getString(c.getColumnIndexOrThrow("employed_in_id")))
            }

            // Bracketed ids follow the usual rule. A plain value such as "5" is sent unchanged,
            // since remove_array() would cut off its first and last characters.
            if (c.getString(c.getColumnIndexOrThrow("annual_income_id")).contains("[")) {
                if (c.getString(c.getColumnIndexOrThrow("annual_income")).contains("Doesn`t Matter")) {
                    map["secondary[annual_income]"] =
                        remove_array("[0]")
                } else {
                    map["secondary[annual_income]"] =
                        remove_array(c.getString(c.getColumnIndexOrThrow("annual_income_id")))
                }
            } else {
                map["secondary[annual_income]"] =
                    c.getString(c.getColumnIndexOrThrow("annual_income_id"))
            }

            if (c.getString(c.getColumnIndexOrThrow("family_status")).contains("Doesn`t Matter")) {
                map["secondary[family_status]"] =
                    remove_array("[0]")
            } else {
                map["secondary[family_status]"] =
                    remove_array(c.getString(c.getColumnIndexOrThrow("family_status_id")))
            }

            if (c.getString(c.getColumnIndexOrThrow("family_type")).contains("Doesn`t Matter")) {
                map["secondary[family_type]"] =
                    remove_array("[0]")
            } else {
                map["secondary[family_type]"] =
                    remove_array(c.getString(c.getColumnIndexOrThrow("family_type_id")))
            }

            if (c.getString(c.getColumnIndexOrThrow("family_value")).contains("Doesn`t Matter")) {
                map["secondary[family_value]"] =
                    remove_array("[0]")
            } else {
                map["secondary[family_value]"] =
                    remove_array(c.getString(c.getColumnIndexOrThrow("family_value_id")))
            }

            // The photo_only key takes its values from the photo_profile columns.
            if (c.getString(c.getColumnIndexOrThrow("photo_profile")).contains("Doesn`t Matter")) {
                map["secondary[photo_only]"] = remove_array("[0]")
            } else {
                map["secondary[photo_only]"] =
                    remove_array(c.getString(c.getColumnIndexOrThrow("photo_profile_id")))
            }

            if (c.getString(c.getColumnIndexOrThrow("father_status")).contains("Doesn`t Matter")) {
                map["secondary[father_status]"] =
                    remove_array("[0]")
            } else {
                map["secondary[father_status]"] =
                    remove_array(c.getString(c.getColumnIndexOrThrow("father_status_id")))
            }

            if (c.getString(c.getColumnIndexOrThrow("mother_status")).contains("Doesn`t Matter")) {
                map["secondary[mother_status]"] =
                    remove_array("[0]")
            } else {
                map["secondary[mother_status]"] =
                    remove_array(c.getString(c.getColumnIndexOrThrow("mother_status_id")))
            }
            // Closes the filter cursor. The returned map is the same object the caller passed in,
            // now filled.
            c.close()
            return map
        }
    }


}

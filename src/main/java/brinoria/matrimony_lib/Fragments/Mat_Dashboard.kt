/*
 * Shows a paged list of match profiles fetched from the server and turns the account status
 * returned with that list into screen states, dialogs and stored flags. onCreateView inflates the
 * layout, creates the preference helper and calls insilation, which binds the views and wires the
 * refresh, retry, filter and sort controls. first_load then sends the request with list_params and
 * fills get_dashboard, and the first item's acStatus picks what the screen shows. The view
 * references, the list, sort_id and frg_id sit in the companion object, so every instance shares
 * them and the one inflated last owns them. The stored flags "profile_verify", "importent" and
 * "profile_reload" carry state between loads, listeners and onResume.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.HashMap

import brinoria.matrimony_lib.Activity.Mat_Filter
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Activity.Mat_Registration_New
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Dashboard_list
import brinoria.matrimony_lib.Model.Sort_list_Response
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.adapter.Mat_Dash_Adapter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

import toasty.Toasty

/**
 * Only step_view and swipe_layout belong to the instance; the other views are companion fields, so
 * code that reads them sees the views bound by the latest insilation call.
 */
class Mat_Dashboard : Fragment() {
    /**
     * Root of the inflated layout; insilation looks up every child view from it, so it must be
     * assigned before insilation runs.
     */
    private lateinit var step_view: View
    lateinit var swipe_layout: SwipeRefreshLayout

    /**
     * Shared by every Mat_Dashboard instance, so a second fragment rebinds these fields and resets
     * the shared list for the first one too.
     */
    companion object {
        /**
         * Copied from the fragment arguments in onCreateView; 0 selects the hard-coded message for
         * an empty or non-success result, and any other value uses R.string.no_information.
         */
        var frg_id: Int = 0
        /**
         * Sent as sort_list by both list_params and load; it is empty unless other code assigns
         * it.
         */
        var sort_id = ""

        /**
         * Stores frg_id in the arguments bundle under "frg_id", which onCreateView reads back with
         * requireArguments.
         */
        fun newInstance(frg_id: Int): Mat_Dashboard {
            val fragment = Mat_Dashboard()
            val args = Bundle()
            args.putInt("frg_id", frg_id)
            fragment.arguments = args
            return fragment
        }

        /**
         * Its size is the paging offset sent as IsLimit by list_params, so clearing it restarts
         * paging; for example, after one page of 10 items the next request sends "10".
         */
        var get_dashboard = emptyList<Mat_Dashboard_list>().toMutableList()


        lateinit var filter: LinearLayout
        lateinit var sorting: LinearLayout
        lateinit var line_fil_short: LinearLayout

        lateinit var no_data_found: LinearLayout
        lateinit var center_avi: LottieAnimationView
        lateinit var resend: TextView
        lateinit var resend_img: ImageView
        lateinit var retry: CardView
        lateinit var txt_retry: TextView
        lateinit var progressBar: LottieAnimationView
        /**
         * Assigned in onCreateView; list_params and load dereference it, so neither can run before
         * the fragment has created its view.
         */
        lateinit var sp: Mat_SharedPreference
        lateinit var match_list: RecyclerView
        /**
         * Attached to match_list in insilation and refreshed with notifyDataChanged after
         * get_dashboard grows.
         */
        lateinit var adapter: Mat_Dash_Adapter

        /**
         * Fills the caller's map in place and returns that same map, with action GetListView_v1,
         * fragment_position "0" and the current list size as the offset. String concatenation
         * turns a missing user_id into the text "null", and the !! on the token throws if no
         * "token" preference is stored.
         */
        fun list_params(params: HashMap<String, String>, context: Context): HashMap<String, String> {
            val db_filter = context.openOrCreateDatabase("matrimony", 0, null)
            val mCursor = db_filter.rawQuery(
                "select * from partnerTable where ID=?",
                arrayOf("" + sp.getString(context, "user_id"))
            )
            mCursor.moveToFirst()

            params["action"] = "GetListView_v1"
            params["user_id"] = "" + sp.getString(context, "user_id")
            params["IsLimit"] = "" + get_dashboard.size
            params["fragment_position"] = "0"
            params["fcm_id"] = sp.getString(context, "token")!!
            params["sort_list"] = sort_id

            return params
        }

        /**
         * Builds the GetListView request with fragment_position "1" and the caller's size as
         * IsLimit. Partner preferences from the local partnerTable row for the user are added as
         * age and "secondary[...]" keys. For example, a row with a profile whose religion_id is
         * "1" also adds secondary[having_dosham].
         */
        fun load(params: HashMap<String, String>, context: Context, size: Int): HashMap<String, String> {

            val db_filter = context.openOrCreateDatabase("matrimony", 0, null)
            val mCursor = db_filter.rawQuery(
                "select * from partnerTable where ID=?",
                arrayOf("" + sp.getString(context, "user_id"))
            )
            mCursor.moveToFirst()

            params["action"] = "GetListView"
            params["user_id"] = "" + sp.getString(context, "user_id")
            params["IsLimit"] = "" + size
            params["fragment_position"] = "1"
            params["fcm_id"] = sp.getString(context, "token")!!
            params["sort_list"] = sort_id

            // moveToFirst above returns false on an empty cursor, so this count check is what
            // prevents the column reads; with no partner row, only the base keys are sent.
            if (mCursor.count != 0) {
                params["age_from"] = "" + mCursor.getString(mCursor.getColumnIndexOrThrow("age_from"))
                params["age_to"] = "" + mCursor.getString(mCursor.getColumnIndexOrThrow("age_to"))
                var str = mCursor.getString(mCursor.getColumnIndexOrThrow("disability_id"))
                params["secondary[disability]"] = str


                val pcur = db_filter.rawQuery(
                    "select * from profile where userid=?",
                    arrayOf("" + sp.getString(context, "user_id"))
                )

                // having_dosham is added only when a profile row exists and its religion_id equals
                // "1"; otherwise the key is absent from the request.
                if (pcur.count != 0) {
                    pcur.moveToFirst()
                    if (pcur.getString(pcur.getColumnIndexOrThrow("religion_id")) == "1") {
                        str = mCursor.getString(mCursor.getColumnIndexOrThrow("having_dosham_id"))
                        params["secondary[having_dosham]"] = str

                    }
                }
                // The profile cursor is closed here, and the partner cursor stays open until its
                // remaining columns are read.
                pcur.close()

                str = mCursor.getString(mCursor.getColumnIndexOrThrow("qualification_grouping_id"))
                params["secondary[qualification_grouping]"] = str

                str = mCursor.getString(mCursor.getColumnIndexOrThrow("employed_in_id"))
                params["secondary[employed_in]"] = str
            }
            mCursor.close()

            return params
        }
    }

    /**
     * The order matters: frg_id is read, the language is applied before inflation, sp is created
     * before insilation, and the first load starts only after the views are bound.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // let on the nullable arguments runs whether or not they exist, and requireArguments
        // throws if the fragment was not created with an arguments bundle such as the one
        // newInstance supplies.
        arguments.let {
            frg_id = requireArguments().getInt("frg_id")
        }
        Mat_Utils.local_lang(requireContext())

        step_view = inflater.inflate(R.layout.mat_match_profile, container, false)
        sp = Mat_SharedPreference()
        insilation()

        // When offline, the no-data panel shows the offline text and icon with the retry card
        // visible, so a later tap on retry starts the load.
        if (Mat_Utils.isNetworkAvailable(requireContext())) {
            this.first_load()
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
     * Binds the companion view fields from step_view, resets the shared list and wires the
     * listeners. It must follow inflation, and clearing get_dashboard keeps items from an earlier
     * instance out of the list and resets the offset to 0.
     */
    fun insilation() {
        line_fil_short = step_view.findViewById(R.id.line_bottom)
        no_data_found = step_view.findViewById(R.id.no_data_found)
        resend = step_view.findViewById(R.id.resend)
        resend_img = step_view.findViewById(R.id.resend_img)
        sorting = step_view.findViewById(R.id.sorting)
        filter = step_view.findViewById(R.id.filter)
        txt_retry = step_view.findViewById(R.id.txt_retry)
        retry = step_view.findViewById(R.id.retry)
        swipe_layout = step_view.findViewById(R.id.refreshLayout)
        progressBar = step_view.findViewById(R.id.avi)
        center_avi = step_view.findViewById(R.id.center_avi)
        progressBar.visibility = View.GONE

        match_list = step_view.findViewById(R.id.match_list)
        // Stays hidden until a successful active response makes it visible in first_load.
        match_list.visibility = View.INVISIBLE
        get_dashboard.clear()
        center_avi.visibility = View.VISIBLE

        match_list.setHasFixedSize(true)
        match_list.layoutManager = LinearLayoutManager(activity)
        match_list.adapter = adapter
        swipe_layout.isRefreshing = false
        // Pull-to-refresh reloads only when "profile_verify" is "yes"; otherwise, or when offline,
        // it just stops the spinner, and the offline case also shows a toast.
        swipe_layout.setOnRefreshListener {
            if (sp.getString(requireContext(), "profile_verify") == "yes") {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    this@Mat_Dashboard.first_load()
                } else {
                    swipe_layout.isRefreshing = false
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT)
                        .show()
                }
            } else {
                swipe_layout.isRefreshing = false
            }
        }



        // For a verified profile the retry card reloads the list. Otherwise it opens registration,
        // which pairs with the "incomplete" branch of first_load that clears "profile_verify" and
        // relabels this card.
        retry.setOnClickListener {
            if (sp.getString(requireContext(), "profile_verify") == "yes") {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    first_load()
                } else {
                    swipe_layout.isRefreshing = false
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT)
                        .show()
                }
            } else {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    startActivity(
                        Intent(
                            requireContext(), Mat_Registration_New::class.java
                        ).putExtra("via", "edit_no").putExtra("edit", "no")
                            .putExtra("full_view", "no")
                    )
                } else {
                    Toasty.normal(
                        requireContext(),
                        R.string.internet_toast,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }


        }

        // Opens Mat_Filter with via "profileFilterTable" when online.
        filter.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                startActivity(
                    Intent(
                        requireContext(),
                        Mat_Filter::class.java
                    ).putExtra("via", "profileFilterTable")
                )
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }

        // Asks the master server for the sort options and then shows them in a bottom sheet. A
        // non-null body clears line_added and shows the sheet. A null body only dismisses the
        // progress dialog, and a failure also shows the please_try toast.
        sorting.setOnClickListener {

            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                // Not cancelable, so the user cannot start another sort request until a callback
                // dismisses it.
                val progressDialog = ProgressDialog(requireContext())
                progressDialog.setCancelable(false)
                progressDialog.setMessage(resources.getString(R.string.loading))
                progressDialog.show()


                val mBottomSheetDialog = BottomSheetDialog(requireContext())
                val sheetView = layoutInflater.inflate(
                    R.layout.mat_bottom_sheet_dialog,
                    null
                )
                val line_added = sheetView.findViewById<LinearLayout>(R.id.line_added)


                mBottomSheetDialog.setContentView(sheetView)
                // The sort request uses getRetrofit_master, while the list requests use
                // getServerInstance; the !! throws if the instance is null.
                val retrofit_master: Retrofit = Mat_ServerInstance.getRetrofit_master()!!

                val api: Get_Details_Api = retrofit_master.create(Get_Details_Api::class.java)
                val params: HashMap<String, String> = HashMap<String, String>()
                params["action"] = "sort_list"

                val call: Call<List<Sort_list_Response>> = api.getSortlist(
                    10,
                    Mat_Utils.lang_code, params
                )
                call.enqueue(object : Callback<List<Sort_list_Response>> {
                    override fun onResponse(
                        call: Call<List<Sort_list_Response>>,
                        response: Response<List<Sort_list_Response>>
                    ) {
                        // Dismissed before the body is checked, so the dialog also closes when the
                        // body is null.
                        progressDialog.dismiss()
                        if (response.body() != null) {
                            line_added.removeAllViews()
                            mBottomSheetDialog.show()
                        }
                    }

                    override fun onFailure(call: Call<List<Sort_list_Response>>, t: Throwable) {
                        progressDialog.dismiss()
                        Toasty.normal(requireContext(), R.string.please_try, Toast.LENGTH_SHORT).show()
                    }
                })
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }

        }
    }

    /**
     * Full reload. The list is cleared before the request so the offset sent by list_params is "0", and
     * the filter/sort bar stays hidden until a successful active response.
     */
    fun first_load() {

        center_avi.visibility = View.VISIBLE
        // Clears the rows currently laid out so that old entries are not shown while get_dashboard
        // is refilled.
        match_list.removeAllViewsInLayout()
        line_fil_short.visibility = View.GONE
        get_dashboard.clear()

        val params: HashMap<String, String> = HashMap<String, String>()

        val retrofit_master: Retrofit = Mat_ServerInstance.getServerInstance()!!

        val api: Get_Details_Api = retrofit_master.create(Get_Details_Api::class.java)

        api.getDash_Board(
            10,
            Mat_Utils.lang_code,
            sp.getString(requireContext(), "v_code"),
            Mat_Utils.getOtherAppContentFromMetaData(requireContext()), list_params(
                params, requireContext()
            )
        ).enqueue(object : Callback<List<Mat_Dashboard_list>> {
            override fun onResponse(
                call: Call<List<Mat_Dashboard_list>>,
                response: Response<List<Mat_Dashboard_list>>
            ) {
                // Any response, even one with a null body, stops the pull-to-refresh spinner.
                swipe_layout.isRefreshing = false
                // A null body skips everything below, so the centre animation stays visible and
                // the other views keep their state.
                if (response.body() != null) {
                    val list1 = response.body()!!
                    get_dashboard.addAll(list1)
                    if (get_dashboard.size != 0) {
                        // Only the first item's acStatus decides the screen; for example, if the
                        // first item says "incomplete", the registration prompt is shown even when
                        // the response holds more items.
                        val active = get_dashboard.get(0).acStatus


                        when (active) {
                            "active" -> {
                                // A "success" status marks the profile verified, shows the host
                                // activity's my_profile and search_id views, and reveals the list
                                // together with the filter and sort bar.
                                if (get_dashboard.get(0).status == "success") {
                                    Mat_Match_List_New.my_profile.visibility = View.VISIBLE
                                    Mat_Match_List_New.search_id.visibility = View.VISIBLE
                                    sp.putString(context!!, "profile_verify", "yes")
                                    if (get_dashboard.size == 0) {
                                        no_data_found.visibility = View.VISIBLE
                                        match_list.visibility = View.GONE
                                        line_fil_short.visibility = View.GONE
                                        if (frg_id == 0) {
                                            resend.setText(
                                                "\n" +
                                                        "\n" +
                                                        "\u0ba4\u0bb1\u0bcd\u0baa\u0bcb\u0ba4\u0bc1\u0ba4\u0bbe\u0ba9\u0bcd \u0b85\u0bae\u0bc1\u0ba4\u0bae\u0bcd \u0bae\u0ba3\u0bae\u0bbe\u0bb2\u0bc8 \u0baa\u0b95\u0bc1\u0ba4\u0bbf \u0b86\u0bb0\u0bae\u0bcd\u0baa\u0bbf\u0b95\u0bcd\u0b95\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0bc1\u0bb3\u0bcd\u0bb3\u0ba4\u0bc1. " +
                                                        "\u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bbe\u0ba9 \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bcd \u0b87\u0bb2\u0bcd\u0bb2\u0bbe\u0bae\u0bb2\u0bcd \u0b87\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0bbf\u0ba9\u0bcd \u0bae\u0bc0\u0ba3\u0bcd\u0b9f\u0bc1\u0bae\u0bcd \u0b9a\u0bbf\u0bb1\u0bbf\u0ba4\u0bc1 \u0ba8\u0bc7\u0bb0\u0bae\u0bcd / \u0ba8\u0bbe\u0b9f\u0bcd\u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bc1 \u0baa\u0bbf\u0bb1\u0b95\u0bc1 \u0bae\u0bc1\u0baf\u0bb1\u0bcd\u0b9a\u0bbf\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd."
                                            )
                                        } else {
                                            resend.setText(R.string.no_information)
                                        }
                                        retry.visibility = View.INVISIBLE
                                    } else if (get_dashboard.size >= 10) {
                                        adapter.notifyDataChanged()
                                        no_data_found.visibility = View.GONE
                                        match_list.visibility = View.VISIBLE
                                        line_fil_short.visibility = View.VISIBLE
                                    } else {
                                        adapter.notifyDataChanged()
                                        no_data_found.visibility = View.GONE
                                        match_list.visibility = View.VISIBLE
                                        line_fil_short.visibility = View.VISIBLE
                                    }
                                } else {
                                    // An active account without "success" status gets the
                                    // empty-state message: the fixed text when frg_id is 0,
                                    // otherwise R.string.no_information, with retry hidden.
                                    center_avi.visibility = View.GONE
                                    no_data_found.visibility = View.VISIBLE
                                    match_list.visibility = View.GONE
                                    line_fil_short.visibility = View.GONE
                                    if (frg_id == 0) {
                                        resend.setText(
                                            "\n" +
                                                    "\n" +
                                                    "\u0ba4\u0bb1\u0bcd\u0baa\u0bcb\u0ba4\u0bc1\u0ba4\u0bbe\u0ba9\u0bcd \u0b85\u0bae\u0bc1\u0ba4\u0bae\u0bcd \u0bae\u0ba3\u0bae\u0bbe\u0bb2\u0bc8 \u0baa\u0b95\u0bc1\u0ba4\u0bbf \u0b86\u0bb0\u0bae\u0bcd\u0baa\u0bbf\u0b95\u0bcd\u0b95\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0bc1\u0bb3\u0bcd\u0bb3\u0ba4\u0bc1. " +
                                                    "\u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bbe\u0ba9 \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bcd \u0b87\u0bb2\u0bcd\u0bb2\u0bbe\u0bae\u0bb2\u0bcd \u0b87\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0bbf\u0ba9\u0bcd \u0bae\u0bc0\u0ba3\u0bcd\u0b9f\u0bc1\u0bae\u0bcd \u0b9a\u0bbf\u0bb1\u0bbf\u0ba4\u0bc1 \u0ba8\u0bc7\u0bb0\u0bae\u0bcd / \u0ba8\u0bbe\u0b9f\u0bcd\u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bc1 \u0baa\u0bbf\u0bb1\u0b95\u0bc1 \u0bae\u0bc1\u0baf\u0bb1\u0bcd\u0b9a\u0bbf\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd."
                                        )
                                    } else {
                                        resend.setText(R.string.no_information)
                                    }

                                    retry.visibility = View.INVISIBLE
                                }
                            }

                            "incomplete" -> {
                                no_data_found.visibility = View.VISIBLE
                                match_list.visibility = View.GONE
                                line_fil_short.visibility = View.GONE
                                resend.setText(

                                    "\n" +
                                            "\n" + get_dashboard.get(0).msg
                                )

                                retry.visibility = View.VISIBLE
                                txt_retry.setText("Continue to Register")
                                sp.putString(requireContext(), "profile_verify", "")

                                Mat_Match_List_New.my_profile.visibility = View.GONE
                                Mat_Match_List_New.search_id.visibility = View.GONE
                            }
                            "not_verify" -> {
                                no_data_found.visibility = View.VISIBLE
                                match_list.visibility = View.GONE
                                line_fil_short.visibility = View.GONE
                                resend.setText(

                                    "\n" +
                                            "\n" + get_dashboard.get(0).msg
                                )

                                retry.visibility = View.INVISIBLE


                                Mat_Match_List_New.my_profile.visibility = View.VISIBLE
                                Mat_Match_List_New.search_id.visibility = View.VISIBLE
                                sp.putString(requireContext(), "profile_verify", "yes")
                                // Setting "importent" to "yes" before the dialog opens means the
                                // notice appears once; later loads find the value non-empty and
                                // skip it.
                                if (sp.getString(requireContext(), "importent") == "") {
                                    sp.putString(requireContext(), "importent", "yes")
                                    dia_importent()
                                }
                            }

                            else -> {
                                Mat_Match_List_New.my_profile.visibility = View.VISIBLE
                                Mat_Match_List_New.search_id.visibility = View.VISIBLE
                                sp.putString(requireContext(), "profile_verify", "yes")

                                dia_log(
                                    get_dashboard.get(0).msg,
                                    get_dashboard.get(0).customerCare!!,
                                    get_dashboard.get(0).goTo!!
                                )
                            }
                        }
                    }
                    // Reached for every non-null body; with an empty list only the animation is
                    // hidden and the other views stay as first_load left them.
                    center_avi.visibility = View.GONE
                }
            }

            // A network or parse failure shows the please_try message with the retry card visible.
            override fun onFailure(call: Call<List<Mat_Dashboard_list>>, t: Throwable) {
                center_avi.visibility = View.GONE
                no_data_found.visibility = View.VISIBLE
                resend.setText(R.string.please_try)
                retry.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Appends the next page. list_params sends the current list size as IsLimit, so a response with
     * items is added on after the existing ones. A null body leaves the progress bar visible.
     */
    private fun load_more() {
        progressBar.visibility = View.VISIBLE
        val params: HashMap<String, String> = HashMap<String, String>()

        // Uses the same server instance and endpoint as first_load; the two differ only in how the
        // result is merged.
        val retrofit_master: Retrofit = Mat_ServerInstance.getServerInstance()!!
        val api: Get_Details_Api = retrofit_master.create(Get_Details_Api::class.java)

        api.getDash_Board(
            10,
            Mat_Utils.lang_code,
            sp.getString(requireContext(), "v_code"),
            Mat_Utils.getOtherAppContentFromMetaData(requireContext()), list_params(
                params, requireContext()
            )
        )
            .enqueue(object : Callback<List<Mat_Dashboard_list>> {
                override fun onResponse(
                    call: Call<List<Mat_Dashboard_list>>,
                    response: Response<List<Mat_Dashboard_list>>
                ) {
                    if (response.body() != null) {
                        get_dashboard.addAll(response.body()!!)
                        adapter.notifyDataChanged()
                        progressBar.visibility = View.GONE
                    }
                }

                override fun onFailure(call: Call<List<Mat_Dashboard_list>>, t: Throwable) {
                    progressBar.visibility = View.GONE
                }
            })
    }

    /**
     * Shows a blocking dialog with the server's message. The cancel button closes the host
     * activity through Mat_Match_List_New.home_activity. The OK button dials customer care when
     * go_to is empty, or otherwise opens registration in edit mode at page 3.
     */
    fun dia_log(msg: String?, number: String, go_to: String) {
        val dialog1 = Dialog(
            requireContext(),
            android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )
        dialog1.setContentView(R.layout.mat_in_active)
        // Neither the outside touch nor the back key closes it, so the two buttons are the only
        // ways out.
        dialog1.setCanceledOnTouchOutside(false)
        dialog1.setCancelable(false)
        val txtTitle: TextView = dialog1.findViewById<View>(R.id.message) as TextView
        val btnOk = dialog1.findViewById<View>(R.id.buttonContinue) as TextView
        val btnCancel = dialog1.findViewById<View>(R.id.buttonedit_one) as TextView
        btnCancel.setOnClickListener {
            dialog1.dismiss()
            // The !! throws if home_activity has not been set.
            Mat_Match_List_New.home_activity!!.finish()
        }

        txtTitle.text = msg
        if (go_to == "") {
            btnOk.text = resources.getString(R.string.call)
        } else {
            btnOk.text = resources.getString(R.string.upload)
        }

        btnOk.setOnClickListener {
            if (go_to == "") {
                // number is a comma-separated list: "111,222" gives a chooser with two entries,
                // and a single number dials directly. ACTION_DIAL only fills in the dialer and
                // does not place the call.
                val str = number.split(",".toRegex()).toTypedArray()
                if (str.size > 1) {
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setTitle(R.string.choose_number)
                        .setItems(str) { dialog, which ->
                            val callIntent = Intent(Intent.ACTION_DIAL)
                            callIntent.data = Uri.parse("tel:" + str[which])
                            startActivity(callIntent)

                        }
                    builder.create().show()
                } else {
                    val callIntent = Intent(Intent.ACTION_DIAL)
                    callIntent.data = Uri.parse("tel:" + str[0])
                    startActivity(callIntent)
                }
            } else {
                // The extras via "edit_ok", edit "yes" and page 3 tell the registration screen
                // which edit page to open.
                startActivity(
                    Intent(
                        requireContext(), Mat_Registration_New::class.java
                    ).putExtra("via", "edit_ok").putExtra("edit", "yes").putExtra("page", 3)
                        .putExtra("full_view", "no")
                )
            }
        }
        dialog1.show()
    }

    /**
     * Shows a notice page in a WebView inside a dialog that the back key can close but an outside
     * touch cannot, with a button that only dismisses it.
     */
    fun dia_importent() {
        val dialog1: Dialog = Dialog(
            requireContext(),
            android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )
        dialog1.setContentView(R.layout.mat_impartent_notice)
        dialog1.setCanceledOnTouchOutside(false)
        dialog1.setCancelable(true)

        val load_pay = dialog1.findViewById<View>(R.id.load_pay) as WebView
        val btnCancel = dialog1.findViewById<View>(R.id.buttonedit_one) as TextView


        val webSettings: WebSettings = load_pay.settings
        webSettings.javaScriptEnabled = true
        // Returning true consumes long presses, so the WebView's own long-press handling does not
        // run.
        load_pay.setOnLongClickListener { true }

        // The query values are appended as they are; a missing v_code or mat_lang preference
        // appears as the text "null" in the URL.
        load_pay.loadUrl(
            "" + Mat_Utils.URL_IMPOTANT + "&app_via=" + Mat_Utils.getOtherAppContentFromMetaData(
                requireContext()
            ) + "&show_pan=1&loadid=0&v_code="
                    + sp.getString(requireContext(), "v_code") + "&langID="
                    + "" + sp.getString(requireContext(), "mat_lang")
        )

        btnCancel.setOnClickListener {
            dialog1.dismiss()
        }
        dialog1.show()
    }

    /**
     * Reloads the list when the "profile_reload" preference is "yes", and falls back to the
     * offline state used in onCreateView when there is no network.
     */
    override fun onResume() {
        super.onResume()
        if (sp != null) {
            if (sp.getString(requireContext(), "profile_reload") != null) {
                if (sp.getString(requireContext(), "profile_reload") == "yes") {
                    // The flag is cleared before loading, so one request to reload triggers a
                    // single reload even if the load then fails.
                    sp.putString(requireContext(), "profile_reload", "")
                    if (Mat_Utils.isNetworkAvailable(requireContext())) {
                        this@Mat_Dashboard.first_load()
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
    }
}

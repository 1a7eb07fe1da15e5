/*
 * Shows the user's blocked profiles in a paged list backed by the shared list
 * Mat_Match_List_New.get_black_profiles. onCreate reads frg_id from the arguments, and
 * onCreateView opens the local "matrimony" database, binds the views in insilation and calls
 * first_load. first_load clears the list and requests the first page; the adapter's load-more
 * callback posts load_more, which appends later pages. Both requests build their parameters in
 * list_params, which sends the current list size as the offset. Views, adapter, preferences and
 * database live in companion fields shared by every instance, and onResume reloads when the
 * "profile_reload_one" preference is "yes".
 */
package brinoria.matrimony_lib.Fragments

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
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

import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Blocked_Profiles
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.adapter.Mat_Blocked_Adapter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import toasty.Toasty

class Mat_Blocked_profile : Fragment() {
    /**
     * Small spinner shown only while load_more is running; the full-screen first-page spinner is
     * center_avi.
     */
    lateinit var progressBar: LottieAnimationView

    lateinit var swipe_layout: SwipeRefreshLayout
    var message: String? = null
    lateinit var line_fil_short: LinearLayout
    /**
     * Root of the inflated layout; insilation finds every view through it, so it must be set
     * before insilation runs.
     */
    private var step_view: View? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Mat_Utils.local_lang(requireActivity())
        step_view = inflater.inflate(R.layout.mat_match_profile, container, false)
        // Stored in companion fields because list_params, a companion function, reads both; they
        // must be set before any load starts or its !! calls throw.
        mydatabase = requireActivity().openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
        sp = Mat_SharedPreference()

        insilation()


        // This load meets a pending "profile_reload_one" request, so onResume does not load the list again.
        sp!!.putString(requireActivity(), "profile_reload_one", "")
        // Offline at start: the empty panel shows the offline text and image and a retry button,
        // which calls first_load once the network is back.
        if (Mat_Utils.isNetworkAvailable(requireActivity())) {
            first_load()
        } else {
            no_data_found!!.visibility = View.VISIBLE
            resend!!.setText(R.string.offline_msg)
            resend_img!!.setBackgroundResource(R.drawable.mat_ic_no_internet)
            retry!!.visibility = View.VISIBLE
            center_avi!!.visibility = View.INVISIBLE

        }



        return step_view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException when there are no arguments, so the
        // fragment has to be built through newInstance.
        frg_id = requireArguments().getInt("frg_id")
    }

    /**
     * Binds the views into their fields and attaches the adapter. It also wires swipe-to-refresh
     * and the retry button, which both restart from the first page through first_load.
     */
    fun insilation() {
        line_fil_short = step_view!!.findViewById(R.id.line_fil_short)
        line_fil_short.visibility = View.GONE
        no_data_found = step_view!!.findViewById(R.id.no_data_found)
        titile = step_view!!.findViewById(R.id.tool_titil)
        resend = step_view!!.findViewById(R.id.resend)
        resend_img = step_view!!.findViewById(R.id.resend_img)
        retry = step_view!!.findViewById(R.id.retry)
        swipe_layout = step_view!!.findViewById(R.id.refreshLayout)
        progressBar = step_view!!.findViewById(R.id.avi)
        center_avi = step_view!!.findViewById(R.id.center_avi)
        progressBar.visibility = View.GONE
        match_list = step_view!!.findViewById(R.id.match_list)
        match_list.visibility = View.INVISIBLE

        // The adapter holds the same list object that first_load and load_more change, so those
        // methods call notifyDataChanged instead of giving it a new list.
        adapter = Mat_Blocked_Adapter(requireContext(), Mat_Match_List_New.get_black_profiles)
        // Load-more stays off until a first page comes back with "success".
        adapter.setMoreDataAvailable(false)
        center_avi.visibility = View.VISIBLE


        adapter.setMoreDataLoading(false)


        adapter.setLoadMoreListener(object : Mat_Blocked_Adapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Posting runs load_more on a later turn of the main thread instead of inside the
                // adapter's callback.
                match_list.post(for_load_more)
            }
        })
        match_list.setHasFixedSize(true)

        match_list.layoutManager = LinearLayoutManager(activity)

        match_list.adapter = adapter





        swipe_layout.isRefreshing = false
        swipe_layout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            if (Mat_Utils.isNetworkAvailable(requireActivity())) {
                // Clears the loading flag so that load-more can fire again after the list
                // restarts.
                adapter.setMoreDataLoading(false)
                first_load()
            } else {
                swipe_layout.isRefreshing = false
                Toasty.normal(requireActivity(), R.string.internet_toast, Toast.LENGTH_SHORT).show()

            }
        })

        retry!!.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireActivity())) {
                adapter.setMoreDataLoading(false)
                first_load()
            } else {
                swipe_layout.isRefreshing = false
                Toasty.normal(requireActivity(), R.string.internet_toast, Toast.LENGTH_SHORT).show()

            }
        }
    }

    /**
     * Kept as one Runnable so that every load-more request posts the same object.
     */
    private val for_load_more = Runnable { load_more() }
    private fun first_load() {
        // The full-screen spinner stays visible until a reply or a failure arrives.
        center_avi!!.visibility = View.VISIBLE
        match_list!!.removeAllViewsInLayout()
        // Clear before building the request, because list_params reads the list size as the page offset;
        // clearing later would resend the old count and skip the first page.
        Mat_Match_List_New.get_black_profiles.clear()
        val map = HashMap<String, String>()
        val api: Get_Details_Api = Mat_ServerInstance.getServerInstance()!!.create(
            Get_Details_Api::class.java
        )
        (api.getBlocked_Profile(
            16,
            Mat_Utils.getLang_code(), sp!!.getString(requireActivity(), "v_code"),
            Mat_Utils.getOtherAppContentFromMetaData(requireActivity()),
            list_params(map, requireActivity())
        ) as Call<Any?>)
            .enqueue(object : Callback<Any?> {
                override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                    try {
                        // requireActivity throws IllegalStateException once the fragment is
                        // detached; catching it drops a reply that arrives after the user has
                        // left.
                        if (requireActivity().isFinishing) {
                            return
                        }
                    } catch (e: IllegalStateException) {
                        return
                    }
                    swipe_layout.isRefreshing = false
                    if (response.body() != null) {
                        // The untyped body is cast to the model collection, so a body of another
                        // shape fails here at runtime.
                        Mat_Match_List_New.get_black_profiles.addAll(response.body()!! as Collection<Mat_Get_Blocked_Profiles>)
                    }
                    if (Mat_Match_List_New.get_black_profiles.isEmpty()) {
                        center_avi!!.visibility = View.GONE
                        no_data_found!!.visibility = View.VISIBLE
                        match_list.visibility = View.GONE
                        resend!!.setText(R.string.no_information)
                        retry!!.visibility = View.INVISIBLE
                        return
                    }


                    // Element 0 carries the account status and message for the whole reply; an
                    // empty body or empty list is handled above before it is read.
                    if (Mat_Match_List_New.get_black_profiles[0].acStatus == "active") {
                        if (Mat_Match_List_New.get_black_profiles[0].status == "success") {
                            // Load-more is turned on first; the size check below turns it off
                            // again when the first page is short.
                            adapter.setMoreDataAvailable(true)
                            if (Mat_Match_List_New.get_black_profiles.size == 0) {
                                no_data_found!!.visibility = View.VISIBLE
                                match_list.visibility = View.GONE
                                resend!!.setText(R.string.no_information)
                                retry!!.visibility = View.INVISIBLE
                            } else {
                                // A first page of 10 or more items keeps load-more on; for
                                // example, 7 items turns it off, so scrolling to the end requests
                                // nothing more.
                                if (Mat_Match_List_New.get_black_profiles.size >= 10) {
                                    adapter.notifyDataChanged()
                                    no_data_found!!.visibility = View.GONE
                                    match_list.visibility = View.VISIBLE
                                } else {
                                    adapter.notifyDataChanged()
                                    adapter.setMoreDataAvailable(false)
                                    no_data_found!!.visibility = View.GONE
                                    match_list.visibility = View.VISIBLE
                                }
                            }
                        } else {
                            center_avi!!.visibility = View.GONE
                            no_data_found!!.visibility = View.VISIBLE
                            match_list.visibility = View.GONE
                            resend!!.setText(R.string.no_information)
                            retry!!.visibility = View.INVISIBLE
                        }
                    } else if (Mat_Match_List_New.get_black_profiles[0].acStatus == "not_verify") {
                        no_data_found!!.visibility = View.VISIBLE
                        match_list.visibility = View.GONE
                        // After trimIndent the raw string keeps two empty lines before the
                        // message, which pushes the text down inside the panel.
                        resend!!.setText(
                            """
                        
                        
                        ${Mat_Match_List_New.get_black_profiles[0].msg}
                        """.trimIndent()
                        )
                        retry!!.visibility = View.INVISIBLE
                    } else {
                        // Any other account status opens a dialog that cannot be cancelled;
                        // customer_care must be present or the !! throws.
                        dia_log(
                            Mat_Match_List_New.get_black_profiles[0].msg,
                            Mat_Match_List_New.get_black_profiles[0].customer_care!!
                        )
                    }
                    // Runs after both the "active" and "not_verify" branches, so the spinner is
                    // hidden either way.
                    center_avi!!.visibility = View.GONE
                }

                override fun onFailure(call: Call<Any?>, t: Throwable) {
                    // A network or parsing failure shows the retry button, which starts first_load
                    // again.
                    center_avi!!.visibility = View.GONE
                    no_data_found!!.visibility = View.VISIBLE
                    resend!!.setText(R.string.some_think)
                    resend_img!!.setBackgroundResource(R.drawable.mat_ic_no_internet)
                    retry!!.visibility = View.VISIBLE
                }
            })
    }

    /**
     * Requests the next page without clearing, so the offset in list_params is the number of items
     * already held; for example, after a first page of 10, IsLimit is "10".
     */
    private fun load_more() {
        progressBar.visibility = View.VISIBLE
        val map = HashMap<String, String>()
        val api: Get_Details_Api = Mat_ServerInstance.getServerInstance()!!.create(
            Get_Details_Api::class.java
        )
        (api.getBlocked_Profile(
            16,
            Mat_Utils.getLang_code(), sp!!.getString(requireActivity(), "v_code"),
            Mat_Utils.getOtherAppContentFromMetaData(requireActivity()),
            list_params(map, requireActivity())
        ) as Call<Any?>)
            .enqueue(object : Callback<Any?> {
                override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                    // A null or empty body leaves the loading flag set, so no further load-more is
                    // started until a refresh resets it.
                    if (!(response.body() as List<*>?).isNullOrEmpty()) {
                        // Only the first element's status decides the page; on "success" every
                        // element, including the first, is appended.
                        if ((response.body()!! as List<Mat_Get_Blocked_Profiles>)[0].status == "success") {
                            Mat_Match_List_New.get_black_profiles
                                .addAll(
                                    response.body()!! as Collection<Mat_Get_Blocked_Profiles>
                                )
                            adapter.setMoreDataLoading(false)
                            adapter.notifyDataChanged()
                        } else {
                            // A page that is not "success" adds nothing but clears the loading
                            // flag, so a later scroll can ask again.
                            adapter.setMoreDataLoading(false)
                        }
                    }
                    progressBar.visibility = View.GONE
                }

                override fun onFailure(call: Call<Any?>, t: Throwable) {
                    progressBar.visibility = View.GONE
                }
            })
    }

    /**
     * Shows the server message with two actions: the edit button closes the dialog and finishes
     * the activity, and the continue button opens the dialer with a customer-care number.
     */
    fun dia_log(msg: String?, number: String) {
        val dialog = Dialog(requireActivity(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setContentView(R.layout.mat_in_active)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val message = dialog.findViewById<TextView>(R.id.message)
        val buttonContinue = dialog.findViewById<TextView>(R.id.buttonContinue)
        val editButton = dialog.findViewById<TextView>(R.id.buttonedit_one)
        editButton.setOnClickListener {
            dialog.dismiss()
            requireActivity().finish()
        }
        message.text = msg
        buttonContinue.setOnClickListener {
            // Splits the numbers on commas; for example, "111,222" gives two entries and a
            // chooser, while a single number goes straight to the dialer.
            val splitArray = number
                .split("\\,".toRegex())
                .toTypedArray()
            if (splitArray.size > 1) {
                val alert = AlertDialog.Builder(requireActivity())
                alert.setTitle(R.string.choose_number)
                    .setItems(splitArray) { di: DialogInterface?, i: Int ->
                        val call = Intent(Intent.ACTION_DIAL)
                        call.data = Uri.parse("tel:" + splitArray[i])
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        startActivity(call)
                    }
                val create = alert.create()
                create.show()
            } else {
                val call = Intent(Intent.ACTION_DIAL)
                call.data = Uri.parse("tel:" + splitArray[0])
                startActivity(call)
            }
        }
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        // A reload happens only for the exact value "yes", and the flag is cleared first so that
        // later resumes do not load again.
        if (sp != null && sp!!.getString(requireActivity(), "profile_reload_one") != null) {
            if (sp!!.getString(requireActivity(), "profile_reload_one") == "yes") {
                sp!!.putString(requireActivity(), "profile_reload_one", "")
                // Load-more is switched off during the reload; first_load turns it back on when
                // the new first page succeeds.
                adapter.setMoreDataAvailable(false)
                if (Mat_Utils.isNetworkAvailable(requireActivity())) {
                    first_load()
                } else {
                    no_data_found!!.visibility = View.VISIBLE
                    resend!!.setText(R.string.offline_msg)
                    resend_img!!.setBackgroundResource(R.drawable.mat_ic_no_internet)
                    retry!!.visibility = View.VISIBLE
                    center_avi!!.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Companion fields are static, so every instance of this fragment shares them; creating a new
     * view rebinds them to its own views and adapter.
     */
    companion object {
        var mydatabase: SQLiteDatabase? = null
        var sp: Mat_SharedPreference? = null
        lateinit var match_list: RecyclerView
        lateinit var adapter: Mat_Blocked_Adapter
        var titile: TextView? = null
        lateinit var resend: TextView
        var resend_img: ImageView? = null
        lateinit var retry: CardView
        lateinit var no_data_found: LinearLayout
        lateinit var center_avi: LottieAnimationView
        /**
         * Set in onCreate and sent to the server as fragment_position.
         */
        var frg_id = 0
        /**
         * Stores the number under "frg_id", which onCreate reads back.
         */
        fun newInstance(protocolNumber: Int): Mat_Blocked_profile {
            val fragment = Mat_Blocked_profile()
            val args = Bundle()
            args.putInt("frg_id", protocolNumber)
            fragment.arguments = args
            return fragment
        }

        /**
         * Fills the request map for both page loads. The cursor on profileFilterTable is opened
         * and closed here, and needs mydatabase and sp to be set first. A missing user_id is sent
         * as the text "null", because "" + null gives "null" in Kotlin.
         */
        fun list_params(params: HashMap<String, String>, context: Context): HashMap<String, String> {
            val cursor = mydatabase!!.rawQuery(
                "select * from profileFilterTable where ID=?",
                arrayOf("" + sp!!.getString(context, "user_id"))
            )
            cursor.moveToFirst()
            params["action"] = "GetListView"
            params["user_id"] = "" + sp!!.getString(context, "user_id")
            // The offset is the current size of the shared list, so first_load must clear that
            // list before calling this.
            params["IsLimit"] = "" + Mat_Match_List_New.get_black_profiles.size
            params["fragment_position"] = "" + frg_id
            cursor.close()
            return params
        }
    }
}

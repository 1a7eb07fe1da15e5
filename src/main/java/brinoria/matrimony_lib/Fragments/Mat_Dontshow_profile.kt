/*
 * Shows a paged list of profiles fetched with getBlocked_Profile inside a swipe-to-refresh
 * RecyclerView. onCreateView binds views through insilation and then runs first_load, which
 * empties the shared Mat_Match_List_New.get_black_profiles list and fetches the first batch. The
 * adapter's load-more callback runs load_more to append later batches. Both requests build their
 * fields with list_params, whose IsLimit is the current list size, so the list must be emptied
 * before a fresh load and kept intact while paging. Views, preferences, the database and frg_id
 * sit in the companion, and the first returned item's acStatus and status decide what the screen
 * shows.
 */
package brinoria.matrimony_lib.Fragments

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

import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Blocked_Profiles
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.adapter.Mat_Dontshow_Adapter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import toasty.Toasty

class Mat_Dontshow_profile : Fragment() {
    /**
     * Root view inflated in onCreateView; insilation looks up every child through it, so it must
     * be set before insilation runs.
     */
    private var step_view: View? = null

    lateinit var progressBar: LottieAnimationView
    var message: String? = null
    lateinit var swipe_layout: SwipeRefreshLayout
    lateinit var line_fil_short: LinearLayout

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        Mat_Utils.local_lang(requireActivity())
        step_view = inflater.inflate(R.layout.mat_match_profile, container, false)
        // The database is opened on every view creation and stored in the companion for list_params to
        // query by user id.
        mydatabase = requireActivity().openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null)
        sp = Mat_SharedPreference()
        // Must run before first_load, because first_load and its callbacks use center_avi,
        // match_list, adapter and the no-data views bound here.
        insilation()
        // This load meets a pending "profile_reload_one" request, so onResume does not load the list again.
        sp!!.putString(requireActivity(), "profile_reload_one", "")
        if (Mat_Utils.isNetworkAvailable(requireActivity())) {
            first_load()
        }
        else {
            // Offline start shows the no-data panel with the offline text and the retry card,
            // whose click runs first_load once a network is found; the list itself stays
            // invisible.
            no_data_found.visibility = View.VISIBLE
            resend.setText(R.string.offline_msg)
            resend_img!!.setBackgroundResource(R.drawable.mat_ic_no_internet)
            retry.visibility = View.VISIBLE
            center_avi.visibility = View.INVISIBLE
        }
        return step_view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // frg_id lives in the companion, so every instance shares it. The last fragment created
        // sets the fragment_position that list_params sends for all of them.
        frg_id = requireArguments().getInt("frg_id")
    }

    companion object {

        /**
         * The id goes into the arguments bundle rather than the companion, so it survives
         * re-creation and is read back in onCreate.
         */
        fun newInstance(frg_id: Int): Mat_Dontshow_profile {
            val dontshow_profile = Mat_Dontshow_profile()
            val bundle = Bundle()
            bundle.putInt("frg_id", frg_id)
            dontshow_profile.arguments = bundle

            return dontshow_profile
        }

        /**
         * Fills the caller's map in place and also returns it, so callers can pass a fresh map
         * straight into the request.
         */
        fun list_params(params: HashMap<String, String>, context: Context): HashMap<String, String> {

            val cursor =
                mydatabase!!.rawQuery(
                    "select * from profileFilterTable where ID=?",
                    arrayOf("" + sp!!.getString(context, "user_id"))
                )
            cursor.moveToFirst()
            params["action"] = "GetListView"
            params["user_id"] = "" + sp!!.getString(context, "user_id")
            // Acts as the paging offset: after a first batch of 10 profiles, load_more sends
            // IsLimit "10", and after a second batch it sends "20".
            params["IsLimit"] = "" + Mat_Match_List_New.get_black_profiles.size
            params["fragment_position"] = "" + frg_id
            cursor.close()
            return params
        }

        var mydatabase: SQLiteDatabase? = null
        /**
         * The views in this companion are static, so each onCreateView rebinds them for every
         * instance, and pending callbacks update whichever views were bound last.
         */
        lateinit var no_data_found: LinearLayout

        var sp: Mat_SharedPreference? = null
        lateinit var match_list: RecyclerView
        lateinit var adapter: Mat_Dontshow_Adapter
        lateinit var center_avi: LottieAnimationView
        lateinit var retry: CardView
        lateinit var resend: TextView
        var resend_img: ImageView? = null
        var titile: TextView? = null
        var frg_id = 0
    }

    //Declaration Related WorkLayout
    fun insilation() {
        line_fil_short = step_view!!.findViewById(R.id.line_fil_short)
        line_fil_short.visibility = View.GONE

        no_data_found = step_view!!.findViewById(R.id.no_data_found)
        titile = step_view!!.findViewById(R.id.tool_titil)

        //Initializing NoData Layout
        resend = step_view!!.findViewById(R.id.resend)
        resend_img = step_view!!.findViewById(R.id.resend_img)
        retry = step_view!!.findViewById(R.id.retry)

        //Swipe Layout
        swipe_layout = step_view!!.findViewById(R.id.refreshLayout)

        //Initializing LoadMore ProgressBar
        progressBar = step_view!!.findViewById(R.id.avi)
        //Initializing Center ProgressBar
        center_avi = step_view!!.findViewById(R.id.center_avi)
        progressBar.visibility = View.GONE

        //Initializing RecyclerView
        match_list = step_view!!.findViewById(R.id.match_list)
        match_list.visibility = View.INVISIBLE
        // The adapter gets the same list object that first_load clears and both loads append to,
        // so notifyDataChanged is enough to show new rows.
        adapter = Mat_Dontshow_Adapter(requireContext(), Mat_Match_List_New.get_black_profiles)
        // Paging stays off until a successful first response turns it on, so the adapter does not
        // ask for more before the first batch arrives.
        adapter.setMoreDataAvailable(false)
        center_avi.visibility = View.VISIBLE
        adapter.setMoreDataLoading(false)
        adapter.setLoadMoreListener(object : Mat_Dontshow_Adapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Posting defers load_more until the RecyclerView's current pass has finished,
                // instead of starting the request inside the adapter's own callback.
                match_list.post { load_more() }
            }
        })

        match_list.setHasFixedSize(true)
        match_list.layoutManager = LinearLayoutManager(activity)
        match_list.adapter = adapter
        swipe_layout.isRefreshing = false
        // A pull first resets the adapter's loading flag so that paging can fire again after the
        // reload; offline, only the spinner is stopped and a toast is shown.
        swipe_layout.setOnRefreshListener {
            if (Mat_Utils.isNetworkAvailable(requireActivity())) {
                adapter.setMoreDataLoading(false)
                first_load()
            }
            else {
                swipe_layout.isRefreshing = false
                Toasty.normal(
                    requireActivity(),
                    R.string.internet_toast,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        //Retry Function to get new updates
        retry.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireActivity())) {
                adapter.setMoreDataLoading(false)
                first_load()
            }
            else {
                swipe_layout.isRefreshing = false
                Toasty.normal(
                    requireActivity(),
                    R.string.internet_toast,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun first_load() {

        center_avi.visibility = View.VISIBLE
        match_list.removeAllViewsInLayout()
        // Clearing the shared list here, before list_params builds the params, is what makes IsLimit 0
        // for a fresh load. The adapter holds this same list, so it empties too.
        Mat_Match_List_New.get_black_profiles.clear()

        val split = HashMap<String, String>()

        // Retrofit delivers enqueue callbacks on the main thread, so the callbacks below can
        // change views directly.
        Mat_ServerInstance.getServerInstance()!!.create(Get_Details_Api::class.java)
            .getBlocked_Profile(
                16,
                Mat_Utils.lang_code,
                sp!!.getString(requireActivity(), "v_code"),
                Mat_Utils.getOtherAppContentFromMetaData(requireActivity()),
                list_params(split, this.requireActivity())
            ).enqueue(object : Callback<List<Mat_Get_Blocked_Profiles>> {
                override fun onResponse(
                    call: Call<List<Mat_Get_Blocked_Profiles>>,
                    response: Response<List<Mat_Get_Blocked_Profiles>>
                ) {
                    // requireActivity throws IllegalStateException once the fragment is detached;
                    // both that case and a finishing activity leave the views untouched.
                    try {
                        if (requireActivity().isFinishing) {
                            return
                        }
                    } catch (e: IllegalStateException) {
                        return
                    }
                    swipe_layout.isRefreshing = false
                    // A null body, for example from an error status, adds nothing, so an empty
                    // list then falls into the no-information branch below.
                    if (response.body() != null) {
                        Mat_Match_List_New.get_black_profiles.addAll(response.body()!!)
                    }
                    if (Mat_Match_List_New.get_black_profiles.isEmpty()) {
                        adapter.setMoreDataAvailable(false)
                        no_data_found.visibility = View.VISIBLE
                        match_list.visibility = View.GONE
                        resend.setText(R.string.no_information)
                        retry.visibility = View.INVISIBLE
                    }
                    else if (Mat_Match_List_New.get_black_profiles[0].acStatus == "active") {
                        if (Mat_Match_List_New.get_black_profiles[0].status == "success") {
                            adapter.setMoreDataAvailable(true)
                            if (Mat_Match_List_New.get_black_profiles.size == 0) {
                                no_data_found.visibility = View.VISIBLE
                                match_list.visibility = View.GONE
                                resend.setText(R.string.no_information)
                                retry.visibility = View.INVISIBLE
                            }
                            else {
                                //Load more stays enabled only when at least 10 profiles were returned
                                if (Mat_Match_List_New.get_black_profiles.size >= 10) {
                                    adapter.notifyDataChanged()
                                    no_data_found.visibility = View.GONE
                                    match_list.visibility = View.VISIBLE
                                }
                                else {
                                    adapter.notifyDataChanged()
                                    adapter.setMoreDataAvailable(false)
                                    no_data_found.visibility = View.GONE
                                    match_list.visibility = View.VISIBLE
                                }
                            }
                        }
                        else {
                            center_avi.visibility = View.GONE
                            no_data_found.visibility = View.VISIBLE
                            match_list.visibility = View.GONE
                            resend.setText(R.string.no_information)
                            retry.visibility = View.INVISIBLE
                        }
                    }
                    else if (Mat_Match_List_New.get_black_profiles[0].acStatus == "not_verify") {
                        no_data_found.visibility = View.VISIBLE
                        match_list.visibility = View.GONE
                        resend.text = """
                        
                        
                        ${Mat_Match_List_New.get_black_profiles[0].msg}
                        """.trimIndent()
                        retry.visibility = View.INVISIBLE
                    }
                    else {
                        dia_log(
                            Mat_Match_List_New.get_black_profiles[0].msg,
                            Mat_Match_List_New.get_black_profiles[0].customer_care!!
                        )
                    }
                    // Reached on every path except the early return, so the center spinner never
                    // stays up after a handled response.
                    center_avi.visibility = View.GONE
                }//End onResponse
                // A network or parsing failure shows the generic error text with the retry card,
                // so the user can run first_load again.
                override fun onFailure(call: Call<List<Mat_Get_Blocked_Profiles>>, t: Throwable) {
                    center_avi.visibility = View.GONE
                    no_data_found.visibility = View.VISIBLE
                    resend.setText(R.string.some_think)
                    resend_img!!.setBackgroundResource(R.drawable.mat_ic_no_internet)
                    retry.visibility = View.VISIBLE
                }
            }
            )
    }//End First_Load

    private fun load_more() {

        progressBar.visibility = View.VISIBLE
        val split = HashMap<String, String>()

        // Unlike first_load, the list is not cleared here, so list_params sends the current size
        // as the offset for the next batch.
        Mat_ServerInstance.getServerInstance()!!.create(Get_Details_Api::class.java)
            .getBlocked_Profile(
                16,
                Mat_Utils.lang_code,
                sp!!.getString(requireActivity(), "v_code"),
                Mat_Utils.getOtherAppContentFromMetaData(requireActivity()),
                list_params(split, this.requireActivity())
            ).enqueue(object : Callback<List<Mat_Get_Blocked_Profiles>> {
                override fun onResponse(
                    call: Call<List<Mat_Get_Blocked_Profiles>>,
                    response: Response<List<Mat_Get_Blocked_Profiles>>
                ) {
                    // An empty batch means no more pages: paging is switched off and the loading
                    // flag is cleared.
                    if (response.body() != null) {
                        if (response.body()!!.isEmpty()) {
                            adapter.setMoreDataAvailable(false)
                            adapter.setMoreDataLoading(false)
                        }
                        else if (response.body()!![0].status == "success") {
                            Mat_Match_List_New.get_black_profiles.addAll(response.body()!!)
                            if (response.body()!!.size < 10) {
                                adapter.setMoreDataAvailable(false)
                            }
                            adapter.setMoreDataLoading(false)
                            adapter.notifyDataChanged()
                        }
                        else {
                            adapter.setMoreDataLoading(false)
                        }
                    }
                    progressBar.visibility = View.GONE
                }//End onResponse
                override fun onFailure(call: Call<List<Mat_Get_Blocked_Profiles>>, t: Throwable) {
                    progressBar.visibility = View.GONE
                }
            }
            )
    }//End Load_more

    /**
     * Builds a full-screen dialog from mat_in_active whose one exit closes the activity; msg is
     * the server message and number a comma-separated list of phone numbers.
     */
    fun dia_log(msg: String?, number: String) {
        val dialog: Dialog
        dialog =
            Dialog(requireActivity(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setContentView(R.layout.mat_in_active)
        // Both flags are set so that neither an outside touch nor the back key can close the
        // dialog; the user must call or leave.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val message = dialog.findViewById<TextView>(R.id.message)
        val buttonContinue = dialog.findViewById<TextView>(R.id.buttonContinue)
        val buttonedit_one = dialog.findViewById<TextView>(R.id.buttonedit_one)
        // Dismisses the dialog and finishes the host activity, leaving the screen altogether.
        buttonedit_one.setOnClickListener { dialog.dismiss()
            requireActivity().finish()
        }

        message.setText(msg)
        buttonContinue.setOnClickListener {
            // A value such as "A,B" gives two entries and a chooser; a value without a comma dials
            // its only number directly.
            val split: List<String> = number.split(Regex("\\,"))
            if (split.size > 1) {
                val builder = AlertDialog.Builder(requireActivity())
                builder.setTitle(R.string.choose_number)
                    .setItems(split.toTypedArray())
                { dialog, which ->
                    val intent = Intent(Intent.ACTION_DIAL)
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    intent.data = Uri.parse("tel:" + split[which])
                    startActivity(intent)
                }
                builder.create().show()
            }
            else {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:" + split[0])
                startActivity(intent)
            }
        }
        dialog.show()
    }

    /**
     * Reloads only when another screen has stored "yes" under profile_reload_one; the flag is
     * cleared first, so the reload happens once per request.
     */
    override fun onResume() {
        super.onResume()
        if (sp != null && sp!!.getString(requireActivity(), "profile_reload_one") != null
            && sp!!.getString(requireActivity(), "profile_reload_one") == "yes"
        ) {
            sp!!.putString(requireActivity(), "profile_reload_one", "")
            // Paging is switched off before reloading, so a scroll during the reload does not
            // append onto the list that first_load is about to clear.
            adapter.setMoreDataAvailable(false)
            if (Mat_Utils.isNetworkAvailable(requireActivity())) {
                first_load()
            }
            else {
                no_data_found.visibility = View.VISIBLE
                resend.setText(R.string.offline_msg)
                resend_img!!.setBackgroundResource(R.drawable.mat_ic_no_internet)
                retry.visibility = View.VISIBLE
                center_avi.visibility = View.INVISIBLE
            }
        }
    }
}

/*
 * Shows a two-column grid of "other service" entries that it fetches with Retrofit and pages
 * through as the user scrolls. onCreate reads frg_id, and onCreateView builds the preference
 * helper and binds the views through insilation. onResume then starts first_load either once or
 * whenever the profile_reload flag is "yes", and the adapter's load-more callback triggers
 * load_more. Views, the adapter and the item list live in the companion object and are shared by
 * every instance, and list_params turns the list's size into the paging offset. The views must be
 * bound before either load runs.
 */
package brinoria.matrimony_lib.Fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson

import java.util.ArrayList
import java.util.HashMap

import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Other_Service
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.adapter.Mat_Other_Adapter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import toasty.Toasty

class Mat_Other_Service : Fragment() {
    private lateinit var step_view: View

    /**
     * 0 means the first load has not started yet, and onResume sets it to 1 so that later resumes
     * do not reload.
     */
    var one_time_load = 0
    lateinit var progressBar: LottieAnimationView
    lateinit var swipe_layout: SwipeRefreshLayout

    /**
     * These fields are static, so each call to insilation overwrites them with the newest
     * instance's views, and both network callbacks use whatever is bound at that moment.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var match_list: RecyclerView

        @SuppressLint("StaticFieldLeak")
        lateinit var no_data_found: LinearLayout

        @SuppressLint("StaticFieldLeak")
        lateinit var resend: TextView

        @SuppressLint("StaticFieldLeak")
        lateinit var retry: CardView

        @SuppressLint("StaticFieldLeak")
        lateinit var resend_img: TextView

        @SuppressLint("StaticFieldLeak")
        lateinit var center_avi: LottieAnimationView

        lateinit var adapter: Mat_Other_Adapter

        lateinit var sp: Mat_SharedPreference

        var frg_id = 0
        /**
         * The same list object is handed to the adapter, so adding to it and then notifying the
         * adapter updates the grid, and its size doubles as the paging offset.
         */
        @JvmField
        var get_Other_Service: MutableList<Mat_Get_Other_Service> = ArrayList()

        /**
         * frg_id travels in the arguments Bundle, and onCreate reads it back with
         * requireArguments, which throws if the fragment was created without arguments.
         */
        fun newInstance(frg_id: Int): Mat_Other_Service {
            val args = Bundle()
            args.putInt("frg_id", frg_id)
            val mat_other_service = Mat_Other_Service()
            mat_other_service.setArguments(args)
            return mat_other_service
        }

        /**
         * Fills and returns the map it is given, and needs sp to be set first. last_id is the
         * current list size, so after 10 entries it sends "10", and right after the clear in
         * first_load it sends "0".
         */
        fun list_params(params: HashMap<String, String>, context: Context): HashMap<String, String> {
            params["action"] = "get_other_service"
            params["user_id"] = "" + sp.getString(context, "user_id")
            params["last_id"] = "" + get_Other_Service.size
            params["show_photo_request"] = "1"
            return params
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        arguments
        step_view = inflater.inflate(R.layout.mat_other_service, container, false)
        // sp is assigned here, so list_params and onResume can only run after a view has been
        // created.
        sp = Mat_SharedPreference()
        insilation()
        return step_view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        frg_id = requireArguments().getInt("frg_id")
    }

    /**
     * Binds every view the loaders touch and wires the adapter, the refresh gesture and the retry
     * card. It has to run before first_load, load_more or onResume, because those use lateinit
     * fields.
     */
    fun insilation() {
        no_data_found = step_view.findViewById(R.id.no_data_found)
        resend = step_view.findViewById(R.id.resend)
        resend_img = step_view.findViewById(R.id.resend_img)
        retry = step_view.findViewById(R.id.retry)
        swipe_layout = step_view.findViewById(R.id.refreshLayout)
        progressBar = step_view.findViewById(R.id.avi)
        center_avi = step_view.findViewById(R.id.center_avi)
        progressBar.visibility = View.GONE
        match_list = step_view.findViewById(R.id.match_list)
        match_list.visibility = View.INVISIBLE
        adapter = Mat_Other_Adapter(requireContext(), get_Other_Service)
        // More data stays off until a successful first reply with at least 10 rows turns it on.
        adapter.setMoreDataAvailable(false)
        center_avi.visibility = View.VISIBLE
        adapter.setMoreDataLoading(false)
        adapter.setLoadMoreListener(object : Mat_Other_Adapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // post queues load_more on the UI thread, so the request starts after the
                // adapter's current callback returns instead of inside it.
                match_list.post(Runnable { load_more() })
            }
        })
        match_list.setHasFixedSize(true)
        match_list.setLayoutManager(GridLayoutManager(requireContext(), 2))
        match_list.setAdapter(adapter)
        swipe_layout.isRefreshing = false
        // Pull-to-refresh and the retry card share one rule: when online, clear the loading flag
        // and reload from offset 0; when offline, stop the spinner and show a toast.
        swipe_layout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                adapter.setMoreDataLoading(false)
                first_load()
            } else {
                swipe_layout.setRefreshing(false)
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        })
        retry.setOnClickListener {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                adapter.setMoreDataLoading(false)
                first_load()
            } else {
                swipe_layout.setRefreshing(false)
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun first_load() {
        center_avi.visibility = View.VISIBLE
        // Detaches the old item views at once, so stale rows do not stay on screen while the reply
        // is pending.
        match_list.removeAllViewsInLayout()
        // Clearing has to happen before list_params builds the params, so a first load or refresh always
        // sends last_id 0 and the reply replaces the list instead of being appended.
        get_Other_Service.clear()
        val map = HashMap<String, String>()
        // The !! throws if the shared Retrofit instance has not been created.
        val api = Mat_ServerInstance.serverInstance!!.create(Get_Details_Api::class.java)
        api.getOthers(16, Mat_Utils.lang_code,sp.getString(requireContext(), "v_code"),
            Mat_Utils.getOtherAppContentFromMetaData(requireContext()), list_params(map, requireContext()))
            .enqueue(object : Callback<List<Mat_Get_Other_Service>?> {
                override fun onResponse(
                    call: Call<List<Mat_Get_Other_Service>?>,
                    response: Response<List<Mat_Get_Other_Service>?>
                ) {
                    swipe_layout.isRefreshing = false
                    Log.e("Response", Gson().toJson(response.body()))
                    if (response.body() != null) {
                        get_Other_Service.addAll(response.body()!!)
                    }
                    // The first row's fstatus decides the outcome. Example: 10 rows with "success"
                    // keep more data on and show the grid, 7 such rows show the grid and turn more
                    // data off, and an error first row or an empty reply shows the no-information
                    // screen.
                    if (get_Other_Service.size != 0) {
                        if (get_Other_Service[0].fstatus == "success") {
                            adapter.setMoreDataAvailable(true)

                            if (get_Other_Service.size == 0) {
                                no_data_found.visibility = View.VISIBLE
                                match_list.visibility = View.GONE
                                resend.setText(R.string.no_information)
                                retry.visibility = View.INVISIBLE
                            } else if (get_Other_Service.size >= 10) {
                                adapter.notifyDataChanged()
                                no_data_found.visibility = View.GONE
                                match_list.visibility = View.VISIBLE
                            } else {
                                adapter.notifyDataChanged()
                                adapter.setMoreDataAvailable(false)
                                no_data_found.visibility = View.GONE
                                match_list.visibility = View.VISIBLE
                            }
                        } else {
                            center_avi.visibility = View.GONE
                            no_data_found.visibility = View.VISIBLE
                            match_list.visibility = View.GONE
                            resend.setText(R.string.no_information)
                            retry.visibility = View.INVISIBLE
                        }
                    } else {
                        no_data_found.visibility = View.VISIBLE
                        match_list.visibility = View.GONE
                        resend.setText(R.string.no_information)
                        retry.visibility = View.INVISIBLE
                    }
                    // The centre animation is hidden on every response path, after the branches
                    // above.
                    center_avi.visibility = View.GONE
                }

                // The list stays cleared, and the retry card is shown so the user can start
                // first_load again.
                override fun onFailure(call: Call<List<Mat_Get_Other_Service>?>, t: Throwable) {
                    center_avi.visibility = View.GONE
                    no_data_found.visibility = View.VISIBLE
                    resend.setText(R.string.please_try)
                    retry.visibility = View.VISIBLE
                }
            })
    }

    /**
     * Appends the next page. It builds the same parameters as first_load without clearing, so
     * last_id is the number of entries already shown.
     */
    private fun load_more() {
        progressBar.visibility = View.VISIBLE
        val map = HashMap<String, String>()
        val api = Mat_ServerInstance.serverInstance!!.create(Get_Details_Api::class.java)
        api.getOthers(16, Mat_Utils.lang_code,sp.getString(requireContext(), "v_code"),
            Mat_Utils.getOtherAppContentFromMetaData(requireContext()),
            list_params(map, requireContext()))
            .enqueue(object : Callback<List<Mat_Get_Other_Service>?> {
                override fun onResponse(
                    call: Call<List<Mat_Get_Other_Service>?>,
                    response: Response<List<Mat_Get_Other_Service>?>
                ) {
                    if (response.body() != null) {
                        // Rows are appended only when the reply is non-empty and its first row
                        // says "success", so an empty or error page leaves the list as it was.
                        if (response.body()!!.isNotEmpty() && response.body()!![0].fstatus == "success") {
                            get_Other_Service.addAll(response.body()!!)
                            adapter.notifyDataChanged()
                        }
                        // The loading flag is cleared only when a body arrives; a null body or a
                        // failure only hides the footer animation.
                        adapter.setMoreDataLoading(false)
                    }
                    progressBar.visibility = View.GONE
                }

                override fun onFailure(call: Call<List<Mat_Get_Other_Service>?>, t: Throwable) {
                    progressBar.visibility = View.GONE
                }
            })
    }

    /**
     * The reload block runs before the one-time check and sets one_time_load to 1. Example: on the
     * first resume with profile_reload "yes", the list loads once, the flag is cleared, and the
     * one-time block is skipped.
     */
    override fun onResume() {
        super.onResume()
        // Clearing the flag right away makes the reload happen for a single resume only.
        if (sp.getString(requireContext(), "profile_reload") == "yes") {
            sp.putString(requireContext(), "profile_reload", "")
            one_time_load = 1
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
        // A first resume without the flag loads the list. Later resumes, such as coming back from
        // another screen, keep the list as it is.
        if (one_time_load == 0) {
            one_time_load = 1
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                first_load()
            } else {
                // When offline, the no-internet screen and the retry card replace the loading
                // animation, and the retry card can start the load later.
                no_data_found.visibility = View.VISIBLE
                resend.setText(R.string.offline_msg)
                resend_img.setBackgroundResource(R.drawable.mat_ic_no_internet)
                retry.visibility = View.VISIBLE
                center_avi.visibility = View.INVISIBLE
            }
        }
    }

}

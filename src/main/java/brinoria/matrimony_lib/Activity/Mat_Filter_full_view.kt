/*
 * Pages through the shared filter results, Mat_Match_List_New.get_filter_profiles, in a ViewPager2
 * backed by Mat_FilterAdapter_view. Reaching the second-to-last page asks for more results, using
 * the same parameters Mat_Filter_profile.list_params builds. A success appends them to the shared
 * list and refreshes both this pager and the list screen's adapter. Any other status stops further
 * loads for this screen.
 */
package brinoria.matrimony_lib.Activity

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import brinoria.matrimony_lib.Fragments.Mat_Filter_profile
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.adapter.Mat_FilterAdapter_view
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Pages the filter results (Mat_Match_List_New.get_filter_profiles) one full profile a page, from
 * the card at extra "pos"; the next results page is fetched with the same filter near the end.
 */
class Mat_Filter_full_view : AppCompatActivity() {
    var pos = 0
    var sp: Mat_SharedPreference? = null
    /**
     * Stays "success" until a reply comes back with another status; after that no page triggers a
     * load.
     */
    var status_more = "success"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the profiles out of screenshots and screen recordings.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        Mat_Utils.local_lang(this)
        setContentView(R.layout.mat_match_full_view)
        sp = Mat_SharedPreference()
        pos = intent.getIntExtra("pos", 0)
        pagerAdapter = Mat_FilterAdapter_view(this)
        pager = findViewById(R.id.view_pager)
        pager.adapter = pagerAdapter
        // Jumps without animation to the tapped card; the adapter must already hold that position.
        pager.setCurrentItem(pos, false)
        pager.offscreenPageLimit = 1
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // With 20 results the load fires on reaching index 18. The list then grows, so the
                // trigger point moves with it.
                if (position == Mat_Match_List_New.get_filter_profiles.size - 2 && status_more == "success") {
                    loadMore()
                }
            }
        })
    }

    fun loadMore() {
        Mat_ServerInstance.serverInstance.create(Get_Details_Api::class.java).getFilter_Profile(
            16, Mat_Utils.lang_code, sp!!.getString(this, "v_code"), Mat_Utils.getOtherAppContentFromMetaData(this),
            Mat_Filter_profile.list_params(HashMap(), this)
        ).enqueue(object : Callback<List<Mat_Get_Filter_Profiles>> {
            override fun onResponse(call: Call<List<Mat_Get_Filter_Profiles>>, response: Response<List<Mat_Get_Filter_Profiles>>) {
                // A missing body returns without touching status_more, so the next visit to the
                // trigger page tries again.
                val body = response.body() ?: return
                if (body.firstOrNull()?.status == "success") {
                    Mat_Match_List_New.get_filter_profiles.addAll(body)
                    // Clears the list screen's loading flag before both adapters are refreshed.
                    Mat_Filter_profile.adapter.setMoreDataLoading(false)
                    pagerAdapter!!.notifyDataChanged()
                    Mat_Filter_profile.adapter.notifyDataChanged()
                } else {
                    status_more = "failed"
                }
            }

            // A network failure leaves status_more unchanged, so reaching the trigger page again
            // retries.
            override fun onFailure(call: Call<List<Mat_Get_Filter_Profiles>>, t: Throwable) {}
        })
    }

    override fun onResume() {
        super.onResume()
        Mat_Utils.Fire_base_Analatics(com.google.firebase.analytics.FirebaseAnalytics.getInstance(this), "Filter profile full view Screen")
    }

    /**
     * Held in the companion, so each new screen replaces the pager and adapter the previous one
     * set.
     */
    companion object {
        lateinit var pager: ViewPager2
        var pagerAdapter: Mat_FilterAdapter_view? = null
    }
}

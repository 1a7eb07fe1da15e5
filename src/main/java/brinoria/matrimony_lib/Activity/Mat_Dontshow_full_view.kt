/*
 * Shows the profiles behind Mat_Dontshow_profile one per page in a ViewPager2, opening at the
 * index from the launching intent. It reads the same Mat_Match_List_New.get_black_profiles list
 * and calls the same getBlocked_Profile endpoint as Mat_Block_full_view. Selecting the
 * second-to-last page requests another batch. A successful batch is appended to the shared list,
 * and both this pager's adapter and Mat_Dontshow_profile's adapter are refreshed. The pager and
 * adapter are companion-object fields, replaced on every onCreate and reachable without an
 * instance.
 */
package brinoria.matrimony_lib.Activity

import android.os.Bundle
import android.os.PersistableBundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.analytics.FirebaseAnalytics
import brinoria.matrimony_lib.Fragments.Mat_Dontshow_profile
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Blocked_Profiles
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.adapter.Mat_Dontshow_Adapter_view
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Mat_Dontshow_full_view : AppCompatActivity() {
    /**
     * Page to open first. It defaults to 0 when the intent has no extras or no "pos" key.
     */
    var pos = 0
    var sp: Mat_SharedPreference? = null
    /**
     * Stays "success" until a response whose first item reports another status. Nothing resets it
     * afterwards, so loading stops for the rest of this instance's life.
     */
    var status_more = "success"
    override fun onSaveInstanceState(
        outState: Bundle,
        outPersistentState: PersistableBundle
    ) {
        super.onSaveInstanceState(outState, outPersistentState)
        // Anything super wrote into outState is removed here.
        outState.clear()
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(
            savedInstanceState
        )

        setContentView(
            R.layout.mat_match_full_view
        )

        // Marks the window secure, which blocks screenshots and display on non-secure screens.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        Mat_Utils.local_lang(
            this
        )

        sp = Mat_SharedPreference()

        // getting the passed details from the calling activity
        if (intent.extras != null) {
            pos =
                intent.extras!!.getInt(
                    "pos"
                )
        }

        // creating and setting the adapter to the viewpager
        pagerAdapter = Mat_Dontshow_Adapter_view(
            this
        )

        pager = findViewById(
            R.id.view_pager
        )

        pager.adapter = pagerAdapter

        pager.setCurrentItem(
            pos, false
        )

        // Keeps one neighbouring page on each side built ahead of time.
        pager.offscreenPageLimit = 1

        // loads the next page when the second-to-last profile is shown
        pager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {

                override fun onPageSelected(
                    position: Int
                ) {
                    super.onPageSelected(
                        position
                    )

                    // A load fires only on exactly size - 2. For example, with 20 profiles it
                    // fires at position 18, and a list shorter than 2 yields a negative index that
                    // never matches.
                    if (position == Mat_Match_List_New.get_black_profiles.size - 2) {
                        if (
                            status_more
                            == "success"
                        ) {
                            loadMore()
                        }
                    }

                }

            })

    }

    fun loadMore() {

        val interface_pagination = Mat_ServerInstance.getServerInstance()!!
            .create(
                Get_Details_Api::class.java
            )


        // The query carries the language code, the stored "v_code" string, a manifest metadata
        // value and the map filled by Mat_Dontshow_profile.list_params.
        val call = interface_pagination.getBlocked_Profile(
            16,
            Mat_Utils.getLang_code(), sp!!.getString(
                this,
                "v_code"
            ), Mat_Utils.getOtherAppContentFromMetaData(this), Mat_Dontshow_profile.list_params(
                HashMap(), this
            )
        )


        (call as Call<Any?>).enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                // A null or empty body returns early, so status_more and the list stay unchanged.
                if ((response.body() as List<*>?).isNullOrEmpty()) {
                    return
                }
                // Success is judged by the first element's status only, and then every element is
                // appended.
                if ((response.body()!! as List<Mat_Get_Blocked_Profiles>)[0].status == "success") {
                    status_more = "success"
                    Mat_Match_List_New.get_black_profiles.addAll(response.body()!! as List<Mat_Get_Blocked_Profiles>)
                    Mat_Dontshow_profile.adapter.setMoreDataLoading(
                        false
                    )
                    pagerAdapter!!.notifyDataSetChanged()
                    Mat_Dontshow_profile.adapter.notifyDataSetChanged()

                } else {
                    status_more = "failed"
                    Mat_Dontshow_profile.adapter.setMoreDataLoading(
                        true
                    )
                }
            }

            // Failures are ignored, so status_more keeps "success" and reaching the second-to-last
            // page again retries the request.
            override fun onFailure(call: Call<Any?>, t: Throwable) {

            }
        })
    }

    override fun onResume() {
        super.onResume()
        val firebaseAnalytics =
            FirebaseAnalytics.getInstance(
                this
            )
        // Logs the same screen label as Mat_Block_full_view.
        Mat_Utils.Fire_base_Analatics(
            firebaseAnalytics,
            "Blocked profile full view Screen"
        )
    }

    companion object {
        /**
         * Set in onCreate. Reading it before any onCreate throws, because it is lateinit.
         */
        lateinit var pager: ViewPager2

        @JvmField
        var pagerAdapter: Mat_Dontshow_Adapter_view? = null
    }
}

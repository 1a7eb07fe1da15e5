/*
 * Shows blocked profiles one per page in a ViewPager2, opening at the index passed in the
 * launching intent. When the user selects the second-to-last page, it fetches another batch from
 * the server. Both paging and loading read Mat_Match_List_New.get_black_profiles, a list held
 * outside this activity. loadMore appends each successful batch to that list, then refreshes this
 * pager's adapter and the list adapter of Mat_Blocked_profile. The pager and its adapter live in
 * the companion object, so they are shared and replaced on every onCreate.
 */
package brinoria.matrimony_lib.Activity

import android.os.Bundle
import android.os.PersistableBundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.analytics.FirebaseAnalytics
import brinoria.matrimony_lib.Fragments.Mat_Blocked_profile
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Blocked_Profiles
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.adapter.Mat_Block_Adapter_view
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Mat_Block_full_view : AppCompatActivity() {
    /**
     * Starting page index. It stays 0 when the intent has no extras or no "pos" key, because
     * getInt falls back to 0.
     */
    var pos = 0
    var sp: Mat_SharedPreference? = null
    /**
     * Gates loadMore. It becomes "failed" when a response's first item is not "success". Only a
     * successful response sets it back, so after a failure this instance requests no further
     * batch.
     */
    var status_more = "success"
    override fun onSaveInstanceState(
        outState: Bundle,
        outPersistentState: PersistableBundle
    ) {
        super.onSaveInstanceState(outState, outPersistentState)
        // Clearing after super discards anything super placed in outState.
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

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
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
        pagerAdapter = Mat_Block_Adapter_view(
            this
        )

        pager = findViewById(
            R.id.view_pager
        )

        pager.adapter = pagerAdapter

        pager.setCurrentItem(
            pos, false
        )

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

                    // Only the exact index size - 2 triggers a load. With 10 profiles that is
                    // position 8; with fewer than 2 profiles the index is negative and never
                    // matches.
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


        // Each request sends the language code, the stored "v_code" string, a value read from
        // manifest metadata and the parameters built by Mat_Blocked_profile.list_params.
        val call = interface_pagination.getBlocked_Profile(
            16,
            Mat_Utils.getLang_code(), sp!!.getString(
                this,
                "v_code"
            ), Mat_Utils.getOtherAppContentFromMetaData(this), Mat_Blocked_profile.list_params(
                HashMap(), this
            )
        )


        (call as Call<Any?>).enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                if ((response.body() as List<*>?).isNullOrEmpty()) {
                    return
                }
                // The first item's status alone decides whether the whole batch is appended.
                if ((response.body()!! as List<Mat_Get_Blocked_Profiles>)[0].status == "success") {
                    status_more = "success"
                    Mat_Match_List_New.get_black_profiles.addAll(response.body()!! as List<Mat_Get_Blocked_Profiles>)
                    Mat_Blocked_profile.adapter.setMoreDataLoading(
                        false
                    )
                    pagerAdapter!!.notifyDataSetChanged()
                    Mat_Blocked_profile.adapter.notifyDataSetChanged()

                } else {
                    status_more = "failed"
                    Mat_Blocked_profile.adapter.setMoreDataLoading(
                        true
                    )
                }
            }

            // A network failure changes nothing, so status_more stays "success" and the next
            // selection of the second-to-last page tries again.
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
        Mat_Utils.Fire_base_Analatics(
            firebaseAnalytics,
            "Blocked profile full view Screen"
        )
    }

    companion object {
        lateinit var pager: ViewPager2

        @JvmField
        var pagerAdapter: Mat_Block_Adapter_view? = null
    }
}

/*
 * Shows matched profiles one per page in a swipeable ViewPager2 and fetches more from the server
 * as the user nears the end. The pager reads the get_match_profiles list held in the
 * Mat_Matched_profile companion, and the list screen's adapter reads the same list, so both
 * adapters are notified after each append. Paging has two phases, chosen by status_more and
 * status_more_other. Regular matches come from loadMore until a response lacks a success status.
 * After that, other-caste matches come from load_more_othercaste, whose request iniLoadOtherCaste
 * builds, partly from partner preferences in a local SQLite database.
 */
package brinoria.matrimony_lib.Activity

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.PersistableBundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import com.google.firebase.analytics.FirebaseAnalytics

import brinoria.matrimony_lib.Activity.Mat_Match_List_New.Companion.get_fragments
import brinoria.matrimony_lib.Fragments.Mat_Matched_profile
import brinoria.matrimony_lib.Fragments.Mat_Matched_profile.Companion.adapter
import brinoria.matrimony_lib.Fragments.Mat_Matched_profile.Companion.list_params
import brinoria.matrimony_lib.Fragments.Mat_Matched_profile.Companion.get_match_profiles
import brinoria.matrimony_lib.Fragments.Mat_Matched_profile.Companion.othercasteArrySize
import brinoria.matrimony_lib.Fragments.Mat_Matched_profile.Companion.sort_id
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Match_Profiles
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.adapter.Mat_Matched_Adapter_view

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Mat_Match_full_view : AppCompatActivity() {
    /**
     * Starts as "success", so the first trigger near the end calls loadMore; it becomes "failed"
     * once regular results stop.
     */
    var status_more = "success"
    /**
     * Stays empty during the regular phase; "success" routes triggers to the other-caste loader,
     * and "failed" stops all paging.
     */
    var status_more_other = ""
    /**
     * Page to open first, taken from the "pos" intent extra; it stays 0 when the intent has no
     * extras.
     */
    var pos = 0
    var sp: Mat_SharedPreference? = null

    /**
     * Kept in the companion, so they are shared across instances and replaced by each onCreate;
     * reading them before any onCreate throws UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var pager : ViewPager2
        lateinit var pagerAdapter: Mat_Matched_Adapter_view
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // This two-argument overload is called only for activities with a persistable mode;
        // clearing outState after super discards whatever super just saved into it.
        outState.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // Runs before setContentView, so whatever it changes on this context is in place before
        // the layout is inflated.
        Mat_Utils.local_lang(this);
        setContentView(R.layout.mat_match_full_view)

        sp = Mat_SharedPreference()
        val bundle = intent.extras
        if (bundle != null) {
            pos = bundle.getInt("pos")
        }
        pagerAdapter = Mat_Matched_Adapter_view(this)
        pager = findViewById(R.id.view_pager)
        pager.adapter = pagerAdapter
        // Jumps straight to pos without animation; it is called after the adapter is attached, so
        // there are items to select.
        pager.setCurrentItem(pos, false)
        pager.offscreenPageLimit=1
        pager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position : Int) {
                super.onPageSelected(position)
                // Fetch the next page shortly before reaching the end of the list
                if (position==get_match_profiles.size-3) {
                    // The trigger fires only on the page exactly three before the end: with 20
                    // profiles, selecting index 17 fetches more. A list shorter than 3 never
                    // triggers. The statuses change only when a response arrives, so selecting
                    // that page again before then sends another request.
                    when {
                        status_more=="success" && status_more_other=="" -> {
                            loadMore()

                        }
                        // Reached once the regular phase has ended. Any "failed" state falls
                        // through to the empty else, and no request is sent.
                        status_more_other=="success" -> {

                                load_more_othercaste()
                        }
                        else -> {

                        }
                    }
                }
            }
        })

    }

    /**
     * Builds the request from a fresh map filled by list_params, plus this activity's sp value for
     * "v_code". The response goes through the two-phase switch described below.
     */
    fun loadMore() {

        val params: HashMap<String, String> = HashMap()


        val service =
            Mat_ServerInstance.getServerInstance()!!.create(
                Get_Details_Api::class.java
            )
        service.getMatched_Profile(
            16,
            Mat_Utils.lang_code,
            sp!!.getString(this, "v_code"),
            Mat_Utils.getOtherAppContentFromMetaData(this),
            list_params(params, this)
        )
            .enqueue(object :
                Callback<List<Mat_Get_Match_Profiles>> {
                override fun onResponse(
                    call: Call<List<Mat_Get_Match_Profiles>>,
                    response: Response<List<Mat_Get_Match_Profiles>>,

                    ) {
                    // A null body, as on an HTTP error, changes nothing, so reaching the trigger
                    // page again repeats the same request.
                    if (response.body() != null) {

                        // Only the status of the first element is checked; an empty list in the
                        // body is treated like a non-success status.
                        if (response.body()!!.firstOrNull()?.status == "success") {
                            status_more = "success"
                            // Appends the whole batch to the shared list, then refreshes the pager
                            // and the list screen's adapter so both see the new items.
                            get_match_profiles!!.addAll(response.body()!!)
                            adapter.setMoreDataLoading(false)
                            pagerAdapter.notifyDataSetChanged()
                            Mat_Matched_profile.adapter.notifyDataSetChanged()

                        } else {
                            // Ends the regular phase. Setting status_more_other to "success" makes
                            // later triggers take the other-caste branch, and the first
                            // other-caste fetch starts right away.
                            status_more = "failed"
                            status_more_other = "success"
                            adapter.setMoreDataLoading(true)
                            load_more_othercaste()
                        }
                    }

                }

                // Failures leave both statuses unchanged, so the next trigger retries the same
                // phase.
                override fun onFailure(
                    call: Call<List<Mat_Get_Match_Profiles>>,
                    t: Throwable
                ) {
                }
            })
    }

     /**
      * Reads "v_code" through Mat_Matched_profile.sp instead of this activity's sp, and sends the
      * parameters built by iniLoadOtherCaste.
      */
     private fun load_more_othercaste() {

        val params1: HashMap<String, String> = HashMap()
        val service =
            Mat_ServerInstance.getServerInstance()!!.create(
                Get_Details_Api::class.java
            )
        service.getMatched_Profile(
            16,
            Mat_Utils.lang_code,
            Mat_Matched_profile.sp.getString(this, "v_code"),
            Mat_Utils.getOtherAppContentFromMetaData(this),
            iniLoadOtherCaste(params1)
        )
            .enqueue(object : Callback<List<Mat_Get_Match_Profiles>> {
                override fun onResponse(
                    call: Call<List<Mat_Get_Match_Profiles>>,
                    response: Response<List<Mat_Get_Match_Profiles>>
                ) {

                    if (response.body() != null) {
                        // get(0) is reached only when firstOrNull found a success item, so it
                        // cannot hit an empty list. A batch whose first item has acStatus
                        // "not_verify" is treated as no result.
                        if (response.body()!!.firstOrNull()?.status == "success" && response.body()!!.get(0).acStatus !="not_verify") {
                            status_more_other = "success"

                            // On the first other-caste batch the count is still 0, so only that
                            // batch's first profile gets showTitle "otherCaste", marking where the
                            // section begins.
                            if (othercasteArrySize == 0) {
                                response.body()!!.get(0).showTitle = "otherCaste"
                                response.body()!!.get(0).status = "success"
                            }
                            get_match_profiles!!.addAll(response.body()!!)
                            // Running total of other-caste profiles, sent as IsLimit in the next
                            // request: after batches of 10 and 10, the next request sends "20".
                            othercasteArrySize+=response.body()!!.size
                            pagerAdapter.notifyDataSetChanged()
                            Mat_Matched_profile.adapter.notifyDataChanged()
                            Mat_Matched_profile.adapter.setMoreDataLoading(false)

                        } else {
                            // With both statuses non-success, the pager's when matches no branch
                            // and paging stops for good.
                            status_more_other = "failed"
                            adapter.setMoreDataLoading(true)
                        }
                    }
                }

                override fun onFailure(call: Call<List<Mat_Get_Match_Profiles>>, t: Throwable) {
                }
            })
    }

    /**
     * Fills and returns the same map it is given. Partner-preference keys in the "secondary[...]"
     * form are added only when the conditions below hold.
     */
    fun iniLoadOtherCaste(params: HashMap<String, String>): HashMap<String, String> {

        var myCursor: Cursor?
        var myDataBase: SQLiteDatabase? = null
        params["action"] = "GetListView"
        params["user_id"] = "" + Mat_Matched_profile.sp.getString(this, "user_id")
        // Offset for the other-caste query, taken from the running count of other-caste profiles
        // already received.
        params["IsLimit"] = othercasteArrySize.toString()
        params["fragment_position"] = "10"
        // Throws NullPointerException if no "token" is stored.
        params["fcm_id"] = Mat_Matched_profile.sp.getString(this, "token")!!
        params["sort_list"] = sort_id

        // Partner filters apply only when the first fragment entry has ispartner "1";
        // get_fragments!! throws if that list is null.
        if (!get_fragments!!.isEmpty() && get_fragments!![0].ispartner != null && get_fragments!![0].ispartner == "1") {
            myDataBase = this.openOrCreateDatabase("matrimony", MODE_PRIVATE, null)
            // The partner row is looked up by the stored user_id in the ID column.
            myCursor = myDataBase.rawQuery("select * from partnerTable where ID=?", arrayOf(Mat_Matched_profile.sp.getString(this, "user_id").toString()))
            // The result of moveToFirst is ignored; the count check below decides whether any
            // column is read.
            myCursor.moveToFirst()
            if (myCursor.count != 0) {
                // The user's own profile row is used only to decide, by religion_id "1", whether
                // the dosham filters are added.
                val p1 = myDataBase.rawQuery("select * from profile where userid=?", arrayOf(Mat_Matched_profile.sp.getString(this, "user_id").toString()))
                if (p1.count != 0) {
                    p1.moveToFirst()
                    if (p1.getString(p1.getColumnIndexOrThrow("religion_id")) == "1") {
                        // Values containing "[" go through Mat_Utils.remove_array, and others are
                        // sent as stored; each partner field below follows the same rule.
                        if (myCursor.getString(myCursor.getColumnIndexOrThrow("having_dosham_id"))
                                .contains("[")
                        ) params["secondary[having_dosham]"] =
                            Mat_Utils.remove_array(
                                myCursor.getString(
                                    myCursor
                                        .getColumnIndexOrThrow(
                                            "having_dosham_id"
                                        )
                                )
                            )
                        else params["secondary[having_dosham]"] = myCursor.getString(
                            myCursor
                                .getColumnIndexOrThrow("having_dosham_id")
                        )

                        // contains("2") already covers " 2", so the test matches any value
                        // containing the character 2, such as "[1, 2]" or "12".
                        if (myCursor.getString(myCursor.getColumnIndexOrThrow("having_dosham_id"))
                                .contains("2") || myCursor.getString(
                                myCursor
                                    .getColumnIndexOrThrow("having_dosham_id")
                            )
                                .contains(" 2")
                        ) {
                            if (myCursor.getString(myCursor.getColumnIndexOrThrow("dosham_id"))
                                    .contains("[")
                            ) params["secondary[dosham]"] =
                                Mat_Utils.remove_array(
                                    myCursor.getString(
                                        myCursor.getColumnIndexOrThrow("dosham_id")
                                    )
                                )
                            else params["secondary[dosham]"] =
                                myCursor.getString(myCursor.getColumnIndexOrThrow("dosham_id"))
                        }
                    }
                }
                // p1 is closed whether or not it had a row; myCursor stays open for the fields
                // below.
                p1.close()
                // Qualification, employment and country filters apply regardless of religion,
                // provided the partner row exists.
                if (myCursor.getString(myCursor.getColumnIndexOrThrow("qualification_grouping_id"))
                        .contains("[")
                ) params["secondary[qualification_grouping]"] =
                    Mat_Utils.remove_array(
                        myCursor.getString(
                            myCursor.getColumnIndexOrThrow(
                                "qualification_grouping_id"
                            )
                        )
                    )
                else params["secondary[qualification_grouping]"] = myCursor.getString(
                    myCursor
                        .getColumnIndexOrThrow("qualification_grouping_id")
                )

                if (myCursor.getString(myCursor.getColumnIndexOrThrow("employed_in_id"))
                        .contains("[")
                ) params["secondary[employed_in]"] =
                    Mat_Utils.remove_array(myCursor.getString(myCursor.getColumnIndexOrThrow("employed_in_id")))
                else params["secondary[employed_in]"] =
                    myCursor.getString(myCursor.getColumnIndexOrThrow("employed_in_id"))

                if (myCursor.getString(myCursor.getColumnIndexOrThrow("country_id")).contains("[")
                ) params["secondary[country]"] =
                    Mat_Utils.remove_array(myCursor.getString(myCursor.getColumnIndexOrThrow("country_id")))
                else params["secondary[country]"] =
                    myCursor.getString(myCursor.getColumnIndexOrThrow("country_id"))

                // State and district filters are added only when the partner country name contains
                // India in English or the Tamil form checked here, or is empty or "Any".
                if (myCursor.getString(myCursor.getColumnIndexOrThrow("country_name")).contains("India")
                    || myCursor.getString(myCursor.getColumnIndexOrThrow("country_name"))
                        .contains(" India") || myCursor.getString(
                        myCursor.getColumnIndexOrThrow("country_name")
                    ).contains(
                        " இந்தியா"
                    )
                    || myCursor.getString(
                        myCursor.getColumnIndexOrThrow("country_name")
                    ).contains("இந்தியா")
                    || myCursor.getString(
                        myCursor.getColumnIndexOrThrow("country_name")
                    ) == ""
                    || myCursor.getString(
                        myCursor.getColumnIndexOrThrow("country_name")
                    ) == "Any"
                ) {
                    if (myCursor.getString(myCursor.getColumnIndexOrThrow("state_id")).contains("[")
                    ) params["secondary[state]"] =
                        Mat_Utils.remove_array(myCursor.getString(myCursor.getColumnIndexOrThrow("state_id")))
                    else params["secondary[state]"] =
                        myCursor.getString(myCursor.getColumnIndexOrThrow("state_id"))

                    if (myCursor.getString(myCursor.getColumnIndexOrThrow("district_id")).contains(
                            "["
                        )
                    ) params["secondary[district]"] =
                        Mat_Utils.remove_array(myCursor.getString(myCursor.getColumnIndexOrThrow("district_id")))
                    else params["secondary[district]"] = myCursor.getString(myCursor.getColumnIndexOrThrow("district_id"))
                }
            }
            // Closed only when the partner branch ran, which is the only path that opens it.
            myCursor.close()
        }

        // Without a partner row, only the base keys set above are sent.
        return params
    }

    override fun onResume() {
        super.onResume()

        // Logs the screen name to Firebase Analytics on every resume, including returns from other
        // screens.
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        Mat_Utils.Fire_base_Analatics(mFirebaseAnalytics,"Matched profile full view Screen")
    }
}

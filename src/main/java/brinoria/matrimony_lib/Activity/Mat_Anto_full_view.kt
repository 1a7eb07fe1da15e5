/*
 * Shows the shared profile list held by Mat_Anto_profile as full-screen pages in a ViewPager2,
 * opening at the index passed in the intent and blocking screen capture with FLAG_SECURE. When the
 * user selects the page two from the end, it fetches more rows. It first uses loadMore, which
 * sends the fragment's own filter parameters. Once that source answers with a non-success status,
 * it switches to load_more_othercaste, whose request comes from other_caste_params. Two string
 * fields record which source is active, and every accepted response is appended to the shared list
 * and refreshes both this pager's adapter and the fragment's list adapter, so both screens read
 * the same rows.
 */
package brinoria.matrimony_lib.Activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import com.google.gson.Gson

import brinoria.matrimony_lib.Fragments.Mat_Anto_profile
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils.getOtherAppContentFromMetaData
import brinoria.matrimony_lib.Mat_Utils.lang_code
import brinoria.matrimony_lib.Mat_Utils.local_lang
import brinoria.matrimony_lib.Mat_Utils.remove_array
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.adapter.Mat_AntoAdapter_view

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Mat_Anto_full_view : AppCompatActivity() {

    /**
     * Created in onCreate; loadMore, load_more_othercaste and other_caste_params dereference it
     * with !!, so they may run only after onCreate has set it.
     */
    var sp: Mat_SharedPreference? = null
    /**
     * Start page index taken from the "pos" extra; it stays 0 when the intent has no extras or the
     * key is absent.
     */
    var pos: Int = 0
    /**
     * State of the first source. It starts as "success" so that the first time the threshold page
     * is selected, loadMore runs. It becomes "failed" once that source stops answering with
     * success.
     */
    var status_more = "success"
    /**
     * State of the other-caste source. An empty value means it has not started, "success" lets
     * later page selections keep fetching from it, and "failed" means neither branch of the page
     * callback matches again, so loading stops.
     */
    var status_more_other = ""

    /**
     * Applies only to the two-argument overload.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // Empties the bundle after super has filled it, so whatever this overload saved is not
        // there on a later restore.
        outState.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The same flag is passed as both value and mask, so only FLAG_SECURE changes. It keeps
        // the window content out of screenshots and non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        local_lang(this)
        setContentView(R.layout.mat_match_full_view)
        sp = Mat_SharedPreference()

        val extras = intent.extras
        if (extras != null) {
            pos = extras.getInt("pos")
        }
        // Kept in the companion so the Retrofit callbacks below can refresh it through
        // pagerAdapter.
        pagerAdapter = Mat_AntoAdapter_view(this)
        pager = findViewById(R.id.view_pager)
        pager.adapter = pagerAdapter
        // Passing false skips the scroll animation, so the pager opens directly on the requested
        // profile.
        pager.setCurrentItem(pos, false)
        // Keeps one page built on each side of the current one.
        pager.offscreenPageLimit = 1

        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Threshold check against the shared list. For example, with 20 rows loaded,
                // selecting index 18 starts the next fetch, so new rows can arrive before the last
                // page is reached.
                if (position == Mat_Anto_profile.get_anto_profiles.size - 2) {
                    // The first list pages here while it keeps answering "success" and the
                    // other-caste list has not started. Once the fallback sets status_more_other,
                    // this never calls loadMore again; other-caste pages follow while it stays
                    // "success".
                    if (status_more == "success" && status_more_other == "") {
                        loadMore()
                    } else if (status_more_other == "success") {
                        load_more_othercaste()
                    }
                }
            }
        })
    }


    /**
     * Fetches the next batch from the first source, using a fresh map filled by
     * Mat_Anto_profile.list_params. The call is asynchronous through enqueue, so the list grows
     * only when onResponse runs. When this source stops answering success, it hands over to
     * load_more_othercaste.
     */
    fun loadMore() {

        val jsonParams = java.util.HashMap<String, String>()

        Mat_ServerInstance.getServerInstance()!!.create(
            Get_Details_Api::class.java
        ).getFilter_Profile(
            16,
            lang_code,
            sp!!.getString(this, "v_code"),
            getOtherAppContentFromMetaData(this),
            Mat_Anto_profile.list_params(jsonParams, this)
        ).enqueue(object : Callback<List<Mat_Get_Filter_Profiles>> {

            @SuppressLint("NotifyDataSetChanged")
            override fun onResponse(
                call: Call<List<Mat_Get_Filter_Profiles>>,
                response: Response<List<Mat_Get_Filter_Profiles>>
            ) {

                // A null or empty body changes nothing. Both statuses keep their values, so the
                // next selection of the threshold page sends the same request again.
                if (!response.body().isNullOrEmpty()) {
                    // Only the first element's status is read, so an empty body is skipped. On
                    // success the whole list, including that status row, is appended.
                    if (response.body()!![0].status == "success") {
                        status_more = "success"
                        Mat_Anto_profile.get_anto_profiles.addAll(response.body()!!)
                        Mat_Anto_profile.adapter.setMoreDataLoading(false)
                        pagerAdapter!!.notifyDataSetChanged()
                        Mat_Anto_profile.adapter.notifyDataSetChanged()
                    } else {
                        // Both statuses are set before the chained call, so from now on the page
                        // callback goes to the other-caste branch. The first other-caste batch is
                        // requested right away instead of waiting for the next page selection.
                        status_more = "failed"
                        status_more_other = "success"
                        Mat_Anto_profile.adapter.setMoreDataLoading(true)
                        load_more_othercaste()
                    }
                }

            }

            // On a transport failure the statuses stay as they were, so reaching the threshold
            // page again retries the same request.
            override fun onFailure(call: Call<List<Mat_Get_Filter_Profiles>>, t: Throwable) {

            }
        })
    }

    /**
     * Fetches the next batch of other-caste rows, using the map built by other_caste_params. Rows
     * are appended only when the first element is both "active" and "success". After each batch,
     * othercasteArrySizesee grows, so the next request continues from the new offset.
     */
    fun load_more_othercaste() {

        val jsonParams = java.util.HashMap<String, String>()

        Mat_ServerInstance.getServerInstance()!!.create(
            Get_Details_Api::class.java
        ).getFilter_Profile(
            16,
            lang_code,
            sp!!.getString(this, "v_code"),
            getOtherAppContentFromMetaData(this),
            other_caste_params(jsonParams)
        ).enqueue(object : Callback<List<Mat_Get_Filter_Profiles>> {
            override fun onResponse(
                call: Call<List<Mat_Get_Filter_Profiles>>,
                response: Response<List<Mat_Get_Filter_Profiles>>
            ) {

                // Logs the whole response body as JSON at error level, including when the body is
                // null.
                Log.e("Response ---- others", Gson().toJson(response.body()))

                if (!response.body().isNullOrEmpty()) {
                    // An acStatus other than "active" ends the fallback. status_more_other becomes
                    // "failed", and the page callback never calls either loader again.
                    if (response.body()!![0].acStatus == "active") {
                        // If the row is active but the status is not "success", nothing changes.
                        // status_more_other keeps its value, so the next threshold selection asks
                        // again.
                        if (response.body()!![0].status == "success") {
                            status_more_other = "success"
                            // The counter is 0 only before the first other-caste batch is
                            // appended. So only that batch's first row gets showTitle
                            // "otherCaste", which marks where these rows begin in the shared list.
                            if (Mat_Anto_profile.othercasteArrySizesee == 0) {
                                response.body()!![0].showTitle = "otherCaste"
                                response.body()!![0].status = "success"
                            }
                            Mat_Anto_profile.get_anto_profiles.addAll(response.body()!!)
                            // Running count of appended other-caste rows, sent as IsLimit by
                            // other_caste_params. For example, after batches of 10 and 10, the
                            // next request carries IsLimit "20".
                            Mat_Anto_profile.othercasteArrySizesee += response.body()!!.size
                            println("Response sizee ${Mat_Anto_profile.get_anto_profiles.size}")

                            // Both the fragment list's adapter and this pager's adapter are
                            // refreshed for the other-caste rows.
                            pagerAdapter!!.notifyDataSetChanged()
                            Mat_Anto_profile.adapter.notifyDataChanged()
                            // Tells the list adapter that more rows can still be loaded.
                            Mat_Anto_profile.adapter.setMoreDataAvailable(true)
                        }
                    } else {
                        status_more_other = "failed"
                        Mat_Anto_profile.adapter.setMoreDataLoading(true)
                    }

                }

            }

            override fun onFailure(call: Call<List<Mat_Get_Filter_Profiles>>, t: Throwable) {

            }
        })

    }

    // Builds the other-caste request; for partner matches it adds the saved partner preferences as filters
    @SuppressLint("Range")
    fun other_caste_params(params: HashMap<String, String>): HashMap<String, String> {

        // This is the caller's own map, not a copy. It is filled in place and returned, so the
        // argument ends up holding every key set here.
        val jsonParams = params
        jsonParams["action"] = "GetListView"
        jsonParams["user_id"] = "" + sp?.getString(this, "user_id")
        // Offset for the other-caste paging: "0" on the first request, then the number of
        // other-caste rows already appended.
        jsonParams["IsLimit"] = "" + Mat_Anto_profile.othercasteArrySizesee
        jsonParams["fragment_position"] = "" + Mat_Anto_profile.type_id + 1
        // Requires a stored token; if the preference returns null, the !! throws before any
        // request is built.
        jsonParams["fcm_id"] = sp!!.getString(this, "token")!!
        jsonParams["sort_list"] = "" + Mat_Anto_profile.sort_id


        // Partner filters are added only when the first fragment entry has ispartner "1" and
        // type_id is "12". In every other case, only the base keys above are sent.
        if (Mat_Match_List_New.get_fragments.isNotEmpty() && Mat_Match_List_New.get_fragments[0].ispartner != null) {
            if (Mat_Match_List_New.get_fragments[0].ispartner == "1" && Mat_Anto_profile.type_id == "12") {

                // Reads from the local SQLite database "matrimony". Both queries below are keyed
                // by the stored user id.
                val db = openOrCreateDatabase("matrimony", MODE_PRIVATE, null)
                val c_up = db.rawQuery(
                    "select * from partnerTable where ID=?", arrayOf(
                        "" + sp!!.getString(
                            this,
                            "user_id"
                        )
                    )
                )
                // Positions the cursor on the partner row. If there is no row, the count check
                // below skips every filter, and only c_up is closed.
                c_up.moveToFirst();
                if (c_up.count != 0) {
                    val cursor = db.rawQuery(
                        "select * from profile where userid=?", arrayOf(
                            "" + sp!!.getString(
                                this,
                                "user_id"
                            )
                        )
                    )
                    // The profile row is needed only for the religion check. Without it, the
                    // dosham keys are left out, but the marital, education, employment and
                    // location filters below are still added.
                    if (cursor.count != 0) {
                        cursor.moveToFirst()

                        // Each filter follows the same ladder. A name containing the "any" label
                        // sends remove_array("[0]"). Otherwise, an id containing "[" is passed
                        // through remove_array, any other non-null id is sent as stored, and a
                        // null id sends "". For example, a having_dosham_name containing "Doesn`t
                        // Matter" sends remove_array("[0]") whatever the id holds.
                        if (cursor.getString(cursor.getColumnIndexOrThrow("religion_id")) == "1") {
                            if (c_up.getString(c_up.getColumnIndexOrThrow("having_dosham_name")) != null && c_up.getString(
                                    c_up.getColumnIndexOrThrow("having_dosham_name")
                                ).contains("Doesn`t Matter")
                            ) jsonParams["secondary[having_dosham]"] = remove_array("[0]")
                            else if (c_up.getString(c_up.getColumnIndexOrThrow("having_dosham_id")) != null && c_up.getString(
                                    c_up.getColumnIndexOrThrow("having_dosham_id")
                                ).contains("[")
                            ) jsonParams["secondary[having_dosham]"] =
                                remove_array(c_up.getString(c_up.getColumnIndexOrThrow("having_dosham_id")))
                            else if (c_up.getString(c_up.getColumnIndexOrThrow("having_dosham_id")) != null) jsonParams["secondary[having_dosham]"] =
                                c_up.getString(c_up.getColumnIndexOrThrow("having_dosham_id"))
                            else jsonParams["secondary[having_dosham]"] =
                                ""


                            // The dosham filter is added only when having_dosham_id contains "2",
                            // for example "[1, 2]". Otherwise, secondary[dosham] is not in the map
                            // at all.
                            if (c_up.getString(c_up.getColumnIndexOrThrow("having_dosham_id")) != null && (c_up.getString(
                                    c_up.getColumnIndexOrThrow("having_dosham_id")
                                ).contains("2") || c_up.getString(c_up.getColumnIndexOrThrow("having_dosham_id")).contains(" 2"))
                            ) {
                                if (c_up.getString(c_up.getColumnIndexOrThrow("dosham_name")) != null && c_up.getString(
                                        c_up.getColumnIndexOrThrow("dosham_name")
                                    ).contains("Any")
                                ) jsonParams["secondary[dosham]"] = remove_array("[0]")
                                else if (c_up.getString(c_up.getColumnIndexOrThrow("dosham_id")) != null && c_up.getString(
                                        c_up.getColumnIndexOrThrow("dosham_id")
                                    ).contains("[")
                                ) jsonParams["secondary[dosham]"] =
                                    remove_array(c_up.getString(c_up.getColumnIndexOrThrow("dosham_id")))
                                else if (c_up.getString(c_up.getColumnIndexOrThrow("dosham_id")) != null) jsonParams["secondary[dosham]"] =
                                    c_up.getString(c_up.getColumnIndexOrThrow("dosham_id")) else jsonParams["secondary[dosham]"] =
                                    ""
                            }
                        }
                    }
                    // Closes the profile cursor here. c_up stays open because the filters below
                    // still read from it.
                    cursor.close()

                    // Marital status is the only filter sent under the primary prefix; all others
                    // use secondary.
                    if (c_up.getString(c_up.getColumnIndexOrThrow("marital_status_name")) != null && c_up.getString(
                            c_up.getColumnIndexOrThrow("marital_status_name")
                        ).contains("Doesn`t Matter")
                    ) jsonParams["primary[marital_status]"] = remove_array("[0]")
                    else if (c_up.getString(c_up.getColumnIndexOrThrow("marital_status_id")) != null && c_up.getString(
                            c_up.getColumnIndexOrThrow("marital_status_id")
                        ).contains("[")
                    ) jsonParams["primary[marital_status]"] =
                        remove_array(c_up.getString(c_up.getColumnIndexOrThrow("marital_status_id")))
                    else if (c_up.getString(c_up.getColumnIndexOrThrow("marital_status_id")) != null) jsonParams["primary[marital_status]"] =
                        c_up.getString(c_up.getColumnIndexOrThrow("marital_status_id")) else jsonParams["primary[marital_status]"] =
                        ""

                    // Uses the same ladder as above, here for qualification grouping.
                    if (c_up.getString(c_up.getColumnIndexOrThrow("qualification_grouping_name")) != null && c_up.getString(
                            c_up.getColumnIndexOrThrow("qualification_grouping_name")
                        ).contains("Any")
                    ) jsonParams["secondary[qualification_grouping]"] = remove_array("[0]")
                    else if (c_up.getString(c_up.getColumnIndexOrThrow("qualification_grouping_id")) != null && c_up.getString(
                            c_up.getColumnIndexOrThrow("qualification_grouping_id")
                        ).contains("[")
                    ) jsonParams["secondary[qualification_grouping]"] =
                        remove_array(c_up.getString(c_up.getColumnIndexOrThrow("qualification_grouping_id")))
                    else if (c_up.getString(c_up.getColumnIndexOrThrow("qualification_grouping_id")) != null) jsonParams["secondary[qualification_grouping]"] =
                        c_up.getString(c_up.getColumnIndexOrThrow("qualification_grouping_id")) else jsonParams["secondary[qualification_grouping]"] =
                        ""

                    // Uses the same ladder as above, here for employment.
                    if (c_up.getString(c_up.getColumnIndexOrThrow("employed_in_name")) != null && c_up.getString(
                            c_up.getColumnIndexOrThrow("employed_in_name")
                        ).contains("Any")
                    ) jsonParams["secondary[employed_in]"] = remove_array("[0]")
                    else if (c_up.getString(c_up.getColumnIndexOrThrow("employed_in_id")) != null && c_up.getString(
                            c_up.getColumnIndexOrThrow("employed_in_id")
                        ).contains("[")
                    ) jsonParams["secondary[employed_in]"] =
                        remove_array(c_up.getString(c_up.getColumnIndexOrThrow("employed_in_id")))
                    else if (c_up.getString(c_up.getColumnIndexOrThrow("employed_in_id")) != null) jsonParams["secondary[employed_in]"] =
                        c_up.getString(c_up.getColumnIndexOrThrow("employed_in_id")) else jsonParams["secondary[employed_in]"] =
                        ""

                    // Uses the same ladder as above, here for country. Its result is independent
                    // of the state and district check that follows.
                    if (c_up.getString(c_up.getColumnIndexOrThrow("country_name")) != null && c_up.getString(
                            c_up.getColumnIndexOrThrow("country_name")
                        ).contains("Any")
                    ) jsonParams["secondary[country]"] = remove_array("[0]")
                    else if (c_up.getString(c_up.getColumnIndexOrThrow("country_id")) != null && c_up.getString(
                            c_up.getColumnIndexOrThrow("country_id")
                        ).contains("[")
                    ) jsonParams["secondary[country]"] =
                        remove_array(c_up.getString(c_up.getColumnIndexOrThrow("country_id")))
                    else if (c_up.getString(c_up.getColumnIndexOrThrow("country_id")) != null) jsonParams["secondary[country]"] =
                        c_up.getString(
                            c_up.getColumnIndexOrThrow("country_id")
                        ) else jsonParams["secondary[country]"] =
                        ""


                    // State and district are sent only when country_name contains India in either
                    // listed spelling, is empty, or equals "Any". A null country_name skips both
                    // keys.
                    if (c_up.getString(c_up.getColumnIndexOrThrow("country_name")) != null && (c_up.getString(
                            c_up.getColumnIndexOrThrow("country_name")
                        ).contains("India") || c_up.getString(c_up.getColumnIndexOrThrow("country_name")).contains(
                            " India"
                        ) || c_up.getString(c_up.getColumnIndexOrThrow("country_name")).contains(
                            " இந்தியா"
                        ) || c_up.getString(c_up.getColumnIndexOrThrow("country_name")).contains(
                            "இந்தியா"
                        ) || c_up.getString(
                            c_up.getColumnIndexOrThrow("country_name")
                        ) == "" || c_up.getString(c_up.getColumnIndexOrThrow("country_name")) == "Any")
                    ) {
                        // Uses the same ladder as above, here for state.
                        if (c_up.getString(c_up.getColumnIndexOrThrow("state_name")) != null && c_up.getString(
                                c_up.getColumnIndexOrThrow("state_name")
                            ).contains("Any")
                        ) jsonParams["secondary[state]"] = remove_array("[0]")
                        else if (c_up.getString(c_up.getColumnIndexOrThrow("state_id")) != null && c_up.getString(
                                c_up.getColumnIndexOrThrow("state_id")
                            ).contains("[")
                        ) jsonParams["secondary[state]"] =
                            remove_array(c_up.getString(c_up.getColumnIndexOrThrow("state_id")))
                        else if (c_up.getString(c_up.getColumnIndexOrThrow("state_id")) != null) jsonParams["secondary[state]"] =
                            c_up.getString(
                                c_up.getColumnIndexOrThrow("state_id")
                            ) else jsonParams["secondary[state]"] =
                            ""

                        // Uses the same ladder as above, here for district.
                        if (c_up.getString(c_up.getColumnIndexOrThrow("district_name")) != null && c_up.getString(
                                c_up.getColumnIndexOrThrow("district_name")
                            ).contains("Any")
                        ) jsonParams["secondary[district]"] = remove_array("[0]")
                        else if (c_up.getString(c_up.getColumnIndexOrThrow("district_id")) != null && c_up.getString(
                                c_up.getColumnIndexOrThrow("district_id")
                            ).contains("[")
                        ) jsonParams["secondary[district]"] =
                            remove_array(c_up.getString(c_up.getColumnIndexOrThrow("district_id")))
                        else if (c_up.getString(c_up.getColumnIndexOrThrow("district_id")) != null) jsonParams["secondary[district]"] =
                            c_up.getString(c_up.getColumnIndexOrThrow("district_id"))
                        else jsonParams["secondary[district]"] = ""
                    }
                }
                // Reached on both paths of the count check, after the last read from the partner
                // row.
                c_up.close()
            }
        }
        return jsonParams
    }

    companion object {
        /**
         * Shared by every instance of this activity, and set only in onCreate. Reading it before
         * any onCreate has run throws, and a newer instance replaces the value used by earlier
         * ones.
         */
        lateinit var pager: ViewPager2
        /**
         * Null until onCreate runs. The loaders dereference it with !!, so they need an activity
         * that has already been created.
         */
        var pagerAdapter: Mat_AntoAdapter_view? = null
    }
}

/*
 * Shows profiles one per page in a swipeable pager, opened at the position passed in the intent,
 * and keeps extending the list as the user nears its end. The profiles live in the shared list
 * Mat_Extra_profile.get_extra_profiles, which this activity appends to and which both the pager
 * adapter and Mat_Extra_profile.adapter read, so each append is followed by notifying both. Paging
 * first draws on the primary feed through loadMore. Once that feed reports a non-success status,
 * paging switches to load_more_othercaste, whose requests are built by other_caste_params from
 * shared filter state and, on the partner tab, from locally stored partner preferences. Two status
 * strings act as a small state machine that decides which fetch, if any, a page change starts.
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
import brinoria.matrimony_lib.Fragments.Mat_Extra_profile
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.adapter.Mat_ExtraAdapter_view
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Mat_Extra_full_view : AppCompatActivity() {
    /**
     * Page to open first. It stays 0 when the intent has no extras or no "pos" key, because getInt
     * defaults to 0.
     */
    var pos: Int = 0
    /**
     * Created in onCreate. loadMore and load_more_othercaste dereference it with !!, so they must
     * not run before onCreate.
     */
    var sp: Mat_SharedPreference? = null
    /**
     * State of the primary feed. It starts as "success" so the first prefetch goes to loadMore.
     * loadMore sets it to "failed" once the server stops returning success, and loadMore is never
     * called again after that, so it cannot be set back.
     */
    var status_more: String = "success"
    /**
     * State of the other-caste feed. Empty means not started, "success" means keep fetching it,
     * and "failed" means the account was not active. Once it leaves empty, the loadMore branch in
     * onPageSelected can never fire again.
     */
    var status_more_other: String = ""
    /**
     * Lets the superclass fill the bundle first and then empties it, so nothing saved through this
     * overload is handed back to a recreated activity.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and keeps the window content off non-secure displays. It
        // is set before any layout is inflated.
        this.getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // Runs before setContentView, so it takes effect before any view is inflated.
        Mat_Utils.local_lang(this)
        setContentView(R.layout.mat_match_full_view)
        sp = Mat_SharedPreference()
        val extras = getIntent().getExtras()
        if (extras != null) {
            pos = extras.getInt("pos")
        }
        // The adapter and pager are stored in the companion object, so each onCreate replaces the
        // ones left by an earlier instance.
        pagerAdapter = Mat_ExtraAdapter_view(this)
        pager = findViewById(R.id.view_pager)
        pager.setAdapter(pagerAdapter)
        // Jumps straight to the chosen profile without a scroll animation.
        pager.setCurrentItem(pos, false)
        // Keeps one page built on each side of the current one, so the neighbouring profiles are
        // ready to swipe to.
        pager.setOffscreenPageLimit(1)
        pager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Runs on every page change, including swipes backwards. If the list has fewer than
            // two profiles, size - 2 is below every position, so paging starts no fetch.
            public override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Prefetch trigger: paging onto the second-to-last profile starts the next fetch.
                // It calls loadMore while the primary list is still yielding results and no
                // other-caste fetch has started, then load_more_othercaste while that list
                // succeeds. With 20 loaded profiles, selecting position 18 calls loadMore.
                if (position == Mat_Extra_profile.get_extra_profiles.size - 2 && status_more == "success" && status_more_other == "") {
                    loadMore()
                } else if (position == Mat_Extra_profile.get_extra_profiles.size - 2 && status_more_other == "success") {
                    load_more_othercaste()
                }
            }
        })
    }

    /**
     * Requests the next page of the primary feed and appends it to the shared list. A null or
     * empty body, or a network failure, leaves both states unchanged. The next visit to the
     * second-to-last page then simply asks again.
     */
    fun loadMore() {
        val map = HashMap<String, String>()
        // Both requests use the same endpoint with the code 16. Only the param map differs:
        // Mat_Extra_profile.list_params for the primary feed and other_caste_params here for other caste.
        Mat_ServerInstance.serverInstance!!.create(
            Get_Details_Api::class.java
        ).getFilter_Profile(
            16,
            Mat_Utils.lang_code,
            sp!!.getString(this, "v_code"),
            Mat_Utils.getOtherAppContentFromMetaData(this), Mat_Extra_profile.list_params(map, this)
        ).enqueue(object : Callback<List<Mat_Get_Filter_Profiles>> {
            override fun onResponse(
                call: Call<List<Mat_Get_Filter_Profiles>>,
                response: Response<List<Mat_Get_Filter_Profiles>>
            ) {
                if (!response.body().isNullOrEmpty()) {
                    // Only the first element's status is read; it stands for the whole batch. An
                    // empty list is skipped like a null body.
                    if (response.body()!!.get(0).status == "success") {
                        // Keeps the primary feed as the one onPageSelected uses.
                        status_more = "success"
                        Mat_Extra_profile.get_extra_profiles.addAll(response.body()!!)
                        // Clears the loading flag on the list adapter. Both adapters are then
                        // notified because both render the same shared list.
                        Mat_Extra_profile.adapter.setMoreDataLoading(false)
                        pagerAdapter!!.notifyDataSetChanged()
                        Mat_Extra_profile.adapter.notifyDataSetChanged()
                    } else {
                        // This switch makes onPageSelected skip loadMore from now on and use the
                        // other-caste feed instead. The first other-caste page is requested right
                        // away rather than waiting for the next swipe.
                        status_more = "failed"
                        status_more_other = "success"
                        Mat_Extra_profile.adapter.setMoreDataLoading(true)
                        load_more_othercaste()
                    }
                }
            }

            override fun onFailure(call: Call<List<Mat_Get_Filter_Profiles>>, t: Throwable) {
            }
        })
    }

    /**
     * Requests the next page of profiles outside the primary feed, built by other_caste_params,
     * and appends it after the primary profiles. It is entered either straight from loadMore at
     * the switch, or from onPageSelected while status_more_other is "success".
     */
    fun load_more_othercaste() {
        val map = HashMap<String, String>()
        Mat_ServerInstance.serverInstance!!.create(
            Get_Details_Api::class.java
        ).getFilter_Profile(
            16,
            Mat_Utils.lang_code,
            sp!!.getString(this, "v_code"),
            Mat_Utils.getOtherAppContentFromMetaData(this), other_caste_params(map)
        ).enqueue(object : Callback<List<Mat_Get_Filter_Profiles>> {
            override fun onResponse(
                call: Call<List<Mat_Get_Filter_Profiles>>,
                response: Response<List<Mat_Get_Filter_Profiles>>
            ) {
                // Logs the whole body as JSON on each response, even when the body is null.
                Log.e("Response ---- others", Gson().toJson(response.body()))
                if (!response.body().isNullOrEmpty()) {
                    // The first row's acStatus gates the rest. Any value other than "active" ends
                    // other-caste paging. An active account with a non-success status changes
                    // nothing, so the next prefetch point tries again.
                    if (response.body()!!.get(0).acStatus == "active") {
                        if (response.body()!!.get(0).status == "success") {
                            // status_more_other is set to "success" here, so onPageSelected asks
                            // for the next other-caste page.
                            status_more_other = "success"
                            // A count of 0 means this is the first other-caste batch, so only the
                            // first row of that batch is flagged with showTitle "otherCaste". Its
                            // status is rewritten with the same value it was just checked to have.
                            if (Mat_Extra_profile.othercasteArrySizesee == 0) {
                                response.body()!!.get(0).showTitle = "otherCaste"
                                response.body()!!.get(0).status = "success"
                            }
                            Mat_Extra_profile.get_extra_profiles.addAll(response.body()!!)
                            // The running count of other-caste rows is sent back as IsLimit in
                            // other_caste_params, so each request continues after the rows already received.
                            // With 16 rows received, the next request sends IsLimit=16.
                            Mat_Extra_profile.othercasteArrySizesee =
                                Mat_Extra_profile.othercasteArrySizesee + response.body()!!
                                    .size
                            println("Response sizee " + Mat_Extra_profile.get_extra_profiles.size)
                            // Unlike loadMore, this path calls notifyDataChanged and
                            // setMoreDataAvailable(true) on the list adapter instead of clearing
                            // its loading flag.
                            pagerAdapter!!.notifyDataSetChanged()
                            Mat_Extra_profile.adapter.notifyDataChanged()
                            Mat_Extra_profile.adapter.setMoreDataAvailable(true)
                        }
                    } else {
                        // status_more is already "failed" by the time this runs, so setting this
                        // to "failed" turns off both onPageSelected branches. Paging past this
                        // point starts no more requests.
                        status_more_other = "failed"
                        Mat_Extra_profile.adapter.setMoreDataLoading(true)
                    }
                }
            }

            override fun onFailure(call: Call<List<Mat_Get_Filter_Profiles>>, t: Throwable) {
            }
        })
    }

    /**
     * Fills the caller's map in place and returns that same map. The six base keys are always
     * added. The partner-preference keys are added only on the partner tab, so every other tab
     * sends just the six base keys.
     */
    fun other_caste_params(params: HashMap<String, String>): HashMap<String, String> {
        params.put("action", "GetListView")
        params.put("user_id", "" + sp?.getString(this, "user_id"))
        params.put("IsLimit", "" + Mat_Extra_profile.othercasteArrySizesee)
        // The character 1 is appended to the tab id as text, not added as a number. A type_id of
        // "12" is sent as "121".
        params.put(
            "fragment_position",
            Mat_Extra_profile.type_id + "1"
        )
        // The stored token is asserted non-null, so a missing token throws here before any request
        // is built.
        params.put("fcm_id", sp?.getString(this, "token")!!)
        params.put("sort_list", Mat_Extra_profile.sort_id)

        // Partner-preference filters stored locally are sent along for the partner tab
        if (Mat_Match_List_New.get_fragments.isNotEmpty() && Mat_Match_List_New.get_fragments[0].ispartner != null && Mat_Match_List_New.get_fragments[0].ispartner == "1" && Mat_Extra_profile.type_id == "12") {
            // Reads the preferences from the app's private SQLite database named matrimony. The
            // partnerTable row is keyed by the user's id.
            var msp = openOrCreateDatabase("matrimony", MODE_PRIVATE, null);
            val c = msp.rawQuery(
                "select * from partnerTable where ID=?", arrayOf(
                    sp!!.getString(
                        this,
                        "user_id"
                    ).toString()
                )
            )
            // On an empty cursor, moveToFirst returns false and getCount is 0. The whole filter
            // block is then skipped and only the base keys are sent.
            c.moveToFirst()
            if (c.getCount() != 0) {
                // The user's own profile row decides whether dosham filters apply. Without that
                // row the dosham keys are left out, but the filters after this block are still
                // added.
                val c1 = msp.rawQuery(
                    "select * from profile where userid=?", arrayOf(
                        sp!!.getString(
                            this,
                            "user_id"
                        ).toString()
                    )
                )
                if (c1.getCount() != 0) {
                    c1.moveToFirst()
                    // Dosham keys are sent only when the profile's religion_id is exactly "1".
                    if (c1.getString(c1.getColumnIndexOrThrow("religion_id")) == "1") {
                        // Each filter follows the same three-way pattern. A name containing
                        // "Doesn`t Matter" (or "Any" for most fields) sends
                        // Mat_Utils.remove_array("[0]"). Otherwise, an id containing "[" is passed
                        // through Mat_Utils.remove_array. Otherwise, the raw id is sent, or an
                        // empty string when the id column is null. getColumnIndexOrThrow throws if
                        // a column is missing from the table.
                        if (c.getString(
                                c.getColumnIndexOrThrow("having_dosham_name")
                            ) != null && c.getString(
                                c.getColumnIndexOrThrow("having_dosham_name")
                            ).contains("Doesn`t Matter")
                        ) {
                            params.put(
                                "secondary[having_dosham]",
                                Mat_Utils.remove_array("[0]")
                            )
                        } else if (c.getString(
                                c.getColumnIndexOrThrow("having_dosham_id")
                            ) != null && c.getString(
                                c.getColumnIndexOrThrow("having_dosham_id")
                            ).contains("[")
                        ) {
                            params.put(
                                "secondary[having_dosham]", Mat_Utils.remove_array(
                                    c.getString(
                                        c.getColumnIndexOrThrow("having_dosham_id")
                                    )
                                )
                            )
                        } else {
                            if (c.getString(c.getColumnIndexOrThrow("having_dosham_id")) != null) {
                                params.put(
                                    "secondary[having_dosham]",
                                    c.getString(c.getColumnIndexOrThrow("having_dosham_id"))
                                )
                            } else {
                                params.put("secondary[having_dosham]", "")
                            }
                        }
                        // The dosham filter is added only when having_dosham_id contains the digit
                        // 2 anywhere, so "[2]" and "[1, 2]" both qualify. A null id skips it, and
                        // no dosham key is sent at all.
                        if (c.getString(c.getColumnIndexOrThrow("having_dosham_id")) != null && (c.getString(c.getColumnIndexOrThrow("having_dosham_id"))
                                .contains("2") || c.getString(
                                c.getColumnIndexOrThrow("having_dosham_id")
                            ).contains(" 2"))
                        ) {
                            if (c.getString(c.getColumnIndexOrThrow("dosham_name")) != null && c.getString(c.getColumnIndexOrThrow("dosham_name"))
                                    .contains("Any")
                            ) {
                                params.put(
                                    "secondary[dosham]",
                                    Mat_Utils.remove_array("[0]")
                                )
                            } else if (c.getString(c.getColumnIndexOrThrow("dosham_id")) != null && c.getString(
                                    c.getColumnIndexOrThrow("dosham_id")
                                ).contains("[")
                            ) {
                                params.put(
                                    "secondary[dosham]", Mat_Utils.remove_array(
                                        c.getString(
                                            c.getColumnIndexOrThrow("dosham_id")
                                        )
                                    )
                                )
                            } else {
                                if (c.getString(c.getColumnIndexOrThrow("dosham_id")) != null) {
                                    params.put(
                                        "secondary[dosham]",
                                        c.getString(c.getColumnIndexOrThrow("dosham_id"))
                                    )
                                } else {
                                    params.put("secondary[dosham]", "")
                                }

                            }

                        }
                    }
                }
                // The profile cursor is closed once the dosham block is done. The partnerTable
                // cursor stays open for the remaining fields.
                c1.close()
                // Marital status is the one preference sent under the primary prefix; all the
                // others use secondary. Its wildcard is matched on "Doesn`t Matter", the same text
                // used for having_dosham.
                if (c.getString(c.getColumnIndexOrThrow("marital_status_name")) != null && c.getString(c.getColumnIndexOrThrow("marital_status_name"))
                        .contains("Doesn`t Matter")
                ) {
                    params.put(
                        "primary[marital_status]",
                        Mat_Utils.remove_array("[0]")
                    )
                } else if (c.getString(c.getColumnIndexOrThrow("marital_status_id")) != null && c.getString(
                        c.getColumnIndexOrThrow("marital_status_id")
                    ).contains("[")
                ) {
                    params.put(
                        "primary[marital_status]",
                        Mat_Utils.remove_array(
                            c.getString(
                                c.getColumnIndexOrThrow("marital_status_id")
                            )
                        )
                    )
                } else {
                    if (c.getString(c.getColumnIndexOrThrow("marital_status_id")) != null) {
                        params.put(
                            "primary[marital_status]",
                            c.getString(c.getColumnIndexOrThrow("marital_status_id"))
                        )
                    } else {
                        params.put("primary[marital_status]", "")
                    }

                }
                if (c.getString(c.getColumnIndexOrThrow("qualification_grouping_name")) != null && c.getString(c.getColumnIndexOrThrow("qualification_grouping_name"))
                        .contains("Any")
                ) {
                    params.put(
                        "secondary[qualification_grouping]",
                        Mat_Utils.remove_array("[0]")
                    )
                } else if (c.getString(c.getColumnIndexOrThrow("qualification_grouping_id")) != null && c.getString(
                        c.getColumnIndexOrThrow("qualification_grouping_id")
                    ).contains("[")
                ) {
                    params.put(
                        "secondary[qualification_grouping]",
                        Mat_Utils.remove_array(
                            c.getString(
                                c.getColumnIndexOrThrow("qualification_grouping_id")
                            )
                        )
                    )
                } else {
                    if (c.getString(c.getColumnIndexOrThrow("qualification_grouping_id")) != null) {
                        params.put(
                            "secondary[qualification_grouping]",
                            c.getString(c.getColumnIndexOrThrow("qualification_grouping_id"))
                        )
                    } else {
                        params.put("secondary[qualification_grouping]", "")
                    }

                }
                if (c.getString(c.getColumnIndexOrThrow("employed_in_name")) != null && c.getString(c.getColumnIndexOrThrow("employed_in_name")).contains("Any")) {
                    params.put(
                        "secondary[employed_in]",
                        Mat_Utils.remove_array("[0]")
                    )
                } else if (c.getString(c.getColumnIndexOrThrow("employed_in_id")) != null && c.getString(
                        c.getColumnIndexOrThrow("employed_in_id")
                    ).contains("[")
                ) {
                    params.put(
                        "secondary[employed_in]", Mat_Utils.remove_array(
                            c.getString(
                                c.getColumnIndexOrThrow("employed_in_id")
                            )
                        )
                    )
                } else {
                    if (c.getString(c.getColumnIndexOrThrow("employed_in_id")) != null) {
                        params.put(
                            "secondary[employed_in]",
                            c.getString(c.getColumnIndexOrThrow("employed_in_id"))
                        )
                    } else {
                        params.put("secondary[employed_in]", "")
                    }

                }
                if (c.getString(c.getColumnIndexOrThrow("country_name")) != null && c.getString(c.getColumnIndexOrThrow("country_name")).contains("Any")) {
                    params.put("secondary[country]", Mat_Utils.remove_array("[0]"))
                } else if (c.getString(c.getColumnIndexOrThrow("country_id")) != null && c.getString(
                        c.getColumnIndexOrThrow("country_id")
                    ).contains("[")
                ) {
                    params.put(
                        "secondary[country]", Mat_Utils.remove_array(
                            c.getString(
                                c.getColumnIndexOrThrow("country_id")
                            )
                        )
                    )
                } else {
                    if (c.getString(c.getColumnIndexOrThrow("country_id")) != null) {
                        params.put(
                            "secondary[country]",
                            c.getString(c.getColumnIndexOrThrow("country_id"))
                        )
                    } else {
                        params.put("secondary[country]", "")
                    }

                }
                // State and district are sent only when the country name mentions India in either
                // of the listed scripts, or is empty, or is exactly "Any". A null name or any
                // other country leaves both keys out.
                if (c.getString(c.getColumnIndexOrThrow("country_name")) != null && (c.getString(
                        c.getColumnIndexOrThrow("country_name")
                    ).contains("India") || c.getString(
                        c.getColumnIndexOrThrow("country_name")
                    ).contains(" India") || c.getString(c.getColumnIndexOrThrow("country_name"))
                        .contains(" இந்தியா") || c.getString(c.getColumnIndexOrThrow("country_name"))
                        .contains("இந்தியா") || c.getString(c.getColumnIndexOrThrow("country_name")).equals("") || c.getString(
                        c.getColumnIndexOrThrow("country_name")
                    ).equals("Any"))
                ) {
                    if (c.getString(c.getColumnIndexOrThrow("state_name")) != null && c.getString(c.getColumnIndexOrThrow("state_name"))
                            .contains("Any")
                    ) {
                        params.put(
                            "secondary[state]",
                            Mat_Utils.remove_array("[0]")
                        )
                    } else if (c.getString(c.getColumnIndexOrThrow("state_id")) != null && c.getString(
                            c.getColumnIndexOrThrow("state_id")
                        ).contains("[")
                    ) {
                        params.put(
                            "secondary[state]", Mat_Utils.remove_array(
                                c.getString(
                                    c.getColumnIndexOrThrow("state_id")
                                )
                            )
                        )
                    } else {
                        if (c.getString(c.getColumnIndexOrThrow("state_id")) != null) {
                            params.put(
                                "secondary[state]",
                                c.getString(c.getColumnIndexOrThrow("state_id"))
                            )
                        } else {
                            params.put("secondary[state]", "")
                        }

                    }
                    if (c.getString(c.getColumnIndexOrThrow("district_name")) != null && c.getString(c.getColumnIndexOrThrow("district_name"))
                            .contains("Any")
                    ) {
                        params.put(
                            "secondary[district]",
                            Mat_Utils.remove_array("[0]")
                        )
                    } else if (c.getString(c.getColumnIndexOrThrow("district_id")) != null && c.getString(
                            c.getColumnIndexOrThrow("district_id")
                        ).contains("[")
                    ) {
                        params.put(
                            "secondary[district]", Mat_Utils.remove_array(
                                c.getString(
                                    c.getColumnIndexOrThrow("district_id")
                                )
                            )
                        )
                    } else {
                        if (c.getString(c.getColumnIndexOrThrow("district_id")) != null) {
                            params.put(
                                "secondary[district]",
                                c.getString(c.getColumnIndexOrThrow("district_id"))
                            )
                        } else {
                            params.put("secondary[district]", "")
                        }

                    }

                }

            }
            // Closed after every filter has been read, whether or not the profile row existed.
            c.close()
        }

        return params
    }

    /**
     * The pager and its adapter are static, so code outside this activity can reach them through
     * the class. They hold whatever the most recent onCreate created.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var pager: ViewPager2
        @JvmField
        var pagerAdapter: Mat_ExtraAdapter_view? = null
    }
}

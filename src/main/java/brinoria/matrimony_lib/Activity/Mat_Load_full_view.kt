/*
 * Shows the shared profile list held in Mat_Load_profile.get_see_profiles as full-screen pages in
 * a ViewPager2, opening at the index passed in the "pos" extra. When the user reaches the
 * second-to-last page, it requests 16 more profiles from the same getFilter_Profile endpoint. The
 * first phase uses loadMore with Mat_Load_profile.list_params. When the server stops returning
 * "success", it switches to load_more_othercaste, whose parameters come from other_caste_params
 * and, for partner matches, from the local database. Both phases append to the same static list
 * and notify both the pager adapter and Mat_Load_profile.adapter. The two status strings decide
 * which phase runs next.
 */
package brinoria.matrimony_lib.Activity

import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import com.google.gson.Gson

import brinoria.matrimony_lib.Fragments.Mat_Load_profile
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.adapter.Mat_LoadAdapter_view

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity holds no list of its own: every page index maps into
 * Mat_Load_profile.get_see_profiles, so anything that edits that list must also notify
 * pagerAdapter.
 */
class Mat_Load_full_view : AppCompatActivity() {

    /**
     * Starts as "success" so the first trigger calls loadMore; it becomes "failed" once the main
     * list reports a non-success status.
     */
    var status_more: String = "success"
    /**
     * Stays empty while the main list is loading. "success" sends later triggers to
     * load_more_othercaste, and "failed" (with status_more also "failed") matches neither branch
     * in onPageSelected, so loading stops.
     */
    var status_more_other: String = ""
    /**
     * Remains 0 when the "pos" extra is missing, because Bundle.getInt returns 0 for an absent
     * key.
     */
    var pos: Int = 0
    var sp: Mat_SharedPreference? = null

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        // Clearing after the super call discards whatever the superclass wrote into outState for
        // this overload.
        super.onSaveInstanceState(outState, outPersistentState)
        outState.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE stops screenshots and screen recording of the profile pages.
        window.setFlags( WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE)
        // Runs before setContentView, so the layout is inflated after Mat_Utils.local_lang has
        // run.
        Mat_Utils.local_lang(this)
        setContentView(R.layout.mat_match_full_view)

        sp = Mat_SharedPreference()
        val extras = intent.extras
        if (extras != null) {
            pos = extras.getInt("pos")
        }


        // Stored in the companion object so the network callbacks below can notify it after
        // appending profiles.
        pagerAdapter = Mat_LoadAdapter_view(this)
        pager = findViewById(R.id.view_pager)
        pager.adapter = pagerAdapter
        // Must come after the adapter is attached, otherwise there are no items to move to; false
        // jumps to the page without a scroll animation.
        pager.setCurrentItem(pos, false)

        // Keeps one page on each side of the current one built in advance.
        pager.offscreenPageLimit = 1

        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {

                super.onPageSelected(position)

                // Load the next page when the second-to-last profile is shown
                if (position == Mat_Load_profile.get_see_profiles.size - 2) {

                    // Routing depends on both flags: main list first, then other-caste once
                    // loadMore has handed over.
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
     * Sends the main filtered-list request. The first element's status decides whether the whole
     * batch is used or whether loading switches to the other-caste phase.
     */
    fun loadMore() {
        val `object` = HashMap<String, String>()
        val retrofit = Mat_ServerInstance.serverInstance!!
        val getDetailsApi = retrofit.create(Get_Details_Api::class.java)
        // Page size is 16. The request body comes from Mat_Load_profile.list_params, while the
        // other-caste request uses other_caste_params.
        (getDetailsApi.getFilter_Profile(16, Mat_Utils.lang_code, sp!!.getString(this,"v_code"), Mat_Utils.getOtherAppContentFromMetaData(this), Mat_Load_profile.list_params(`object`, this)) as Call<Any?>)
            .enqueue(object : Callback<Any?> {
                override fun onResponse(call: Call<Any?>, response: Response<Any?>) {

                    // A null or empty body changes nothing, so the flags stay as they were and the
                    // next trigger sends the same kind of request again.
                    if (!(response.body() as List<*>?).isNullOrEmpty()) {


                        // Only element 0 is checked; its status stands for the whole response.
                        if ((response.body() as List<Mat_Get_Filter_Profiles>?)!![0].status == "success") {

                            status_more = "success"

                            // The pager adapter is notified after the append so that its item
                            // count includes the new profiles.
                            Mat_Load_profile.get_see_profiles.addAll(response.body() as List<Mat_Get_Filter_Profiles>)
                            Mat_Load_profile.adapter.setMoreDataLoading(false)

                            pagerAdapter!!.notifyDataSetChanged()

                            Mat_Load_profile.adapter.notifyDataSetChanged()
                        } else {


                            // Flipping both flags sends later triggers to load_more_othercaste,
                            // and the direct call below fetches the first other-caste batch right
                            // away instead of waiting for another swipe.
                            status_more = "failed"
                            status_more_other = "success"
                            Mat_Load_profile.adapter.setMoreDataLoading(true)
                            load_more_othercaste()


                        }


                    }

                }

                // Failures are ignored and the flags stay unchanged, so the request is retried the
                // next time the second-to-last page is selected.
                override fun onFailure(call: Call<Any?>, t: Throwable) {}
            })
    }


    /**
     * Fetches the next other-caste batch. The offset comes from
     * Mat_Load_profile.othercasteArrySizesee through other_caste_params, and results are appended
     * to the same list as the main phase.
     */
    fun load_more_othercaste() {

        val `object` = HashMap<String, String>()
        val retrofit = Mat_ServerInstance.serverInstance!!
        val tags = retrofit.create(Get_Details_Api::class.java)
        (tags.getFilter_Profile(16, Mat_Utils.lang_code, sp!!.getString(this,"v_code"), Mat_Utils.getOtherAppContentFromMetaData(this),other_caste_params(`object`)) as Call<Any?>)
            .enqueue(object : Callback<Any?> {
                override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                    // Logs the whole response body as JSON at error level.
                    Log.e("Response ---- others", Gson().toJson(response.body()))
                    if (!(response.body() as List<*>?).isNullOrEmpty()) {

                        // The acStatus of element 0 is checked before its status. An inactive
                        // account sets status_more_other to "failed", which stops loading. An
                        // active account with a non-success status changes nothing.
                        if ((response.body() as List<Mat_Get_Filter_Profiles>?)!![0].acStatus == "active") {

                            if ((response.body() as List<Mat_Get_Filter_Profiles>?)!![0].status == "success") {


                                status_more_other = "success"

                                // A count of 0 means this is the first other-caste batch, so only
                                // the first profile of that batch gets showTitle set to
                                // "otherCaste".
                                if (Mat_Load_profile.othercasteArrySizesee == 0) {
                                    (response.body() as List<Mat_Get_Filter_Profiles>?)!![0].showTitle = "otherCaste"
                                    (response.body() as List<Mat_Get_Filter_Profiles>?)!![0].status = "success"
                                }


                                // Appends before the count is raised, so the count always matches
                                // the other-caste profiles already added to the list.
                                Mat_Load_profile.get_see_profiles.addAll(response.body() as List<Mat_Get_Filter_Profiles>)

                                // The running count feeds IsLimit in other_caste_params, so each later
                                // other-caste request starts after the profiles already received.
                                // For example, batches of 10 and 8 give IsLimit 0, then 10, then
                                // 18.
                                Mat_Load_profile.othercasteArrySizesee += (response.body() as MutableList<Mat_Get_Filter_Profiles>?)!!.size


                                println("Response sizee " + Mat_Load_profile.get_see_profiles.size)

                                // Both the pager and the list adapter are notified because they
                                // show the same static list.
                                pagerAdapter!!.notifyDataSetChanged()
                                Mat_Load_profile.adapter.notifyDataChanged()
                                Mat_Load_profile.adapter.setMoreDataAvailable(true)


                            }
                        } else {

                            // With status_more already "failed", this leaves no branch in
                            // onPageSelected that can fire.
                            status_more_other = "failed"
                            Mat_Load_profile.adapter.setMoreDataLoading(true)
                        }

                    }

                }

                // Errors are dropped without changing the flags, so a later trigger repeats the
                // request with the same IsLimit.
                override fun onFailure(call: Call<Any?>, t: Throwable) {}
            })
    }

    // Builds the other-caste request; for partner matches it adds the saved partner preferences
    fun other_caste_params(`object`: HashMap<String, String>): HashMap<String, String> {
        // Mutates and returns the map passed in. fragment_position joins the strings, so a type_id
        // of "12" sends "121".
        `object`["action"] = "GetListView"
        // If sp or the stored value is null, string concatenation sends the text "null".
        `object`["user_id"] = "" + sp?.getString(this, "user_id")
        `object`["IsLimit"] = "" + Mat_Load_profile.othercasteArrySizesee
        `object`["fragment_position"] = Mat_Load_profile.type_id + "1"
        // Throws a NullPointerException when no "token" value is stored.
        `object`["fcm_id"]= sp?.getString(this, "token")!!
        `object`["sort_list"]= Mat_Load_profile.sort_id


        // Partner-preference keys are added only when the first fragment is flagged as a partner
        // list ("1") and type_id is "12". Otherwise just the six keys above are sent.
        if (Mat_Match_List_New.get_fragments.isNotEmpty() && Mat_Match_List_New.get_fragments[0].ispartner != null && Mat_Match_List_New.get_fragments[0].ispartner == "1" && Mat_Load_profile.type_id == "12") {


            // Reads saved partner preferences from the app-private SQLite database named
            // "matrimony".
            val db = openOrCreateDatabase("matrimony", MODE_PRIVATE, null)

            // Looks up the partnerTable row whose ID equals the stored user id.
            val suser = db.rawQuery("select * from partnerTable where ID=?", arrayOf("" + sp!!.getString(this, "user_id")))

            suser.moveToFirst()

            // With no partner row, every preference key is left out of the request.
            if (suser.count != 0) {

                // The user's own profile row decides whether the dosham keys are sent: only when
                // religion_id is "1".
                val scuser = db.rawQuery("select * from profile where userid=?", arrayOf("" + sp!!.getString(this, "user_id")))
                if (scuser.count != 0) {

                    scuser.moveToFirst()
                    if (scuser.getString(scuser.getColumnIndexOrThrow("religion_id")) == "1") {

                        // Each preference follows one ladder. If the name column contains the
                        // "any" wording ("Doesn`t Matter" with a backtick here, "Any" elsewhere),
                        // send remove_array("[0]"). Otherwise, if the id contains "[", send
                        // remove_array(id). Otherwise send the raw id, or "" when the id is null.
                        if (suser.getString(suser.getColumnIndexOrThrow("having_dosham_name")) != null && suser.getString(suser.getColumnIndexOrThrow("having_dosham_name")).contains("Doesn`t Matter")) {

                            `object`["secondary[having_dosham]"] = Mat_Utils.remove_array("[0]")


                        } else if (suser.getString(suser.getColumnIndexOrThrow("having_dosham_id")) != null && suser.getString(suser.getColumnIndexOrThrow("having_dosham_id")).contains("[")) {

                            `object`["secondary[having_dosham]"] = Mat_Utils.remove_array(suser.getString(suser.getColumnIndexOrThrow("having_dosham_id")))


                        } else if (suser.getString(suser.getColumnIndexOrThrow("having_dosham_id")) != null) {


                            `object`["secondary[having_dosham]"] = suser.getString(suser.getColumnIndexOrThrow("having_dosham_id"))


                        } else {
                            `object`["secondary[having_dosham]"] = ""
                        }


                        // The dosham list is sent only when having_dosham_id contains the
                        // character "2" anywhere, such as in "[1, 2]".
                        if (suser.getString(suser.getColumnIndexOrThrow("having_dosham_id")) != null && (suser.getString(suser.getColumnIndexOrThrow("having_dosham_id")).contains("2") || suser.getString(suser.getColumnIndexOrThrow("having_dosham_id")).contains(" 2"))) {

                            if (suser.getString(suser.getColumnIndexOrThrow("dosham_name")) != null && suser.getString(suser.getColumnIndexOrThrow("dosham_name")).contains("Any")) {
                                `object`["secondary[dosham]"] = Mat_Utils.remove_array("[0]")


                            } else if (suser.getString(suser.getColumnIndexOrThrow("dosham_id")) != null && suser.getString(suser.getColumnIndexOrThrow("dosham_id")).contains("[")) {

                                `object`["secondary[dosham]"] = Mat_Utils.remove_array(suser.getString(suser.getColumnIndexOrThrow("dosham_id")))


                            } else if (suser.getString(suser.getColumnIndexOrThrow("dosham_id")) != null) {


                                `object`["secondary[dosham]"] = suser.getString(suser.getColumnIndexOrThrow("dosham_id"))

                            } else {
                                `object`["secondary[dosham]"] = ""
                            }


                        }

                    }

                }
                // Closed here because the profile row is only needed for the religion check; the
                // partnerTable cursor stays open for the fields below.
                scuser.close()

                // Marital status uses "Doesn`t Matter" as its any-wording and, like the fields
                // after it, is sent whatever the religion.
                if (suser.getString(suser.getColumnIndexOrThrow("marital_status_name")) != null && suser.getString(suser.getColumnIndexOrThrow("marital_status_name")).contains("Doesn`t Matter")) {
                    `object`["primary[marital_status]"] = Mat_Utils.remove_array("[0]")


                } else if (suser.getString(suser.getColumnIndexOrThrow("marital_status_id")) != null && suser.getString(suser.getColumnIndexOrThrow("marital_status_id")).contains("[")) {

                    `object`["primary[marital_status]"] = Mat_Utils.remove_array(suser.getString(suser.getColumnIndexOrThrow("marital_status_id")))


                } else if (suser.getString(suser.getColumnIndexOrThrow("marital_status_id")) != null) {


                    `object`["primary[marital_status]"] = suser.getString(suser.getColumnIndexOrThrow("marital_status_id"))

                } else {
                    `object`["primary[marital_status]"] = ""
                }


                if (suser.getString(suser.getColumnIndexOrThrow("qualification_grouping_name")) != null && suser.getString(suser.getColumnIndexOrThrow("qualification_grouping_name")).contains("Any")) {
                    `object`["secondary[qualification_grouping]"] = Mat_Utils.remove_array("[0]")


                } else if (suser.getString(suser.getColumnIndexOrThrow("qualification_grouping_id")) != null && suser.getString(suser.getColumnIndexOrThrow("qualification_grouping_id")).contains("[")) {

                    `object`["secondary[qualification_grouping]"] = Mat_Utils.remove_array(suser.getString(suser.getColumnIndexOrThrow("qualification_grouping_id")))


                } else if (suser.getString(suser.getColumnIndexOrThrow("qualification_grouping_id")) != null) {


                    `object`["secondary[qualification_grouping]"] = suser.getString(suser.getColumnIndexOrThrow("qualification_grouping_id"))

                } else {
                    `object`["secondary[qualification_grouping]"] = ""
                }



                if (suser.getString(suser.getColumnIndexOrThrow("employed_in_name")) != null && suser.getString(suser.getColumnIndexOrThrow("employed_in_name")).contains("Any")) {
                    `object`["secondary[employed_in]"] = Mat_Utils.remove_array("[0]")


                } else if (suser.getString(suser.getColumnIndexOrThrow("employed_in_id")) != null && suser.getString(suser.getColumnIndexOrThrow("employed_in_id")).contains("[")) {

                    `object`["secondary[employed_in]"] = Mat_Utils.remove_array(suser.getString(suser.getColumnIndexOrThrow("employed_in_id")))


                } else if (suser.getString(suser.getColumnIndexOrThrow("employed_in_id")) != null) {


                    `object`["secondary[employed_in]"] = suser.getString(suser.getColumnIndexOrThrow("employed_in_id"))

                } else {
                    `object`["secondary[employed_in]"] = ""
                }


                if (suser.getString(suser.getColumnIndexOrThrow("country_name")) != null && suser.getString(suser.getColumnIndexOrThrow("country_name")).contains("Any")) {
                    `object`["secondary[country]"] = Mat_Utils.remove_array("[0]")


                } else if (suser.getString(suser.getColumnIndexOrThrow("country_id")) != null && suser.getString(suser.getColumnIndexOrThrow("country_id")).contains("[")) {

                    `object`["secondary[country]"] = Mat_Utils.remove_array(suser.getString(suser.getColumnIndexOrThrow("country_id")))


                } else if (suser.getString(suser.getColumnIndexOrThrow("country_id")) != null) {


                    `object`["secondary[country]"] = suser.getString(suser.getColumnIndexOrThrow("country_id"))

                } else {
                    `object`["secondary[country]"] = ""
                }





                // State and district are sent only when country_name contains "India" or one of
                // the other literals here, or is exactly "" or "Any". A null country_name skips
                // both keys.
                if (suser.getString(suser.getColumnIndexOrThrow("country_name")) != null && (suser.getString(suser.getColumnIndexOrThrow("country_name")).contains("India") || suser.getString(suser.getColumnIndexOrThrow("country_name")).contains(" India") || suser.getString(suser.getColumnIndexOrThrow("country_name")).contains(" \u0b87\u0ba8\u0bcd\u0ba4\u0bbf\u0baf\u0bbe") || suser.getString(suser.getColumnIndexOrThrow("country_name")).contains("\u0b87\u0ba8\u0bcd\u0ba4\u0bbf\u0baf\u0bbe") || suser.getString(suser.getColumnIndexOrThrow("country_name")) == "" || suser.getString(suser.getColumnIndexOrThrow("country_name")) == "Any")) {


                    if (suser.getString(suser.getColumnIndexOrThrow("state_name")) != null && suser.getString(suser.getColumnIndexOrThrow("state_name")).contains("Any")) {
                        `object`["secondary[state]"] = Mat_Utils.remove_array("[0]")


                    } else if (suser.getString(suser.getColumnIndexOrThrow("state_id")) != null && suser.getString(suser.getColumnIndexOrThrow("state_id")).contains("[")) {

                        `object`["secondary[state]"] = Mat_Utils.remove_array(suser.getString(suser.getColumnIndexOrThrow("state_id")))


                    } else if (suser.getString(suser.getColumnIndexOrThrow("state_id")) != null) {


                        `object`["secondary[state]"] = suser.getString(suser.getColumnIndexOrThrow("state_id"))

                    } else {
                        `object`["secondary[state]"] = ""
                    }



                    if (suser.getString(suser.getColumnIndexOrThrow("district_name")) != null && suser.getString(suser.getColumnIndexOrThrow("district_name")).contains("Any")) {
                        `object`["secondary[district]"] = Mat_Utils.remove_array("[0]")


                    } else if (suser.getString(suser.getColumnIndexOrThrow("district_id")) != null && suser.getString(suser.getColumnIndexOrThrow("district_id")).contains("[")) {

                        `object`["secondary[district]"] = Mat_Utils.remove_array(suser.getString(suser.getColumnIndexOrThrow("district_id")))


                    } else if (suser.getString(suser.getColumnIndexOrThrow("district_id")) != null) {


                        `object`["secondary[district]"] = suser.getString(suser.getColumnIndexOrThrow("district_id"))

                    } else {
                        `object`["secondary[district]"] = ""
                    }

                }

            }

            // Closes the partnerTable cursor on every path that opened it, whether or not a row
            // was found.
            suser.close();
        }
        // Returns the same map instance, now filled with the base keys and any partner-preference
        // keys.
        return `object`
    }

    companion object {

        /**
         * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
         */
        lateinit var pager: ViewPager2
        /**
         * Nullable, and the response callbacks access it with !!, so they assume onCreate has
         * already set it.
         */
        @JvmField
        var pagerAdapter: Mat_LoadAdapter_view? = null
    }


}

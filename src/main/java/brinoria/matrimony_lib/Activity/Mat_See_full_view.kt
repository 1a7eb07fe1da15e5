/*
 * Shows matched profiles one per page in a ViewPager2 and fetches more profiles from the server as
 * the user swipes near the end. The pager and the list screen share one backing list,
 * Mat_See_profile.get_see_profiles, so each batch appended here is announced to both adapters.
 * Paging runs in two phases: loadMore continues the main filter until the server stops answering
 * success, and then load_more_othercaste fetches other-caste profiles using parameters built by
 * other_caste_params. The current phase is held in status_more and status_more_other, and the
 * other-caste offset is held in Mat_See_profile.othercasteArrySizesee.
 */
package brinoria.matrimony_lib.Activity

import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import brinoria.matrimony_lib.Fragments.Mat_See_profile
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.adapter.Mat_SeeAdapter_view
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Mat_See_full_view : AppCompatActivity() {
    /**
     * Index of the first page to show. It comes from the "pos" extra and is 0 when there are no
     * extras or the key is missing.
     */
    var pos = 0
    /**
     * Set in onCreate. loadMore and load_more_othercaste dereference it with !!, so they must only
     * run after onCreate.
     */
    var sp: Mat_SharedPreference? = null

    companion object {
        /**
         * Static, so every instance shares it and the latest onCreate overwrites it. Reading it
         * before any onCreate has run throws UninitializedPropertyAccessException.
         */
        lateinit var pager: ViewPager2

        /**
         * Shared in the same way as pager. It is notified after each batch that loadMore or
         * load_more_othercaste appends.
         */
        @JvmField
        var pagerAdapter: Mat_SeeAdapter_view? = null
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // Empties outState after the superclass has written to it, so this overload hands back an
        // empty bundle.
        outState.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps this window's content out of screenshots and non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        Mat_Utils.local_lang(this)
        setContentView(R.layout.mat_match_full_view)
        sp = Mat_SharedPreference()
        val extras = intent.extras
        if (extras != null) {
            pos = extras.getInt("pos")
        }
        pagerAdapter = Mat_SeeAdapter_view(this)
        pager = findViewById(R.id.view_pager)
        pager.adapter = pagerAdapter
        // The jump to pos happens without animation and before the page callback is registered.
        pager.setCurrentItem(pos, false)
        pager.offscreenPageLimit = 1
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Only the page at exactly size - 2 triggers a load. For example, with 20
                // profiles, selecting index 18 fires a request, while selecting index 19 does not.
                if (position == Mat_See_profile.get_see_profiles.size - 2) {
                    // The main filter is used only while status_more_other is still empty. Once
                    // loadMore switches phases, only the second branch can run, and it also needs
                    // Mat_See_all_List.load_other to be "1". When status_more_other is "failed",
                    // neither branch loads anything.
                    if (status_more.equals("success") && status_more_other.equals("")) {
                        loadMore()
                    } else if (status_more_other.equals("success") && Mat_See_all_List.load_other.equals("1")) {
                        load_more_othercaste()
                    }
                }
            }
        })
    }

    /**
     * Phase flag: "success" means the main filter may keep paging. loadMore sets it to "failed"
     * when the server stops returning success.
     */
    var status_more = "success"
    /**
     * Empty while the main filter pages. It becomes "success" once other-caste loading starts and
     * "failed" once the account is reported as not active.
     */
    var status_more_other = ""

    fun loadMore() {
        val params: HashMap<String, String> = HashMap()
        val endPoints2 = Mat_ServerInstance.serverInstance!!.create(Get_Details_Api::class.java)
        // The query comes from Mat_See_profile.list_params, so this continues the same filter the list
        // screen was using.
        val call2 = endPoints2.getFilter_Profile(16, Mat_Utils.lang_code, sp!!.getString(this, "v_code"), Mat_Utils.getOtherAppContentFromMetaData(this), Mat_See_profile.list_params(params, this))
        (call2 as Call<Any>).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // A null or empty body changes no state, so the next selection of the trigger page
                // requests the same data again.
                if (!(response.body() as List<*>?).isNullOrEmpty()) {
                    // Only the first element's status decides whether the whole batch is accepted.
                    if ((response.body() as List<Mat_Get_Filter_Profiles>)[0].status == "success") {
                        status_more = "success"
                        Mat_See_profile.get_see_profiles.addAll(response.body() as List<Mat_Get_Filter_Profiles>)
                        Mat_See_profile.adapter.setMoreDataLoading(false)
                        pagerAdapter!!.notifyDataSetChanged()
                        Mat_See_profile.adapter.notifyDataSetChanged()
                    } else {
                        // Both flags are switched before the call, so that later page selections
                        // go through the other-caste branch instead of loadMore.
                        status_more = "failed"
                        status_more_other = "success"
                        Mat_See_profile.adapter.setMoreDataLoading(true)
                        load_more_othercaste()
                    }
                }
            }

            // A network failure also leaves the flags unchanged, so the request is repeated the
            // next time the trigger page is selected.
            override fun onFailure(call: Call<Any>, t: Throwable) {}
        })
    }

    fun load_more_othercaste() {
        val params: HashMap<String, String> = HashMap()
        val endPoints2 = Mat_ServerInstance.serverInstance!!.create(Get_Details_Api::class.java)
        // Unlike loadMore, the query is built by other_caste_params, which pages using the
        // other-caste count.
        val call2 = endPoints2.getFilter_Profile(16, Mat_Utils.lang_code, sp!!.getString(this, "v_code"), Mat_Utils.getOtherAppContentFromMetaData(this), other_caste_params(params))
        (call2 as Call<Any>).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                Log.e("Response ---- others", Gson().toJson(response.body()))
                if (!(response.body() as List<*>?).isNullOrEmpty()) {
                    // acStatus and status are read from the first element only. If the account is
                    // not active, loading stops for good because of status_more_other being
                    // "failed". If it is active but status is not "success", nothing changes.
                    if ((response.body() as List<Mat_Get_Filter_Profiles>)[0].acStatus == "active") {
                        if ((response.body() as List<Mat_Get_Filter_Profiles>)[0].status == "success") {
                            status_more_other = "success"
                            // The counter is 0 only before any other-caste items have been
                            // appended. Therefore only the first item of the first batch gets
                            // showTitle "otherCaste".
                            if (Mat_See_profile.othercasteArrySizesee == 0) {
                                (response.body() as List<Mat_Get_Filter_Profiles>)[0].showTitle = "otherCaste"
                                (response.body() as List<Mat_Get_Filter_Profiles>)[0].status = "success"
                            }
                            Mat_See_profile.get_see_profiles.addAll(response.body() as List<Mat_Get_Filter_Profiles>)
                            // The running count of other-caste items loaded is sent as IsLimit by
                            // other_caste_params. For example, after batches of 10 and 6 items, the next
                            // request sends 16.
                            Mat_See_profile.othercasteArrySizesee = Mat_See_profile.othercasteArrySizesee + (response.body() as List<Mat_Get_Filter_Profiles>).size
                            println("Response sizee " + Mat_See_profile.get_see_profiles.size)
                            Mat_See_profile.adapter.notifyDataChanged()
                            pagerAdapter!!.notifyDataSetChanged()
                            // This is the reverse of loadMore's switch, which calls
                            // setMoreDataLoading(true) when the main filter runs out.
                            Mat_See_profile.adapter.setMoreDataAvailable(true)
                        }
                    } else {
                        // "failed" matches neither branch in onPageSelected, so no further batches
                        // are requested from this screen.
                        status_more_other = "failed"
                        Mat_See_profile.adapter.setMoreDataLoading(true)
                    }
                }
            }

            // On failure the counter and flags are unchanged, so a retry sends the same IsLimit
            // value.
            override fun onFailure(call: Call<Any>, t: Throwable) {}
        })
    }

    /**
     * Fills the caller's map and returns the same map. The base keys are always set. The partner
     * filter keys are added only for a partner search, and only when the local partner row exists.
     */
    fun other_caste_params(params: HashMap<String, String>): HashMap<String, String> {
        params["action"] = "GetListView"
        params["user_id"] = "" + sp?.getString(this, "user_id")
        params["IsLimit"] = "" + Mat_See_profile.othercasteArrySizesee
        // This is string concatenation, not addition. For example, type_id "12" gives "121".
        params["fragment_position"] = Mat_See_profile.sp.getString(this, "type_id") + "1"
        // The !! requires a stored "token" value. If none is stored, building the parameters
        // throws before any request is sent.
        params["fcm_id"] = sp?.getString(this, "token")!!
        params["sort_list"] = Mat_See_profile.sort_id

        //partner checking start
        if (Mat_Match_List_New.get_fragments.size > 0 && Mat_Match_List_New.get_fragments[0].ispartner != null && Mat_Match_List_New.get_fragments[0].ispartner == "1" && Mat_See_profile.sp.getString(this, "type_id") == "12") {
            val db3 = openOrCreateDatabase("matrimony", MODE_PRIVATE, null)
            // The partner row is looked up by ID, and the profile row in the next query by userid.
            // Both use the stored user_id.
            val rs3b = db3.rawQuery("select * from partnerTable where ID=?", arrayOf(sp!!.getString(this, "user_id").toString()))
            rs3b.moveToFirst()
            // moveToFirst has already been called above, so every later read of rs3b comes from
            // the first partner row.
            if (rs3b.count != 0) {
                val rs3bb = db3.rawQuery("select * from profile where userid=?", arrayOf(sp!!.getString(this, "user_id").toString()))
                // Without a profile row, the dosham keys are left out entirely, but the remaining
                // partner keys are still added.
                if (rs3bb.count != 0) {
                    rs3bb.moveToFirst()
                    //Religion
                    if (rs3bb.getString(rs3bb.getColumnIndexOrThrow("religion_id")) == "1") {
                        // Every field below follows the same four-step order. A name containing
                        // the catch-all text sends remove_array("[0]"). An id containing "[" goes
                        // through remove_array. Any other non-null id is sent as is. A null id
                        // sends an empty string.
                        if (rs3b.getString(rs3b.getColumnIndexOrThrow("having_dosham_name")) != null && rs3b.getString(rs3b.getColumnIndexOrThrow("having_dosham_name")).contains("Doesn`t Matter")) {
                            params["secondary[having_dosham]"] = Mat_Utils.remove_array("[0]")
                        } else if (rs3b.getString(rs3b.getColumnIndexOrThrow("having_dosham_id")) != null && rs3b.getString(rs3b.getColumnIndexOrThrow("having_dosham_id")).contains("[")) {
                            params["secondary[having_dosham]"] = Mat_Utils.remove_array(rs3b.getString(rs3b.getColumnIndexOrThrow("having_dosham_id")))
                        } else if (rs3b.getString(rs3b.getColumnIndexOrThrow("having_dosham_id")) != null) {
                            params["secondary[having_dosham]"] = rs3b.getString(rs3b.getColumnIndexOrThrow("having_dosham_id"))
                        } else {
                            params["secondary[having_dosham]"] = ""
                        }

                        //Dosham
                        if (rs3b.getString(rs3b.getColumnIndexOrThrow("having_dosham_id")) != null && (rs3b.getString(rs3b.getColumnIndexOrThrow("having_dosham_id")).contains("2") || rs3b.getString(rs3b.getColumnIndexOrThrow("having_dosham_id")).contains(" 2"))) {
                            if (rs3b.getString(rs3b.getColumnIndexOrThrow("dosham_name")) != null && rs3b.getString(rs3b.getColumnIndexOrThrow("dosham_name")).contains("Any")) {
                                params["secondary[dosham]"] = Mat_Utils.remove_array("[0]")
                            } else if (rs3b.getString(rs3b.getColumnIndexOrThrow("dosham_id")) != null && rs3b.getString(rs3b.getColumnIndexOrThrow("dosham_id")).contains("[")) {
                                params["secondary[dosham]"] = Mat_Utils.remove_array(rs3b.getString(rs3b.getColumnIndexOrThrow("dosham_id")))
                            } else if (rs3b.getString(rs3b.getColumnIndexOrThrow("dosham_id")) != null) {
                                params["secondary[dosham]"] = rs3b.getString(rs3b.getColumnIndexOrThrow("dosham_id"))
                            } else {
                                params["secondary[dosham]"] = ""
                            }
                        }
                    }
                }
                // The profile cursor is closed here whether or not it had a row. The partner
                // cursor stays open until all fields below have been read.
                rs3bb.close()

                if (rs3b.getString(rs3b.getColumnIndexOrThrow("marital_status_name")) != null && rs3b.getString(rs3b.getColumnIndexOrThrow("marital_status_name")).contains("Doesn`t Matter")) {
                    params["primary[marital_status]"] = Mat_Utils.remove_array("[0]")
                } else if (rs3b.getString(rs3b.getColumnIndexOrThrow("marital_status_id")) != null && rs3b.getString(rs3b.getColumnIndexOrThrow("marital_status_id")).contains("[")) {
                    params["primary[marital_status]"] = Mat_Utils.remove_array(rs3b.getString(rs3b.getColumnIndexOrThrow("marital_status_id")))
                } else if (rs3b.getString(rs3b.getColumnIndexOrThrow("marital_status_id")) != null) {
                    params["primary[marital_status]"] = rs3b.getString(rs3b.getColumnIndexOrThrow("marital_status_id"))
                } else {
                    params["primary[marital_status]"] = ""
                }
                if (rs3b.getString(rs3b.getColumnIndexOrThrow("qualification_grouping_name")) != null && rs3b.getString(rs3b.getColumnIndexOrThrow("qualification_grouping_name")).contains("Any")) {
                    params["secondary[qualification_grouping]"] = Mat_Utils.remove_array("[0]")
                } else if (rs3b.getString(rs3b.getColumnIndexOrThrow("qualification_grouping_id")) != null && rs3b.getString(rs3b.getColumnIndexOrThrow("qualification_grouping_id")).contains("[")) {
                    params["secondary[qualification_grouping]"] = Mat_Utils.remove_array(rs3b.getString(rs3b.getColumnIndexOrThrow("qualification_grouping_id")))
                } else if (rs3b.getString(rs3b.getColumnIndexOrThrow("qualification_grouping_id")) != null) {
                    params["secondary[qualification_grouping]"] = rs3b.getString(rs3b.getColumnIndexOrThrow("qualification_grouping_id"))
                } else {
                    params["secondary[qualification_grouping]"] = ""
                }
                if (rs3b.getString(rs3b.getColumnIndexOrThrow("employed_in_name")) != null && rs3b.getString(rs3b.getColumnIndexOrThrow("employed_in_name")).contains("Any")) {
                    params["secondary[employed_in]"] = Mat_Utils.remove_array("[0]")
                } else if (rs3b.getString(rs3b.getColumnIndexOrThrow("employed_in_id")) != null && rs3b.getString(rs3b.getColumnIndexOrThrow("employed_in_id")).contains("[")) {
                    params["secondary[employed_in]"] = Mat_Utils.remove_array(rs3b.getString(rs3b.getColumnIndexOrThrow("employed_in_id")))
                } else if (rs3b.getString(rs3b.getColumnIndexOrThrow("employed_in_id")) != null) {
                    params["secondary[employed_in]"] = rs3b.getString(rs3b.getColumnIndexOrThrow("employed_in_id"))
                } else {
                    params["secondary[employed_in]"] = ""
                }
                if (rs3b.getString(rs3b.getColumnIndexOrThrow("country_name")) != null && rs3b.getString(rs3b.getColumnIndexOrThrow("country_name")).contains("Any")) {
                    params["secondary[country]"] = Mat_Utils.remove_array("[0]")
                } else if (rs3b.getString(rs3b.getColumnIndexOrThrow("country_id")) != null && rs3b.getString(rs3b.getColumnIndexOrThrow("country_id")).contains("[")) {
                    params["secondary[country]"] = Mat_Utils.remove_array(rs3b.getString(rs3b.getColumnIndexOrThrow("country_id")))
                } else if (rs3b.getString(rs3b.getColumnIndexOrThrow("country_id")) != null) {
                    params["secondary[country]"] = rs3b.getString(rs3b.getColumnIndexOrThrow("country_id"))
                } else {
                    params["secondary[country]"] = ""
                }
                // The state and district keys are added only when country_name matches one of the
                // listed country names, is empty, or is exactly "Any". A null country_name leaves
                // both keys out.
                if (rs3b.getString(rs3b.getColumnIndexOrThrow("country_name")) != null && ((rs3b.getString(rs3b.getColumnIndexOrThrow("country_name")).contains("India")) || rs3b.getString(rs3b.getColumnIndexOrThrow("country_name")).contains(" India") || rs3b.getString(rs3b.getColumnIndexOrThrow("country_name")).contains(" \u0b87\u0ba8\u0bcd\u0ba4\u0bbf\u0baf\u0bbe") || rs3b.getString(rs3b.getColumnIndexOrThrow("country_name")).contains("\u0b87\u0ba8\u0bcd\u0ba4\u0bbf\u0baf\u0bbe") || rs3b.getString(rs3b.getColumnIndexOrThrow("country_name")) == "" || rs3b.getString(rs3b.getColumnIndexOrThrow("country_name")) == "Any")) {
                    if (rs3b.getString(rs3b.getColumnIndexOrThrow("state_name")) != null && rs3b.getString(rs3b.getColumnIndexOrThrow("state_name")).contains("Any")) {
                        params["secondary[state]"] = Mat_Utils.remove_array("[0]")
                    } else if (rs3b.getString(rs3b.getColumnIndexOrThrow("state_id")) != null && rs3b.getString(rs3b.getColumnIndexOrThrow("state_id")).contains("[")) {
                        params["secondary[state]"] = Mat_Utils.remove_array(rs3b.getString(rs3b.getColumnIndexOrThrow("state_id")))
                    } else if (rs3b.getString(rs3b.getColumnIndexOrThrow("state_id")) != null) {
                        params["secondary[state]"] = rs3b.getString(rs3b.getColumnIndexOrThrow("state_id"))
                    } else {
                        params["secondary[state]"] = ""
                    }
                    if (rs3b.getString(rs3b.getColumnIndexOrThrow("district_name")) != null && rs3b.getString(rs3b.getColumnIndexOrThrow("district_name")).contains("Any")) {
                        params["secondary[district]"] = Mat_Utils.remove_array("[0]")
                    } else if (rs3b.getString(rs3b.getColumnIndexOrThrow("district_id")) != null && rs3b.getString(rs3b.getColumnIndexOrThrow("district_id")).contains("[")) {
                        params["secondary[district]"] = Mat_Utils.remove_array(rs3b.getString(rs3b.getColumnIndexOrThrow("district_id")))
                    } else if (rs3b.getString(rs3b.getColumnIndexOrThrow("district_id")) != null) {
                        params["secondary[district]"] = rs3b.getString(rs3b.getColumnIndexOrThrow("district_id"))
                    } else {
                        params["secondary[district]"] = ""
                    }
                }
            }
            // This is reached only inside the partner branch. When the partner row is missing, the
            // cursor is closed with no keys added.
            rs3b.close()
        }
        return params
    }
}

/*
 * Drives the step-four picker screen. onClick matches the tapped view, checks connectivity and
 * sets the drawer title, then hands off to a loader. The three loaders send an action name and the
 * user id through Get_Details_Api.getFiled and rebuild their display and id lists from the reply.
 * They then bind a list adapter, reset the search row and toggle the end-side drawer; time_choose
 * does the same from local time lists without a request. Companion fields are shared by every
 * instance, so district selections loaded here are also cleared by show_hide_district and
 * district_remove.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.view.Gravity
import android.view.View
import android.widget.AbsListView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils.createSpinAdapter
import brinoria.matrimony_lib.Mat_Utils.hideKeyboardFrom
import brinoria.matrimony_lib.Mat_Utils.isNetworkAvailable
import brinoria.matrimony_lib.Mat_Utils.lang_code
import brinoria.matrimony_lib.Mat_Utils.progressDismiss
import brinoria.matrimony_lib.Mat_Utils.showProgressDialog
import brinoria.matrimony_lib.Model.Mat_Get_Filed_Values
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import retrofit2.Call
import retrofit2.Response
import toasty.Toasty

// Handles the click routing for the step-four pickers and loads their option lists from the server.
class Mat_Step_four_fragment : Fragment(), View.OnClickListener {

    override fun onClick(view: View) {

        // Stored so assign_data_array_one can disable this view during its request and re-enable
        // it when the reply or failure arrives.
        view_view = view

        hideKeyboardFrom(requireContext(), view_view!!)
        // Each branch looks its target up in Step_view again and compares by identity, so only the
        // branch for the tapped view's id does anything.
        if (view == Step_view.findViewById<View>(R.id.other_caste)) {
            if (isNetworkAvailable(requireContext())) {
                // "open" makes the loader show the progress dialog and toggle the drawer once the
                // list is bound.
                nav_title.setText(R.string.caste_preference)
                assign_data_array("caste_preference", "open")
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()

            }
        }
        if (view == Step_view.findViewById<View>(R.id.distict_prefrence)) {
            if (isNetworkAvailable(requireContext())) {
                nav_title.setText(R.string.district_preference)
                // The district loader takes its context as a parameter rather than calling
                // requireContext itself.
                assign_data_array_dis("district_preference", "open", requireContext())
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        if (view == Step_view.findViewById<View>(R.id.marraige_urgency)) {
            if (isNetworkAvailable(requireContext())) {
                nav_title.setText(R.string.marriage_argency)

                // The same single-choice loader serves the assets picker below; only the action
                // name differs.
                assign_data_array_one("marraige_urgency")
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        if (view == Step_view.findViewById<View>(R.id.assets_net_worth)) {
            if (isNetworkAvailable(requireContext())) {
                nav_title.setText(R.string.assets)
                assign_data_array_one("assets_details")
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()

            }
        }
        // The start-time picker needs no network because its options come from the local time_one
        // list.
        if (view == Step_view.findViewById<View>(R.id.edttimeFrom)) {
            time()
            nav_title.setText(R.string.from_time)
            time_choose("from")
        }
        if (view == Step_view.findViewById<View>(R.id.edttimeTo)) {

            // An end time needs a start time first, because time_choose("to") cuts the end list at
            // the start's position; with no start, a prompt is shown instead.
            if (edttimeFrom.text.toString() != "") {
                time()

                nav_title.setText(R.string.to_time)
                time_choose("to")
            } else {
                Toasty.normal(
                    requireContext(), R.string.time_choose, Toast.LENGTH_SHORT
                ).show()

            }
        }
    }

    companion object Companion {
        /**
         * Held in the companion, so both time lists are shared by every instance of this fragment.
         */
        private var time_one: ArrayList<String> = ArrayList()
        private var time_two: ArrayList<String> = ArrayList()
        /**
         * The caste loader fills both id lists with the same ids, in reply order, so index i in
         * either list matches entry i of data_list.
         */
        private var temp_id: ArrayList<Int> = ArrayList()
        private var crt_id: ArrayList<Int> = ArrayList()

        lateinit var edttimeFrom: TextView
        lateinit var edttimeTo: TextView
        @JvmField
        var dispre_inter: ArrayList<Int> = ArrayList()
        lateinit var marraige_urgency: TextView
        lateinit var distict_prefrence: TextView

        lateinit var assets_net_worth: TextView

        private var data_list_dis: ArrayList<String> = ArrayList()
        @JvmField
        var temp_id_dis: ArrayList<Int> = ArrayList()
        private var crt_id_dis: ArrayList<Int> = ArrayList()
        lateinit var sp: Mat_SharedPreference
        /**
         * Both list loaders read this with !!, so it must be opened before either runs or they
         * throw NullPointerException.
         */
        private var mydatabase: SQLiteDatabase? = null
    }


    /**
     * Must be assigned before assign_data_array_one runs, since clearing it first would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var data_list_one: ArrayList<String>
    var view_view: View? = null
    var temp_id_one: ArrayList<Int> = ArrayList()
    var crt_id_one: ArrayList<Int> = ArrayList()

    /**
     * Loads the caste options. With draw "open" it shows the progress dialog and toggles the
     * drawer; any other value reloads the list quietly and leaves the drawer alone.
     */
    fun assign_data_array(name: String, draw: String) {
        if (isNetworkAvailable(requireContext())) {
            if (draw == "open") {
                showProgressDialog(
                    (requireContext() as Activity),
                    resources.getString(R.string.loading), false
                )
            }
            // The lists are cleared before the request, so they stay empty until a successful
            // reply fills them, and remain empty after a failure.
            data_list.clear()
            temp_id.clear()
            crt_id.clear()
            val api_interface = Mat_ServerInstance.retrofit_master!!.create(Get_Details_Api::class.java)
            val jsonParams: MutableMap<String?, String?> = HashMap()
            jsonParams["action"] = name
            // The empty-string prefix turns whatever getString returns into a String for the map.
            jsonParams["user_id"] = "" + sp.getString(requireContext(), "user_id")

            jsonParams["show_any"] = "1"
            // The user id is bound through the ? placeholder, not pasted into the SQL text.
            val cursor: Cursor = mydatabase!!.rawQuery(
                "select * from profile where userid=?", arrayOf(
                    "" + sp.getString(requireContext(), "user_id")
                )
            )
            // Only the first matching row is read; with no row, religionid is left out of the
            // request.
            if (cursor.count != 0) {
                cursor.moveToFirst()
                jsonParams["religionid"] =
                    if (cursor.getString(cursor.getColumnIndexOrThrow("religion_id")) == "") "" else "" + cursor.getString(
                        cursor.getColumnIndexOrThrow("religion_id")
                    )
            }
            cursor.close()
            // The reply arrives later on Retrofit's callback; the body is typed Any and is cast
            // below.
            api_interface.getFiled(16, lang_code, jsonParams)
                .enqueue(object : retrofit2.Callback<Any?> {
                    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                        if (response.body() != null) {
                            // Because of erasure, the cast checks only that the body is an
                            // ArrayList; the element type is checked only when an element is read.
                            val responseObjects =
                                response.body() as ArrayList<Mat_Get_Filed_Values>?
                            if (!responseObjects.isNullOrEmpty()) {
                                // Only the first element's status is tested; on "success", every
                                // element is added, whatever its own status.
                                if (responseObjects[0].status == "success") {
                                    for (i in responseObjects.indices) {
                                        // display is dereferenced with !!, so any element without
                                        // one throws here and stops the loop.
                                        data_list.add(responseObjects[i].display!!)
                                        // Overwritten on each pass, so status ends as the last
                                        // element's status.
                                        status = responseObjects[i].status
                                        crt_id.add(responseObjects[i].id)
                                        temp_id.add(responseObjects[i].id)
                                    }
                                }
                            }
                        }

                        // Dismissed before the isAdded check, so the dialog closes even when the
                        // fragment has been detached.
                        progressDismiss()
                        if (!isAdded) return
                        listView.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE
                        // The adapter is built even when data_list is empty, so an empty or
                        // rejected reply opens an empty list.
                        data_adapter = createSpinAdapter(requireContext(), data_list)
                        first.visibility = View.VISIBLE

                        listView.adapter = data_adapter
                        listView.visibility = View.VISIBLE
                        no_match!!.visibility = View.GONE
                        line_extra!!.visibility = View.GONE
                        search_bar!!.setText("")
                        search_bar!!.visibility = View.GONE
                        // A toggle: if the drawer is already open this call closes it; otherwise
                        // it opens it.
                        if (draw == "open") {
                            if (drawer!!.isDrawerOpen(Gravity.END)) {
                                drawer!!.closeDrawer(Gravity.END)
                            } else {
                                drawer!!.openDrawer(Gravity.END)
                            }
                        }
                    }

                    override fun onFailure(call: Call<Any?>, t: Throwable) {
                        progressDismiss()
                        // Fragment.resources requires an attached fragment, so the early return
                        // comes before the toast reads a string.
                        if (!isAdded) return
                        Toast.makeText(
                            context, resources.getString(R.string.some_think), Toast.LENGTH_SHORT
                        ).show()
                    }
                })
        } else {
            Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()

        }
    }

    /**
     * Loads district options into the companion lists, filtered by the state id stored in
     * profile_two. It uses the context passed in for connectivity, the dialog, preferences and the
     * adapter.
     */
    fun assign_data_array_dis(name: String, draw: String, context: Context) {
        if (isNetworkAvailable(context)) {
            if (draw == "open") {
                showProgressDialog(
                    (context as Activity), resources.getString(R.string.loading), false
                )
            }

            data_list_dis.clear()
            temp_id_dis.clear()
            crt_id_dis.clear()

            val api_interface = Mat_ServerInstance.retrofit_master!!.create(Get_Details_Api::class.java)
            val jsonParams: MutableMap<String?, String?> = HashMap()
            jsonParams["action"] = name
            jsonParams["user_id"] = "" + sp.getString(context, "user_id")
            jsonParams["show_any"] = "1"
            val cursor: Cursor = mydatabase!!.rawQuery(
                "select * from profile_two where userid=?", arrayOf(
                    "" + sp.getString(context, "user_id")
                )
            )
            if (cursor.count != 0) {
                cursor.moveToFirst()
                // Unlike religionid, the state id is sent as read, with no check for an empty
                // value.
                jsonParams["stateid"] = "" + cursor.getString(cursor.getColumnIndexOrThrow("state_id"))
            }
            cursor.close()

            api_interface.getFiled(16, lang_code, jsonParams)
                .enqueue(object : retrofit2.Callback<Any?> {
                    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                        if (response.body() != null) {
                            val responseObjects =
                                response.body() as ArrayList<Mat_Get_Filed_Values>?
                            if (!responseObjects.isNullOrEmpty()) {
                                if (responseObjects[0].status == "success") {
                                    for (i in responseObjects.indices) {
                                        data_list_dis.add(responseObjects[i].display!!)

                                        // Both district id lists receive the same ids in reply
                                        // order; status is not updated in this loop.
                                        crt_id_dis.add(responseObjects[i].id)
                                        temp_id_dis.add(responseObjects[i].id)
                                    }
                                }
                            }
                        }
                        progressDismiss()
                        listView.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE

                        data_adapter = createSpinAdapter(context, data_list_dis)
                        first.visibility = View.VISIBLE
                        listView.adapter = data_adapter
                        listView.visibility = View.VISIBLE
                        no_match!!.visibility = View.GONE
                        line_extra!!.visibility = View.GONE
                        search_bar!!.setText("")
                        search_bar!!.visibility = View.GONE
                        if (draw == "open") {
                            if (drawer!!.isDrawerOpen(Gravity.END)) {
                                drawer!!.closeDrawer(Gravity.END)
                            } else {
                                drawer!!.openDrawer(Gravity.END)
                            }
                        }
                    }

                    // A failed district request only closes the dialog: no message is shown, and
                    // the lists stay cleared.
                    override fun onFailure(call: Call<Any?>, t: Throwable) {
                        progressDismiss()
                    }
                })
        } else {
            Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * When the country text matches neither of the two accepted spellings, hides the district row
     * and clears the district ids and text, so no hidden selection is kept; otherwise it only
     * shows the row.
     */
    fun show_hide_district() {
        if (Mat_Step_two_fragment.country.text.toString() != "India" && Mat_Step_two_fragment.country.text.toString() != "இந்தியா") {
            line_district_pre!!.visibility = View.GONE
            dispre_inter.clear()
            temp_id_dis.clear()
            distict_prefrence.text = ""
        } else {
            line_district_pre!!.visibility = View.VISIBLE
        }
    }

    /**
     * Clears the same district state as show_hide_district but leaves the row's visibility
     * unchanged.
     */
    fun district_remove() {
        dispre_inter.clear()
        temp_id_dis.clear()
        distict_prefrence.text = ""
    }

    /**
     * Single-choice loader for one field. It sends only the action name and user id, with no
     * stored-profile filter or show_any flag, and it always shows the dialog and toggles the
     * drawer.
     */
    fun assign_data_array_one(name: String) {
        if (isNetworkAvailable(requireContext())) {
            showProgressDialog(
                (requireContext() as Activity), resources.getString(R.string.loading), false
            )
            // Blocks repeat taps on the same picker while this request is pending. It is made
            // clickable again in onResponse or onFailure.
            view_view!!.isClickable = false
            data_list_one.clear()
            temp_id_one.clear()
            crt_id_one.clear()

            val api_interface = Mat_ServerInstance.retrofit_master!!.create(Get_Details_Api::class.java)
            val jsonParams: MutableMap<String?, String?> = HashMap()
            jsonParams["action"] = name
            jsonParams["user_id"] = "" + sp.getString(requireContext(), "user_id")
            api_interface.getFiled(16, lang_code, jsonParams)
                .enqueue(object : retrofit2.Callback<Any?> {
                    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                        if (response.body() != null) {
                            val responseObjects =
                                response.body() as List<Mat_Get_Filed_Values>?
                            if (!responseObjects.isNullOrEmpty()) {
                                // As in the other loaders, the first element's status decides
                                // whether the whole reply is used.
                                if (responseObjects[0].status == "success") {
                                    for (i in responseObjects.indices) {
                                        data_list_one.add(responseObjects[i].display!!)
                                        crt_id_one.add(responseObjects[i].id)
                                        temp_id_one.add(responseObjects[i].id)
                                    }
                                }
                            }
                        }

                        progressDismiss()
                        if (!isAdded) return
                        // Single choice, because these fields take one value, unlike the
                        // multi-select caste and district lists.
                        listView.choiceMode = AbsListView.CHOICE_MODE_SINGLE
                        data_adapter = createSpinAdapter(requireContext(), data_list_one)
                        first!!.visibility = View.VISIBLE
                        listView.adapter = data_adapter
                        listView.visibility = View.VISIBLE
                        no_match!!.visibility = View.GONE
                        line_extra!!.visibility = View.GONE
                        search_bar!!.setText("")
                        search_bar!!.visibility = View.GONE
                        if (drawer!!.isDrawerOpen(Gravity.END)) {
                            drawer!!.closeDrawer(Gravity.END)
                        } else {
                            drawer!!.openDrawer(Gravity.END)
                        }
                        // Runs only when the fragment is still attached, since the isAdded return
                        // above exits first.
                        view_view!!.isClickable = true
                    }

                    override fun onFailure(call: Call<Any?>, t: Throwable) {
                        // Re-enabled before the isAdded check, so a failed request always restores
                        // the tap.
                        view_view!!.isClickable = true
                        progressDismiss()
                        if (!isAdded) return
                        Toast.makeText(
                            requireContext(), R.string.some_think,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
        } else {
            Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Binds a time list to the drawer without a request: "from" shows time_one, and any other
     * value shows time_two trimmed to start at the chosen start time's position.
     */
    private fun time_choose(via: String) {
        listView.choiceMode = AbsListView.CHOICE_MODE_SINGLE
        if (via == "from") {

            data_adapter = createSpinAdapter(requireContext(), time_one)
        } else {
            // Keep only the end times from the chosen start time onwards
            val temp: MutableList<String> = ArrayList()
            // Example: if getTimepos returns 3 and time_two holds 10 entries, indices 3 to 9 are
            // kept, seven entries; an index at or past the size gives an empty range and an empty
            // list.
            for (y in getTimepos(edttimeFrom.text.toString())..<time_two.size) {
                temp.add(time_two[y])
            }

            // time_two itself is replaced by the trimmed entries, so it holds only those
            // afterwards.
            time_two.clear()
            time_two.addAll(temp)
            data_adapter = createSpinAdapter(requireContext(), time_two)
        }

        // These are the same view resets and drawer toggle that the loaders perform after a reply.
        first!!.visibility = View.VISIBLE
        listView.adapter = data_adapter
        listView.visibility = View.VISIBLE
        no_match!!.visibility = View.GONE
        line_extra!!.visibility = View.GONE
        search_bar!!.setText("")
        search_bar!!.visibility = View.GONE
        if (drawer!!.isDrawerOpen(Gravity.END)) {
            drawer!!.closeDrawer(Gravity.END)
        } else {
            drawer!!.openDrawer(Gravity.END)
        }
    }

}

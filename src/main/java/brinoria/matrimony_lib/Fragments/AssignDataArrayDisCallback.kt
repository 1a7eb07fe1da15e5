/*
 * Handles a Retrofit response carrying the selectable values for the district preference list,
 * filling shared companion lists on Mat_Step_four_fragment. On a successful body it appends each
 * entry's display text to data_list_dis and its id to crt_id_dis and temp_id_dis. When draw is not
 * "open", preferred entries go into dispre_inter and their names into distict_prefrence. When draw
 * is "open", it rebuilds the list view from data_list_dis using the supplied context, checks rows
 * already chosen, toggles the end drawer and dismisses progress. A failed call dismisses progress
 * and shows a toast.
 */
package brinoria.matrimony_lib.Fragments

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.AbsListView
import android.widget.Toast
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Filed_Values
import brinoria.matrimony_lib.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssignDataArrayDisCallback(
    private val draw: String,
    private val fragment: Mat_Step_four_fragment,
    private val context: Context
) : Callback<List<Mat_Get_Filed_Values?>?> {
    override fun onResponse(
        call: Call<List<Mat_Get_Filed_Values?>?>,
        response: Response<List<Mat_Get_Filed_Values?>?>
    ) {
        // The first element's status gates the whole list, and a null or empty body falls through
        // to the draw handling.
        if (response.body() != null && response.body()!!.isNotEmpty() && response.body()!![0]!!.status == "success") {
            val bui = StringBuilder()
            for (i in response.body()!!.indices) {
                // These lists are appended to and never cleared here. Keeping data_list_dis and
                // temp_id_dis in step makes row i correspond to temp_id_dis[i].
                Mat_Step_four_fragment.data_list_dis!!.add(response.body()!![i]!!.display!!)
                Mat_Step_four_fragment.crt_id_dis.add(response.body()!![i]!!.id)
                Mat_Step_four_fragment.temp_id_dis.add(response.body()!![i]!!.id)
                if (draw != "open") {
                    if (response.body()!![i]!!.isPreference) {
                        Mat_Step_four_fragment.dispre_inter.add(response.body()!![i]!!.id)
                        // Building with a leading ", " lets substring(2) strip it. For example, X
                        // and Y build ", X, Y" and display as "X, Y".
                        bui.append(", ").append(response.body()!![i]!!.display)
                    }
                }
            }
            if (draw != "open" && Mat_Step_four_fragment.dispre_inter.size != 0) {
                if (bui.length > 2) {
                    // Any preferred name containing "Any District" replaces the joined list with
                    // that single label.
                    if (bui.toString().contains("Any District")) {
                        Mat_Step_four_fragment.distict_prefrence!!.text = "Any District"
                    } else {
                        Mat_Step_four_fragment.distict_prefrence!!.text = bui.substring(2)
                    }
                }
            }
        }
        if (draw == "open") {
            fragment.first.visibility = View.VISIBLE
            fragment.listView.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE
            fragment.data_adapter = Mat_Utils.createDataAdapter(context, Mat_Step_four_fragment.data_list_dis!!)
            fragment.listView.adapter = fragment.data_adapter
            fragment.listView.visibility = View.VISIBLE
            Mat_Step_four_fragment.no_match!!.visibility = View.GONE
            Mat_Step_four_fragment.line_extra!!.visibility = View.GONE
            Mat_Step_four_fragment.search_bar!!.setText("")
            // Row i is checked when temp_id_dis[i] matches any id in dispre_inter, re-applying
            // earlier picks to the new adapter.
            if (Mat_Step_four_fragment.dispre_inter.size != 0) {
                for (i in Mat_Step_four_fragment.temp_id_dis.indices) {
                    for (y in Mat_Step_four_fragment.dispre_inter.indices) {
                        if (Mat_Step_four_fragment.dispre_inter[y] == Mat_Step_four_fragment.temp_id_dis[i]) {
                            fragment.listView.setItemChecked(i, true)
                        }
                    }
                }
            }

            // Closes the drawer if it is open, otherwise opens it.
            if (Mat_Step_four_fragment.drawer!!.isDrawerOpen(Gravity.END)) {
                Mat_Step_four_fragment.drawer!!.closeDrawer(Gravity.END)
            } else {
                Mat_Step_four_fragment.drawer!!.openDrawer(Gravity.END)
            }
        }
        // Progress is dismissed here only when draw is "open".
        if (draw == "open") Mat_Utils.progressDismiss()
    }

    override fun onFailure(call: Call<List<Mat_Get_Filed_Values?>?>, t: Throwable) {
        Mat_Utils.progressDismiss()
        Toast.makeText(context, R.string.some_think, Toast.LENGTH_SHORT)
            .show()
    }
}

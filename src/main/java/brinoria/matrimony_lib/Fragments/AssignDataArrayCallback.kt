/*
 * Handles a Retrofit response carrying the selectable values for the caste preference list,
 * filling shared companion lists on Mat_Step_four_fragment. On a successful body it appends each
 * entry's display text and id. When draw is not "open", it also collects the entries flagged as
 * preferences into hod_inter and shows their names in caste_prefrence. When draw is "open", it
 * rebuilds the list view from data_list, re-checks rows already in hod_inter, toggles the end
 * drawer and dismisses the progress dialog. A failed call dismisses progress and shows a toast.
 */
package brinoria.matrimony_lib.Fragments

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

class AssignDataArrayCallback(
    private val draw: String,
    private val fragment: Mat_Step_four_fragment
) : Callback<List<Mat_Get_Filed_Values?>?> {
    override fun onResponse(
        call: Call<List<Mat_Get_Filed_Values?>?>,
        response: Response<List<Mat_Get_Filed_Values?>?>
    ) {
        // Only the first element's status decides whether the whole list is read. A null or empty
        // body skips straight to the draw handling below.
        if (response.body() != null && response.body()!!.isNotEmpty() && response.body()!![0]!!
                .status == "success"
        ) {
            val bui = StringBuilder()
            for (i in response.body()!!.indices) {
                // Nothing here clears these lists, so each call appends to whatever they already
                // hold. data_list and temp_id grow together, so list row i matches temp_id[i].
                Mat_Step_four_fragment.data_list.add(response.body()!![i]!!.display!!)
                Mat_Step_four_fragment.crt_id.add(response.body()!![i]!!.id)
                Mat_Step_four_fragment.temp_id.add(response.body()!![i]!!.id)
                if (draw != "open") {
                    if (response.body()!![i]!!.isPreference) {
                        Mat_Step_four_fragment.hod_inter.add(response.body()!![i]!!.id)
                        // Each name is prefixed with ", ", so substring(2) below drops the leading
                        // separator. For example, preferences A and B build ", A, B" and display
                        // as "A, B".
                        bui.append(", ").append(response.body()!![i]!!.display)
                    }
                }
            }
            if (draw != "open" && Mat_Step_four_fragment.hod_inter.size != 0) {
                if (bui.length > 2) {
                    // If any preferred name contains "Any Caste", the label shows only that text
                    // instead of the joined list.
                    if (bui.toString().contains("Any Caste")) {
                        Mat_Step_four_fragment.caste_prefrence!!.text = "Any Caste"
                    } else {
                        Mat_Step_four_fragment.caste_prefrence!!.text = bui.substring(2)
                    }
                }
            }
        }
        if (draw == "open") {
            fragment.first.visibility = View.VISIBLE
            fragment.listView.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE
            fragment.data_adapter = Mat_Utils.createDataAdapter(
                fragment.requireContext(),
                Mat_Step_four_fragment.data_list
            )
            fragment.listView.adapter = fragment.data_adapter
            fragment.listView.visibility = View.VISIBLE
            Mat_Step_four_fragment.no_match!!.visibility = View.GONE
            Mat_Step_four_fragment.line_extra!!.visibility = View.GONE
            Mat_Step_four_fragment.search_bar!!.setText("")
            // Row i is checked when temp_id[i] equals any id in hod_inter. This restores earlier
            // selections in the freshly built adapter.
            if (Mat_Step_four_fragment.hod_inter.size != 0) {
                for (i in Mat_Step_four_fragment.temp_id.indices) {
                    for (y in Mat_Step_four_fragment.hod_inter.indices) {
                        if (Mat_Step_four_fragment.hod_inter[y] == Mat_Step_four_fragment.temp_id[i]) {
                            fragment.listView.setItemChecked(i, true)
                        }
                    }
                }
            }

            // The same call closes the drawer if it is open and opens it otherwise.
            if (Mat_Step_four_fragment.drawer!!.isDrawerOpen(Gravity.END)) {
                Mat_Step_four_fragment.drawer!!.closeDrawer(Gravity.END)
            } else {
                Mat_Step_four_fragment.drawer!!.openDrawer(Gravity.END)
            }
        }
        // The progress dialog is dismissed here only on the "open" path.
        if (draw == "open") Mat_Utils.progressDismiss()
    }

    override fun onFailure(call: Call<List<Mat_Get_Filed_Values?>?>, t: Throwable) {
        Mat_Utils.progressDismiss()
        Toast.makeText(fragment.requireContext(), R.string.some_think, Toast.LENGTH_SHORT)
            .show()
    }
}

/*
 * Handles the reply to a request for a filter field's options, then opens the filter panel for
 * that field. For height, weight and age it first points the screen's from/to column names at that
 * field's columns. For age it ignores the reply and builds a numeric list from the user's profile
 * row; for other fields it copies display text and ids from the reply into the screen's lists. It
 * then shows either the pair of range spinners (age, height, weight) or the multi-select list,
 * restoring the saved choice from the Mat_Filter.via row whose ID is the stored user id. Last, it
 * toggles the drawer and makes view_view clickable again.
 */
package brinoria.matrimony_lib.Activity

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.core.view.GravityCompat
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Filed_Values
import brinoria.matrimony_lib.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Takes the field key compared below ("height", "weight", "age", "qualification" or another), the
 * filter screen it fills, and column_name, the filter-table column read to restore a multi-select
 * choice.
 */
class AssignDataArrayCallback(
    private val name: String,
    private val instance: Mat_Filter,
    private val column_name: String
) : Callback<List<Mat_Get_Filed_Values>> {

    override fun onResponse(
        call: Call<List<Mat_Get_Filed_Values>>,
        response: Response<List<Mat_Get_Filed_Values>>
    ) {
        // The body is only used for non-age fields; the age branch never reads it.
        val user = response.body()

        // FromSpinnerCallback and ToSpinnerCallback read these four column names when a range
        // spinner changes, and the restore code below reads them too, so they must be set before
        // the spinners are built.
        if (name == "height" || name == "weight" || name == "age") {
            if (name == "height") {
                instance.to_clmn = "height_to"
                instance.from_clm = "height_from"
                instance.from_id_clm = "height_id_from"
                instance.to_id_clm = "height_id_to"
            } else if (name == "weight") {
                instance.to_clmn = "weight_to"
                instance.from_clm = "weight_from"
                instance.from_id_clm = "weight_id_from"
                instance.to_id_clm = "weight_id_to"
            } else {
                instance.to_clmn = "age_to"
                instance.from_clm = "age_from"
                instance.from_id_clm = "age_id_from"
                instance.to_id_clm = "age_id_to"
            }
        }
        if (name == "age") {
            // Loads the user's own profile row to derive the age range; with no row, data_list
            // keeps what it already held and the spinners show that.
            val get = instance.mydatabase.rawQuery(
                "select * from " + "profile" + " where userid='" + instance.sp.getString(
                    instance as Context,
                    "user_id"
                ) + "'", null
            )
            if (get.count != 0) {
                get.moveToFirst()
                instance.geg_gen =
                    "" + get.getString(get.getColumnIndexOrThrow("gender_id")).toString()

                val year = Calendar.getInstance().get(Calendar.YEAR)
                // year_num is the current year minus the row's year column, parsed as an Int; a
                // non-numeric value throws NumberFormatException.
                val year_num =
                    year - get.getString(get.getColumnIndexOrThrow("year")).toInt()

                // Worked example: year_num 30 gives 21..30 when geg_gen is "1" and 30..39
                // otherwise; the clamps turn year_num 20 with "1" into 18..20 and year_num 55
                // otherwise into 55..60, and a range whose start passes its end, such as year_num
                // 17 with "1", adds nothing.
                if (instance.geg_gen == "1") {
                    for (i in max((year_num - 9), 18)..(year_num)) {
                        // Age entries use the number as both display text and id; data_id is not
                        // filled for age.
                        instance.data_list.add(i.toString() + "")
                        instance.crt_id.add(i)
                        instance.temp_id.add(i)
                    }
                } else {
                    for (i in year_num..min((year_num + 9), 60)) {
                        instance.data_list.add(i.toString() + "")
                        instance.crt_id.add(i)
                        instance.temp_id.add(i)
                    }
                }
            }
            get.close()
        } else if (user != null && user.get(0).status == "success") {
            for (i in user.indices) {
                // display must be non-null, since !! throws on null.
                instance.data_list.add(user.get(i).display!!)
                instance.crt_id.add(user.get(i).id)
                instance.temp_id.add(user.get(i).id)
                instance.data_id.add(user.get(i).id.toString() + "")
                // For qualification each item is also inserted into the local education table as
                // id, display text and result, once more on every response.
                if (name == "qualification") {
                    instance.mydatabase.execSQL(
                        "INSERT INTO " + "education" + "(ed_id,education,education_key) values (?,?,?);",
                        arrayOf<Any?>(
                            user.get(i).id.toString(), user.get(i).display, user.get(i).result.toString()
                        )
                    )
                }
            }
        }

        // Progress is dismissed before the panel is built, on every successful response.
        Mat_Utils.progressDismiss()

        if (name == "age") {
            // Age shows only the third panel, with both spinners sharing one adapter over
            // data_list.
            instance.second.visibility = View.GONE
            instance.first.visibility = View.GONE
            instance.third.visibility = View.VISIBLE
            instance.adapter_spin = Mat_Utils.createSpinAdapter(instance, instance.data_list)
            instance.adapter_spin.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            instance.from_spinner.setAdapter(instance.adapter_spin)
            instance.to_spinner.setAdapter(instance.adapter_spin)

            // Age selections are restored by display text, so the stored from/to values must match
            // the "NN" strings built above. getPosition returns -1 when nothing matches. With no
            // stored row the spinners keep their first entry.
            val get = instance.mydatabase.rawQuery(
                "select * from " + Mat_Filter.via + " where ID='" + instance.sp.getString(
                    instance as Context,
                    "user_id"
                ) + "'", null
            )
            if (get.count != 0) {
                get.moveToFirst()
                instance.from_spinner.setSelection(
                    instance.adapter_spin.getPosition(
                        get.getString(
                            get.getColumnIndexOrThrow(
                                instance.from_clm
                            )
                        )
                    )
                )
                instance.to_spinner.setSelection(
                    instance.adapter_spin.getPosition(
                        get.getString(
                            get.getColumnIndexOrThrow(
                                instance.to_clmn
                            )
                        )
                    )
                )
            }

            get.close()

        } else if (name.equals("height") || name.equals("weight")) {
            instance.second.visibility = View.GONE
            instance.first.visibility = View.GONE
            instance.third.visibility = View.VISIBLE
            instance.adapter_spin = Mat_Utils.createSpinAdapter(instance, instance.data_list)
            instance.adapter_spin.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            instance.from_spinner.setAdapter(instance.adapter_spin)
            instance.to_spinner.setAdapter(instance.adapter_spin)

            var get = instance.mydatabase.rawQuery(
                "select * from " + Mat_Filter.via + " where ID='" + instance.sp.getString(
                    instance as Context,
                    "user_id"
                ) + "'", null
            )
            if (get.count != 0) {
                get.moveToFirst()

                val from_trim = get.getString(get.getColumnIndexOrThrow(instance.from_id_clm))
                val to_trim = get.getString(get.getColumnIndexOrThrow(instance.to_id_clm))

                // Height and weight restore by stored id rather than by text: the position is the
                // id minus 1, so id "3" selects the third entry, which matches only when the ids
                // arrive as 1, 2, 3 and so on in list order.
                instance.from_spinner.setSelection(from_trim.toInt() - 1)
                instance.to_spinner.setSelection(to_trim.toInt() - 1)
            }

            get.close()
        } else {
            // Every other field uses the second panel: a checkable list, with the search bar
            // cleared and the no-match notice hidden.
            instance.first.visibility = View.GONE
            instance.third.visibility = View.GONE
            instance.second.visibility = View.VISIBLE

            instance.data_adapter = Mat_Utils.createDataAdapter(instance, instance.data_list)
            instance.listView1.setAdapter(instance.data_adapter)
            instance.listView1.visibility = View.VISIBLE
            instance.no_match1.visibility = View.GONE
            instance.line_extra1.visibility = View.GONE
            instance.search_bar1.setText("")


            val get = instance.mydatabase.rawQuery(
                "select * from " + Mat_Filter.via + " where ID='" + instance.sp.getString(
                    instance as Context,
                    "user_id"
                ) + "'",
                null
            )
            if (get.count != 0) {
                get.moveToFirst()
                var get_trim: String = ""
                // A stored value such as "[2, 5]" loses its first and last characters and then its
                // spaces, leaving "2,5"; a value without a bracket keeps its text and only loses
                // spaces.
                if (get.getString(get.getColumnIndexOrThrow(column_name)).contains("[")) {
                    get_trim = get.getString(get.getColumnIndexOrThrow(column_name))
                        .substring(
                            1,
                            get.getString(get.getColumnIndexOrThrow(column_name)).length - 1
                        )
                } else {
                    get_trim = get.getString(get.getColumnIndexOrThrow(column_name))
                }
                get_trim = get_trim.replace(" ", "")
                // A stored "0" or empty value marks every item as selected
                if (get_trim == "0" || get_trim == "") {
                    for (i in instance.temp_id.indices) {
                        instance.listView1.setItemChecked(i, true)
                        instance.active.add(instance.temp_id.get(i))
                    }
                } else {
                    // Each comma part is parsed as an Int into active, and a non-numeric part
                    // throws; rows are then checked when their temp_id is in active, so "2,5"
                    // checks the rows whose ids are 2 and 5, wherever they sit.
                    val data: List<String> = ArrayList(listOf(*get_trim.split(",".toRegex())
                        .toTypedArray()))
                    for (m in data.indices) {
                        instance.active.add(data.get(m).toInt())
                    }
                    if (instance.active.size != 0) {
                        for (i in instance.temp_id.indices) {
                            instance.listView1.setItemChecked(i, false)
                            if (instance.active.contains(instance.temp_id.get(i))) {
                                instance.listView1.setItemChecked(i, true)
                            }
                        }
                    }
                }
            }
            get.close()
        }

        // The drawer is toggled rather than always opened, so a response that arrives while it is
        // open closes it.
        if (instance.drawer.isDrawerOpen(GravityCompat.END)) {
            instance.drawer.closeDrawer(GravityCompat.END);
        } else {
            instance.drawer.openDrawer(GravityCompat.END);
        }
        // view_view is made clickable again here and in onFailure, so both callback paths release
        // it.
        instance.view_view.isClickable = true
    }

    /**
     * On failure no lists, panels or database rows change; only the click lock and progress are
     * released and a message is shown.
     */
    override fun onFailure(call: Call<List<Mat_Get_Filed_Values>>, t: Throwable) {
        instance.view_view.isClickable = true
        Mat_Utils.progressDismiss()
        Toast.makeText(instance as Context, R.string.some_think, Toast.LENGTH_SHORT).show()
    }
}

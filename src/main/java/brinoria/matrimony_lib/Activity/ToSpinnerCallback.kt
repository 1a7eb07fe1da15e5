/*
 * Handles the reply for the "to" end of a range spinner. It appends the reply's items to the given
 * lists, rebuilds to_spinner's adapter over them and selects position. It then writes the chosen
 * text and id into the to_clmn and to_id_clm columns of the Mat_Filter.via row for the stored user
 * id, using the column names AssignDataArrayCallback last set.
 */
package brinoria.matrimony_lib.Activity

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.google.gson.Gson
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Filed_Values
import brinoria.matrimony_lib.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ToSpinnerCallback(
    private val data_list: ArrayList<String>,
    private val temp_id: ArrayList<Int>,
    private val instance: Mat_Filter,
    private val position: Int
) : Callback<List<Mat_Get_Filed_Values>> {

    override fun onResponse(
        call: Call<List<Mat_Get_Filed_Values>>,
        response: Response<List<Mat_Get_Filed_Values>>
    ) {
        val user = response.body()

        // The whole body is logged as JSON at error level on every response, before any check; a
        // null body serializes as "null".
        Log.e("Response", Gson().toJson(response.body()))

        if (user != null) {
            if (user.get(0).status == "success") {
                for (i in user.indices) {
                    data_list.add(user.get(i).display!!)
                    temp_id.add(user.get(i).id)
                }
            }
        }
        // Assigning instance.adapter_spin replaces the adapter AssignDataArrayCallback shared
        // between both spinners, so the field now holds the to list's adapter.
        instance.adapter_spin = Mat_Utils.createSpinAdapter(instance, data_list)
        instance.adapter_spin.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        instance.to_spinner.setAdapter(instance.adapter_spin)
        instance.to_spinner.setSelection(position)
        // position must be a valid index into both lists after the append, because the saved text
        // and id are read at that position.
        instance.mydatabase.execSQL(
            ("Update " + Mat_Filter.via + " set " + instance.to_clmn + "=?, "
                    + instance.to_id_clm + "=? where ID=?"),
            arrayOf<Any?>(
                data_list.get(position), temp_id.get(position).toString(), "" + instance.sp.getString(
                    instance as Context,
                    "user_id"
                )
            )
        )
    }

    override fun onFailure(call: Call<List<Mat_Get_Filed_Values>>, t: Throwable) {
        // On failure neither the spinner nor the database changes.
        Toast.makeText(instance as Context, R.string.some_think, Toast.LENGTH_SHORT).show()
    }
}

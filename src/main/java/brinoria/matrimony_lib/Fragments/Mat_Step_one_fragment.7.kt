package brinoria.matrimony_lib.Fragments

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Customer_Care
import brinoria.matrimony_lib.Model.Mat_Get_Filed_Values
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import toasty.Toasty

// Loads dropdown choices from the server into the list, and opens the
// contact-details dialog. Members used here that are declared elsewhere in this class:
//   val listView: ListView
//   var data_adapter: ArrayAdapter<String>
//   val view_view: View
//   companion object: religin, no_match, line_extra
class Mat_Step_one_fragment : Fragment(), View.OnClickListener {


    lateinit var data_list: ArrayList<String>

    var temp_id: MutableList<Int> = ArrayList<Int>()
    var crt_id: MutableList<Int> = ArrayList<Int>()


    /**
     * Fetches the choices for the field named by name and shows them in the end drawer. Without a
     * network connection only a toast is shown and the lists keep their contents.
     */
    fun assign_data_array(name: String) {
        if (Mat_Utils.isNetworkAvailable(requireContext())) {

            Mat_Utils.showProgressDialog(requireContext() as Activity, resources.getString(R.string.loading), false)
            // Taps on view_view are blocked while the request runs and restored on both success
            // and failure.
            view_view.isClickable = false

            // All three lists are emptied before the request so a failed or empty reply leaves no
            // stale choices from an earlier field.
            data_list.clear()
            temp_id.clear()
            crt_id.clear()


            val rei_api = Mat_ServerInstance.retrofit_master!!.create(Get_Details_Api::class.java)
            val hashMap = HashMap<String, String>()
            hashMap["action"] = "" + name
            hashMap["user_id"] = "" + sp.getString(requireContext(), "user_id")
            // Caste and division lists depend on the religion already picked; its id is read from
            // the religion view's tag.
            if (name == "caste" || name == "division") {
                hashMap["religionid"] = "" + religin.tag
            }
            if (name == "religion") {
                // For the religion field the server is asked for every religion, not a filtered
                // set.
                hashMap["all_relegion"] = "1"
            }

            Log.e("Response", "" + hashMap)
            // The callback uses requireContext(), which throws if the fragment is detached before
            // the reply arrives.
            rei_api.getFiled(16, Mat_Utils.lang_code, hashMap).enqueue(object : Callback<List<Mat_Get_Filed_Values>> {
                override fun onResponse(
                    call: Call<List<Mat_Get_Filed_Values>>,
                    response: Response<List<Mat_Get_Filed_Values>>
                ) {

                    val details_selected = response.body()
                    if (details_selected != null) {
                        if (details_selected.size != 0) {

                            if (details_selected[0].status == "success") {

                                for (i in details_selected.indices) {

                                    // Only the first entry's status gates the whole list; every
                                    // entry must carry a non-null display, or the loop throws.
                                    data_list.add(details_selected[i].display!!)
                                    // crt_id and temp_id start with the same ids in the same order
                                    // as data_list, so index i in any of them names the same
                                    // choice.
                                    crt_id.add(details_selected[i].id)
                                    temp_id.add(details_selected[i].id)


                                }
                            }
                        }

                    }

                    // The adapter is rebuilt even when nothing was added, so a non-success or
                    // empty reply shows an empty list rather than the previous one.
                    data_adapter = Mat_Utils.createSpinAdapter(requireContext(), data_list)
                    listView.adapter = data_adapter

                    listView.visibility = View.VISIBLE
                    no_match.visibility = View.GONE
                    line_extra.visibility = View.GONE

                    // Clearing the search text keeps an earlier filter from hiding the new
                    // choices.
                    search_bar!!.setText("")

                    // Toggle the end drawer that shows the loaded choices
                    if (drawer!!.isDrawerOpen(GravityCompat.END)) {
                        drawer!!.closeDrawer(GravityCompat.END)
                    } else {
                        drawer!!.openDrawer(GravityCompat.END)
                    }
                    view_view.isClickable = true
                    Mat_Utils.progressDismiss()

                }

                override fun onFailure(
                    call: Call<List<Mat_Get_Filed_Values>>,
                    t: Throwable
                ) {
                    Mat_Utils.progressDismiss()
                    Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT).show()
                    view_view.isClickable = true

                }
            })


        } else
            Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()


    }


    companion object {
        lateinit var sp: Mat_SharedPreference
        var search_bar: EditText? = null
        var drawer: DrawerLayout? = null
    }


    /**
     * Fetches the contact message and numbers, then shows them in a dialog whose Call button opens
     * the dialer.
     */
    fun dia_log() {

        Mat_Utils.showProgressDialog(requireContext() as Activity, resources.getString(R.string.loading), false)


        val hashMap = HashMap<String, String>()
        hashMap["action"] = "get_contact_details_v1"
        val pro_api = Mat_ServerInstance.serverInstance!!.create(Get_Details_Api::class.java)
        val ge_pro = pro_api.getCustomer_Care(16, Mat_Utils.lang_code, sp.getString(requireContext(), "v_code"), Mat_Utils.getOtherAppContentFromMetaData(requireContext()), hashMap)
        ge_pro.enqueue(object : Callback<List<Mat_Get_Customer_Care>> {
            override fun onResponse(
                call: Call<List<Mat_Get_Customer_Care>>, response: Response<List<Mat_Get_Customer_Care>>
            ) {
                val result = response.body()
                // A null or empty reply only dismisses the progress dialog, with no message to the
                // user.
                if (!result.isNullOrEmpty()) {
                    if (result[0].status == "success") {
                        Mat_Utils.progressDismiss()

                        val dialog = AlertDialog.Builder(requireContext()).create()
                        dialog.setTitle(R.string.app_name_tamil)
                        dialog.setMessage(result[0].customerMsg.toString() + "")
                        dialog.setButton(
                            DialogInterface.BUTTON_POSITIVE,
                            resources.getString(R.string.call)
                        ) { dialog2, which ->
                            // Several numbers may be given, separated by commas
                            if (result[0].customerCare!!.split("\\,".toRegex()).toTypedArray().size > 1) {
                                val array = result[0].customerCare!!.split("\\,".toRegex()).toTypedArray()

                                val builder = AlertDialog.Builder(requireContext())
                                builder.setTitle(R.string.choose_number).setItems(array) { dialog, which ->
                                    val intent = Intent(Intent.ACTION_DIAL)
                                    // ACTION_DIAL only fills in the number; the user still has to
                                    // place the call.
                                    intent.data = Uri.parse("tel:" + array[which])
                                    startActivity(intent)
                                }
                                val dialog = builder.create()
                                dialog.show()

                            } else {

                                val intent = Intent(Intent.ACTION_DIAL)
                                // With no comma, split returns the whole string, so element 0 is
                                // always present.
                                intent.data = Uri.parse("tel:" + result[0].customerCare!!.split("\\,".toRegex()).toTypedArray()[0])
                                startActivity(intent)
                            }
                            dialog2.dismiss()
                        }

                        dialog.setButton(
                            DialogInterface.BUTTON_NEGATIVE,
                            resources.getString(R.string.ok)
                        )
                        { dialog2, which ->
                            dialog2.dismiss()
                        }

                        dialog.show()
                    } else {

                        Mat_Utils.progressDismiss()
                        Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT).show()

                    }
                } else {
                    Mat_Utils.progressDismiss()
                }
            }

            override fun onFailure(call: Call<List<Mat_Get_Customer_Care>>, t: Throwable) {
                Mat_Utils.progressDismiss()
                Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT).show()


            }

        })
    }

}

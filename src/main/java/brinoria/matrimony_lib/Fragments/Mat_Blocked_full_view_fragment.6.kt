/*
 * Shows one blocked profile as a pager page, picked by its index into
 * Mat_Match_List_New.get_black_profiles, which newInstance stores in the fragment arguments. The
 * page reloads through first_load when it becomes visible, or when it resumes with the "pay" flag
 * set. Its options menu leads to a yes/no dialog that unhides the profile through
 * Mat_Utils.fav_interest and then passes the position to
 * Mat_Constants.interest_matches_adapter.delete_in. delete_account sends a check_payment request
 * and keeps four views unclickable until a reply arrives. porutham_check combines the user's own
 * rasi, star and gender from local tables with the shown profile's values to fill a score out of
 * 12.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Dialog
import android.database.Cursor
import android.database.DatabaseUtils
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Interface.Get_Details_Api
import brinoria.matrimony_lib.Mat_Constants
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Payment_Details
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import toasty.Toasty

class Mat_Blocked_full_view_fragment : Fragment() {

    companion object {
        /**
         * The position goes into the arguments Bundle under "pos" rather than a field, so the pos
         * getter can read it back after the fragment is recreated.
         */
        fun newInstance(position: Int): Mat_Blocked_full_view_fragment {
            val fragment = Mat_Blocked_full_view_fragment()
            val bundle = Bundle()
            bundle.putInt("pos", position)
            fragment.setArguments(bundle)
            return fragment
        }
    }
    private lateinit var email_show: TextView
    private lateinit var mobile_show: TextView
    /**
     * The getter reads "pos" from the arguments on every access and falls back to the backing
     * field, which stays 0, when there are no arguments.
     */
    private var pos: Int = 0
        get() = arguments?.getInt("pos", field) ?: field
    private lateinit var pro_matching: TextView

    /**
     * Builds a check_payment request for the profile at pos and the stored user_id, then enqueues
     * it asynchronously; the reply decides whether to reload or show a payment dialog.
     */
    private fun delete_account() {
        // These four views stay unclickable until a callback re-enables them, so taps cannot fire
        // while the request is pending.
        mobile_show.isClickable = false
        horo_back.isClickable = false
        horo_front.isClickable = false
        email_show.isClickable = false
        val params1: MutableMap<String, String> = HashMap()
        params1["action"] = "check_payment"
        // The empty-string prefix turns the id into a String, so a null id is sent as the text
        // "null".
        params1["loadid"] = "" + Mat_Match_List_New.get_black_profiles.get(pos).id
        params1["user_id"] = "" + sp.getString(requireContext(), "user_id")
        val apiIService = Mat_ServerInstance.getServerInstance()!!.create(Get_Details_Api::class.java)
        val callback: Callback<Any> = object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                try {
                    // requireContext throws when the fragment is no longer attached; the early
                    // return keeps a late reply from touching views or showing toasts.
                    requireContext()
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                if (response.body() != null) {
                    // Only the first element of the returned list is read, so the body is expected
                    // to be a non-empty list of Mat_Get_Payment_Details.
                    if ((response.body() as List<Mat_Get_Payment_Details>)[0].status == "success") {
                        mobile_show.isClickable = true
                        horo_back.isClickable = true
                        horo_front.isClickable = true
                        email_show.isClickable = true
                        // An empty paylink means no payment is needed: the page reloads and shows
                        // the server's textmsg. Any other value opens the payment dialog with that
                        // link.
                        if ((response.body() as List<Mat_Get_Payment_Details>)[0].paylink == "") {
                            first_load()
                            Toast.makeText(requireContext(), " " + (response.body() as List<Mat_Get_Payment_Details>)[0].textmsg, Toast.LENGTH_SHORT).show()
                        } else {
                            Mat_Utils.pay_dia_one(requireContext(), (response.body() as List<Mat_Get_Payment_Details>)[0].paylink)
                        }
                    } else {
                        mobile_show.isClickable = true
                        horo_back.isClickable = true
                        horo_front.isClickable = true
                        email_show.isClickable = true
                        Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // A network failure re-enables the views the same way a non-success status does and
            // shows the generic error string.
            override fun onFailure(call: Call<Any>, t: Throwable) {
                try {
                    requireContext()
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                mobile_show.isClickable = true
                horo_back.isClickable = true
                horo_front.isClickable = true
                email_show.isClickable = true
                Toast.makeText(requireContext(), R.string.some_think, Toast.LENGTH_SHORT).show()
            }
        }
        // The arguments 16 and the language, v_code and metadata values are passed to getPayment
        // as they are, ahead of the request map.
        apiIService.getPayment(16, Mat_Utils.lang_code, sp.getString(requireContext(), "v_code"), Mat_Utils.getOtherAppContentFromMetaData(requireContext()), params1).enqueue(callback)
    }

    override fun onResume() {
            // The "pay" flag is cleared before first_load runs, so the reload happens once for
            // each time the flag is set.
            if (sp.getString(requireContext(), "pay") == "yes") {
                sp.putString(requireContext(), "pay", "")
                first_load()
            }
        super.onResume()
    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        if (visible) {
            // Posting first_load with a 1 ms delay on the current looper moves the reload out of
            // the setMenuVisibility call. It runs on the next pass of the message loop instead.
            val handler = Handler(Looper.myLooper()!!)
            handler.postDelayed({ first_load() }, 1)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing the menu first keeps items added by other pages from piling up alongside the
        // block menu.
        menu.clear()
        inflater.inflate(R.menu.fragment_menu_block, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Both unblock menu ids lead to the same confirmation, and only when a network is
        // available. The method returns true for every item, including ones it does not handle.
        if (id == R.id.action_un_block || id == R.id.action_un_block1) {
            if (Mat_Utils.isNetworkAvailable(requireContext())) {
                block()
            } else {
                Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        }
        return true
    }

    /**
     * The shared mat_in_active dialog layout is reused as a confirmation dialog. Its close icon is
     * hidden and touches outside are ignored, so the user must pick yes or no.
     */
    fun block() {
        val jsonDialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        jsonDialog.setContentView(R.layout.mat_in_active)
        jsonDialog.setCanceledOnTouchOutside(false)
        val txt = jsonDialog.findViewById<TextView>(R.id.message)
        val dha_continue = jsonDialog.findViewById<TextView>(R.id.buttonContinue)
        val dha_edit = jsonDialog.findViewById<TextView>(R.id.buttonedit_one)
        val close_icon = jsonDialog.findViewById<ImageView>(R.id.close_icon)
        val note_title = jsonDialog.findViewById<TextView>(R.id.note_title)
        close_icon.visibility = View.GONE
        note_title.text = resources.getString(R.string.alert)
        dha_continue.text = resources.getString(R.string.yes)
        dha_edit.text = resources.getString(R.string.no)
        txt.text = resources.getString(R.string.un_hide_msg)
        dha_edit.setOnClickListener { jsonDialog.dismiss() }
        dha_continue.setOnClickListener {
            jsonDialog.dismiss()
            // The dialog is dismissed before the unhide request starts. The profile id at pos must
            // be non-null, because the !! throws otherwise.
            Mat_Utils.fav_interest(requireContext(), "unhide_profile", "hideid", Mat_Match_List_New.get_black_profiles.get(pos).id!!, "", object : CustomCallback {
                override fun CustomCallback(from: String, key: String, value: String, page: Int, lastpage: String) {
                    if (value == "success") {
                        // This check runs before delete_in, while pos still points to the last
                        // entry of the list.
                        if (pos == Mat_Match_List_New.get_black_profiles.size - 1) {
                            Mat_Ignore_List_Fragment.newInstance(Mat_Constants.interest_matches_adapter.viewpager)
                        }
                        // delete_in gets both the position and the from value that the callback
                        // hands back.
                        Mat_Constants.interest_matches_adapter.delete_in(pos, from)
                    } else {
                        Toasty.normal(requireContext(), R.string.unknown, Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }
        jsonDialog.show()
    }

    /**
     * rasis and stars are the shown profile's values. Each must contain " - " with text after it,
     * because the split takes element [1].
     */
    fun porutham_check(rasis: String, stars: String) {
        val str_name = mydatabase
        val cursorone = str_name.rawQuery("select * from profile where userid=?", arrayOf("" + sp.getString(requireContext(), "user_id")))
        var gender_id: String? = ""
        // With no profile row, gender_id stays empty, neither query branch below matches, and the
        // matching layout is hidden.
        if (cursorone.count != 0) {
            cursorone.moveToFirst()
            gender_id = cursorone.getString(cursorone.getColumnIndexOrThrow("gender_id"))
        }
        cursorone.close()
        val str_name1 = mydatabase
        val cursors = str_name1.rawQuery("select rasi_id,natchathiram_id from profile_two where userid=?", arrayOf("" + sp.getString(requireContext(), "user_id")))
        var rasi: String? = ""
        var star: String? = ""
        var rasi_name = ""
        var star_name = ""
        if (cursors.count != 0) {
            cursors.moveToFirst()
            rasi = cursors.getString(cursors.getColumnIndexOrThrow("rasi_id"))
            star = cursors.getString(cursors.getColumnIndexOrThrow("natchathiram_id"))
        }
        cursors.close()
        // The ids are quoted with sqlEscapeString before being added to the SQL. A missing id
        // becomes the text "null", which most likely matches no row and leaves the name empty.
        val qryrasi = db.getQry("SELECT * FROM rasi WHERE id = " + DatabaseUtils.sqlEscapeString("" + rasi) + " ")!!
        if (qryrasi.count != 0) {
            qryrasi.moveToFirst()
            rasi_name = qryrasi.getString(qryrasi.getColumnIndexOrThrow("tamil"))!!
        }
        val qrystar = db.getQry("SELECT * FROM star WHERE id = " + DatabaseUtils.sqlEscapeString("" + star) + " ")!!
        if (qrystar.count != 0) {
            qrystar.moveToFirst()
            star_name = qrystar.getString(qrystar.getColumnIndexOrThrow("tamil"))!!
        }
        // Every one of the four strings must be longer than one character after trimming, or the
        // matching layout is hidden.
        if (rasis.trim { it <= ' ' }.length > 1 && rasi_name.trim { it <= ' ' }.length > 1 && stars.trim { it <= ' ' }.length > 1 && star_name.trim { it <= ' ' }.length > 1) {
            matching_lay.visibility = View.VISIBLE
            // For input "a - b", splitting on " - " gives ["a", "b"], and element [1] is "b".
            val rasis_value = rasis.split(" - ".toRegex()).toTypedArray()[1]
            val stars_value = stars.split(" - ".toRegex()).toTypedArray()[1]
            var qry: Cursor? = null
            val q_rasis_value = DatabaseUtils.sqlEscapeString(rasis_value)
            val q_stars_value = DatabaseUtils.sqlEscapeString(stars_value)
            val q_rasi_name = DatabaseUtils.sqlEscapeString(rasi_name)
            val q_star_name = DatabaseUtils.sqlEscapeString(star_name)
            // The gender decides which pair goes into p and which into p1. With gender "1", the
            // shown profile's rasi and star form id1. With gender "2", the user's own form id1.
            // Any other value leaves qry null.
            if (gender_id == "1") {
                qry = db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.rasi = $q_rasis_value AND p.star = $q_stars_value AND p1.rasi = $q_rasi_name AND p1.star = $q_star_name")
            } else if (gender_id == "2") {
                qry = db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.rasi = $q_rasi_name AND p.star = $q_star_name AND p1.rasi = $q_rasis_value AND p1.star = $q_stars_value")
            }
            if (qry != null) {
                if (qry.count != 0) {
                    qry.moveToFirst()
                    // The porutham row is found by joining the two rasi_star ids with a dot. For
                    // example, ids 7 and 12 give the nid "7.12".
                    val id = qry.getString(qry.getColumnIndexOrThrow("id1")) + "." + qry.getString(qry.getColumnIndexOrThrow("id2"))
                    val qrypor = db.getQry("select  mark,title from porutham where nid = " + DatabaseUtils.sqlEscapeString(id))!!
                    if (qrypor.count != 0) {
                        qrypor.moveToFirst()
                        // The score out of 12 is the sum of the digits in the title column
                        val count = "" + qrypor.getString(1)
                        var res = 0
                        // Every character of the title must be a decimal digit, because toInt on
                        // any other character throws. For example, the title "110101" sums to 4.
                        for (i in 0 until count.length) {
                            val digit = count.toCharArray()[i].toString()
                            res += digit.toInt()
                        }
                        // When no porutham row matches, the layout stays visible, but the score
                        // text is not updated.
                        pro_matching.text = "$res" + "/" + "12"
                    }
                } else {
                    matching_lay.visibility = View.GONE
                }
            } else {
                matching_lay.visibility = View.GONE
            }
        } else {
            matching_lay.visibility = View.GONE
        }
    }
}

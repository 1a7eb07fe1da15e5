/*
 * Shows one profile from Mat_Match_List_New.get_black_profiles, chosen by the index pos, and
 * drives three flows on it. The payment check in delete_account locks four views, asks the server,
 * and then either reloads through first_load or opens a pay dialog. The options menu leads through
 * block to a confirm dialog; on success the profile leaves the shared list and the activity
 * closes. porutham_check reads the user's gender, rasi and star, pairs them with the profile's,
 * and looks up a score out of 12. A "pay" flag that is set to "yes" makes onResume reload once.
 */
package brinoria.matrimony_lib.Fragments

import android.app.Dialog
import android.database.Cursor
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
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Payment_Details
import brinoria.matrimony_lib.Network.Mat_ServerInstance
import brinoria.matrimony_lib.R
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import toasty.Toasty

// Full view of a profile from the "dont show" list. Covers the payment check before
// contact details are unlocked, the dialog that removes the profile from the list,
// and the porutham (horoscope match) score calculation from the local database.
class Mat_Dontshow_full_view_fragment : Fragment() {
    /**
     * Reads the index from the arguments bundle on every access and falls back to the backing
     * field, which is 0, when there are no arguments; newInstance is the way to set it.
     */
    private var pos: Int = 0
        get() = arguments?.getInt("pos", field) ?: field
    private lateinit var pro_matching: TextView

    override fun onResume() {
        // The flag is cleared before the reload, so a later resume does not reload again until the
        // flag is set to "yes" once more.
        if (sp.getString(requireContext(), "pay") == "yes") {
            sp.putString(requireContext(), "pay", "");
            first_load()
        }
        super.onResume()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            // Posts first_load to the current thread's looper rather than running it straight
            // away; myLooper() is non-null only on a looper thread, so this must run on one such
            // as the main thread.
            Handler(Looper.myLooper()!!).postDelayed({ this@Mat_Dontshow_full_view_fragment.first_load() }, 1)
        }
    }

    /**
     * Despite its name, this sends a check_payment request for the profile at pos. The views are
     * made unclickable first so they cannot be tapped again while the call is in flight.
     */
    private fun delete_account() {

        mobile_show.isClickable = false
        horo_back.isClickable = false
        horo_front.isClickable = false
        email_show.isClickable = false
        val map = HashMap<String, String>()
        map["action"] = "check_payment"
        map["loadid"] = "" + Mat_Match_List_New.get_black_profiles.get(pos).id
        map["user_id"] = "" + sp.getString(requireContext(), "user_id")

        val api_interface = Mat_ServerInstance.getServerInstance()!!.create(Get_Details_Api::class.java)
        api_interface.getPayment(16, Mat_Utils.getLang_code(), sp.getString(requireContext(), "v_code"), Mat_Utils.getOtherAppContentFromMetaData(requireContext()), map)
                .enqueue(object : Callback<List<Mat_Get_Payment_Details>> {
                    override fun onResponse(call: Call<List<Mat_Get_Payment_Details>>, response: Response<List<Mat_Get_Payment_Details>>) {
                        // Only the first element of the list is read. When the body is null, no
                        // branch runs, so the four views stay unclickable.
                        if (response.body() != null) {
                            if (response.body()!![0].status == "success") {
                                mobile_show.isClickable = true
                                horo_back.isClickable = true
                                horo_front.isClickable = true
                                email_show.isClickable = true

                                // An empty paylink is treated as already paid: the page reloads
                                // and shows the server's message. Any other value is handed to the
                                // pay dialog.
                                if (response.body()!![0].paylink == "") {
                                    first_load()
                                    Toast.makeText(requireContext(), " " + response.body()!![0].textmsg, Toast.LENGTH_SHORT).show()
                                } else {
                                    Mat_Utils.pay_dia_one(requireContext(), response.body()!![0].paylink)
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

                    override fun onFailure(call: Call<List<Mat_Get_Payment_Details>>, t: Throwable) {

                        // requireContext throws once the fragment is detached; returning here
                        // keeps a late failure from touching views or showing a toast.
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
                })

    }

    private lateinit var email_show: TextView
    private lateinit var mobile_show: TextView

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing the menu first leaves only this fragment's items visible.
        menu.clear()
        inflater.inflate(R.menu.fragment_menu_dont, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_un_block, R.id.action_un_block1 -> {
                if (Mat_Utils.isNetworkAvailable(requireContext())) {
                    block()
                } else {
                    Toasty.normal(requireContext(), R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Returns true for every item, so all menu selections are consumed here, including ids
        // that are not matched above.
        return true
    }

    /**
     * Builds a yes/no confirm dialog from the shared mat_in_active layout. Only the "yes" button
     * triggers the remove_dont_show_profile request.
     */
    fun block() {
        val dialog = Dialog(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.setContentView(R.layout.mat_in_active)
        dialog.setCanceledOnTouchOutside(false)
        val message = dialog.findViewById(R.id.message) as TextView
        val buttonContinue = dialog.findViewById(R.id.buttonContinue) as TextView
        val buttonedit_one = dialog.findViewById(R.id.buttonedit_one) as TextView
        val icon_close = dialog.findViewById(R.id.close_icon) as ImageView
        (dialog.findViewById(R.id.note_title) as TextView).text = resources.getString(R.string.alert)
        icon_close.visibility = View.GONE
        buttonContinue.text = resources.getString(R.string.yes)
        buttonedit_one.text = resources.getString(R.string.no)
        message.text = resources.getString(R.string.un_dont_msg)

        buttonedit_one.setOnClickListener { dialog.dismiss() }
        buttonContinue.setOnClickListener {
            dialog.dismiss()

            Mat_Utils.fav_interest(requireContext(), "remove_dont_show_profile", "hideid", Mat_Match_List_New.get_black_profiles.get(pos).id!!, "", object : CustomCallback {
                override fun onCallback(jsonObject: JSONObject) {

                    if (jsonObject.getString("status") == "success") {
                        // removeAt shifts every later entry down by one, so a pos held by another
                        // fragment for a later index then points at the next profile.
                        Mat_Match_List_New.get_black_profiles.removeAt(pos)
                        this@Mat_Dontshow_full_view_fragment.requireActivity().finish()


                        first_load()
                    } else {
                        Toasty.normal(requireContext(), R.string.some_think, Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }
        dialog.show()
    }

    /**
     * rasis and stars are expected as "<x> - <y>" strings; only the part after the first " - " is
     * compared. Both must contain that separator once the length check passes, or indexing [1]
     * throws.
     */
    fun porutham_check(rasis: String, stars: String) {
        var rasi: String? = ""
        var star: String? = ""
        var gen: String? = ""
        // This mydatabase is the property; the local of the same name declared further down
        // shadows it only from that point on.
        var a2: Cursor = mydatabase.rawQuery("select * from profile where userid='" + sp.getString(requireContext(), "user_id") + "'", null)

        if (a2.count != 0) {
            a2.moveToFirst()
            // gen stays "" when the user has no profile row, and then neither gender branch
            // matches, so the layout is hidden.
            gen = a2.getString(a2.getColumnIndexOrThrow("gender_id"))
        }
        a2.close()

        a2 = mydatabase.rawQuery("select rasi_id,natchathiram_id from profile_two where userid='" + sp.getString(requireContext(), "user_id") + "'", null)

        if (a2.count != 0) {
            a2.moveToFirst()

            rasi = a2.getString(a2.getColumnIndexOrThrow("rasi_id"))
            star = a2.getString(a2.getColumnIndexOrThrow("natchathiram_id"))
        }
        a2.close()

        var tamilrasi = ""
        var tamilstar = ""

        // When no profile_two row exists, rasi is "" and the lookup finds nothing, so tamilrasi
        // stays "" and fails the length check below.
        var mydatabase: Cursor = db.getQry("SELECT * FROM rasi WHERE id = '$rasi' ")!!
        if (mydatabase.count != 0) {
            mydatabase.moveToFirst()
            tamilrasi = mydatabase.getString(mydatabase.getColumnIndexOrThrow("tamil"))!!
        }

        mydatabase = db.getQry("SELECT * FROM star WHERE id = '$star' ")!!
        if (mydatabase.count != 0) {
            mydatabase.moveToFirst()
            tamilstar = mydatabase.getString(mydatabase.getColumnIndexOrThrow("tamil"))!!
        }

        // Each value must be longer than one character after trimming whitespace and control
        // characters; otherwise the match section is hidden.
        if (rasis.trim { it <= ' ' }.length > 1 && tamilrasi.trim { it <= ' ' }.length > 1 && stars.trim { it <= ' ' }.length > 1 && tamilstar.trim { it <= ' ' }.length > 1) {
            matching_lay.visibility = View.VISIBLE

            val rasisis = rasis.split(" - ".toRegex()).toTypedArray()
            // Quotes are doubled so profile text cannot break out of the SQL string literal
            val spltrasi = rasisis[1].replace("'", "''")

            val starstars = stars.split(" - ".toRegex()).toTypedArray()
            val splitstar = starstars[1].replace("'", "''")

            var mydatabaseMATCH: Cursor? = null
            // The gender decides which side is p (id1): for "1" it is the viewed profile, and for
            // "2" it is the user. The key s is therefore ordered by gender, for example "4.17".
            if (gen == "1") {
                mydatabaseMATCH = db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.rasi = '$spltrasi' AND p.star = '$splitstar' AND p1.rasi = '$tamilrasi' AND p1.star = '$tamilstar'")
            } else if (gen == "2") {
                mydatabaseMATCH = db.getQry("SELECT p.id as id1, p1.id as id2 FROM rasi_star p, rasi_star p1 WHERE p.rasi = '$tamilrasi' AND p.star = '$tamilstar' AND p1.rasi = '$spltrasi' AND p1.star = '$splitstar'")
            }

            if (mydatabaseMATCH != null) {
                if (mydatabaseMATCH.count != 0) {
                    mydatabaseMATCH.moveToFirst()
                    // Builds the porutham nid as "id1.id2" from the first matching pair of
                    // rasi_star rows.
                    val s = mydatabaseMATCH.getString(mydatabaseMATCH.getColumnIndexOrThrow("id1")) + "." + mydatabaseMATCH.getString(mydatabaseMATCH.getColumnIndexOrThrow("id2"))

                    val mydatabase_match: Cursor = db.getQry("select  mark,title from porutham where nid = '$s'")!!
                    if (mydatabase_match.count != 0) {
                        mydatabase_match.moveToFirst()
                        // Column 1 is title, because the query selects mark and then title.
                        val count = "" + mydatabase_match.getString(1)

                        // Sum of the digits stored in the title column
                        var countporu = 0
                        for (i in 0 until count.length) {
                            // Every character must be a decimal digit, or toInt throws. For
                            // example, a title of "110101" gives 1+1+0+1+0+1 = 4 and shows "4/12".
                            countporu += count[i].toString().toInt()
                        }
                        // If no porutham row matches, the layout stays visible and the score text
                        // keeps whatever it showed before.
                        pro_matching.text = "" + countporu + "/12"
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

    companion object {
        /**
         * Storing pos in the arguments bundle lets the index survive fragment recreation, because
         * the pos getter reads it back from there.
         */
        fun newInstance(pos: Int): Mat_Dontshow_full_view_fragment {
            val fragment = Mat_Dontshow_full_view_fragment()
            val args = Bundle()
            args.putInt("pos", pos)
            fragment.arguments = args
            return fragment
        }
    }
}

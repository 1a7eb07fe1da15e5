/*
 * Supplies swipeable profile cards to the card container. getView builds a card for each entry
 * whose type is "profile", wires its favourite, send-interest and next/previous controls, and
 * hands any other entry to Mat_Photo_profile.generateEmpty. Favourite toggles go through
 * Mat_Utils.fav_interest and, on success, update both the heart icon and the model's pho_fav, so a
 * card rendered again shows the same state. The context and the next/previous buttons live in the
 * companion object, so all instances share them and the latest assignment wins. Paging is
 * delegated: loadMoreData asks Mat_Photo_profile for more data and then clears isLoading.
 */
package brinoria.matrimony_lib.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.squareup.picasso.Picasso

import brinoria.matrimony_lib.Activity.Mat_Intrest_Activity
import brinoria.matrimony_lib.Fragments.Mat_Photo_profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.Swaip.CardContainerAdapter
import brinoria.matrimony_lib.Swaip.pulse

import toasty.Toasty

class Mat_Photo_Adapter(match: List<Mat_Get_Filter_Profiles>, context: Context) :
    CardContainerAdapter() {

    private val match: List<Mat_Get_Filter_Profiles>

    var layoutInflater: LayoutInflater

    init {
        this.match = match
        layoutInflater = LayoutInflater.from(context)
        // Stored in the companion object, so every adapter instance and every click handler uses
        // the context from the most recent construction.
        Mat_Photo_Adapter.context = context
        println("match_list------ " + match.size)
    }

    /**
     * Returns the list entry directly; a position outside 0 until match.size throws
     * IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Mat_Get_Filter_Profiles {
        return match[position]
    }

    override fun getView(position: Int): View {
        val model: Mat_Get_Filter_Profiles = getItem(position)
        // Any entry whose type is not "profile" gets the empty card from generateEmpty instead.
        if (model.type.equals("profile")) {
            val view: View = layoutInflater.inflate(R.layout.mat_profiless_view, null)

            val person_view: ImageView = (view.findViewById<ImageView>(R.id.pro_img_1))
            // nextPro and previousPro are companion fields, so each call overwrites them with the
            // buttons of the card just built.
            nextPro = view.findViewById(R.id.next_pro)
            previousPro = view.findViewById(R.id.previous_pro)
            val person_name_view: TextView = (view.findViewById<TextView>(R.id.main_name))
            val prfile_des: TextView = view.findViewById(R.id.pro_txt)
            val send_intrest: TextView = view.findViewById(R.id.buttonContinue)
            val verify_line: LinearLayout = view.findViewById(R.id.line_id_verify)
            val line_premium: LinearLayout = view.findViewById(R.id.relay_premium)

            val like_pro: TextView = view.findViewById(R.id.favirotes)
            // A pho_fav value of "1" means the photo is already a favourite; any other value shows
            // the empty heart.
            if (model.pho_fav == "1") {
                like_pro.setBackgroundResource(R.drawable.mat_ic_fave_heart)
            } else {
                like_pro.setBackgroundResource(R.drawable.mat_ic_heart)
            }

            like_pro.setOnClickListener(View.OnClickListener {
                if (Mat_Utils.isNetworkAvailable(context)) {
                    // Taps on the heart are ignored until a dialog closes or a server reply
                    // re-enables it.
                    like_pro.setClickable(false)
                    if (model.pho_fav == "1") {
                        val alert = AlertDialog.Builder(context)
                        alert.setMessage(context.getResources().getString(R.string.do_unfav_photo))
                        // The builder's roles are swapped: the positive button is labelled "no"
                        // and only re-enables the heart, while the negative button is labelled
                        // "yes" and performs the unfavourite.
                        alert.setPositiveButton(context.getResources().getString(R.string.no),
                            DialogInterface.OnClickListener { dialog, which ->
                                like_pro.setClickable(true)
                            })
                        alert.setNegativeButton(context.getResources().getString(R.string.yes),
                            DialogInterface.OnClickListener { dialog, which ->
                                Mat_Utils.fav_interest(context, "unfavorite_photo", "fid",
                                    model.id.toString() + "", "", object : CustomCallback {
                                        override fun onSucess(result: List<Mat_Delete_Report_Verify>) {
                                            // Only the first entry of the result list is checked.
                                            // On "success" the icon and model.pho_fav both flip
                                            // back to not-favourite, and any other status shows a
                                            // generic message.
                                            if (result[0].status == "success") {
                                                like_pro.setBackgroundResource(R.drawable.mat_ic_heart)
                                                Toasty.normal(
                                                    context,
                                                    R.string.unfav_success_photo,
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                                model.pho_fav = "0"
                                            } else {
                                                Toasty.normal(context, R.string.some_think).show()
                                            }
                                            like_pro.setClickable(true)
                                        }
                                    })
                            })

                        // The heart is re-enabled whenever the dialog closes, including when it is
                        // cancelled without pressing a button.
                        alert.setOnDismissListener { like_pro.setClickable(true); }

                        alert.create().show()
                    } else {
                        if (Mat_Utils.isNetworkAvailable(context)) {
                            // Adding a favourite needs no confirmation and uses the same
                            // fav_interest call with the "photo_favorite" action.
                            Mat_Utils.fav_interest(
                                context,
                                "photo_favorite",
                                "fid",
                                model.id.toString() + "",
                                "",
                                object : CustomCallback {
                                    override fun onSucess(result: List<Mat_Delete_Report_Verify>) {
                                        if (result[0].status == "success") {
                                            like_pro.setBackgroundResource(R.drawable.mat_ic_fave_heart)
                                            model.pho_fav = "1"
                                            like_pro.setClickable(true)
                                            Toasty.normal(context, R.string.add_fav_photo).show()
                                        } else {
                                            Toasty.normal(context, R.string.some_think).show()
                                        }
                                        like_pro.setClickable(true)
                                    }
                                })
                        } else {
                            Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            })

            send_intrest.setOnClickListener(View.OnClickListener {
                val pos = "swipe pos $position"
                println(pos)
                if (Mat_Utils.isNetworkAvailable(context)) {
                    // Opens the interest screen for this profile, passing its id as a string under
                    // "user_id" and an empty "via".
                    val intent: Intent = Intent(context, Mat_Intrest_Activity::class.java)
                    intent.putExtra("user_id", model.id.toString() + "")
                    intent.putExtra("via", "")
                    context.startActivity(intent)
                } else {
                    Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            })

            // Next swipes the shared Mat_Photo_profile adapter left and previous swipes it right,
            // after pulse is applied to the tapped view.
            nextPro.setOnClickListener(View.OnClickListener { v: View? ->
                pulse(v!!)
                Mat_Photo_profile.adapter.swipeLeft()
            })

            previousPro.setOnClickListener(View.OnClickListener { v: View? ->
                pulse(v!!)
                Mat_Photo_profile.adapter.swipeRight()
            })
            // An empty blurred_photo shows the clear photo at viewPhoto; otherwise the blurred
            // version is loaded. Both use the same loading placeholder.
            if (model.blurred_photo == "") {
                Picasso.get().load(model.viewPhoto)
                    .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(person_view)
            } else {
                Picasso.get().load(model.blurred_photo)
                    .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(person_view)
            }
            person_name_view.setText(model.viewName)
            prfile_des.setText(model.viewText)

            // The verified row shows only when isvaddress is exactly "1"; null or any other value
            // hides it.
            if (model.isvaddress != null) {
                if (model.isvaddress == "1") {
                    verify_line.setVisibility(View.VISIBLE)
                } else {
                    verify_line.setVisibility(View.GONE)
                }
            } else {
                verify_line.setVisibility(View.GONE)
            }

            // The premium row likewise shows only for the value "1".
            if (model.isPremium == "1") {
                line_premium.setVisibility(View.VISIBLE)
            } else {
                line_premium.setVisibility(View.GONE)
            }

            // Incremented on every profile card built, so rendering the same position again counts
            // again; for example, three renders raise profile_limit by three.
            Mat_Photo_profile.profile_limit = Mat_Photo_profile.profile_limit + 1
            // idSave runs only when the card at position 0 is built.
            if (position == 0) {
                Mat_Photo_profile.idSave(context, position)
            }

            return view
        } else {
            return Mat_Photo_profile.generateEmpty(context, position)
        }
    }

    /**
     * The count includes non-profile entries, which render as empty cards.
     */
    override fun getCount(): Int {
        return match.size
    }

    override fun loadMoreData() {
        // isLoading is cleared as soon as load_more returns.
        Mat_Photo_profile.load_more(context)
        isLoading = false
    }

    companion object {
        var sp: Mat_SharedPreference = Mat_SharedPreference()

        @SuppressLint("StaticFieldLeak")
        private lateinit var context: Context
        lateinit var nextPro: ImageView
        lateinit var previousPro: ImageView
    }
}

/*
 * Shows a RecyclerView of match profiles as circular photo rows, followed by one extra footer row,
 * and runs the interest and favourite-note dialogs for those profiles. The constructor writes its
 * context and list into companion fields. LoadHolder, the companion's fav dialog and every adapter
 * instance therefore read the data of the most recently built adapter. Binding the last row calls
 * OnLoadMoreListener once and sets the shared isLoading flag; notifyDataChanged clears that flag
 * so a later pass over the end can fire again. Photos load through Picasso into MovieHolder
 * itself, which acts as the Target and rounds each bitmap.
 */
package brinoria.matrimony_lib.adapter

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textfield.TextInputEditText
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import jp.wasabeef.picasso.transformations.BlurTransformation

import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Activity.Mat_See_all_List
import brinoria.matrimony_lib.Fragments.Mat_See_profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.Model.Mat_Get_Match_Profiles
import brinoria.matrimony_lib.R

import toasty.Toasty

@SuppressLint("StaticFieldLeak")
class Mat_Request_Adapter(context: Context, match_list: List<Mat_Get_Match_Profiles>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set per adapter instance, while the isLoading and isMoreDataAvailable flags that gate it
     * live in the companion and are shared by all instances.
     */
    private var loadMoreListener: OnLoadMoreListener? = null

    /**
     * Overwrites the shared companion fields, so building a second adapter changes what an earlier
     * one binds and what its footer click reads.
     */
    init {
        Companion.context = context
        Companion.match_list = match_list
    }

    /**
     * View type for a profile row; any other type returned by getItemViewType is inflated and
     * bound as the footer.
     */
    private var TYPE_MOVIE = 0
    private val TYPE_one = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        return if (viewType == TYPE_MOVIE) {
            MovieHolder(
                inflater.inflate(R.layout.mat_request_adapter, parent, false)
            )
        } else {
            LoadHolder(
                inflater.inflate(R.layout.mat_request_adapter_more, parent, false)

            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Fires when the footer row at itemCount - 1 is bound. isLoading stays true until
        // notifyDataChanged or setMoreDataLoading(false) runs, so binding the footer again does
        // not request a second page.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true
            loadMoreListener!!.onLoadMore()
        }
        if (getItemViewType(position) == TYPE_MOVIE) {
            (holder as MovieHolder).bindData(position)
        } else {
            (holder as LoadHolder).bindData()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // the extra last row is the "see more" footer
        return if (position == match_list.size) {
            TYPE_one
        } else {
            TYPE_MOVIE
        }
    }

    override fun getItemCount(): Int {
        // One more than the list so the footer always exists; three profiles give 4 rows with
        // position 3 as the footer, and an empty list still gives the single footer row.
        return match_list.size + 1
    }

    /**
     * Nested rather than inner, so it reads context, match_list and sp from the companion instead
     * of from an adapter instance.
     */
    class LoadHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        @SuppressLint("SetTextI18n")
        fun bindData() {
            // The footer click ignores its position: it clears the profile sort id and the stored
            // Fragmentid, then opens the full list with the first fragment's fragmentposition as
            // type and the first profile's headTitle as title.
            itemView.setOnClickListener(View.OnClickListener { v: View? ->
                Mat_See_profile.sort_id = ""
                sp.putString(context, "Fragmentid", "")

                val intent = Intent(context, Mat_See_all_List::class.java)
                intent.putExtra("type", "" + Mat_Match_List_New.get_fragments[0].fragmentposition)
                intent.putExtra("title", match_list[0].headTitle)
                intent.putExtra("main", "")
                intent.putExtra("action", "")
                context.startActivity(intent)

            })
        }
    }

    /**
     * Acts as its own Picasso Target, so each load below ends in onBitmapLoaded, onBitmapFailed or
     * onPrepareLoad on this holder rather than in an ImageView.
     */
    inner class MovieHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Target {
        var pro_id: TextView = itemView.findViewById(R.id.profile_id)
        var circularImageView: LottieAnimationView = itemView.findViewById(R.id.profile_image)

        @SuppressLint("SetTextI18n")
        fun bindData(position: Int) {

            pro_id.text = match_list[position].viewName

            // When either flag is null no load is started, so the photo view keeps whatever this
            // recycled holder last showed.
            if (match_list[position].is_photo_request() != null && match_list[position].photoShow != null) {

                // Request "1" or "3" with photoShow "1", and request "3" with photoShow "0", show
                // the blurred_photo URL with an extra blur at radius 70 and sampling 1. An empty
                // blurred_photo falls back to viewPhoto first.
                if (match_list[position].blurred_photo == "") {
                    Picasso.get().load(match_list[position].viewPhoto).into(this@MovieHolder)
                } else if (match_list[position].is_photo_request() == "1" && match_list[position].photoShow == "1") {
                    Picasso.get().load(match_list[position].blurred_photo).transform(BlurTransformation(context, 70, 1)).into(this@MovieHolder)
                } else if (match_list[position].is_photo_request() == "3" && match_list[position].photoShow == "1") {
                    Picasso.get().load(match_list[position].blurred_photo).transform(BlurTransformation(context, 70, 1)).into(this@MovieHolder)
                } else if (match_list[position].is_photo_request() == "3" && match_list[position].photoShow == "0") {
                    Picasso.get().load(match_list[position].blurred_photo).transform(BlurTransformation(context, 70, 1))
                        .into(this@MovieHolder)
                } else if (match_list[position].is_photo_request() == "2" && match_list[position].photoShow == "1") {
                    // Request "2" loads blurred_photo as delivered, with no extra blur, whether
                    // photoShow is "1" or "0".
                    Picasso.get().load(match_list[position].blurred_photo).into(this@MovieHolder)
                } else if (match_list[position].is_photo_request() == "2" && match_list[position].photoShow == "0") {
                    Picasso.get().load(match_list[position].blurred_photo).into(this@MovieHolder)
                } else {
                    if (match_list[position].blurred_photo == "") {
                        Picasso.get().load(match_list[position].viewPhoto).into(this@MovieHolder)
                    } else {
                        if (match_list[position].photoShow == "0") {
                            Picasso.get().load(match_list[position].blurred_photo).into(this@MovieHolder)
                        } else {
                            Picasso.get().load(match_list[position].blurred_photo).transform(BlurTransformation(context, 70, 1)).into(this@MovieHolder)
                        }
                    }
                }
            }

            // Same navigation as the footer: tapping any profile row opens the full list rather
            // than the tapped profile, since position is not used here.
            itemView.setOnClickListener(View.OnClickListener { v: View? ->
                Mat_See_profile.sort_id = ""
                sp.putString(context, "Fragmentid", "")

                val intent = Intent(context, Mat_See_all_List::class.java)
                intent.putExtra("type", "" + Mat_Match_List_New.get_fragments[0].fragmentposition)
                intent.putExtra("title", match_list[0].headTitle)
                intent.putExtra("main", "")
                intent.putExtra("action", "")
                context.startActivity(intent)
            })
        }

        /**
         * Rounds the decoded bitmap through Mat_Utils.getCircularBitmap and puts it in the Lottie
         * view, replacing the loading animation set in onPrepareLoad.
         */
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            circularImageView.setImageBitmap(Mat_Utils.getCircularBitmap(bitmap))
        }

        /**
         * Empty, so a failed load leaves the loading animation from onPrepareLoad in place.
         */
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {

        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            circularImageView.setAnimation(R.raw.mat_pic_loading)
        }

    }

    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /**
     * Despite its parameter name this sets the shared isLoading flag; passing true blocks the
     * footer trigger and false allows it again.
     */
    fun setMoreDataLoading(moreDataAvailable: Boolean) {
        isLoading = moreDataAvailable
    }

    /**
     * Redraws every row and allows load-more to fire again; call it once the next page is in the
     * list.
     */
    fun notifyDataChanged() {
        notifyDataSetChanged()
        isLoading = false
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener?) {
        this.loadMoreListener = loadMoreListener
    }

    /**
     * Both views are made unclickable while the confirmation is pending, and the no button, the
     * dismiss listener or the request callback makes them clickable again. Only a profile whose
     * isrequest is "0" gets the dialog.
     */
    fun interest_fun(main: View, view: View, position: Int, context: Context) {
        if (Mat_Utils.isNetworkAvailable(context)) {
            view.isClickable = false
            main.isClickable = false
            if (match_list[position].isrequest == "0") {
                if (Mat_Utils.isNetworkAvailable(context)) {
                    val builder = AlertDialog.Builder(context)
                    builder.setTitle(context.resources.getString(R.string.please_con))
                    builder.setMessage(context.resources.getString(R.string.interest_msg))
                    // The negative button carries the yes label and sends the request: type
                    // "request", key "rid", the profile id and an empty note.
                    builder.setNegativeButton(R.string.yes){ dialogInterface: DialogInterface, i: Int ->
                        Mat_Utils.fav_interest(context, "request", "rid", "" + match_list[position].id, "", object : CustomCallback {
                            override fun onSucess(result: List<Mat_Delete_Report_Verify>) {
                                // On success the star background and a toast appear and isrequest
                                // becomes "1". Both views are made clickable again after every
                                // callback, whatever the status.
                                if (result[0].status == "success") {

                                    view.setBackgroundResource(R.drawable.mat_ic_fav_star)
                                    Toasty.normal(context, R.string.add_success, Toast.LENGTH_SHORT).show()

                                    notifyDataSetChanged()
                                    match_list[position].isrequest = "1"
                                    view.isClickable = true
                                    main.isClickable = true
                                } else {
                                    Toasty.normal(context, R.string.some_think).show()
                                }
                                view.isClickable = true
                                main.isClickable = true
                            }
                        })
                    }
                    builder.setPositiveButton(R.string.no) { dialogInterface: DialogInterface, _: Int
                        ->
                        view.isClickable = true
                        main.isClickable = true

                    }
                    // Runs on any close, whether by button or back, so the views become clickable
                    // again however the dialog ends.
                    builder.setOnDismissListener {
                        view.isClickable = true
                        main.isClickable = true
                    }

                    val dialog = builder.create()
                    dialog.show()
                } else Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
            }
        } else Toasty.normal(
            context,
            R.string.internet_toast,
            Toast.LENGTH_SHORT
        ).show()

    }



    @SuppressLint("SetTextI18n")
    companion object {
        /**
         * Shared by all adapters; context holds a Context statically, which is what the
         * StaticFieldLeak suppression on the class covers.
         */
        val sp = Mat_SharedPreference()
        var isMoreDataAvailable = true
        var isLoading = false
        lateinit var match_list: List<Mat_Get_Match_Profiles>
        lateinit var context: Context

        /**
         * Note dialog for adding a favourite: s is the profile id sent as fid, and position
         * selects the list entry that receives the note. Touches outside do not close it, so it
         * ends through the back button or a successful save.
         */
        fun fav(s: String?, position: Int) {
            val dialog_forgot = Dialog(context)
            dialog_forgot.setContentView(R.layout.mat_fav_notes)
            dialog_forgot.setCanceledOnTouchOutside(false)
            val btn_cancel = dialog_forgot.findViewById<TextView>(R.id.buttonContinue)
            val btn_bck = dialog_forgot.findViewById<TextView>(R.id.buttonedit_one)
            val fav_note = dialog_forgot.findViewById<TextInputEditText>(R.id.edt_about)
            fav_note.setHint(R.string.write_note)
            btn_bck.setOnClickListener { dialog_forgot.dismiss() }
            btn_cancel.setOnClickListener {
                // A note of only spaces is rejected here, but the untrimmed text is what gets sent
                // and stored.
                if (fav_note.getText().toString().trim().length > 0) {
                    if (Mat_Utils.isNetworkAvailable(context)) {
                        Mat_Utils.fav_interest(
                            context,
                            "favorite",
                            "fid",
                            s!!,
                            fav_note.getText().toString(),
                            object : CustomCallback {
                                override fun onSucess(result: List<Mat_Delete_Report_Verify>) {
                                    // The "already fav" status is treated as a successful save:
                                    // the note is copied into the profile and the dialog closes.
                                    // Any other status keeps the dialog open and shows an error
                                    // toast.
                                    if (result[0].status == "already fav") {
                                        match_list[position].setFavNotes(fav_note.getText().toString())
                                        dialog_forgot.dismiss()
                                    } else  Toasty.normal(context, R.string.some_think).show()
                                }
                            })
                    } else {
                        Toasty.normal(
                            context,
                            R.string.internet_toast,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toasty.normal(context, R.string.enter_note, Toast.LENGTH_SHORT).show()
                }
            }
            dialog_forgot.show()
        }
    }
}

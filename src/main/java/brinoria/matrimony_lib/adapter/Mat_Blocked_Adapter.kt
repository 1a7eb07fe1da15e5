/*
 * Shows blocked profiles in a RecyclerView, with a loading row type and a load-more callback that
 * fires when the last row is bound. The context, the list and the paging flags live in the
 * companion object, so the nested MovieHolder can read them while binding even though it holds no
 * reference to the adapter. As a result, each new adapter replaces them for every holder. Binding
 * a row picks which photo to load and whether to blur it, and Picasso loads it into the holder as
 * its own Target. Each row can open the full view or, after confirmation, send an unhide request
 * that removes the profile and refreshes the blocked-profile screen.
 */
package brinoria.matrimony_lib.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import jp.wasabeef.picasso.transformations.BlurTransformation

import brinoria.matrimony_lib.Activity.Mat_Block_full_view
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Fragments.Mat_Blocked_profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.Model.Mat_Get_Blocked_Profiles
import brinoria.matrimony_lib.R

import toasty.Toasty

/**
 * Rows of view type 0 draw a profile and type 1 draws the loading layout; which type a position
 * gets depends only on that item's status.
 */
class Mat_Blocked_Adapter(
    context: Context,
    match: List<Mat_Get_Blocked_Profiles>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type for profile rows; getItemViewType returns 1 for every other row, and
     * onCreateViewHolder turns that into a LoadHolder.
     */
    private var TYPE_MOVIE = 0

    companion object {
        /**
         * Shared by every adapter instance and every MovieHolder, which use it for dialogs, blur
         * transforms, toasts and starting activities.
         */
        lateinit var context: Context
        private lateinit var match_list: List<Mat_Get_Blocked_Profiles>
        /**
         * isLoading blocks repeat load requests until notifyDataChanged or setMoreDataLoading
         * clears it, and isMoreDataAvailable set to false stops requests altogether; both are
         * shared by all instances.
         */
        private var isLoading: Boolean = false
        private var isMoreDataAvailable = true
    }

    // at the time of initialization of that class//// we will pass the  list
    init {
        // Each construction overwrites the shared context and list, so holders created by an older
        // adapter then read the newer list.
        Companion.context = context
        Companion.match_list = match
    }


    // Event listener//
    private var loadMoreListener: OnLoadMoreListener? = null

    /**
     * The listener is per instance, unlike the flags it works with; with no listener set, reaching
     * the end never sets isLoading.
     */
    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener?) {
        this.loadMoreListener = loadMoreListener
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    /**
     * Inflates with the shared context rather than the parent's; any viewType other than
     * TYPE_MOVIE gets the loading layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == TYPE_MOVIE) {
           val view = inflater.inflate(R.layout.mat_block_list_adapter, parent, false)
            MovieHolder(view)
        } else {
            val view = inflater.inflate(R.layout.mat_item_loading_one, parent, false)
            LoadHolder(view)
        }
    }


    /**
     * Acts as its own Picasso Target, so every load started in bindData reports back to this
     * holder and its result goes to the Lottie view.
     */
    class MovieHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Target {
        var circularImageView : LottieAnimationView
        var pro_id: TextView
        var tv_name: TextView
        var line_intrest: LinearLayout
        var tv_details: TextView
        var intrest: TextView
        var next_page: RelativeLayout
        var lock_img: TextView

        // init method
        init {
            pro_id = itemView.findViewById(R.id.profile_id)
            line_intrest = itemView.findViewById(R.id.line_intrest)
            tv_name = itemView.findViewById(R.id.profile_name)
            tv_name = itemView.findViewById(R.id.profile_name)
            tv_details = itemView.findViewById(R.id.profile_details)
            next_page = itemView.findViewById<RelativeLayout>(R.id.next_page_one)
            circularImageView = itemView.findViewById(R.id.profile_image)
            intrest = itemView.findViewById(R.id.intrest)
            lock_img = itemView.findViewById(R.id.lock_img)

        }

        /**
         * Reads the item at position from the shared list and checks photo cases in order: empty
         * blurred_photo loads viewPhoto; is_photo_request "1" with photoShow "1", or "3" with
         * photoShow "1" or "0", loads blurred_photo blurred; "2" with photoShow "1" or "0" loads
         * it plain; photoShow "0" loads it plain; any other non-null blurred_photo loads it
         * blurred. Every branch hides lock_img. Example: request "2", photoShow "1" gives the
         * plain blurred_photo.
         */
        @SuppressLint("SuspiciousIndentation")
        fun bindData(position: Int) {

            tv_name.text = match_list[position].viewName
            tv_details.text = match_list[position].viewText
            pro_id.text = match_list[position].viewId

            /** private photo and normal photo will show **/
            if (match_list[position].blurred_photo == "") {
                // An empty blurred_photo takes this branch before any request state is checked.
                Picasso.get().load(match_list[position].viewPhoto).into(this)
                lock_img.visibility = View.GONE
            } else if (match_list[position].is_photo_request != null && match_list[position].is_photo_request == "1" && match_list[position].photoShow == "1" ) {
                // BlurTransformation gets radius 70 and sampling 1 here, so the blur runs without
                // downscaling the image first.
                Picasso.get().load(match_list[position].blurred_photo)
                    .transform(BlurTransformation(context, 70, 1)).into(this)
                lock_img.visibility = View.GONE
            }
            /** if request to view photos but not granted private photo will show**/
            else if (match_list[position].is_photo_request != null && match_list[position].is_photo_request == "3" && match_list[position].photoShow == "1") {
                Picasso.get().load(match_list[position].blurred_photo)
                    .transform(BlurTransformation(context, 70, 1)).into(this)
                lock_img.visibility = View.GONE
            }
            /** if request to view photos but not granted public photo will show**/
            else if (match_list[position].is_photo_request != null && match_list[position].is_photo_request == "3" && match_list[position].photoShow == "0") {
                Picasso.get().load(match_list[position].blurred_photo)
                    .transform(BlurTransformation(context, 70, 1)).into(this)
                lock_img.visibility = View.GONE
            }
            /** if request to view photos but grant private photo will show**/
            else if (match_list[position].is_photo_request != null && match_list[position].is_photo_request == "2" && match_list[position].photoShow == "1") {
                Picasso.get().load(match_list[position].blurred_photo).into(this)
                lock_img.visibility = View.GONE
            }
            /** if request to view photos but grant public photo will show**/
            else if (match_list[position].is_photo_request != null && match_list[position].is_photo_request == "2" && match_list[position].photoShow == "0") {
                Picasso.get().load(match_list[position].blurred_photo).into(this)
                lock_img.visibility = View.GONE
            }
            /** private photo is not there public will show**/
            else if (match_list[position].blurred_photo != null && match_list[position].blurred_photo == "") {
                Picasso.get().load(match_list[position].viewPhoto).into(this)
                lock_img.visibility = View.GONE
            }
            /**public photo will show**/
            else if (match_list[position].photoShow != null && match_list[position].photoShow == "0") {
                Picasso.get().load(match_list[position].blurred_photo).into(this)
                lock_img.visibility = View.GONE
            }
            /** none of the image is not shown blur public image will show**/
            else if (match_list[position].blurred_photo != null) {
                Picasso.get().load(match_list[position].blurred_photo)
                    .transform(BlurTransformation(context, 70, 1)).into(this)
                lock_img.visibility = View.GONE
            }


            // position is captured at bind time, so the full view receives as "pos" the index the
            // row had when it was bound.
            next_page.setOnClickListener {
                val intent = Intent(context, Mat_Block_full_view::class.java)
                intent.putExtra("pos", position)
                context.startActivity(intent)
            }

            // The network check comes before the dialog; an offline tap only shows a toast.
            line_intrest.setOnClickListener {
                if (Mat_Utils.isNetworkAvailable(context)){
                    AlertDialog.Builder(context).apply {
                        setMessage(R.string.un_hide_msg)
                        // The positive button carries the "no" text and does nothing; the unhide
                        // runs from the negative button labelled "yes".
                        setPositiveButton(Mat_Blocked_Adapter.context.resources.getString(R.string.no)) { _, _ ->}
                        setNegativeButton(Mat_Blocked_Adapter.context.resources.getString(R.string.yes)) { _, _ ->
                            intrest.isClickable = false
                            line_intrest.isClickable = false
                            // The item is captured before the request, so removal targets this
                            // object even if positions shift before the reply arrives.
                            val profile = match_list[position]
                            // Sends the unhide with the profile id turned into a string; the
                            // callback reads only value[0], so a reply needs at least one element.
                            Mat_Utils.fav_interest(
                                Mat_Blocked_Adapter.context,
                                "unhide_profile",
                                "hideid",
                                "" + profile.id,
                                "",
                                object : CustomCallback {
                                    @SuppressLint("NotifyDataSetChanged")
                                    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                        if (value[0].status == "success") {
                                            // The profile chosen when "yes" was pressed is removed
                                            // from Mat_Match_List_New.get_black_profiles, so that
                                            // list has to be the one this adapter shows.
                                            Mat_Match_List_New.get_black_profiles.remove(profile)
                                            // Refreshes through the fragment's adapter, whose
                                            // notifyDataChanged also clears isLoading.
                                            Mat_Blocked_profile.adapter.notifyDataChanged()

                                            // Once the last profile is gone, the list is swapped
                                            // for the no-data view and paging is turned back on
                                            // for the next load.
                                            if (Mat_Match_List_New.get_black_profiles.size == 0) {
                                                Mat_Blocked_profile.no_data_found.visibility = View.VISIBLE
                                                Mat_Blocked_profile.match_list.visibility = View.GONE
                                                Mat_Blocked_profile.resend.setText(R.string.no_information)
                                                Mat_Blocked_profile.retry.visibility = View.INVISIBLE
                                                Mat_Blocked_profile.adapter.notifyDataChanged()
                                                Mat_Blocked_profile.adapter.setMoreDataAvailable(true)
                                                Mat_Match_List_New.get_black_profiles.clear()
                                            }

                                        }  else {
                                            Toasty.normal(Mat_Blocked_Adapter.context, R.string.some_think).show()
                                        }
                                        // Runs for both the success and the failure status, so the
                                        // row can take taps again either way.
                                        intrest.isClickable = true
                                        line_intrest.isClickable = true
                                    }
                                })
                        }.create().show()
                    }
                }else{
                    Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }

            }

        }

        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            // Mat_Utils.getCircularBitmap shapes the bitmap before it replaces the loading
            // animation.
            circularImageView.setImageBitmap(Mat_Utils.getCircularBitmap(bitmap));
        }

        /**
         * A failed load changes nothing, so whatever onPrepareLoad put in the view stays.
         */
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            // Set before each load starts, so a recycled row shows the loading animation instead
            // of the previous profile's picture.
            circularImageView.setAnimation(R.raw.mat_pic_loading)
        }

    }

    /**
     * The loading row has no bind step, and itemView must not be null.
     */
    class LoadHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * Example: with 10 items, binding position 9 calls onLoadMore once; later binds of
         * position 9 do nothing until isLoading is reset.
         */
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading) {
            if (loadMoreListener != null) {
                isLoading = true
                loadMoreListener!!.onLoadMore()
            }
        }

        /**
         * Loading rows get no data; only profile rows are bound.
         */
        if (getItemViewType(position) == TYPE_MOVIE) {
            (holder as MovieHolder).bindData(position)
        }
    }

    // Method for the adapter the check the viewType//
    override fun getItemViewType(position: Int): Int {
        // Any status other than "success", null included, makes the loading row.
        return if (match_list[position].status == "success") TYPE_MOVIE else 1
    }


    override fun getItemCount(): Int {
        return match_list.size
    }

    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /**
     * Sets isLoading directly; passing false lets the next bind at the end of the list ask for
     * more.
     */
    fun setMoreDataLoading(moreDataAvailable: Boolean) {
        isLoading = moreDataAvailable
    }

    /**
     * Full refresh, then isLoading is cleared so the next bind of the last row can ask for more.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun notifyDataChanged() {
        notifyDataSetChanged()
        isLoading = false
    }


}

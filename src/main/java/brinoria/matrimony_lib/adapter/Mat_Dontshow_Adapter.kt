/*
 * Displays a list of blocked ("don't show") profiles in a RecyclerView. Entries whose status is
 * "success" get a profile row, and every other entry gets a loading row. Binding the last position
 * asks a registered OnLoadMoreListener for more data, and the isLoading flag blocks repeat
 * requests until notifyDataChanged clears it. The context, the list and the paging flags live in
 * the companion object, so every adapter instance and the nested holder share them, and each new
 * adapter overwrites them. Each profile row loads its photo through Picasso into the holder
 * itself, and its interest area can unhide the profile through a confirmation dialog and a network
 * call.
 */
package brinoria.matrimony_lib.adapter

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

import brinoria.matrimony_lib.Activity.Mat_Dontshow_full_view
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Fragments.Mat_Dontshow_profile
import brinoria.matrimony_lib.Interface.CustomCallback
import brinoria.matrimony_lib.Model.Mat_Delete_Report_Verify
import brinoria.matrimony_lib.Model.Mat_Get_Blocked_Profiles
import brinoria.matrimony_lib.R

import toasty.Toasty

class Mat_Dontshow_Adapter(context: Context, match: List<Mat_Get_Blocked_Profiles>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A value of 0 marks profile rows; getItemViewType returns 1 for everything else, and
     * onCreateViewHolder turns that into a loading row.
     */
    private var TYPE_MOVIE = 0
    /**
     * Set by setLoadMoreListener; while it is null, no load-more request fires.
     */
    private var loadMoreListener: OnLoadMoreListener? = null

    init {
        // Stored in the companion because MovieHolder is a nested, not inner, class with no
        // reference to the adapter; it reaches context and match_list through the companion.
        Companion.context = context
        match_list = match
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        if (viewType == TYPE_MOVIE) {
            val v = inflater.inflate(R.layout.mat_dont_list_adapter, parent, false)
            return MovieHolder(v)
        } else {
            val v = inflater.inflate(R.layout.mat_item_loading_one, parent, false)
            return LoadHolder(v)
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Fires once per page: with 10 items, binding position 9 sets isLoading and calls
        // onLoadMore, and later binds of position 9 are skipped until notifyDataChanged or
        // setMoreDataLoading(false) clears the flag; setMoreDataAvailable(false) blocks it
        // entirely.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true
            loadMoreListener!!.onLoadMore()
        }

        // Loading rows need no binding, because their layout is static.
        if (getItemViewType(position) == TYPE_MOVIE) {
            (holder as MovieHolder).bindData(position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Compares against the literal "success", so a null or any other status gives a loading
        // row.
        return if (match_list[position].status == "success") {
            TYPE_MOVIE
        } else 1
    }

    override fun getItemCount(): Int {
        return match_list.size
    }

    /**
     * Acts as its own Picasso Target, so the loaded bitmap arrives in the callbacks below rather
     * than going straight into a view.
     */
    class MovieHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Target {

        var pro_id: TextView
        var line_intrest: LinearLayout
        var tv_name: TextView
        var tv_details: TextView
        var next_page: RelativeLayout
        var circularImageView: LottieAnimationView
        var intrest: TextView
        var lock_img: TextView

        init {
            this.pro_id = itemView.findViewById(R.id.profile_id)
            this.line_intrest = itemView.findViewById(R.id.line_intrest)
            this.tv_name = itemView.findViewById(R.id.profile_name)
            this.tv_name = itemView.findViewById(R.id.profile_name)
            this.tv_details = itemView.findViewById(R.id.profile_details)
            this.next_page = itemView.findViewById(R.id.next_page_one)
            this.circularImageView = itemView.findViewById(R.id.profile_image)
            this.intrest = itemView.findViewById(R.id.intrest)
            this.lock_img = itemView.findViewById(R.id.lock_img)
        }

        /**
         * position is the index at bind time; the click listeners set here capture it, while the
         * dialog re-reads adapterPosition.
         */
        fun bindData(position: Int) {

            tv_name.text = match_list[position].viewName
            tv_details.text = match_list[position].viewText
            pro_id.text = match_list[position].viewId

            // the first matching photo request / visibility state decides the image source
            when {
                // An empty blurred_photo means there is no blurred variant, so the plain viewPhoto
                // is loaded without blur.
                match_list[position].blurred_photo == "" -> {
                    //no photo
                    Picasso.get().load(match_list[position].viewPhoto)
                        .into(this)
                    // Every branch hides lock_img, and no branch shows it.
                    lock_img.visibility = View.GONE
                }

                // Branch order matters: is_photo_request "3" with photoShow "0" matches the fourth
                // branch and is blurred, while "2" with either photoShow value loads blurred_photo
                // unblurred.
                match_list[position].is_photo_request == "1" && match_list[position].photoShow == "1" -> {
                    // BlurTransformation(context, 70, 1) blurs with radius 70 and sampling 1.
                    Picasso.get().load(match_list[position].blurred_photo)
                        .transform(BlurTransformation(context, 70, 1)).into(this)
                    lock_img.visibility = View.GONE
                }

                match_list[position].is_photo_request == "3" && match_list[position].photoShow == "1" -> {
                    Picasso.get().load(match_list[position].blurred_photo)
                        .transform(BlurTransformation(context, 70, 1)).into(this)
                    lock_img.visibility = View.GONE
                }

                match_list[position].is_photo_request == "3" && match_list[position].photoShow == "0" -> {
                    Picasso.get().load(match_list[position].blurred_photo)
                        .transform(BlurTransformation(context, 70, 1)).into(this)
                    lock_img.visibility = View.GONE
                }

                match_list[position].is_photo_request == "2" && match_list[position].photoShow == "1" -> {
                    Picasso.get().load(match_list[position].blurred_photo)
                        .into(this)
                    lock_img.visibility = View.GONE
                }

                match_list[position].is_photo_request == "2" && match_list[position].photoShow == "0" -> {
                    Picasso.get().load(match_list[position].blurred_photo)
                        .into(this)
                    lock_img.visibility = View.GONE
                }

                // Catches any remaining photoShow "0", such as is_photo_request "1" with photoShow
                // "0", and shows the photo unblurred.
                match_list[position].photoShow == "0" -> {
                    Picasso.get().load(match_list[position].blurred_photo)
                        .into(this)
                    lock_img.visibility = View.GONE
                }
                // Reached for everything else with a non-null photo, such as is_photo_request "0"
                // with photoShow "1", which is blurred; a null blurred_photo matches no branch, so
                // that bind makes no image request.
                match_list[position].blurred_photo != null -> {
                    Picasso.get().load(match_list[position].blurred_photo)
                        .transform(BlurTransformation(context, 70, 1)).into(this)
                    lock_img.visibility = View.GONE
                }
            }


            next_page.setOnClickListener {
                // Only the bind-time index is passed, as "pos", not the profile itself.
                val intent =
                    Intent(context, Mat_Dontshow_full_view::class.java)
                        .putExtra("pos", position)
                context.startActivity(intent)
            }

            line_intrest.setOnClickListener {
                // The network check runs before the dialog, so an offline tap shows a toast and no
                // dialog.
                if (brinoria.matrimony_lib.Mat_Utils.isNetworkAvailable(context)) {
                    val builder = AlertDialog.Builder(context)
                    // The positive button carries the "no" label and does nothing; the negative
                    // button carries "yes" and performs the unhide.
                    builder.setMessage(R.string.un_dont_msg).setPositiveButton(
                        context.resources.getString(R.string.no)
                    ) { dialog, id -> }
                        .setNegativeButton(context.resources.getString(R.string.yes)) { dialog, id ->
                            val pos = adapterPosition
                            // adapterPosition is read when "yes" is pressed, so a row that moved
                            // since binding still resolves to the right profile; a detached row
                            // returns without calling the server.
                            if (pos == RecyclerView.NO_POSITION) return@setNegativeButton
                            val profile = match_list[pos]
                            // Both views are made unclickable to block a second request while this
                            // one runs, and the callback re-enables them after either outcome.
                            intrest.isClickable = false
                            line_intrest.isClickable = false

                            // Sends the action "remove_dont_show_profile" with the profile id
                            // under "hideid"; the fifth argument is empty here.
                            brinoria.matrimony_lib.Mat_Utils.fav_interest(
                                context,
                                "remove_dont_show_profile",
                                "hideid",
                                "" + profile.id,
                                "", object : CustomCallback {
                                    override fun onSucess(value: List<Mat_Delete_Report_Verify>) {
                                        // Only the first result's status decides success; any
                                        // other status shows a generic toast.
                                        if (value[0].status == "success") {
                                            // The profile removed is the one chosen when "yes" was
                                            // pressed, and it is removed from
                                            // Mat_Match_List_New.get_black_profiles.
                                            // notifyDataChanged then redraws the whole list and
                                            // resets the loading flag.
                                            Mat_Match_List_New.get_black_profiles.remove(profile)
                                            Mat_Dontshow_profile.adapter.notifyDataChanged()
                                            // When the last profile goes, the empty state takes
                                            // over: the list hides, the no-data text shows, the
                                            // retry button is hidden but keeps its space, and more
                                            // data is marked available again so a fresh load can
                                            // page.
                                            if (Mat_Match_List_New.get_black_profiles.size == 0) {
                                                Mat_Dontshow_profile.no_data_found.visibility = View.VISIBLE
                                                Mat_Dontshow_profile.match_list.visibility = View.GONE
                                                Mat_Dontshow_profile.resend.setText(R.string.no_information)
                                                Mat_Dontshow_profile.retry.visibility = View.INVISIBLE
                                                Mat_Dontshow_profile.adapter.notifyDataChanged()
                                                Mat_Dontshow_profile.adapter.setMoreDataAvailable(true)
                                                Mat_Match_List_New.get_black_profiles.clear()
                                            }
                                        } else {
                                            Toasty.normal(
                                                context,
                                                R.string.some_think
                                            ).show()
                                        }
                                        intrest.isClickable = true
                                        line_intrest.isClickable = true
                                    }
                                })

                        }
                    builder.create().show()

                } else {
                    Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            }
        }

        /**
         * The bitmap is made circular before display, replacing the loading animation.
         */
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            circularImageView.setImageBitmap(brinoria.matrimony_lib.Mat_Utils.getCircularBitmap(bitmap))
        }

        /**
         * A failed load leaves the loading animation set by onPrepareLoad in place.
         */
        override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {}

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            // Runs before each request, so a recycled row shows the loading animation instead of
            // the previous profile's photo.
            circularImageView.setAnimation(R.raw.mat_pic_loading)
        }
    }

    /**
     * Holds the loading layout only; itemView must be non-null, or the !! throws.
     */
    class LoadHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

    /**
     * Passing false stops all further onLoadMore calls until it is set back to true.
     */
    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /**
     * Despite the parameter name, this sets isLoading directly, so callers can set or clear the
     * guard without a redraw.
     */
    fun setMoreDataLoading(moreDataAvailable: Boolean) {
        isLoading = moreDataAvailable
    }

    /**
     * Clearing isLoading after the redraw reopens the load-more trigger for the new last row.
     */
    fun notifyDataChanged() {
        notifyDataSetChanged()
        isLoading = false
    }

    /* notifyDataSetChanged is final method so we can't override it
         call adapter.notifyDataChanged(); after more data is retrieved
        */
    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener?) {
        this.loadMoreListener = loadMoreListener
    }

    /**
     * onBindViewHolder calls it at most once per page, guarded by isLoading.
     */
    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    companion object {
        /**
         * Public, and holds the context of the most recently created adapter.
         */
        lateinit var context: Context
        private var isLoading = false
        private lateinit var match_list: List<Mat_Get_Blocked_Profiles>
        /**
         * Starts true, so the first list can trigger paging without a setter call; because it
         * lives in the companion, its value carries over to later adapters.
         */
        private var isMoreDataAvailable = true
    }
}

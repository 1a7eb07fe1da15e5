/*
 * Shows a list of Mat_Get_Other_Service entries in a RecyclerView. Entries whose fstatus is
 * "success" appear as tappable rows with a title, a count badge and an icon, and all other entries
 * appear as a loading row. Binding the last position fires the OnLoadMoreListener, guarded by the
 * isLoading and isMoreDataAvailable flags. The caller then appends items and calls
 * notifyDataChanged to clear isLoading, or calls setMoreDataAvailable(false) to stop further
 * requests. Tapping a row routes on the stored "profile_verify" preference and on whether count
 * equals "Web", and shows a toast when no network is available.
 */
package brinoria.matrimony_lib.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import brinoria.matrimony_lib.Activity.Mat_Payment_Activity
import brinoria.matrimony_lib.Activity.Mat_Payment_Details
import brinoria.matrimony_lib.Activity.Mat_Registration_New
import brinoria.matrimony_lib.Activity.Mat_See_all_List
import brinoria.matrimony_lib.Fragments.Mat_See_profile
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Other_Service
import brinoria.matrimony_lib.R
import brinoria.matrimony_lib.imageview.Mat_CircularImageView_One

import toasty.Toasty

/**
 * The constructor writes its arguments into companion fields, so the context, the list and both
 * loading flags are shared by every instance; creating another adapter replaces the list that
 * existing holders read.
 */
class Mat_Other_Adapter(context: Context, match: MutableList<Mat_Get_Other_Service>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TYPE_MOVIE = 0
    private var loadMoreListener: OnLoadMoreListener? = null

    init {
        Mat_Other_Adapter.context = context
        Mat_Other_Adapter.match_list = match
    }

    companion object {

        private lateinit var context: Context
        /**
         * True from the moment onLoadMore is fired until notifyDataChanged or
         * setMoreDataLoading(false) runs; it stops the last row from requesting again each time it
         * is rebound.
         */
        private var isLoading: Boolean = false
        private lateinit var match_list: MutableList<Mat_Get_Other_Service>
        var sp = Mat_SharedPreference()
        /**
         * Once set to false by setMoreDataAvailable, onLoadMore is never fired again until it is
         * set back to true.
         */
        private var isMoreDataAvailable: Boolean = true
    }

    /**
     * View type 0 inflates the content row; any other value, which getItemViewType returns as 1,
     * inflates the loading layout into a LoadHolder that binds nothing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var vh: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(context)
        if (viewType == TYPE_MOVIE) {
            val v = inflater.inflate(R.layout.mat_other_adapter, parent, false)
            vh = MovieHolder(v)
        } else {
            val v = inflater.inflate(R.layout.mat_item_loading_one, parent, false)
            vh = LoadHolder(v)
        }

        return vh

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Do not load more if the adapter is already loading more items or if no more data is available
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading) {
            // Example: with 10 items, binding position 9 meets position >= 9, so isLoading is set
            // and onLoadMore is called; later binds of position 9 skip this until isLoading is
            // cleared. If no listener is set, isLoading stays false.
            if (loadMoreListener != null) {
                isLoading = true
                loadMoreListener!!.onLoadMore()
            }
        }
        // Loading rows are not bound, so a LoadHolder is never cast to MovieHolder here.
        if (getItemViewType(position) == TYPE_MOVIE) {
            (holder as MovieHolder).bindData(position)
        }
    }


    override fun getItemViewType(position: Int): Int {
        // The match is exact and case-sensitive, so "Success" or an empty status gives the loading
        // row.
        if (match_list[position].fstatus == "success") {
            return TYPE_MOVIE
        } else {
            // Any other status is shown as the loading row
            return 1
        }
    }

    override fun getItemCount(): Int {
        return match_list.size
    }

    /**
     * For stop load more data - Set false When your data loading finish.
     *
     * @param moreDataAvailable false - Do not load more data
     */
    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }


    /**
     * Sets whether more data is currently being loaded.
     *
     * @param moreDataAvailable true - a load is in progress
     */
    fun setMoreDataLoading(moreDataAvailable: Boolean) {
        isLoading = moreDataAvailable
    }


    /**
     * Notifies the attached observers that the underlying data has been changed
     * and any View reflecting the data set should refresh itself.
     */
    fun notifyDataChanged() {
        // Clears isLoading so that the next bind of the last row can request another page; call it
        // after new items have been added to the shared list.
        notifyDataSetChanged()
        isLoading = false
    }

    /**
     * Set our custom onLoadMoreListener.
     *
     * @param loadMoreListener The OnLoadMoreListener
     */
    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener?) {
        this.loadMoreListener = loadMoreListener
    }

    /**
     * Declared as a nested class rather than an inner one; it reaches the data through the
     * companion's match_list and context, not through an adapter instance.
     */
    class MovieHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_name: TextView = itemView.findViewById(R.id.profile_name)
        var next_page: RelativeLayout = itemView.findViewById(R.id.next_page_one)
        var circularImageView: Mat_CircularImageView_One = itemView.findViewById(R.id.profile_image)
        var tv_count: TextView = itemView.findViewById(R.id.pro_count)
        var line_count: LinearLayout = itemView.findViewById(R.id.line_count)

        fun bindData(position: Int) {

            tv_name.setText(match_list[position].ftitle)
            tv_count.setText(match_list[position].count)
            // The badge shows only when count is non-empty and is not "Web"; the click handler
            // treats "Web" as the marker for entries that open a payment screen.
            if (match_list[position].count != "") {
                if (match_list[position].count != "Web") {
                    line_count.visibility = View.VISIBLE
                } else {
                    line_count.visibility = View.GONE
                }
            } else {
                line_count.visibility = View.GONE
            }


            // The placeholder stays visible until Picasso finishes loading the icon URL into the
            // circular view.
            Picasso.get().load(match_list[position].icon).placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(circularImageView)

            // The listener captures the position given to bindData, so if the list changes without
            // a rebind, a tap reads the entry now at that index.
            next_page.setOnClickListener {


                // Verified users ("yes") open the list screen for non-"Web" entries. Other users
                // are sent to registration with "edit" and "full_view" set to "no". "Web" entries
                // open the same payment screens in both branches.
                if (sp.getString(context, "profile_verify") == "yes") {

                    if (match_list[position].count == "Web") {
                        if (Mat_Utils.isNetworkAvailable(context)) {
                            // web_link must be non-null for "Web" entries, because the !! operator
                            // throws otherwise.
                            if (match_list[position].web_link!!.contains("")) {
                                context.startActivity(Intent(context, Mat_Payment_Activity::class.java).putExtra("what", "0").putExtra("link", match_list[position].web_link))
                            } else {
                                context.startActivity(Intent(context, Mat_Payment_Details::class.java).putExtra("link", "" + match_list[position].web_link).putExtra("tit", "" + match_list[position].ftitle))
                            }
                        } else {
                            Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        if (Mat_Utils.isNetworkAvailable(context)) {
                            Mat_See_profile.sort_id = ""
                            // The fragment id travels both as the "type" extra and under
                            // "Fragmentid" in shared preferences, and the row position is passed
                            // as "main".
                            val intent = Intent(context, Mat_See_all_List::class.java).putExtra("type", "" + match_list[position].fragmentid).putExtra("title", "" + match_list[position].ftitle).putExtra("main", position).putExtra("action", match_list[position].action).putExtra("load_other", "" + match_list[position].loadothercaste)
                            sp.putString(context, "Fragmentid", "" + match_list[position].fragmentid)

                            context.startActivity(intent)

                        } else {
                            Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    if (match_list[position].count == "Web") {
                        if (Mat_Utils.isNetworkAvailable(context)) {
                            if (match_list[position].web_link!!.contains("")) {
                                context.startActivity(Intent(context, Mat_Payment_Activity::class.java).putExtra("what", "0").putExtra("link", match_list[position].web_link))
                            } else {
                                context.startActivity(Intent(context, Mat_Payment_Details::class.java).putExtra("link", "" + match_list[position].web_link).putExtra("tit", "" + match_list[position].ftitle))
                            }
                        } else {
                            Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                        }

                    } else {

                        // The registration screen opens only when a network is available;
                        // otherwise the same internet toast is shown as in the other branches.
                        if (Mat_Utils.isNetworkAvailable(context)) {
                            context.startActivity(Intent(context, Mat_Registration_New::class.java).putExtra("via", "edit_no").putExtra("edit", "no").putExtra("full_view", "no"))
                        } else {
                            Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                        }
                    }
                }


            }


        }
    }

    /**
     * The !! operator throws if the inflated view is null; the holder keeps no fields because
     * loading rows display only their layout.
     */
    class LoadHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

    /**
     * Implemented by the caller to fetch the next page; onBindViewHolder invokes it at most once
     * per loading cycle, while isMoreDataAvailable is true.
     */
    public interface OnLoadMoreListener {
        fun onLoadMore()
    }


}

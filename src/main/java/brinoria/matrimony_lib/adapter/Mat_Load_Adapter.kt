/*
 * Shows a paged list of match profiles in a RecyclerView, lets the user favorite, annotate and
 * send interest to each one, and opens a full view for a row. The constructor puts the context and
 * the list into companion fields, so every instance, and the static helpers fav, interest and
 * interest_fun, read whichever list and context were stored last. Binding the last row asks the
 * OnLoadMoreListener for more data and sets a shared loading flag, which stays set until
 * notifyDataChanged or setMoreDataLoading(false) clears it. Row clicks reach the server through
 * Mat_Utils.fav_interest with callback objects. When the interest button needs a plan, the row's
 * views and position are kept in companion fields so interest() can run the request again later.
 */
package brinoria.matrimony_lib.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textfield.TextInputEditText
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import jp.wasabeef.picasso.transformations.BlurTransformation
import brinoria.matrimony_lib.Activity.Mat_Load_full_view
import brinoria.matrimony_lib.Activity.Mat_Match_List_New
import brinoria.matrimony_lib.Fragments.Mat_Load_profile
import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.Mat_Utils
import brinoria.matrimony_lib.Model.Mat_Get_Filter_Profiles
import brinoria.matrimony_lib.R
import toasty.Toasty

/**
 * Holds no list of its own. The constructor arguments go straight into companion fields, so a
 * second adapter replaces the data the first one renders.
 */
class Mat_Load_Adapter(
    context: Context,
    match: List<Mat_Get_Filter_Profiles>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * View type for rows whose status is not "success" at index 25 or lower. It inflates
     * mat_item_loading_one.
     */
    private val TYPE_one = 2
    /**
     * View type for rows whose status is "success". Only these get a MovieHolder and bindData. A
     * third type, 1, is returned directly by getItemViewType and falls to the last branch of
     * onCreateViewHolder.
     */
    private var TYPE_MOVIE: Int = 0
    private var loadMoreListener: OnLoadMoreListener? = null
    /**
     * Starts true and is set to false only by getItemViewType, the first time it types a
     * non-success row past index 25. Nothing sets it back, so from then on row 1 shows its head
     * title.
     */
    private var insideboolval = true
    /**
     * Passed to onLoadMore. bindData overwrites it with "otherCaste" whenever it binds a row that
     * has a showTitle.
     */
    private var loadmoreString = ""

    init {
        Companion.context = context
        match_list = match
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the companion context, not parent.context, so the last context given to
        // any adapter provides the theme.
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == TYPE_MOVIE) {
            val v = inflater.inflate(R.layout.mat_match_list_adapter, parent, false)
            viewHolder = MovieHolder(v)
        } else if (viewType == TYPE_one) {
            val v2 = inflater.inflate(R.layout.mat_item_loading_one, parent, false)
            viewHolder = LoadHolder(v2)
        } else {
            // Reached for view type 1, the non-success rows past index 25, which use the plain
            // loading layout.
            val v1 = inflater.inflate(R.layout.mat_item_loading, parent, false)
            viewHolder = LoadHolder(v1)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Fires on the last row. With 20 items, binding index 19 gives 19 >= 19 and starts a load.
        // isLoading is shared through the companion and blocks further calls until
        // notifyDataChanged or setMoreDataLoading(false) resets it.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading) {
            if (loadMoreListener != null) {
                // The flag is set only when a listener exists, so with no listener the check runs
                // again on every bind of the last row.
                isLoading = true
                loadMoreListener!!.onLoadMore(loadmoreString)
            }
        }
        // Loading rows have no binding. Their layout is static.
        if (getItemViewType(position) == TYPE_MOVIE) {
            (holder as MovieHolder).bindData(position)
        }
    }


    override fun getItemViewType(position: Int): Int {
        // Indices 0 to 25 split into TYPE_MOVIE or TYPE_one. Past that, a non-success row returns
        // 1 and clears insideboolval. For example, index 10 with status "error" gives 2, and index
        // 30 with status "error" gives 1 and flips the flag.
        if (position <= 25) {
            return if (match_list.get(position).status.equals("success"))
                TYPE_MOVIE
            else
                TYPE_one
        } else {
            if (match_list.get(position).status.equals("success"))
                return TYPE_MOVIE
            else {
                // This is a side effect of typing, which RecyclerView runs before binding. It
                // changes how bindData treats row 1.
                insideboolval = false
                return 1
            }
        }
    }


    override fun getItemCount(): Int {
        return match_list.size
    }

    /**
     * Sets the value the next onLoadMore call receives.
     */
    fun setLoadMoreString(value: String) {
        loadmoreString = value
    }

    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /**
     * Writes the shared isLoading flag directly. Passing false allows another load once the last
     * row is bound again.
     */
    fun setMoreDataLoading(moreDataAvailable: Boolean) {
        isLoading = moreDataAvailable
    }

    /**
     * Callers that append data should use this rather than notifyDataSetChanged alone, so that the
     * shared loading flag is cleared and the next bind of the last row can request another page.
     */
    fun notifyDataChanged() {
        notifyDataSetChanged()
        isLoading = false
    }

    /**
     * Called from onBindViewHolder with loadmoreString when the last row is bound and more data is
     * allowed.
     */
    interface OnLoadMoreListener {
        fun onLoadMore(value: String)
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener?) {
        this.loadMoreListener = loadMoreListener
    }

    /**
     * Plain holder for the two loading layouts. The non-null assertion means a null view throws at
     * construction.
     */
    class LoadHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

    /**
     * Binds one profile row and is also the Picasso Target for the row's photo, so the bitmap
     * lands in onBitmapLoaded instead of an ImageView. Picasso keeps only a weak reference to a
     * Target, and the RecyclerView's strong reference to the holder keeps the load alive.
     */
    inner class MovieHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Target {
        var favirates: TextView
        var next_page: RelativeLayout
        var intrest: TextView
        var line_intrest: LinearLayout
        var line_viewed: LinearLayout
        var tv_details: TextView
        var tv_name: TextView
        var pro_id: TextView
        var line_favirotes: LinearLayout
        var call_but: LinearLayout
        var line_id_verify: LinearLayout
        var txt_intrest: TextView
        var circularImageView: LottieAnimationView
        var lock_img: TextView

        var card_profile_title: CardView
        var card_profile: CardView
        var tit: TextView
        var line_notes: LinearLayout
        var line_notes_one: TextView
        var line_premium: LinearLayout
        var txt_favorite: TextView

        fun bindData(position: Int) {
            // An empty showTitle hides the title card, except at row 1 once insideboolval is
            // false. A non-empty showTitle always shows headTitle and switches the next load-more
            // key to "otherCaste".
            if (match_list[position].showTitle == "") {
                card_profile_title.visibility = View.GONE
                card_profile.visibility = View.VISIBLE
                if (position == 1 && !insideboolval) {

                    card_profile_title.visibility = View.VISIBLE
                    tit.setText(match_list[position].headTitle)
                } else {
                    card_profile_title.visibility = View.GONE
                }
            } else {
                loadmoreString = "otherCaste"
                card_profile_title.visibility = View.VISIBLE
                card_profile.visibility = View.VISIBLE
                tit.setText(match_list[position].headTitle)
            }
            tv_name.setText(match_list[position].viewName)
            tv_details.setText(match_list[position].viewText)
            pro_id.setText(match_list[position].viewId)
            // "1" means already favorited: filled heart and the favorite_send text. Any other
            // value shows the empty heart.
            if (match_list[position].isfavorite == "1") {
                favirates.setBackgroundResource(R.drawable.mat_ic_fave_heart)
                txt_favorite.setText(R.string.favorite_send)
            } else {
                txt_favorite.setText(R.string.favorite)

                favirates.setBackgroundResource(R.drawable.mat_ic_heart)
            }
            // The other user's request state ("1", "2" or "3") wins. Only when it is none of these
            // does this user's own isrequest choose the icon and text, with "0" meaning nothing
            // sent yet.
            if (match_list[position].user_intrest_request == "1") {
                txt_intrest.setText(R.string.interest_received)
                intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
            } else if (match_list[position].user_intrest_request == "3") {
                txt_intrest.setText(R.string.interested_decline)
                intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)

            } else if (match_list[position].user_intrest_request == "2") {
                txt_intrest.setText(R.string.interested_accept)
                intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)

            } else {
                if (match_list[position].isrequest == "0") {
                    intrest.setBackgroundResource(R.drawable.mat_ic_star)
                    txt_intrest.setText(R.string.interested)
                } else if (match_list[position].isrequest == "1") {
                    intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                    txt_intrest.setText(R.string.interest_sent)
                } else if (match_list[position].isrequest == "2") {
                    intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                    txt_intrest.setText(R.string.interested_accept)
                } else if (match_list[position].isrequest == "3") {
                    intrest.setBackgroundResource(R.drawable.mat_ic_fav_star)
                    txt_intrest.setText(R.string.interested_decline)
                }

            }

            // The preference holds viewed ids wrapped in commas, so matching ",id," avoids partial
            // hits. With ",12,345," the id 34 does not match but 345 does. The result is written
            // back into the model before it is read.
            val p_by_me = sp.getString(context, "profile_viewed_by_me")
            if (p_by_me!!.contains("," + match_list[position].getId()!! + ",")) {
                match_list[position].setViewed("1")
            } else {
                match_list[position].setViewed("0")
            }
            if (match_list[position].getViewed() == "1") {
                line_viewed.visibility = View.VISIBLE
            } else {
                line_viewed.visibility = View.GONE
            }
            // Only an exact empty string hides the two notes rows. A null note leaves them
            // visible.
            if (match_list[position].getFavNotes() == "") {
                line_notes_one.visibility = View.GONE
                line_notes.visibility = View.GONE

            } else {
                line_notes_one.visibility = View.VISIBLE
                line_notes.visibility = View.VISIBLE
            }
            if (match_list[position].isvaddress == "1") {
                line_id_verify.visibility = View.VISIBLE
            } else {
                line_id_verify.visibility = View.GONE
            }
            // Premium rows show the premium badge and a tinted card. Both branches set the colour,
            // so a recycled card never keeps the previous row's tint.
            if (match_list[position].isPremium() == "1") {
                line_premium.visibility = View.VISIBLE
                card_profile.setCardBackgroundColor(Color.parseColor("#FFEBC2"))
            } else {
                line_premium.visibility = View.GONE
                card_profile.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
            }
            // Listeners are reattached on every bind and capture this bind's position, which
            // indexes the shared match_list when clicked.
            line_notes.setOnClickListener {
                // Reuses the mat_in_active layout as a read-only note viewer: it shows the close
                // card, relabels the title to notes and the continue button to edit.
                val in_active = Dialog(context)

                in_active.setContentView(R.layout.mat_in_active)
                in_active.setCanceledOnTouchOutside(false)
                val message = in_active.findViewById<TextView>(R.id.message)
                val buttonEditOne =
                    in_active.findViewById<TextView>(R.id.buttonedit_one)
                val noteTitle =
                    in_active.findViewById<TextView>(R.id.note_title)
                val card_close =
                    in_active.findViewById<CardView>(R.id.card_close)
                val buttonContinue =
                    in_active.findViewById<TextView>(R.id.buttonContinue)
                card_close.visibility = View.VISIBLE
                noteTitle.setText(R.string.notes)
                buttonContinue.setText(R.string.edit)
                message.setText(match_list[position].getFavNotes())
                buttonEditOne.setOnClickListener {
                    in_active.dismiss()
                }
                // Edit closes the viewer first, then opens the editor prefilled with the current
                // note and the cursor at its end.
                buttonContinue.setOnClickListener {
                    in_active.dismiss()
                    val fav_notes = Dialog(context)
                    fav_notes.setContentView(R.layout.mat_fav_notes)
                    fav_notes.setCanceledOnTouchOutside(false)
                    val buttonContinue =
                        fav_notes.findViewById<TextView>(R.id.buttonContinue)
                    val buttonEditOne =
                        fav_notes.findViewById<TextView>(R.id.buttonedit_one)
                    val edt_about =
                        fav_notes.findViewById<TextInputEditText>(R.id.edt_about)
                    edt_about.setHint(R.string.write_note)
                    edt_about.setText(match_list[position].getFavNotes())
                    // A null note counts as empty here.
                    edt_about.setSelection(match_list[position].getFavNotes()?.length ?: 0);
                    buttonEditOne.setOnClickListener { fav_notes.dismiss() }
                    buttonContinue.setOnClickListener {
                        // Trimming every char up to ' ' drops spaces and control characters, so a
                        // note of "   " counts as empty and only shows the enter_note toast.
                        if (edt_about.text.toString().trim { it <= ' ' }.length > 0) {
                            if (Mat_Utils.isNetworkAvailable(context)) {

                                // The note is saved with the same "favorite" action and an added
                                // text; LoadFavNoteSaveCallback stores it in the list.
                                Mat_Utils.fav_interest(context, "favorite", "fid",
                                    match_list[position].getId()!!, edt_about.text.toString(), LoadFavNoteSaveCallback(position, edt_about, fav_notes))
                            } else {
                                Toasty.normal(
                                    context,
                                    R.string.internet_toast,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            Toasty.normal(
                                context,
                                R.string.enter_note,
                                Toast.LENGTH_SHORT
                            ).show()

                        }

                    }
                    fav_notes.show()
                }
                in_active.show()
            }
            // When Mat_Load_profile.type_id is "13", the photo is never blurred. The blurred_photo
            // URL is preferred when present, viewPhoto otherwise.
            if (Mat_Load_profile.type_id.equals("13")) {
                if (match_list[position].getBlurred_photo() == "") {
                    // Because the holder is the Target, a new load into it replaces any earlier
                    // request still pending for this holder, so a recycled row does not receive
                    // the previous profile's bitmap.
                    Picasso.get().load(match_list[position].viewPhoto)
                        .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(this)

                } else {
                    Picasso.get()
                        .load(
                            match_list[position]
                                .getBlurred_photo()
                        )
                        .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(this)
                }
                lock_img.visibility = View.GONE
            } else {
                // An empty blurred_photo always loads viewPhoto unblurred. Every later branch
                // therefore has a non-empty blurred_photo URL.
                if (match_list[position].getBlurred_photo() == "") {
                    Picasso.get().load(match_list[position].viewPhoto)
                        .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(this)
                    lock_img.visibility = View.GONE
                } else if (match_list[position].is_photo_request() == "1" && match_list[position].getPhotoShow() == "1") {
                    Picasso.get()
                        .load(
                            match_list[position]
                                .getBlurred_photo()
                        )
                        .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                        .transform(BlurTransformation(context, 70, 1)).into(this)
                    lock_img.visibility = View.GONE

                } else if (match_list[position].is_photo_request() == "3" && match_list[position].getPhotoShow() == "1") {
                    Picasso.get()
                        .load(
                            match_list[position]
                                .getBlurred_photo()
                        )
                        .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                        .transform(BlurTransformation(context, 70, 1)).into(this)
                    lock_img.visibility = View.GONE
                } else if (match_list[position].is_photo_request() == "3" && match_list[position].getPhotoShow() == "0") {
                    Picasso.get()
                        .load(
                            match_list[
                                    position
                            ].getBlurred_photo()
                        )
                        .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                        .transform(BlurTransformation(context, 70, 1)).into(this)
                    lock_img.visibility = View.GONE
                } else if (match_list[position].is_photo_request() == "2" && match_list[position].getPhotoShow() == "1") {
                    Picasso.get()
                        .load(
                            match_list[
                                    position
                            ].getBlurred_photo()
                        )
                        .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(this)
                    lock_img.visibility = View.GONE
                } else if (match_list[position].is_photo_request() == "2" && match_list[position].getPhotoShow() == "0") {
                    Picasso.get()
                        .load(
                            match_list[
                                    position
                            ].getBlurred_photo()
                        )
                        .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(this)
                    lock_img.visibility = View.GONE
                } else {
                    if (match_list[position].getBlurred_photo() == "") {
                        Picasso.get().load(match_list[position].viewPhoto)
                            .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading).into(
                                this
                            )
                        lock_img.visibility = View.GONE
                    } else {
                        if (match_list[position].getPhotoShow() == "0") {
                            Picasso.get()
                                .load(
                                    match_list[
                                            position
                                    ].getBlurred_photo()
                                )
                                .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                .into(this)
                            lock_img.visibility = View.GONE
                        } else {
                            Picasso.get()
                                .load(match_list[position].getBlurred_photo())
                                .placeholder(R.drawable.mat_ic_brinoria_matrimony_loading)
                                .transform(BlurTransformation(context, 70, 1))
                                .into(this)
                            lock_img.visibility = View.GONE
                        }
                    }
                }
            }

            // The whole card and the call button both open Mat_Load_full_view, with the row's
            // index in match_list as the "pos" extra.
            next_page.setOnClickListener {
                if (Mat_Utils.isNetworkAvailable(context)) {
                    val i = Intent(context, Mat_Load_full_view::class.java)
                    i.putExtra("pos", position)
                    context.startActivity(i)
                } else {
                    Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            }
            call_but.setOnClickListener {
                if (Mat_Utils.isNetworkAvailable(context)) {
                    val i = Intent(context, Mat_Load_full_view::class.java)
                    i.putExtra("pos", position)
                    context.startActivity(i)
                } else {
                    Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            }

            // Both favorite controls are disabled while a request or the confirm dialog is open,
            // so a second tap cannot send a duplicate request.
            favirates.setOnClickListener {
                if (Mat_Utils.isNetworkAvailable(context)) {
                    favirates.setClickable(false)
                    line_favirotes.setClickable(false)
                    if (match_list[position].isfavorite == "1") {
                        val builder = AlertDialog.Builder(context)
                        builder.setMessage(context.resources.getString(R.string.do_unfav))
                        // The positive button is labelled no and only re-enables the controls. The
                        // negative button, labelled yes, sends the unfavorite.
                        builder.setPositiveButton(context.resources.getString(R.string.no)) { _, _ ->
                            favirates.setClickable(true)
                            line_favirotes.setClickable(true)
                        }
                        builder.setNegativeButton(context.resources.getString(R.string.yes)) { _, _ ->
                            Mat_Utils.fav_interest(context, "unfavorite", "fid",
                                "" + match_list[position].getId(), "", LoadUnfavCallback(this@MovieHolder, position))
                        }
                        // An AlertDialog button also dismisses the dialog, so this runs after yes,
                        // no or back. The controls come back as soon as the dialog closes, even
                        // while the unfavorite request is still pending.
                        builder.setOnDismissListener {
                            favirates.setClickable(true)
                            line_favirotes.setClickable(true)
                        }
                        val dialog = builder.create()
                        dialog.show()
                    } else {
                        // Adding a favorite needs no confirmation. The request goes out directly
                        // with FavSuccessCallback, and nothing in this branch turns the controls
                        // back on.
                        if (Mat_Utils.isNetworkAvailable(context)) {
                            Mat_Utils.fav_interest(context, "favorite", "fid",
                                "" + match_list[position].getId(), "", FavSuccessCallback(this@MovieHolder, position))
                        } else {
                            Toasty.normal(
                                context,
                                R.string.internet_toast,
                                Toast.LENGTH_SHORT
                            ).show()

                        }
                    }
                } else {
                    Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            }
            // This mirrors the heart icon's handler with the row's own callbacks; its dismiss
            // listener uses runOnUiThread, which requires context to be an Activity.
            line_favirotes.setOnClickListener {
                if (Mat_Utils.isNetworkAvailable(context)) {
                    favirates.setClickable(false)
                    line_favirotes.setClickable(false)
                    if (match_list[position].isfavorite == "1") {
                        val builder = AlertDialog.Builder(context)
                        builder.setMessage(context.resources.getString(R.string.do_unfav))
                        builder.setPositiveButton(context.resources.getString(R.string.no)) { dialog, which ->
                            run {
                                favirates.setClickable(true)
                                line_favirotes.setClickable(true)
                            }
                        }
                        builder.setNegativeButton(context.resources.getString(R.string.yes)) { dialog, which ->
                            run {
                                Mat_Utils.fav_interest(context, "unfavorite", "fid",
                                    "" + match_list[position].getId(), "", LoadUnfavoriteCallback(this@MovieHolder, position))
                            }
                        }
                        builder.setOnDismissListener {
                            (context as Activity).runOnUiThread {
                                favirates.setClickable(true)
                                line_favirotes.setClickable(true)
                            }
                        }
                        val dialog = builder.create()
                        dialog.show()
                    } else {
                        if (Mat_Utils.isNetworkAvailable(context)) {
                            Mat_Utils.fav_interest(context, "favorite", "fid",
                                "" + match_list[position].getId(), "", LoadFavoriteCallback(this@MovieHolder, position))
                        } else {
                            Toasty.normal(
                                context,
                                R.string.internet_toast,
                                Toast.LENGTH_SHORT
                            ).show()

                        }
                    }
                } else {
                    Toasty.normal(context, R.string.internet_toast, Toast.LENGTH_SHORT).show()
                }
            }


            // Only a profile with no request in either direction ("0" and "0") can get a new
            // interest. Every other state opens the full profile view instead.
            intrest.setOnClickListener {
                if (match_list[position].isrequest == "0") {
                    if (match_list[position].user_intrest_request == "0") {
                        // The plan flags are read from the first entry of
                        // Mat_Match_List_New.get_fragments. Either one being "1" lets the request
                        // go ahead.
                        if (Mat_Match_List_New.get_fragments[0].plan_available == "1" || Mat_Match_List_New.get_fragments[0].livePlan == "1") {
                            interest_fun(line_intrest, intrest, txt_intrest, position, context)
                        } else {
                            // Without a plan, the payment dialog opens and this row's views and
                            // position are stored in the companion, so that interest() can later
                            // call interest_fun for the same row.
                            Mat_Utils.pay_dia(context, "1")
                            one = line_intrest
                            two = intrest
                            three = txt_intrest
                            pos = position
                        }
                    } else {
                        if (Mat_Utils.isNetworkAvailable(context)) {
                            val i = Intent(context, Mat_Load_full_view::class.java)
                            i.putExtra("pos", position)
                            context.startActivity(i)
                        } else {
                            Toasty.normal(
                                context,
                                R.string.internet_toast,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else {
                    if (Mat_Utils.isNetworkAvailable(context)) {
                        val i = Intent(context, Mat_Load_full_view::class.java)
                        i.putExtra("pos", position)
                        context.startActivity(i)
                    } else {
                        Toasty.normal(
                            context,
                            R.string.internet_toast,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            // Same flow as the star icon, so both controls of the interest area behave the same
            // way.
            line_intrest.setOnClickListener {
                if (match_list[position].isrequest == "0") {
                    if (match_list[position].user_intrest_request == "0") {
                        if (Mat_Match_List_New.get_fragments[0].plan_available == "1" || Mat_Match_List_New.get_fragments[0].livePlan == "1") {
                            interest_fun(line_intrest, intrest, txt_intrest, position, context)
                        } else {
                            Mat_Utils.pay_dia(context, "1")
                            one = line_intrest
                            two = intrest
                            three = txt_intrest
                            pos = position
                        }
                    } else {
                        if (Mat_Utils.isNetworkAvailable(context)) {
                            val i = Intent(context, Mat_Load_full_view::class.java)
                            i.putExtra("pos", position)
                            context.startActivity(i)
                        } else {
                            Toasty.normal(
                                context,
                                R.string.internet_toast,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else {
                    if (Mat_Utils.isNetworkAvailable(context)) {
                        val i = Intent(context, Mat_Load_full_view::class.java)
                        i.putExtra("pos", position)
                        context.startActivity(i)
                    } else {
                        Toasty.normal(
                            context,
                            R.string.internet_toast,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

        /**
         * Each id must exist in mat_match_list_adapter with the type it is cast to, or the cast
         * throws when the holder is created.
         */
        init {
            line_id_verify = itemView.findViewById<View>(R.id.line_id_verify) as LinearLayout
            line_viewed = itemView.findViewById<View>(R.id.line_viewed) as LinearLayout
            call_but = itemView.findViewById<View>(R.id.call_but) as LinearLayout
            card_profile = itemView.findViewById<View>(R.id.card_profile) as CardView
            line_premium = itemView.findViewById<View>(R.id.line_premium) as LinearLayout
            pro_id = itemView.findViewById<View>(R.id.profile_id) as TextView
            line_intrest = itemView.findViewById<View>(R.id.line_intrest) as LinearLayout
            line_favirotes = itemView.findViewById<View>(R.id.line_favirotes) as LinearLayout
            tv_name = itemView.findViewById<View>(R.id.profile_name) as TextView
            favirates = itemView.findViewById<View>(R.id.favirotes) as TextView
            tv_name = itemView.findViewById<View>(R.id.profile_name) as TextView
            tv_details = itemView.findViewById<View>(R.id.profile_details) as TextView
            next_page = itemView.findViewById<View>(R.id.next_page_one) as RelativeLayout
            circularImageView =
                itemView.findViewById<View>(R.id.profile_image) as LottieAnimationView
            intrest = itemView.findViewById<View>(R.id.intrest) as TextView
            line_notes = itemView.findViewById<View>(R.id.line_notes) as LinearLayout
            line_notes_one = itemView.findViewById<View>(R.id.line_notes_one) as TextView
            txt_intrest = itemView.findViewById<View>(R.id.txt_intrest) as TextView
            lock_img = itemView.findViewById<View>(R.id.lock_img) as TextView
            txt_favorite = itemView.findViewById<View>(R.id.txt_favorite) as TextView
            card_profile_title =
                itemView.findViewById<View>(R.id.card_profile_title) as CardView
            tit = itemView.findViewById<View>(R.id.tit) as TextView
        }

        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            // Passes the downloaded bitmap through Mat_Utils.getCircularBitmap and puts the result
            // into the Lottie view, replacing the loading animation.
            circularImageView.setImageBitmap(Mat_Utils.getCircularBitmap(bitmap))
        }

        /**
         * Nothing changes on failure, so whatever onPrepareLoad put in the view stays.
         */
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {


        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            // The Picasso placeholder drawable is ignored. The raw Lottie loading animation is
            // shown instead until the bitmap arrives.
            circularImageView.setAnimation(R.raw.mat_pic_loading)

        }

    }

    companion object {
        /**
         * Shared by all instances and the static helpers. fav, interest and interest_fun throw
         * UninitializedPropertyAccessException if they run before any adapter has been
         * constructed.
         */
        lateinit var context: Context
        /**
         * A single flag for all adapter instances, so one adapter's pending load blocks load-more
         * in another.
         */
        private var isLoading: Boolean = false
        lateinit var match_list: List<Mat_Get_Filter_Profiles>

        /**
         * Standalone note editor for a profile id. It starts empty, unlike the row editor, and
         * sends the note with the "favorite" action. s must be non-null when save is tapped.
         */
        fun fav(s: String?) {
            val fav_notes = Dialog(context)
            fav_notes.setContentView(R.layout.mat_fav_notes)
            fav_notes.setCanceledOnTouchOutside(false)
            val buttonContinue =
                fav_notes.findViewById<TextView>(R.id.buttonContinue)
            val buttonEditOne =
                fav_notes.findViewById<TextView>(R.id.buttonedit_one)
            val edt_about =
                fav_notes.findViewById<TextInputEditText>(R.id.edt_about)
            edt_about.setHint(R.string.write_note)
            buttonEditOne.setOnClickListener { fav_notes.dismiss() }
            buttonContinue.setOnClickListener {
                if (edt_about.text.toString().trim { it <= ' ' }.length > 0) {
                    if (Mat_Utils.isNetworkAvailable(context)) {

                        // LoadFavConfirmCallback receives the dialog, so closing the editor is
                        // left to the callback. The dialog stays open if the request is never
                        // sent.
                        Mat_Utils.fav_interest(context, "favorite", "fid", s!!,
                            edt_about.text.toString(), LoadFavConfirmCallback(fav_notes))
                    } else {
                        Toasty.normal(
                            context,
                            R.string.internet_toast,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toasty.normal(
                        context,
                        R.string.enter_note,
                        Toast.LENGTH_SHORT
                    ).show()

                }

            }
            fav_notes.show()
        }

        @JvmStatic
        fun interest() {
            if (one != null)
                interest_fun(one, two, three, pos, context)

        }

        /**
         * Pending interest target: the interest container, the star icon, its text and the row
         * index. interest_fun overwrites them on every call.
         */
        var one: View? = null
        var two: View? = null
        var three: View? = null
        var pos = 0

        /**
         * Set through setMoreDataAvailable and shared by all instances. While false, binding the
         * last row requests nothing.
         */
        private var isMoreDataAvailable: Boolean = true

        /**
         * Disables both interest controls and, only when isrequest is "0", asks for confirmation.
         * On yes it sends a "request" with key "rid" for the row's id, and LoadInterestCallback
         * gets the views and position to update.
         */
        fun interest_fun(
            main: View?,
            view: View?,
            txt: View?,
            position: Int,
            context: Context?
        ) {
            // Stored again here so that interest() always uses the most recent row handed to this
            // flow.
            one = main
            two = view
            three = txt
            pos = position
            if (Mat_Utils.isNetworkAvailable(context)) {
                view!!.isClickable = false
                main!!.isClickable = false

                if (Mat_Load_Adapter.match_list[position].isrequest == "0") {
                    if (Mat_Utils.isNetworkAvailable(context)) {

                        val builder =
                            AlertDialog.Builder(context!!)
                        // Set the alert dialog title
                        builder.setTitle(context.resources.getString(R.string.please_con))
                        builder.setMessage(context.resources.getString(R.string.interest_msg))
                        builder.setPositiveButton(R.string.yes) { _, _ ->
                            Mat_Utils.fav_interest(context, "request", "rid",
                                "" + match_list[position].getId(), "", LoadInterestCallback(view, txt!!, context, position, main))
                        }
                        builder.setNegativeButton(R.string.no) { _, _ ->
                            view.isClickable = true
                            main.isClickable = true

                        }
                        // Runs after yes too, since the buttons dismiss the dialog, so the
                        // controls become clickable again while the request is still in flight.
                        builder.setOnDismissListener {
                            view.isClickable = true
                            main.isClickable = true


                        }
                        builder.create().show()
                    } else {


                        Toasty.normal(
                            context!!,
                            R.string.internet_toast,
                            Toast.LENGTH_SHORT
                        ).show()

                    }
                }

            } else {
                Toasty.normal(
                    context!!,
                    R.string.internet_toast,
                    Toast.LENGTH_SHORT
                ).show()

            }
        }

        /**
         * Preference helper used by bindData to read the comma-wrapped list of profiles viewed by
         * the user.
         */
        private var sp = Mat_SharedPreference()


    }
}

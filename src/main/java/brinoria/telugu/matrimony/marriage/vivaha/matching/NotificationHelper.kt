/*
 * Builds and posts the app's system notifications from strings that callers pass in, each under a
 * caller-chosen id, so a later call with the same id replaces the earlier notification. Each
 * public Notification_ method fills either a standard NotificationCompat style or RemoteViews
 * layouts. It attaches a content PendingIntent from resultPendingIntent, resultPendingIntent_mat
 * or resultPendingIntent_ins, then hands the result to a NotificationManager. The init block
 * registers the "default" channel held in PRIMARY_CHANNEL, while several methods create and post
 * to a channel whose id is the literal text "PRIMARY_CHANNEL". Images come from LargeIcon, which
 * downloads on the calling thread, or from Glide, where posting waits for the load callbacks; the
 * Lottie helpers at the end render animation frames to bitmaps.
 */
package brinoria.telugu.matrimony.marriage.vivaha.matching

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget

import java.io.IOException
import java.io.InputStream
import java.net.URL

/**
 * Wraps the given Context so that resources, packageName and getSystemService can be called
 * directly. The same context is also kept in the context property, and methods below use either
 * one when building notifications and intents.
 */
class NotificationHelper(var context: Context) :
    ContextWrapper(context) {


//notification
    private var manager: NotificationManager? = null
    /**
     * Holds the channel built in init; it stays null below Android 8.0 (API 26), which has no
     * channels.
     */
    var chan1: NotificationChannel? = null



    companion object {

        /**
         * Id of the channel registered in init and used by every method that passes
         * PRIMARY_CHANNEL. Methods that pass the quoted text "PRIMARY_CHANNEL" post to a different
         * channel with that literal id.
         */
        val PRIMARY_CHANNEL = "default"


    }

    /**
     * Runs on every construction, so each new helper registers the channel again. Registering an
     * id that already exists leaves its importance, lights and vibration as they were, because
     * Android fixes those settings once a channel is created.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            chan1 = NotificationChannel(
                PRIMARY_CHANNEL, "Primary Channel",
                NotificationManager.IMPORTANCE_HIGH
            )
            chan1!!.setLightColor(Color.GREEN)
            chan1!!.setShowBadge(true)
            chan1!!.shouldShowLights()

            // VISIBILITY_PRIVATE shows the notification on a secure lock screen with its content
            // hidden.
            chan1!!.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE)
            chan1!!.enableLights(true)
            chan1!!.enableVibration(true)
            // Goes through getManager, so the manager looked up here is cached for the notify
            // helper later.
            getManager().createNotificationChannel(chan1!!)
        }
    }

    fun printClassName(obj: Any?) {
    }

    /**
     * Posts a notification whose collapsed and expanded layouts both show the title, the subtitle
     * and a drawable resource as the profile image. Tapping it opens activity through
     * resultPendingIntent_mat with user_id and action as extras and an empty go_to.
     */
    @SuppressLint("RemoteViewLayout")
    fun Notification_steps(
        id: Int,
        titlee: String,
        subtitle: String,
        time: String,
        action: String,
        user_id: String,
        activity: Class<*>?,
        drawableResId: Int
    ) {

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Registers the "PRIMARY_CHANNEL" channel that the builder below posts to. On API 26 and
        // later the channel must exist before notify, or the system does not show the
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "PRIMARY_CHANNEL",
                "Channel human readable title",
                NotificationManager.IMPORTANCE_HIGH
            )
            manager.createNotificationChannel(channel)
        }


        // The labels let the inner builder refer to both views at once: this@contentView is this
        // collapsed layout and this@apply is the expanded layout created inside it.
        RemoteViews(context.packageName, R.layout.noti_prifile_notexp_view).apply contentView@{
            setTextViewText(R.id.title, titlee)
            setTextViewText(R.id.subtitle, subtitle)
            setImageViewResource(R.id.profileimage1, drawableResId)


            RemoteViews(
                context.packageName,
                R.layout.notification_step_expand_view
            ).apply {
                setTextViewText(R.id.title, titlee)
                setTextViewText(R.id.subtitle, subtitle)
                setImageViewResource(R.id.profileimage1, drawableResId)

                // Built inside the inner apply so both views are in scope.
                // DecoratedCustomViewStyle wraps the custom layouts in the system header with the
                // small icon and app name.
                val builder = NotificationCompat.Builder(context, "PRIMARY_CHANNEL")
                    .setSmallIcon(getSmallIcon())
                    .setColor(Color.parseColor("#FF5769"))
                    .setGroup("" + titlee)
                    .setCustomContentView(this@contentView)
                    .setCustomBigContentView(this@apply)
                    .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                val notification = builder.build()
                // The legacy priority field set after build only matters below API 26, where
                // channel importance does not apply.
                notification.priority = Notification.PRIORITY_HIGH
                // Plain assignment replaces whatever flags build() set, leaving only auto-cancel,
                // so a tap removes the notification.
                notification.flags = Notification.FLAG_AUTO_CANCEL
                // activity must be non-null, because resultPendingIntent_mat applies activity!!
                // and would throw before notify is reached.
                notification.contentIntent = resultPendingIntent_mat(
                    id,
                    activity,
                    "",
                    user_id,
                    action, ""
                )
                // Posts through the local manager; reusing an id replaces that notification in
                // place.
                manager.notify(id, notification)
            }
        }

    }

//Bm
    @SuppressLint("RemoteViewLayout")
    fun Notification_bm(
        id: Int,
        title: String,
        body: String?,
        imgg: String,
        style: String,
        bm: String?,
        activity: Class<*>?
    ) {

        // Both branches use the app name as title, leave the content text empty and group by
        // title. Both pass bm as the title extra and body as the message extra to the activity
        // that opens on tap.
        var builder: NotificationCompat.Builder

        // Only the exact value "bt" gives expandable big text showing bm; any other style value
        // takes the big-picture branch.
        if (style == "bt") {
            builder = NotificationCompat.Builder(this, PRIMARY_CHANNEL)
                .setSmallIcon(getSmallIcon()).setLargeIcon(LargeIcon(imgg))
                .setContentTitle(resources.getString(R.string.app_name))
                .setContentText("").setGroup("" + title)
                .setContentIntent(
                    resultPendingIntent(
                        bm,
                        body, id, activity
                    )
                )
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setStyle(NotificationCompat.BigTextStyle().bigText(bm))
        } else {

            // LargeIcon(imgg) runs twice in this branch, once for the large icon and once for the
            // big picture, so the image is downloaded twice on the calling thread.
            builder = NotificationCompat.Builder(this, PRIMARY_CHANNEL)
                .setSmallIcon(getSmallIcon()).setLargeIcon(LargeIcon(imgg))
                .setContentTitle(resources.getString(R.string.app_name))
                .setContentText("").setGroup("" + title)
                .setContentIntent(
                    resultPendingIntent(
                        bm,
                        body, id, activity
                    )
                )
                .setPriority(NotificationCompat.PRIORITY_HIGH).setAutoCancel(true)
                .setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(LargeIcon(imgg))
                )
        }

        // notify builds the builder and posts it through the cached manager.
        notify(id, builder)
    }


    //Blank expand
 fun Notification1(
        id: Int,
        title: String,
        body1: String?,
        imgg: String,
        style: String,
        bm: String?,
        activity: Class<*>?
    ) {

        // Both branches use the bundled main logo as the large icon and title as the content
        // title.
        val builder: NotificationCompat.Builder
        // With "bt" the expanded text repeats the title and tapping opens activity with bm and
        // body1 as extras.
        if (style == "bt") {
            builder = NotificationCompat.Builder(this, PRIMARY_CHANNEL)
                .setSmallIcon(getSmallIcon())
                .setLargeIcon(getlogo1())
                .setContentTitle(title)
                .setContentText("")
                .setGroup("" + title)
                .setContentIntent(
                    resultPendingIntent(
                        bm,
                        body1, id, activity
                    )
                )
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setStyle(NotificationCompat.BigTextStyle().bigText(title))
        } else {
            // Here tapping opens bm as a link through resultPendingIntent_ins, so bm is expected
            // to be a URL that another app can view, and imgg becomes the big picture.
            builder = NotificationCompat.Builder(this, PRIMARY_CHANNEL)
                .setSmallIcon(getSmallIcon()).setLargeIcon(getlogo1())
                .setContentTitle(title)
                .setContentText("").setGroup("" + title)
                .setContentIntent(resultPendingIntent_ins(bm))
                .setPriority(NotificationCompat.PRIORITY_HIGH).setAutoCancel(true)
                .setStyle(
                    NotificationCompat.BigPictureStyle().setBigContentTitle(title)
                        .bigPicture(LargeIcon(imgg))
                )
        }




        notify(id, builder)
    }

    fun Notification2(
        id: Int,
        title: String,
        body1: String?,
        imgg: String,
        s: String?,
        bm: String?,
        activity: Class<*>?
    ) {
        // Posts an ongoing big-picture notification that cannot be swiped away. It carries a
        // Dismiss action that launches Notification_Close with the posted id in the noti_id extra.
        val builder: NotificationCompat.Builder
        // Create the intent that will be sent when the notification is dismissed
        val intent = Intent(context, Notification_Close::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("noti_id", id)
        }
        // Using id as the request code gives one dismiss PendingIntent per notification id. Below
        // Android 12, FLAG_UPDATE_CURRENT puts the newest extras into an existing one; from
        // Android 12 a mutability flag is required, here FLAG_MUTABLE.
        val dismissIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        // Ongoing together with auto-cancel: swiping is blocked, but tapping the content, which
        // opens bm as a link, still clears it.
        builder = NotificationCompat.Builder(this, PRIMARY_CHANNEL)
            .setSmallIcon(getSmallIcon()).setLargeIcon(getlogo1())
            .setContentTitle(title)
            .setContentText("").setGroup("" + title)
            .setContentIntent(resultPendingIntent_ins((bm)))
            .setPriority(33).setAutoCancel(true)
            .setOngoing(true)
            .addAction(getAction(0, "Dismiss", dismissIntent))
            .setStyle(
                NotificationCompat.BigPictureStyle().setBigContentTitle(title)
                    .bigPicture(LargeIcon(imgg))
            )


        // Posting with the same id as the dismiss intent's noti_id extra ties the two together.
        notify(id, builder)
    }

    /**
     * Builds the activity intent for resultPendingIntent. FLAG_ACTIVITY_CLEAR_TOP brings an
     * existing instance of activity forward and clears the activities above it, instead of
     * stacking another copy.
     */
    fun set_intent(context: Context?, noti_idd: Int, titt: String?, msgg: String?, activity: Class<*>?): Intent {
        val intent = Intent(context, activity)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("message", msgg)
        intent.putExtra("title", titt)
        // The opened activity receives the notification id as "idd" here, while set_intent_mat
        // uses "noti_id".
        intent.putExtra("idd", noti_idd)
        intent.putExtra("Noti_add", 1)
        return intent
    }



    //Custom
    @SuppressLint("RemoteViewLayout")
    fun Notification_custom(
        id: Int,
        titlee: String,
        body: String?,
        imgg: String,
        style: String,
        bm: String?,
        activity: Class<*>?
    ) {

        // Any exception while building or posting is caught and only printed, including the
        // NullPointerException that a null activity causes in resultPendingIntent. In that case no
        // notification appears and the caller is not told.
        try {

            val views = RemoteViews(
                packageName,
                R.layout.notification_shown_st
            )

            // Both layouts show the main logo resource and use bm, not titlee, as their visible
            // title; titlee serves only as the group key.
            views.setImageViewResource(R.id.image, getlogo())
            views.setTextViewText(R.id.title, bm)



            val builder: NotificationCompat.Builder
            if (style == "bt") {
                // DecoratedCustomViewStyle is added only on Android 12 and later; on older
                // versions the custom view fills the notification without the system header.
                builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    NotificationCompat.Builder(context, PRIMARY_CHANNEL)
                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#6460AA"))
                        .setGroup("" + titlee)
                        .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                        .setCustomContentView(views)
                } else {
                    NotificationCompat.Builder(context, PRIMARY_CHANNEL)
                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#6460AA"))
                        .setGroup("" + titlee)
                        .setCustomContentView(views)
                }

            } else {

                // Any style other than "bt" adds an expanded layout that carries the downloaded
                // image.
                val views1 = RemoteViews(
                    packageName,
                    R.layout.notification_shown_bi
                )
                views1.setImageViewResource(R.id.image, getlogo())
                views1.setTextViewText(R.id.title, bm)
                // LargeIcon downloads imgg on this thread and falls back to the main logo when the
                // string is five characters or shorter or the read fails.
                views1.setImageViewBitmap(R.id.imgg, LargeIcon(imgg))
                builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    NotificationCompat.Builder(context, PRIMARY_CHANNEL)
                        .setSmallIcon(getSmallIcon())
                        .setGroup("" + titlee)
                        .setColor(Color.parseColor("#6460AA"))
                        .setCustomContentView(views)
                        .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                        .setCustomBigContentView(views1)
                } else {
                    NotificationCompat.Builder(context, PRIMARY_CHANNEL)
                        .setSmallIcon(getSmallIcon())
                        .setGroup("" + titlee)
                        .setColor(Color.parseColor("#6460AA"))
                        .setCustomContentView(views)

                        .setCustomBigContentView(views1)
                }

            }

            val notification = builder.build()
            notification.priority =
                notification.priority or Notification.PRIORITY_HIGH
            // Or-ing keeps the flags that build() set and adds auto-cancel.
            notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
            // bm and body reach the opened activity as its title and message extras.
            notification.contentIntent = resultPendingIntent(
                bm,
                body, id, activity
            )
            val manager = getManager()
            manager.notify(id, notification)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

   //Custom
    @SuppressLint("RemoteViewLayout")
    fun Notification_custom1(
        id: Int,
        titlee: String,
        subtitle: String,
        url: String,
        goto: String,
        userid: String,
        action: String,
        btntext: String,
        activity: Class<*>?
    ) {

        // Registers the "PRIMARY_CHANNEL" channel before either branch posts to it.
        val manager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "PRIMARY_CHANNEL",
                "Channel human readable title",
                NotificationManager.IMPORTANCE_HIGH
            )
            manager.createNotificationChannel(channel)
        }


        // A non-empty subtitle selects the profile layouts with a button label; only an exact
        // empty string selects the plan layouts, so a subtitle of spaces still lands here.
        if (subtitle != "") {

            val views = RemoteViews(packageName, R.layout.noti_prifile_notexp_view)

            views.setTextViewText(R.id.title, titlee)

            views.setTextViewText(R.id.subtitle, subtitle)

            val views1 = RemoteViews(packageName, R.layout.notification_offer_custom_bi)

            views1.setTextViewText(R.id.title, titlee)

            views1.setTextViewText(R.id.btn_text, btntext)

            // A local function lets the Glide callbacks and the direct path share one posting
            // step. It captures views, views1 and manager, so an image set on views1 before the
            // call appears in the posted expanded view.
            fun post() {
                val builder = NotificationCompat.Builder(
                    this@NotificationHelper,
                    "PRIMARY_CHANNEL"
                )
                    .setSmallIcon(getSmallIcon())
                    .setColor(Color.parseColor("#FF5769"))
                    .setGroup("" + titlee)
                    .setCustomContentView(views)
                    .setCustomBigContentView(views1)
                    .setStyle(NotificationCompat.DecoratedCustomViewStyle())

                val notification = builder.build()
                notification.priority = Notification.PRIORITY_HIGH
                notification.flags = Notification.FLAG_AUTO_CANCEL
                notification.contentIntent = resultPendingIntent_mat(
                    id,
                    activity, goto, userid, action, ""
                )
                manager.notify(id, notification)
            }

            // The Glide load is asynchronous, so this method returns before the notification is
            // posted.
            if (url.isNotEmpty()) {
                // The notification is posted once the image loads, or without the image if the
                // load fails.
                Glide.with(this)
                    .asBitmap()
                    .load(url)
                    .into(object : CustomTarget<Bitmap?>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: com.bumptech.glide.request.transition.Transition<in Bitmap?>?
                        ) {

                            // Only the expanded view gets the downloaded picture; the collapsed
                            // view has no image set here.
                            views1.setImageViewBitmap(R.id.profileimage, resource)
                            post()
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        // A failed download still posts, with the layout's own image in place.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            post()
                        }
                    })
            } else {
                // An empty url skips Glide and posts at once.
                post()
            }
        } else {

            // Only titlee is written into these plan layouts.
            val views = RemoteViews(packageName, R.layout.notification_shown_normal_plan)
            views.setTextViewText(R.id.title, titlee)


            val views1 = RemoteViews(packageName, R.layout.notification_shown_st)
            views1.setTextViewText(R.id.title, titlee)




            val builder = NotificationCompat.Builder(this, "PRIMARY_CHANNEL")
                .setSmallIcon(getSmallIcon())
                .setColor(Color.parseColor("#FF5769"))
                .setGroup("" + titlee)
                .setCustomContentView(views)
                .setCustomBigContentView(views1)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())

            val notification = builder.build()
            notification.priority = Notification.PRIORITY_HIGH
            notification.flags = Notification.FLAG_AUTO_CANCEL
            // goto, userid and action reach activity as its go_to, user_id and action extras.
            notification.contentIntent = resultPendingIntent_mat(
                id,
                activity, goto, userid, action, ""
            )

            manager.notify(id, notification)
        }


    }


    @SuppressLint("RemoteViewLayout")
    fun Notification_profile(
        id: Int,
        titlee: String,
        image: String,
        user_id: String,
        action: String,
        profil_ename: String,
        sub_title: String,
        extra_text: String,
        activity: Class<*>?
    ) {


        // Builds a collapsed view with the title and sub_title and an expanded profile card with
        // name, details and extra text. It downloads image twice before posting, once
        // circle-cropped and once with rounded corners.
        val manager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "PRIMARY_CHANNEL",
                "Channel human readable title",
                NotificationManager.IMPORTANCE_HIGH
            )
            manager.createNotificationChannel(channel)
        }

        RemoteViews(context.packageName, R.layout.noti_prifile_notexp_view).apply contentView@{
            setTextViewText(R.id.title, titlee)

            setTextViewText(R.id.subtitle, sub_title)


            RemoteViews(context.packageName, R.layout.notification_shown_normal).apply expandView@{
                setTextViewText(R.id.profilename, profil_ename)

                setTextViewText(R.id.profiledetails, sub_title)

                setTextViewText(R.id.extra_text, extra_text)

                // post uses this@contentView and this@expandView as the two layouts. It sets the
                // small icon from the resource directly, which is the same drawable getSmallIcon
                // returns.
                fun post() {
                    val builder = NotificationCompat.Builder(
                        context,
                        "PRIMARY_CHANNEL"
                    )
                        .setSmallIcon(R.drawable.matrimony_noti_logo)
                        .setColor(Color.parseColor("#FF5769"))
                        .setGroup("" + titlee)
                        .setCustomContentView(this@contentView)
                        .setCustomBigContentView(this@expandView)
                        .setStyle(
                                 NotificationCompat.DecoratedCustomViewStyle()
                        )

                    val notification = builder.build()
                    notification.priority = Notification.PRIORITY_HIGH
                    notification.flags = Notification.FLAG_AUTO_CANCEL
                    notification.contentIntent = resultPendingIntent_mat(
                        id,
                        activity, "", user_id, action, ""
                    )



                    manager.notify(id, notification)
                }

                // The collapsed view gets a circle-cropped image. A second load of the same image
                // with rounded corners fills the expanded view, and the notification is posted
                // after both loads, or without the images if either load fails.
                Glide.with(context).asBitmap()
                    .load(image)
                    .apply(RequestOptions.circleCropTransform())
                    .into(object : CustomTarget<Bitmap?>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: com.bumptech.glide.request.transition.Transition<in Bitmap?>?
                        ) {
                            // The first callback writes the circle-cropped bitmap into the
                            // collapsed view before it starts the second load. If the second load
                            // fails, the notification is still posted with this collapsed image
                            // present.
                            this@contentView.setImageViewBitmap(R.id.profileimage, resource)
                            Glide.with(context)
                                .asBitmap()
                                .load(image)
                                .apply(RequestOptions().transform(RoundedCorners(70)))
                                .into(object : CustomTarget<Bitmap?>() {
                                    override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: com.bumptech.glide.request.transition.Transition<in Bitmap?>?
                                    ) {
                                        // RoundedCorners(70) rounds the corners of the decoded
                                        // bitmap with a radius of 70 pixels.
                                        this@expandView.setImageViewBitmap(R.id.profileimage, resource)
                                        this@expandView.setTextViewText(
                                            R.id.profilename,
                                            profil_ename
                                        )

                                        this@expandView.setTextViewText(
                                            R.id.profiledetails,
                                            sub_title
                                        )



                                        post()
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {
                                    }

                                    // Reached only after the first load succeeded, so only the
                                    // expanded picture is missing.
                                    override fun onLoadFailed(errorDrawable: Drawable?) {
                                        post()
                                    }
                                })
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        // Failure of the first load posts with neither picture set and skips the
                        // second load.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            post()
                        }
                    })
            }
        }

    }

    @SuppressLint("RemoteViewLayout")
    fun Notification_profile_more(
        id: Int,
        titlee: String,
        action: String,
        profilename: String,
        subtitle: String,
        gender: String,
        activity: Class<*>?
    ) {

        // Tapping opens activity with empty go_to and user_id, so action is the only
        // caller-supplied extra.
        val manager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "PRIMARY_CHANNEL",
                "Channel human readable title",
                NotificationManager.IMPORTANCE_HIGH
            )
            manager.createNotificationChannel(channel)
        }

        val views = RemoteViews(context.packageName, R.layout.noti_prifile_notexp_view)
        views.setTextViewText(R.id.title, titlee)
        views.setTextViewText(R.id.subtitle, subtitle)

        val views1 = RemoteViews(context.packageName, R.layout.noti_more_profile_view)
        views1.setTextViewText(R.id.title, titlee)
        views1.setTextViewText(R.id.subtitle, subtitle)

        // the pictures shown depend on the gender
        if (gender == "1") {
            // For any gender other than "1" or "2", both image views keep whatever the
            // noti_more_profile_view layout defines.
            views1.setImageViewResource(R.id.boysorgirls, R.drawable.girl1)
            views1.setImageViewResource(R.id.boysorgirlss, R.drawable.girl2)
        } else if (gender == "2") {
            views1.setImageViewResource(R.id.boysorgirls, R.drawable.profile1)
            views1.setImageViewResource(R.id.boysorgirlss, R.drawable.profile2)
        }

        val builder = NotificationCompat.Builder(context, "PRIMARY_CHANNEL")
            .setSmallIcon(R.drawable.matrimony_noti_logo)
            .setColor(Color.parseColor("#FF5769"))
            .setGroup("" + titlee)
            .setCustomContentView(views)
            .setCustomBigContentView(views1)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())

        val notification = builder.build()
        notification.priority = Notification.PRIORITY_HIGH
        notification.flags = Notification.FLAG_AUTO_CANCEL
        notification.contentIntent = resultPendingIntent_mat(
            id,
            activity, "", "", action, ""
        )

        manager.notify(id, notification)
    }

    /**
     * Wraps NotificationCompat.Action.Builder; Notification2 passes icon 0 for its Dismiss button.
     */
    fun getAction(icon: Int, lable: String?, resultPendingIntent: PendingIntent?): NotificationCompat.Action {
        return NotificationCompat.Action.Builder(icon, lable, resultPendingIntent).build()
    }

    /**
     * Decodes the main logo drawable into a new Bitmap on each call, with no caching.
     */
    private fun getlogo1(): Bitmap {
        return BitmapFactory.decodeResource(resources, getlogo())
    }


    private fun getSmallIcon(): Int {
        return R.drawable.matrimony_noti_logo
    }
    private fun getlogo(): Int {
        return R.drawable.matrimony_main_logo
    }

    /**
     * Returns the image at url, or the main logo as a fallback. Strings of five characters or
     * fewer skip the network, so an empty string gives the logo. A malformed URL also falls back,
     * because MalformedURLException is an IOException.
     */
    private fun LargeIcon(url: String): Bitmap {

        return if (url.length > 5) {
            try {
                val url_img = URL(url)
                // URL.content opens the connection on the calling thread, so the caller waits for
                // the download before the stream is decoded.
                val connection = url_img.content as InputStream
                BitmapFactory.decodeStream(connection)
            } catch (e: IOException) {
                e.printStackTrace()
                BitmapFactory.decodeResource(resources, getlogo())
            }
        } else BitmapFactory.decodeResource(resources, getlogo())
    }

    /**
     * Crops the source to a centred circle whose diameter is the shorter side. For a 200x100
     * source the diameter is 100 and the source is drawn at x=(100-200)/2=-50, y=0, trimming 50
     * pixels from each side. Because the source is recycled, callers must not use it afterwards.
     */
    protected fun getCircularBitmap(srcBitmap: Bitmap): Bitmap {
        // Calculate the dimension of the circular bitmap
        val diameter = Math.min(srcBitmap.width, srcBitmap.height)

        // Create a new bitmap with the circular shape
        val dstBitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)

        // Create a new Canvas object to draw onto the bitmap
        val canvas = Canvas(dstBitmap)

        // Create a paint object to draw the circular shape
        val paint = Paint()
        paint.isAntiAlias = true

        // Draw a circle with the diameter of the circular bitmap
        val rect = Rect(0, 0, diameter, diameter)
        // The oval must be drawn first: SRC_IN then keeps source pixels only where this oval
        // already has alpha, which forms the circular mask.
        canvas.drawOval(RectF(rect), paint)

        // Use the Xfermode.SRC_IN mode to crop the bitmap to the circular shape
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(
            srcBitmap,
            ((diameter - srcBitmap.width) / 2).toFloat(),
            ((diameter - srcBitmap.height) / 2).toFloat(),
            paint
        )

        // Recycle the source bitmap to free up memory
        srcBitmap.recycle()
        return dstBitmap
    }

    /**
     * Builds a big-text style from a title, a summary line and long text; each argument may be
     * null.
     */
    fun bigtext(title: String?, sub: String?, bigText: String?): NotificationCompat.BigTextStyle {
        // Specify the 'big view' content to display the long event description that may be
        // truncated in the view.

        return NotificationCompat.BigTextStyle()
            .setBigContentTitle(title)
            .setSummaryText(sub)
            .bigText(bigText)
    }

    /**
     * Builds a back stack of activity's manifest parents followed by the set_intent intent, so
     * Back from the opened screen goes to its declared parent.
     */
    fun resultPendingIntent(
        titt: String?,
        msgg: String?,
        noti_id: Int,
        activity: Class<*>?
    ): PendingIntent? {
        val resultIntent = set_intent(context, noti_id, titt, msgg, activity)

        val resultPendingIntent: PendingIntent?

        val stackBuilder = TaskStackBuilder.create(context)


        // activity must be non-null here, or activity!! throws.
        stackBuilder.addParentStack(activity!!)
        stackBuilder.addNextIntent(resultIntent)
        // The request code is the current time truncated to Int, keeping its low 32 bits, so each
        // call normally gets its own PendingIntent and does not overwrite the extras of an earlier
        // notification. Two calls in the same millisecond would share one request code.
        resultPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            stackBuilder.getPendingIntent(
                System.currentTimeMillis().toInt(),
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            stackBuilder.getPendingIntent(
                System.currentTimeMillis().toInt(),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        return resultPendingIntent
    }


    /**
     * Wraps an ACTION_VIEW intent for url with no parent stack, so a tap hands the link to
     * whichever app handles it.
     */
    fun resultPendingIntent_ins(url: String?): PendingIntent? {
        val resultIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        val resultPendingIntent: PendingIntent?
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntent(resultIntent)
        resultPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            stackBuilder.getPendingIntent(
                System.currentTimeMillis().toInt(),
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            stackBuilder.getPendingIntent(
                System.currentTimeMillis().toInt(),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        return resultPendingIntent
    }


    /**
     * Builds the notification and posts it through the cached manager; reusing an id replaces the
     * earlier one.
     */
    fun notify(id: Int, notification: NotificationCompat.Builder) {
        val manager = getManager()
        manager.notify(id, notification.build())
    }


    /**
     * Looks up the NotificationManager once and returns the cached instance on later calls.
     */
    private fun getManager(): NotificationManager {
        if (manager == null) {
            manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        }
        return manager as NotificationManager
    }


    //mat


    fun set_intent_mat(
        context: Context?,
        noti_idd: Int,
        activity: Class<*>?,
        go_to: String?,
        user_id: String?,
        action: String?,
        cl_noti: String?
    ): Intent {

        // The opened activity reads noti_id, go_to, user_id and action from this intent, plus the
        // fixed extras Noti_add=1, via="two" and cl_noti="yes".
        val intents = Intent(context, activity).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("noti_id", noti_idd)
            putExtra("Noti_add", 1)
            putExtra("go_to", go_to)
            putExtra("user_id", user_id)
            putExtra("action", action)
            putExtra("via", "two")
            putExtra("cl_noti", "yes")

        }



        return intents
    }

    /**
     * Uses the same back-stack construction and time-based request code as resultPendingIntent,
     * but the PendingIntent is immutable on Android 12 and later, so the system cannot fill in
     * extras when it is sent.
     */
    fun resultPendingIntent_mat(
        noti_id: Int,
        activity: Class<*>?,
        go_to: String?,
        user_id: String?,
        action: String?,
        cl_noti: String?
    ): PendingIntent? {
        val resultIntent = set_intent_mat(context, noti_id, activity, go_to, user_id, action, cl_noti)
        val resultPendingIntent: PendingIntent?

        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addParentStack(activity!!)
        stackBuilder.addNextIntent(resultIntent)
        resultPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            stackBuilder.getPendingIntent(
                System.currentTimeMillis().toInt(),
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            stackBuilder.getPendingIntent(
                System.currentTimeMillis().toInt(),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        return resultPendingIntent
    }


    //Custom mat
    @SuppressLint("RemoteViewLayout")
    fun Notification_custom_mat(
        id: Int,
        titlee: String,
        body: String?,
        imgg: String,
        style: String,
        bm: String?,
        activity: Class<*>?,
        go_to: String?,
        user_id: String?,
        status: String?
    ) {

        // As in Notification_custom, every exception is printed and the notification is skipped.
        try {

            // The downloaded bitmap goes straight to getCircularBitmap, which recycles it and
            // returns the circle copy.
            var circularBitmap = LargeIcon(imgg)
            circularBitmap = getCircularBitmap(circularBitmap)

            val views = RemoteViews(
                packageName,
                R.layout.notification_shown_st
            )

            // Unlike Notification_custom, the collapsed view shows this circle photo instead of
            // the logo.
            views.setImageViewBitmap(R.id.image, circularBitmap)

            views.setTextViewText(R.id.title, bm)


            val builder: NotificationCompat.Builder
            if (style == "bt") {
                builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    NotificationCompat.Builder(context, PRIMARY_CHANNEL)
                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#6460AA"))
                        .setGroup("" + titlee)
                        .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                        .setCustomContentView(views)
                } else {
                    NotificationCompat.Builder(context, PRIMARY_CHANNEL)
                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#6460AA"))
                        .setGroup("" + titlee)
                        .setCustomContentView(views)
                }

            } else {

                // The expanded layout receives only bm as text.
                val views1 = RemoteViews(
                    packageName,
                    R.layout.notification_shown_bi_photo

                )
                views1.setTextViewText(R.id.title, bm)


                builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    NotificationCompat.Builder(context, PRIMARY_CHANNEL)
                        .setSmallIcon(getSmallIcon())
                        .setGroup("" + titlee)
                        .setColor(Color.parseColor("#6460AA"))
                        .setCustomContentView(views)
                        .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                        .setCustomBigContentView(views1)
                } else {
                    NotificationCompat.Builder(context, PRIMARY_CHANNEL)
                        .setSmallIcon(getSmallIcon())
                        .setGroup("" + titlee)
                        .setColor(Color.parseColor("#6460AA"))
                        .setCustomContentView(views)

                        .setCustomBigContentView(views1)
                }

            }

            val notification = builder.build()
            notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
            notification.priority =
                notification.priority or Notification.PRIORITY_HIGH
            // status reaches the opened activity as its action extra.
            notification.contentIntent =
                resultPendingIntent_mat(id, activity, go_to, user_id, status, "")
            val manager = getManager()
            manager.notify(id, notification)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    //Custom mat

    @SuppressLint("RemoteViewLayout")
    fun Notification_custom_mat_one(
        id: Int,
        titlee: String?,
        bm: String,
        activity: Class<*>?,
        go_to: String?,
        user_id: String?,
        action: String?,
        photo: String
    ) {

        try {

            // This intent targets MainActivity, while activity supplies only the parent stack
            // added below. Its extras do not include the Noti_add, via and cl_noti values that
            // set_intent_mat adds.
            val intents = Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("noti_id", id)
                putExtra("go_to", go_to)
                putExtra("user_id", user_id)
                putExtra("action", action)

            }
            val stackBuilder = TaskStackBuilder.create(context).apply {
                addParentStack(activity!!)


                addNextIntent(intents)


            }
            // Mutable on Android 12 and later, unlike resultPendingIntent_mat, which is immutable.
            val resultPendingIntent: PendingIntent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                stackBuilder.getPendingIntent(
                    System.currentTimeMillis().toInt(),
                    PendingIntent.FLAG_MUTABLE
                )
            } else {
                stackBuilder.getPendingIntent(
                    System.currentTimeMillis().toInt(),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
            // A standard layout: titlee as title, bm as both text and group key, and the
            // downloaded photo, or the logo, as the large icon.
            val builder = NotificationCompat.Builder(context, PRIMARY_CHANNEL)

                .setContentTitle(titlee)
                .setGroup("" + bm)
                .setContentText(bm)
                .setContentIntent(resultPendingIntent)
                .setSmallIcon(getSmallIcon())
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setColor(Color.parseColor("#6460AA"))
                .setLargeIcon(LargeIcon(photo))
                .setAutoCancel(true)

            notify(id, builder)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Renders 30 frames of the raw Lottie animation into 50x50 bitmaps, themed with the app theme
     * so the view can be created from any context. Frame i is drawn at progress i/30, so frames
     * run from 0 to 29/30 (about 0.967), and the end state at 1.0 is not included.
     */
    fun getLottieFrameBitmaps(context: Context, rawResId: Int): List<Bitmap> {
        val themedContext = ContextThemeWrapper(context, R.style.Theme_MatrimonyTelugu)

        val lottieAnimationView = LottieAnimationView(themedContext).apply {
            setAnimation(rawResId)
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
        val bitmaps = mutableListOf<Bitmap>()
        for (i in 0 until 30) {
            lottieAnimationView.progress = i.toFloat() / 30
            // Each frame is a new bitmap; the caller owns all 30.
            val bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            lottieAnimationView.draw(canvas)
            bitmaps.add(bitmap)
        }
        return bitmaps
    }


    /**
     * Loads the composition synchronously on the calling thread and draws its initial frame at the
     * composition's own size.
     */
    fun getLottieFrameBitmap(context: Context, rawResId: Int): Bitmap? {
        val compositionResult = LottieCompositionFactory.fromRawResSync(context, rawResId)

        // A raw resource that fails to parse into a composition gives null.
        val composition = compositionResult.value ?: return null

        val drawable = LottieDrawable().apply {
            this.composition = composition
            setBounds(0, 0, composition.bounds.width(), composition.bounds.height())
        }

        val width = composition.bounds.width()
        val height = composition.bounds.height()

        // Bitmap.createBitmap throws on zero or negative sizes, so empty bounds return null
        // instead.
        if (width > 0 && height > 0) {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.draw(canvas)
            return bitmap
        }

        return null
    }


}

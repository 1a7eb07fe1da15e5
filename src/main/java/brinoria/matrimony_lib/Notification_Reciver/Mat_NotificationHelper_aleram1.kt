/*
 * Builds and posts two kinds of reminder notifications, choosing the message text from values read
 * through Mat_SharedPreference and opening the host app's main activity when the user taps one.
 * Constructing the helper registers a notification channel on Android O and later, so the channel
 * exists before createNotification2 or createNotification3 posts to it. Both methods follow the
 * same path: they pick the text, build a TaskStackBuilder whose last intent comes from getIntent,
 * and wrap it in a PendingIntent. On O and later they post through the platform
 * Notification.Builder and notify; below O they post through NotificationCompat and their own
 * NotificationManager lookup. The app name, logo and main activity class come from the host app's
 * manifest metadata.
 */
package brinoria.matrimony_lib.Notification_Reciver

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import brinoria.matrimony_lib.Mat_SharedPreference
import brinoria.matrimony_lib.R

/**
 * The wrapped context is the base for packageManager, packageName and getSystemService, and the
 * same object is also kept in the context property that getIntent uses to build its Intent.
 */
class Mat_NotificationHelper_aleram1(var context: Context) : ContextWrapper(context) {
    /**
     * Holds the channel built in init; it stays null below Android O, where no channel is created.
     */
    var chan1: NotificationChannel? = null

    /**
     * Fetches the NotificationManager lazily into the companion field, so after the first call
     * every helper instance reuses the same manager object; the field is non-null after the
     * assignment, so the !! below holds.
     */
    private fun getManager(): NotificationManager {
        if (manager == null) {

            manager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return manager!!
    }

    fun createNotification2(context: Context) {
        // Decodes the drawable id from get_logo into the bitmap used as the large icon on both
        // builder paths.
        val bit = BitmapFactory.decodeResource(context.resources, get_logo())

        // This style carries the title, summary and long text, but only the pre-O
        // NotificationCompat path uses it.
        val style = NotificationCompat.BigTextStyle()
        style.setBigContentTitle(get_app_name())

        style.setSummaryText("Go To")
        var bigText = ""
        // act starts as "step-41" and keeps that value only when reg_step is "3", because that
        // branch sets the text and leaves act alone.
        var act = "step-41"
        // The language value picks the text set: "ta" and "te" have their own strings, and any
        // other value, including empty, falls to the English branch. Inside each set reg_step
        // picks text and action: "" gives step-11, "1" the 25% text with step-21, "2" the 50% text
        // with step-31, and "3" the 75% text with step-41.
        if (matSharedPreference.getString(context, "mat_lang") == "ta") {
            // The stored value is read again for each comparison, so every test in this chain uses
            // a fresh read rather than one cached value.
            if (matSharedPreference.getString(
                    context,
                    "reg_step"
                ) != ""
            ) {
                if (matSharedPreference.getString(
                        context,
                        "reg_step"
                    ) == "1"
                ) {
                    bigText =
                        "\u0ba8\u0bbf\u0ba4\u0bcd\u0bb0\u0bbe \u0bae\u0bc7\u0b9f\u0bcd\u0bb0\u0bbf\u0bae\u0bcb\u0ba9\u0bbf \u0baa\u0b95\u0bc1\u0ba4\u0bbf\u0baf\u0bbf\u0bb2\u0bcd \u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bcd Profile \u0bb5\u0bbf\u0bb5\u0bb0\u0b99\u0bcd\u0b95\u0bb3\u0bcd 25% \u0bae\u0b9f\u0bcd\u0b9f\u0bc1\u0bae\u0bc7 \u0baa\u0bc2\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bbf \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1\u0bb3\u0bcd\u0bb3\u0bc0\u0bb0\u0bcd\u0b95\u0bb3\u0bcd. \u0b87\u0baa\u0bcd\u0baa\u0bca\u0bb4\u0bc1\u0ba4\u0bc7 \u0bae\u0bc1\u0bb4\u0bc1\u0bae\u0bc8\u0baf\u0bbe\u0b95 \u0baa\u0bc2\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bbf\u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1 \u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0bb5\u0bb0\u0ba9\u0bc8 \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd."
                    act = "step-21"
                } else if (matSharedPreference.getString(
                        context,
                        "reg_step"
                    ) == "2"
                ) {
                    bigText =
                        "\u0ba8\u0bbf\u0ba4\u0bcd\u0bb0\u0bbe \u0bae\u0bc7\u0b9f\u0bcd\u0bb0\u0bbf\u0bae\u0bcb\u0ba9\u0bbf \u0baa\u0b95\u0bc1\u0ba4\u0bbf\u0baf\u0bbf\u0bb2\u0bcd \u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bcd Profile \u0bb5\u0bbf\u0bb5\u0bb0\u0b99\u0bcd\u0b95\u0bb3\u0bcd 50% \u0bae\u0b9f\u0bcd\u0b9f\u0bc1\u0bae\u0bc7 \u0baa\u0bc2\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bbf \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1\u0bb3\u0bcd\u0bb3\u0bc0\u0bb0\u0bcd\u0b95\u0bb3\u0bcd. \u0b87\u0baa\u0bcd\u0baa\u0bca\u0bb4\u0bc1\u0ba4\u0bc7 \u0bae\u0bc1\u0bb4\u0bc1\u0bae\u0bc8\u0baf\u0bbe\u0b95 \u0baa\u0bc2\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bbf\u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1 \u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0bb5\u0bb0\u0ba9\u0bc8 \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd."
                    act = "step-31"
                } else if (matSharedPreference.getString(
                        context,
                        "reg_step"
                    ) == "3"
                ) {
                    bigText =
                        "\u0ba8\u0bbf\u0ba4\u0bcd\u0bb0\u0bbe \u0bae\u0bc7\u0b9f\u0bcd\u0bb0\u0bbf\u0bae\u0bcb\u0ba9\u0bbf \u0baa\u0b95\u0bc1\u0ba4\u0bbf\u0baf\u0bbf\u0bb2\u0bcd \u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bcd Profile \u0bb5\u0bbf\u0bb5\u0bb0\u0b99\u0bcd\u0b95\u0bb3\u0bcd 75% \u0bae\u0b9f\u0bcd\u0b9f\u0bc1\u0bae\u0bc7 \u0baa\u0bc2\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bbf \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1\u0bb3\u0bcd\u0bb3\u0bc0\u0bb0\u0bcd\u0b95\u0bb3\u0bcd. \u0b87\u0baa\u0bcd\u0baa\u0bca\u0bb4\u0bc1\u0ba4\u0bc7 \u0bae\u0bc1\u0bb4\u0bc1\u0bae\u0bc8\u0baf\u0bbe\u0b95 \u0baa\u0bc2\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bbf\u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1 \u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0bb5\u0bb0\u0ba9\u0bc8 \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd."
                } else {
                    // Any other stored value, for example "4", leaves bigText as "" and sets act
                    // to "", so a notification is still posted, but its content text is empty.
                    act = ""
                }
            } else {
                bigText =
                    "\u0ba8\u0bbf\u0ba4\u0bcd\u0bb0\u0bbe \u0bae\u0bc7\u0b9f\u0bcd\u0bb0\u0bbf\u0bae\u0bcb\u0ba9\u0bbf \u0baa\u0b95\u0bc1\u0ba4\u0bbf\u0baf\u0bbf\u0bb2\u0bcd \u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bcd Profile \u0bb5\u0bbf\u0bb5\u0bb0\u0b99\u0bcd\u0b95\u0bb3\u0bc8 \u0bae\u0bc1\u0bb4\u0bc1\u0bae\u0bc8\u0baf\u0bbe\u0b95 \u0baa\u0bc2\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bbf \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bb5\u0bbf\u0bb2\u0bcd\u0bb2\u0bc8. \u0b87\u0baa\u0bcd\u0baa\u0bca\u0bb4\u0bc1\u0ba4\u0bc7 \u0baa\u0bc2\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bbf\u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1 \u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0bb5\u0bb0\u0ba9\u0bc8 \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd."
                act = "step-11"
            }
        } else if (matSharedPreference.getString(context, "mat_lang") == "te") {
            // Same reg_step mapping as the branch above, with the strings used for language "te".
            if (matSharedPreference.getString(
                    context,
                    "reg_step"
                ) != ""
            ) {
                if (matSharedPreference.getString(
                        context,
                        "reg_step"
                    ) == "1"
                ) {
                    bigText =
                        "\u0c2e\u0c40\u0c30\u0c41 Nithra \u0c2e\u0c4d\u0c2f\u0c3e\u0c1f\u0c4d\u0c30\u0c3f\u0c2e\u0c4b\u0c28\u0c40\u0c32\u0c4b \u0c2e\u0c40 \u0c2a\u0c4d\u0c30\u0c4a\u0c2b\u0c48\u0c32\u0c4d \u0c35\u0c3f\u0c35\u0c30\u0c3e\u0c32\u0c28\u0c41 25% \u0c2e\u0c3e\u0c24\u0c4d\u0c30\u0c2e\u0c47 \u0c2a\u0c42\u0c30\u0c4d\u0c24\u0c3f \u0c1a\u0c47\u0c38\u0c3e\u0c30\u0c41. \u0c07\u0c2a\u0c4d\u0c2a\u0c41\u0c21\u0c47 \u0c2a\u0c42\u0c30\u0c4d\u0c24\u0c3f \u0c1a\u0c47\u0c38\u0c3f, \u0c2e\u0c40 \u0c38\u0c30\u0c3f\u0c2a\u0c4b\u0c32\u0c3f\u0c28 \u0c2a\u0c4d\u0c30\u0c4a\u0c2b\u0c48\u0c32\u0c4d\u200c\u0c32\u0c28\u0c41 \u0c0e\u0c02\u0c1a\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f."
                    act = "step-21"
                } else if (matSharedPreference.getString(
                        context,
                        "reg_step"
                    ) == "2"
                ) {
                    bigText =
                        "\u0c2e\u0c40\u0c30\u0c41 Nithra \u0c2e\u0c4d\u0c2f\u0c3e\u0c1f\u0c4d\u0c30\u0c3f\u0c2e\u0c4b\u0c28\u0c40\u0c32\u0c4b \u0c2e\u0c40 \u0c2a\u0c4d\u0c30\u0c4a\u0c2b\u0c48\u0c32\u0c4d \u0c35\u0c3f\u0c35\u0c30\u0c3e\u0c32\u0c28\u0c41 50% \u0c2e\u0c3e\u0c24\u0c4d\u0c30\u0c2e\u0c47 \u0c2a\u0c42\u0c30\u0c4d\u0c24\u0c3f \u0c1a\u0c47\u0c38\u0c3e\u0c30\u0c41. \u0c07\u0c2a\u0c4d\u0c2a\u0c41\u0c21\u0c47 \u0c2a\u0c42\u0c30\u0c4d\u0c24\u0c3f \u0c1a\u0c47\u0c38\u0c3f, \u0c2e\u0c40 \u0c38\u0c30\u0c3f\u0c2a\u0c4b\u0c32\u0c3f\u0c28 \u0c2a\u0c4d\u0c30\u0c4a\u0c2b\u0c48\u0c32\u0c4d\u200c\u0c32\u0c28\u0c41 \u0c0e\u0c02\u0c1a\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f."
                    act = "step-31"
                } else if (matSharedPreference.getString(
                        context,
                        "reg_step"
                    ) == "3"
                ) {
                    bigText =
                        "\u0c2e\u0c40\u0c30\u0c41 Nithra \u0c2e\u0c4d\u0c2f\u0c3e\u0c1f\u0c4d\u0c30\u0c3f\u0c2e\u0c4b\u0c28\u0c40\u0c32\u0c4b \u0c2e\u0c40 \u0c2a\u0c4d\u0c30\u0c4a\u0c2b\u0c48\u0c32\u0c4d \u0c35\u0c3f\u0c35\u0c30\u0c3e\u0c32\u0c28\u0c41 75% \u0c2e\u0c3e\u0c24\u0c4d\u0c30\u0c2e\u0c47 \u0c2a\u0c42\u0c30\u0c4d\u0c24\u0c3f \u0c1a\u0c47\u0c38\u0c3e\u0c30\u0c41. \u0c07\u0c2a\u0c4d\u0c2a\u0c41\u0c21\u0c47 \u0c2a\u0c42\u0c30\u0c4d\u0c24\u0c3f \u0c1a\u0c47\u0c38\u0c3f, \u0c2e\u0c40 \u0c38\u0c30\u0c3f\u0c2a\u0c4b\u0c32\u0c3f\u0c28 \u0c2a\u0c4d\u0c30\u0c4a\u0c2b\u0c48\u0c32\u0c4d\u200c\u0c32\u0c28\u0c41 \u0c0e\u0c02\u0c1a\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f."
                } else {
                    act = ""
                }
            } else {
                bigText =
                    "Nithra \u0c2e\u0c4d\u0c2f\u0c3e\u0c1f\u0c4d\u0c30\u0c3f\u0c2e\u0c4b\u0c28\u0c40 \u0c30\u0c3f\u0c1c\u0c3f\u0c38\u0c4d\u0c1f\u0c30\u0c4d \u0c2a\u0c4d\u0c30\u0c3e\u0c02\u0c24\u0c02 \u0c2e\u0c40 \u0c2a\u0c4d\u0c30\u0c4a\u0c2b\u0c48\u0c32\u0c4d \u0c35\u0c3f\u0c35\u0c30\u0c3e\u0c32\u0c24\u0c4b \u0c2a\u0c42\u0c30\u0c4d\u0c24\u0c3f\u0c17\u0c3e \u0c38\u0c30\u0c3f\u0c2a\u0c4b\u0c32\u0c21\u0c02 \u0c32\u0c47\u0c26\u0c41. \u0c07\u0c2a\u0c4d\u0c2a\u0c41\u0c21\u0c47 \u0c2a\u0c42\u0c30\u0c4d\u0c24\u0c3f \u0c1a\u0c47\u0c38\u0c3f, \u0c2e\u0c40 \u0c38\u0c30\u0c3f\u0c2a\u0c4b\u0c32\u0c3f\u0c28 \u0c2a\u0c4d\u0c30\u0c4a\u0c2b\u0c48\u0c32\u0c4d\u200c\u0c32\u0c28\u0c41 \u0c0e\u0c02\u0c1a\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f."
                act = "step-11"
            }
        } else {
            // Same reg_step mapping again, with English strings; a trace for reg_step "2" gives
            // the 50% message and act "step-31".
            if (matSharedPreference.getString(
                    context,
                    "reg_step"
                ) != ""
            ) {
                if (matSharedPreference.getString(
                        context,
                        "reg_step"
                    ) == "1"
                ) {
                    bigText =
                        "You have only completed 25% of your profile details in the Brinoria Matrimony. Complete it now and select your matched profiles."
                    act = "step-21"
                } else if (matSharedPreference.getString(
                        context,
                        "reg_step"
                    ) == "2"
                ) {
                    bigText =
                        "You have only completed 50% of your profile details in the Brinoria Matrimony. Complete it now and select your matched profiles."
                    act = "step-31"
                } else if (matSharedPreference.getString(
                        context,
                        "reg_step"
                    ) == "3"
                ) {
                    bigText =
                        "You have only completed 75% of your profile details in the Brinoria Matrimony. Complete it now and select your matched profiles."
                } else {
                    act = ""
                }
            } else {
                bigText =
                    "The Brinoria Matrimony register area does not fully match your profile details. Complete now and select your matched profiles."
                act = "step-11"
            }
        }
        // Sets the long text on the compat style after the branch so that it carries whichever
        // message was chosen.
        style.bigText("" + bigText)

        val stackBuilder = TaskStackBuilder.create(context)
        // addParentStack adds the parents declared in the manifest for the main activity, so the
        // back button walks up through them after the tap.
        stackBuilder.addParentStack(main_activity())

        // The intent sent when the notification is tapped carries "two" as its noti extra and the
        // chosen step as its action extra.
        stackBuilder.addNextIntent(getIntent("two", act))

        val pending: PendingIntent
        // From Android S on, getPendingIntent needs an explicit mutability flag or it throws;
        // below S, FLAG_UPDATE_CURRENT puts the new extras into any matching pending intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The request code is the clock in milliseconds cut to Int, keeping only the low 32
            // bits, so 4,294,967,297 becomes 1 and values can be negative; calls in different
            // milliseconds get distinct codes, so an earlier pending intent keeps its own extras.
            pending = stackBuilder.getPendingIntent(
                System.currentTimeMillis().toInt(),
                PendingIntent.FLAG_MUTABLE
            )!!
        } else {
            pending = stackBuilder.getPendingIntent(
                System.currentTimeMillis().toInt(),
                PendingIntent.FLAG_UPDATE_CURRENT
            )!!
        }

        // The channel id "Matrimony" must match PRIMARY_CHANNEL, which init registers; on this
        // path sound and importance come from that channel rather than from the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // setGroup uses the message text as the group key, so notifications with the same text
            // end up in the same group.
            val nb = Notification.Builder(context, "Matrimony")
                .setSmallIcon(smallIcon)
                .setLargeIcon(bit)
                .setAutoCancel(true)
                .setColor(Color.parseColor("#FF5769"))
                .setContentIntent(pending)
                .setGroup("" + bigText)
                .setContentText("" + bigText)
                .setStyle(bigtext1(""))

            // A time-based id means each call adds another notification instead of replacing the
            // previous one.
            notify(System.currentTimeMillis().toInt(), nb)

        } else {
            // Below O the channel id is ignored, so PRIORITY_MAX and DEFAULT_SOUND on the builder
            // decide how the notification alerts.
            val notification = NotificationCompat.Builder(context, "Matrimony")
                .setSmallIcon(smallIcon)
                .setLargeIcon(bit)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setColor(Color.parseColor("#FF5769"))
                .setContentIntent(pending)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setGroup("" + bigText)
                .setContentText("" + bigText)
                .setStyle(style)
                .build()

            // Looks the service up directly on the passed context instead of through getManager,
            // so the cached companion field is not used here.
            val notificationManager: NotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            notificationManager.notify(System.currentTimeMillis().toInt(), notification)
        }
    }

    fun createNotification3(context: Context) {
        val bit = BitmapFactory.decodeResource(context.resources, get_logo())

        var bigText: String
        // match_count is compared as a string with "0". Each branch first sets the English text
        // and then replaces it for "ta" or "te", so any other language keeps English.
        if (matSharedPreference.getString(context, "match_count") != "0") {
            bigText =
                "You have not seen your matched profiles for a long time at Brinoria Matrimony, click here to see the suitable profiles for you."

            if (matSharedPreference.getString(context, "mat_lang") == "ta") {
                bigText =
                    "\u0ba8\u0bbf\u0ba4\u0bcd\u0bb0\u0bbe \u0bae\u0bc7\u0b9f\u0bcd\u0bb0\u0bbf\u0bae\u0bcb\u0ba9\u0bbf\u0baf\u0bbf\u0bb2\u0bcd \u0bb5\u0bc6\u0b95\u0bc1\u0ba8\u0bbe\u0b9f\u0bcd\u0b95\u0bb3\u0bbe\u0b95 \u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bbe\u0ba9 \u0bb5\u0bb0\u0ba9\u0bcd\u0b95\u0bb3\u0bc8 \u0baa\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bbe\u0bae\u0bb2\u0bcd \u0b89\u0bb3\u0bcd\u0bb3\u0bc0\u0bb0\u0bcd\u0b95\u0bb3\u0bcd, \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bcd\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1 \u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bc1 \u0baa\u0bca\u0bb0\u0bc1\u0ba4\u0bcd\u0ba4\u0bae\u0bbe\u0ba9 \u0bb5\u0bb0\u0ba9\u0bcd\u0b95\u0bb3\u0bc8 \u0baa\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd."
            } else if (matSharedPreference.getString(context, "mat_lang") == "te") {
                bigText =
                    "\u0c2e\u0c40\u0c30\u0c41 Nithra Matrimony\u0c32\u0c4b \u0c1a\u0c3e\u0c32\u0c3e \u0c15\u0c3e\u0c32\u0c02\u0c17\u0c3e \u0c2e\u0c40 \u0c38\u0c30\u0c3f\u0c2a\u0c4b\u0c32\u0c3f\u0c28 \u0c2a\u0c4d\u0c30\u0c4a\u0c2b\u0c48\u0c32\u0c4d\u200c\u0c32\u0c28\u0c41 \u0c1a\u0c42\u0c21\u0c32\u0c47\u0c26\u0c41, \u0c2e\u0c40\u0c15\u0c41 \u0c24\u0c17\u0c3f\u0c28 \u0c2a\u0c4d\u0c30\u0c4a\u0c2b\u0c48\u0c32\u0c4d\u200c\u0c32\u0c28\u0c41 \u0c1a\u0c42\u0c21\u0c1f\u0c3e\u0c28\u0c3f\u0c15\u0c3f \u0c07\u0c15\u0c4d\u0c15\u0c21 \u0c15\u0c4d\u0c32\u0c3f\u0c15\u0c4d \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f."
            }
        } else {
            bigText =
                "You have not seen your matched profiles for a long time at Brinoria Matrimony, click here to see the suitable profiles for you."
            if (matSharedPreference.getString(context, "mat_lang") == "ta") {
                bigText =
                    "\u0ba8\u0bbf\u0ba4\u0bcd\u0bb0\u0bbe \u0bae\u0bc7\u0b9f\u0bcd\u0bb0\u0bbf\u0bae\u0bcb\u0ba9\u0bbf\u0baf\u0bbf\u0bb2\u0bcd \u0bb5\u0bc6\u0b95\u0bc1\u0ba8\u0bbe\u0b9f\u0bcd\u0b95\u0bb3\u0bbe\u0b95 \u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bbe\u0ba9 \u0bb5\u0bb0\u0ba9\u0bcd\u0b95\u0bb3\u0bc8 \u0baa\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bbe\u0bae\u0bb2\u0bcd \u0b89\u0bb3\u0bcd\u0bb3\u0bc0\u0bb0\u0bcd\u0b95\u0bb3\u0bcd, \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bcd\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1 \u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bc1 \u0baa\u0bca\u0bb0\u0bc1\u0ba4\u0bcd\u0ba4\u0bae\u0bbe\u0ba9 \u0bb5\u0bb0\u0ba9\u0bcd\u0b95\u0bb3\u0bc8 \u0baa\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd."
            } else if (matSharedPreference.getString(context, "mat_lang") == "te") {
                bigText =
                    "\u0c2e\u0c40\u0c30\u0c41 Nithra Matrimony\u0c32\u0c4b \u0c1a\u0c3e\u0c32\u0c3e \u0c15\u0c3e\u0c32\u0c02\u0c17\u0c3e \u0c2e\u0c40 \u0c38\u0c30\u0c3f\u0c2a\u0c4b\u0c32\u0c3f\u0c28 \u0c2a\u0c4d\u0c30\u0c4a\u0c2b\u0c48\u0c32\u0c4d\u200c\u0c32\u0c28\u0c41 \u0c1a\u0c42\u0c21\u0c32\u0c47\u0c26\u0c41, \u0c2e\u0c40\u0c15\u0c41 \u0c24\u0c17\u0c3f\u0c28 \u0c2a\u0c4d\u0c30\u0c4a\u0c2b\u0c48\u0c32\u0c4d\u200c\u0c32\u0c28\u0c41 \u0c1a\u0c42\u0c21\u0c1f\u0c3e\u0c28\u0c3f\u0c15\u0c3f \u0c07\u0c15\u0c4d\u0c15\u0c21 \u0c15\u0c4d\u0c32\u0c3f\u0c15\u0c4d \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f."
            }
        }

        val style = NotificationCompat.BigTextStyle()
        style.setBigContentTitle(get_app_name())

        style.setSummaryText("Go To")
        style.bigText("" + bigText)

        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addParentStack(main_activity())

        // The action extra is empty here, unlike createNotification2, which passes a step value.
        stackBuilder.addNextIntent(getIntent("two", ""))

        // Declared nullable because this method applies no !! to the result, and it hands the
        // value straight to setContentIntent.
        val pending: PendingIntent?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Same mutability and request-code rules as in createNotification2.
            pending = stackBuilder.getPendingIntent(
                System.currentTimeMillis().toInt(),
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            pending = stackBuilder.getPendingIntent(
                System.currentTimeMillis().toInt(),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nb = Notification.Builder(context, "Matrimony")
                .setSmallIcon(smallIcon)
                .setLargeIcon(bit)
                .setAutoCancel(true)
                .setColor(Color.parseColor("#FF5769"))
                .setContentIntent(pending)
                .setGroup("" + bigText)
                .setContentText("" + bigText)
                .setStyle(bigtext1(""))
            // Fixed id 4 means repeated calls on O and later replace the earlier notification,
            // while the pre-O path below uses a time-based id and stacks them.
            notify(4, nb)

        } else {
            val notification = NotificationCompat.Builder(context, "Matrimony")
                .setSmallIcon(smallIcon)
                .setLargeIcon(bit)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setColor(Color.parseColor("#FF5769"))
                .setContentIntent(pending)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setGroup("" + bigText)
                .setContentText("" + bigText)
                .setStyle(style)
                .build()

            val notificationManager: NotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            notificationManager.notify(System.currentTimeMillis().toInt(), notification)
        }
    }

    /**
     * Builds the platform builder and posts it through the cached manager; only the O-and-later
     * paths call it.
     */
    fun notify(id: Int, notification: Notification.Builder) {
        getManager().notify(
            id,
            notification.build()
        )
    }

    /**
     * Status-bar icon shared by both builder paths; it is a fixed drawable and is not read from
     * metadata.
     */
    val smallIcon: Int
        get() = R.drawable.ic_stat_name

    /**
     * Property initializers and init blocks run in declaration order, so chan1 is set to null
     * first and then assigned here; this runs at construction, before either create method can
     * post.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id and the user-visible name are both "Matrimony", and importance is set
            // to default.
            chan1 = NotificationChannel(
                PRIMARY_CHANNEL,
                "Matrimony",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            chan1!!.lightColor = Color.GREEN
            chan1!!.setShowBadge(true)
            chan1!!.enableLights(true)
            // The channel plays the default notification sound and marks it with
            // notification-ringtone usage; channel settings like this override builder sound
            // settings on O and later.
            chan1!!.setSound(
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build()
            )
            // VISIBILITY_PRIVATE makes the lock screen show the notification without its content.
            chan1!!.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

            // Registering an id that already exists again on each construction leaves the existing
            // channel's user-changeable settings, such as sound and importance, as they are.
            getManager().createNotificationChannel(chan1!!)
        }
    }

    /**
     * Builds the tap target for both create methods: values goes into the noti extra and act into
     * the action extra, next to the fixed type and puthiyavaran extras.
     */
    fun getIntent(values: String, act: String): Intent {
        val notificationIntent = Intent(context, main_activity())
        // CLEAR_TOP finishes the activities above an existing instance of the main activity in the
        // task and delivers the intent to that instance.
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        notificationIntent.putExtra("noti", values)
        notificationIntent.putExtra("type", "matrimony")
        notificationIntent.putExtra("puthiyavaran", "yes")
        notificationIntent.putExtra("action", act)
        return notificationIntent
    }

    companion object {
        /**
         * Used in init; the builders repeat the same literal, so changing one means changing all
         * of them.
         */
        const val PRIMARY_CHANNEL = "Matrimony"
        /**
         * Static cache filled by getManager and shared by every helper instance in the process.
         */
        private var manager: NotificationManager? = null
        /**
         * One shared preference reader that both create methods use for mat_lang, reg_step and
         * match_count.
         */
        var matSharedPreference = Mat_SharedPreference()

        /**
         * Wraps a string in a platform BigTextStyle for the O-and-later builders, which both pass
         * "".
         */
        fun bigtext1(bigText: String?): Notification.BigTextStyle {
            val bts = Notification.BigTextStyle()
            bts.bigText(bigText)
            return bts
        }
    }

    /**
     * Returns the NOTI_TITLE metadata string for the style title. The built-in name is kept only
     * when the package lookup throws, and the result is null when the key is absent, since
     * Bundle.getString returns null for a missing key.
     */
    fun get_app_name(): String? {
        var string_name: String? = "Brinoria Matrimony"
        try {
            val ai = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            val value = ai.metaData.getString("brinoria.matrimony_lib.NOTI_TITLE")
            string_name = value
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return string_name
    }

    /**
     * Returns the NOTI_LOGO metadata value as a drawable id; the built-in logo id is kept only
     * when the package lookup throws.
     */
    fun get_logo(): Int {
        var string_name = R.drawable.mat_thirumana_porutham_logo
        try {
            val ai = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            val value = ai.metaData.getInt("brinoria.matrimony_lib.NOTI_LOGO")
            string_name = value
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return string_name
    }

    // Resolves the host app's main activity from the manifest metadata; null when the class is missing
    fun main_activity(): Class<*>? {
        // main_class stays "" when the package lookup throws, so Class.forName then fails and the
        // method returns null.
        var main_class = ""
        var cls_name: Class<*>? = null
        try {
            val ai = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            // The !! turns a missing MAIN_CLASS key into a NullPointerException, which the
            // NameNotFoundException handler below does not catch.
            val value = ai.metaData.getString("brinoria.matrimony_lib.MAIN_CLASS")!!
            main_class = value
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        try {
            // The metadata must hold a fully qualified class name; a name that does not resolve
            // leaves cls_name null, and that null goes to both addParentStack and the Intent
            // constructor.
            cls_name = Class.forName(main_class)
        } catch (e: ClassNotFoundException) {
        }
        return cls_name
    }
}

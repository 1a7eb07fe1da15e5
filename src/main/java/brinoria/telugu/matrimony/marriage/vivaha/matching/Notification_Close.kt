/*
 * Does all its work in onCreate and finishes at once, so no screen is ever drawn.
 */
package brinoria.telugu.matrimony.marriage.vivaha.matching

import android.app.Activity
import android.app.NotificationManager
import android.os.Bundle

/** The Dismiss button of an ongoing notification: cancels the notification noti_id and closes. */
class Notification_Close : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(intent.getIntExtra("noti_id", 0))
        finish()
    }
}

/*
 * Forwards each broadcast it receives to a fresh SingularInstallReceiver, passing the context and
 * intent on unchanged.
 */
package brinoria.telugu.matrimony.marriage.vivaha.matching

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.singular.sdk.SingularInstallReceiver

class MyInstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        SingularInstallReceiver().onReceive(context, intent)
    }
}

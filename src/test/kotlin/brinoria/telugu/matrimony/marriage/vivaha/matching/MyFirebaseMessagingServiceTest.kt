/*
 * Holds helpers that the other tests in this package use, and tests MyFirebaseMessagingService.
 * push() builds a full FCM data payload and delivers it to a fresh service. notifications() and
 * tap() then read what was posted and where a tap leads, and savedActions() reads the rows kept in
 * the local mat_notification table. The tests cover duplicate pushes, language blocks, routing by
 * type and action, and token registration. Token registration is also checked again after
 * MainActivity notices that the app version has changed.
 */
package brinoria.telugu.matrimony.marriage.vivaha.matching

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.Mat_SharedPreference
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A device has an ANDROID_ID, which Robolectric leaves unset. */
fun deviceId(): String = "a1b2c3d4e5f60718".also {
    // Writes the device id into the secure settings of the Robolectric application, so code that
    // reads ANDROID_ID gets this value.
    Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, it)
}

/** Delivers a data push to the service as FCM does; the keys every push carries get plain values. */
fun push(vararg pairs: Pair<String, String>) {
    // The default map comes first, and the `+ pairs` replaces any default key with the caller's
    // value.
    val data = mapOf("message" to "m", "title" to "t", "date" to "01-02-2025", "time" to "10:00", "type" to "mat", "bm" to "b",
        "ntype" to "bt", "url" to "", "pac" to "", "goto" to "", "user_id" to "", "action" to "", "verified_photo_fcm" to "",
        "language" to "") + pairs
    // Every push uses a new service instance, and create() runs its onCreate first.
    Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        .onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))
}

/**
 * Returns every notification posted through the shadowed NotificationManager during this test.
 */
fun notifications(): List<Notification> =
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

/** The intent a tap on [n] opens. */
fun tap(n: Notification): Intent = shadowOf(n.contentIntent).savedIntents.last()

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {

    @get:Rule
    val app = AppRule()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val preference = SharedPreference()

    // Returns the actions column of mat_notification in row order, one entry per saved push.
    private fun savedActions(): List<String> =
        context.openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null).rawQuery("select actions from mat_notification", null)
            .use { c -> List(c.count) { c.moveToPosition(it); c.getString(0) } }

    @Test
    fun matPushIsShownAndSavedAndItsRepeatDropped() {
        push("title" to "Complete your profile", "action" to "step-2", "user_id" to "1003")
        // The identical second push is dropped, so only one row and one notification exist.
        push("title" to "Complete your profile", "action" to "step-2", "user_id" to "1003")

        assertEquals(listOf("step-2"), savedActions())
        val n = notifications().single()
        // The notification's group is set from the push title.
        assertEquals("Complete your profile", n.group)
        val intent = tap(n)
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // The first saved push is tapped with noti_id 1, passed as an int extra.
        assertEquals(1, intent.getIntExtra("noti_id", 0))
        assertEquals("step-2", intent.getStringExtra("action"))
    }

    @Test
    fun languageBlockFollowsTheChosenLanguage() {
        val language = JSONObject().put("en", JSONObject().put("title", "Photo").put("message", "m").put("bm", "b"))
            .put("te", JSONObject().put("title", "ఫోటో").put("message", "m").put("bm", "b")).toString()
        push("title" to "a", "action" to "step-4", "language" to language)
        // The first push used the default block ("en"). After this change the second push takes
        // its title from "te".
        Mat_SharedPreference().putString(context, "mat_lang", "te")
        push("title" to "b", "action" to "step-4", "language" to language)

        // The plain titles "a" and "b" are replaced by the chosen language block's title.
        assertEquals(setOf("Photo", "ఫోటో"), notifications().map { it.group }.toSet())
    }

    @Test
    fun eachTypeReachesItsNotification() {
        push("title" to "plan", "ntype" to "bi", "action" to "plan_show")
        push("title" to "more", "action" to "frag_Matches_1")
        push("title" to "offer", "action" to "offer_page")
        push("title" to "news", "type" to "s", "bm" to "Festival%20offer")
        push("title" to "home", "type" to "h")
        push("title" to "app", "type" to "ap", "pac" to context.packageName)
        push("title" to "update", "type" to "u", "message" to "12")

        // Only the "more" and "offer" pushes and the "s" and "h" types are saved. The last two are
        // stored as "old_content". The plan, app and update pushes are not saved.
        assertEquals(listOf("frag_Matches_1", "offer_page", "old_content", "old_content"), savedActions())
        val byTitle = notifications().associateBy { it.group }
        // The "ap" push naming this package and the "u" push post no notification.
        assertEquals(setOf("plan", "more", "offer", "news", "home"), byTitle.keys)
        assertEquals("plan_show", tap(byTitle["plan"]!!).getStringExtra("action"))
        assertEquals("frag_Matches_1", tap(byTitle["more"]!!).getStringExtra("action"))
        // The offer tap and the news tap each carry a different idd value.
        assertEquals(2, tap(byTitle["offer"]!!).getIntExtra("idd", 0))
        assertEquals(ST_Activity::class.java.name, tap(byTitle["news"]!!).component!!.className)
        assertEquals(3, tap(byTitle["news"]!!).getIntExtra("idd", 0))
        assertEquals(MainActivity::class.java.name, tap(byTitle["home"]!!).component!!.className)
        // The "u" push writes its message as the pushed version and raises the update flag.
        assertEquals(12, preference.getInt(context, "gcmvcode"))
        assertEquals(1, preference.getInt(context, "isvupdate"))
    }

    @Test
    fun newTokenIsRegisteredOnceAndUpdatedAfterAnAppUpdate() {
        val id = deviceId()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // The token is sent to the backend under the device id. isvalid is set to 1, and
        // fcm_update records the current version code, 11.
        service.onNewToken("token-1")
        assertEquals("token-1", app.backend.store.tokens[id])
        assertEquals(1, preference.getInt(context, "isvalid"))
        assertEquals(11, preference.getInt(context, "fcm_update"))

        app.backend.store.tokens.clear()
        // Because isvalid is already set, the same token is not sent again, and the cleared store
        // stays empty.
        service.onNewToken("token-1")
        assertNull(app.backend.store.tokens[id])

        // A stored version below 11 makes the next launch register the token again and write 11
        // back.
        preference.putInt(context, "fcm_update", 10)
        Robolectric.buildActivity(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup()
        app.until { preference.getInt(context, "fcm_update") == 11 }
        assertEquals("token-1", app.backend.store.tokens[id])
    }
}

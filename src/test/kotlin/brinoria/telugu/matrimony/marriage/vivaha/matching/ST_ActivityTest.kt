/*
 * Opens ST_Activity from a tapped "s" push. It checks the title shown, the read flag saved in
 * mat_notification, and how the WebView client routes each kind of link.
 */
package brinoria.telugu.matrimony.marriage.vivaha.matching

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import brinoria.matrimony_lib.AppRule
import brinoria.matrimony_lib.Activity.Mat_Matrimony
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ST_ActivityTest {

    @get:Rule
    val app = AppRule()
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun savedNotificationOpensReadAndRoutesItsLinks() {
        push("type" to "s", "title" to "news", "bm" to "Festival%20offer", "message" to "<a href='https://bridematch.example/telugu/step-2.html'>Go</a>")
        val st = Robolectric.buildActivity(ST_Activity::class.java, tap(notifications().single())).setup().get()

        // The URL-encoded bm becomes the toolbar title, with %20 decoded to a space.
        assertEquals("Festival offer", st.findViewById<TextView>(R.id.tool_titil).text.toString())
        // Opening the screen sets isshow to 1 on the saved row.
        context.openOrCreateDatabase("matrimony", Context.MODE_PRIVATE, null).rawQuery("select isshow from mat_notification", null)
            .use { it.moveToFirst(); assertEquals(1, it.getInt(0)) }

        val web = st.findViewById<WebView>(R.id.web)
        // Calls the WebView client directly, then takes whatever activity that call started.
        val open = { url: String -> shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, url); shadowOf(st).nextStartedActivity }
        val step = open("https://bridematch.example/telugu/step-2.html")
        assertEquals(Mat_Matrimony::class.java.name, step.component!!.className)
        assertEquals("step-2", step.getStringExtra("action"))
        // An underscore page such as tab_3 maps to the action "tab-3".
        assertEquals("tab-3", open("https://bridematch.example/tab_3.html").getStringExtra("action"))
        // The query string of a profile page becomes the user_id extra.
        assertEquals("1003", open("https://bridematch.example/profile.html?1003").getStringExtra("user_id"))
        // A link outside these page patterns is opened with a plain view intent.
        assertEquals(Intent.ACTION_VIEW, open("https://example.org/page").action)
    }
}

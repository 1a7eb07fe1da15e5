/*
 * Writes the JSON text as the UTF-8 body of a POST and reads the whole reply. Reading the reply to
 * an HTTP error status throws, so such replies also end in null.
 */
package brinoria.telugu.matrimony.marriage.vivaha.matching

import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/** Posts a JSON object to the push server and hands back the reply's body, or null when the call fails. */
class HttpHandler {

    fun makeServiceCall(reqUrl: String, json: JSONObject): String? = try {
        val conn = URL(reqUrl).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        conn.outputStream.use { it.write(json.toString().toByteArray()) }
        conn.inputStream.bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

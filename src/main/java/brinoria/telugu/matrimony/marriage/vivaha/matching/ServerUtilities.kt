/*
 * Posts device registration and update data as JSON to two server scripts through
 * HttpHandler.makeServiceCall and records the outcome in SharedPreference. gcmpost sends the
 * email, token, version, Android release and the stored screen metrics. gcmupdate sends the
 * version, the Android id and the token. Both parse the reply as a JSON array and write
 * preferences once per element. The raw reply and the parsed array live in shared fields of this
 * object, and each call overwrites them.
 */
package brinoria.telugu.matrimony.marriage.vivaha.matching

import android.content.Context
import android.net.ParseException
import android.os.Build

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object ServerUtilities {
    /**
     * Shared by both methods and overwritten on every call.
     */
    private var jArray: JSONArray? = null
    private var result: String? = null

    fun gcmpost(regId: String?, s: String?, vername: String?, vercode: Int, context: Context) {
        val preference = SharedPreference()
        val sh = HttpHandler()
        val jsonObj = JSONObject()
        try {
            jsonObj.put("email", s)
            jsonObj.put("regId", regId)
            jsonObj.put("vname", vername)
            jsonObj.put("vcode", "" + vercode)
            jsonObj.put("andver", Build.VERSION.RELEASE)
            jsonObj.put("sw", "")
            jsonObj.put("asw", preference.getString(context, "smallestWidth"))
            jsonObj.put("w", preference.getString(context, "widthPixels"))
            jsonObj.put("h", preference.getString(context, "heightPixels"))
            jsonObj.put("d", preference.getString(context, "density"))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // A null reply skips all preference writes.
        result = sh.makeServiceCall(brinoria.matrimony_lib.Mat_Utils.SERVER_URL + "appgcm/gcmapp/register.php", jsonObj)
        if (result != null) {
            try {
                jArray = JSONArray(result)
                val size = jArray!!.length()
                // Every element rewrites "isvalid", so the last element wins. "vcode" and
                // "fcm_update" take Utils.versioncode_get, not the vercode argument. An empty
                // array writes nothing.
                for (r in 0 until size) {
                    val c = jArray!!.getJSONObject(r)
                    preference.putInt(context, "isvalid", c.getInt("isvalid"))
                    preference.putInt(context, "vcode", Utils.versioncode_get(context))
                    preference.putInt(context, "fcm_update", Utils.versioncode_get(context))
                }
            } catch (ignored: JSONException) {
            } catch (ignored: ParseException) {
            }
        }
    }

    fun gcmupdate(context: Context, vername: String?, vercode: Int, regid: String?) {
        val preference = SharedPreference()
        val sh = HttpHandler()
        val js = JSONObject()
        try {
            js.put("vname", vername)
            js.put("vcode", vercode.toString())
            // The "email" field carries the value from Utils.android_id.
            js.put("email", "" + Utils.android_id(context))
            js.put("regid", regid)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        result = sh.makeServiceCall(brinoria.matrimony_lib.Mat_Utils.SERVER_URL + "appgcm/gcmapp/update.php", js)
        if (result != null) {
            try {
                jArray = JSONArray(result)
                val size = jArray!!.length()
                // Each element's contents are not read. An element that is not an object throws
                // JSONException and ends the loop; otherwise each one only refreshes "fcm_update".
                for (r in 0 until size) {
                    jArray!!.getJSONObject(r)
                    preference.putInt(context, "fcm_update", Utils.versioncode_get(context))
                }
            } catch (ignored: JSONException) {
            } catch (ignored: ParseException) {
            }
        }
    }
}

/*
 * Stand-in for the app's server (the real one can't be had): the store behind it. It holds the
 * profiles (samples from data/profiles.json plus those registered through the app), the pick lists
 * of data/masters.json, the site settings of data/site.json and every relation between users.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.io.File
import java.time.LocalDate
import kotlin.random.Random

class Store(dir: File) {
    private val gson = Gson()
    val masters: Map<String, List<List<Any>>> =
        gson.fromJson(File(dir, "masters.json").readText(), object : TypeToken<Map<String, List<List<Any>>>>() {}.type)
    val site: JsonObject = gson.fromJson(File(dir, "site.json").readText(), JsonObject::class.java)

    /** Profiles by id; every value is a string, ids of pick-list entries as the app sends them. */
    val profiles = LinkedHashMap<String, MutableMap<String, String>>()

    /** Relations keyed "kind:from:to": fav (note), pfav, interest and photo (1 sent, 2 accepted, 3 declined), block, hide, view, contact (date), report, claim. */
    private val rel = LinkedHashMap<String, String>()
    private val otps = HashMap<String, String>()
    private val paid = HashSet<String>()

    /** Push tokens by the "email" (device id) the app registers them under. */
    val tokens = HashMap<String, String>()

    /** Uploaded images by their path under img/. */
    val files = HashMap<String, ByteArray>()

    /** Feedback, orders and other notes the app posts, newest last. */
    val log = ArrayList<Map<String, String>>()

    init {
        val data = gson.fromJson(File(dir, "profiles.json").readText(), JsonObject::class.java)
        val defaults: Map<String, String> = gson.fromJson(data["defaults"], object : TypeToken<Map<String, String>>() {}.type)
        for (p in data.getAsJsonArray("profiles")) {
            val one: Map<String, String> = gson.fromJson(p, object : TypeToken<Map<String, String>>() {}.type)
            profiles[one.getValue("id")] = HashMap(defaults + one)
        }
    }

    fun profile(userId: String?): MutableMap<String, String>? = profiles[userId ?: ""]

    fun byMobile(mobile: String) = profiles.values.firstOrNull { it["mobile1"] == mobile }

    fun newUser(mobile: String): MutableMap<String, String> {
        val id = ((profiles.keys.mapNotNull { it.toIntOrNull() }.maxOrNull() ?: 2000).coerceAtLeast(2000) + 1).toString()
        return hashMapOf("id" to id, "mobile1" to mobile, "step" to "0", "created" to LocalDate.now().toString()).also { profiles[id] = it }
    }

    /** Issues a new sign-in code for the number; only this code passes OTP_Verification. */
    fun issueOtp(mobile: String) = Random.nextInt(1000, 10000).toString().also { otps[mobile] = it }

    fun otpFor(mobile: String): String? = otps[mobile]

    /** The only way a user becomes paid: a test's own call. */
    fun markPaid(userId: String) {
        paid += userId
    }

    fun isPaid(userId: String?) = userId in paid

    fun relation(kind: String, from: String, to: String): String? = rel["$kind:$from:$to"]

    fun setRelation(kind: String, from: String, to: String, value: String?) {
        if (value == null) rel.remove("$kind:$from:$to") else rel["$kind:$from:$to"] = value
    }

    /** Ids related to [id] by [kind], newest first: those [id] points at, or (incoming) those pointing at it. */
    fun related(kind: String, id: String, incoming: Boolean = false): List<String> = rel.keys.reversed()
        .map { it.split(":") }.filter { it[0] == kind && it[if (incoming) 2 else 1] == id }.map { it[if (incoming) 1 else 2] }

    /** Pick-list entries of [list] whose parent (third element, a number or a list) is [parent], if given. */
    fun options(list: String, parent: String? = null): List<List<Any>> = (masters[list] ?: emptyList()).filter { e ->
        parent.isNullOrEmpty() || e.size < 3 || num(e[2]) == parent || (e[2] as? List<*>)?.any { num(it) == parent } == true
    }

    fun display(list: String, id: String): String? = masters[list]?.firstOrNull { num(it[0]) == id }?.get(1) as String?

    fun parentOf(list: String, id: String): String? = masters[list]?.firstOrNull { num(it[0]) == id }?.getOrNull(2)?.let { num(it) }

    companion object {
        /** Gson reads JSON numbers as doubles: 3.0 becomes "3". */
        fun num(v: Any?) = (v as? Double)?.toLong()?.toString() ?: v.toString()
    }
}

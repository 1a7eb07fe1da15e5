/*
 * Stand-in for the app's server (the real one can't be had): the actions of app/mapi_v3.php (form
 * field "action", or the multipart registration upload), app/masters.php (pick lists by action),
 * app/appfeedback.php and app/astrology.php. Each reply is worked out from the store in the shape
 * the app's models and callers read.
 */
package backend

import backend.Store.Companion.num
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalTime
import java.time.Period

typealias Profile = MutableMap<String, String>

class Api(private val store: Store, private val url: String) {
    private val care = store.site["customer_care"].asString
    private val tabs = store.site.getAsJsonArray("tabs").map { it as JsonObject }
    private val services = store.site.getAsJsonArray("services").map { it as JsonObject }

    private val Map<String, String>.id get() = this["id"] ?: ""
    private fun Map<String, String>.v(k: String) = this[k] ?: ""
    private fun ids(s: String) = s.split(',', '[', ']').map { it.trim() }.filter { it.isNotEmpty() }
    private fun ok(message: String, vararg more: Pair<String, Any>) = listOf(mapOf("status" to "success", "message" to message) + more)
    private fun fail(message: String) = listOf(mapOf("status" to "fail", "message" to message, "msg" to message, "ac_status" to "inactive",
        "fstatus" to "fail", "count" to "0", "customer_care" to care, "insert_query_string" to ""))

    fun mapi(r: Req): Any {
        if (r.files.isNotEmpty() || r["action"] == "register") return register(r)
        val a = r["action"]
        if (a == "login") return login(r)
        if (a == "get_contact_details" || a == "get_contact_details_v1")
            return ok("", "customer_care" to care, "customer_msg" to store.site["customer_msg"].asString)
        if (a == "get_delete_options" || a == "get_report_options") return store.site.getAsJsonArray(a.removePrefix("get_"))
        if (a == "photo_request_action" || a == "intrest_request_action") {
            val kind = if (a.startsWith("photo")) "photo" else "interest"
            // The app sends its own id as view_id and the requester's as user_id.
            if (store.relation(kind, r["user_id"], r["view_id"]) == null || r["status"] !in setOf("2", "3")) return fail("No request found")
            store.setRelation(kind, r["user_id"], r["view_id"], r["status"])
            return ok(if (r["status"] == "2") "Request accepted" else "Request declined")
        }
        val u = store.profile(r["user_id"]) ?: return fail("Please sign in again")
        r.form["fcm_id"]?.let { u["fcm"] = it }
        return when (a) {
            "OTP_Verification" -> if (r["totp"].isNotBlank() && store.otpFor(u.v("mobile1")) == r["totp"].trim()) {
                u["last_login"] = LocalDate.now().toString()
                ok("Mobile number verified")
            } else fail("Please enter the correct OTP")
            "get_fragment_v2" -> fragments(u, r)
            "GetListView" -> if (r["add_filter"] == "1") {
                u.keys.removeAll { it.startsWith("pref:") }
                r.form.filterKeys { FIELD.matches(it) || it.startsWith("age_") }.forEach { (k, v) -> u["pref:$k"] = v }
                val n = list(u, "12", r).size
                ok("Partner preference saved", "filter_count" to n.toString())
            } else listReply(u, r["fragment_position"], r)
            "GetListView_v1" -> tabs.map { it["fragmentid"].asString }.filter { it != "8" && it != "9" }.map { pos ->
                val rows = listReply(u, pos, r)
                mapOf("fragmentid" to pos.toInt(), "title" to title(pos), "view_type" to "list", "grid_type" to "", "status" to rows[0]["status"],
                    "ac_status" to acStatus(u), "msg" to rows[0]["msg"], "go_to" to "", "customer_care" to care,
                    "list" to if (rows[0]["status"] == "success") rows else emptyList())
            }
            "GetFullView_v1" -> fullView(u, r)
            "getiamge" -> listOf(mapOf("status" to "success", "message" to "", "customer_care" to care, "customer_msg" to store.site["customer_msg"].asString,
                "photo_show" to (u.v("photo_show").toIntOrNull() ?: 0), "email_verify" to "0", "profile_status" to statusText(u), "querys" to listOf(querys(u)),
                "profile" to imgs(u, "photos"), "jathakam" to imgs(u, "jathakam"), "idproof" to imgs(u, "address_proof"), "govt_proof" to imgs(u, "govt_proof"),
                "preference" to listOf(mapOf("caste_preference" to disp(u, "caste_preference"), "district_preference" to disp(u, "district_preference")))))
            "resend_email" -> if (u.v("email").isBlank()) fail("Add your email address in your profile first")
                else ok("Verification mail sent to ${u.v("email")}").also { store.log += mapOf("verify_email" to u.id) }
            "favorite", "unfavorite", "photo_favorite", "unfavorite_photo", "request", "photo_request",
            "hide_profile", "unhide_profile", "dont_show_profile", "remove_dont_show_profile" -> relate(u, a, r)
            "check_payment", "jathagam_download" -> pay(u, a, r)
            "get_pay_response" -> listOf(mapOf("TXN_STATUS" to if (store.isPaid(u.id)) "TXN_SUCCESS" else "TXN_FAILURE", "reload" to "0"))
            "get_share" -> listOf(mapOf("status" to "success",
                "share_msg" to "I am on Brinoria Matrimony. See my profile ${code(u)} and find your match: ${url}pages/about.php?ref=${u.id}"))
            "get_other_service" -> services.filter { r["show_photo_request"] == "1" || it["photo"] == null }.map { s ->
                val id = s["fragmentid"].asString
                val web = s["web"] != null
                mapOf("fragmentid" to id.toInt(), "ftitle" to s["ftitle"].asString, "fstatus" to "success", "count" to if (web) "Web" else list(u, id, r).size.toString(),
                    "web_link" to if (web) planUrl(u, "0") else "", "icon" to "${url}img/icon/$id.png", "action" to "", "msg" to "", "customer_care" to care,
                    "load_other_caste" to (s["load_other_caste"]?.asInt ?: 1))
            }.drop(r["last_id"].toIntOrNull() ?: 0).ifEmpty { listOf(mapOf("fstatus" to "fail")) }
            "INSERT_FEEDBACK" -> if (r["feedback"].isBlank()) fail("Please enter your feedback")
                else ok("Thank you for your feedback").also { store.log += mapOf("feedback" to r["feedback"], "user_id" to u.id, "device" to r["device"]) }
            "delete_user_request_page" -> listOf(mapOf("status" to "success", "customer_care" to care,
                "request_button" to if (acStatus(u) == "inactive") "not_eligible" else if (u.v("delete_request").isEmpty()) "show" else "pending",
                "message" to if (acStatus(u) == "inactive") "Your account is inactive. Please call customer care to delete it."
                    else if (u.v("delete_request").isEmpty()) "" else "Your delete request is pending.<br>Reason: ${u.v("delete_request")}"))
            "delete_user_request" -> {
                val option = store.site.getAsJsonArray("delete_options").map { it as JsonObject }.firstOrNull { it["id"].asString == r["delete_masterid"] }
                    ?: return fail("Please choose a reason")
                u["delete_request"] = (option["options"].asString + " " + r["delete_reason"]).trim()
                ok("Your delete request is received")
            }
            "delete_delete_request" -> ok("Your delete request is withdrawn").also { u.remove("delete_request") }
            "report_user" -> {
                val o = store.profile(r["reportid"].filter { it.isDigit() }) ?: return fail("Please enter a valid profile ID")
                store.setRelation("report", u.id, o.id, "${r["rmid"]}: ${r["report_reason"]}")
                ok("Thank you, we will review this profile")
            }
            "add_caste_preference", "add_district_preference" -> {
                val field = a.removePrefix("add_")
                u[field] = r["insertid"]
                val n = list(u, if (field == "caste_preference") "10" else "11", r).size
                ok("Preference saved", "filter_count" to n)
            }
            else -> fail("Unknown action $a")
        }
    }

    /** Sign-in stand-in: a new code for the number each time; the number's profile is found or created. */
    private fun login(r: Req): Any {
        val mobile = r["mobile1"].trim()
        val p = store.byMobile(mobile) ?: store.newUser(mobile)
        r.form["fcm_id"]?.let { p["fcm"] = it }
        val step = p.v("step").toIntOrNull() ?: 0
        val status = if (step == 0) "new" else if (step < 4) "incomplete" else "exist"
        val inactive = p["ac_status"] == "inactive"
        return listOf(mapOf("status" to status, "result" to "", "user_id" to p.id, "otp" to store.issueOtp(mobile), "photo_show" to (p.v("photo_show").toIntOrNull() ?: 0),
            "msg" to if (inactive) "Your account is inactive. Please contact customer care." else "", "ac_status" to if (inactive) "inactive" else "active",
            "is_delete" to p.v("is_delete").ifEmpty { "0" }, "delete_msg" to "This account is deleted. Please contact customer care.", "customer_care" to care,
            "insert_query_string" to "", "user_name" to p.v("name"), "profile_status" to statusText(p), "querys" to if (status == "new") emptyList() else listOf(querys(p))))
    }

    /** Registration steps 1-4 and edits, posted as multipart by Mat_Multipart: primary[...]/secondary[...] fields, preferences, deletions and photos. */
    private fun register(r: Req): Any {
        val u = store.profile(r["user_id"])
            ?: return listOf(mapOf("status" to "failed", "message" to "Please sign in again", "edit_status" to "", "education_group_id" to ""))
        for ((k, v) in r.form) FIELD.matchEntire(k)?.let { u[it.groupValues[1]] = v.trim() }
        for (k in listOf("caste_preference", "district_preference")) r.form[k]?.let { u[k] = it }
        dob(u)?.let { u["dob"] = it.toString() }
        for ((k, f) in mapOf("profile_delete" to "photos", "delete_jathagam" to "jathakam", "delete_address" to "address_proof", "delete_govt_proof" to "govt_proof")) {
            val gone = ids(r[k])
            u[f] = ids(u.v(f)).filterNot { p -> gone.any { it.endsWith(p) } }.joinToString(",")
        }
        for ((name, file) in r.files) {
            val f = mapOf("photos" to "photos", "jathakam_proof" to "jathakam", "address_proof" to "address_proof", "govt_proof" to "govt_proof")[name.substringBefore("[")] ?: continue
            val path = "u/${u.id}_${store.files.size}.${file.first.substringAfterLast('.', "jpg").lowercase()}"
            store.files[path] = file.second
            u[f] = (ids(u.v(f)) + path).joinToString(",")
        }
        val step = r["step"]
        if (step == "1" && (u.v("name").isBlank() || u.v("gender").isBlank() || dob(u) == null))
            return listOf(mapOf("status" to "failed", "message" to "Please enter name, gender and date of birth", "edit_status" to "yes", "education_group_id" to ""))
        step.toIntOrNull()?.let { if (it > (u.v("step").toIntOrNull() ?: 0)) u["step"] = it.toString() }
        return listOf(mapOf("status" to "success", "message" to if (step == "edit") "Profile updated" else "Saved",
            "edit_status" to special(u, "edit"), "education_group_id" to special(u, "qg")))
    }

    /** Pick lists by action, filtered by the parent id the app sends; caste/district preferences mark the user's choices. */
    fun masters(r: Req): Any {
        val a = r["action"]
        val u = store.profile(r["user_id"])
        if (a == "sort_list") return store.options(a).map { mapOf("status" to "success", "id" to num(it[0]), "display" to it[1]) }
        val list = LIST[a] ?: a
        val pref = a.endsWith("_preference")
        val parent = if (a == "caste_preference") r["religionid"].ifEmpty { u?.v("religion") ?: "" } else if (pref) "" else r[PARENT[list] ?: "-"]
        val chosen = if (pref) ids(u?.v(a) ?: "") else emptyList()
        // result carries a qualification's group name, which the app keeps as the search key of its education table.
        val row = { id: String, display: Any ->
            mapOf("status" to "success", "id" to id.toInt(), "display" to display, "is_preference" to (id in chosen),
                "result" to if (list == "qualification") store.display("qualification_grouping", store.parentOf(list, id) ?: "") ?: "" else "")
        }
        val any = if (pref && r["show_any"] == "1") listOf(row("0", if (list == "caste") "Any Caste" else "Any District")) else emptyList()
        val rows = any + store.options(list, parent).map { row(num(it[0]), it[1]) }
        // Library version 10 (the partner preference screen) reads one object keyed by the app's v_code.
        if (r["lib_v_code"] == "10") return mapOf("key" to (u?.v("v_code") ?: ""), "error_code" to if (rows.isEmpty()) "1" else "0",
            "error_message" to if (rows.isEmpty()) "No options" else "", "title" to a, "data" to rows.map { mapOf("txt" to it["display"], "value" to it["id"].toString()) })
        return rows.ifEmpty { listOf(mapOf("status" to "fail", "id" to 0, "display" to "")) }
    }

    fun feedback(r: Req): Any = if (r["feedback"].isBlank()) fail("Please enter your feedback")
        else ok("Thank you for your feedback").also { store.log += mapOf("feedback" to r["feedback"], "email" to r["email"], "model" to r["model"]) }

    fun jathagam(r: Req): Any {
        val u = store.profile(r["user_id"]) ?: return fail("Please sign in again")
        val h = pics(u, "jathakam")
        return listOf(mapOf("status" to "success", "message" to if (h.isEmpty()) "No horoscope uploaded yet" else "",
            "jathagamUrl" to h.firstOrNull().orEmpty(), "jathagamPDF" to "", "isGenerated" to if (h.isEmpty()) "0" else "1"))
    }

    private fun fragments(u: Profile, r: Req): Any {
        val paid = store.isPaid(u.id)
        val offer = acStatus(u) == "active" && !paid && r["first_time"] == "1" && store.relation("claim", u.id, "") == null
        val mine = pics(u, "photos")
        val head = mapOf("ac_status" to acStatus(u), "customer_care" to care, "live_plan" to if (paid) "1" else "0", "plan_available" to if (paid) "1" else "0",
            "pay_button" to "Upgrade", "pay_msg" to "Upgrade to a plan to view contact details", "fstatus" to if (offer) "claim_offer" else "success",
            "payment_message" to if (offer) "Claim your welcome offer: our team will help you find matches." else "", "button_name" to "Claim offer",
            "button_url" to "${url}payment/claim_offer.php?userid=${u.id}", "profiles_viewed_by_me" to store.related("view", u.id).joinToString(","),
            "view_photo" to mine.firstOrNull().orEmpty(), "own_photo" to if (mine.isEmpty()) "0" else "1", "own_photo_image" to mine.firstOrNull().orEmpty(),
            "own_photo_msg" to "Add your photo to get more responses", "free_count" to "0", "education_group_id" to special(u, "qg"), "kyc_mandatory" to "0",
            "confirm_photo" to "0", "confirm_photo_female" to "0", "is_partner_preferance_show" to "1", "testmonial_link" to "${url}pages/testimonial.php",
            "share_profile_text" to "Hi, I saw your profile on Brinoria Matrimony and would like to talk.",
            "incomplete_message" to mapOf("male" to "Complete your profile to get matching brides.", "female" to "Complete your profile to get matching grooms.",
                "no_gender" to "Complete your profile to get matches.", "numbers" to care))
        return tabs.mapIndexed { i, t ->
            val pos = t["fragmentid"].asString
            (if (i == 0) head else mapOf("fstatus" to "success")) + mapOf("fragmentid" to pos.toInt(), "ftitle" to t["ftitle"].asString,
                "count" to if (pos == "8" || pos == "9") "" else list(u, pos, r).size.toString(), "fragment_position" to pos,
                "is_photo_show" to (t["is_photo_show"]?.asInt ?: 0), "insert_query_string" to "")
        }
    }

    private fun title(pos: String) = (tabs + services).firstOrNull { it["fragmentid"].asString == pos }?.get("ftitle")?.asString ?: ""

    /** The profiles of one list (fragment_position) for user u, filtered by the partner/search filters sent. */
    private fun list(u: Profile, pos: String, r: Req): List<Profile> {
        val gone = { p: Profile -> p.id == u.id || p["is_delete"] == "1" || store.relation("block", p.id, u.id) != null }
        val shown = { p: Profile -> !gone(p) && store.relation("block", u.id, p.id) == null && store.relation("hide", u.id, p.id) == null }
        val byIds = { l: List<String> -> l.mapNotNull { store.profile(it) }.filter(shown) }
        val filters = if (pos == "12") u.filterKeys { it.startsWith("pref:") }.mapKeys { it.key.removePrefix("pref:") } + r.form else r.form
        val matches = store.profiles.values.filter {
            shown(it) && acStatus(it) == "active" && it.v("gender") != u.v("gender") && (u.v("religion").isEmpty() || it.v("religion") == u.v("religion")) && passes(it, filters)
        }
        val castes = ids(u.v("caste_preference"))
        val districts = ids(u.v("district_preference"))
        return when (pos) {
            "1" -> matches.filter { u.v("caste").isEmpty() || it.v("caste") == u.v("caste") }
            "10" -> matches.filter { it.v("caste") != u.v("caste") && (castes.isEmpty() || "0" in castes || it.v("caste") in castes) }
            "11" -> matches.filter { "0" in districts || it.v("district") in districts }
            "12" -> matches
            "5" -> matches.filter { pics(it, "photos").isNotEmpty() && it.id !in ids(r["get_view_id"]) }
            "2" -> byIds(store.related("fav", u.id))
            "3" -> byIds(store.related("interest", u.id, true))
            "4" -> byIds(store.related("interest", u.id))
            "6" -> byIds(store.related("view", u.id))
            "15" -> byIds(store.related("view", u.id, true))
            "13" -> byIds(store.related("photo", u.id, true))
            "14" -> byIds(store.related("photo", u.id))
            "7" -> store.related("block", u.id).mapNotNull { store.profile(it) }.filterNot(gone)
            "24" -> store.related("hide", u.id).mapNotNull { store.profile(it) }.filterNot(gone)
            else -> emptyList()
        }.let { l ->
            when (r["sort_list"]) {
                "1" -> l.sortedByDescending { it.id.toIntOrNull() ?: 0 }
                "2" -> l.sortedBy { age(it) }
                "3" -> l.sortedByDescending { age(it) }
                else -> l
            }
        }
    }

    /** primary[x]/secondary[x] hold comma-separated ids ("" or 0 = any); a profile that left x empty passes. */
    private fun passes(p: Profile, f: Map<String, String>): Boolean {
        for ((k, v) in f) {
            val field = FIELD.matchEntire(k)?.groupValues?.get(1) ?: continue
            val want = ids(v).takeIf { it.isNotEmpty() && "0" !in it } ?: continue
            val have = if (field == "qualification_grouping") ids(p.v("qualification")).mapNotNull { store.parentOf("qualification", it) } else ids(p.v(field))
            if (have.isNotEmpty() && have.none { it in want }) return false
        }
        return age(p) >= (f["age_from"]?.toIntOrNull() ?: 0) && age(p) <= (f["age_to"]?.toIntOrNull() ?: 200)
    }

    /**
     * One page (IsLimit = offset, 10 a page; the photo cards (5) by the ids already seen, get_view_id) of list rows,
     * or one row telling why there are none.
     */
    private fun listReply(u: Profile, pos: String, r: Req): List<Map<String, Any>> {
        val st = acStatus(u)
        val none = { msg: String -> listOf(mapOf("ac_status" to st, "status" to "fail", "msg" to msg, "customer_care" to care, "heading_title" to title(pos))) }
        when (st) {
            "incomplete" -> return none("Complete your registration to see matching profiles.")
            "not_verify" -> return none("Your profile is under verification. You can see matches once it is verified.")
            "active", "not_verify_allow" -> {}
            else -> return none("Your account is inactive. Please contact customer care.")
        }
        val page = list(u, pos, r).drop(if (pos == "5") 0 else r["IsLimit"].toIntOrNull() ?: 0).take(10)
        if (page.isEmpty() && pos == "5") return listOf(mapOf("ac_status" to st, "status" to "failed", "type" to "content", "title" to "You have seen every photo",
            "message" to "Swipe to see them again", "buttonname" to "", "image" to "${url}img/protected.png", "icon" to "${url}img/icon/5.png", "is_clear" to 1, "swipe" to 0, "msg" to ""))
        if (page.isEmpty()) return none("No profiles found")
        return page.map { p ->
            val main = pics(p, "photos").firstOrNull()
            flags(u, p) + mapOf("view_id" to code(p), "view_name" to p.v("name"), "view_text" to viewText(p), "city" to disp(p, "city"), "district" to disp(p, "district"),
                "view_photo" to if (main == null) avatar(p) else if (canSee(u, p)) main else "${url}img/protected.png", "heading_title" to title(pos),
                "share_text" to "Profile ${code(p)}: ${viewText(p)}", "chatlink" to "", "fcm" to "", "type" to "profile",
                "pho_fav" to if (store.relation("pfav", u.id, p.id) != null) "1" else "0")
        }
    }

    /** Relation flags and photo fields shared by list rows and the full view. */
    private fun flags(u: Profile, p: Profile): Map<String, Any> {
        val fav = store.relation("fav", u.id, p.id)
        return mapOf("id" to p.id, "status" to "success", "ac_status" to acStatus(u), "msg" to "", "customer_care" to care,
            "isfavorite" to if (fav != null) "1" else "0", "fav_notes" to fav.orEmpty(), "isrequest" to (store.relation("interest", u.id, p.id) ?: "0"),
            "user_intrest_request" to (store.relation("interest", p.id, u.id) ?: "0"), "is_photo_request" to (store.relation("photo", u.id, p.id) ?: "0"),
            "user_photo_request" to (store.relation("photo", p.id, u.id) ?: "0"), "photo_show" to if (pics(p, "photos").isEmpty()) "0" else p.v("photo_show").ifEmpty { "0" },
            "blurred_photo" to pics(p, "photos").firstOrNull().orEmpty(), "is_premium" to if (store.isPaid(p.id)) "1" else "0",
            "is_v_address" to if (p.v("address_proof").isEmpty()) "0" else "1", "viewed" to if (store.relation("view", u.id, p.id) != null) "1" else "0")
    }

    private fun fullView(u: Profile, r: Req): Any {
        val p = store.profile(r["loadid"].filter { it.isDigit() })
        if (p == null || p["is_delete"] == "1" || store.relation("block", p.id, u.id) != null) return fail("This profile is not available")
        if (r["is_blocked"] != "1" && (store.relation("block", u.id, p.id) != null || store.relation("hide", u.id, p.id) != null)) return fail("This profile is not available")
        val today = LocalDate.now().toString()
        // What the viewer must do first: upload an own photo, wait for its verification, or take a plan once the day's free views are used.
        val held = if (p.id == u.id) null else if (pics(u, "photos").isEmpty()) "upload_photo" to "Upload your photo to see full profiles"
            else if (acStatus(u) == "not_verify_allow") "photo_not_verified" to "Your photo is being verified. Please call customer care."
            else if (!store.isPaid(u.id) && store.relation("view", u.id, p.id) != today &&
                store.related("view", u.id).count { store.relation("view", u.id, it) == today } >= store.site["views_per_day"].asInt)
                "payment" to "You have seen today's free profiles. Choose a plan to see more."
            else null
        if (p.id != u.id && held == null) {
            store.setRelation("view", u.id, p.id, null)
            store.setRelation("view", u.id, p.id, today)
        }
        val open = p.id == u.id || store.relation("contact", u.id, p.id) != null
        val photos = pics(p, "photos")
        val from = minutes(p.v("call_timing_from"))
        val to = minutes(p.v("call_timing_to"))
        val now = LocalTime.now().let { it.hour * 60 + it.minute }
        val mobile = p.v("mobile1")
        return listOf(flags(u, p) + cols(p, FULL) + mapOf("available_count" to "", "viewtext" to viewText(p), "fremark" to (store.relation("fav", u.id, p.id) ?: ""),
            "verified_photo" to if (photos.isEmpty()) avatar(p) else if (canSee(u, p)) photos.joinToString(",") else "${url}img/protected.png",
            "own_photo" to if (pics(u, "photos").isEmpty()) "0" else "1", "own_photo_verified" to if (pics(u, "photos").isEmpty()) "0" else "1",
            "jathakam_proof" to pics(p, "jathakam").joinToString(","), "email" to if (open) p.v("email") else "", "tememail" to "",
            "mobile1" to mobile, "mobile2" to if (open) p.v("mobile2") else "", "mobile_number_second" to p.v("mobile2"),
            "temmobile" to if (open) "" else mobile.take(2) + "X".repeat((mobile.length - 4).coerceAtLeast(0)) + mobile.takeLast(2),
            "call_timing" to if (from == null || to == null || now in from..to) "1" else "0",
            "call_timing_msg" to "Please call between ${p.v("call_timing_from")} and ${p.v("call_timing_to")}",
            "last_login_time" to p.v("last_login").ifEmpty { p.v("created") }, "verify_date" to p.v("created"),
            "address" to "", "cityother" to "", "districtother" to "", "stateother" to "", "work_state_other" to "", "work_city_other" to "") +
            (held?.let { mapOf("status" to it.first, "msg" to it.second) } ?: emptyMap()))
    }

    private fun minutes(t: String) = Regex("(\\d{1,2}):(\\d{2})\\s*([AaPp][Mm])?").find(t)?.let { m ->
        val h = m.groupValues[1].toInt() % 12 + if (m.groupValues[3].uppercase() == "PM" || (m.groupValues[3].isEmpty() && m.groupValues[1].toInt() >= 12)) 12 else 0
        h * 60 + m.groupValues[2].toInt()
    }

    /** check_payment / jathagam_download: unpaid users get the plan page as paylink; paid ones get the contact (up to the day's limit) or the download. */
    private fun pay(u: Profile, a: String, r: Req): Any {
        val o = store.profile(r["loadid"].filter { it.isDigit() }) ?: return fail("This profile is not available")
        val reply = { link: String, text: String -> listOf(mapOf("status" to "success", "paylink" to link, "textmsg" to text, "button_name" to "", "button_url" to "", "share_message" to "")) }
        if (!store.isPaid(u.id)) return reply(planUrl(u, o.id), if (a == "check_payment") "Choose a plan to see contact details" else "Choose a plan to download horoscopes")
        if (a == "jathagam_download") return reply("", "Horoscope ready to download")
        if (store.relation("contact", u.id, o.id) == null) {
            val today = LocalDate.now().toString()
            if (store.related("contact", u.id).count { store.relation("contact", u.id, it) == today } >= store.site["contacts_per_day"].asInt)
                return reply("${url}payment/tc_max_perday_limit.php?userid=${u.id}", "You have reached today's limit")
            store.setRelation("contact", u.id, o.id, today)
        }
        return reply("", "Contact details are now visible")
    }

    /** fav_interest actions: the target id comes as fid, rid or hideid, a favourite's note as fav_notes. */
    private fun relate(u: Profile, a: String, r: Req): Any {
        val o = store.profile(r["fid"].ifEmpty { r["rid"] }.ifEmpty { r["hideid"] }) ?: return fail("This profile is not available")
        val kind = when (a) {
            "favorite", "unfavorite" -> "fav"
            "photo_favorite", "unfavorite_photo" -> "pfav"
            "request" -> "interest"
            "photo_request" -> "photo"
            "hide_profile", "unhide_profile" -> "block"
            else -> "hide"
        }
        val had = store.relation(kind, u.id, o.id)
        when (a) {
            "favorite" -> {
                store.setRelation(kind, u.id, o.id, r["fav_notes"].ifEmpty { had ?: "" })
                if (had != null) return listOf(mapOf("status" to "already fav", "message" to "Note saved"))
            }
            "request", "photo_request" -> if (had == null || had == "3") store.setRelation(kind, u.id, o.id, "1")
            "unfavorite", "unfavorite_photo", "unhide_profile", "remove_dont_show_profile" -> store.setRelation(kind, u.id, o.id, null)
            else -> store.setRelation(kind, u.id, o.id, LocalDate.now().toString())
        }
        return ok(when (kind) { "fav", "pfav" -> "Favourites updated"; "interest", "photo" -> "Request sent"; else -> "Profile list updated" })
    }

    private fun acStatus(p: Map<String, String>) = p["ac_status"] ?: if ((p.v("step").toIntOrNull() ?: 0) < 4) "incomplete" else "active"

    private fun statusText(p: Map<String, String>) = when (acStatus(p)) {
        "active" -> "Active"
        "incomplete" -> "Incomplete"
        "not_verify", "not_verify_allow" -> "Under verification"
        else -> "Inactive"
    }

    private fun code(p: Map<String, String>) = (if (p.v("gender") == "1") "NMM" else if (p.v("gender") == "2") "NMF" else "NMO") + p.id
    private fun pics(p: Map<String, String>, k: String) = ids(p.v(k)).map { "${url}img/$it" }
    private fun imgs(p: Map<String, String>, k: String) = pics(p, k).map { mapOf("img" to it, "imgstatus" to "yes", "verified" to "no") }
    private fun avatar(p: Map<String, String>) = "${url}img/avatar-${if (p.v("gender") == "2") 2 else 1}.png"
    private fun canSee(u: Profile, p: Profile) = u.id == p.id || p.v("photo_show") != "1" || store.relation("photo", u.id, p.id) == "2"
    private fun planUrl(u: Profile, loadid: String) = "${url}payment/plan/1/index.php?userid=${u.id}&loadid=$loadid&show_pan=1&payment_version=2"
    private fun viewText(p: Map<String, String>) = (listOf(if (dob(p) == null) "" else "${age(p)} Yrs") + listOf("height", "caste", "qualification", "district").map { disp(p, it) })
        .filter { it.isNotBlank() }.joinToString(", ")

    private fun dob(p: Map<String, String>): LocalDate? = runCatching {
        val (y, m, d) = p.v("dob").split("-").map { it.trim() }
        LocalDate.of(y.toInt(), m.toIntOrNull() ?: (MONTHS.indexOf(m.take(3).lowercase().replaceFirstChar { it.uppercase() }) + 1), d.toInt())
    }.getOrNull()

    private fun age(p: Map<String, String>) = dob(p)?.let { Period.between(it, LocalDate.now()).years } ?: 0

    /** Display text of a field: pick-list ids become their names (several joined by ", "); free text stays. */
    private fun disp(p: Map<String, String>, f: String): String {
        val list = LIST[f] ?: f
        if (store.masters[list] == null) return p.v(f)
        return ids(p.v(f)).joinToString(", ") { store.display(list, it) ?: if (it == "0") "Any" else it }
    }

    private fun special(p: Map<String, String>, s: String): String {
        val d = dob(p)
        return when (s) {
            "d" -> d?.dayOfMonth?.toString()?.padStart(2, '0') ?: ""
            "m" -> d?.let { MONTHS[it.monthValue - 1] } ?: ""
            "y" -> d?.year?.toString() ?: ""
            "dob" -> d?.let { "%02d-%s-%d".format(it.dayOfMonth, MONTHS[it.monthValue - 1], it.year) } ?: ""
            "edit" -> if (acStatus(p) == "incomplete") "yes" else "no"
            else -> ids(p.v("qualification")).mapNotNull { store.parentOf("qualification", it) }.distinct().joinToString(",")
        }
    }

    /** "col" = display of field col, "col:src" = display of src, "col:#src" = raw src, "col:[src" = ids as "[a, b]", "col:@x" = special x. */
    private fun cols(p: Map<String, String>, spec: String) = spec.trim().split(Regex("\\s+")).associate { c ->
        val (col, src) = if (':' in c) c.split(":", limit = 2) else listOf(c, c)
        col to when (src[0]) {
            '#' -> p.v(src.drop(1))
            '[' -> ids(p.v(src.drop(1))).let { if (it.isEmpty()) "" else it.joinToString(", ", "[", "]") }
            '@' -> special(p, src.drop(1))
            else -> disp(p, src)
        }
    }

    /** The SQL the app runs on its local database "matrimony" after sign-in and on getiamge (values quoted, quotes doubled). */
    private fun querys(p: Map<String, String>) = SQL.mapValues { (key, spec) ->
        val c = cols(p, "userid:#id $spec")
        "INSERT INTO ${if (key == "profile_one") "profile" else key}(${c.keys.joinToString(",")}) VALUES (${c.values.joinToString(",") { "'" + it.replace("'", "''") + "'" }})"
    }

    companion object {
        val FIELD = Regex("(?:primary|secondary)\\[(\\w+)]")
        val MONTHS = listOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")
        /** Fields whose pick list has another name. */
        val LIST = mapOf("work_country" to "country", "work_state" to "state", "work_city" to "city", "mother_status" to "father_status",
            "married_brothers" to "siblings", "unmarried_brothers" to "siblings", "married_sisters" to "siblings", "unmarried_sisters" to "siblings",
            "caste_preference" to "caste", "district_preference" to "district", "having_dosham_filter" to "having_dosham", "smoking_habits" to "drinking_habits")
        /** The parent id the app sends with a dependent list. */
        val PARENT = mapOf("caste" to "religionid", "division" to "religionid", "star" to "rassid", "state" to "countryid", "district" to "stateid", "city" to "stateid")
        val FULL = """name gender gid:#gender profile_for dob:@dob marital_status marital_status_id:#marital_status is_child child_info mother_tongue
            religion:#religion religion_name:religion caste division sub_caste gothram height weight body_type complexion disability rasi star having_dosham
            having_dosham_id:#having_dosham dosham dosham_id:#dosham dosham_remark country country_id:#country coid:#country state state_id:#state district
            district_id:#district city eating_habits drinking_habits drinking_habits_id:#drinking_habits smoking_habits smoking_habits_id:#smoking_habits hobby
            qualification qualification_group_id:@qg education_group_id:@qg occupation occupation_id:#occupation occupation_remark employed_in
            employed_in_id:#employed_in annual_income family_status family_type family_value father_name father_status mother_name mother_status married_brothers
            unmarried_brothers married_sisters unmarried_sisters aboutus assets_info assets_net_worth:assets_details expectations_info marraige_urgency
            work_country wcoid:#work_country work_state work_city creator_name district_preference"""
        val SQL = linkedMapOf(
            "profile_one" to """profile:profile_for name gender date:@d month:@m year:@y mother_tongue religion caste mobile:#mobile1 mail:#email marital_status
                gender_id:#gender mother_tongue_id:#mother_tongue religion_id:#religion caste_id:#caste marital_status_id:#marital_status profile_id:#profile_for
                edit_status:@edit mobile2:#mobile2""",
            "profile_two" to """sub_caste gothram height weight body_type complexion any_disability:disability rasi natchathiram:star having_dhosam:having_dosham
                dhosam:dosham country state city height_id:#height weight_id:#weight body_type_id:#body_type complexion_id:#complexion any_disability_id:#disability
                rasi_id:#rasi natchathiram_id:#star having_dhosam_id:#having_dosham dhosam_id:[dosham country_id:#country state_id:#state city_id:#city dosham_remark""",
            "profile_three" to """eating_habit:eating_habits drinking_habit:drinking_habits smoking_habit:smoking_habits education:qualification occupation
                employed:employed_in annual_income family_status family_type family_value father_name father_status mother_name mother_status married_brothers
                unmarried_brothers married_sisters unmarried_sisters eating_habit_id:#eating_habits smoking_habit_id:#smoking_habits drinking_habit_id:#drinking_habits
                education_id:[qualification occupation_id:#occupation employed_id:#employed_in annual_income_id:#annual_income family_status_id:#family_status
                family_type_id:#family_type family_value_id:#family_value father_status_id:#father_status mother_status_id:#mother_status
                married_brothers_id:#married_brothers unmarried_brothers_id:#unmarried_brothers married_sisters_id:#married_sisters
                unmarried_sisters_id:#unmarried_sisters occupation_remark""",
            "profile_four" to "about:aboutus assets_net_worth:assets_details assets_net_worth_id:#assets_details",
            "profile_extra" to """hobby hobby_id:[hobby work_country work_country_id:#work_country work_state work_state_id:#work_state work_city
                work_city_id:#work_city creator_name""",
            "district" to "district district_id:#district",
            "profile_other" to "is_child_id:#is_child is_child child_details:child_info assets:assets_info expectations:expectations_info",
            "profile_other_one" to "marraige_urgency_id:#marraige_urgency marraige_urgency",
            "profile_call_timing" to "call_timing_from call_timing_to",
            "profile_division" to "division division_id:#division")
    }
}

/*
 * Stand-in for the app's server (the real one can't be had): a small HTTP server on the loopback address
 * that answers every address the app builds from Mat_Utils.SERVER_URL - app/mapi_v3.php,
 * app/masters.php, app/appfeedback.php, app/astrology.php, payment/..., pages/<name>.php,
 * appgcm/gcmapp/register.php and update.php, and the images its replies hand out. It works out
 * each reply from its store (Store.kt); Api.kt holds the actions. Billing answers unpaid until a
 * test calls store.markPaid.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO

/** One request: its path, query, form fields (url-encoded or multipart), uploaded files and raw body. */
class Req(val path: String, val query: Map<String, String>, val form: Map<String, String>, val files: Map<String, Pair<String, ByteArray>>, val body: String) {
    operator fun get(key: String) = form[key] ?: query[key] ?: ""
}

class Backend private constructor(private val server: HttpServer, private val pool: ExecutorService, val store: Store) {
    val url = "http://${server.address.address.hostAddress}:${server.address.port}/"
    private val api = Api(store, url)
    private val gson = Gson()

    fun stop() {
        server.stop(0)
        pool.shutdownNow()
    }

    private fun handle(ex: HttpExchange) {
        val (type, bytes) = try {
            synchronized(store) { route(read(ex)) }
        } catch (e: Exception) {
            e.printStackTrace()
            "text/plain" to "error: $e".toByteArray()
        }
        ex.responseHeaders.add("Content-Type", if (type == "404") "text/plain" else if (type.startsWith("image")) type else "$type; charset=utf-8")
        ex.sendResponseHeaders(if (type == "404") 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun route(r: Req): Pair<String, ByteArray> {
        val json = { v: Any -> "application/json" to gson.toJson(v).toByteArray() }
        val p = r.path
        return when {
            p.endsWith("/app/mapi_v3.php") -> json(api.mapi(r))
            p.endsWith("/app/masters.php") -> json(api.masters(r))
            p.endsWith("/app/appfeedback.php") -> json(api.feedback(r))
            p.endsWith("/app/astrology.php") -> json(api.jathagam(r))
            p.startsWith("/payment/") -> payment(r, p.removePrefix("/payment/"))
            p.startsWith("/pages/") -> page(p.removePrefix("/pages/").removeSuffix(".php"))
            p.startsWith("/appgcm/gcmapp/") -> json(push(r, p.endsWith("register.php")))
            p.startsWith("/img/") -> image(p.removePrefix("/img/"))
            else -> "404" to ByteArray(0)
        }
    }

    /** Payment base: plan pages, order start (billing stand-in: it never marks a user paid), limits, history, claims. */
    private fun payment(r: Req, name: String): Pair<String, ByteArray> {
        val uid = r["userid"]
        val plans = store.site.getAsJsonArray("plans").map { it as JsonObject }
        return when {
            name.startsWith("plan/") -> html("Choose a plan", plans.joinToString("") {
                "<p><b>${it["name"].asString}</b>: ${it["months"]} months, ${it["contacts"]} contacts, Rs ${it["amount"].asString} " +
                    "<button onclick=\"Android.call_payment('pay_init.php?userid=$uid&planid=${it["id"]}')\">Pay</button></p>"
            })
            name == "pay_init.php" -> {
                val plan = plans.firstOrNull { it["id"].asString == r["planid"] } ?: plans[0]
                val order = "ORD${uid}_${store.log.size}"
                store.log += mapOf("order" to order, "userid" to uid, "planid" to plan["id"].asString)
                "application/json" to gson.toJson(listOf(mapOf("ORDER_ID" to order, "planid" to plan["id"].asString, "token" to order.hashCode().toString(16),
                    "amount" to plan["amount"].asString, "planname" to plan["name"].asString, "userid" to uid, "paytm_id" to 0,
                    "response_url" to url + "payment/pay_response.php?orderid=$order", "payurls" to ""))).toByteArray()
            }
            name == "pay_response.php" -> html("Payment", if (store.isPaid(uid)) "Your plan is active." else "Payment not completed.")
            name == "tc_max_perday_limit.php" -> html("Daily limit reached", "You have viewed today's limit of contact details. Please try again tomorrow.")
            name == "payment_details.php" -> html("Payment details", if (store.isPaid(uid)) "Your plan is active." else "No payments yet.")
            name == "claim_offer.php" -> "application/json" to gson.toJson(listOf(if (store.relation("claim", uid, "") == null) {
                store.setRelation("claim", uid, "", "1")
                mapOf("status" to "success", "message" to "Your offer request is received. Our team will call you.")
            } else mapOf("status" to "already_claimed", "message" to "You have already claimed this offer."))).toByteArray()
            else -> "404" to ByteArray(0)
        }
    }

    private fun page(name: String): Pair<String, ByteArray> {
        val p = store.site.getAsJsonObject("pages")[name]?.asJsonArray
        return html(p?.get(0)?.asString ?: name.replaceFirstChar { it.uppercase() }, p?.get(1)?.asString ?: "")
    }

    private fun html(title: String, body: String) =
        "text/html" to "<html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h3>$title</h3><p>$body</p></body></html>".toByteArray()

    /** Push server: stores the token the app registers (JSON body) and answers the array ServerUtilities parses. */
    private fun push(r: Req, register: Boolean): List<Map<String, Any>> {
        val b = runCatching { gson.fromJson(r.body, JsonObject::class.java) }.getOrNull()
        val email = b?.get("email")?.asString ?: r["email"]
        val token = (b?.get("regId") ?: b?.get("regid"))?.asString ?: r["regId"].ifEmpty { r["regid"] }
        store.tokens[email] = token
        return listOf(if (register) mapOf("isvalid" to 1) else mapOf("status" to "success"))
    }

    /** Uploaded photos as stored; any other name gets a small solid PNG (avatars, the protected mark, samples, icons). */
    private fun image(path: String): Pair<String, ByteArray> {
        store.files[path]?.let { return (if (path.endsWith(".png")) "image/png" else "image/jpeg") to it }
        val color = when {
            path.contains("avatar-1") -> Color(0x5B8DEF)
            path.contains("avatar-2") -> Color(0xE98BB5)
            path.contains("protected") -> Color.GRAY
            else -> Color(path.hashCode() and 0xFFFFFF).darker()
        }
        val im = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
        im.createGraphics().apply { this.color = color; fillRect(0, 0, 96, 96); dispose() }
        return "image/png" to ByteArrayOutputStream().also { ImageIO.write(im, "png", it) }.toByteArray()
    }

    companion object {
        /** Binds the loopback address on [port] (0 = a free port) and starts with a fresh store. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): Backend {
            val dir = File(System.getProperty("backend.data") ?: "stubs/server/data")
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val pool = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
            val backend = Backend(server, pool, Store(dir))
            server.createContext("/") { backend.handle(it) }
            server.executor = pool
            server.start()
            return backend
        }

        private fun pairs(s: String?) = (s ?: "").split("&").filter { it.isNotEmpty() }.associate {
            val i = it.indexOf('=')
            val d = { x: String -> URLDecoder.decode(x, "UTF-8") }
            if (i < 0) d(it) to "" else d(it.substring(0, i)) to d(it.substring(i + 1))
        }

        private fun read(ex: HttpExchange): Req {
            val body = ex.requestBody.readBytes()
            val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
            val form = HashMap<String, String>()
            val files = HashMap<String, Pair<String, ByteArray>>()
            if (type.startsWith("multipart/")) {
                val boundary = type.substringAfter("boundary=").substringBefore(";").trim('"', ' ')
                for (part in String(body, Charsets.ISO_8859_1).split("--$boundary")) {
                    val i = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: continue
                    val head = part.substring(0, i)
                    val data = part.substring(i + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
                    val name = Regex("\\bname=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
                    val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
                    if (file != null) files[name] = file to data else form[name] = String(data, Charsets.UTF_8)
                }
            } else if (type.contains("urlencoded")) form += pairs(String(body, Charsets.UTF_8))
            return Req(ex.requestURI.path, pairs(ex.requestURI.rawQuery), form, files, String(body, Charsets.UTF_8))
        }
    }
}

/** Start command: runs the server standalone on the port in args[0] (default 8080) until stopped. */
fun main(args: Array<String>) {
    val backend = Backend.start(args.getOrNull(0)?.toInt() ?: 8080)
    println("backend listening at ${backend.url}")
    Thread.currentThread().join()
}

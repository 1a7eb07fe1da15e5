package unnamed

import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File
import java.net.InetSocketAddress
import java.net.URL

class Mat_MultipartTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val parts = HashMap<String, Pair<String, ByteArray>>()

    // A local server that splits the posted multipart/form-data body into its parts.
    private fun serve(code: Int, reply: String): URL {
        server.createContext("/app/mapi_v3.php") { ex ->
            val boundary = ex.requestHeaders.getFirst("Content-Type").substringAfter("boundary=")
            val body = String(ex.requestBody.readBytes(), Charsets.ISO_8859_1)
            for (part in body.split("--$boundary").drop(1).dropLast(1)) {
                val head = part.substring(2, part.indexOf("\r\n\r\n"))
                val name = Regex("name=\"([^\"]*)\"").find(head)!!.groupValues[1]
                val content = part.substring(part.indexOf("\r\n\r\n") + 4, part.length - 2)
                parts[name] = Pair(head, content.toByteArray(Charsets.ISO_8859_1))
            }
            val bytes = reply.toByteArray()
            ex.sendResponseHeaders(code, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        return URL("http://127.0.0.1:${server.address.port}/app/mapi_v3.php?lib_v_code=16")
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun uploadPostsFieldsAndFilesAndHandsBackTheReply() {
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, 0, 13, 10, 66)) }
        var reply: String? = null
        Mat_Multipart(serve(200, "[{\"status\":\"success\"}]")).apply {
            addFormField("action", "register")
            addFormField("secondary[father_name]", "Ramu")
            addFilePart("photos[0]", photo, "profile", "image")
        }.upload(object : Mat_Multipart.OnFileUploadedListener {
            override fun onFileUploadingSuccess(response: String) { reply = response }
            override fun onFileUploadingFailed(responseCode: Int) { reply = "failed $responseCode" }
        })
        assertEquals("[{\"status\":\"success\"}]", reply)
        assertEquals("register", String(parts["action"]!!.second))
        assertEquals("Ramu", String(parts["secondary[father_name]"]!!.second))
        assertEquals(true, parts["photos[0]"]!!.first.contains("filename=\"profile\""))
        assertArrayEquals(photo.readBytes(), parts["photos[0]"]!!.second)
    }

    @Test
    fun aServerErrorGoesToTheFailureCallback() {
        var code = 0
        Mat_Multipart(serve(500, "")).apply { addFormField("action", "register") }
            .upload(object : Mat_Multipart.OnFileUploadedListener {
                override fun onFileUploadingSuccess(response: String) { code = -1 }
                override fun onFileUploadingFailed(responseCode: Int) { code = responseCode }
            })
        assertEquals(500, code)
    }
}

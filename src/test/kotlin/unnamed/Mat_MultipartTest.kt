/*
 * Runs Mat_Multipart against a local HttpServer that always answers 500 with no body, and checks
 * that upload reports that code to onFileUploadingFailed.
 */
package unnamed

import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.InetSocketAddress
import java.net.URL

/** The upload's success path runs in the registration test; here the error path. */
class Mat_MultipartTest {
    /**
     * Port 0 lets the system pick a free port, which the URL reads back from the server's address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stop() = server.stop(0)

    @Test
    fun aServerErrorGoesToTheFailureCallback() {
        server.createContext("/app/mapi_v3.php") { ex ->
            ex.requestBody.readBytes()
            // A length of -1 sends the 500 with no response body.
            ex.sendResponseHeaders(500, -1)
            ex.close()
        }
        server.start()
        // The success callback would set -1, so a wrong path cannot leave 500 here by accident.
        var code = 0
        Mat_Multipart(URL("http://127.0.0.1:${server.address.port}/app/mapi_v3.php?lib_v_code=16")).apply { addFormField("action", "register") }
            .upload(object : Mat_Multipart.OnFileUploadedListener {
                override fun onFileUploadingSuccess(response: String) { code = -1 }
                override fun onFileUploadingFailed(responseCode: Int) { code = responseCode }
            })
        // This is checked right after upload returns, so the test relies on the callback having
        // run before upload returns.
        assertEquals(500, code)
    }
}

/*
 * Builds one multipart/form-data POST from parts queued ahead of time. addFormField and
 * addFilePart only append to the two lists, and nothing is sent until upload() opens the
 * connection and writes every part in one stream. The lists are never cleared, so calling upload()
 * again on the same instance sends the same parts again.
 */
package unnamed

import java.io.DataOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Posts form fields and files to the given URL as multipart/form-data. upload() blocks, so callers run
 * it on their own thread; the listener is called on that thread before upload() returns.
 */
class Mat_Multipart(private val url: URL) {

    interface OnFileUploadedListener {
        fun onFileUploadingSuccess(response: String)

        fun onFileUploadingFailed(responseCode: Int)
    }

    private class FilePart(val field: String, val file: File, val fileName: String, val fileType: String)

    /**
     * Fixed per instance at construction; the Content-Type parameter, every part header and the
     * closing line must all use this one value.
     */
    private val boundary = "----Mat_Multipart" + System.currentTimeMillis()
    private val fields = ArrayList<Pair<String, String>>()
    private val files = ArrayList<FilePart>()

    fun addFormField(name: String, value: String) {
        fields.add(Pair(name, value))
    }

    fun addFilePart(field: String, file: File, fileName: String, fileType: String) {
        files.add(FilePart(field, file, fileName, fileType))
    }

    /**
     * Fields go first, in the order added, then the files. A 200 reply hands its body to
     * onFileUploadingSuccess; any other code goes to onFileUploadingFailed.
     */
    fun upload(listener: OnFileUploadedListener) {
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.useCaches = false
            // Chunk length 0 lets HttpURLConnection choose its default chunk size, so files stream
            // out without first being buffered to compute a Content-Length.
            connection.setChunkedStreamingMode(0)
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
            // Closing the stream through use{} ends the request body before responseCode is read
            // below.
            DataOutputStream(connection.outputStream).use { out ->
                for ((name, value) in fields) {
                    out.write(("--$boundary\r\nContent-Disposition: form-data; name=\"$name\"\r\n" +
                            "Content-Type: text/plain; charset=UTF-8\r\n\r\n").toByteArray())
                    // Kotlin's toByteArray() encodes as UTF-8, matching the charset declared in
                    // the part header.
                    out.write(value.toByteArray())
                    out.write("\r\n".toByteArray())
                }
                for (part in files) {
                    out.write(("--$boundary\r\nContent-Disposition: form-data; name=\"${part.field}\"; " +
                            "filename=\"${part.fileName}\"\r\nContent-Type: ${part.fileType}\r\n\r\n").toByteArray())
                    // The file is copied straight into the request; the filename sent to the
                    // server is fileName, not the file's own name.
                    part.file.inputStream().use { it.copyTo(out) }
                    out.write("\r\n".toByteArray())
                }
                // The boundary followed by -- ends the body; without it the server cannot tell
                // that the last part is complete.
                out.write("--$boundary--\r\n".toByteArray())
            }
            // Reading responseCode waits for the reply. An IOException here, or while writing,
            // leaves upload() with neither listener method called.
            val code = connection.responseCode
            if (code == HttpURLConnection.HTTP_OK) {
                listener.onFileUploadingSuccess(connection.inputStream.bufferedReader().use { it.readText() })
            } else {
                listener.onFileUploadingFailed(code)
            }
        } finally {
            // In finally, so the connection is released on both the listener path and the
            // exception path.
            connection.disconnect()
        }
    }
}

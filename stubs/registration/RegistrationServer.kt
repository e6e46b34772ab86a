/*
 * Stand-in for the registration server behind CHECK (volley/Myrequest.kt): a small HTTP server on
 * the JDK's com.sun.net.httpserver, on a loopback port. For each GET of register.php it keeps the
 * latest registration of the device id "d" with all its fields and answers a JSON object of what
 * it stored.
 */
package registration

import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

class RegistrationServer(port: Int = 0) {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** The latest registration of each device id, field name to value. */
    val registrations = ConcurrentHashMap<String, Map<String, String>>()

    /** The address that CHECK is set to; query parameters are appended to it. */
    val url get() = "http://127.0.0.1:${server.address.port}$PATH?"

    init {
        server.createContext(PATH) { exchange ->
            val fields = (exchange.requestURI.rawQuery ?: "").split("&")
                .filter { it.contains("=") }
                .associate {
                    val (key, value) = it.split("=", limit = 2)
                    URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
                }
            val (status, body) = if (exchange.requestMethod == "GET" && fields.containsKey("d")) {
                registrations[fields.getValue("d")] = fields
                200 to JSONObject(fields).toString()
            } else {
                400 to JSONObject(mapOf("error" to "a GET with the device id d is needed")).toString()
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    companion object {
        const val PATH = "/apis/workout/register.php"
    }
}

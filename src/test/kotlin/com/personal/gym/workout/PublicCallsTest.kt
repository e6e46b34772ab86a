/*
 * Exercises two shared helpers directly: the Volley image loader against a local HTTP server, and
 * Com.escapeLower on a fixed string.
 */
package com.personal.gym.workout

import android.graphics.Bitmap
import com.android.volley.VolleyError
import com.android.volley.toolbox.ImageLoader
import com.personal.gym.workout.module.Com
import com.personal.gym.workout.volley.VolleyService
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class PublicCallsTest {

    @Test
    fun imageLoaderFetchesAPictureIntoTheCache() {
        // A 6 by 4 PNG made in memory, so the width check at the end shows that the served bytes
        // were decoded.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        // Port 0 lets the system pick a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/images/squat.png") { ex ->
            ex.sendResponseHeaders(200, png.size.toLong())
            ex.responseBody.use { it.write(png) }
        }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/images/squat.png"
            val loader = VolleyService.imageLoader
            // Max width and height 0 ask for the unscaled image, so the same key is checked before
            // and after the fetch.
            assertFalse(loader.isCached(url, 0, 0))
            var bitmap: Bitmap? = null
            // Volley may answer at once with no bitmap while the request runs, so only a non-null
            // bitmap is kept; an error is rethrown to fail the test.
            loader.get(url, object : ImageLoader.ImageListener {
                override fun onResponse(response: ImageLoader.ImageContainer, isImmediate: Boolean) {
                    response.bitmap?.let { bitmap = it }
                }
                override fun onErrorResponse(error: VolleyError) = throw error
            })
            idleUntil { bitmap != null }
            assertEquals(6, bitmap!!.width)
            assertTrue(loader.isCached(url, 0, 0))
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun escapeLowerDoublesQuotesAndLowercases() {
        assertEquals("it''s a \"\"push-up\"\" day", Com.escapeLower("It's A \"Push-Up\" Day"))
    }
}

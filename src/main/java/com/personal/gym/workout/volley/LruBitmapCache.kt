/*
 * Keeps recently used bitmaps in memory for Volley's ImageLoader, keyed by URL, and evicts the
 * least recently used ones once their total size passes the limit.
 */
package com.personal.gym.workout.volley

import android.graphics.Bitmap
import android.util.LruCache

import com.android.volley.toolbox.ImageLoader

class LruBitmapCache : LruCache<String, Bitmap>, ImageLoader.ImageCache {
    constructor(sizeInKB: Int) : super(sizeInKB) {}

    constructor() : this(getDefaultLruCacheSize()) {}

    override fun sizeOf(key: String, value: Bitmap): Int {
        // Size is in kilobytes, the constructor's unit; e.g. 100 rows of 4000 bytes count as 390.
        return value.rowBytes * value.height / 1024
    }

    override fun getBitmap(url: String): Bitmap? {
        return get(url)
    }

    override fun putBitmap(url: String, bitmap: Bitmap) {
        put(url, bitmap)
    }

    companion object {

        fun getDefaultLruCacheSize(): Int {
            val maxMemory = Runtime.getRuntime().maxMemory()

            // Uses one eighth of the heap limit in KB, e.g. 256 MB gives 32768.
            val maxSize = (maxMemory / 1024).toInt() / 8
            return maxSize
        }
    }

}

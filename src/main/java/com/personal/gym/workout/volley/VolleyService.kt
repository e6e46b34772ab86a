/*
 * Holds one app-wide Volley request queue and image loader, each built lazily on first access, so
 * initialize must run before either is read.
 */
package com.personal.gym.workout.volley

import android.content.Context

import com.android.volley.RequestQueue
import com.android.volley.toolbox.ImageLoader
import com.android.volley.toolbox.Volley

object VolleyService {

    private lateinit var context: Context

    val requestQueue: RequestQueue by lazy {
        Volley.newRequestQueue(context)
    }

    val imageLoader: ImageLoader by lazy {
        ImageLoader(requestQueue, LruBitmapCache())
    }

    fun initialize(context: Context) {
        // Keeps only the application context, so no activity is held.
        this.context = context.applicationContext
    }
}

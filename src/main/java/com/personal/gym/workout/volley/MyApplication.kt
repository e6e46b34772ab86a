/*
 * Sets up the shared Volley service with this application at startup, before anything reads it,
 * and installs multidex support.
 */
package com.personal.gym.workout.volley

import android.app.Application
import android.support.multidex.MultiDex

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        VolleyService.initialize(this)
        MultiDex.install(this)
    }
}

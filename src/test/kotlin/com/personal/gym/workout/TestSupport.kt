/*
 * Helpers the tests build on: launching activities, stepping the main looper, reading views and
 * started intents, and faking the device's handlers. Work posted to the main looper runs only when
 * idle, idleFor or idleUntil advance it, which is why shows and pick call idle before reading.
 */
package com.personal.gym.workout

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jaredrummler.materialspinner.MaterialSpinner
import com.personal.gym.workout.module.DBHelper
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A getter, so each use returns the application of the test that is running.
 */
val app get() = RuntimeEnvironment.getApplication()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs main-looper tasks, the clock going on, until [done], for work that finishes on other threads. */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    // done is checked before the deadline, so a condition that already holds returns at once.
    // Otherwise the looper clock and real time each move 10 ms per round until the default 10 s
    // runs out.
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }
}

/** Starts the app from its launcher entry as Android does, and returns the first screen's intent. */
fun startApp(): Intent {
    // DBHelper keeps its database open across tests; each test's app has its own data folder.
    DBHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    assertEquals(Splash::class.java.name, launch.component!!.className)
    val splash = Robolectric.buildActivity(Splash::class.java, launch).setup().get()
    var next: Intent? = null
    // Splash may start the next screen only after background work, so this waits until an intent
    // is queued.
    idleUntil { next = shadowOf(splash).nextStartedActivity; next != null }
    return next!!
}

/** A device with a web browser and no app store: starting an intent that nothing handles throws. */
fun onlyABrowser() {
    val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
    shadowOf(app.packageManager).addResolveInfoForIntent(
        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.packageName)), browser)
    // Only the exact registered https intent resolves, so any other intent, such as a market URI,
    // now throws.
    shadowOf(app).checkActivities(true)
}

fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(type, intent).setup().get()

fun Activity.click(id: Int) = findViewById<View>(id).performClick()

fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

/**
 * Only this view's own flag is read, so a view inside a hidden parent still counts as visible;
 * shows uses isShown instead.
 */
fun Activity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

/** The screen shows a view with exactly this text (a Snackbar's, for one). */
fun Activity.shows(text: String): Boolean {
    idle()
    fun find(v: View): Boolean = (v is TextView && v.isShown && v.text.toString() == text) ||
            (v is ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) })
    return find(window.decorView)
}

/** The class of the next screen this one started. */
fun Activity.started(): String? = shadowOf(this).nextStartedActivity?.component?.className

/** Picks an item of a MaterialSpinner as a user does, through its dropdown. */
fun MaterialSpinner.pick(item: String) {
    expand()
    idle()
    val list = listView
    // first throws if no item's text matches exactly.
    val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == item }
    list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
    idle()
    assertEquals(item, text.toString())
}

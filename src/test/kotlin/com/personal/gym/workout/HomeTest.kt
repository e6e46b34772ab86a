/*
 * Checks MainActivity: what it shows from the saved profile, where each row leads, the Up and Back
 * exit flow, and when the rate prompt appears. Prefs and the rateus preferences are written before
 * a launch because the activity reads them when it starts. ShadowDialog is reset before each
 * launch so that only that launch's dialog is inspected.
 */
package com.personal.gym.workout

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import com.personal.gym.workout.module.Prefs
import dmax.dialog.SpotsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Test
    fun showsTheProgramAndOpensEachTarget() {
        // Seeded before launch, because the program label and background are read when the
        // activity is created.
        Prefs(app).apply { setSex("Male"); setProgram("Intermediate") }
        val a = launch(MainActivity::class.java)
        assertEquals("Intermediate", a.text(R.id.program))
        assertEquals(R.drawable.bodymuscle, shadowOf(a.findViewById<android.view.View>(R.id.programback).background).createdFromResId)
        val targets = mapOf(
            R.id.myworkout to MyWorkoutPlan::class, R.id.bmrcalc to BMRCalculator::class,
            R.id.proteincalc to ProteinCalculator::class, R.id.tdeecalc to TDEECalculator::class,
            R.id.macrocalc to MacroCalculator::class, R.id.diet to DietPlan::class,
            R.id.macros to PFCCounterActivity::class, R.id.workout to MyWorkoutPlan::class,
            R.id.settings to Settings::class)
        // started() removes the intent it reads, so each click is checked against only the screen
        // it started; two rows lead to MyWorkoutPlan.
        for ((row, screen) in targets) {
            a.click(row)
            assertEquals(screen.java.name, a.started())
        }
    }

    @Test
    fun upAndBackShowTheAdThenTheExitPrompt() {
        val a = launch(MainActivity::class.java)
        // Up first shows a spinner dialog, and the exit prompt appears only after the spinner
        // closes.
        shadowOf(a).clickMenuItem(android.R.id.home)
        val spinner = ShadowDialog.getLatestDialog()
        assertTrue(spinner is SpotsDialog && spinner.isShowing)
        // no idle() while the spinner animates: step past its 800 ms
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        assertFalse(spinner.isShowing)
        val prompt = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Would you like to exit?", shadowOf(prompt).message)
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()   // "Not now"
        idle()
        assertFalse(a.isFinishing)

        // the ad was used: the prompt comes at once
        a.onBackPressed()
        idle()
        val again = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(again !== prompt && again !is SpotsDialog)
        // On this prompt the negative button says Yes and ends the activity, while the positive
        // one only closed the first prompt.
        assertEquals("Yes", again.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(a.isFinishing)
    }

    private fun rateDialogOnLaunch(): Dialog? {
        ShadowDialog.reset()
        launch(MainActivity::class.java)
        // A dialog counts as the rate prompt only if it is showing and holds the never-ask view;
        // otherwise the result is null.
        return ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<TextView>(R.id.never_ask_action) != null }
    }

    /**
     * 24L makes the product a Long. Three days give 259,200,000 ms, and from 25 days on the value,
     * 2,160,000,000 ms and up, would overflow an Int product.
     */
    private fun firstLaunchDaysAgo(days: Int) = app.getSharedPreferences("rateus", 0).edit()
        .putLong("datefirstLaunch", System.currentTimeMillis() - days * 24L * 60 * 60 * 1000).commit()

    @Test
    fun ratePromptWaitsForFiveLaunchesAndTwoDaysAndNeverStopsIt() {
        // Each call is one more launch. Four launches give no prompt, and the fifth, with the
        // first launch one day back, gives none. With it moved three days back, the prompt returns
        // after cancel and stops after never-ask.
        repeat(4) { assertNull(rateDialogOnLaunch()) }
        firstLaunchDaysAgo(1)
        assertNull(rateDialogOnLaunch())   // 5th launch, one day in
        firstLaunchDaysAgo(3)
        rateDialogOnLaunch()!!.findViewById<TextView>(R.id.cancel_action).performClick()
        rateDialogOnLaunch()!!.findViewById<TextView>(R.id.never_ask_action).performClick()
        assertNull(rateDialogOnLaunch())
    }

    @Test
    fun rateOpensTheStoreAndStopsThePrompt() {
        // Four earlier launches and a first launch two days back make this launch show the prompt;
        // with only a browser, the store opens as a web page.
        app.getSharedPreferences("rateus", 0).edit().putLong("launch_count", 4).commit()
        firstLaunchDaysAgo(2)
        onlyABrowser()
        rateDialogOnLaunch()!!.findViewById<TextView>(R.id.proceed_action).performClick()
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.personal.gym.workout", store.dataString)
        assertNull(rateDialogOnLaunch())
    }
}

/*
 * Checks four screens that need no network: DietPlan's tabs and panels, the macronutrient tables,
 * the Settings rows and the feedback mail target. Views are judged by their own visibility or by
 * the drawable their background was made from. Intents are read off the started-activity queue,
 * and each read removes one.
 */
package com.personal.gym.workout

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.widget.TextView
import com.personal.gym.workout.module.Prefs
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    private val dietPanels = listOf(R.id.female_fl, R.id.female_mg, R.id.male_fl, R.id.male_mg)

    @Test
    fun dietPlanShowsThePanelOfTheGreenTabAndTabsSwapIt() {
        // Both sexes go through the same steps; the saved sex decides which pair of panels can
        // show.
        for ((sex, fatLoss, gain) in listOf(Triple("Female", R.id.female_fl, R.id.female_mg), Triple("Male", R.id.male_fl, R.id.male_mg))) {
            Prefs(app).setSex(sex)
            val a = launch(DietPlan::class.java)
            val shown = { dietPanels.filter { a.visible(it) } }
            val panelOfGreenTab = {
                val green = listOf(R.id.fatloss, R.id.musclegain).single {
                    shadowOf(a.findViewById<TextView>(it).background).createdFromResId == R.drawable.greenroundedcorner
                }
                listOf(if (green == R.id.fatloss) fatLoss else gain)
            }
            assertEquals("$sex - Diet Plans", a.supportActionBar!!.title)
            // Female opens on the fat-loss panel and male on muscle gain.
            assertEquals(listOf(if (sex == "Female") fatLoss else gain), shown())
            assertEquals(panelOfGreenTab(), shown())
            a.click(R.id.fatloss)
            assertEquals(listOf(fatLoss), shown())
            assertEquals(panelOfGreenTab(), shown())
            a.click(R.id.musclegain)
            assertEquals(listOf(gain), shown())
            assertEquals(panelOfGreenTab(), shown())
        }
    }

    @Test
    fun macronutrientsShowOnlyTheTappedTable() {
        val a = launch(PFCCounterActivity::class.java)
        val tables = listOf(R.id.baking, R.id.breadroll, R.id.beans, R.id.cereals, R.id.cheeses, R.id.condiments,
            R.id.dairy, R.id.desert, R.id.eggs, R.id.fruits, R.id.grains, R.id.meat, R.id.meatlamb, R.id.meatpoultry,
            R.id.seafood, R.id.oils, R.id.nuts, R.id.pasta, R.id.snacks, R.id.vegetables)
        // Every table starts hidden, and each tap leaves only its own table shown, hiding the one
        // shown before.
        assertEquals(listOf<Int>(), tables.filter { a.visible(it) })
        a.click(R.id.tvseafood)
        assertEquals(listOf(R.id.seafood), tables.filter { a.visible(it) })
        a.click(R.id.tvbaking)
        assertEquals(listOf(R.id.baking), tables.filter { a.visible(it) })
    }

    @Test
    fun settingsRowsOpenTheirTargets() {
        val a = launch(Settings::class.java)
        assertEquals("Settings", a.supportActionBar!!.title)
        a.click(R.id.updateprogram)
        assertEquals(UpdateProgram::class.java.name, a.started())

        a.click(R.id.invite)
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val invite = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, invite.action)
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.personal.gym.workout"))

        // By default nothing is checked, so the market URI is recorded. After onlyABrowser that
        // URI has no handler, and the screen falls back to the web page.
        a.click(R.id.reivew)
        assertEquals("market://details?id=com.personal.gym.workout", shadowOf(a).nextStartedActivity.dataString)
        onlyABrowser()
        a.click(R.id.reivew)
        assertEquals("https://play.google.com/store/apps/details?id=com.personal.gym.workout", shadowOf(a).nextStartedActivity.dataString)
        // Turned off again so the mail intent, which nothing resolves here, is recorded instead of
        // refused.
        shadowOf(app).checkActivities(false)

        a.click(R.id.feedback)
        val mail = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertArrayEquals(arrayOf("feedback@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        // No component means no particular mail app was targeted; the next test registers one.
        assertEquals(null, mail.component)

        a.click(R.id.about)
        val about = ShadowDialog.getLatestDialog() as Dialog
        assertEquals("Version : 1.0", about.findViewById<TextView>(R.id.version).text.toString())
    }

    @Test
    fun feedbackPrefersGmail() {
        val gmail = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.google.android.gm"; name = "com.google.android.gm.ComposeActivityGmail" }
        }
        // A handler for a plain-text send gives the feedback row a concrete app to target by class
        // name.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"), gmail)
        val a = launch(Settings::class.java)
        a.click(R.id.feedback)
        assertEquals("com.google.android.gm.ComposeActivityGmail", shadowOf(a).nextStartedActivity.component!!.className)
    }
}

/*
 * Runs the register and update-program screens against a local RegistrationServer. CHECK points at
 * that server and the device id is fixed, so each request lands in server.registrations under
 * device-1. Each test walks the form's validation messages in order and checks how the level
 * spinner drives the plan radios. It then sends once to a stopped server to see the failure toast,
 * and once to the live one to see the saved profile and the recorded fields.
 */
package com.personal.gym.workout

import android.provider.Settings.Secure
import android.widget.RadioButton
import com.jaredrummler.materialspinner.MaterialSpinner
import com.personal.gym.workout.module.Prefs
import com.personal.gym.workout.volley.CHECK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import registration.RegistrationServer

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private lateinit var server: RegistrationServer

    @Before
    fun startServer() {
        // The server starts before each test and stops after it, so no registration carries over;
        // the fixed ANDROID_ID is the key the server records under.
        server = RegistrationServer().start()
        CHECK = server.url
        Secure.putString(app.contentResolver, Secure.ANDROID_ID, "device-1")
    }

    @After
    fun stopServer() = server.stop()

    /** The address of a server that has stopped, so a request to it fails. */
    private fun serverDown() = RegistrationServer().start().run { url.also { stop() } }

    @Test
    fun registerSavesTheProfileSendsItAndOpensHome() {
        val a = launch(Register::class.java)
        a.click(R.id.btn_signup)
        assertTrue(a.shows("Select your gender."))
        a.click(R.id.boy)
        assertTrue(a.visible(R.id.boy))
        assertFalse(a.visible(R.id.girl))
        a.click(R.id.btn_signup)
        assertTrue(a.shows("Your first name."))
        // A refused signup writes nothing to the profile, not even the gender already chosen.
        assertEquals("", Prefs(a).sex)

        a.type(R.id.input_fname, "Ana Maria")
        a.type(R.id.input_lname, "Lee")
        a.type(R.id.input_height, "175")
        a.type(R.id.input_weight, "70")
        val spinner = a.findViewById<MaterialSpinner>(R.id.spinner)
        spinner.pick("Intermediate")
        assertTrue(a.visible(R.id.radioGroupPlan))
        assertFalse(a.visible(R.id.femaleradioGroupPlan))
        a.findViewById<RadioButton>(R.id.loss).isChecked = true
        spinner.pick("Advance")
        // Picking Advance checks gain even though loss was checked; Intermediate is picked again
        // so that loss can be chosen once more.
        assertTrue(a.findViewById<RadioButton>(R.id.gain).isChecked)
        spinner.pick("Intermediate")
        a.findViewById<RadioButton>(R.id.loss).isChecked = true

        CHECK = serverDown()
        a.click(R.id.btn_signup)
        idleUntil { ShadowToast.getTextOfLatestToast() == "Registration failed. Please try again." }
        assertFalse(a.isFinishing || Prefs(a).userRegister)
        CHECK = server.url
        a.click(R.id.btn_signup)

        // The send completes on another thread, so the test waits until the screen closes and the
        // server has recorded the request.
        idleUntil { a.isFinishing && server.registrations.containsKey("device-1") }
        // The first and last names reach the server joined by one space, while the profile keeps
        // them apart. The diet is Vegetarian although no diet was picked.
        assertEquals(
            mapOf("n" to "Ana Maria Lee", "s" to "Male", "h" to "175", "w" to "70", "p" to "Intermediate",
                "t" to "Vegetarian", "pt" to "Fat Loss", "d" to "device-1", "f" to ""),
            server.registrations["device-1"])
        val prefs = Prefs(a)
        assertEquals(listOf("Ana Maria", "Lee", "Male", "175", "70", "Intermediate", "Vegetarian", "Fat Loss"),
            listOf(prefs.fname, prefs.lname, prefs.sex, prefs.height, prefs.weight, prefs.program, prefs.diet, prefs.programType))
        assertTrue(prefs.userRegister)
        assertEquals(MainActivity::class.java.name, a.started())
    }

    @Test
    fun femaleLevelChecksItsOnePlan() {
        val a = launch(Register::class.java)
        a.click(R.id.girl)
        val spinner = a.findViewById<MaterialSpinner>(R.id.spinner)
        for ((level, plan) in listOf("Advance" to R.id.definestrength, "Beginner" to R.id.fatshed)) {
            spinner.pick(level)
            assertTrue(a.visible(R.id.femaleradioGroupPlan))
            assertTrue(a.findViewById<RadioButton>(plan).isChecked)
            // For each level exactly one female plan radio is visible, and it is the checked one.
            assertEquals(listOf(plan), listOf(R.id.fatshed, R.id.fatloss, R.id.definestrength).filter { a.visible(it) })
        }
    }

    @Test
    fun updateProgramSavesSendsAndToasts() {
        Prefs(app).apply { setSex("Male"); setFname("Ana"); setLname("Lee"); setProgram("Beginner"); setProgramType("Fat Loss") }
        val a = launch(UpdateProgram::class.java)
        assertEquals("Update Program", a.supportActionBar!!.title)
        a.click(R.id.btn_signup)
        // Height is checked first. The saved Beginner program does not count, so Select program.
        // is shown until a level is picked.
        assertTrue(a.shows("Your height."))
        a.type(R.id.input_height, "180")
        a.type(R.id.input_weight, "82")
        a.click(R.id.btn_signup)
        assertTrue(a.shows("Select program."))
        a.findViewById<RadioButton>(R.id.loss).isChecked = true
        a.findViewById<MaterialSpinner>(R.id.spinner).pick("Advance")
        // Advance hides the loss radio, so the checked fat-loss choice gives way to Muscle Gain in
        // what is sent and saved.
        assertFalse(a.visible(R.id.loss))
        CHECK = serverDown()
        a.click(R.id.btn_signup)
        idleUntil { ShadowToast.getTextOfLatestToast() == "Profile update failed. Please try again." }
        CHECK = server.url
        a.click(R.id.btn_signup)

        idleUntil { ShadowToast.getTextOfLatestToast() == "Profile updated successfully." && server.registrations.containsKey("device-1") }
        assertEquals(mapOf("n" to "Ana Lee", "s" to "Male", "h" to "180", "w" to "82", "p" to "Advance",
            "t" to "Vegetarian", "pt" to "Muscle Gain", "d" to "device-1", "f" to ""), server.registrations["device-1"])
        val prefs = Prefs(a)
        assertEquals(listOf("180", "82", "Advance", "Muscle Gain"), listOf(prefs.height, prefs.weight, prefs.program, prefs.programType))
    }
}

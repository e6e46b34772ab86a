/*
 * Runs the launcher entry through Splash for a new install and for a registered user, and checks
 * the first screen each one gets. On a new install it also compares the copied database with the
 * bundled asset byte for byte.
 */
package com.personal.gym.workout

import com.personal.gym.workout.module.Prefs
import com.personal.gym.workout.volley.MyApplication
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun newInstallCopiesTheDatabaseAndOpensRegister() {
        assertTrue(app is MyApplication)
        val next = startApp()
        assertEquals(Register::class.java.name, next.component!!.className)
        val copy = app.getDatabasePath("mydb.db")
        assertArrayEquals(app.assets.open("mydb.db").readBytes(), copy.readBytes())
    }

    @Test
    fun registeredUserOpensMainActivity() {
        // The first start copies the database, and only then is the user marked registered.
        startApp()
        Prefs(app).setUserRegister(true)
        assertEquals(MainActivity::class.java.name, startApp().component!!.className)
    }
}

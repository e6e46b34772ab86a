/*
 * Checks under Robolectric that MyWorkoutPlan shows only the panel for the sex, program and plan
 * saved through Prefs, that tapping a day starts WorkoutDetails with extras that screen renders as
 * a titled exercise list, and that DBHelper returns workout and diet rows with the expected
 * fields. startApp runs before every test. Preferences are always written before an activity is
 * launched, so the launched screen already has the saved profile.
 */
package com.personal.gym.workout

import android.database.sqlite.SQLiteDatabase
import android.widget.LinearLayout
import android.widget.TextView
import com.android.volley.toolbox.NetworkImageView
import com.personal.gym.workout.module.DBHelper
import com.personal.gym.workout.module.MyVariable
import com.personal.gym.workout.module.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WorkoutTest {

    /**
     * Every profile panel that MyWorkoutPlan may show; a correct screen leaves exactly one of them
     * visible.
     */
    private val panels = listOf(R.id.male_bfatloss, R.id.male_bmusclegain, R.id.male_ifatloss, R.id.male_imusclegain,
        R.id.male_advancemg, R.id.female_fatshed, R.id.female_fatloss, R.id.female_definestrength)

    /**
     * This is a getter, so each use calls initDBHelper(app) again rather than keeping one result.
     */
    private val db get() = DBHelper.initDBHelper(app)

    @Before
    fun copyDatabase() {
        startApp()
    }

    /**
     * Saves the profile, launches the plan screen and keeps the visible ids in the order of
     * panels; for example, Male, Intermediate and Fat Loss leave only male_ifatloss.
     */
    private fun shownPanels(sex: String, program: String, plan: String): List<Int> {
        Prefs(app).apply { setSex(sex); setProgram(program); setProgramType(plan) }
        val a = launch(MyWorkoutPlan::class.java)
        return panels.filter { a.visible(it) }
    }

    @Test
    fun myProgramShowsThePanelOfTheSavedProfile() {
        assertEquals(listOf(R.id.male_ifatloss), shownPanels("Male", "Intermediate", "Fat Loss"))
        // With Fat Loss saved, Advance still gives male_advancemg, the one advanced panel in the
        // list.
        assertEquals(listOf(R.id.male_advancemg), shownPanels("Male", "Advance", "Fat Loss"))
        assertEquals(listOf(R.id.female_definestrength), shownPanels("Female", "Beginner", "Define & Strength"))
    }

    @Test
    fun aDayOpensWorkoutDetailsWithItsExercises() {
        Prefs(app).apply { setSex("Male"); setProgram("Intermediate"); setProgramType("Fat Loss") }
        val plan = launch(MyWorkoutPlan::class.java)
        plan.click(R.id.miflmonday)
        // Robolectric records the started intent instead of opening the screen, and the test then
        // launches WorkoutDetails with that intent itself.
        val intent = shadowOf(plan).nextStartedActivity
        assertEquals(WorkoutDetails::class.java.name, intent.component!!.className)
        // The extras p, pt, d and w carry, in that order, the program, the plan type, the day and
        // the MyVariable.MALE_Intermediate value.
        assertEquals(listOf("Intermediate", "Fat Loss", "Monday", MyVariable.MALE_Intermediate),
            listOf("p", "pt", "d", "w").map { intent.getStringExtra(it) })

        val details = launch(WorkoutDetails::class.java, intent)
        assertEquals("Monday", details.supportActionBar!!.title)
        // The subtitle joins the p and pt extras with a middle dot.
        assertEquals("Intermediate · Fat Loss", details.supportActionBar!!.subtitle)
        val list = details.findViewById<LinearLayout>(R.id.exercises)
        // Each child of exercises is one row, and its exercise and sets texts are joined with a
        // space, as in Push-Ups 3 × 20.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("Push-Ups 3 × 20", "Dumbbell Bench Press 3 × 15", "Jumping Jacks 3 × 40"),
            rows.map { it.findViewById<TextView>(R.id.exercise).text.toString() + " " + it.findViewById<TextView>(R.id.sets).text })
        // The private mUrl field is read by reflection to see which image URL the first row's
        // NetworkImageView was given.
        val url = NetworkImageView::class.java.getDeclaredField("mUrl").apply { isAccessible = true }
        assertEquals("https://workout-api.example/images/push_ups.png", url.get(rows[0].findViewById(R.id.img)))
    }

    @Test
    fun beginnerRowsCarryTheSetsOfTheirPlan() {
        val gain = db.getWorkouts(MyVariable.MALE_MG_Beginner, "Muscle Gain", "Monday")
        assertEquals(listOf("Barbell Bench Press", "Push-Ups"), gain.map { it.exercise })
        // A Muscle Gain row fills setmg and repsmg and leaves the Fat Loss pair empty, and the Fat
        // Loss query below gives the reverse.
        assertEquals(listOf("3", "10", "", ""), gain[0].let { listOf(it.setmg, it.repsmg, it.setfl, it.repsfl) })
        val loss = db.getWorkouts(MyVariable.MALE_Beginner, "Fat Loss", "Monday")
        assertEquals(listOf("", "", "3", "15"), loss[0].let { listOf(it.setmg, it.repsmg, it.setfl, it.repsfl) })
        assertEquals(1, loss[0].id)
    }

    @Test
    fun intermediateIsFilteredByPlanAndAdvanceHasNoVideo() {
        val gain = db.getWorkouts(MyVariable.MALE_Intermediate, "Muscle Gain", "Monday")
        assertEquals(listOf("Incline Dumbbell Press", "Barbell Bench Press", "Cable Fly"), gain.map { it.exercise })
        // Only rows of the requested plan come back, each with a video URL ending in .mp4.
        assertTrue(gain.all { it.plan == "Muscle Gain" && it.url.endsWith(".mp4") })
        val advance = db.getWorkouts(MyVariable.MALE_Advance, "Muscle Gain", "Tuesday")
        assertEquals(listOf("Deadlift", "Weighted Pull-Ups", "T-Bar Row"), advance.map { it.exercise })
        // Advance rows keep their numbers in sets and reps and leave url and plan empty.
        assertEquals(listOf("5", "5", "", ""), advance[0].let { listOf(it.sets, it.reps, it.url, it.plan) })
    }

    @Test
    fun dietPlanReadsEveryMealOfATable() {
        // The diet table is created straight in mydb.db through Android's SQLiteDatabase, where
        // flag 0 is OPEN_READWRITE, and use closes it before getDietPlan reads it.
        SQLiteDatabase.openDatabase(app.getDatabasePath("mydb.db").path, null, 0).use {
            it.execSQL("CREATE TABLE male_fat_loss (MealId TEXT, Meal TEXT)")
            it.execSQL("INSERT INTO male_fat_loss VALUES (?, ?), (?, ?)", arrayOf("1", "Oats and egg whites", "2", "Grilled chicken"))
        }
        // Rows come back in insertion order, with MealId as mealcount and Meal as meal.
        assertEquals(listOf("1 Oats and egg whites", "2 Grilled chicken"),
            db.getDietPlan("male_fat_loss").map { it.mealcount + " " + it.meal })
    }
}

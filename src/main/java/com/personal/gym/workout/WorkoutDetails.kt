/*
 * Builds a list of one day's exercises from the database and shows it under a toolbar titled with
 * that day. onCreate reads the intent extras, queries DBHelper once, and inflates one row per
 * returned workout. Each row gets its text fields filled and starts an image load through the
 * shared Volley loader. onOptionsItemSelected handles only Up.
 */
package com.personal.gym.workout

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import com.android.volley.toolbox.NetworkImageView
import com.personal.gym.workout.module.DBHelper
import com.personal.gym.workout.volley.VolleyService

/**
 * Lists one day's exercises of a program. MyWorkoutPlan starts it with the extras "p" (level),
 * "pt" (plan), "d" (weekday) and "w" (the table, a MyVariable name).
 */
class WorkoutDetails : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_details)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        val level = intent.getStringExtra("p")
        // The plan, day and table extras are required, and a missing one throws at its !! before
        // anything is shown. The level may be absent, and the subtitle template then prints it as
        // null.
        val plan = intent.getStringExtra("pt")!!
        val day = intent.getStringExtra("d")!!
        supportActionBar!!.title = day
        supportActionBar!!.subtitle = "$level · $plan"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val list = findViewById<LinearLayout>(R.id.exercises)
        for (workout in DBHelper.initDBHelper(this).getWorkouts(intent.getStringExtra("w")!!, plan, day)) {
            // Passing false returns the row itself, laid out for the list, so its views can be
            // filled before addView attaches it; true would attach at once and return the list
            // instead.
            val item = layoutInflater.inflate(R.layout.item_exercise, list, false)
            item.findViewById<TextView>(R.id.exercise).text = workout.exercise
            item.findViewById<TextView>(R.id.type).text = workout.exerciseType
            item.findViewById<TextView>(R.id.muscles).text = workout.musclesInvolve
            // The beginner table fills only the pair of its plan; the others fill sets and reps.
            item.findViewById<TextView>(R.id.sets).text = when {
                // The first non-empty count wins: setmg "3" with repsmg "12" shows "3 × 12"
                // whatever setfl holds. When setmg and setfl are both empty the sets and reps pair
                // is used, which shows " × " alone if those are empty too.
                workout.setmg.isNotEmpty() -> "${workout.setmg} × ${workout.repsmg}"
                workout.setfl.isNotEmpty() -> "${workout.setfl} × ${workout.repsfl}"
                else -> "${workout.sets} × ${workout.reps}"
            }
            item.findViewById<TextView>(R.id.desc).text = workout.desc
            // Every row goes through the one shared loader, so a picture it has already fetched is
            // served from its cache.
            item.findViewById<NetworkImageView>(R.id.img).setImageUrl(workout.img, VolleyService.imageLoader)
            list.addView(item)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up closes this screen and returns to My Program.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}

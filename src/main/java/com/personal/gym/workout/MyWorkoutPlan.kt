/*
 * Shows the user's saved training program and opens a workout screen for each day of it. When the
 * activity is created it sets up the toolbar and a banner ad. It then reads sex, program and
 * program type from Prefs and makes at most one program section visible by matching those values.
 * Next it attaches one shared click listener to 56 day rows, seven for each of eight program
 * groups, whether or not their section is showing. The listener maps the tapped row's id to fixed
 * level, program type, day and workout extras and starts WorkoutDetails with them; the toolbar's
 * home item closes the activity.
 */
package com.personal.gym.workout

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.personal.gym.workout.module.MyVariable
import com.personal.gym.workout.module.Prefs

/**
 * Activity whose only mutable state is the Prefs reference. The click listener property is built
 * during construction, so it already exists when onCreate registers it on the rows.
 */
class MyWorkoutPlan : AppCompatActivity() {

    /**
     * Stays null until onCreate assigns it. Every read in onCreate uses !!, so those reads depend
     * on the assignment further down having run first.
     */
    var prefs: Prefs?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The superclass call comes first so the activity is initialised before the layout is
        // inflated and views are looked up.
        super.onCreate(savedInstanceState)
        // Every findViewById in this class searches this layout, so each id used below must exist
        // in it.
        setContentView(R.layout.activity_my_workout_plan)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // Installing the toolbar here is what makes supportActionBar non-null for the two !! calls
        // that follow; moving those calls above this line would make them throw.
        setSupportActionBar(toolbar)

        supportActionBar!!.title = "My Program"
        // Shows the up arrow, whose taps reach onOptionsItemSelected as android.R.id.home.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Initialises the ads SDK with the application id kept in a string resource, before the
        // banner below makes its first request.
        MobileAds.initialize(this, resources.getString(R.string.appid))
        val adView = findViewById<AdView>(R.id.adView)
        // A default request with no extra targeting; loadAd fetches in the background, so onCreate
        // carries on without waiting for the ad.
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)

        // Built once per onCreate from this activity. The sex, program and programType it exposes
        // decide which single section is revealed.
        prefs= Prefs(this)
        // Sex is compared against the literal strings Male and Female, case-sensitively, while
        // program and programType are compared against string resources. Kotlin's == is null-safe,
        // so a null or any other sex value falls through both branches and no section is made
        // visible.
        if(prefs!!.sex=="Male") {
            // Example: sex Male, program equal to the beginner resource and programType equal to
            // hint_loss reach male_bfatloss. A programType that matches neither hint resource
            // leaves every beginner section as the layout declared it.
            if (prefs!!.program == resources.getString(R.string.beginner)) {
                if (prefs!!.programType == resources.getString(R.string.hint_gain)) {
                    // This code only ever sets VISIBLE and never hides anything, so which sections
                    // start hidden is decided entirely by the layout.
                    findViewById<View>(R.id.male_bmusclegain).visibility = View.VISIBLE
                } else if (prefs!!.programType == resources.getString(R.string.hint_loss)) {
                    findViewById<View>(R.id.male_bfatloss).visibility = View.VISIBLE

                }

            } else if (prefs!!.program == resources.getString(R.string.intermediate)) {
                // Example: program equal to the intermediate resource with programType hint_gain
                // reveals male_imusclegain. A program matching none of beginner, intermediate or
                // advance reveals nothing for a male user.
                if (prefs!!.programType == resources.getString(R.string.hint_gain)) {
                    findViewById<View>(R.id.male_imusclegain).visibility = View.VISIBLE

                } else if (prefs!!.programType == resources.getString(R.string.hint_loss)) {
                    findViewById<View>(R.id.male_ifatloss).visibility = View.VISIBLE

                }
            } else if (prefs!!.program == resources.getString(R.string.advance)) {
                    // The advanced male level has a single section, so programType is not checked
                    // here and any value reveals male_advancemg.
                    findViewById<View>(R.id.male_advancemg).visibility = View.VISIBLE
            }
            prefs!!.programType

        }else if(prefs!!.sex=="Female"){
            // The female branch ignores program entirely and chooses a section from programType
            // alone. It matches against three hint resources that differ from the two used in the
            // male branch.
            if(prefs!!.programType==resources.getString(R.string.hint_fatshed)){
                // Example: sex Female and programType equal to hint_fatshed reveal only
                // female_fatshed, whatever program holds.
                findViewById<View>(R.id.female_fatshed).visibility = View.VISIBLE

            }else if(prefs!!.programType==resources.getString(R.string.hint_losstonning)){
                findViewById<View>(R.id.female_fatloss).visibility = View.VISIBLE

            }else if(prefs!!.programType==resources.getString(R.string.hint_definestrength)){
                findViewById<View>(R.id.female_definestrength).visibility = View.VISIBLE

            }
        }

        // Rows are registered for all eight groups, even for sections that are not shown. The
        // findViewById result is used without a null check, so a row id missing from the layout
        // makes its line throw.
        findViewById<LinearLayout>(R.id.mflmonday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.mfltuesday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.mflwednesday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.mflthursday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.mflfriday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.mflsaturday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.mflsunday).setOnClickListener(clickListener)

        findViewById<LinearLayout>(R.id.mmgmonday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.mmgtuesday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.mmgwednesday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.mmgthursday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.mmgfriday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.mmgsaturday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.mmgsunday).setOnClickListener(clickListener)

        findViewById<LinearLayout>(R.id.mimgmonday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.mimgtuesday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.mimgwednesday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.mimgthursday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.mimgfriday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.mimgsaturday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.mimgsunday).setOnClickListener(clickListener)

        findViewById<LinearLayout>(R.id.miflmonday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.mifltuesday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.miflwednesday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.miflthursday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.miflfriday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.miflsaturday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.miflsunday).setOnClickListener(clickListener)

        findViewById<LinearLayout>(R.id.mamgmonday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.mamgtuesday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.mamgwednesday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.mamgthursday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.mamgfriday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.mamgsaturday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.mamgsunday).setOnClickListener(clickListener)

        // The 21 female rows are wired the same way, regardless of which female section was
        // revealed.
        findViewById<LinearLayout>(R.id.ffsmonday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.ffstuesday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.ffswednesday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.ffsthursday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.ffsfriday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.ffssaturday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.ffssunday).setOnClickListener(clickListener)

        findViewById<LinearLayout>(R.id.fflmonday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.ffltuesday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.fflwednesday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.fflthursday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.fflfriday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.fflsaturday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.fflsunday).setOnClickListener(clickListener)

        findViewById<LinearLayout>(R.id.fdsmonday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.fdstuesday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.fdswednesday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.fdsthursday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.fdsfriday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.fdssaturday).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.fdssunday).setOnClickListener(clickListener)
    }

    /**
     * Declared as a property initializer, so it is created during construction and is already
     * non-null when onCreate passes it to setOnClickListener. Inside this SAM lambda, this still
     * refers to the activity, which is the context given to each Intent. One instance serves all
     * rows and tells them apart only by view.id. The when has no else branch, so an id without a
     * branch does nothing.
     */
    val clickListener = View.OnClickListener { view ->
        when (view.id) {
            // Each branch starts WorkoutDetails with four string-keyed extras: p is a level label,
            // pt a program type label, d the weekday and w a workout value taken from MyVariable.
            // putExtra returns the same Intent, which is why the calls chain. These labels are
            // literals fixed per row, not values read from prefs. Example: tapping mflmonday sends
            // p Beginner, pt Fat Loss, d Monday and w MALE_Beginner.
            R.id.mflmonday -> startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
            "Beginner")
                    .putExtra("pt", "Fat Loss")
                    .putExtra("d", "Monday")
                    .putExtra("w", MyVariable.MALE_Beginner)
            )
            // Identical to the Monday branch except for d. Across the seven mfl branches only the
            // day string changes.
            R.id.mfltuesday -> startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
            "Beginner")
                    .putExtra("pt", "Fat Loss")
                    .putExtra("d", "Tuesday")
                    .putExtra("w", MyVariable.MALE_Beginner)
            )

            R.id.mflwednesday -> startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
            "Beginner")
                    .putExtra("pt", "Fat Loss")
                    .putExtra("d", "Wednesday")
                    .putExtra("w", MyVariable.MALE_Beginner)
            )
            R.id.mflthursday -> startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
            "Beginner")
                    .putExtra("pt", "Fat Loss")
                    .putExtra("d", "Thursday")
                    .putExtra("w", MyVariable.MALE_Beginner)
            )
            R.id.mflfriday -> startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
            "Beginner")
                    .putExtra("pt", "Fat Loss")
                    .putExtra("d", "Friday")
                    .putExtra("w", MyVariable.MALE_Beginner)
            )
            R.id.mflsaturday -> startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
           "Beginner")
                    .putExtra("pt", "Fat Loss")
                    .putExtra("d", "Saturday")
                    .putExtra("w", MyVariable.MALE_Beginner)
            )
            R.id.mflsunday -> startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
            "Beginner")
                    .putExtra("pt", "Fat Loss")
                    .putExtra("d", "Sunday")
                    .putExtra("w", MyVariable.MALE_Beginner)
            )
            // Muscle gain beginner rows keep p Beginner but switch pt to Muscle Gain and w to
            // MALE_MG_Beginner, whereas the fat loss beginner rows send MALE_Beginner.
            R.id.mmgmonday -> startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
            "Beginner")
                    .putExtra("pt", "Muscle Gain")
                    .putExtra("d", "Monday")
                    .putExtra("w", MyVariable.MALE_MG_Beginner)
            )
            R.id.mmgtuesday -> startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
            "Beginner")
                    .putExtra("pt", "Muscle Gain")
                    .putExtra("d", "Tuesday")
                    .putExtra("w", MyVariable.MALE_MG_Beginner)
            )
            R.id.mmgwednesday -> startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
           "Beginner")
                    .putExtra("pt", "Muscle Gain")
                    .putExtra("d", "Wednesday")
                    .putExtra("w", MyVariable.MALE_MG_Beginner)
            )
            R.id.mmgthursday -> startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
            "Beginner")
                    .putExtra("pt", "Muscle Gain")
                    .putExtra("d", "Thursday")
                    .putExtra("w", MyVariable.MALE_MG_Beginner)
            )
            R.id.mmgfriday -> startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
            "Beginner")
                    .putExtra("pt", "Muscle Gain")
                    .putExtra("d", "Friday")
                    .putExtra("w", MyVariable.MALE_MG_Beginner)
            )
            R.id.mmgsaturday -> startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
           "Beginner")
                    .putExtra("pt", "Muscle Gain")
                    .putExtra("d", "Saturday")
                    .putExtra("w", MyVariable.MALE_MG_Beginner)
            )
            R.id.mmgsunday -> startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
            "Beginner")
                    .putExtra("pt", "Muscle Gain")
                    .putExtra("d", "Sunday")
                    .putExtra("w", MyVariable.MALE_MG_Beginner)
            )
            // Intermediate fat loss rows send p Intermediate, pt Fat Loss and w MALE_Intermediate,
            // with only d varying per row.
            R.id.miflmonday -> startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
            "Intermediate")
                    .putExtra("pt", "Fat Loss")
                    .putExtra("d", "Monday")
                    .putExtra("w", MyVariable.MALE_Intermediate)
            )
            R.id.mifltuesday -> startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
            "Intermediate")
                    .putExtra("pt", "Fat Loss")
                    .putExtra("d", "Tuesday")
                    .putExtra("w", MyVariable.MALE_Intermediate)
            )
            R.id.miflwednesday -> startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
           "Intermediate")
                    .putExtra("pt", "Fat Loss")
                    .putExtra("d", "Wednesday")
                    .putExtra("w", MyVariable.MALE_Intermediate)
            )
            R.id.miflthursday -> startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
            "Intermediate")
                    .putExtra("pt", "Fat Loss")
                    .putExtra("d", "Thursday")
                    .putExtra("w", MyVariable.MALE_Intermediate)
            )
            R.id.miflfriday -> startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
            "Intermediate")
                    .putExtra("pt", "Fat Loss")
                    .putExtra("d", "Friday")
                    .putExtra("w", MyVariable.MALE_Intermediate)
            )
            R.id.miflsaturday -> startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
           "Intermediate")
                    .putExtra("pt", "Fat Loss")
                    .putExtra("d", "Saturday")
                    .putExtra("w", MyVariable.MALE_Intermediate)
            )
            R.id.miflsunday -> startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
            "Intermediate")
                    .putExtra("pt", "Fat Loss")
                    .putExtra("d", "Sunday")
                    .putExtra("w", MyVariable.MALE_Intermediate)
            )
            // These rows pass the same MALE_Intermediate value as the intermediate fat loss rows
            // above. For WorkoutDetails, only the pt string tells the two intermediate groups
            // apart.
            R.id.mimgmonday -> startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
            "Intermediate")
                    .putExtra("pt", "Muscle Gain")
                    .putExtra("d", "Monday")
                    .putExtra("w", MyVariable.MALE_Intermediate)
            )
            R.id.mimgtuesday -> startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
           "Intermediate")
                    .putExtra("pt", "Muscle Gain")
                    .putExtra("d", "Tuesday")
                    .putExtra("w", MyVariable.MALE_Intermediate)
            )
            R.id.mimgwednesday -> startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
            "Intermediate")
                    .putExtra("pt", "Muscle Gain")
                    .putExtra("d", "Wednesday")
                    .putExtra("w", MyVariable.MALE_Intermediate)
            )
            R.id.mimgthursday -> startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
            "Intermediate")
                    .putExtra("pt", "Muscle Gain")
                    .putExtra("d", "Thursday")
                    .putExtra("w", MyVariable.MALE_Intermediate)
            )
            R.id.mimgfriday -> startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
           "Intermediate")
                    .putExtra("pt", "Muscle Gain")
                    .putExtra("d", "Friday")
                    .putExtra("w", MyVariable.MALE_Intermediate)
            )
            R.id.mimgsaturday -> startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
            "Intermediate")
                    .putExtra("pt", "Muscle Gain")
                    .putExtra("d", "Saturday")
                    .putExtra("w", MyVariable.MALE_Intermediate)
            )
            R.id.mimgsunday -> startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
            "Intermediate")
                    .putExtra("pt", "Muscle Gain")
                    .putExtra("d", "Sunday")
                    .putExtra("w", MyVariable.MALE_Intermediate)
            )
            // Advanced male rows send p Advance, pt Muscle Gain and w MALE_Advance, with the
            // weekday in d.
            R.id.mamgmonday ->startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
           "Advance")
                    .putExtra("pt", "Muscle Gain")
                    .putExtra("d", "Monday")
                    .putExtra("w", MyVariable.MALE_Advance)
            )
            R.id.mamgtuesday ->startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
           "Advance")
                    .putExtra("pt", "Muscle Gain")
                    .putExtra("d", "Tuesday")
                    .putExtra("w", MyVariable.MALE_Advance)
            )
            R.id.mamgwednesday ->startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
            "Advance")
                    .putExtra("pt", "Muscle Gain")
                    .putExtra("d", "Wednesday")
                    .putExtra("w", MyVariable.MALE_Advance)
            )
            R.id.mamgthursday ->startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
            "Advance")
                    .putExtra("pt", "Muscle Gain")
                    .putExtra("d", "Thursday")
                    .putExtra("w", MyVariable.MALE_Advance)
            )
            R.id.mamgfriday ->startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
           "Advance")
                    .putExtra("pt", "Muscle Gain")
                    .putExtra("d", "Friday")
                    .putExtra("w", MyVariable.MALE_Advance)
            )
            R.id.mamgsaturday ->startActivity(Intent(this,WorkoutDetails::class.java).putExtra("p",
            "Advance")
                    .putExtra("pt", "Muscle Gain")
                    .putExtra("d", "Saturday")
                    .putExtra("w", MyVariable.MALE_Advance)
            )


            // Female rows take p from the row's group, not from prefs.program. Fat Shed rows
            // always send Beginner together with FEMALE_FatShed.
            R.id.ffsmonday ->startActivity(Intent(this,WorkoutDetails::class.java)
                    .putExtra("p", "Beginner")
                    .putExtra("pt", "Fat Shed")
                    .putExtra("d", "Monday")
                    .putExtra("w", MyVariable.FEMALE_FatShed)
            )
            R.id.ffstuesday ->startActivity(Intent(this,WorkoutDetails::class.java)
                    .putExtra("p", "Beginner")
                    .putExtra("pt", "Fat Shed")
                    .putExtra("d", "Tuesday")
                    .putExtra("w", MyVariable.FEMALE_FatShed)
            )
            R.id.ffswednesday ->startActivity(Intent(this,WorkoutDetails::class.java)
                    .putExtra("p", "Beginner")
                    .putExtra("pt", "Fat Shed")
                    .putExtra("d", "Wednesday")
                    .putExtra("w", MyVariable.FEMALE_FatShed)
            )
            R.id.ffsthursday ->startActivity(Intent(this,WorkoutDetails::class.java)
                    .putExtra("p", "Beginner")
                    .putExtra("pt", "Fat Shed")
                    .putExtra("d", "Thursday")
                    .putExtra("w", MyVariable.FEMALE_FatShed)
            )
            R.id.ffsfriday ->startActivity(Intent(this,WorkoutDetails::class.java)
                    .putExtra("p", "Beginner")
                    .putExtra("pt", "Fat Shed")
                    .putExtra("d", "Friday")
                    .putExtra("w", MyVariable.FEMALE_FatShed)
            )
            R.id.ffssaturday ->startActivity(Intent(this,WorkoutDetails::class.java)
                    .putExtra("p", "Beginner")
                    .putExtra("pt", "Fat Shed")
                    .putExtra("d", "Saturday")
                    .putExtra("w", MyVariable.FEMALE_FatShed)
            )
            R.id.ffssunday ->startActivity(Intent(this,WorkoutDetails::class.java)
                    .putExtra("p", "Beginner")
                    .putExtra("pt", "Fat Shed")
                    .putExtra("d", "Sunday")
                    .putExtra("w", MyVariable.FEMALE_FatShed)
            )

            // Fat Loss & Tonning rows send Intermediate and FEMALE_FatLoss. The pt text is a
            // literal and is not tied to the hint_losstonning resource that onCreate compares
            // against.
            R.id.fflmonday ->startActivity(Intent(this,WorkoutDetails::class.java)
                    .putExtra("p", "Intermediate")
                    .putExtra("pt", "Fat Loss & Tonning")
                    .putExtra("d", "Monday")
                    .putExtra("w", MyVariable.FEMALE_FatLoss)
            )
            R.id.ffltuesday ->startActivity(Intent(this,WorkoutDetails::class.java)
                    .putExtra("p", "Intermediate")
                    .putExtra("pt", "Fat Loss & Tonning")
                    .putExtra("d", "Tuesday")
                    .putExtra("w", MyVariable.FEMALE_FatLoss)
            )
            R.id.fflwednesday ->startActivity(Intent(this,WorkoutDetails::class.java)
                    .putExtra("p", "Intermediate")
                    .putExtra("pt", "Fat Loss & Tonning")
                    .putExtra("d", "Wednesday")
                    .putExtra("w", MyVariable.FEMALE_FatLoss)
            )
            R.id.fflthursday ->startActivity(Intent(this,WorkoutDetails::class.java)
                    .putExtra("p", "Intermediate")
                    .putExtra("pt", "Fat Loss & Tonning")
                    .putExtra("d", "Thursday")
                    .putExtra("w", MyVariable.FEMALE_FatLoss)
            )
            R.id.fflfriday ->startActivity(Intent(this,WorkoutDetails::class.java)
                    .putExtra("p", "Intermediate")
                    .putExtra("pt", "Fat Loss & Tonning")
                    .putExtra("d", "Friday")
                    .putExtra("w", MyVariable.FEMALE_FatLoss)
            )
            R.id.fflsaturday ->startActivity(Intent(this,WorkoutDetails::class.java)
                    .putExtra("p", "Intermediate")
                    .putExtra("pt", "Fat Loss & Tonning")
                    .putExtra("d", "Saturday")
                    .putExtra("w", MyVariable.FEMALE_FatLoss)
            )
            R.id.fflsunday ->startActivity(Intent(this,WorkoutDetails::class.java)
                    .putExtra("p", "Intermediate")
                    .putExtra("pt", "Fat Loss & Tonning")
                    .putExtra("d", "Sunday")
                    .putExtra("w", MyVariable.FEMALE_FatLoss)
            )

            // Define & Strength rows send Advance and FEMALE_DefineStrength. As in every branch
            // shown, only d differs between the seven days.
            R.id.fdsmonday ->startActivity(Intent(this,WorkoutDetails::class.java)
                    .putExtra("p", "Advance")
                    .putExtra("pt", "Define & Strength")
                    .putExtra("d", "Monday")
                    .putExtra("w", MyVariable.FEMALE_DefineStrength)
            )
            R.id.fdstuesday ->startActivity(Intent(this,WorkoutDetails::class.java)
                    .putExtra("p", "Advance")
                    .putExtra("pt", "Define & Strength")
                    .putExtra("d", "Tuesday")
                    .putExtra("w", MyVariable.FEMALE_DefineStrength)
            )
            R.id.fdswednesday ->startActivity(Intent(this,WorkoutDetails::class.java)
                    .putExtra("p", "Advance")
                    .putExtra("pt", "Define & Strength")
                    .putExtra("d", "Wednesday")
                    .putExtra("w", MyVariable.FEMALE_DefineStrength)
            )
            R.id.fdsthursday ->startActivity(Intent(this,WorkoutDetails::class.java)
                    .putExtra("p", "Advance")
                    .putExtra("pt", "Define & Strength")
                    .putExtra("d", "Thursday")
                    .putExtra("w", MyVariable.FEMALE_DefineStrength)
            )
            R.id.fdsfriday ->startActivity(Intent(this,WorkoutDetails::class.java)
                    .putExtra("p", "Advance")
                    .putExtra("pt", "Define & Strength")
                    .putExtra("d", "Friday")
                    .putExtra("w", MyVariable.FEMALE_DefineStrength)
            )
            R.id.fdssaturday ->startActivity(Intent(this,WorkoutDetails::class.java)
                    .putExtra("p", "Advance")
                    .putExtra("pt", "Define & Strength")
                    .putExtra("d", "Saturday")
                    .putExtra("w", MyVariable.FEMALE_DefineStrength)
            )
            R.id.fdssunday ->startActivity(Intent(this,WorkoutDetails::class.java)
                    .putExtra("p", "Advance")
                    .putExtra("pt", "Define & Strength")
                    .putExtra("d", "Sunday")
                    .putExtra("w", MyVariable.FEMALE_DefineStrength)
            )

        }
    }

    /**
     * Handles the up arrow enabled in onCreate. Any other item is passed to the superclass, and
     * its result is returned unchanged.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow reports the framework id android.R.id.home, not an id from this app's R
        // class, so that is the constant checked here.
        if (item.itemId != android.R.id.home) {
            return super.onOptionsItemSelected(item)
        }
        // finish closes this activity so the previous screen in the task shows again, and
        // returning true marks the event as consumed.
        finish()
        return true
    }
}

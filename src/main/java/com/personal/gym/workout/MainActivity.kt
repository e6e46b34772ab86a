/*
 * Serves as the home screen: it routes taps on its tiles to the calculator, diet, workout and
 * settings screens, shows a banner ad, and puts an interstitial ad in front of the exit prompt.
 * onCreate must run launchAds before loadInterstitial, because launchAds creates the
 * InterstitialAd that loadInterstitial and showInterstitial dereference. Back and Up both go
 * through showInterstitial: a loaded ad is shown after a short spinner, and closing it opens the
 * exit dialog, while with no loaded ad the dialog opens at once. Only the dialog's Yes button
 * finishes the activity.
 */
package com.personal.gym.workout

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v7.view.ContextThemeWrapper
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.personal.gym.workout.module.AppRate
import com.personal.gym.workout.module.Prefs
import com.personal.gym.workout.module.SessionManager
import dmax.dialog.SpotsDialog

class MainActivity : AppCompatActivity() {
    /**
     * Set in onCreate and only read there.
     */
    var prefs : Prefs? = null
    /**
     * This is the spinner shown during the delay before the interstitial, and a new instance
     * replaces it on each showInterstitial call that finds the ad loaded.
     */
    internal var alertDialog: SpotsDialog? = null
    private var interstitialAds: InterstitialAd? = null
    private var adRequest: AdRequest? = null
    internal var val2: String? = null
    internal var val3: String? = null

    private lateinit var sessionManager: SessionManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setTitle("Pocket Trainer")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        MobileAds.initialize(this, resources.getString(R.string.appid))
        findViewById<AdView>(R.id.adView).loadAd(AdRequest.Builder().build())

        // The order matters here, because loadInterstitial uses the ad object built by launchAds.
        launchAds()
        loadInterstitial()

        prefs = Prefs(this)

        // Only the exact value "Male" gets the male body art, and any other stored value gets the
        // female one. DietPlan tests for "Female" instead, so a value that is neither gives female
        // art here but male plans there.
        if (prefs!!.sex.equals("Male")){
            findViewById<LinearLayout>(R.id.programback).background = ContextCompat.getDrawable(applicationContext, R.drawable.bodymuscle)
        }else{
            findViewById<LinearLayout>(R.id.programback).background = ContextCompat.getDrawable(applicationContext, R.drawable.fbodymuscle)
            findViewById<LinearLayout>(R.id.programback).background = ContextCompat.getDrawable(applicationContext, R.drawable.fbodymuscle)
        }

        findViewById<TextView>(R.id.program)!!.setText(prefs!!.program)

        findViewById<RelativeLayout>(R.id.myworkout).setOnClickListener(clickListener)
        findViewById<RelativeLayout>(R.id.bmrcalc).setOnClickListener(clickListener)
        findViewById<RelativeLayout>(R.id.proteincalc).setOnClickListener(clickListener)
        findViewById<RelativeLayout>(R.id.tdeecalc).setOnClickListener(clickListener)
        findViewById<RelativeLayout>(R.id.macrocalc).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.diet).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.macros).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.workout).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.settings).setOnClickListener(clickListener)

        // A NullPointerException from the rating prompt is caught and dropped, so the home screen
        // still finishes starting.
        try {
            AppRate.app_launched(this@MainActivity)
        } catch (e: NullPointerException) {

        }

    }

    /**
     * One listener serves all nine tiles and dispatches on the view id, and an id not listed does
     * nothing. Both the workout and myworkout tiles open MyWorkoutPlan. As a property it is
     * initialised at construction, before onCreate hands it to the tiles.
     */
    val clickListener = View.OnClickListener {
        when (it.id){
            R.id.bmrcalc -> startActivity(Intent(this@MainActivity, BMRCalculator::class.java))
            R.id.proteincalc -> startActivity(Intent(this@MainActivity, ProteinCalculator::class.java))
            R.id.tdeecalc -> startActivity(Intent(this@MainActivity, TDEECalculator::class.java))
            R.id.macrocalc -> startActivity(Intent(this@MainActivity, MacroCalculator::class.java))
            R.id.diet -> startActivity(Intent(this@MainActivity, DietPlan::class.java))
            R.id.macros -> startActivity(Intent(this@MainActivity, PFCCounterActivity::class.java))
            R.id.workout -> startActivity(Intent(this@MainActivity, MyWorkoutPlan::class.java))
            R.id.myworkout -> startActivity(Intent(this@MainActivity, MyWorkoutPlan::class.java))
            R.id.settings -> startActivity(Intent(this@MainActivity, Settings::class.java))
        }
    }

    /**
     * Builds the exit prompt with the AlertDialogTheme wrapper. The labels sit opposite their
     * roles: the negative button reads Yes and finishes the activity, while the positive Not now
     * only dismisses the dialog.
     */
    private fun showExitDialog() {
        val builder = AlertDialog.Builder(ContextThemeWrapper(this@MainActivity, R.style.AlertDialogTheme))
        builder.setTitle(resources.getString(R.string.app_name))
        builder.setIcon(R.mipmap.ic_launcher)
        builder.setMessage("Would you like to exit?")

        builder.setNegativeButton("Yes", DialogInterface.OnClickListener { di, i ->
            di.cancel()
            finish()
        })

        builder.setPositiveButton("Not now") { dialog, id -> dialog.cancel() }
        builder.show()
    }

    /**
     * Creates the interstitial and its listener but does not request an ad. Only onAdClosed does
     * any work, opening the exit dialog once the user dismisses the ad, so the ad sits between the
     * back press and the prompt. The other callbacks only call the base class.
     */
    private fun launchAds() {
        interstitialAds = InterstitialAd(this)
        interstitialAds!!.adUnitId = resources.getString(R.string.interstitial)
        interstitialAds!!.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                showExitDialog()
            }

            override fun onAdFailedToLoad(i: Int) {
                super.onAdFailedToLoad(i)
            }

            override fun onAdLeftApplication() {
                super.onAdLeftApplication()
            }

            override fun onAdOpened() {
                super.onAdOpened()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
            }
        }
    }

    /**
     * Centres the spinner, lets the back key cancel it, and keeps the screen on while it is up. It
     * dereferences alertDialog, so it runs only after showInterstitial has created one.
     */
    private fun setCustomAlertDialog() {
        alertDialog!!.window!!.setGravity(Gravity.CENTER)
        alertDialog!!.setCancelable(true)
        alertDialog!!.setInverseBackgroundForced(false)
        alertDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun showInterstitial() {
        // Show the ad if it's ready, otherwise ask about exiting right away.
        if (interstitialAds!!.isLoaded) {
            alertDialog = SpotsDialog(this@MainActivity, R.style.Interstitial_Alert)
            alertDialog!!.show()
            setCustomAlertDialog()
            // After 800 ms the spinner is dismissed and the ad shown, and the exit dialog then
            // waits for onAdClosed. Handler() takes the current thread's looper, which is the main
            // thread here because this runs from back or menu input.
            val handler = Handler()
            val runnable = Runnable {
                alertDialog!!.dismiss()
                interstitialAds!!.show()
            }
            handler.postDelayed(runnable, 800)
        } else {
            showExitDialog()
        }
    }

    /**
     * Requests an interstitial ad. isLoaded stays false until the request completes, so an early
     * back press goes straight to the exit dialog.
     */
    fun loadInterstitial() {
        adRequest = AdRequest.Builder().build()
        interstitialAds!!.loadAd(adRequest)
    }

    /**
     * Back never closes the activity directly and instead goes through the ad and the exit prompt.
     */
    override fun onBackPressed() {
        showInterstitial()
    }

    /**
     * Up on the home screen behaves like back, showing the ad or the exit prompt instead of
     * navigating, and returns false for that item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Respond to the action bar's Up/Home button
            android.R.id.home -> {
                showInterstitial()
                return false
            }
        }
        return super.onOptionsItemSelected(item)
    }
}

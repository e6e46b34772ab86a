/*
 * Shows one of four diet plan panels, chosen by the stored sex from Prefs and by which of two
 * tabs, fat loss or muscle gain, is selected. onCreate sets the title and banner ad, then picks
 * the starting panel and tab highlight. It then wires both tabs so that each click hides three
 * panels, shows one, and swaps the green and plain rounded backgrounds between the tabs. No
 * selection is kept in a field: the visible panel and the green tab are the only state, and the
 * sex is read from a new Prefs on every click.
 */
package com.personal.gym.workout

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.view.View
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.personal.gym.workout.module.Prefs

class DietPlan : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diet_plan)

        setSupportActionBar(findViewById(R.id.toolbar));
        // The title uses the stored sex string as is, for example "Female" gives "Female - Diet
        // Plans".
        supportActionBar!!.setTitle(Prefs(this).sex + " - Diet Plans")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // The ad SDK is initialised with the app id resource before the banner requests its first
        // ad.
        MobileAds.initialize(this, resources.getString(R.string.appid))
        findViewById<AdView>(R.id.adView).loadAd(AdRequest.Builder().build())

        // Only the exact string "Female" matches, and any other stored value takes the male
        // branch. Female starts on fat loss while everyone else starts on muscle gain, and the tab
        // painted green matches the panel shown.
        if (Prefs(this).sex.equals("Female")){
            findViewById<View>(R.id.female_fl).visibility = View.VISIBLE
            findViewById<View>(R.id.female_mg).visibility = View.GONE
            findViewById<View>(R.id.male_fl).visibility = View.GONE
            findViewById<View>(R.id.male_mg).visibility = View.GONE
            findViewById<View>(R.id.fatloss).background = ContextCompat.getDrawable(applicationContext, R.drawable.greenroundedcorner)
            findViewById<View>(R.id.musclegain).background = ContextCompat.getDrawable(applicationContext, R.drawable.roundedcorner)
        }else{
            findViewById<View>(R.id.female_fl).visibility = View.GONE
            findViewById<View>(R.id.female_mg).visibility = View.GONE
            findViewById<View>(R.id.male_fl).visibility = View.GONE
            findViewById<View>(R.id.male_mg).visibility = View.VISIBLE
            findViewById<View>(R.id.fatloss).background = ContextCompat.getDrawable(applicationContext, R.drawable.roundedcorner)
            findViewById<View>(R.id.musclegain).background = ContextCompat.getDrawable(applicationContext, R.drawable.greenroundedcorner)
        }

        // In the fat loss handler, exactly one of the four panels ends up visible, so switching
        // tabs never leaves two plans showing at once. The sex is read again at click time rather
        // than captured from onCreate.
        findViewById<View>(R.id.fatloss).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                if (Prefs(this@DietPlan).sex.equals("Female")){
                    findViewById<View>(R.id.female_fl).visibility = View.VISIBLE
                    findViewById<View>(R.id.female_mg).visibility = View.GONE
                    findViewById<View>(R.id.male_fl).visibility = View.GONE
                    findViewById<View>(R.id.male_mg).visibility = View.GONE
                }else{
                    findViewById<View>(R.id.female_fl).visibility = View.GONE
                    findViewById<View>(R.id.female_mg).visibility = View.GONE
                    findViewById<View>(R.id.male_fl).visibility = View.VISIBLE
                    findViewById<View>(R.id.male_mg).visibility = View.GONE
                }
                // Green marks the selected tab, and the other tab is reset to the plain rounded
                // background.
                findViewById<View>(R.id.fatloss).background = ContextCompat.getDrawable(applicationContext, R.drawable.greenroundedcorner)
                findViewById<View>(R.id.musclegain).background = ContextCompat.getDrawable(applicationContext, R.drawable.roundedcorner)
            }

        })
        // The muscle gain handler mirrors the fat loss one, but shows female_mg or male_mg and
        // paints this tab green instead.
        findViewById<View>(R.id.musclegain).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                if (Prefs(this@DietPlan).sex.equals("Female")){
                    findViewById<View>(R.id.female_fl).visibility = View.GONE
                    findViewById<View>(R.id.female_mg).visibility = View.VISIBLE
                    findViewById<View>(R.id.male_fl).visibility = View.GONE
                    findViewById<View>(R.id.male_mg).visibility = View.GONE
                }else{
                    findViewById<View>(R.id.female_fl).visibility = View.GONE
                    findViewById<View>(R.id.female_mg).visibility = View.GONE
                    findViewById<View>(R.id.male_fl).visibility = View.GONE
                    findViewById<View>(R.id.male_mg).visibility = View.VISIBLE
                }
                findViewById<View>(R.id.fatloss).background = ContextCompat.getDrawable(applicationContext, R.drawable.roundedcorner)
                findViewById<View>(R.id.musclegain).background = ContextCompat.getDrawable(applicationContext, R.drawable.greenroundedcorner)
            }

        })
    }

    /**
     * The Up button finishes this screen and returns to the activity below it, and other items
     * fall through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Respond to the action bar's Up/Home button
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}

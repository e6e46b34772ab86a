/*
 * Hosts a screen that computes basal metabolic rate from age, sex, height and weight, entered in
 * either imperial or metric units. onCreate sets up the toolbar and banner ad, and wires the unit
 * radio groups to swap which input fields are visible. It also attaches clickListener to the
 * calculate button. On click, the listener validates the fields for the selected units, then
 * converts height to centimetres and weight to kilograms and applies a sex-specific formula.
 * isDigit and isDecimalDigit are plain string checks that the listener uses for validation.
 */
package com.personal.gym.workout

import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

class BMRCalculator : AppCompatActivity() {

    /**
     * One listener dispatches on the view id, and only the calculate button is handled. Every
     * input is re-read from the views at click time, so nothing carries over between clicks.
     */
    var clickListener: View.OnClickListener = View.OnClickListener {
        when (it.id) {
            // When Calculate button is clicked
            R.id.calculate -> {
                // Validating all the input Fields
                if (findViewById<EditText>(R.id.etAge).text.toString().trim().isEmpty() || !isDigit(findViewById<EditText>(R.id.etAge).text.toString().trim())) {
                    // An empty field or text that is not a number fails isDigit, so the snackbar
                    // shows and the click stops here.
                    if (!isDigit(findViewById<EditText>(R.id.etAge).text.toString().trim())) {
                        // Only the first invalid field is reported: each failure shows a snackbar,
                        // moves focus to that field and returns.
                        Snackbar.make(it, "Fill your valid age.", Snackbar.LENGTH_LONG).show()
                        findViewById<EditText>(R.id.etAge).requestFocus()
                        return@OnClickListener
                    }
                }
                // The active unit is found by comparing the checked button's label with a string
                // resource, not by button id or field visibility. The labels must equal hint_feet
                // or hint_meters for these checks to run.
                if (findViewById<RadioButton>(findViewById<RadioGroup>(R.id.radioGroupHeightFeet).checkedRadioButtonId).text.toString() == resources.getString(R.string.hint_feet)) {
                    // Feet must match the stricter isDecimalDigit pattern, so text like 5. or 1e1
                    // is rejected here even though isDigit would accept it.
                    if (findViewById<EditText>(R.id.etFeet).text.toString().trim().isEmpty() || !isDecimalDigit(findViewById<EditText>(R.id.etFeet).text.toString().trim())) {
                        if (!isDecimalDigit(findViewById<EditText>(R.id.etFeet).text.toString().trim())) {
                            Snackbar.make(it, "Fill your valid height in feet.", Snackbar.LENGTH_LONG).show()
                            findViewById<EditText>(R.id.etFeet).requestFocus()
                            return@OnClickListener
                        }
                    }
                    // Inches are optional: an empty field skips this check and later counts as 0,
                    // while any text must parse as a number.
                    if (!findViewById<EditText>(R.id.etInch).text.toString().trim().isEmpty() && !isDigit(findViewById<EditText>(R.id.etInch).text.toString().trim())) {
                        Snackbar.make(it, "Fill your valid height in inches.", Snackbar.LENGTH_LONG).show()
                        findViewById<EditText>(R.id.etInch).requestFocus()
                        return@OnClickListener
                    }
                }
                if (findViewById<RadioButton>(findViewById<RadioGroup>(R.id.radioGroupHeightFeet).checkedRadioButtonId).text.toString() == resources.getString(R.string.hint_meters)) {
                    // Meters use the looser isDigit check, so any form that Double parsing
                    // accepts, such as 1e0, passes.
                    if (findViewById<EditText>(R.id.etMeter).text.toString().trim().isEmpty() || !isDigit(findViewById<EditText>(R.id.etMeter).text.toString().trim())) {
                        if (!isDigit(findViewById<EditText>(R.id.etMeter).text.toString().trim())) {
                            Snackbar.make(it, "Fill your valid height in meter.", Snackbar.LENGTH_LONG).show()
                            findViewById<EditText>(R.id.etMeter).requestFocus()
                            return@OnClickListener
                        }
                    }
                    // Centimetres follow the same optional rule as inches.
                    if (!findViewById<EditText>(R.id.etCm).text.toString().trim().isEmpty() && !isDigit(findViewById<EditText>(R.id.etCm).text.toString().trim())) {
                        Snackbar.make(it, "Fill your valid height in centimeters.", Snackbar.LENGTH_LONG).show()
                        findViewById<EditText>(R.id.etCm).requestFocus()
                        return@OnClickListener
                    }
                }
                // Only the field of the selected weight unit is validated, so text left in the
                // hidden field is ignored.
                if (findViewById<RadioButton>(findViewById<RadioGroup>(R.id.radioGroupWeight).checkedRadioButtonId).text.toString() == resources.getString(R.string.hint_pound)) {
                    if (findViewById<EditText>(R.id.etPound).text.toString().trim().isEmpty() || !isDecimalDigit(findViewById<EditText>(R.id.etPound).text.toString().trim())) {
                        if (!isDecimalDigit(findViewById<EditText>(R.id.etPound).text.toString().trim())) {
                            Snackbar.make(it, "Fill your valid weight in pounds.", Snackbar.LENGTH_LONG).show()
                            findViewById<EditText>(R.id.etPound).requestFocus()
                            return@OnClickListener
                        }
                    }
                }
                if (findViewById<RadioButton>(findViewById<RadioGroup>(R.id.radioGroupWeight).checkedRadioButtonId).text.toString() == resources.getString(R.string.hint_kg)) {
                    if (findViewById<EditText>(R.id.etKg).text.toString().trim().isEmpty() || !isDecimalDigit(findViewById<EditText>(R.id.etKg).text.toString().trim())) {
                        if (!isDecimalDigit(findViewById<EditText>(R.id.etKg).text.toString().trim())) {
                            Snackbar.make(it, "Fill your valid weight in kilograms.", Snackbar.LENGTH_LONG).show()
                            findViewById<EditText>(R.id.etKg).requestFocus()
                            return@OnClickListener
                        }
                    }
                }

                // Age is kept as text and converted to whole years only inside the formula, so
                // 30.5 counts as 30.
                var age = findViewById<EditText>(R.id.etAge).text.toString().trim()
                // The sex label is matched later against hint_male and hint_female by text.
                var sex = findViewById<RadioButton>(findViewById<RadioGroup>(R.id.radioGroupSex).checkedRadioButtonId).text.toString()
                var height: Double = 0.0
                var weight: Double = 0.0
                var bmr: Double = 0.0

                // The calculation takes the meter branch for any selection other than feet,
                // whereas validation checked each unit against its own label.
                val selectedHeightId = findViewById<RadioGroup>(R.id.radioGroupHeightFeet).checkedRadioButtonId
                if (findViewById<RadioButton>(selectedHeightId).text.toString() == resources.getString(R.string.hint_feet)) {
                    // For example, 5 ft 10 in gives 5 × 30.48 + 10 × 2.54 = 177.8 cm.
                    var feet: Double = findViewById<EditText>(R.id.etFeet).text.toString().trim().toDouble()
                    var inch: Double = (
                            if (findViewById<EditText>(R.id.etInch).text.toString().trim().isEmpty()) 0.0 else findViewById<EditText>(R.id.etInch).text.toString().trim().toDouble()
                            )
                    // Feet to Cms Conversion
                    height = feet * 30.48 + inch * 2.54
                } else {
                    // For example, 1 in the meter field and 60 in the cm field give 1 × 100 + 60 =
                    // 160 cm.
                    var m: Double = findViewById<EditText>(R.id.etMeter).text.toString().trim().toDouble()
                    var cm: Double = (
                            if (findViewById<EditText>(R.id.etCm).text.toString().trim().isEmpty()) 0.0 else findViewById<EditText>(R.id.etCm).text.toString().trim().toDouble()
                            )
                    // Meters to Cms Conversion
                    height = (m * 100 + cm)
                }

                val selectedWeightId = findViewById<RadioGroup>(R.id.radioGroupWeight).checkedRadioButtonId
                // For example, 150 lb becomes 150 × 0.453592 = 68.0388 kg. The kilogram field is
                // read without conversion.
                if (findViewById<RadioButton>(selectedWeightId).text.toString() == resources.getString(R.string.hint_pound)) {
                    // Pounds to KG conversion
                    weight = findViewById<EditText>(R.id.etPound).text.toString().trim().toDouble() * 0.453592
                } else {
                    weight = findViewById<EditText>(R.id.etKg).text.toString().trim().toDouble()
                }

                // A male aged 30 at 177.8 cm and 70 kg gives 66.5 + 962.5 + 889.5334 − 202.65 =
                // 1715.8834, rounded to 1716. If the sex label matches neither resource string,
                // bmr stays 0.0 and the result shows 0.
                if (sex == resources.getString(R.string.hint_male)) {
                    bmr =
                            Math.round(
                                    66.5 + (13.75 * weight)
                                            + (5.003 * height)
                                            - (6.755 * age.toDouble().toLong())
                            ).toDouble()
                } else if (sex == resources.getString(R.string.hint_female)) {
                    // A female aged 25 at 160 cm and 60 kg gives 655 + 573.78 + 296 − 116.9 =
                    // 1407.88, rounded to 1408.
                    bmr =
                            Math.round(
                                    655 + (9.563 * weight)
                                            + (1.85 * height)
                                            - (4.676 * age.toDouble().toLong())
                            ).toDouble()
                }

                // bmr already holds a whole number, so cutting its text at the first dot turns
                // 1716.0 into 1716.
                findViewById<TextView>(R.id.result).text = "Your BMR: ${bmr.toString().split(".")[0]} CALORIES/DAY"
                findViewById<TextView>(R.id.result).requestFocus()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bmrcalculator)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar)) // Setting the toolbar
        supportActionBar!!.title = resources.getString(R.string.bmr) // Adding title to the toolbar
        supportActionBar!!.setDisplayHomeAsUpEnabled(true) // Enabling Back button in toolbar

        // Banner Ad
        MobileAds.initialize(this, resources.getString(R.string.appid))
        // A new ad request is made each time the activity is created.
        findViewById<AdView>(R.id.adView).loadAd(AdRequest.Builder().build())

        // Show the feet/inch inputs or the meter/cm inputs depending on the selected unit
        findViewById<RadioGroup>(R.id.radioGroupHeightFeet).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                // Only the container for the chosen height unit stays visible, and GONE also
                // removes its space from the layout.
                R.id.feet -> {
                    findViewById<LinearLayout>(R.id.feetHeight).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.feetMeter).visibility = View.GONE
                }
                R.id.meters -> {
                    findViewById<LinearLayout>(R.id.feetHeight).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.feetMeter).visibility = View.VISIBLE
                }
            }
        }

        // Show the pound or the kilogram input depending on the selected unit
        findViewById<RadioGroup>(R.id.radioGroupWeight).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                // Hiding a weight field does not clear its text, because the click handler chooses
                // which field to read by the checked label.
                R.id.pound -> {
                    findViewById<EditText>(R.id.etPound).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.etKg).visibility = View.GONE
                }
                R.id.kilograms -> {
                    findViewById<EditText>(R.id.etPound).visibility = View.GONE
                    findViewById<EditText>(R.id.etKg).visibility = View.VISIBLE
                }
            }
        }
        // Clicks on calculate reach the id dispatch in clickListener.
        findViewById<Button>(R.id.calculate).setOnClickListener(clickListener)
    }


    // Enable up navigation
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Finishing closes this screen and returns to the previous one.
                finish()

                // Returning true marks the up press as handled, so the superclass does not process
                // it.
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    // TO get an entered string value is digit or not
    fun isDigit(args: String): Boolean {
        // Accepts any text that Double parsing accepts, such as -3, 2.5 or 1e2. An empty string
        // throws and so returns false.
        return try {
            args.toDouble()
            true
        } catch (nfe: NumberFormatException) {
            false
        }
    }


    // Checks whether the string is a (optionally negative) decimal number
    fun isDecimalDigit(args: String): Boolean {
        // matches requires the whole string to fit the pattern, so 5, -5 and 5.25 pass while 5.,
        // .5, 1e2 and an empty string fail. The Regex is rebuilt on each call.
        val regex = Regex("-?\\d+(\\.\\d+)?")
        return regex.matches(args)
    }
}

/*
 * Computes a daily protein target in grams from age, sex, height, weight, activity level and goal
 * entered on one screen, and shows it in a text view. onCreate inflates the layout, sets up the
 * toolbar and a banner ad, and wires radio groups to switch between feet/inches and
 * meters/centimeters inputs and between pound and kilogram inputs. The calculate button's listener
 * first checks the fields in a fixed order and stops at the first bad one. It then converts height
 * to centimeters and weight to kilograms, computes a BMR value, scales it by activity, adjusts it
 * for the goal and turns a share of it into grams. The two string checkers at the end back those
 * checks.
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

class ProteinCalculator : AppCompatActivity() {

    /**
     * Only the calculate button's id is handled; other ids fall through the when and do nothing.
     * Every choice is read by comparing the checked radio button's label with a string resource,
     * so the layout labels must equal those resources for any branch to match.
     */
    var clickListener: View.OnClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.calculate -> {
                // Set by the first failing check, and each later block tests it, so only one
                // Snackbar shows and focus moves to that one field.
                var invalid = false
                if (findViewById<EditText>(R.id.etAge).getText().toString().trim().length == 0 || !isDigit(findViewById<EditText>(R.id.etAge).getText().toString().trim())) {
                    Snackbar.make(view, "Fill your valid age.", Snackbar.LENGTH_LONG).show()
                    findViewById<EditText>(R.id.etAge).requestFocus()
                    invalid = true


                }
                if (!invalid) {
                    val selectedRadio = findViewById<RadioButton>(findViewById<RadioGroup>(R.id.radioGroupHeightFeet).getCheckedRadioButtonId())
                    // Feet is required when the feet option is checked and must match
                    // isDecimalDigit's pattern, so "5" and "5.5" pass while "5." fails.
                    if (selectedRadio.getText().toString() == resources.getString(R.string.hint_feet) && (findViewById<EditText>(R.id.etFeet).getText().toString().trim().length == 0 || !isDecimalDigit(findViewById<EditText>(R.id.etFeet).getText().toString().trim()))) {
                        Snackbar.make(view, "Fill your valid height in feet.", Snackbar.LENGTH_LONG).show()
                        findViewById<EditText>(R.id.etFeet).requestFocus()
                        invalid = true
                    }
                    // Inches are optional: an empty field skips this check and later counts as 0.
                    if (!invalid && selectedRadio.getText().toString() == resources.getString(R.string.hint_feet) && findViewById<EditText>(R.id.etInch).getText().toString().trim().length != 0 && !isDigit(findViewById<EditText>(R.id.etInch).getText().toString().trim())) {
                        Snackbar.make(view, "Fill your valid height in inches.", Snackbar.LENGTH_LONG).show()
                        findViewById<EditText>(R.id.etInch).requestFocus()
                        invalid = true
                    }

                }
                if (!invalid) {
                    val selectedRadio = findViewById<RadioButton>(findViewById<RadioGroup>(R.id.radioGroupHeightFeet).getCheckedRadioButtonId())
                    if (selectedRadio.getText().toString() == resources.getString(R.string.hint_meters) && (findViewById<EditText>(R.id.etMeter).getText().toString().trim().length == 0 || !isDigit(findViewById<EditText>(R.id.etMeter).getText().toString().trim()))) {
                        Snackbar.make(view, "Fill your valid height in meter.", Snackbar.LENGTH_LONG).show()
                        findViewById<EditText>(R.id.etMeter).requestFocus()
                        invalid = true
                    }
                    // Centimeters, like inches, are optional and become 0 when empty.
                    if (!invalid && selectedRadio.getText().toString() == resources.getString(R.string.hint_meters) && findViewById<EditText>(R.id.etCm).getText().toString().trim().length != 0 && !isDigit(findViewById<EditText>(R.id.etCm).getText().toString().trim())) {
                        Snackbar.make(view, "Fill your valid height in centimeters.", Snackbar.LENGTH_LONG).show()
                        findViewById<EditText>(R.id.etCm).requestFocus()
                        invalid = true
                    }

                }
                if (!invalid) {
                    val selectedRadio = findViewById<RadioButton>(findViewById<RadioGroup>(R.id.radioGroupWeight).getCheckedRadioButtonId())
                    // Only the field for the checked weight unit is checked; the hidden field's
                    // text is ignored.
                    if (selectedRadio.getText().toString() == resources.getString(R.string.hint_pound) && (findViewById<EditText>(R.id.etPound).getText().toString().trim().length == 0 || !isDecimalDigit(findViewById<EditText>(R.id.etPound).getText().toString().trim()))) {
                        Snackbar.make(view, "Fill your valid weight in pounds.", Snackbar.LENGTH_LONG).show()
                        findViewById<EditText>(R.id.etPound).requestFocus()
                        invalid = true
                    }

                }
                if (!invalid) {
                    val selectedRadio = findViewById<RadioButton>(findViewById<RadioGroup>(R.id.radioGroupWeight).getCheckedRadioButtonId())
                    if (selectedRadio.getText().toString() == resources.getString(R.string.hint_kg) && (findViewById<EditText>(R.id.etKg).getText().toString().trim().length == 0 || !isDecimalDigit(findViewById<EditText>(R.id.etKg).getText().toString().trim()))) {
                        Snackbar.make(view, "Fill your valid weight in kilograms.", Snackbar.LENGTH_LONG).show()
                        findViewById<EditText>(R.id.etKg).requestFocus()
                        invalid = true
                    }

                }
                if (!invalid) {
                    var dailyProtein = 0
                    // BMR = (10 x weight in kg) + (6.25 x height in cm) - (5 x age in years) + 5 for men
                    val age = findViewById<EditText>(R.id.etAge).getText().toString().trim()
                    val gender = findViewById<RadioButton>(findViewById<RadioGroup>(R.id.radioGroupSex).getCheckedRadioButtonId())
                    val sex = gender.getText().toString()
                    val selectedRadioHeight = findViewById<RadioButton>(findViewById<RadioGroup>(R.id.radioGroupHeightFeet).getCheckedRadioButtonId())
                    val isFeet = selectedRadioHeight.getText().toString() == resources.getString(R.string.hint_feet)
                    var height: Double
                    var inch: Double
                    var cm: Double
                    // Height is brought to centimeters at 30.48 per foot plus 2.54 per inch, e.g.
                    // 5 ft 10 in gives 152.4 + 25.4 = 177.8. Any label other than the feet
                    // resource takes the meter branch.
                    if (isFeet) {
                        val feet = findViewById<EditText>(R.id.etFeet).getText().toString().trim().toDouble()
                        if (findViewById<EditText>(R.id.etInch).getText().toString().trim().length == 0) {
                            inch = 0.0
                        } else {
                            inch = findViewById<EditText>(R.id.etInch).getText().toString().trim().toDouble()
                        }
                        height = (feet * 30.48) + (inch * 2.54)
                    } else {
                        val meter = findViewById<EditText>(R.id.etMeter).getText().toString().trim().toDouble()
                        if (findViewById<EditText>(R.id.etCm).getText().toString().trim().length == 0) {
                            cm = 0.0
                        } else {
                            cm = findViewById<EditText>(R.id.etCm).getText().toString().trim().toDouble()
                        }

                        // e.g. 1 m and 75 cm give 100 + 75 = 175 cm.
                        height = (meter * 100) + cm
                    }
                    val selectedRadioWeight = findViewById<RadioButton>(findViewById<RadioGroup>(R.id.radioGroupWeight).getCheckedRadioButtonId())
                    val isPound = selectedRadioWeight.getText().toString() == resources.getString(R.string.hint_pound)
                    var weight: Double
                    if (isPound) {
                        val pound = findViewById<EditText>(R.id.etPound).getText().toString().trim().toDouble()
                        // Pounds to kilograms, e.g. 170 lb gives about 77.11 kg.
                        weight = pound * 0.453592
                    } else {
                        weight = findViewById<EditText>(R.id.etKg).getText().toString().trim().toDouble()
                    }

                    var BMR = 0.0
                    // Male and female differ only in the constant, +5 versus -161; with any other
                    // label BMR stays 0. Traced for a 30-year-old male at 177.8 cm and 77.11 kg:
                    // 771.11 + 1111.25 - 150 + 5 ≈ 1737.36.
                    if (sex == resources.getString(R.string.hint_male)) {
                        BMR = (10 * weight + 6.25 * height - 5 * age.toDouble() + 5)
                    } else if (sex == resources.getString(R.string.hint_female)) {
                        BMR = (10 * weight + 6.25 * height - 5 * age.toDouble() - 161)
                    }
                    val selectedRadioBtn = findViewById<RadioButton>(findViewById<RadioGroup>(R.id.radioGroupactivity).getCheckedRadioButtonId())
                    val lifeStyle = selectedRadioBtn.getText().toString()
                    // Activity multiplies BMR by 1.1, 1.3, 1.5 or 1.7 and rounds to a whole
                    // number, while an unmatched label leaves 0; e.g. 1737.36 x 1.3 = 2258.57,
                    // rounded to 2259.
                    var lifeStyleVal = 0
                    if (lifeStyle == resources.getString(R.string.hint_lightly)) {
                        lifeStyleVal = Math.round(BMR * 1.1).toInt()
                    } else if (lifeStyle == resources.getString(R.string.hint_moderately)) {
                        lifeStyleVal = Math.round(BMR * 1.3).toInt()
                    } else if (lifeStyle == resources.getString(R.string.hint_very)) {
                        lifeStyleVal = Math.round(BMR * 1.5).toInt()
                    } else if (lifeStyle == resources.getString(R.string.hint_extra)) {
                        lifeStyleVal = Math.round(BMR * 1.7).toInt()
                    }
                    val selectedRadioBtnBody = findViewById<RadioButton>(findViewById<RadioGroup>(R.id.radioGroupGoal).getCheckedRadioButtonId())
                    val goal = selectedRadioBtnBody.getText().toString()
                    if (goal == resources.getString(R.string.hint_fatloss)) {
                        // Fat loss can cut twice because this test reads BMR, not the scaled
                        // value: with BMR 1737.36, 2259 becomes 2033, which is still above 2000
                        // and becomes 1626. Protein is then 40% of that divided by 4, so 650.4 / 4
                        // = 162.6, rounded to 163.
                        if (BMR <= 2000) {
                            lifeStyleVal = Math.round(lifeStyleVal * 0.9).toInt()
                        }
                        if (lifeStyleVal > 2000) {
                            lifeStyleVal = Math.round(lifeStyleVal * 0.8).toInt()
                        }
                        // fat loss
                        dailyProtein = Math.round((lifeStyleVal * 0.4) / 4).toInt()

                    } else if (goal == resources.getString(R.string.hint_maintenance)) {
                        // maintenance
                        dailyProtein = Math.round((lifeStyleVal * 0.3) / 4).toInt()
                    } else if (goal == resources.getString(R.string.hint_musclegain)) {
                        // muscle gain
                        lifeStyleVal += 500
                        // Muscle gain adds 500 before taking 30%, e.g. 2259 becomes 2759, giving
                        // 827.7 / 4 ≈ 206.9, rounded to 207; maintenance with the same 2259 gives
                        // 677.7 / 4 ≈ 169.4, rounded to 169.
                        dailyProtein = Math.round((lifeStyleVal * 0.3) / 4).toInt()
                    }

                    // Only a full pass writes here, so a failed check leaves the previous result
                    // text in place.
                    findViewById<TextView>(R.id.result).setText("Target daily protein intake: " + dailyProtein.toString() + "Grams")
                    findViewById<TextView>(R.id.result).requestFocus()
                }

            }

        }
    }

    /**
     * Everything the click listener looks up comes from this layout. The toolbar has to be set as
     * the action bar before supportActionBar is read, or the !! throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_protein_calculator)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar!!
        actionBar.setTitle(resources.getString(R.string.hint_protein))
        actionBar.setDisplayHomeAsUpEnabled(true)
        // Initialises the ads SDK with an app id from resources, then loads a banner into the
        // layout's AdView.
        MobileAds.initialize(this, resources.getString(R.string.appid))
        val mAdView = findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        // Shows only the row for the checked height unit; the click handler picks units from the
        // checked label, not from which row is visible.
        findViewById<RadioGroup>(R.id.radioGroupHeightFeet).setOnCheckedChangeListener(
                object : RadioGroup.OnCheckedChangeListener {
                    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                        if (R.id.feet == checkedId) {
                            findViewById<LinearLayout>(R.id.feetHeight).setVisibility(View.VISIBLE)
                            findViewById<LinearLayout>(R.id.feetMeter).setVisibility(View.GONE)
                        } else if (R.id.meters == checkedId) {
                            findViewById<LinearLayout>(R.id.feetHeight).setVisibility(View.GONE)
                            findViewById<LinearLayout>(R.id.feetMeter).setVisibility(View.VISIBLE)
                        }
                    }
                }
        )
        // Shows only the weight field for the checked unit, hiding the other.
        findViewById<RadioGroup>(R.id.radioGroupWeight).setOnCheckedChangeListener(
                object : RadioGroup.OnCheckedChangeListener {
                    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                        if (R.id.pound == checkedId) {
                            // Pounds
                            findViewById<EditText>(R.id.etPound).setVisibility(View.VISIBLE)
                            findViewById<EditText>(R.id.etKg).setVisibility(View.GONE)
                        } else if (R.id.kilograms == checkedId) {
                            // Kgs
                            findViewById<EditText>(R.id.etPound).setVisibility(View.GONE)
                            findViewById<EditText>(R.id.etKg).setVisibility(View.VISIBLE)
                        }
                    }
                }
        )

        // Binds the shared listener, whose when branch expects this button's id.
        val checkBtn = findViewById<Button>(R.id.calculate)
        checkBtn.setOnClickListener(clickListener)

    }

    /**
     * The up arrow enabled in onCreate arrives as android.R.id.home and closes this screen, and
     * returning true marks the event as handled; other items get the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    fun isDigit(args: String): Boolean {
        var res: Boolean
        try {
            res = true
            args.toDouble()
        } catch (exception: NumberFormatException) {
            res = false
        }

        return res
    }

    fun isDecimalDigit(args: String): Boolean {
        var res = false
        // Optional minus, one or more digits, then an optional point followed by at least one
        // digit. The whole string must match, so "-3.25" passes while ".5", "5." and "1e3" fail.
        val myDecimal = "-?\\d+(\\.\\d+)?"
        if (args.matches(myDecimal.toRegex()))
            res = true
        return res
    }
}

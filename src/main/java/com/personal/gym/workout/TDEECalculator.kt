/*
 * Runs a screen that estimates daily calorie needs from age, sex, height, weight and activity
 * level. onCreate wires the toolbar, an ad banner, two unit toggles and the Calculate button. The
 * toggles swap which height and weight inputs are visible. A click runs the listener, which
 * validates the relevant fields one at a time and stops at the first bad one with a Snackbar and
 * focus. It then converts height to centimetres and weight to kilograms, applies a sex-specific
 * BMR formula and an activity multiplier, and writes a whole-number result; unit, sex and activity
 * choices are recognised by comparing each checked radio button's text to string resources.
 */
package com.personal.gym.workout

import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.util.Log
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

/**
 * Keeps no calculation state between clicks; every input is read from the views at the moment
 * Calculate is pressed.
 */
class TDEECalculator : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tdeecalculator)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The !! depends on setSupportActionBar having just installed the toolbar; the back arrow
        // enabled next is handled in onOptionsItemSelected.
        supportActionBar!!.title = resources.getString(R.string.tdeetxt)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        /** Google AdMob*/
        MobileAds.initialize(this, resources.getString(R.string.appid))
        // Builds a default ad request after MobileAds is initialised with the app id, and loads it
        // into the layout's banner.
        val adRequest = AdRequest.Builder().build()
        findViewById<AdView>(R.id.adView).loadAd(adRequest)

        // Only visibility changes here; the hidden unit's fields keep their text, but validation
        // and calculation read only the unit currently checked.
        findViewById<RadioGroup>(R.id.radioGroupHeightFeet)!!.setOnCheckedChangeListener { group, checkedId ->
            if(R.id.feet == checkedId){
                findViewById<LinearLayout>(R.id.feetHeight).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.feetMeter).visibility = View.GONE
            } else if (R.id.meters == checkedId){
                findViewById<LinearLayout>(R.id.feetHeight).visibility = View.GONE
                findViewById<LinearLayout>(R.id.feetMeter).visibility = View.VISIBLE
            }
        }

        findViewById<RadioGroup>(R.id.radioGroupWeight)!!.setOnCheckedChangeListener { group, checkedId ->
            if(R.id.pound == checkedId){
                findViewById<EditText>(R.id.etPound).visibility = View.VISIBLE
                findViewById<EditText>(R.id.etKg).visibility = View.GONE
            } else if (R.id.kilograms == checkedId){
                findViewById<EditText>(R.id.etPound).visibility = View.GONE
                findViewById<EditText>(R.id.etKg).visibility = View.VISIBLE
            }
        }

        // clickListener is a property initialised when the activity object is constructed, so it
        // already exists here although it is declared below; reassigning it later would not affect
        // the button, which keeps this object.
        findViewById<Button>(R.id.calculate)!!.setOnClickListener(clickListener)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            // The toolbar's up arrow arrives as android.R.id.home; finishing returns to the
            // previous screen, and true marks the event handled, while other items fall through to
            // the superclass.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Does all work lazily inside the click, so the views it looks up must be in the current
     * layout; only the calculate id is acted on.
     */
    var clickListener: View.OnClickListener = View.OnClickListener { v ->

        when(v.id){
            R.id.calculate ->{
                // Set by the first failing check; each later block tests it, so at most one
                // Snackbar shows, focus lands on the first bad field, and nothing is calculated.
                var invalid=  false

                /*** Age validation */
                if (((!findViewById<EditText>(R.id.etAge)!!.text.toString().trim().isEmpty())).not() || !isDigit(findViewById<EditText>(R.id.etAge)!!.text.toString().trim())){
                    // Reached when the age field is empty (the negated `!isEmpty()` above reads
                    // as `isEmpty()`) or holds text that is not a number; neither parses, so the
                    // message always shows here. The same pattern guards the feet, meter, pound
                    // and kilogram checks below.
                    if ((!isDigit(findViewById<EditText>(R.id.etAge)!!.text.toString().trim()))) {
                        Snackbar.make(v, "Fill your valid age.", Snackbar.LENGTH_SHORT).show()
                        findViewById<EditText>(R.id.etAge)!!.requestFocus()
                        invalid = true
                    }
                }

                if(!invalid) {
                    /*** Selected feet building block*/
                    val checkSelectedId: Int = findViewById<RadioGroup>(R.id.radioGroupHeightFeet)!!.checkedRadioButtonId
                    // The unit is chosen by matching the checked button's label to the hint_feet
                    // string, so the layout's labels must equal the resource strings exactly or
                    // that block's checks are skipped.
                    val checkedButton: RadioButton = findViewById(checkSelectedId)
                    val selected: String = checkedButton.text.toString()
                    if(selected == resources.getString(R.string.hint_feet)){
                        /*** Feet validation */
                        if ((((!findViewById<EditText>(R.id.etFeet)!!.text.toString().trim().isEmpty())).not()) || !isDecimalDigit(findViewById<EditText>(R.id.etFeet)!!.text.toString().trim())){
                            // Feet must match isDecimalDigit: "5" and "5.5" pass, while ".5", "5."
                            // and blank fail.
                            if((!isDecimalDigit(findViewById<EditText>(R.id.etFeet)!!.text.toString().trim()))){
                                Snackbar.make(v, "Fill your valid height in feet.", Snackbar.LENGTH_SHORT).show()
                                findViewById<EditText>(R.id.etFeet)!!.requestFocus()
                                invalid = true
                            }
                        }
                        /*** Inch validation */
                        if (!invalid && !findViewById<EditText>(R.id.etInch)!!.text.toString().trim().isEmpty() && !isDigit(findViewById<EditText>(R.id.etInch)!!.text.toString().trim())) {
                            // Reached only for non-blank inch text that isDigit rejects; a blank
                            // inch field is allowed and counts as 0.0 in the calculation.
                            Snackbar.make(v, "Fill your valid height in inches.", Snackbar.LENGTH_SHORT).show()
                            findViewById<EditText>(R.id.etInch)!!.requestFocus()
                            invalid = true
                        }
                    }
                }

                if(!invalid) {
                    /*** Selected meters building block*/
                    val checkSelectedId: Int = findViewById<RadioGroup>(R.id.radioGroupHeightFeet)!!.checkedRadioButtonId
                    // Reads the same height group again; only one of the feet and meters blocks
                    // can apply, because the checked label equals at most one of the two strings.
                    val checkedButton: RadioButton = findViewById(checkSelectedId)
                    val selected: String = checkedButton.text.toString()
                    if (selected == resources.getString(R.string.hint_meters)) {
                        /*** Meter validation */
                        if (((!findViewById<EditText>(R.id.etMeter).text.toString().trim().isEmpty())).not() || !isDigit(findViewById<EditText>(R.id.etMeter).text.toString().trim())) {
                            // Meters use isDigit, so "1.75" passes as well as "1"; with a blank
                            // centimetre field, 1.75 becomes 175 cm below.
                            if ((!isDigit(findViewById<EditText>(R.id.etMeter).text.toString().trim()))) {
                                Snackbar.make(v, "Fill your valid height in meter.", Snackbar.LENGTH_SHORT).show()
                                findViewById<EditText>(R.id.etMeter)!!.requestFocus()
                                invalid = true
                            }
                        }
                        /*** Centimeter validation */
                        if (!invalid && !findViewById<EditText>(R.id.etCm)!!.text.toString().trim().isEmpty() && !isDigit(findViewById<EditText>(R.id.etCm)!!.text.toString().trim())) {
                            // Centimetres are optional like inches: only non-blank text that fails
                            // isDigit stops here.
                            Snackbar.make(v, "Fill your valid height in centimeters.", Snackbar.LENGTH_SHORT).show()
                            findViewById<EditText>(R.id.etCm)!!.requestFocus()
                            invalid = true
                        }
                    }
                }

                if(!invalid) {
                    /*** Selected weight switch building block*/
                    val checkSelectedId: Int = findViewById<RadioGroup>(R.id.radioGroupWeight)!!.checkedRadioButtonId
                    val checkedButton: RadioButton = findViewById(checkSelectedId)
                    val selected: String = checkedButton.text.toString()
                    if (selected == resources.getString(R.string.hint_pound)) {
                        /*** Pound validation */
                        if (((!findViewById<EditText>(R.id.etPound).text.toString().trim().isEmpty())).not() || !isDecimalDigit(findViewById<EditText>(R.id.etPound).text.toString().trim())) {
                            // Pounds use the stricter isDecimalDigit pattern, so "150" and "150.5"
                            // pass but "1e2" does not.
                            if ((!isDecimalDigit(findViewById<EditText>(R.id.etPound).text.toString().trim()))) {
                                Snackbar.make(v, "Fill your valid weight in pounds.", Snackbar.LENGTH_SHORT).show()
                                findViewById<EditText>(R.id.etPound)!!.requestFocus()
                                invalid = true
                            }
                        }
                    }
                }

                if(!invalid) {
                    /*** Selected weight switch building block*/
                    val checkSelectedId: Int = findViewById<RadioGroup>(R.id.radioGroupWeight)!!.checkedRadioButtonId
                    val checkedButton: RadioButton = findViewById(checkSelectedId)
                    val selected: String = checkedButton.text.toString()
                    if (selected == resources.getString(R.string.hint_kg)) {
                        /*** Kilograms validation */
                        if (((!findViewById<EditText>(R.id.etKg).text.toString().trim().isEmpty())).not() || !isDecimalDigit(findViewById<EditText>(R.id.etKg).text.toString().trim())) {
                            // Kilograms follow the same pattern rule as pounds; only the checked
                            // weight unit is validated.
                            if ((!isDecimalDigit(findViewById<EditText>(R.id.etKg).text.toString().trim()))) {
                                Snackbar.make(v, "Fill your valid weight in kilograms.", Snackbar.LENGTH_SHORT).show()
                                findViewById<EditText>(R.id.etKg)!!.requestFocus()
                                invalid = true
                            }
                        }
                    }
                }

                if(!invalid){
                    /*** Age get input value */
                    val age = findViewById<EditText>(R.id.etAge)!!.text.toString().trim()
                    /*** Selected sex radio button building block*/
                    val checkSelectedId: Int = findViewById<RadioGroup>(R.id.radioGroupSex)!!.checkedRadioButtonId
                    // The sex label read here is kept in selected and compared against hint_male
                    // and hint_female when BMR is computed.
                    val checkedButton: RadioButton = findViewById(checkSelectedId)
                    val selected: String = checkedButton.text.toString()

                    /*** Selected height unit */
                    val checkSelectedIdHeight: Int = findViewById<RadioGroup>(R.id.radioGroupHeightFeet)!!.checkedRadioButtonId
                    val button: RadioButton = findViewById(checkSelectedIdHeight)
                    val heightUnit: String = button.text.toString()


                    var gHeight: Double = 0.0
                    // Height in Cm
                    if (heightUnit == resources.getString(R.string.hint_feet)) {

                        /**
                         * Algorithm
                         *  1 meter = 100 cm
                         *  1 inch = 2.54 cm
                         *  1 meter = (3.2808399 feet) * 12 = 39.37008 inch
                         *  1 feet = 12 inch
                         */
                        val feet = findViewById<EditText>(R.id.etFeet)!!.text.toString().trim().toDouble()
                        // A blank inch field becomes 0.0 so that feet alone, such as "6", still
                        // gives a height.
                        val inch = if (findViewById<EditText>(R.id.etInch)!!.text.toString().trim().isEmpty()) {
                            0.0
                        } else {
                            findViewById<EditText>(R.id.etInch)!!.text.toString().trim().toDouble()
                        }

                        // 30.48 cm per foot plus 2.54 per inch: 5 ft 10 in gives 152.4 + 25.4 =
                        // 177.8 cm.
                        gHeight = (feet * 30.48) + (inch * 2.54)

                    } else {
                        // Any height label other than the feet one takes this branch; metres are
                        // scaled by 100 and the optional centimetres added, so 1 m and 75 cm give
                        // 175 cm.
                        val htM = findViewById<EditText>(R.id.etMeter)!!.text.toString().trim().toDouble()
                        val htCm = if (findViewById<EditText>(R.id.etCm)!!.text.toString().trim().isEmpty()) {
                            0.0
                        } else {
                            findViewById<EditText>(R.id.etCm)!!.text.toString().trim().toDouble()
                        }

                        Log.i("tdeelogs", "hT : ${htM} : unit : ${htCm}")
                        gHeight = (htM * 100) + htCm
                    }



                    /** Weight in kilograms */
                    var gWeight: Double = 0.0
                    // Looked up without !!, unlike the other groups; the unit's label decides the
                    // conversion below.
                    val checkSelectedIdWeight = findViewById<RadioGroup>(R.id.radioGroupWeight).checkedRadioButtonId

                    val weightButton = findViewById<RadioButton>(checkSelectedIdWeight)
                    val weightUnit = weightButton.text.toString()
                    // Pounds convert at 0.453592 kg each, so 150 lb gives 68.0388 kg; the kilogram
                    // branch declares its own local gWeight, which shadows the outer one and is
                    // that branch's result.
                    gWeight = if (weightUnit == resources.getString(R.string.hint_pound)) {
                        gWeight = findViewById<EditText>(R.id.etPound).text.toString().trim().toDouble()
                        gWeight * 0.453592

                    } else {
                        val gWeight = findViewById<EditText>(R.id.etKg).text.toString().trim().toDouble()
                        gWeight
                    }



                    // Stays 0.0 when the checked sex label matches neither resource string, and
                    // the activity step then multiplies or returns zero.
                    var BMR = 0.0
                    if (selected == resources.getString(R.string.hint_male)) {
                        // With 70 kg, 175 cm and age 30 this gives 700 + 1093.75 - 150 + 5 =
                        // 1648.75; the female line differs only by subtracting 161, giving
                        // 1482.75.
                        BMR = (10 * gWeight) + (gHeight * 6.25) - (age.toDouble() * 5) + 5

                        Log.i("tdeelogs", "w : ${gWeight} * 10 + (${gHeight} * 6.25) - (${age.toDouble()} * 5) + 5")

                    } else if (selected == resources.getString(R.string.hint_female)) {
                        BMR = (10 * gWeight) + (gHeight * 6.25) - (age.toDouble() * 5) - 161
                    }

                    /*** Selected activity radio button building block*/
                    val checkSelectedIdActivity = findViewById<RadioGroup>(R.id.radioGroupactivity)!!.checkedRadioButtonId
                    val buttonActivity = findViewById<RadioButton>(checkSelectedIdActivity)
                    val selectedActivity = buttonActivity.text.toString()

                    // Math.round returns a Long, turned back into Double so every branch yields
                    // one type; 1648.75 × 1.3 = 2143.375 rounds to 2143. An unmatched activity
                    // label leaves BMR unscaled and unrounded.
                    val TDEE = when (selectedActivity) {
                        resources.getString(R.string.hint_lightly) -> Math.round(BMR * 1.1).toDouble()
                        resources.getString(R.string.hint_moderately) -> Math.round(BMR * 1.3).toDouble()
                        resources.getString(R.string.hint_very) -> Math.round(BMR * 1.5).toDouble()
                        resources.getString(R.string.hint_extra) -> Math.round(BMR * 1.7).toDouble()
                        else -> BMR
                    }

                    // Taking the text before the decimal point drops any fraction without
                    // rounding, so an unmatched activity with a BMR of 1648.75 shows 1648.
                    findViewById<TextView>(R.id.result).text = "Your TDEE: ${TDEE.toString().split(".")[0]} CALORIES"
                    findViewById<TextView>(R.id.result).requestFocus()


                }


            }
        }
    }

    /**
    The function is to differentiate between numeric and string
     */
    fun isDigit(args: String): Boolean {
        var numeric = true
        try {
            args.toDouble()
        } catch (e: NumberFormatException) {
            numeric = false
        }
        return numeric
    }

    fun isDecimalDigit(args: String): Boolean {
        // matches requires the whole string to fit: an optional leading minus, one or more digits,
        // and optionally a point followed by at least one digit; blank text never matches.
        return if(Regex("-?\\d+(\\.\\d+)?").matches(args)){
            true
        }else{
            false
        }
    }

}

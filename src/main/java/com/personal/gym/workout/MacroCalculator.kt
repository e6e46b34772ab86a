/*
 * Reads age, sex, height, weight, activity level and goal from a form and shows the daily grams of
 * carbs, protein and fats. It converts the height to centimetres and the weight to kilograms, then
 * works out a BMR from the Mifflin-St Jeor equation. It scales the BMR by an activity multiplier
 * to get a TDEE, adjusts that for the goal, and splits the result into macros. onCreate wires the
 * layout, toolbar, banner ad, the two unit radio groups and the calculate button. The click
 * listener then reads every value from the views when it runs, checks the fields in a fixed order,
 * and computes only when all checks pass.
 */
package com.personal.gym.workout

import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.text.Html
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

class MacroCalculator : AppCompatActivity() {

    /**
     * Kept as a property so onCreate can attach it to the calculate button; clicks from any other
     * view id fall through and do nothing.
     */
    var clickListener:View.OnClickListener =object:View.OnClickListener{
        override fun onClick(v: View?) {

            // Assigned in both the feet branch and the metric branch below, so it always has a
            // value before the BMR uses it.
            var heightInCms:Double
            if(v!!.id == R.id.calculate){
                // Each later check starts with !err, so only the first invalid field shows a
                // Snackbar and takes focus; the rest are skipped.
                var err:Boolean = false
                // Age must be non-blank and parse as a Double, so "25.5" passes here and also
                // parses later in the BMR formula.
                if(findViewById<EditText>(R.id.etAge).text.toString().trim().length == 0 || !isDigit(findViewById<EditText>(R.id.etAge).text.toString().trim()))
                {
                    Snackbar.make(v,"Fill your valid age.",Snackbar.LENGTH_LONG).show()
                    findViewById<EditText>(R.id.etAge).requestFocus()
                    err = true
                }
                // The height unit is chosen by comparing the checked button's label with a string
                // resource, not by its id, so labels and resources must stay identical.
                if(!err && findViewById<RadioButton>(findViewById<RadioGroup>(R.id.radioGroupHeightFeet).checkedRadioButtonId).text.toString() == resources.getString(R.string.hint_feet)){
                    // Feet must match isDecimalDigit: "5" and "5.5" pass, but ".5" and "5." are
                    // rejected.
                    if(findViewById<EditText>(R.id.etFeet).text.toString().trim().length == 0 || !isDecimalDigit(findViewById<EditText>(R.id.etFeet).text.toString().trim())){
                        Snackbar.make(v,"Fill your valid height in feet.",Snackbar.LENGTH_LONG).show()
                        findViewById<EditText>(R.id.etFeet).requestFocus()
                        err = true
                    }
                    // Inches are optional; a blank field passes and counts as 0 below.
                    if(!err && findViewById<EditText>(R.id.etInch).text.toString().trim().length != 0 && !isDigit(findViewById<EditText>(R.id.etInch).text.toString().trim())){
                        Snackbar.make(v,"Fill your valid height in inches.",Snackbar.LENGTH_LONG).show()
                        findViewById<EditText>(R.id.etInch).requestFocus()
                        err = true
                    }
                }
                if(!err && findViewById<RadioButton>(findViewById<RadioGroup>(R.id.radioGroupHeightFeet).checkedRadioButtonId).text.toString() == resources.getString(R.string.hint_meters)){
                    if(findViewById<EditText>(R.id.etMeter).text.trim().length == 0 || !isDigit(findViewById<EditText>(R.id.etMeter).text.trim().toString())){
                        Snackbar.make(v,"Fill your valid height in meter.",Snackbar.LENGTH_LONG).show()
                        findViewById<EditText>(R.id.etMeter).requestFocus()
                        err = true
                    }
                    if(!err && findViewById<EditText>(R.id.etCm).text.toString().trim().length != 0 && !isDigit(findViewById<EditText>(R.id.etCm).text.toString().trim())){
                        Snackbar.make(v,"Fill your valid height in centimeters.",Snackbar.LENGTH_LONG).show()
                        findViewById<EditText>(R.id.etCm).requestFocus()
                        err = true
                    }
                }
                // Pounds and kilograms use the stricter decimal pattern; only the field for the
                // selected unit is checked.
                if(!err && findViewById<RadioButton>(findViewById<RadioGroup>(R.id.radioGroupWeight).checkedRadioButtonId).text.toString() == resources.getString(R.string.hint_pound)){
                    if(findViewById<EditText>(R.id.etPound).text.trim().length == 0 || !isDecimalDigit(findViewById<EditText>(R.id.etPound).text.trim().toString())){
                        Snackbar.make(v,"Fill your valid weight in pounds.",Snackbar.LENGTH_LONG).show()
                        findViewById<EditText>(R.id.etPound).requestFocus()
                        err = true
                    }
                }
                if(!err && findViewById<RadioButton>(findViewById<RadioGroup>(R.id.radioGroupWeight).checkedRadioButtonId).text.toString() == resources.getString(R.string.hint_kg)){
                    if(findViewById<EditText>(R.id.etKg).text.trim().length == 0 || !isDecimalDigit(findViewById<EditText>(R.id.etKg).text.trim().toString())){
                        Snackbar.make(v,"Fill your valid weight in kilograms.",Snackbar.LENGTH_LONG).show()
                        findViewById<EditText>(R.id.etKg).requestFocus()
                        err = true
                    }
                }
                if(!err){
                    var age:String = findViewById<EditText>(R.id.etAge).text.toString().trim()
                    var sex = findViewById<RadioButton>(findViewById<RadioGroup>(R.id.radioGroupSex).checkedRadioButtonId).text.toString()
                    var heightUnit = findViewById<RadioButton>(findViewById<RadioGroup>(R.id.radioGroupHeightFeet).checkedRadioButtonId).text.toString()
                    if(heightUnit == resources.getString(R.string.hint_feet)){
                        var feet = findViewById<EditText>(R.id.etFeet).text.toString().trim().toDouble()
                        var inch:Double = 0.0
                        if(findViewById<EditText>(R.id.etInch).text.toString().trim().length != 0){
                            inch = findViewById<EditText>(R.id.etInch).text.toString().trim().toDouble()
                        }
                        // Example: 5 ft 10 in gives 5 × 30.48 + 10 × 2.54 = 152.4 + 25.4 = 177.8
                        // cm.
                        heightInCms = (feet*30.48)+(inch*2.54)
                    }
                    else{
                        var meters = findViewById<EditText>(R.id.etMeter).text.toString().trim().toDouble()
                        var cms:Double = 0.0
                        if(findViewById<EditText>(R.id.etCm).text.toString().trim().length != 0){
                            cms = findViewById<EditText>(R.id.etCm).text.toString().trim().toDouble()
                        }
                        // Example: 1 m and 75 cm give 100 + 75 = 175 cm.
                        heightInCms = (meters*100.0)+cms
                    }
                    var weightInKg:Double
                    if(findViewById<RadioButton>(findViewById<RadioGroup>(R.id.radioGroupWeight).checkedRadioButtonId).text.toString() == resources.getString(R.string.hint_pound)){
                        // Example: 154 lb × 0.453592 ≈ 69.85 kg.
                        weightInKg = findViewById<EditText>(R.id.etPound).text.toString().trim().toDouble() * 0.453592
                    }
                    else{
                        weightInKg = findViewById<EditText>(R.id.etKg).text.toString().trim().toDouble()
                    }
                    // Stays 0 if the sex label matches neither string resource, and then every
                    // macro below comes out as 0.
                    var BMR:Double = 0.0
                    //Mifflin-st Jeor equation is used. for men, BMR = 10W + 6.25H - 5A + 5 and for women, BMR = 10W + 6.25H - 5A -161
                    //Where h is your height in centimeters, w is your weight in kilograms, and a is your age in years.
                    if(sex == resources.getString(R.string.hint_male)){
                        // Example: a 30-year-old male, 80 kg and 180 cm, gives 800 + 1125 − 150 +
                        // 5 = 1780.
                        BMR = (10*weightInKg) +(6.25 * heightInCms) - (5 * age.toDouble()) + 5
                    }else if(sex == resources.getString(R.string.hint_female)){
                        BMR = (10*weightInKg) +(6.25 * heightInCms) - (5 * age.toDouble()) - 161
                    }
                    var activityFactor:String = findViewById<RadioButton>(findViewById<RadioGroup>(R.id.radioGroupactivity).checkedRadioButtonId).text.toString()

                    // Stays 0 when the activity label matches none of the four resources.
                    var TDEE:Int = 0
                    //Total Daily Energy Expenditure
                    if(activityFactor == resources.getString(R.string.hint_lightly)){
                        // The multipliers rise from 1.1 to 1.7 across the four labels. For
                        // example, a BMR of 1780 at the 1.3 level gives TDEE = round(2314.0) =
                        // 2314.
                        TDEE = Math.round((BMR)*1.1).toInt()
                    }else if(activityFactor == resources.getString(R.string.hint_moderately)){
                        TDEE = Math.round((BMR)*1.3).toInt()
                    }else if(activityFactor == resources.getString(R.string.hint_very)){
                        TDEE = Math.round((BMR)*1.5).toInt()
                    }else if(activityFactor == resources.getString(R.string.hint_extra)){
                        TDEE = Math.round((BMR)*1.7).toInt()
                    }

                    var calLimit:Int = TDEE
                    var activityRequested = findViewById<RadioButton>(findViewById<RadioGroup>(R.id.radioGroupGoal).checkedRadioButtonId).text.toString()
                    if(activityRequested == resources.getString(R.string.hint_fatloss)){
                        // Two cuts, and both can apply. Example: BMR 1780 ≤ 2000, so 2314 × 0.9 =
                        // 2082.6 → 2083; that is above 2000, so 2083 × 0.8 = 1666.4 → 1666.
                        if(BMR <= 2000){
                            calLimit = Math.round(((calLimit).toDouble())*0.9).toInt()
                        }
                        if(calLimit > 2000){
                            calLimit = Math.round(((calLimit).toDouble())*0.8).toInt()
                        }
                        // Carbs and protein each take 40% of the calories at 4 kcal per gram, and
                        // fats take 20% at 9 kcal per gram. For 1666 that is 167 g, 167 g and 37
                        // g.
                        var carb:Int = Math.round(((calLimit).toDouble())*0.40/4).toInt()
                        var protein:Int = Math.round(((calLimit).toDouble())*0.40/4).toInt()
                        var fats:Int = Math.round(((calLimit).toDouble())*0.20/9).toInt()
                        // Html.fromHtml turns the br tags into line breaks, so each macro shows on
                        // its own line.
                        findViewById<TextView>(R.id.result).setText(Html.fromHtml("<div>Carbs: <span class=\"calories extra-condensed-regular\">"+ carb +" G per day.</span>" +
                                "<br>Protein: <span class=\"calories extra-condensed-regular\">"+protein+" G per day.</span><br>Fats: <span class=\"calories extra-condensed-regular\">"+fats+" G per day.</span></div>"))

                        // Moves focus to the result, so it is the view selected after a successful
                        // calculation.
                        findViewById<TextView>(R.id.result).requestFocus()
                    }
                    else if(activityRequested == resources.getString(R.string.hint_maintenance)){
                        // Maintenance keeps the TDEE and splits it 45/30/25. For 2314 that is 260
                        // g carbs, 174 g protein and 64 g fats.
                        var carb:Int = Math.round(((calLimit).toDouble())*0.45/4).toInt()
                        var protein:Int = Math.round(((calLimit).toDouble())*0.30/4).toInt()
                        var fats:Int = Math.round(((calLimit).toDouble())*0.25/9).toInt()
                        findViewById<TextView>(R.id.result).setText(Html.fromHtml("<div>Carbs: <span class=\"calories extra-condensed-regular\">"+ carb +" G per day.</span>" +
                                "<br>Protein: <span class=\"calories extra-condensed-regular\">"+protein+" G per day.</span><br>Fats: <span class=\"calories extra-condensed-regular\">"+fats+" G per day.</span></div>"))

                        findViewById<TextView>(R.id.result).requestFocus()
                    }
                    else if(activityRequested == resources.getString(R.string.hint_musclegain)){
                        // Muscle gain adds a fixed 500 kcal, then uses the maintenance split. For
                        // example, 2314 becomes 2814, which gives 317 g carbs.
                        calLimit = calLimit + 500
                        var carb:Int = Math.round(((calLimit).toDouble())*0.45/4).toInt()
                        var protein:Int = Math.round(((calLimit).toDouble())*0.30/4).toInt()
                        var fats:Int = Math.round(((calLimit).toDouble())*0.25/9).toInt()
                        findViewById<TextView>(R.id.result).setText(Html.fromHtml("<div>Carbs: <span class=\"calories extra-condensed-regular\">"+ carb +" G per day.</span>" +
                                "<br>Protein: <span class=\"calories extra-condensed-regular\">"+protein+" G per day.</span><br>Fats: <span class=\"calories extra-condensed-regular\">"+fats+" G per day.</span></div>"))

                        findViewById<TextView>(R.id.result).requestFocus()
                    }
                    else{
                        // A goal label that matches none of the resources shows zeros instead of
                        // leaving the old result on screen.
                        var carb:Int = 0
                        var protein:Int = 0
                        var fats:Int = 0
                        findViewById<TextView>(R.id.result).setText(Html.fromHtml("<div>Carbs: <span class=\"calories extra-condensed-regular\">"+ carb +" G per day.</span>" +
                                "<br>Protein: <span class=\"calories extra-condensed-regular\">"+protein+" G per day.</span><br>Fats: <span class=\"calories extra-condensed-regular\">"+fats+" G per day.</span></div>"))

                        findViewById<TextView>(R.id.result).requestFocus()
                    }

                }
            }
        }
    }

    /**
     * setContentView must come before every findViewById, and setSupportActionBar must come before
     * supportActionBar!! is used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_macro_calculator)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setTitle(resources.getString(R.string.macro))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The Mobile Ads SDK is started with the app id from resources before the banner in the
        // layout is asked to load.
        MobileAds.initialize(this, resources.getString(R.string.appid));
        findViewById<AdView>(R.id.adView).loadAd(AdRequest.Builder().build());
        // Shows only the input row for the selected height unit. The click listener still picks
        // the unit from the radio label, not from which row is visible.
        findViewById<RadioGroup>(R.id.radioGroupHeightFeet).setOnCheckedChangeListener(object:RadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                if(R.id.feet == checkedId){
                    findViewById<LinearLayout>(R.id.feetHeight).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.feetMeter).visibility = View.GONE
                }
                else if(R.id.meters == checkedId){
                    findViewById<LinearLayout>(R.id.feetHeight).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.feetMeter).visibility = View.VISIBLE
                }
            }
        })
        // Same toggle for weight, swapping which of the two EditTexts is shown.
        findViewById<RadioGroup>(R.id.radioGroupWeight).setOnCheckedChangeListener(object:RadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                if(R.id.pound == checkedId){
                    findViewById<EditText>(R.id.etPound).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.etKg).visibility = View.GONE
                }
                else if(R.id.kilograms == checkedId){
                    findViewById<EditText>(R.id.etPound).visibility = View.GONE
                    findViewById<EditText>(R.id.etKg).visibility = View.VISIBLE
                }
            }
        })
        // Without this the calculate button would do nothing, because all validation and computing
        // live in clickListener.
        findViewById<Button>(R.id.calculate).setOnClickListener(clickListener)
    }
    /**
     * The toolbar's up arrow finishes this activity, returning to whatever screen started it;
     * other menu items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            android.R.id.home -> {
                finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun isDigit(args:String):Boolean{
        try{
            args.toDouble()
        }
        catch(e:NumberFormatException){
            return false
        }
        return true
    }

    /**
     * The regex must match the whole string: an optional leading minus, digits, and an optional
     * dot followed by digits. "-3" and "2.5" pass, while "3.", "1e3" and "+4" fail.
     */
    fun isDecimalDigit(args:String):Boolean{
        val expression = "-?\\d+(\\.\\d+)?"
        if(args.matches(expression.toRegex())){
            return true
        }
        return false
    }
}

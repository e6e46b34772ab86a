/*
 * Drives the four calculator screens as a user would, through taps and typed text, and checks
 * refusal messages and result strings. calculate, refuses and refusesLoneDot build on one another.
 * A test keeps one activity for several calls, so values and radio choices from an earlier call
 * stay until a later call changes them. A fresh activity is launched wherever leftover values must
 * not count.
 */
package com.personal.gym.workout

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalculatorTest {

    /**
     * Taps the metric unit radios, then fills age 30; each test adds the height and weight fields.
     */
    private val metricMale30 = listOf(R.id.meters, R.id.kilograms, R.id.etAge to "30")

    /** Taps the radio buttons and fills the fields given, presses Calculate and returns the result. */
    private fun Activity.calculate(vararg input: Any): String {
        // Arguments run in the order given: an Int is tapped, a Pair types its text, and any other
        // value is ignored. A later Pair for the same field therefore replaces an earlier one.
        for (i in input) {
            if (i is Int) click(i)
            if (i is Pair<*, *>) type(i.first as Int, i.second as String)
        }
        click(R.id.calculate)
        // Line breaks become spaces so a result spread over lines compares as one string; the
        // macro checks trim any spaces this leaves at the ends.
        return text(R.id.result).replace("\n", " ")
    }

    private fun Activity.refuses(field: Int, value: String, message: String, vararg input: Any) {
        // The tested pair goes last, so it overrides any value the input gave that field. An empty
        // result proves nothing was calculated only while no earlier call on this activity has
        // shown one, which is why each test runs its refusals first.
        assertEquals("", calculate(*input, field to value))
        assertTrue(shows(message))
    }

    private val messages = mapOf(R.id.etAge to "age", R.id.etMeter to "height in meter", R.id.etCm to "height in centimeters",
        R.id.etKg to "weight in kilograms", R.id.etFeet to "height in feet", R.id.etInch to "height in inches", R.id.etPound to "weight in pounds")

    /** A lone dot in each field is refused with its message, the other fields of its units filled. */
    private fun Activity.refusesLoneDot(vararg fields: Int) = fields.forEach { field ->
        val units = if (field in listOf(R.id.etFeet, R.id.etInch, R.id.etPound))
            // Feet, inch and pound get the imperial radios and values; every other field, age
            // included, gets the metric ones.
            arrayOf(R.id.feet, R.id.pound, R.id.etFeet to "5", R.id.etInch to "5", R.id.etPound to "132")
        else arrayOf(R.id.meters, R.id.kilograms, R.id.etMeter to "1", R.id.etCm to "75", R.id.etKg to "70")
        // For etInch this types age 30, feet 5, inch 5 and pound 132, then inch ".", and expects
        // "Fill your valid height in inches."; age 30 comes first so that testing age itself
        // replaces it.
        refuses(field, ".", "Fill your valid ${messages[field]}.", R.id.etAge to "30", *units)
    }

    @Test
    fun bmr() {
        val a = launch(BMRCalculator::class.java)
        a.refuses(R.id.etAge, "", "Fill your valid age.")
        a.refusesLoneDot(R.id.etAge, R.id.etMeter, R.id.etCm, R.id.etKg, R.id.etFeet, R.id.etInch, R.id.etPound)
        // the formula takes whole years
        assertEquals("Your BMR: 1702 CALORIES/DAY",
            a.calculate(*metricMale30.toTypedArray(), R.id.etAge to "30.5", R.id.etMeter to "1", R.id.etCm to "75", R.id.etKg to "70"))
        // The metric call tapped meters and kilograms again after the lone-dot checks had tapped
        // feet and pound, so the metric group shows again and the imperial one is hidden.
        assertTrue(a.visible(R.id.feetMeter) && !a.visible(R.id.feetHeight) && a.visible(R.id.etKg) && !a.visible(R.id.etPound))
        // A fresh activity, so the metric values typed into a are not read; no unit radio is
        // tapped here.
        assertEquals("Your BMR: 1393 CALORIES/DAY", launch(BMRCalculator::class.java)
            .calculate(R.id.female, R.id.etAge to "30", R.id.etFeet to "5", R.id.etInch to "5", R.id.etPound to "132"))
    }

    @Test
    fun protein() {
        val a = launch(ProteinCalculator::class.java)
        a.refuses(R.id.etMeter, "", "Fill your valid height in meter.", *metricMale30.toTypedArray())
        a.refusesLoneDot(R.id.etInch, R.id.etCm)
        val male = arrayOf(R.id.etMeter to "1", R.id.etCm to "80", R.id.etKg to "80", R.id.moderately)
        // The later calls on this activity name only the goal, so they reuse these body values and
        // the moderately choice.
        assertEquals("Target daily protein intake: 174Grams", a.calculate(*male, R.id.goalMaintenance))
        // fat loss: BMR 1780 <= 2000 cuts 10 %, then 2083 > 2000 cuts 20 %
        assertEquals("Target daily protein intake: 167Grams", a.calculate(R.id.goalFatloss))
        assertEquals("Target daily protein intake: 211Grams", a.calculate(R.id.goalMusclegain))
        // BMR 2330 > 2000: only the 20 % cut
        assertEquals("Target daily protein intake: 205Grams",
            a.calculate(R.id.etAge to "25", R.id.etMeter to "2", R.id.etCm to "", R.id.etKg to "120", R.id.lightly, R.id.goalFatloss))
        // A fresh activity drops the metric values typed above; the inch field is left empty
        // beside feet 6 and still gives a result.
        assertEquals("Target daily protein intake: 185Grams", launch(ProteinCalculator::class.java).calculate(
            R.id.female, R.id.etAge to "28", R.id.etFeet to "6", R.id.etPound to "176", R.id.very, R.id.goalMaintenance))
    }

    @Test
    fun tdee() {
        val a = launch(TDEECalculator::class.java)
        a.refuses(R.id.etPound, "", "Fill your valid weight in pounds.", R.id.etAge to "30", R.id.etFeet to "5")
        a.refusesLoneDot(R.id.etAge, R.id.etMeter, R.id.etCm, R.id.etKg, R.id.etFeet, R.id.etInch, R.id.etPound)
        assertEquals("Your TDEE: 2158 CALORIES", a.calculate(
            R.id.female, R.id.etAge to "35", R.id.etFeet to "5", R.id.etInch to "4", R.id.etPound to "130", R.id.extra))
        assertEquals("Your TDEE: 2143 CALORIES", launch(TDEECalculator::class.java).calculate(
            *metricMale30.toTypedArray(), R.id.etMeter to "1", R.id.etCm to "75", R.id.etKg to "70", R.id.moderately))
    }

    @Test
    fun macros() {
        val a = launch(MacroCalculator::class.java)
        a.refuses(R.id.etFeet, "", "Fill your valid height in feet.", R.id.etAge to "30")
        a.refusesLoneDot(R.id.etCm, R.id.etInch)
        assertEquals("Carbs: 193 G per day. Protein: 129 G per day. Fats: 48 G per day.", a.calculate(
            R.id.female, R.id.etAge to "40", R.id.etFeet to "5", R.id.etInch to "6", R.id.etPound to "140",
            R.id.moderately, R.id.goalMaintenance).trim())
        val b = launch(MacroCalculator::class.java)
        // No goal is tapped on this fresh activity, so the result uses the goal the screen starts
        // with.
        assertEquals("Carbs: 163 G per day. Protein: 163 G per day. Fats: 36 G per day.", b.calculate(
            *metricMale30.toTypedArray(), R.id.etMeter to "1", R.id.etCm to "75", R.id.etKg to "70", R.id.lightly).trim())
        assertEquals("Carbs: 297 G per day. Protein: 198 G per day. Fats: 73 G per day.",
            b.calculate(R.id.moderately, R.id.goalMusclegain).trim())
        // Meters 2 with centimetres cleared still gives a result, so an empty cm field is accepted
        // when the meter field is filled.
        assertEquals("Carbs: 280 G per day. Protein: 280 G per day. Fats: 62 G per day.", b.calculate(
            R.id.etAge to "25", R.id.etMeter to "2", R.id.etCm to "", R.id.etKg to "120", R.id.very, R.id.goalFatloss).trim())
    }
}

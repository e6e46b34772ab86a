/*
 * Keeps the table names in one object so the screens and DBHelper query the same tables. The const
 * values are inlined where they are used, while data and status are plain vals read at run time.
 */
package com.personal.gym.workout.module

/**
 * Shared constants. The workout names are the database tables that DBHelper reads; both beginner
 * names point at the one beginner table, which holds the muscle-gain and the fat-loss sets and
 * reps side by side.
 */
object MyVariable {

    // Part of the hidden value that Splash hands to MCrypt: empty here.
    val data = ""

    // The database key: empty, which opens a plain database.
    val status = ""

    const val MALE_Beginner = "Beginners_Male_Plan"
    const val MALE_MG_Beginner = "Beginners_Male_Plan"
    const val MALE_Intermediate = "Intermediate_Male_Plan"
    const val MALE_Advance = "Advance_Male_Plan"
    const val FEMALE_FatShed = "female_fat_shed"
    const val FEMALE_FatLoss = "female_fatloss_tonning"
    const val FEMALE_DefineStrength = "female_define_strength"
}

/*
 * Reads workout exercises and diet meals from a prebuilt SQLCipher database that is opened with a
 * key when the helper is first built. initDBHelper keeps one shared instance, so every caller uses
 * the same open connection. getWorkouts and getDietPlan each take a table name and turn every
 * cursor row into a WorkoutData or Meals object. The SQLiteOpenHelper hooks are empty, so the
 * schema is neither created nor upgraded here.
 */
package com.personal.gym.workout.module

import android.content.Context
import android.util.Log
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteOpenHelper

class DBHelper(private var context: Context) :
    SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    companion object {
        private var instance: DBHelper? = null

        private const val DEFINESTRENGTH = "female_define_strength"
        private const val FATLOSS = "female_fatloss_tonning"
        private const val FATSHED = "female_fat_shed"
        private const val MBEGINNER = "Beginners_Male_Plan"
        private const val MINTERMEDIATE = "Intermediate_Male_Plan"
        private const val MADVANCE = "Advance_Male_Plan"

        /**
         * Column names looked up in each cursor row through getColumnIndex.
         */
        private var MYID = "id"
        private var DAY = "day"
        private var EXERCISE = "exercise"
        private var EXERCISE_TYPE = "exercise_type"
        private var MUSCLES = "muscles"
        private var EXERCISE_IMG = "excercise_img"
        private var SETSS = "setss"
        private var REPS = "reps"
        private var IMG = "img"
        private var PLAN = "plan"
        private var DESCRIPTION = "description"
        private var URL = "vurl"
        private var SET_MUSCLE_GAIN = "set_mg"
        private var REPS_MUSCLE_GAIN = "reps_mg"
        private var SET_FAT_LOSS = "set_fl"
        private var REPS_FAT_LOSS = "reps_fl"
        private var MEALCOUNT = "MealId"
        private var MEAL = "Meal"

        private var DB_VERSION = 1
        /**
         * Resolves to "mydb.db", the same file name Com.checkDataBase looks for.
         */
        private val DB_NAME = Com.dbName() + ".db"

        @Synchronized
        fun initDBHelper(context: Context): DBHelper {
            if (instance == null) {
                instance = DBHelper(context)
            } else {
                instance!!.context = context
            }
            return instance!!
        }
    }

    /**
     * The parent of the files directory is the app's data directory, so this points into its
     * databases folder.
     */
    private var PATH = "${context.filesDir.parentFile!!.path}/databases/$DB_NAME"
    private val db: SQLiteDatabase

    init {
        // The native SQLCipher libraries must be loaded before any database call; flags 0 opens
        // the existing file read-write without creating it, using MyVariable.status as the key.
        SQLiteDatabase.loadLibs(context)
        db = SQLiteDatabase.openDatabase(PATH, MyVariable.status, null, 0)
    }

    override fun onCreate(sqLiteDatabase: SQLiteDatabase) {
        // No schema creation.
    }

    override fun onUpgrade(sqLiteDatabase: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // No upgrade logic.
    }

    fun getWorkouts(program: String, programType: String, day: String): List<WorkoutData> {
        val list = mutableListOf<WorkoutData>()
        // The program name goes into the SQL as the table name, while day and, for the
        // intermediate male table only, the plan type are bound as parameters.
        val selectQuery = if (program == MyVariable.MALE_Intermediate)
            "SELECT * FROM $program where $DAY = ? and $PLAN = ?"
        else
            "SELECT * FROM $program where $DAY = ?"
        val selectArgs = if (program == MyVariable.MALE_Intermediate)
            arrayOf(day, programType)
        else
            arrayOf(day)
        Log.i("sunnilogs", selectQuery)

        db.rawQuery(selectQuery, selectArgs)?.apply {
            if (moveToFirst()) {
                do {
                    list.add(
                        WorkoutData().apply {
                            // The id is read as text and parsed, so a non-numeric value throws
                            // NumberFormatException.
                            id = getString(getColumnIndex(MYID)).toInt()
                            this.day = getString(getColumnIndex(DAY))
                            exercise = getString(getColumnIndex(EXERCISE))
                            if (program == MyVariable.MALE_Intermediate)
                                plan = getString(getColumnIndex(PLAN))
                            exerciseType = getString(getColumnIndex(EXERCISE_TYPE))
                            musclesInvolve = getString(getColumnIndex(MUSCLES))
                            exerciseImg = getString(getColumnIndex(EXERCISE_IMG))
                            // Beginner tables hold separate set and rep columns per goal; a
                            // programType other than "Muscle Gain" or "Fat Loss" leaves all four
                            // unset.
                            if (program == MyVariable.MALE_Beginner || program == MyVariable.MALE_MG_Beginner) {
                                when (programType) {
                                    "Muscle Gain" -> {
                                        setmg = getString(getColumnIndex(SET_MUSCLE_GAIN))
                                        repsmg = getString(getColumnIndex(REPS_MUSCLE_GAIN))
                                    }
                                    "Fat Loss" -> {
                                        setfl = getString(getColumnIndex(SET_FAT_LOSS))
                                        repsfl = getString(getColumnIndex(REPS_FAT_LOSS))
                                    }
                                }
                            } else {
                                sets = getString(getColumnIndex(SETSS))
                                reps = getString(getColumnIndex(REPS))
                            }
                            img = getString(getColumnIndex(IMG))
                            desc = getString(getColumnIndex(DESCRIPTION))
                            // Every table except the advanced male one has a video url column.
                            if (program != MyVariable.MALE_Advance)
                                url = getString(getColumnIndex(URL))
                        }
                    )
                } while (moveToNext())
            }
            // The cursor is closed once the rows are copied; a query with no rows returns an empty
            // list.
            close()
        }
        return list
    }

    fun getDietPlan(program: String): List<Meals> {
        val list = mutableListOf<Meals>()
        // Each row of the given diet table becomes one Meals object with its meal id and text.
        val selectQuery = "SELECT * FROM $program"
        Log.i("sunnilogs", selectQuery)

        db.rawQuery(selectQuery, null)?.apply {
            if (moveToFirst()) {
                do {
                    list.add(
                        Meals().apply {
                            mealcount = getString(getColumnIndex(MEALCOUNT))
                            meal = getString(getColumnIndex(MEAL))
                        }
                    )
                } while (moveToNext())
            }
            close()
        }
        return list
    }
}

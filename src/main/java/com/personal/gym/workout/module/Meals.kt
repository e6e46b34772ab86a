/*
 * Holds one meal as two mutable strings, both empty until set.
 */
package com.personal.gym.workout.module

/**
 * One row of a diet table: the meal's number and its text.
 */
class Meals {

    var mealcount = ""
    var meal = ""
}

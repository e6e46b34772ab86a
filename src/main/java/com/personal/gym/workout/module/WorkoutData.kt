/*
 * Mutable holder for one workout exercise entry; every field starts at 0 or an empty string, so no
 * field is null.
 */
package com.personal.gym.workout.module

class WorkoutData {

    var id = 0
    var day = ""
    var exercise = ""
    var plan = ""
    var exerciseType = ""

    var musclesInvolve = ""
    var exerciseImg = ""
    var sets = ""
    var setmg = ""
    var setfl = ""
    var repsmg = ""
    var repsfl = ""

    var reps = ""
    var img = ""
    var desc = ""
    var url = ""
}

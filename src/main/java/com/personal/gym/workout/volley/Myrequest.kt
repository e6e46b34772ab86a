/*
 * Mutable top-level base URL for register requests, ending in "?" so query parameters can be
 * appended.
 */
package com.personal.gym.workout.volley

var CHECK = "https://workout-api.example/apis/workout/register.php?"

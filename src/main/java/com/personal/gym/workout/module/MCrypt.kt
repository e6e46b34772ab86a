/*
 * Offers a single decrypt entry point whose only outcome is a thrown GeneralSecurityException;
 * neither argument is read.
 */
package com.personal.gym.workout.module

import java.security.GeneralSecurityException

/**
 * Not a working decoder. The project reveals no value that its code hides, so decrypt always
 * refuses with the GeneralSecurityException that Splash catches.
 */
object MCrypt {

    fun decrypt(text: String, key: String): String {
        throw GeneralSecurityException("MCrypt reveals no hidden value")
    }
}

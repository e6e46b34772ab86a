/*
 * Stores two string values in the private SharedPreferences file "Login", which is opened once in
 * init. Both setters share one editor and commit synchronously before returning, so a value is on
 * disk when the call ends.
 */
package com.personal.gym.workout.module

import android.content.Context
import android.content.SharedPreferences

class SessionManager(internal var _context: Context)
{
    internal var pref: SharedPreferences

    // Editor for Shared preferences
    internal var editor: SharedPreferences.Editor

    // Shared pref mode
    internal var PRIVATE_MODE = Context.MODE_PRIVATE


    /**
     * Reads null until setForDB has stored a value.
     */
    val forDB: String?
        get() = pref.getString("fordb", null)

    fun setForDB(string: String?) {
        editor.putString("fordb", string)
        editor.commit()
    }

    fun setfirstencr_afen(string: String) {
        editor.putString("firstencr", string)
        editor.commit()
    }

    /**
     * Returns an empty string when nothing has been stored yet.
     */
    fun getfirstencr_afen(): String {
        return pref.getString("firstencr", "")
    }

    init {
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        editor = pref.edit()
    }

    companion object {
        // Shared preferences file name
        private val PREF_NAME = "Login"
        private val TAG = SessionManager::class.java.simpleName

    }
}

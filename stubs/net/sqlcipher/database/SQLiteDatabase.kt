/*
 * Stand-in for SQLCipher's SQLiteDatabase (its AAR carries only Android-native libraries, which
 * can't load on this host). It encrypts nothing: the key is ignored and every call is handed on to
 * Android's own android.database.sqlite.
 */
package net.sqlcipher.database

import android.content.Context
import android.database.Cursor

class SQLiteDatabase private constructor(private val db: android.database.sqlite.SQLiteDatabase) {

    fun rawQuery(sql: String, selectionArgs: Array<String>?): Cursor = db.rawQuery(sql, selectionArgs)

    companion object {

        // Android's SQLite needs no native library of its own.
        @JvmStatic
        fun loadLibs(context: Context) {}

        // A wrong password never fails here, whereas SQLCipher refuses to open a database keyed
        // differently.
        @JvmStatic
        fun openDatabase(
            path: String,
            password: String,
            factory: android.database.sqlite.SQLiteDatabase.CursorFactory?,
            flags: Int
        ): SQLiteDatabase =
            SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, factory, flags))
    }
}

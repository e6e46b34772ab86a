/*
 * Stand-in for SQLCipher's SQLiteOpenHelper: it encrypts nothing and holds only the constructor
 * and the two callbacks that subclasses implement.
 */
package net.sqlcipher.database

import android.content.Context

/**
 * The arguments are dropped, and nothing here ever calls onCreate or onUpgrade.
 */
abstract class SQLiteOpenHelper(
    context: Context,
    name: String?,
    factory: android.database.sqlite.SQLiteDatabase.CursorFactory?,
    version: Int
) {

    abstract fun onCreate(db: SQLiteDatabase)

    abstract fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
}

/*
 * Startup screen that derives a value from two string resources, through a Base64 decode and two
 * MCrypt decrypt passes, and hands it to SessionManager.setForDB. It then checks for the database
 * with Com.checkDataBase: when it is missing, the Copy task copies the bundled asset into the
 * app's databases directory and routes afterwards; when present, routing happens after an 800 ms
 * delay. Either way it goes to MainActivity if Prefs reports the user as registered, otherwise to
 * Register, and finishes Splash.
 */
package com.personal.gym.workout

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.util.Base64

import com.personal.gym.workout.module.Com
import com.personal.gym.workout.module.MCrypt
import com.personal.gym.workout.module.MyVariable
import com.personal.gym.workout.module.Prefs
import com.personal.gym.workout.module.SessionManager

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.security.GeneralSecurityException

class Splash : AppCompatActivity() {
    var prefs: Prefs? = null
    internal var sessionManager: SessionManager? = null
    internal var val2: String? = null
    internal var val3: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash)

        sessionManager = SessionManager(this)

        val decoded = Base64.decode(resources.getString(R.string.tellmethat), Base64.NO_PADDING)
        try {
            val3 = decoded.toString()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }


        // A failure in either decrypt pass is only logged; setForDB is then skipped and startup
        // carries on to the database check.
        try {
            // The stored value is decrypted twice before it is handed to the session
            val newText = MCrypt.decrypt(MyVariable.data + resources.getString(R.string.tosave), val3.toString())
            // The second pass decrypts the output of the first with the same key held in val3.
            val m = MCrypt.decrypt(newText.toString(), val3.toString())
            sessionManager!!.setForDB(m)
        } catch (e: GeneralSecurityException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        prefs = Prefs(this@Splash)
        // When the copy is needed, routing waits for the task's onPostExecute instead of the timed
        // handler.
        if (!Com.checkDataBase(this@Splash))
            Copy(this@Splash).execute()
        else {
            Handler().postDelayed({
                if (prefs!!.userRegister) {
                    startActivity(Intent(applicationContext, MainActivity::class.java))
                    finish()
                } else {
                    startActivity(Intent(applicationContext, Register::class.java))
                    finish()
                }
            }, 800)
        }
    }

    companion object {
        /**
         * Holds Splash through a WeakReference so the background copy does not keep a closed
         * activity in memory; each callback re-fetches it and may find null.
         */
        class Copy(context: Splash) : AsyncTask<Int, String, String>() {
            private var resp: String? = null
            private val activityReference: WeakReference<Splash>

            init {
                activityReference = WeakReference(context)

            }

            override fun onPreExecute() {
                val splash = activityReference.get()
                if (splash == null || splash.isFinishing) return
            }

            /**
             * Runs off the main thread; every exception, including a null activity hitting the !!,
             * is caught and logged, and the result is always null.
             */
            override fun doInBackground(vararg params: Int?): String? {
                val splash = activityReference.get()

                val buffer = ByteArray(1024)
                var length: Int


                try {
                    // filesDir's parent is the app's data directory, so this targets its databases
                    // folder; mkdir creates only that last level.
                    val path = splash?.filesDir!!.parentFile.path + "/databases"
                    val direct = File(path)
                    if (!direct.exists()) {
                        direct.mkdir()
                    }
                    val myInput = splash.assets.open(Com.dbName() + ".db")

                    // Path of the database copy
                    val outfilename = splash.filesDir!!.parentFile.path + "/databases/" + Com.dbName() + ".db"

                    //Open the empty db as the output stream
                    val myOutput = FileOutputStream(outfilename)

                    // transfer bytes from the inputfile to the outputfile
                    length = myInput.read(buffer)
                    // read returns -1 at end of stream, which ends the loop; a 2500-byte asset is
                    // written as 1024, 1024 and 452 bytes.
                    while (length  > 0) {
                        myOutput.write(buffer, 0, length)
                        length = myInput.read(buffer)
                    }
                    //Close the streams
                    myOutput.close()
                    myOutput.flush()
                    myInput.close()
                } catch (e3: Exception) {
                    e3.printStackTrace()

                }

                return null
            }

            override fun onPostExecute(result: String?) {
                val splash = activityReference.get()
                // Because copy errors are swallowed, routing here happens whether or not the
                // database was actually written.
                if (splash == null || splash.isFinishing) return
                if (Prefs(splash).userRegister) {
                    splash.startActivity(Intent(splash, MainActivity::class.java))
                    splash.finish()
                } else {
                    splash.startActivity(Intent(splash, Register::class.java))
                    splash.finish()
                }
            }
        }
    }

}

/*
 * Lets a user change their stored training profile and send it to a server. In onCreate, a
 * spinner's chosen level sets `program` and shows the plan radio group that matches the sex saved
 * in Prefs, preselecting a plan for that level. When the proceed button is pressed, the click
 * listener checks height, weight and program, then writes them into Prefs along with the chosen
 * diet and plan. It then reads the whole profile back from Prefs to build a GET URL. MyAsyncTask
 * shows a progress bar, blocks a background thread until the Volley request answers, and shows a
 * success or failure toast.
 */
package com.personal.gym.workout

import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.Settings
import android.support.design.widget.Snackbar
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.jaredrummler.materialspinner.MaterialSpinner
import com.personal.gym.workout.module.Prefs
import com.personal.gym.workout.volley.CHECK
import com.personal.gym.workout.volley.VolleyService

import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch

import org.json.JSONObject

class UpdateProgram : AppCompatActivity() {

    var spinner: MaterialSpinner? = null
    var proceedBtn: AppCompatButton? = null
    var male: ImageView? = null
    var female: ImageView? = null
    var gender: String? = null
    /**
     * Holds the spinner's current item text; the click listener compares it with this literal to
     * tell that no level has been picked yet.
     */
    var program: String? = "Select Program"

    /**
     * Only the proceed button's id is handled; clicks from any other view fall through the when
     * and do nothing.
     */
    val clickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.btn_signup -> {
                    // The checks run in order and stop at the first blank field, which gets a
                    // Snackbar and, for height and weight, the focus; nothing is saved until every
                    // check passes.
                    if (findViewById<EditText>(R.id.input_height).text.toString().trim() == "") {
                        Snackbar.make(v, "Your height.", Snackbar.LENGTH_SHORT).show()
                        findViewById<EditText>(R.id.input_height).requestFocus()
                    } else if (findViewById<EditText>(R.id.input_weight).text.toString().trim() == "") {
                        Snackbar.make(v, "Your weight.", Snackbar.LENGTH_SHORT).show()
                        findViewById<EditText>(R.id.input_weight).requestFocus()
                    } else if (findViewById<EditText>(R.id.input_weight).text.toString().trim() == "") {
                        Snackbar.make(v, "Your weight.", Snackbar.LENGTH_SHORT).show()
                    } else if (program == "Select Program") {
                        Snackbar.make(v, "Select program.", Snackbar.LENGTH_SHORT).show()
                    } else {
                        // Values are written to Prefs before the URL is built, and the URL reads
                        // them back from Prefs, so the request carries the new height, weight,
                        // program, diet and plan together with the name, sex and fcmid already
                        // stored.
                        val prefs = Prefs(this@UpdateProgram)
                        prefs.height = findViewById<EditText>(R.id.input_height).text.toString().trim()
                        prefs.weight = findViewById<EditText>(R.id.input_weight).text.toString().trim()
                        prefs.program = program.toString()
                        // The diet is the label of whichever button is checked in radioGroup at
                        // the time of the click.
                        val radioButton = this@UpdateProgram.findViewById<RadioButton>(findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId)
                        prefs.diet = radioButton.text.toString()
                        // The visible plan group follows the sex stored in the preferences
                        if (prefs.sex == "Male") {
                            val radioButton1 = this@UpdateProgram.findViewById<RadioButton>(findViewById<RadioGroup>(R.id.radioGroupPlan).checkedRadioButtonId)
                            prefs.programType = radioButton1.text.toString()
                        } else {
                            val radioButton1 = this@UpdateProgram.findViewById<RadioButton>(findViewById<RadioGroup>(R.id.femaleradioGroupPlan).checkedRadioButtonId)
                            prefs.programType = radioButton1.text.toString()
                        }

                        val sn = prefs.fname + " " + prefs.lname
                        val s = prefs.sex
                        val h = prefs.height
                        val w = prefs.weight
                        val p = prefs.program
                        val t = prefs.diet
                        val pt = prefs.programType
                        // The device's ANDROID_ID is sent as parameter d alongside the profile.
                        val d = Settings.Secure.getString(this@UpdateProgram.contentResolver, Settings.Secure.ANDROID_ID)
                        val fc = prefs.fcmid
                        // Each value goes through Uri.encode so that spaces or '&' in a field
                        // cannot split the query; for example, a name "Ann Lee" becomes
                        // "Ann%20Lee". The query is appended directly after CHECK, and no
                        // separator is added here.
                        val url = CHECK + "n=" + Uri.encode(sn) + "&s=" + Uri.encode(s) + "&h=" + Uri.encode(h) + "&w=" + Uri.encode(w) +
                                "&p=" + Uri.encode(p) + "&t=" + Uri.encode(t) + "&pt=" + Uri.encode(pt) + "&d=" + Uri.encode(d) + "&f=" + Uri.encode(fc)
                        // execute(null) passes a single null argument, which doInBackground
                        // ignores; the result arrives in onPostExecute.
                        MyAsyncTask(this@UpdateProgram, url).execute(null)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_program)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        // The toolbar was just installed as the support action bar, so supportActionBar is
        // expected to be non-null here.
        actionBar!!.title = "Update Program"
        actionBar.setDisplayHomeAsUpEnabled(true)

        spinner = findViewById<MaterialSpinner>(R.id.spinner)
        // The item order fixes the positions the listener relies on: 0 is the prompt, 1 beginner,
        // 2 intermediate, 3 advance.
        spinner!!.setItems(resources.getString(R.string.selectprogram), resources.getString(R.string.beginner), resources.getString(R.string.intermediate), resources.getString(R.string.advance))
        spinner!!.setOnItemSelectedListener(object : MaterialSpinner.OnItemSelectedListener<Any> {
            override fun onItemSelected(view: MaterialSpinner, position: Int, id: Long, item: Any) {
                // program is updated for every position, including 0, so picking the prompt again
                // makes the click listener reject the form.
                program = item as String
                // Position 0 leaves both plan groups exactly as they were.
                if (position > 0) {
                    if (Prefs(this@UpdateProgram).sex == "Male") {
                        this@UpdateProgram.findViewById<RadioGroup>(R.id.radioGroupPlan).visibility = View.VISIBLE
                        this@UpdateProgram.findViewById<RadioGroup>(R.id.femaleradioGroupPlan).visibility = View.GONE
                        // Position 3 is the fourth spinner entry (advance). For the male plan it
                        // hides the loss option and checks gain; any other level shows loss again.
                        if (position == 3) {
                            this@UpdateProgram.findViewById<RadioButton>(R.id.loss).visibility = View.GONE
                            this@UpdateProgram.findViewById<RadioButton>(R.id.gain).isChecked = true
                        } else
                            this@UpdateProgram.findViewById<RadioButton>(R.id.loss).visibility = View.VISIBLE
                    } else {
                        // Female plan: each level shows and checks exactly one option: position 1
                        // fatshed, 2 fatloss, 3 definestrength.
                        this@UpdateProgram.findViewById<RadioGroup>(R.id.femaleradioGroupPlan).visibility = View.VISIBLE
                        this@UpdateProgram.findViewById<RadioGroup>(R.id.radioGroupPlan).visibility = View.GONE
                        if (position == 1) {
                            this@UpdateProgram.findViewById<RadioButton>(R.id.fatshed).isChecked = true
                            this@UpdateProgram.findViewById<RadioButton>(R.id.fatshed).visibility = View.VISIBLE
                            this@UpdateProgram.findViewById<RadioButton>(R.id.fatloss).visibility = View.GONE
                            this@UpdateProgram.findViewById<RadioButton>(R.id.definestrength).visibility = View.GONE
                        } else if (position == 2) {
                            this@UpdateProgram.findViewById<RadioButton>(R.id.fatloss).isChecked = true
                            this@UpdateProgram.findViewById<RadioButton>(R.id.fatshed).visibility = View.GONE
                            this@UpdateProgram.findViewById<RadioButton>(R.id.fatloss).visibility = View.VISIBLE
                            this@UpdateProgram.findViewById<RadioButton>(R.id.definestrength).visibility = View.GONE
                        } else if (position == 3) {
                            this@UpdateProgram.findViewById<RadioButton>(R.id.definestrength).isChecked = true
                            this@UpdateProgram.findViewById<RadioButton>(R.id.fatshed).visibility = View.GONE
                            this@UpdateProgram.findViewById<RadioButton>(R.id.fatloss).visibility = View.GONE
                            this@UpdateProgram.findViewById<RadioButton>(R.id.definestrength).visibility = View.VISIBLE
                        }
                    }
                }
            }
        })

        // The same clickListener object is attached here; its when branch matches this button's
        // id.
        proceedBtn = findViewById<AppCompatButton>(R.id.btn_signup)
        proceedBtn!!.setOnClickListener(clickListener)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            // The toolbar's up arrow closes this screen instead of navigating elsewhere.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Being declared inside the companion, the task holds no implicit reference to an
         * UpdateProgram instance; it reaches the activity only through the weak reference.
         */
        class MyAsyncTask(context: UpdateProgram, var url: String) : AsyncTask<Int, String, String>() {

            /**
             * A weak reference lets the activity be collected if it closes while the request is
             * pending. onPreExecute and onPostExecute return early when the activity is gone or
             * finishing.
             */
            private val activityReference: WeakReference<UpdateProgram> = WeakReference(context)

            /**
             * This is set only by the success listener; it stays null on error, and that null is
             * what onPostExecute reports as failure.
             */
            private var resp: String? = null

            override fun onPreExecute() {
                val activity = activityReference.get()
                if (activity == null || activity.isFinishing) return
                val progressBar = activity.findViewById<ProgressBar>(R.id.progressBar)
                progressBar.visibility = View.VISIBLE
            }

            /**
             * Queues the Volley request and waits for the reply, which the listener logs under the
             * tag "sun". The reply is returned, or null when the request failed.
             */
            override fun doInBackground(vararg ints: Int?): String? {
                // The count is one, so whichever listener fires first, success or error, releases
                // the waiting thread.
                val done = CountDownLatch(1)
                val jsObjRequest = JsonObjectRequest(Request.Method.GET, url, null,
                        Response.Listener<JSONObject> { response ->
                            Log.i("sun", response.toString())
                            resp = response.toString()
                            done.countDown()
                        },
                        Response.ErrorListener {
                            done.countDown()
                        })

                // The request goes through the shared queue in VolleyService and is started
                // explicitly before waiting.
                VolleyService.requestQueue.add(jsObjRequest)
                VolleyService.requestQueue.start()

                // This blocks the AsyncTask worker thread, not the UI thread, until one of the
                // listeners counts down. Because there is no timeout, the wait lasts as long as
                // Volley takes to answer or fail.
                done.await()
                // The latch's countDown/await pair makes the value written by the listener visible
                // to this thread.
                return resp
            }

            override fun onPostExecute(result: String?) {
                val activity = activityReference.get()
                if (activity == null || activity.isFinishing) return
                val progressBar = activity.findViewById<ProgressBar>(R.id.progressBar)
                progressBar.visibility = View.GONE
                // A non-null result means the success listener ran, and any JSON reply counts as
                // success. A Volley error yields null and the failure toast.
                Toast.makeText(activity, if (result != null) "Profile updated successfully." else "Profile update failed. Please try again.", Toast.LENGTH_SHORT).show()

            }
        }
    }
}

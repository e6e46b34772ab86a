/*
 * Runs a sign-up screen where the user picks a gender by tapping two images that take turns being
 * visible, picks a program from a spinner that reveals a gender-specific plan group, and enters
 * name, height and weight. One shared click listener handles the gender images and the sign-up
 * button. The button validates the fields in order, saves them through Prefs and builds a GET
 * query from the saved values. MyAsyncTask sends that query with Volley, blocking its background
 * thread until a reply or error arrives. On a reply it opens MainActivity, marks the user
 * registered and finishes this screen; on failure it shows a toast and the user stays here.
 */
package com.personal.gym.workout

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.Settings
import android.support.design.widget.Snackbar
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatButton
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
import com.personal.gym.workout.module.SessionManager
import com.personal.gym.workout.volley.CHECK
import com.personal.gym.workout.volley.VolleyService
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch

class Register : AppCompatActivity() {

    var spinner: MaterialSpinner? = null
    val ctx: Context? = null
    /**
     * Null until one of the gender images is tapped, which stops the sign-up button from
     * submitting; afterwards it holds "Male" or "Female", and only "Male" selects the male plan
     * group.
     */
    var gender: String? = null
    var female: ImageView? = null
    var male: ImageView? = null
    var proceedBtn: AppCompatButton? = null
    /**
     * Starts as this literal and is overwritten with the spinner's item text on every selection;
     * submission is refused only while it still equals this literal exactly, case included.
     */
    var program: String? = "Select Program"
    internal var sessionManager: SessionManager? = null
    internal var val2: String? = null
    internal var val3: String? = null

    /**
     * Shared by the two gender images and the sign-up button, which are all attached in onCreate;
     * it dispatches on the clicked view's id.
     */
    val clickListener = View.OnClickListener { p0 ->
        when (p0.id) {
            // toggles which gender image is shown and hides both plan groups
            R.id.boy -> {
                // Tapping the male image while it alone is shown switches to the female image; in
                // any other state only the male image is shown. The gender string follows
                // whichever image is left visible.
                if (male!!.visibility == View.VISIBLE && female!!.visibility == View.GONE) {
                    male!!.visibility = View.GONE
                    female!!.visibility = View.VISIBLE
                    gender = "Female"

                } else {
                    male!!.visibility = View.VISIBLE
                    female!!.visibility = View.GONE
                    gender = "Male"
                }
                // Both plan groups are hidden after a gender change, since the group on screen
                // belongs to the previous gender; they reappear only when the spinner listener
                // runs again.
                findViewById<View>(R.id.radioGroupPlan).visibility = View.GONE
                findViewById<View>(R.id.femaleradioGroupPlan).visibility = View.GONE
            }

            R.id.girl -> {
                // With both images visible, the female image is kept and the male one hidden; with
                // only the female visible, it swaps to male. In any other state neither the images
                // nor gender change.
                if (male!!.visibility == View.VISIBLE && female!!.visibility == View.VISIBLE) {
                    female!!.visibility = View.VISIBLE
                    male!!.visibility = View.GONE
                    gender="Female"

                } else if (male!!.visibility == View.GONE && female!!.visibility == View.VISIBLE) {
                    male!!.visibility = View.VISIBLE
                    female!!.visibility = View.GONE
                    gender="Male"

                }
                findViewById<View>(R.id.radioGroupPlan).visibility = View.GONE
                findViewById<View>(R.id.femaleradioGroupPlan).visibility = View.GONE
            }

            R.id.btn_signup ->
                when {

                    // Checks run top to bottom and stop at the first failure, which shows its
                    // message and, for text fields, moves focus there; gender is checked first and
                    // program last.
                    gender == null -> Snackbar.make(p0, "Select your gender.", Snackbar.LENGTH_LONG).show()
                    findViewById<EditText>(R.id.input_fname).text.toString().trim() == "" -> {
                        Snackbar.make(p0, "Your first name.", Snackbar.LENGTH_LONG).show()
                        findViewById<EditText>(R.id.input_fname).requestFocus()
                    }
                    findViewById<EditText>(R.id.input_lname).text.toString().trim() == "" -> {
                        Snackbar.make(p0, "Your last name.", Snackbar.LENGTH_LONG).show()
                        findViewById<EditText>(R.id.input_lname).requestFocus()
                    }
                    findViewById<EditText>(R.id.input_height).text.toString().trim() == "" -> {
                        Snackbar.make(p0, "Your height.", Snackbar.LENGTH_LONG).show()
                        findViewById<EditText>(R.id.input_height).requestFocus()
                    }
                    findViewById<EditText>(R.id.input_weight).text.toString().trim() == "" -> {
                        Snackbar.make(p0, "Your weight.", Snackbar.LENGTH_LONG).show()
                        findViewById<EditText>(R.id.input_weight).requestFocus()
                    }
                    findViewById<EditText>(R.id.input_weight).text.toString().trim() == "" -> Snackbar.make(p0, "Your weight.", Snackbar.LENGTH_LONG).show()
                    program.equals("Select Program", ignoreCase = false) -> Snackbar.make(p0, "Select program.", Snackbar.LENGTH_LONG).show()
                    else -> {


                        // Every value is stored before the request is built, and the request reads
                        // them back from Prefs, so the server gets the same trimmed values saved
                        // here.
                        val prefs = Prefs(this)
                        prefs.setSex(gender.toString())
                        prefs.setFname(findViewById<EditText>(R.id.input_fname).text.toString().trim())
                        prefs.setLname(findViewById<EditText>(R.id.input_lname).text.toString().trim())
                        prefs.setHeight(findViewById<EditText>(R.id.input_height).text.toString().trim())
                        prefs.setWeight(findViewById<EditText>(R.id.input_weight).text.toString().trim())
                        prefs.setProgram(program.toString())
                        val radioButton_diet = findViewById<RadioButton>(findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId)
                        prefs.setDiet(radioButton_diet.text.toString())
                        // Only the exact string "Male" reads the male plan group; anything else
                        // reads the female group, matching the group the spinner listener made
                        // visible.
                        if (gender.equals("Male", ignoreCase = false)) {
                            val radioButton = findViewById<RadioButton>(findViewById<RadioGroup>(R.id.radioGroupPlan).checkedRadioButtonId)
                            prefs.setProgramType(radioButton.text.toString())

                        } else {
                            val radioButton = findViewById<RadioButton>(findViewById<RadioGroup>(R.id.femaleradioGroupPlan).checkedRadioButtonId)
                            prefs.setProgramType(radioButton.text.toString())
                        }

                        // Each value is percent-encoded with Uri.encode and appended to CHECK as a
                        // query parameter; n joins first and last name with a space, so "Ann" and
                        // "Lee" become n=Ann%20Lee. The device's ANDROID_ID goes in d and the
                        // stored Fcmid value in f.
                        MyAsyncTask(this,CHECK+"n=" + Uri.encode(prefs.getFname()+" "+prefs.getLname()) + "&s=" + Uri.encode(prefs.getSex()) + "&h=" + Uri.encode(prefs.getHeight()) + "&w=" + Uri.encode(prefs.getWeight()) + "&p=" + Uri.encode(prefs.getProgram()) + "&t=" + Uri.encode(prefs.getDiet())+"&pt="+Uri.encode(prefs.getProgramType())+ "&d=" + Uri.encode(Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)) + "&f=" + Uri.encode(prefs.getFcmid())).execute(null)

                        
                    }

                }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)
        spinner = findViewById(R.id.spinner)
        // Item order fixes the positions the listener checks: 0 is the placeholder and 1 to 3 are
        // beginner, intermediate and advance.
        spinner!!.setItems(resources.getString(R.string.selectprogram), resources.getString(R.string.beginner), resources.getString(R.string.intermediate), resources.getString(R.string.advance))
        spinner!!.setOnItemSelectedListener { view, position, id, item ->
            program = item as String?
            if (position > 0) {
                // A null gender also takes the female branch here, because Kotlin's equals on a
                // null String receiver returns false when the other value is not null.
                if (gender.equals("Male", ignoreCase = false)) {
                    findViewById<View>(R.id.radioGroupPlan).visibility = View.VISIBLE
                    findViewById<View>(R.id.femaleradioGroupPlan).visibility = View.GONE
                    // Position 3 is the last spinner item; for males it hides the "loss" plan and
                    // checks "gain", so a hidden plan is never sent.
                    if (position == 3) {
                        findViewById<RadioButton>(R.id.loss).visibility = View.GONE
                        findViewById<RadioButton>(R.id.gain).isChecked = true
                    } else
                        findViewById<RadioButton>(R.id.loss).visibility = View.VISIBLE

                } else {
                    findViewById<View>(R.id.femaleradioGroupPlan).visibility = View.VISIBLE
                    findViewById<View>(R.id.radioGroupPlan).visibility = View.GONE
                    // Each position leaves exactly one female option visible and checks it, so the
                    // female group submits the option tied to the program; for example, position 2
                    // shows and checks only fatloss.
                    if (position == 1) {
                        findViewById<RadioButton>(R.id.fatshed).isChecked = true
                        findViewById<RadioButton>(R.id.fatshed).visibility = View.VISIBLE
                        findViewById<RadioButton>(R.id.fatloss).visibility = View.GONE
                        findViewById<RadioButton>(R.id.definestrength).visibility = View.GONE
                    } else if (position == 2) {
                        findViewById<RadioButton>(R.id.fatloss).isChecked = true
                        findViewById<RadioButton>(R.id.fatshed).visibility = View.GONE
                        findViewById<RadioButton>(R.id.fatloss).visibility = View.VISIBLE
                        findViewById<RadioButton>(R.id.definestrength).visibility = View.GONE
                    } else if (position == 3) {
                        findViewById<RadioButton>(R.id.definestrength).isChecked = true
                        findViewById<RadioButton>(R.id.fatshed).visibility = View.GONE
                        findViewById<RadioButton>(R.id.fatloss).visibility = View.GONE
                        findViewById<RadioButton>(R.id.definestrength).visibility = View.VISIBLE
                    }

                }
            }
        }
        male = findViewById(R.id.boy)
        female = findViewById(R.id.girl)
        male!!.setOnClickListener(clickListener)
        female!!.setOnClickListener(clickListener)

        proceedBtn = findViewById(R.id.btn_signup)
        proceedBtn!!.setOnClickListener(clickListener)

    }

    companion object {

    /**
     * Declared inside the companion object, so it holds no implicit reference to a Register
     * instance; the activity is reached only through the weak reference, and each UI step first
     * checks that it is still alive and not finishing.
     */
    class MyAsyncTask(context: Register, var url: String) : AsyncTask<Int, String, String>() {
        private val activityReference: WeakReference<Register> = WeakReference(context)
        /**
         * Written by the Volley success listener and read in doInBackground after the latch opens;
         * it stays null when the error listener fires.
         */
        private var resp: String? = null

        override fun onPreExecute() {
            val activity = activityReference.get()
            if (activity == null || activity.isFinishing) return
            val progressBar = activity.findViewById<ProgressBar>(R.id.progressBar)

             progressBar.visibility=View.VISIBLE
        }
        /**
         * Queues the request and waits for the server's reply. The reply is returned, or null when
         * the request failed, so onPostExecute runs only once the server has answered.
         */
        override fun doInBackground(vararg ignoreVarArg: Int?): String? {

            // One count, released by whichever listener fires; await below parks the background
            // thread until then, turning Volley's callback into a return value.
            val done = CountDownLatch(1)
            val mRequest = JsonObjectRequest(Request.Method.GET, url,null,
                    Response.Listener<JSONObject> { response ->
                        resp = response.toString()
                        done.countDown()
                    },
                    Response.ErrorListener {
                        done.countDown()
                    })
            VolleyService.requestQueue.add(mRequest)
            VolleyService.requestQueue.start()
            done.await()
            return resp
        }
        override fun onPostExecute(result: String?) {
            val activity = activityReference.get()
            // Once the screen is gone, nothing is shown or started, so a reply that arrives after
            // the user has left is dropped.
            if (activity == null || activity.isFinishing) return
            val progressBar = activity.findViewById<ProgressBar>(R.id.progressBar)
            progressBar.visibility=View.GONE
            // A null result means the error listener fired; the progress bar is already hidden and
            // the user can tap sign-up again.
            if (result == null) {
                Toast.makeText(activity, "Registration failed. Please try again.", Toast.LENGTH_SHORT).show()
                return
            }
            val intent=Intent(activity,MainActivity::class.java)
            activity.startActivity(intent)
            val preferences = Prefs(activity)
            // The user is marked as registered once the server has answered. MainActivity is
            // started first, then this screen is finished.
            preferences.setUserRegister(true)
            activity.finish()
        }
    }


}}

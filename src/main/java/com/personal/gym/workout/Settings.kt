/*
 * Settings screen with a toolbar back arrow and five tappable rows, all routed through one shared
 * click listener that picks an action by view id. The actions open UpdateProgram, share an invite
 * text through a chooser, open the store page through AppRate, compose a feedback email with
 * shareToGMail, and show an About dialog whose version line comes from getAppVersion. The listener
 * is a property initialised when the activity is constructed, so it already exists when onCreate
 * attaches it to the rows.
 */
package com.personal.gym.workout

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import com.personal.gym.workout.module.AppRate
import com.personal.gym.workout.module.Prefs

class Settings : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The !! relies on setSupportActionBar above having installed the toolbar as the action
        // bar.
        val actionBar = supportActionBar
        // The screen's own title.
        actionBar!!.title = "Settings"
        // The up arrow arrives as android.R.id.home and is handled in onOptionsItemSelected, which
        // closes this screen.
        actionBar.setDisplayHomeAsUpEnabled(true)
        // Each row's id must match a branch of the listener's when, which has no else; a row with
        // any other id would be clickable but do nothing.
        findViewById<LinearLayout>(R.id.updateprogram).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.invite).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.reivew).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.feedback).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.about).setOnClickListener(clickListener)
    }

    var clickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.updateprogram -> startActivity(Intent(this@Settings, UpdateProgram::class.java))
                R.id.invite -> {
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.type = "text/plain"
                    // Appending packageName makes the link point at this app's own store listing.
                    val msg =
                            "Hi! i'm using the Pocket Trainer for Gym workouts and diet plans to build my body in proper shape as i need. You should download it too. Download it from playstore https://play.google.com/store/apps/details?id=" + packageName
                    sendIntent.putExtra(Intent.EXTRA_TEXT, msg)
                    startActivity(Intent.createChooser(sendIntent, getString(R.string.text_send_to)))
                }
                R.id.reivew -> {
                    // The same store page that the rating prompt opens.
                    AppRate.openStore(this@Settings)
                }
                R.id.feedback -> {
                    shareToGMail("feedback@mail.example", "Feedback for Personal Pocket Trainer android app", "", this@Settings)
                }
                R.id.about -> {
                    // A fresh dialog is built on every tap and is not kept, so repeated taps each
                    // open a new one.
                    val dialog = Dialog(this@Settings)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.about_us)
                    var text = dialog.findViewById<TextView>(R.id.version)
                    // If the version lookup fails, getAppVersion returns an empty string and the
                    // label appears with nothing after it.
                    text.text = Html.fromHtml("<B>Version : </B>" + getAppVersion(this@Settings))
                    text = dialog.findViewById<TextView>(R.id.textView1)
                    text.text = Html.fromHtml("<B><font size=\\\"16\\\">About Us:<br/>--------<br/></font></B>Personal Pocket Trainer app allows you to start gym training yourself at home or gym. The data is we are using here in this app is picked from Gurumann sir. While using this app we'll use just need your some personal information like Name, Gender, Height, Weight, device id etc.. We promise that we'll not make any missuse of it. <br/><br/>Some images taken from Pixabay, Icons8 & flaticons we are greatfull to them.<br/><br/>FEATURES:<br/>-User Friendly and intuitive user interface.<br/>-Easy and Simple.<br/><br/>Thanks for downloading this app and supporting us.<br/><br/>If you find this app useful please rate the app in market playstore by clicking rate button. It matters a lot.<br/><br/>")
                    dialog.show()
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reads versionName from the package info of the given context's own package; a
     * NameNotFoundException is logged and the initial empty result is returned.
     */
    fun getAppVersion(context: Context): String {
        var result = ""
        try {
            result = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * Builds a plain-text ACTION_SEND intent whose recipient goes in as a one-element array, as
     * EXTRA_EMAIL expects, then narrows it to a Gmail activity when one is found.
     */
    fun shareToGMail(email: String, subject: String, content: String, context: Context) {
        val mailIntent = Intent(Intent.ACTION_SEND)
        mailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        mailIntent.type = "text/plain"
        mailIntent.putExtra(Intent.EXTRA_TEXT, content)

        // Prefer the Gmail app when it is installed; the last match wins
        var gmailInfo: ResolveInfo? = null
        for (info in context.packageManager.queryIntentActivities(mailIntent, 0)) {
            // For example, a package ending in ".gm" matches, as does an activity class named with
            // GMail in any letter case, since the name is lowercased first.
            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) {
                gmailInfo = info
            }
        }

        if (gmailInfo != null) {
            // setClassName makes the intent explicit so it opens that activity directly; with no
            // match it stays implicit and the system chooses a handler.
            mailIntent.setClassName(gmailInfo.activityInfo.packageName, gmailInfo.activityInfo.name)
        }

        context.startActivity(mailIntent)
    }
}

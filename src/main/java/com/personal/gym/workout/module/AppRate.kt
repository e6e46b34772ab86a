/*
 * Decides on each launch whether to ask the user to rate the app, keeping a launch count, the
 * first-launch time and a stop flag in the private "rateus" preferences. app_launched updates
 * these and, once both thresholds pass, hands its open editor to showRateDialog, whose buttons may
 * store the stop flag; openStore opens the store listing.
 */
package com.personal.gym.workout.module

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.view.View
import android.view.Window
import com.personal.gym.workout.R

object AppRate {

    /**
     * Both limits must be met: the dialog can first appear on the fifth launch that comes at least
     * two days after the first.
     */
    private var DAYS_UNTIL_PROMPT = 2//Min number of days
    private var LAUNCHES_UNTIL_PROMPT = 5//Min number of launches

    fun app_launched(mContext: Context) {
        val prefs = mContext.getSharedPreferences("rateus", Context.MODE_PRIVATE)
        if (prefs.getBoolean("dontshowagain", false)) {
            return
        }
        val editor = prefs.edit()
        // Increment launch counter
        val launch_count = prefs.getLong("launch_count", 0) + 1
        editor.putLong("launch_count", launch_count)
        // Get date of first launch
        var date_firstLaunch = prefs.getLong("datefirstLaunch", 0)
        if (date_firstLaunch == 0L) {
            date_firstLaunch = System.currentTimeMillis()
            editor.putLong("datefirstLaunch", date_firstLaunch)
        }
        // Wait for at least the number of launches and the number of days used until prompt
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // Computed in Int milliseconds: 2 * 24 * 60 * 60 * 1000 = 172,800,000, about two days,
            // then added to the Long first-launch time.
            if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)
            ) {
                showRateDialog(mContext, editor)
            }
        }
        // Saves the counter and first-launch time even when the dialog is shown; its buttons
        // commit later through this same editor.
        editor.commit()
    }

    fun showRateDialog(mContext: Context, editor: SharedPreferences.Editor?) {
        val dialog = Dialog(mContext, android.R.style.Theme_Material_Light_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        try {
            dialog.setContentView(R.layout.dialog_review)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Cancel stores nothing, so the count stays at or above the threshold and the dialog comes
        // back on the next launch.
        dialog.findViewById<View>(R.id.cancel_action).setOnClickListener { v -> dialog.dismiss() }
        // Never-ask and proceed both store the stop flag; with a null editor they save nothing and
        // the prompt keeps returning.
        dialog.findViewById<View>(R.id.never_ask_action).setOnClickListener { v ->
            editor?.putBoolean("dontshowagain", true)
            editor?.commit()
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.proceed_action).setOnClickListener { v ->
            openStore(mContext)
            editor?.putBoolean("dontshowagain", true)
            editor?.commit()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Opens this app's store page in the store app, or on the store's web site on a device without
     * one.
     */
    fun openStore(mContext: Context) {
        try {
            mContext.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + mContext.packageName)
                )
            )
        } catch (e: ActivityNotFoundException) {
            mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + mContext.packageName)))
        }
    }
}

/*
 * Shows a reference screen of food categories: twenty tappable header TextViews each open one
 * matching TableLayout and collapse the other nineteen. onCreate inflates the layout, makes the
 * Toolbar the action bar with an up arrow, starts the mobile ads SDK and loads one banner, then
 * attaches the single shared clickListener to all twenty headers. On a tap, clickListener reads
 * the tapped view's id and rewrites the visibility of all twenty tables, so exactly one of them is
 * VISIBLE afterwards. The activity keeps no state of its own; which table is open lives only in
 * the inflated views. onOptionsItemSelected closes the screen when the up arrow is pressed.
 */
package com.personal.gym.workout

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.TableLayout
import android.widget.TextView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

/**
 * Extends AppCompatActivity so the v7 Toolbar from the layout can act as the action bar through
 * setSupportActionBar, and so supportActionBar is available for the title and the up arrow. The
 * only member holding state is clickListener; everything else is lifecycle and menu callbacks.
 */
class PFCCounterActivity : AppCompatActivity() {

    // Shows only the table of the tapped food category and hides all others
    val clickListener: View.OnClickListener = object : View.OnClickListener {
        // v is the header that was tapped. The !! makes a null view throw NullPointerException
        // before any table changes. A view whose id matches none of the twenty labels falls
        // through the when, which has no else branch, and nothing changes.
        override fun onClick(v: View?) {

            // Every branch writes all twenty tables in the same fixed order and differs only in
            // which one gets VISIBLE. So the result depends only on which header was tapped, never
            // on what was open before. Tapping the header of the table that is already open leaves
            // it open; it does not toggle it closed.
            when (v!!.id) {
                // Example: with the fruits table open, tapping tvbaking sets baking VISIBLE on the
                // first write and fruits GONE on the tenth. Baking ends up as the only visible
                // table. The header and table for baking are the first pair in every list here and
                // in onCreate.
                R.id.tvbaking -> {
                    // View.GONE, unlike View.INVISIBLE, removes a hidden table from layout
                    // measurement. The nineteen collapsed tables take up no space, and the visible
                    // one is laid out as if they were absent.
                    findViewById<TableLayout>(R.id.baking).visibility = View.VISIBLE
                    // Nothing is cached between clicks: every write does a fresh findViewById
                    // search, so each tap runs twenty lookups against the views inflated at that
                    // moment. If an id here were missing from the inflated layout, the lookup
                    // would return null. The .visibility write would then throw, leaving the
                    // earlier writes in the branch applied and the later ones not.
                    findViewById<TableLayout>(R.id.breadroll).visibility = View.GONE
                    findViewById<TableLayout>(R.id.beans).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cereals).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cheeses).visibility = View.GONE
                    findViewById<TableLayout>(R.id.condiments).visibility = View.GONE
                    findViewById<TableLayout>(R.id.dairy).visibility = View.GONE
                    findViewById<TableLayout>(R.id.desert).visibility = View.GONE
                    findViewById<TableLayout>(R.id.eggs).visibility = View.GONE
                    findViewById<TableLayout>(R.id.fruits).visibility = View.GONE
                    findViewById<TableLayout>(R.id.grains).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meat).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatlamb).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatpoultry).visibility = View.GONE
                    findViewById<TableLayout>(R.id.seafood).visibility = View.GONE
                    findViewById<TableLayout>(R.id.oils).visibility = View.GONE
                    findViewById<TableLayout>(R.id.nuts).visibility = View.GONE
                    findViewById<TableLayout>(R.id.pasta).visibility = View.GONE
                    findViewById<TableLayout>(R.id.snacks).visibility = View.GONE
                    findViewById<TableLayout>(R.id.vegetables).visibility = View.GONE
                }

                // Same pattern, with VISIBLE moved to the second write, breadroll. Adding a
                // category means adding a branch and also a GONE line for the new table in every
                // existing branch. Otherwise the new table would stay visible next to whichever
                // table another header opens.
                R.id.tvbreadroll -> {
                    findViewById<TableLayout>(R.id.baking).visibility = View.GONE
                    findViewById<TableLayout>(R.id.breadroll).visibility = View.VISIBLE
                    findViewById<TableLayout>(R.id.beans).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cereals).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cheeses).visibility = View.GONE
                    findViewById<TableLayout>(R.id.condiments).visibility = View.GONE
                    findViewById<TableLayout>(R.id.dairy).visibility = View.GONE
                    findViewById<TableLayout>(R.id.desert).visibility = View.GONE
                    findViewById<TableLayout>(R.id.eggs).visibility = View.GONE
                    findViewById<TableLayout>(R.id.fruits).visibility = View.GONE
                    findViewById<TableLayout>(R.id.grains).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meat).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatlamb).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatpoultry).visibility = View.GONE
                    findViewById<TableLayout>(R.id.seafood).visibility = View.GONE
                    findViewById<TableLayout>(R.id.oils).visibility = View.GONE
                    findViewById<TableLayout>(R.id.nuts).visibility = View.GONE
                    findViewById<TableLayout>(R.id.pasta).visibility = View.GONE
                    findViewById<TableLayout>(R.id.snacks).visibility = View.GONE
                    findViewById<TableLayout>(R.id.vegetables).visibility = View.GONE
                }
                // Beans is the third write. Visibility changes only request a new layout pass,
                // which runs after onClick returns. So the order of the twenty writes inside a
                // branch does not change what the user sees; only the final value of each table
                // counts.
                R.id.tvbeans -> {
                    findViewById<TableLayout>(R.id.baking).visibility = View.GONE
                    findViewById<TableLayout>(R.id.breadroll).visibility = View.GONE
                    findViewById<TableLayout>(R.id.beans).visibility = View.VISIBLE
                    findViewById<TableLayout>(R.id.cereals).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cheeses).visibility = View.GONE
                    findViewById<TableLayout>(R.id.condiments).visibility = View.GONE
                    findViewById<TableLayout>(R.id.dairy).visibility = View.GONE
                    findViewById<TableLayout>(R.id.desert).visibility = View.GONE
                    findViewById<TableLayout>(R.id.eggs).visibility = View.GONE
                    findViewById<TableLayout>(R.id.fruits).visibility = View.GONE
                    findViewById<TableLayout>(R.id.grains).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meat).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatlamb).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatpoultry).visibility = View.GONE
                    findViewById<TableLayout>(R.id.seafood).visibility = View.GONE
                    findViewById<TableLayout>(R.id.oils).visibility = View.GONE
                    findViewById<TableLayout>(R.id.nuts).visibility = View.GONE
                    findViewById<TableLayout>(R.id.pasta).visibility = View.GONE
                    findViewById<TableLayout>(R.id.snacks).visibility = View.GONE
                    findViewById<TableLayout>(R.id.vegetables).visibility = View.GONE
                }
                // The header id is spelled tvcreals while the table id is cereals. The pairing
                // rests only on these R.id constants, so header and table names do not have to
                // agree. The same tvcreals spelling must be used where onCreate attaches the
                // listener.
                R.id.tvcreals -> {
                    findViewById<TableLayout>(R.id.baking).visibility = View.GONE
                    findViewById<TableLayout>(R.id.breadroll).visibility = View.GONE
                    findViewById<TableLayout>(R.id.beans).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cereals).visibility = View.VISIBLE
                    findViewById<TableLayout>(R.id.cheeses).visibility = View.GONE
                    findViewById<TableLayout>(R.id.condiments).visibility = View.GONE
                    findViewById<TableLayout>(R.id.dairy).visibility = View.GONE
                    findViewById<TableLayout>(R.id.desert).visibility = View.GONE
                    findViewById<TableLayout>(R.id.eggs).visibility = View.GONE
                    findViewById<TableLayout>(R.id.fruits).visibility = View.GONE
                    findViewById<TableLayout>(R.id.grains).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meat).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatlamb).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatpoultry).visibility = View.GONE
                    findViewById<TableLayout>(R.id.seafood).visibility = View.GONE
                    findViewById<TableLayout>(R.id.oils).visibility = View.GONE
                    findViewById<TableLayout>(R.id.nuts).visibility = View.GONE
                    findViewById<TableLayout>(R.id.pasta).visibility = View.GONE
                    findViewById<TableLayout>(R.id.snacks).visibility = View.GONE
                    findViewById<TableLayout>(R.id.vegetables).visibility = View.GONE
                }
                // tvCheeses and tvCondiments start with a capital C, unlike most header ids. R.id
                // constants are case-sensitive, so this label compiles only if the layout defines
                // a header with exactly that spelling and case. Cheeses is the fifth write.
                R.id.tvCheeses -> {
                    findViewById<TableLayout>(R.id.baking).visibility = View.GONE
                    findViewById<TableLayout>(R.id.breadroll).visibility = View.GONE
                    findViewById<TableLayout>(R.id.beans).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cereals).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cheeses).visibility = View.VISIBLE
                    findViewById<TableLayout>(R.id.condiments).visibility = View.GONE
                    findViewById<TableLayout>(R.id.dairy).visibility = View.GONE
                    findViewById<TableLayout>(R.id.desert).visibility = View.GONE
                    findViewById<TableLayout>(R.id.eggs).visibility = View.GONE
                    findViewById<TableLayout>(R.id.fruits).visibility = View.GONE
                    findViewById<TableLayout>(R.id.grains).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meat).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatlamb).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatpoultry).visibility = View.GONE
                    findViewById<TableLayout>(R.id.seafood).visibility = View.GONE
                    findViewById<TableLayout>(R.id.oils).visibility = View.GONE
                    findViewById<TableLayout>(R.id.nuts).visibility = View.GONE
                    findViewById<TableLayout>(R.id.pasta).visibility = View.GONE
                    findViewById<TableLayout>(R.id.snacks).visibility = View.GONE
                    findViewById<TableLayout>(R.id.vegetables).visibility = View.GONE
                }
                // Condiments is the sixth write. The when compares v.id with each label from top
                // to bottom and runs only the first match. Because every label is a distinct
                // resource id, each of the twenty headers selects exactly one branch.
                R.id.tvCondiments -> {
                    findViewById<TableLayout>(R.id.baking).visibility = View.GONE
                    findViewById<TableLayout>(R.id.breadroll).visibility = View.GONE
                    findViewById<TableLayout>(R.id.beans).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cereals).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cheeses).visibility = View.GONE
                    findViewById<TableLayout>(R.id.condiments).visibility = View.VISIBLE
                    findViewById<TableLayout>(R.id.dairy).visibility = View.GONE
                    findViewById<TableLayout>(R.id.desert).visibility = View.GONE
                    findViewById<TableLayout>(R.id.eggs).visibility = View.GONE
                    findViewById<TableLayout>(R.id.fruits).visibility = View.GONE
                    findViewById<TableLayout>(R.id.grains).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meat).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatlamb).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatpoultry).visibility = View.GONE
                    findViewById<TableLayout>(R.id.seafood).visibility = View.GONE
                    findViewById<TableLayout>(R.id.oils).visibility = View.GONE
                    findViewById<TableLayout>(R.id.nuts).visibility = View.GONE
                    findViewById<TableLayout>(R.id.pasta).visibility = View.GONE
                    findViewById<TableLayout>(R.id.snacks).visibility = View.GONE
                    findViewById<TableLayout>(R.id.vegetables).visibility = View.GONE
                }
                // Dairy, the seventh write. Like every branch, this one produces no value: onClick
                // returns Unit, so unlike onOptionsItemSelected below there is no handled or
                // unhandled result to report back to the framework.
                R.id.tvdairy -> {
                    findViewById<TableLayout>(R.id.baking).visibility = View.GONE
                    findViewById<TableLayout>(R.id.breadroll).visibility = View.GONE
                    findViewById<TableLayout>(R.id.beans).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cereals).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cheeses).visibility = View.GONE
                    findViewById<TableLayout>(R.id.condiments).visibility = View.GONE
                    findViewById<TableLayout>(R.id.dairy).visibility = View.VISIBLE
                    findViewById<TableLayout>(R.id.desert).visibility = View.GONE
                    findViewById<TableLayout>(R.id.eggs).visibility = View.GONE
                    findViewById<TableLayout>(R.id.fruits).visibility = View.GONE
                    findViewById<TableLayout>(R.id.grains).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meat).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatlamb).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatpoultry).visibility = View.GONE
                    findViewById<TableLayout>(R.id.seafood).visibility = View.GONE
                    findViewById<TableLayout>(R.id.oils).visibility = View.GONE
                    findViewById<TableLayout>(R.id.nuts).visibility = View.GONE
                    findViewById<TableLayout>(R.id.pasta).visibility = View.GONE
                    findViewById<TableLayout>(R.id.snacks).visibility = View.GONE
                    findViewById<TableLayout>(R.id.vegetables).visibility = View.GONE
                }
                // Header tvdesert pairs with table desert, both spelled this way. Renaming either
                // id in the layout means changing its R.id reference in all twenty branches, and
                // for the header also in the matching setOnClickListener call in onCreate.
                R.id.tvdesert -> {
                    findViewById<TableLayout>(R.id.baking).visibility = View.GONE
                    findViewById<TableLayout>(R.id.breadroll).visibility = View.GONE
                    findViewById<TableLayout>(R.id.beans).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cereals).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cheeses).visibility = View.GONE
                    findViewById<TableLayout>(R.id.condiments).visibility = View.GONE
                    findViewById<TableLayout>(R.id.dairy).visibility = View.GONE
                    findViewById<TableLayout>(R.id.desert).visibility = View.VISIBLE
                    findViewById<TableLayout>(R.id.eggs).visibility = View.GONE
                    findViewById<TableLayout>(R.id.fruits).visibility = View.GONE
                    findViewById<TableLayout>(R.id.grains).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meat).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatlamb).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatpoultry).visibility = View.GONE
                    findViewById<TableLayout>(R.id.seafood).visibility = View.GONE
                    findViewById<TableLayout>(R.id.oils).visibility = View.GONE
                    findViewById<TableLayout>(R.id.nuts).visibility = View.GONE
                    findViewById<TableLayout>(R.id.pasta).visibility = View.GONE
                    findViewById<TableLayout>(R.id.snacks).visibility = View.GONE
                    findViewById<TableLayout>(R.id.vegetables).visibility = View.GONE
                }
                // Eggs is the ninth write. The eight tables before it and the eleven after it are
                // set to GONE even if they were already hidden. Writing a visibility equal to the
                // current one has no visible effect, so repeated taps on the same header are
                // harmless.
                R.id.tveggs -> {
                    findViewById<TableLayout>(R.id.baking).visibility = View.GONE
                    findViewById<TableLayout>(R.id.breadroll).visibility = View.GONE
                    findViewById<TableLayout>(R.id.beans).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cereals).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cheeses).visibility = View.GONE
                    findViewById<TableLayout>(R.id.condiments).visibility = View.GONE
                    findViewById<TableLayout>(R.id.dairy).visibility = View.GONE
                    findViewById<TableLayout>(R.id.desert).visibility = View.GONE
                    findViewById<TableLayout>(R.id.eggs).visibility = View.VISIBLE
                    findViewById<TableLayout>(R.id.fruits).visibility = View.GONE
                    findViewById<TableLayout>(R.id.grains).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meat).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatlamb).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatpoultry).visibility = View.GONE
                    findViewById<TableLayout>(R.id.seafood).visibility = View.GONE
                    findViewById<TableLayout>(R.id.oils).visibility = View.GONE
                    findViewById<TableLayout>(R.id.nuts).visibility = View.GONE
                    findViewById<TableLayout>(R.id.pasta).visibility = View.GONE
                    findViewById<TableLayout>(R.id.snacks).visibility = View.GONE
                    findViewById<TableLayout>(R.id.vegetables).visibility = View.GONE
                }
                // Example trace: with snacks open, tapping tvfruits sets snacks GONE on its
                // nineteenth write and fruits VISIBLE on its tenth. The net change is that the
                // snacks table collapses and the fruits table appears. Every other table is
                // written GONE and stays hidden.
                R.id.tvfruits -> {
                    findViewById<TableLayout>(R.id.baking).visibility = View.GONE
                    findViewById<TableLayout>(R.id.breadroll).visibility = View.GONE
                    findViewById<TableLayout>(R.id.beans).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cereals).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cheeses).visibility = View.GONE
                    findViewById<TableLayout>(R.id.condiments).visibility = View.GONE
                    findViewById<TableLayout>(R.id.dairy).visibility = View.GONE
                    findViewById<TableLayout>(R.id.desert).visibility = View.GONE
                    findViewById<TableLayout>(R.id.eggs).visibility = View.GONE
                    findViewById<TableLayout>(R.id.fruits).visibility = View.VISIBLE
                    findViewById<TableLayout>(R.id.grains).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meat).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatlamb).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatpoultry).visibility = View.GONE
                    findViewById<TableLayout>(R.id.seafood).visibility = View.GONE
                    findViewById<TableLayout>(R.id.oils).visibility = View.GONE
                    findViewById<TableLayout>(R.id.nuts).visibility = View.GONE
                    findViewById<TableLayout>(R.id.pasta).visibility = View.GONE
                    findViewById<TableLayout>(R.id.snacks).visibility = View.GONE
                    findViewById<TableLayout>(R.id.vegetables).visibility = View.GONE
                }
                // Grains, the eleventh write. The branches exclude each other, so a single tap
                // runs only one of these twenty-line blocks, and all the writes happen on the UI
                // thread inside one click event.
                R.id.tvgrains -> {
                    findViewById<TableLayout>(R.id.baking).visibility = View.GONE
                    findViewById<TableLayout>(R.id.breadroll).visibility = View.GONE
                    findViewById<TableLayout>(R.id.beans).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cereals).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cheeses).visibility = View.GONE
                    findViewById<TableLayout>(R.id.condiments).visibility = View.GONE
                    findViewById<TableLayout>(R.id.dairy).visibility = View.GONE
                    findViewById<TableLayout>(R.id.desert).visibility = View.GONE
                    findViewById<TableLayout>(R.id.eggs).visibility = View.GONE
                    findViewById<TableLayout>(R.id.fruits).visibility = View.GONE
                    findViewById<TableLayout>(R.id.grains).visibility = View.VISIBLE
                    findViewById<TableLayout>(R.id.meat).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatlamb).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatpoultry).visibility = View.GONE
                    findViewById<TableLayout>(R.id.seafood).visibility = View.GONE
                    findViewById<TableLayout>(R.id.oils).visibility = View.GONE
                    findViewById<TableLayout>(R.id.nuts).visibility = View.GONE
                    findViewById<TableLayout>(R.id.pasta).visibility = View.GONE
                    findViewById<TableLayout>(R.id.snacks).visibility = View.GONE
                    findViewById<TableLayout>(R.id.vegetables).visibility = View.GONE
                }
                // The meat, meatlamb and meatpoultry tables are three separate TableLayouts with
                // their own headers. Opening meat hides the lamb and poultry tables like any other
                // category; no branch shows more than one table.
                R.id.tvmeat -> {
                    findViewById<TableLayout>(R.id.baking).visibility = View.GONE
                    findViewById<TableLayout>(R.id.breadroll).visibility = View.GONE
                    findViewById<TableLayout>(R.id.beans).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cereals).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cheeses).visibility = View.GONE
                    findViewById<TableLayout>(R.id.condiments).visibility = View.GONE
                    findViewById<TableLayout>(R.id.dairy).visibility = View.GONE
                    findViewById<TableLayout>(R.id.desert).visibility = View.GONE
                    findViewById<TableLayout>(R.id.eggs).visibility = View.GONE
                    findViewById<TableLayout>(R.id.fruits).visibility = View.GONE
                    findViewById<TableLayout>(R.id.grains).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meat).visibility = View.VISIBLE
                    findViewById<TableLayout>(R.id.meatlamb).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatpoultry).visibility = View.GONE
                    findViewById<TableLayout>(R.id.seafood).visibility = View.GONE
                    findViewById<TableLayout>(R.id.oils).visibility = View.GONE
                    findViewById<TableLayout>(R.id.nuts).visibility = View.GONE
                    findViewById<TableLayout>(R.id.pasta).visibility = View.GONE
                    findViewById<TableLayout>(R.id.snacks).visibility = View.GONE
                    findViewById<TableLayout>(R.id.vegetables).visibility = View.GONE
                }
                // Meatlamb is the thirteenth write, right after meat. Its header is tvmeatlamb,
                // wired in onCreate in the same relative position.
                R.id.tvmeatlamb -> {
                    findViewById<TableLayout>(R.id.baking).visibility = View.GONE
                    findViewById<TableLayout>(R.id.breadroll).visibility = View.GONE
                    findViewById<TableLayout>(R.id.beans).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cereals).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cheeses).visibility = View.GONE
                    findViewById<TableLayout>(R.id.condiments).visibility = View.GONE
                    findViewById<TableLayout>(R.id.dairy).visibility = View.GONE
                    findViewById<TableLayout>(R.id.desert).visibility = View.GONE
                    findViewById<TableLayout>(R.id.eggs).visibility = View.GONE
                    findViewById<TableLayout>(R.id.fruits).visibility = View.GONE
                    findViewById<TableLayout>(R.id.grains).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meat).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatlamb).visibility = View.VISIBLE
                    findViewById<TableLayout>(R.id.meatpoultry).visibility = View.GONE
                    findViewById<TableLayout>(R.id.seafood).visibility = View.GONE
                    findViewById<TableLayout>(R.id.oils).visibility = View.GONE
                    findViewById<TableLayout>(R.id.nuts).visibility = View.GONE
                    findViewById<TableLayout>(R.id.pasta).visibility = View.GONE
                    findViewById<TableLayout>(R.id.snacks).visibility = View.GONE
                    findViewById<TableLayout>(R.id.vegetables).visibility = View.GONE
                }
                // Meatpoultry is the fourteenth write; the two other meat tables just before it
                // are set GONE here like the rest.
                R.id.tvmeatpoultry -> {
                    findViewById<TableLayout>(R.id.baking).visibility = View.GONE
                    findViewById<TableLayout>(R.id.breadroll).visibility = View.GONE
                    findViewById<TableLayout>(R.id.beans).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cereals).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cheeses).visibility = View.GONE
                    findViewById<TableLayout>(R.id.condiments).visibility = View.GONE
                    findViewById<TableLayout>(R.id.dairy).visibility = View.GONE
                    findViewById<TableLayout>(R.id.desert).visibility = View.GONE
                    findViewById<TableLayout>(R.id.eggs).visibility = View.GONE
                    findViewById<TableLayout>(R.id.fruits).visibility = View.GONE
                    findViewById<TableLayout>(R.id.grains).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meat).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatlamb).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatpoultry).visibility = View.VISIBLE
                    findViewById<TableLayout>(R.id.seafood).visibility = View.GONE
                    findViewById<TableLayout>(R.id.oils).visibility = View.GONE
                    findViewById<TableLayout>(R.id.nuts).visibility = View.GONE
                    findViewById<TableLayout>(R.id.pasta).visibility = View.GONE
                    findViewById<TableLayout>(R.id.snacks).visibility = View.GONE
                    findViewById<TableLayout>(R.id.vegetables).visibility = View.GONE
                }
                // Seafood is the fifteenth write. Its table id is seafood, with no meat prefix,
                // although its write comes right after the three meat tables.
                R.id.tvseafood -> {
                    findViewById<TableLayout>(R.id.baking).visibility = View.GONE
                    findViewById<TableLayout>(R.id.breadroll).visibility = View.GONE
                    findViewById<TableLayout>(R.id.beans).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cereals).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cheeses).visibility = View.GONE
                    findViewById<TableLayout>(R.id.condiments).visibility = View.GONE
                    findViewById<TableLayout>(R.id.dairy).visibility = View.GONE
                    findViewById<TableLayout>(R.id.desert).visibility = View.GONE
                    findViewById<TableLayout>(R.id.eggs).visibility = View.GONE
                    findViewById<TableLayout>(R.id.fruits).visibility = View.GONE
                    findViewById<TableLayout>(R.id.grains).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meat).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatlamb).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatpoultry).visibility = View.GONE
                    findViewById<TableLayout>(R.id.seafood).visibility = View.VISIBLE
                    findViewById<TableLayout>(R.id.oils).visibility = View.GONE
                    findViewById<TableLayout>(R.id.nuts).visibility = View.GONE
                    findViewById<TableLayout>(R.id.pasta).visibility = View.GONE
                    findViewById<TableLayout>(R.id.snacks).visibility = View.GONE
                    findViewById<TableLayout>(R.id.vegetables).visibility = View.GONE
                }
                // Oils is the sixteenth write. Header ids and table ids follow the same order
                // across all branches, which makes a misplaced VISIBLE easy to spot when you
                // compare branches.
                R.id.tvoils -> {
                    findViewById<TableLayout>(R.id.baking).visibility = View.GONE
                    findViewById<TableLayout>(R.id.breadroll).visibility = View.GONE
                    findViewById<TableLayout>(R.id.beans).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cereals).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cheeses).visibility = View.GONE
                    findViewById<TableLayout>(R.id.condiments).visibility = View.GONE
                    findViewById<TableLayout>(R.id.dairy).visibility = View.GONE
                    findViewById<TableLayout>(R.id.desert).visibility = View.GONE
                    findViewById<TableLayout>(R.id.eggs).visibility = View.GONE
                    findViewById<TableLayout>(R.id.fruits).visibility = View.GONE
                    findViewById<TableLayout>(R.id.grains).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meat).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatlamb).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatpoultry).visibility = View.GONE
                    findViewById<TableLayout>(R.id.seafood).visibility = View.GONE
                    findViewById<TableLayout>(R.id.oils).visibility = View.VISIBLE
                    findViewById<TableLayout>(R.id.nuts).visibility = View.GONE
                    findViewById<TableLayout>(R.id.pasta).visibility = View.GONE
                    findViewById<TableLayout>(R.id.snacks).visibility = View.GONE
                    findViewById<TableLayout>(R.id.vegetables).visibility = View.GONE
                }
                // Nuts is the seventeenth write. Only its own table is VISIBLE; the oils table
                // before it and the pasta table after it are collapsed.
                R.id.tvnuts -> {
                    findViewById<TableLayout>(R.id.baking).visibility = View.GONE
                    findViewById<TableLayout>(R.id.breadroll).visibility = View.GONE
                    findViewById<TableLayout>(R.id.beans).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cereals).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cheeses).visibility = View.GONE
                    findViewById<TableLayout>(R.id.condiments).visibility = View.GONE
                    findViewById<TableLayout>(R.id.dairy).visibility = View.GONE
                    findViewById<TableLayout>(R.id.desert).visibility = View.GONE
                    findViewById<TableLayout>(R.id.eggs).visibility = View.GONE
                    findViewById<TableLayout>(R.id.fruits).visibility = View.GONE
                    findViewById<TableLayout>(R.id.grains).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meat).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatlamb).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatpoultry).visibility = View.GONE
                    findViewById<TableLayout>(R.id.seafood).visibility = View.GONE
                    findViewById<TableLayout>(R.id.oils).visibility = View.GONE
                    findViewById<TableLayout>(R.id.nuts).visibility = View.VISIBLE
                    findViewById<TableLayout>(R.id.pasta).visibility = View.GONE
                    findViewById<TableLayout>(R.id.snacks).visibility = View.GONE
                    findViewById<TableLayout>(R.id.vegetables).visibility = View.GONE
                }
                // Pasta is the eighteenth write. Tapping tvpasta while pasta is already open
                // rewrites the same twenty values and leaves the screen unchanged.
                R.id.tvpasta -> {
                    findViewById<TableLayout>(R.id.baking).visibility = View.GONE
                    findViewById<TableLayout>(R.id.breadroll).visibility = View.GONE
                    findViewById<TableLayout>(R.id.beans).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cereals).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cheeses).visibility = View.GONE
                    findViewById<TableLayout>(R.id.condiments).visibility = View.GONE
                    findViewById<TableLayout>(R.id.dairy).visibility = View.GONE
                    findViewById<TableLayout>(R.id.desert).visibility = View.GONE
                    findViewById<TableLayout>(R.id.eggs).visibility = View.GONE
                    findViewById<TableLayout>(R.id.fruits).visibility = View.GONE
                    findViewById<TableLayout>(R.id.grains).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meat).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatlamb).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatpoultry).visibility = View.GONE
                    findViewById<TableLayout>(R.id.seafood).visibility = View.GONE
                    findViewById<TableLayout>(R.id.oils).visibility = View.GONE
                    findViewById<TableLayout>(R.id.nuts).visibility = View.GONE
                    findViewById<TableLayout>(R.id.pasta).visibility = View.VISIBLE
                    findViewById<TableLayout>(R.id.snacks).visibility = View.GONE
                    findViewById<TableLayout>(R.id.vegetables).visibility = View.GONE
                }
                // Snacks is the nineteenth write. Only the vegetables write follows it in this
                // branch.
                R.id.tvsnacks -> {
                    findViewById<TableLayout>(R.id.baking).visibility = View.GONE
                    findViewById<TableLayout>(R.id.breadroll).visibility = View.GONE
                    findViewById<TableLayout>(R.id.beans).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cereals).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cheeses).visibility = View.GONE
                    findViewById<TableLayout>(R.id.condiments).visibility = View.GONE
                    findViewById<TableLayout>(R.id.dairy).visibility = View.GONE
                    findViewById<TableLayout>(R.id.desert).visibility = View.GONE
                    findViewById<TableLayout>(R.id.eggs).visibility = View.GONE
                    findViewById<TableLayout>(R.id.fruits).visibility = View.GONE
                    findViewById<TableLayout>(R.id.grains).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meat).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatlamb).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatpoultry).visibility = View.GONE
                    findViewById<TableLayout>(R.id.seafood).visibility = View.GONE
                    findViewById<TableLayout>(R.id.oils).visibility = View.GONE
                    findViewById<TableLayout>(R.id.nuts).visibility = View.GONE
                    findViewById<TableLayout>(R.id.pasta).visibility = View.GONE
                    findViewById<TableLayout>(R.id.snacks).visibility = View.VISIBLE
                    findViewById<TableLayout>(R.id.vegetables).visibility = View.GONE
                }
                // tvVegetables has a capital V, unlike most headers. Vegetables is the last of the
                // twenty tables, so in this branch VISIBLE is the final write and all nineteen
                // GONE writes come before it.
                R.id.tvVegetables -> {
                    findViewById<TableLayout>(R.id.baking).visibility = View.GONE
                    findViewById<TableLayout>(R.id.breadroll).visibility = View.GONE
                    findViewById<TableLayout>(R.id.beans).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cereals).visibility = View.GONE
                    findViewById<TableLayout>(R.id.cheeses).visibility = View.GONE
                    findViewById<TableLayout>(R.id.condiments).visibility = View.GONE
                    findViewById<TableLayout>(R.id.dairy).visibility = View.GONE
                    findViewById<TableLayout>(R.id.desert).visibility = View.GONE
                    findViewById<TableLayout>(R.id.eggs).visibility = View.GONE
                    findViewById<TableLayout>(R.id.fruits).visibility = View.GONE
                    findViewById<TableLayout>(R.id.grains).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meat).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatlamb).visibility = View.GONE
                    findViewById<TableLayout>(R.id.meatpoultry).visibility = View.GONE
                    findViewById<TableLayout>(R.id.seafood).visibility = View.GONE
                    findViewById<TableLayout>(R.id.oils).visibility = View.GONE
                    findViewById<TableLayout>(R.id.nuts).visibility = View.GONE
                    findViewById<TableLayout>(R.id.pasta).visibility = View.GONE
                    findViewById<TableLayout>(R.id.snacks).visibility = View.GONE
                    findViewById<TableLayout>(R.id.vegetables).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Builds the screen in a fixed order: layout, toolbar, ads, then header listeners.
     * savedInstanceState is only passed to super; this method reads nothing from it and sets no
     * initial table visibility, so until the first tap the tables show as the layout defines them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must run first: AppCompatActivity prepares its support delegate there,
        // which setContentView and setSupportActionBar below rely on.
        super.onCreate(savedInstanceState)
        // Inflates the layout that holds the toolbar, ad view, headers and tables. Every
        // findViewById in this method and in clickListener depends on this call having run first.
        setContentView(R.layout.activity_pfccounter)

        // The Toolbar found in the layout becomes the action bar. supportActionBar is read only
        // after setSupportActionBar installs it, and the !! assertions on the next two lines rely
        // on that order.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The title is a fixed literal set on the action bar. It takes precedence over any label
        // the activity would otherwise show there.
        supportActionBar!!.title = "Macronutrients"
        // Shows the up arrow in the toolbar. Pressing it delivers a menu item with id
        // android.R.id.home to onOptionsItemSelected, which ends the activity.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Starts the Mobile Ads SDK with the application id read from the string resource appid.
        // The call comes before loadAd so the SDK is set up before the first ad request.
        MobileAds.initialize(this, resources.getString(R.string.appid))
        // The banner AdView comes from the inflated layout; its size and ad unit are not set here.
        val adView = findViewById<AdView>(R.id.adView)
        // Builds a request with default settings and no extra targeting. loadAd fetches the ad in
        // the background and returns at once, so onCreate goes on to wire the headers without
        // waiting for the banner.
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)

        // All twenty headers share the same listener instance, and clickListener tells them apart
        // only by view id. A new header needs both a line here and a branch in the when:
        // registered without a branch it would be clickable but change nothing, and a branch
        // without registration would never run.
        findViewById<TextView>(R.id.tvbaking).setOnClickListener(clickListener)
        findViewById<TextView>(R.id.tvbreadroll).setOnClickListener(clickListener)
        findViewById<TextView>(R.id.tvbeans).setOnClickListener(clickListener)
        // Uses the tvcreals spelling, the same as the when label, so taps on this header reach the
        // branch that opens the cereals table.
        findViewById<TextView>(R.id.tvcreals).setOnClickListener(clickListener)
        findViewById<TextView>(R.id.tvCheeses).setOnClickListener(clickListener)
        findViewById<TextView>(R.id.tvCondiments).setOnClickListener(clickListener)
        findViewById<TextView>(R.id.tvdairy).setOnClickListener(clickListener)
        findViewById<TextView>(R.id.tvdesert).setOnClickListener(clickListener)
        findViewById<TextView>(R.id.tveggs).setOnClickListener(clickListener)
        findViewById<TextView>(R.id.tvfruits).setOnClickListener(clickListener)
        findViewById<TextView>(R.id.tvgrains).setOnClickListener(clickListener)
        findViewById<TextView>(R.id.tvmeat).setOnClickListener(clickListener)
        findViewById<TextView>(R.id.tvmeatlamb).setOnClickListener(clickListener)
        findViewById<TextView>(R.id.tvmeatpoultry).setOnClickListener(clickListener)
        findViewById<TextView>(R.id.tvseafood).setOnClickListener(clickListener)
        findViewById<TextView>(R.id.tvoils).setOnClickListener(clickListener)
        findViewById<TextView>(R.id.tvnuts).setOnClickListener(clickListener)
        findViewById<TextView>(R.id.tvpasta).setOnClickListener(clickListener)
        findViewById<TextView>(R.id.tvsnacks).setOnClickListener(clickListener)
        // Last of the twenty registrations, in the same order as the when branches. Views not
        // listed here get no click handling from this activity.
        findViewById<TextView>(R.id.tvVegetables).setOnClickListener(clickListener)
    }

    /**
     * Handles action bar item selections. It returns true when it consumes the item, and for any
     * other id it lets the superclass decide.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // android.R.id.home is the id sent by the up arrow enabled in onCreate. finish ends
            // this activity directly, so the next screen is whatever sits beneath it in the task,
            // not a declared parent activity.
            android.R.id.home -> {
                finish()
 	// Returning true marks the up press as handled, so it goes no further.
 	true
}
             else -> super.onOptionsItemSelected(item)
        }
    }
}

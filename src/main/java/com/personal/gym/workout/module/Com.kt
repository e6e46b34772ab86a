package com.personal.gym.workout.module

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import java.io.IOException
import java.util.Locale

object Com {

    // Doubles single and double quotes, then lowercases with the default locale
    fun escapeLower(str: String): String {
        return str.replace("'", "''")
            .replace("\"", "\"\"")
            .lowercase(Locale.getDefault())
    }

    //============ Online TTS ===============
    fun Online_TTS(ctx: Context, text: String, lan: String) {
        // Runs off the calling thread because prepare() blocks while the remote audio loads.
        Thread {
            // Every reserved or non-ASCII character is percent-encoded, so the text stays one value.
            val query: String = Uri.encode(text)
            val q = "&q=$query"
            val tl = "&tl=$lan"
            val link = "https://translate.google.com/translate_tts?ie=UTF-8$q$tl&client=tw-ob"
            Log.i("apical", link)
            val uri = Uri.parse(link)
            val mediaPlayer = MediaPlayer()
            // The player frees its native resources once playback ends or fails to load.
            mediaPlayer.setOnCompletionListener { it.release() }
            try {
                mediaPlayer.setDataSource(ctx, uri)
                mediaPlayer.prepare()
                mediaPlayer.start()
            } catch (e: IOException) {
                e.printStackTrace()
                mediaPlayer.release()
            }
        }.start()
    }

    fun dbName() = "mydb"

    /**
     * Checks only that the file exists, not whether it can be opened.
     */
    fun checkDataBase(ctx: Context): Boolean =
        ctx.getDatabasePath("${dbName()}.db").exists()
        
}

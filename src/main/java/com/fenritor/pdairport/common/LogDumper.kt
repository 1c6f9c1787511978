/*
 * Appends timestamped, tab-separated lines to log.txt in the app's external "log" files directory.
 * It also lets that file be shared through a system chooser after five quick taps. Writes go
 * through the synchronized log method. The tap counter is plain shared state updated by
 * shareHiddenAction.
 */
package com.fenritor.pdairport.common

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import com.fenritor.pdairport.PdApplication
import java.io.File
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.Locale

object LogDumper {

    private const val FILE_NAME = "log.txt"

    /**
     * SimpleDateFormat is not thread-safe; here it is only used inside the synchronized log
     * method.
     */
    private val logTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA)

    private fun getLogFile(): File {
        var logFile =
            File(PdApplication.getInstance().getExternalFilesDir("log"), FILE_NAME)
        // Creates the file up front so both appending and FileProvider sharing find an existing
        // file.
        if (!logFile.exists()) {
            logFile.createNewFile()
        }
        return logFile
    }

    @JvmStatic
    @Synchronized
    fun log(tag: String?, message: String) {
        // Any failure is written to logcat and swallowed, so callers of log never see an
        // exception.
        try {
            val now = System.currentTimeMillis()
            val nowStr = logTimeFormat.format(now)
            getLogFile().appendText("$nowStr\t$tag\t$message\n")
        } catch (t: Throwable) {
            Log.e("LogEx", t.message, t)
        }
    }

    private var clickCount: Int = 0
    private var lastClickAt: Long = 0L

    @JvmStatic
    fun shareHiddenAction() {
        val ct = System.currentTimeMillis()
        // A gap over 500 ms restarts the count. For example, taps at 0, 300, 600, 900 and 1200 ms
        // reach five and share, but a 700 ms pause drops the count back to one.
        if (ct - lastClickAt > 500) {
            clickCount = 0
        }
        clickCount += 1
        if (clickCount >= 5) {
            clickCount = 0
            doShareAction()
        }
        lastClickAt = ct
    }

    private fun doShareAction() {
        try {
            shareLogFile()
        } catch (t: Throwable) {
            Log.e("LogEx", t.message, t)
        }
    }

    private fun shareLogFile() {
        var application = PdApplication.getInstance()
        var intentShareFile = Intent(Intent.ACTION_SEND)

        // The authority must match a FileProvider declared for packageName + ".FileProvider", or
        // getUriForFile throws.
        val uri = FileProvider.getUriForFile(
            application,
            application.packageName + ".FileProvider",
            getLogFile()
        )
        intentShareFile.setDataAndType(
            uri,
            URLConnection.guessContentTypeFromName(getLogFile().name)
        )
        intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intentShareFile.putExtra(Intent.EXTRA_STREAM, uri)
        val createChooser = Intent.createChooser(intentShareFile, "Share File")
        // NEW_TASK is required because the chooser starts from the application context, not an
        // activity.
        createChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(createChooser)
    }

}

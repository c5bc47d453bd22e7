/*
 * Extension helpers for disk log files: zip archive names built from a day number or "all" plus
 * the process, one-letter level tags, and date strings. Dates use the current thread's formatter,
 * and validDates uses the same formatter to turn recent calendar days into a file-name filter.
 */
package tv.danmaku.android.log.adapters

import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import tv.danmaku.android.log.internal.blogProcess

fun File.getArchiveFile(day: Long?): File {
    return newArchiveFile(this, day)
}

fun Int.formatLevel(): String {
    return levelToString(this)
}

fun Long.formattedDate(fmt: SimpleDateFormat = ThreadResourceHolder.instance.threadLocal().get()!!.format): String {
    return fmt.format(this)
}

fun String.toDay(): String{
    // Keeps the text before the first space; with no space, indexOf returns -1 and substring
    // throws.
    return substring(0, indexOf(' '))
}

private fun newArchiveFile(folder: File ,day: Long?) : File{
    // Milliseconds become whole days since the epoch, so 172_800_000 gives a "2-" prefix; null
    // gives "all-".
    val date = day?.run {
        "${TimeUnit.MILLISECONDS.toDays(day)}"
    } ?: "all"
    return File(folder, "$date-$blogProcess.zip")
}

/**
 * Returns a filter accepting files whose name contains one of the last [frequency] days.
 */
fun validDates(frequency:Int): ((File) -> Boolean){
    val resourceHolder = ThreadResourceHolder.instance.threadLocal().get()!!
    val format = resourceHolder.format
    val calendar = Calendar.getInstance()
    // Starts at today and steps back one day each time; frequency 0 gives an empty list, so the
    // filter rejects every file.
    val list = (0 until frequency).map {
        val time = calendar.timeInMillis.formattedDate(format)
        val day = time.toDay()
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        day
    }
    return {
        val name = it.name
        list.any {
            name.contains(it)
        }
    }
}

private fun levelToString(level: Int): String {
    return when (level) {
        Log.VERBOSE -> "V"
        Log.DEBUG -> "D"
        Log.INFO -> "I"
        Log.WARN -> "W"
        Log.ERROR -> "E"
        Log.ASSERT -> "F"
        // event log level
        -1 -> "EVENT"
        else -> "UNKNOWN"
    }
}

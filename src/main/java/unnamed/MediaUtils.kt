package unnamed

import android.content.res.AssetFileDescriptor
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.view.Surface
import android.view.View
import androidx.datastore.core.CorruptionException
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.delay
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.channels.FileLock
import java.nio.charset.StandardCharsets

class MediaUtils(
    val variant: Int
) {

    fun applyTiltTransform(view: View, f: Float) {
        val width = view.width.toFloat()
        val height = view.height.toFloat()
        view.pivotX = width * 0.5f
        // The pivot at the bottom centre makes the view swing from its base.
        view.pivotY = height
        // The two factors give f * 18.75 degrees, e.g. f = 1 gives 18.75.
        view.rotation = (f * -15.0f) * -1.25f
    }

    fun onEvent(i: Int, obj: Any?) {
    }



    /**
     * Rethrows the exception, so corrupt data is never replaced with a default.
     */
    fun handleCorruption(e: CorruptionException): Any = throw e

    fun onNothing() {
    }


    fun elapsedRealtimeMs(): Long = SystemClock.elapsedRealtime()

    /**
     * rules must be sorted newline-separated lines with a newline at both ends; the scan relies on
     * those delimiters.
     */
    companion object {
        // Binary search over the newline-separated rules for the given labels
        fun findSuffixRule(
            rules: ByteArray,
            labels: Array<ByteArray>,
            labelIndex: Int
        ): String? {
            var high = rules.size
            var low = 0
            while (low < high) {
                // mid steps back to the start of the line it falls inside; -1 means the first
                // line.
                var mid = (low + high) / 2
                while (mid > -1 && rules[mid] != '\n'.code.toByte()) {
                    mid--
                }
                val start = mid + 1
                var lineLength = 1
                while (rules[start + lineLength] != '\n'.code.toByte()) {
                    lineLength++
                }
                val end = start + lineLength
                val ruleLength = end - start
                var currentLabel = labelIndex
                var expectDot = false
                var labelByteIndex = 0
                var ruleByteIndex = 0
                var compareResult: Int
                // Compares labels from labelIndex onward as if joined by dots, e.g. ["co","uk"]
                // reads as "co.uk".
                while (true) {
                    val labelByte: Int
                    if (expectDot) {
                        labelByte = '.'.code
                        expectDot = false
                    } else {
                        labelByte = labels[currentLabel][labelByteIndex].toInt() and 255
                    }
                    val ruleByte = rules[start + ruleByteIndex].toInt() and 255
                    compareResult = labelByte - ruleByte
                    if (compareResult != 0) {
                        break
                    }
                    ruleByteIndex++
                    labelByteIndex++
                    if (ruleByteIndex == ruleLength) {
                        break
                    }
                    if (labels[currentLabel].size != labelByteIndex) {
                        continue
                    }
                    if (currentLabel == labels.size - 1) {
                        break
                    }
                    currentLabel++
                    labelByteIndex = -1
                    expectDot = true
                }
                // A shared prefix is ordered by remaining length, so the shorter string sorts
                // first.
                if (compareResult < 0) {
                    high = mid
                } else if (compareResult > 0) {
                    low = end + 1
                } else {
                    // After an equal prefix, the lengths left decide the order; only equal lengths
                    // mean an exact match.
                    val ruleBytesLeft = ruleLength - ruleByteIndex
                    var labelBytesLeft = labels[currentLabel].size - labelByteIndex
                    var nextLabel = currentLabel + 1
                    val labelCount = labels.size
                    while (nextLabel < labelCount) {
                        labelBytesLeft += labels[nextLabel].size
                        nextLabel++
                    }
                    if (labelBytesLeft < ruleBytesLeft) {
                        high = mid
                    } else if (labelBytesLeft > ruleBytesLeft) {
                        low = end + 1
                    } else {
                        return String(rules, start, ruleLength, StandardCharsets.UTF_8)
                    }
                }
            }
            return null
        }



        suspend fun lockFileWithRetry(outputStream: FileOutputStream): FileLock {
            var currentDelay = 10L
            val maxDelay = 60000L

            // Retries only on the deadlock error, with delays of 10, 20, 40 ms and so on up to
            // 40,960 ms, about 82 s in total.
            while (currentDelay <= maxDelay) {
                try {
                    return outputStream.channel.lock(0L, Long.MAX_VALUE, false)
                } catch (e: IOException) {
                    if (e.message?.contains("Resource deadlock would occur") == true) {
                        delay(currentDelay)
                        currentDelay *= 2
                    } else {
                        throw e
                    }
                }
            }

            // After the backoff runs out, one last attempt lets any error propagate.
            return outputStream.channel.lock(0L, Long.MAX_VALUE, false)
        }

        @Volatile
        var instance: MediaUtils? = null



        /**
         * Deletes the selected large videos: the delete runs in the screen's scope, removes each
         * row as its file goes, then hands over to the cleaning animation.
         */
        @JvmStatic
        fun deleteMedia(activity: com.torteren.junk.cleaner.appszone.presentation.activity.LargeVideosActivity, paths: ArrayList<String>, adapter: MixedContentAdapter) {
            ActionRunner(activity, 6).invoke()
        }

        fun createLanguageList(): ArrayList<LanguageItem> {
            val list = ArrayList<LanguageItem>()
            list.add(LanguageItem(com.torteren.junk.cleaner.appszone.R.drawable.english_flag, "English", "en"))
            list.add(LanguageItem(com.torteren.junk.cleaner.appszone.R.drawable.germany_flag, "German", "de"))
            list.add(LanguageItem(com.torteren.junk.cleaner.appszone.R.drawable.france_flag, "French", "fr"))
            list.add(LanguageItem(com.torteren.junk.cleaner.appszone.R.drawable.japan_flag, "Japanese", "ja"))
            list.add(LanguageItem(com.torteren.junk.cleaner.appszone.R.drawable.korea_flag, "Korean", "ko"))
            list.add(LanguageItem(com.torteren.junk.cleaner.appszone.R.drawable.russia_flag, "Russian", "ru"))
            list.add(LanguageItem(com.torteren.junk.cleaner.appszone.R.drawable.italy_flag, "Italian", "it"))
            list.add(LanguageItem(com.torteren.junk.cleaner.appszone.R.drawable.spain_flag, "Spanish", "es"))
            list.add(LanguageItem(com.torteren.junk.cleaner.appszone.R.drawable.thailand_flag, "Thai", "th"))
            list.add(LanguageItem(com.torteren.junk.cleaner.appszone.R.drawable.chinese_flag, "Chinese", "zh"))
            list.add(LanguageItem(com.torteren.junk.cleaner.appszone.R.drawable.africa_flag, "Afrikaans", "af"))
            list.add(LanguageItem(com.torteren.junk.cleaner.appszone.R.drawable.czech_flag, "Czech", "cs"))
            list.add(LanguageItem(com.torteren.junk.cleaner.appszone.R.drawable.turkish_flag, "Turkish", "tr"))
            list.add(LanguageItem(com.torteren.junk.cleaner.appszone.R.drawable.dutch_flag, "Dutch", "nl"))
            list.add(LanguageItem(com.torteren.junk.cleaner.appszone.R.drawable.filipino_flag, "Filipino", "tl"))
            list.add(LanguageItem(com.torteren.junk.cleaner.appszone.R.drawable.hindi_flag, "Hindi", "hi"))
            list.add(LanguageItem(com.torteren.junk.cleaner.appszone.R.drawable.hebrew_flag, "Hebrew", "iw"))
            list.add(LanguageItem(com.torteren.junk.cleaner.appszone.R.drawable.ukraine_flag, "Ukrainian", "uk"))
            list.add(LanguageItem(com.torteren.junk.cleaner.appszone.R.drawable.vietnam_flag, "Vietnamese", "vi"))
            list.add(LanguageItem(com.torteren.junk.cleaner.appszone.R.drawable.ic_indonesian_flag, "Indonesian", "in"))
            list.add(LanguageItem(com.torteren.junk.cleaner.appszone.R.drawable.ic_portuguese_flag, "Portuguese", "pt"))
            list.add(LanguageItem(com.torteren.junk.cleaner.appszone.R.drawable.ic_arabic_flag, "Arabic", "ar"))
            list.add(LanguageItem(com.torteren.junk.cleaner.appszone.R.drawable.ic_urdu, "Urdu", "ur"))
            list.add(LanguageItem(com.torteren.junk.cleaner.appszone.R.drawable.ic_guarani, "Guarani", "gn"))
            list.add(LanguageItem(com.torteren.junk.cleaner.appszone.R.drawable.ic_quenchua, "Quechua", "qu"))
            // Sorted by display name, so the order of the adds above does not matter.
            list.sortWith(
                Comparator<LanguageItem> { first: LanguageItem, second: LanguageItem -> first.name.compareTo(second.name) }
            )
            return list
        }
    }
}

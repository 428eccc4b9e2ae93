/*
 * Collects several unrelated helpers behind one class whose variant field picks the model loader
 * it builds. The instance methods cover tab-indicator bounds, a tilt transform and codec creation,
 * and they also supply a clock, a default value and a corruption handler. The companion adds
 * static helpers: a binary search for suffix rules, a file lock that retries, tab content bounds
 * and a sorted language list. openCodec relies on createCodecByName, and setIndicatorBounds relies
 * on getTabViewBounds. None of these helpers share state apart from the volatile instance field.
 */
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
import unnamed.NothingCallback as SimpleCallback

class MediaUtils(
    val variant: Int
) : CodecAdapterFactory, Clock, CorruptionHandler, DefaultProvider, EventListener, TiltTransform, SimpleCallback,
    ModelLoaderFactory {
    /**
     * Moves the drawable horizontally between the bounds of view and view2. Its left and right
     * edges come from InterpolationUtils.lerp, with tab as the first argument, while its top and
     * bottom stay as they are. Either view may be null, in which case getTabViewBounds gives an
     * empty rect whose edges are 0.
     */
    fun setIndicatorBounds(
        tabLayout: TabLayout,
        view: View?
        ,
        view2: View?
        ,
        tab: Float,
        drawable: Drawable
    ) {
        val tabViewBounds = getTabViewBounds(tabLayout, view)
        val tabViewBounds2 = getTabViewBounds(tabLayout, view2)
        drawable.setBounds(
            InterpolationUtils.lerp(
                tab,
                tabViewBounds.left.toInt(),
                tabViewBounds2.left.toInt()
            ),
            drawable.getBounds().top,
            InterpolationUtils.lerp(
                tab,
                tabViewBounds.right.toInt(),
                tabViewBounds2.right.toInt()
            ),
            drawable.getBounds().bottom
        )
    }

    /**
     * The view pivots at its bottom centre, and its rotation equals f × 18.75 degrees. For
     * example, f = 1 gives 18.75° and f = -0.4 gives -7.5°.
     */
    override fun applyTiltTransform(view: View, f: Float) {
        val width = view.width.toFloat()
        val height = view.height.toFloat()
        view.pivotX = width * 0.5f
        view.pivotY = height
        view.rotation = (f * -15.0f) * -1.25f
    }

    override fun onEvent(i: Int, obj: Any?) {
    }

    /**
     * Variants 20 and 21 build a UriLoader over AssetFileDescriptor and over InputStream
     * respectively, both from Uri. Every other variant builds a ByteLoader from ImageSource to
     * InputStream.
     */
    override fun createModelLoader(modelLoaderRegistry: ModelLoaderRegistry): ModelLoader<*, *> = when (variant) {
        20 -> UriLoader<AssetFileDescriptor>(
            modelLoaderRegistry.build(
                Uri::class.java,
                AssetFileDescriptor::class.java
            ),
            0
        )
        21 -> UriLoader<InputStream>(
            modelLoaderRegistry.build(
                Uri::class.java,
                InputStream::class.java
            ),
            0
        )
        else -> ByteLoader(modelLoaderRegistry.build(ImageSource::class.java, InputStream::class.java))
    }

    override fun createDefault(): Any = KnownValue()

    /**
     * Never returns a value: the corruption is rethrown to the caller.
     */
    override fun handleCorruption(e: CorruptionException): Any = throw e

    override fun onNothing() {
    }

    /**
     * Creates the codec by name, configures it, starts it, and wraps it in CodecAdapterImpl with
     * the request's controller. If an IOException or RuntimeException occurs after the codec
     * exists, the codec is released before the exception is rethrown, so a half-configured codec
     * is not leaked. If creation itself throws, mediaCodec is still null and nothing is released.
     */
    override fun openCodec(k: CodecRequest): CodecAdapter {
        var mediaCodec: MediaCodec? = null
        return try {
            mediaCodec = createCodecByName(k)
            Trace.beginSection("configureCodec")
            val surface = k.surface as Surface?
            val mediaCrypto = k.crypto as MediaCrypto?
            var flags = 0
            // The non-zero flag is used only when there is no output surface, the codec reports
            // detachedSurfaceSupported, and the API level is 35 or higher. In every other case the
            // flags stay 0.
            if (surface == null && (k.codecInfo as CodecInfo).detachedSurfaceSupported && Build.VERSION.SDK_INT >= 35) {
                flags = 8
            }
            mediaCodec.configure(k.format as MediaFormat, surface, mediaCrypto, flags)
            Trace.endSection()
            Trace.beginSection("startCodec")
            mediaCodec.start()
            Trace.endSection()
            CodecAdapterImpl(
                mediaCodec,
                k.controller as CodecController
            )
        } catch (e: IOException) {
            mediaCodec?.release()
            throw e
        } catch (e2: RuntimeException) {
            mediaCodec?.release()
            throw e2
        }
    }

    /**
     * elapsedRealtime counts from boot and includes deep sleep, so it does not jump when the wall
     * clock changes.
     */
    override fun elapsedRealtimeMs(): Long = SystemClock.elapsedRealtime()

    companion object {
        // Binary search over the newline-separated rules for the given labels
        fun findSuffixRule(
            rules: ByteArray,
            labels: Array<ByteArray>,
            labelIndex: Int
        ): String? {
            // Preconditions: rules are sorted byte-wise and every line ends with '\n', since the
            // line scan below reads until it meets one. Labels from labelIndex onward are compared
            // as if joined by dots. An empty rules array skips the loop and returns null.
            var high = rules.size
            var low = 0
            while (low < high) {
                var mid = (low + high) / 2
                // Moves mid back to the start of the line that contains it. Reaching -1 means the
                // first line, so start becomes 0.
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
                while (true) {
                    val labelByte: Int
                    if (expectDot) {
                        labelByte = '.'.code
                        expectDot = false
                    } else {
                        // The mask 255 compares bytes as unsigned values in 0..255, which keeps
                        // them in the same order as the sorted rules.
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
                        // The whole rule matched as a prefix; whether the lengths also match is
                        // decided below.
                        break
                    }
                    if (labels[currentLabel].size != labelByteIndex) {
                        continue
                    }
                    if (currentLabel == labels.size - 1) {
                        // The labels ran out before the rule did, and the remaining rule bytes are
                        // counted below.
                        break
                    }
                    currentLabel++
                    labelByteIndex = -1
                    expectDot = true
                }
                if (compareResult < 0) {
                    // The labels sort before this line, so the search continues in the half before
                    // it.
                    high = mid
                } else if (compareResult > 0) {
                    // The labels sort after this line, so the search resumes at the next line.
                    low = end + 1
                } else {
                    // Trace for labels ["co","uk"] and the rule "co.uk": the bytes c, o, '.', u, k
                    // all match, and ruleByteIndex reaches 5, the rule's length. This leaves 0
                    // rule bytes and 0 label bytes, so "co.uk" is returned. A shorter rule that is
                    // a prefix of the labels leaves more label bytes and moves low up.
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



        // Takes an exclusive lock on the whole file. On the "Resource deadlock would occur"
        // IOException it waits 10, 20, 40 … 40960 ms, doubling each time, which makes 13 waits.
        // When the next delay, 81920, passes the 60000 limit, it makes one last attempt whose
        // exception is not caught. Any other IOException is rethrown at once.
        suspend fun lockFileWithRetry(outputStream: FileOutputStream): FileLock {
            var currentDelay = 10L
            val maxDelay = 60000L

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

            return outputStream.channel.lock(0L, Long.MAX_VALUE, false)
        }

        @Volatile
        var instance: MediaUtils? = null

        // Returns the view's own bounds when tabLayout.E is set or the view is not a
        // TabContentView. Otherwise it returns the content size centred on the view, with the
        // width at least DisplayUtils.dpToPx(24, …). Example: a view spanning left 100 to right
        // 300 with a content width of 40 has centerX 200 and halfWidth 20, which gives left 180
        // and right 220.
        fun getTabViewBounds(tabLayout: TabLayout, view: View?): RectF {
            if (view == null) {
                return RectF()
            }
            val contentWidth: Int
            if (tabLayout.E || view !is TabContentView) {
                return RectF(
                    view.left.toFloat(),
                    view.top.toFloat(),
                    view.right.toFloat(),
                    view.bottom.toFloat()
                )
            }
            val tabContentView: TabContentView = view as TabContentView
            val tabContentWidth: Int = tabContentView.getContentWidth()
            val tabContentHeight: Int = tabContentView.getContentHeight()
            val minHeight: Int =
                DisplayUtils.dpToPx(24, view.getContext()).toInt()
            if (tabContentWidth < minHeight) {
                contentWidth = minHeight
            } else {
                contentWidth = tabContentWidth
            }
            val centerX: Int = (tabContentView.getLeft() + tabContentView.getRight()) / 2
            val centerY: Int = (tabContentView.getTop() + tabContentView.getBottom()) / 2
            // Integer halving drops a pixel on odd sizes: a width of 41 gives halfWidth 20 and a
            // rect 40 wide.
            val halfWidth: Int = contentWidth / 2
            val halfHeight: Int = tabContentHeight / 2
            val left: Float = (centerX - halfWidth).toFloat()
            return RectF(
                left,
                (centerY - halfHeight).toFloat(),
                (halfWidth + centerX).toFloat(),
                (halfHeight + centerY).toFloat()
            )
        }

        // Each creation is wrapped in a trace section named after the codec, so it appears
        // separately in system traces.
        fun createCodecByName(k: CodecRequest): MediaCodec {
            val name: String = (k.codecInfo as CodecInfo).name
            Trace.beginSection("createCodec:$name")
            val codecByCodecName: MediaCodec = MediaCodec.createByCodecName(name)
            Trace.endSection()
            return codecByCodecName
        }


        /**
         * Deletes the selected large videos: the delete runs in the screen's scope, removes each
         * row as its file goes, then hands over to the cleaning animation.
         */
        @JvmStatic
        fun deleteMedia(activity: com.torteren.junk.cleaner.appszone.presentation.activity.LargeVideosActivity, paths: ArrayList<String>, adapter: MixedContentAdapter) {
            ActionRunner(activity, 6).invoke()
        }

        // Builds the 25 language entries. The comparator passed to CollectionUtils.sortWith orders
        // them by display name.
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
            CollectionUtils.sortWith(
                Comparator<LanguageItem> { first: LanguageItem, second: LanguageItem -> first.name.compareTo(second.name) },
                list
            )
            return list
        }
    }
}

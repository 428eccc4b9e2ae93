/*
 * Implements several unrelated callback interfaces in one class: the integer kind set by each
 * constructor decides which role an instance plays, and target holds the object that role works
 * on. Most instance methods cast target to the type they expect, so calling a method that does not
 * match the instance's kind fails with a ClassCastException. The roles cover inset handling for a
 * coordinator layout, big-endian reads from an input stream, Lottie network cache files, diff
 * callbacks over two item lists, protobuf group writing, media and ad-close callbacks that move
 * activity screens forward, and delivery of fragment results.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.GestureDetector
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.data.services.locker_service.ListenService
import com.torteren.junk.cleaner.appszone.domain.models.WidgetModel
import com.torteren.junk.cleaner.appszone.presentation.activity.LanguageActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.app_locker.AppLockerActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen.BatteryDrainingAppsActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.device_info_screen.DeviceInformationActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.dublicate_files_screen.DuplicateActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.CompressUploadActivity
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch
import androidx.media3.common.Format as TrackFormat
import androidx.media3.common.MimeTypes as MimeTypeCheck
import androidx.media3.exoplayer.RendererCapabilities as RendererSupport
import com.airbnb.lottie.network.FileExtension as CacheFileExtension
import com.google.android.material.shape.AdjustedCornerSize as AdjustedCornerMeasure
import com.google.android.material.shape.CornerSize as CornerMeasure
import com.google.android.material.shape.RelativeCornerSize as RelativeCornerMeasure
import unnamed.`DefaultImageHeaderParser$Reader$EndOfFileException` as EndOfFileException
import unnamed.DiffItemMatcher as ItemDiffCallback
import unnamed.FragmentResultHost as FragmentManager
import unnamed.InsetsApplyListener as InsetsListener
import unnamed.InsetsCoordinatorLayout as CoordinatorLayout
import unnamed.MenuHostView as ActionMenuView
import unnamed.ResultDataCallback as ResultCallback
import unnamed.ToolbarHolder as Toolbar

// One instance serves one of several roles; [kind] selects which one and [target] holds its state.
class MultiAdapter(
    val target: Any,
    val kind: Int
) : MenuCallback, HeaderReader, InsetsListener,
    LoaderFactory, AdCloseListener,
    MediaViewListener, UnlockClickListener, ResultCallback,
    RegistrySupplier {
    private fun noOp() {}
    private fun idle() {}
    private fun skipStep() {}
    private fun doNothing() {}
    private fun ignoreEvent() {}
    private fun emptyHook() {}
    private fun restHook() {}

    /**
     * Builds a default target for kinds that need no caller-supplied state: a copy-on-write list
     * for 5, a DataConverter for 13, a StreamOpener for 24, and an empty AtomicReference for any
     * other kind.
     */
    constructor(kind: Int) : this(
        when (kind) {
            5 -> {
                CopyOnWriteArrayList<Any?>()
            }
            13 -> {
                DataConverter(5)
            }
            24 -> {
                StreamOpener(11)
            }
            else -> {
                AtomicReference<Any?>(null)
            }
        },
        kind
    )

    /**
     * Stores the insets on the layout only when they differ from the last ones seen, turns
     * status-bar background drawing on when the top inset is positive, and requests a new layout.
     * Insets equal to the stored ones cause no relayout.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val insetsImpl = insets.impl
        val layout: CoordinatorLayout = this.target as CoordinatorLayout
        // The null check comes first, so the first insets ever delivered are always stored.
        if (layout.mLastInsets == null || layout.mLastInsets != insets) {
            layout.mLastInsets = insets
            val d: Boolean = insets.topInset() > 0
            layout.mDrawStatusBarBackground = d
            // The layout must draw if it paints the status-bar background or has its own
            // background. For example, a top inset of 0 with no background gives
            // setWillNotDraw(true), and a top inset of 24 gives false.
            layout.setWillNotDraw(!d && layout.background == null)
            if (!insetsImpl.isConsumed()) {
                val childCount: Int = layout.getChildCount()
                var i = 0
                while (i < childCount) {
                    val childAt: View = layout.getChildAt(i)
                    if (!childAt.fitsSystemWindows || (childAt.layoutParams as ChildLayoutParams).behavior == null) {
                        i++
                    } else {
                        if (insetsImpl.isConsumed()) {
                            break
                        }
                        i++
                    }
                }
            }
            layout.requestLayout()
        }
        // The same insets object is returned in every case; nothing is consumed here.
        return insets
    }

    /**
     * Sets this adapter as the stream's wrapper, which writeGroup later hands to the schema when
     * it writes nested messages.
     */
    constructor(output: ProtoOutputStream) : this(output, 10) {
        ProtoChecks.checkNotNull(output, "output")
        output.wrapper = this
    }

    /**
     * Only the host is kept as target; the token is not stored.
     */
    constructor(host: CallbackHost, token: CallbackToken) : this(host, 18)

    /**
     * The helper that wraps the field becomes target for kind 17.
     */
    constructor(text: EditText) : this(EditTextHelper(text), 17)

    /**
     * The detector is built here with no Handler and becomes target for kind 23.
     */
    constructor(
        context: Context,
        listener: GestureDetector.OnGestureListener
    ) : this(GestureDetector(context, listener, null as Handler?), 23)

    /**
     * Combines two reads big-endian, with the first byte as the high byte. For example, bytes 0x01
     * then 0x02 give 0x0102 = 258. If the stream ends on either read, readByte throws before any
     * value is built.
     */
    @Throws(EndOfFileException::class)
    override fun readUnsignedShort(): Int {
        return (this.readByte()
            .toInt()) shl 8 or this.readByte()
            .toInt()
    }

    /**
     * Hands target back as a ResultRegistry, so it is valid only for instances whose target is
     * one.
     */
    override fun apply(): Any {
        return this.target as ResultRegistry
    }

    /**
     * Copies the stream into a temp-named cache file in 1 KB chunks and returns that file. Both
     * the output and the input stream are closed even when a read or write throws.
     */
    @Throws(IOException::class)
    fun writeToCache(
        s: String,
        stream: InputStream,
        fileExtension: CacheFileExtension
    ): File {
        // Passing isTemp true puts .temp before the extension, so a file still being written never
        // has a name that findCachedFile matches.
        val str: String? = buildCacheFileName(s, fileExtension, true)
        val file: File = File(this.getLottieNetworkCacheDir(), str)
        try {
            val fileOutputStream: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val read: Int = stream.read(buffer)
                    // A read returns -1 only at end of stream; a read of 0 bytes just goes round
                    // the loop again.
                    if (read == -1) {
                        break
                    }
                    fileOutputStream.write(buffer, 0, read)
                }
                fileOutputStream.flush()
                return file
            } finally {
                fileOutputStream.close()
            }
        } finally {
            stream.close()
        }
    }

    /**
     * Relative corner sizes pass through unchanged. Any other size is wrapped in an adjusted size
     * whose offset is the negated stroke inset of target, so the corner is pulled in by that
     * inset.
     */
    fun negateWrapper(corner: CornerMeasure): CornerMeasure {
        return if (corner is RelativeCornerMeasure) {
            corner
        } else AdjustedCornerMeasure(
            -(target as StrokedShapeDrawable).strokeInset(),
            corner
        )
    }

    /**
     * Only completion is forwarded. Play, pause, fullscreen and volume events are ignored.
     */
    override fun onPlay(view: MediaView) {
    }

    override fun onPause(view: MediaView) {
    }

    /**
     * Video completion is forwarded to the mediation callback only when the mapper has one; with
     * no callback the event is dropped.
     */
    override fun onComplete(view: MediaView) {
        val callback: MediationNativeAdCallback? = (target as FacebookNativeAdMapper).nativeAdCallback
        if (callback != null) {
            callback.onVideoComplete()
        }
    }

    override fun onFullscreenForeground(view: MediaView) {
    }

    override fun onFullscreenBackground(view: MediaView) {
    }

    override fun onEnterFullscreen(view: MediaView) {
    }

    override fun onExitFullscreen(view: MediaView) {
    }

    override fun onVolumeChange(view: MediaView, f: Float) {
    }

    override fun onRelease() {
        val i = this.kind

    }

    /**
     * Kind 13 wraps its converter target. Every other kind assumes target is a StreamOpener, such
     * as the one the kind-24 constructor supplies. The holder argument is not used.
     */
    override fun buildLoader(holder: InitTaskHolder): DataLoader {
        return when (kind) {
            13 -> ConverterLoader(target as DataConverter, 1)
            else -> OpenerLoader(target as StreamOpener)
        }
    }

    /**
     * With no builder callback set, the menu-mode change is not reported anywhere.
     */
    override fun setMenu(menu: ActionMenu) {
        (target as ActionMenuView).mMenuBuilderCallback?.onMenuModeChange(menu)
    }

    /**
     * Returns false when no item-click listener is set. Otherwise the result comes from the
     * toolbar reached through that listener.
     */
    override fun onMenuItemClicked(menu: ActionMenu, item: MenuItem): Boolean {

        val listener = (target as ActionMenuView).mOnMenuItemClickListener
        return listener != null && ((listener as ToolbarMenuBridge).toolbar as Toolbar).G.a(item)

    }


    /**
     * Two null entries count as the same content, and a null against a non-null counts as
     * different. Only pairs where both entries are non-null reach the item callback's
     * contentsMatch.
     */
    fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val snapshot = target as DiffSnapshot
        val obj: Any? = snapshot.oldItems.get(oldPosition)
        val obj2: Any? = snapshot.newItems.get(newPosition)
        return if (obj == null || obj2 == null) {
            if (obj == null && obj2 == null) {
                true
            } else {
                false
            }
        } else {
            ((snapshot.differ as ListDiffer).config.itemCallback as ItemDiffCallback).contentsMatch(obj, obj2)
        }
    }

    /**
     * Returns at once when both entries are non-null; if either entry is null,
     * AssertionHelper.fail is called.
     */
    fun notifyItemsChanged(oldPosition: Int, newPosition: Int) {
        val snapshot = target as DiffSnapshot
        val obj: Any? = snapshot.oldItems.get(oldPosition)
        val obj2: Any? = snapshot.newItems.get(newPosition)
        if (obj != null && obj2 != null) {
            return
        }
        AssertionHelper.fail()
    }

    /**
     * Both entries null counts as the same item, and two non-null entries are judged by
     * itemsMatch. A null against a non-null calls AssertionHelper.fail, and false is returned if
     * that call comes back normally.
     */
    fun areItemsTheSame(
        oldPosition: Int,
        newPosition: Int
    ): Boolean {
        val snapshot = target as DiffSnapshot
        val obj: Any? = snapshot.oldItems.get(oldPosition)
        val obj2: Any? = snapshot.newItems.get(newPosition)
        return if (obj != null && obj2 != null) {
            ((snapshot.differ as ListDiffer).config.itemCallback as ItemDiffCallback).itemsMatch(obj, obj2)
        } else if (obj == null && obj2 == null) {
            true
        } else {
            AssertionHelper.fail()
            false
        }
    }

    /**
     * Clears the screen's selection, logs an analytics event, then unlocks app i through the view
     * model. The analytics instance is created lazily from the app context. When no context exists
     * yet, the missing instance throws, and the catch absorbs that so the unlock still goes ahead.
     */
    override fun trackUnlockClick(i: Int) {

        val screen = target as AppLockScreen
        screen.clearSelection()
        try {
            if (AnalyticsTracker.firebaseAnalytics == null) {
                val context: Context? = MyBaseApp.appContext
                if (context != null) {
                    AnalyticsTracker.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                }
            }
            val analytics = AnalyticsTracker.firebaseAnalytics
                ?: throw UninitializedPropertyAccessException(
                    "lateinit property firebaseAnalytics has not been initialized"
                )
            // The empty Bundle logs the event with no parameters.
            analytics.logEvent("un_lock_app_click".trim(), Bundle())
        } catch (e: Exception) {
            // Analytics failures must not block the unlock.
        }
        val viewModel = screen.viewModelLazy.value as AppLockViewModel
        // setAppLocked runs in a coroutine, so this method returns before the lock state changes.
        viewModel.viewModelScope.launch {
            viewModel.setAppLocked(false, i)
        }
        return
    }

    /**
     * Skips up to l bytes and returns how many were actually skipped. When the stream's skip makes
     * no progress, one byte is read to tell a stall from end of stream: a byte read counts as one
     * skipped, and -1 stops the loop. For example, l = 10 on a stream with 4 bytes left returns 4,
     * and a negative l returns 0 without touching the stream.
     */
    override fun skip(l: Long): Long {
        val inputStream = target as InputStream
        if (l < 0) {
            return 0L
        }
        var remaining = l
        while (remaining > 0) {
            var skip = inputStream.skip(remaining)
            if (skip <= 0) {
                if (inputStream.read() == -1) {
                    break
                }
                skip = 1L
            }
            remaining -= skip
        }
        return l - remaining
    }

    /**
     * Reads until i bytes are in buffer or the stream ends, and returns how many bytes arrived. It
     * throws only when the very first read already hits end of stream. For example, i = 8 with 3
     * bytes left returns 3, and i = 0 returns 0 without reading at all.
     */
    @Throws(EndOfFileException::class)
    override fun readFully(i: Int, buffer: ByteArray): Int {
        var offset = 0
        var read = 0
        while (offset < i) {
            read = (target as InputStream).read(buffer, offset, i - offset)
            if (read == -1) {
                break
            }
            offset += read
        }
        if (offset == 0 && read == -1) {
            throw EndOfFileException()
        }
        return offset
    }

    /**
     * Returns the byte as a value from 0 to 255 held in a Short. End of stream throws instead of
     * producing -1.
     */
    @Throws(EndOfFileException::class)
    override fun readByte(): Short {
        val read: Int = (target as InputStream).read()
        return if (read == -1) {
            throw EndOfFileException()
        } else {
            read.toShort()
        }
    }

    /**
     * Delivers a result to the fragment that most recently launched an activity for result, found
     * by its who key, along with the request code stored at launch. A missing launch record or an
     * unknown fragment is logged, and the result is dropped.
     */
    override fun onActivityResult(o: Any?) {
        val result = o as ResultData


        val fragmentManager = target as FragmentManager
        // pollLast removes the record, so each launch record receives at most one result.
        val info = fragmentManager.mLaunchedFragments.pollLast() as LaunchedFragmentRecord?
        if (info == null) {
            Log.w("FragmentManager", "No Activities were started for result for $this")
            return
        }
        val who = info.who
        val requestCode = info.requestCode
        val fragment: Fragment? = fragmentManager.mFragmentStore.findFragmentByWho(who)
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment $who")
            return
        }
        fragment.onActivityResult(requestCode, result.resultCode, result.data)
        return

    }

    /**
     * Opens the duplicate finder with a source tag chosen by the widget enum's ordinal. Any
     * ordinal other than 8, 9, 12 or 13 does nothing.
     */
    fun onWidgetSelected(model: WidgetModel) {
        val activity = target as DuplicateActivity
        when (model.widgets.ordinal) {
            8 -> DuplicateActivity.openFindDuplicate(activity, "FromPhotoClean")
            9 -> DuplicateActivity.openFindDuplicate(activity, "FromVideoClean")
            12 -> DuplicateActivity.openFindDuplicate(activity, "FromAudioClean")
            13 -> DuplicateActivity.openFindDuplicate(activity, "FromDocumentClean")
        }
    }

    // Writes the message framed by start-group (3) and end-group (4) tags.
    @Throws(IOException::class)
    fun writeGroup(fieldNumber: Int, o: Any, schema: ProtoSchema) {
        val output = target as ProtoOutputStream
        val message = o as ProtoMessage
        output.writeTag(fieldNumber, 3)
        // The schema writes through the stream's wrapper, which the ProtoOutputStream constructor
        // set, not through the stream itself.
        schema.writeTo(message, output.wrapper)
        output.writeTag(fieldNumber, 4)
    }

    companion object {



        @JvmStatic
        fun buildCacheFileName(s: String, fileExtension: CacheFileExtension, isTemp: Boolean): String {
            var s2: String = fileExtension.extension
            if (isTemp) {
                s2 = ".temp$s2"
            }
            val replace: String = Regex("\\W+").replace(s, "")
            // The budget is 250 minus 8 minus the suffix length. For example, a 5-character suffix
            // leaves 237 characters for the stripped input.
            val MAX_FILENAME_LENGTH: Int = 250 - 8 - s2.length
            if (replace.length > MAX_FILENAME_LENGTH) {
                try {
                    val instance: MessageDigest = MessageDigest.getInstance("MD5")
                    val digest: ByteArray = instance.digest(replace.toByteArray(Charset.defaultCharset()))
                    val sb: StringBuilder = StringBuilder()
                    val length: Int = digest.size
                    for (i in 0 until length step 1) {
                        // Each digest byte becomes two lowercase hex digits, so an MD5 name part
                        // is always 32 characters long.
                        sb.append(String.format("%02x", digest[i]))
                    }
                    return "lottie_cache_${sb}${s2}"


                } catch (e: NoSuchAlgorithmException) {
                    return "lottie_cache_${replace.substring(0, MAX_FILENAME_LENGTH)}${s2}"


                }
            }
            return "lottie_cache_${replace}${s2}"


        }





        @JvmStatic
        fun mimeTypeToFlags(format: TrackFormat): Int {
            val o: String? = format.sampleMimeType
            if (o == null || !MimeTypeCheck.isImage(o)) {
                return RendererSupport.create(0, 0, 0, 0)
            }
            when (format.sampleMimeType) {
                "image/avif" -> {
                    if (Build.VERSION.SDK_INT >= 34) {
                        return RendererSupport.create(4, 0, 0, 0)
                    }
                }

                "image/heic", "image/heif" -> {
                    if (Build.VERSION.SDK_INT >= 26) {
                        return RendererSupport.create(4, 0, 0, 0)
                    }
                }

                "image/jpeg", "image/webp", "image/bmp", "image/png" -> {
                    return RendererSupport.create(4, 0, 0, 0)
                }
            }
            return RendererSupport.create(1, 0, 0, 0)
        }
    }

    /**
     * Looks only under the non-temp name, trying JSON, then ZIP, then GZIP, and returns the first
     * file that exists, or null if none does. Files still being written by writeToCache carry
     * .temp names and are never matched.
     */
    fun findCachedFile(s: String): File? {
        var file = File(getLottieNetworkCacheDir(), buildCacheFileName(s, CacheFileExtension.JSON, false))
        if (file.exists()) {
            return file
        }
        file = File(getLottieNetworkCacheDir(), buildCacheFileName(s, CacheFileExtension.ZIP, false))
        if (file.exists()) {
            return file
        }
        file = File(getLottieNetworkCacheDir(), buildCacheFileName(s, CacheFileExtension.GZIP, false))
        return if (file.exists()) {
            file
        } else null
    }

    /**
     * Creates each registry singleton on first use and registers the service's current package
     * with AppLockRegistry. A kind-3 ServiceRunnable is posted to the service handler only when
     * UnlockedAppsRegistry already reports that package as unlocked.
     */
    fun initAndPostUpdate() {

        val service = target as ListenService
        if (AppLockRegistry.instance == null) {
            val registry = AppLockRegistry()
            registry.entries = HashMap()
            AppLockRegistry.instance = registry
        }
        AppLockRegistry.instance!!.register(service.currentPackage)


        if (UnlockedAppsRegistry.instance == null) {
            val registry = UnlockedAppsRegistry()
            registry.entries = HashMap()
            UnlockedAppsRegistry.instance = registry
        }
        if (UnlockedAppsRegistry.instance!!.isUnlocked(service.currentPackage)) {
            service.handler.post(ServiceRunnable(service, 3))
        }
    }

    /**
     * Called for every cache lookup and write, so a plain file sitting at the path is deleted and
     * the directory is created again whenever it is missing.
     */
    fun getLottieNetworkCacheDir(): File {
        val file = File(((target as NetworkCacheContext).context).cacheDir, "lottie_network_cache")
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    /**
     * Moves the screen that showed the ad on to its next state, chosen by kind. Any kind without
     * its own branch treats target as MainActivity and refreshes its UI.
     */
    override fun onAdClosed() {
        when (kind) {
            9 -> {
                val background = target as CleanJunksActivity
                background.continueAfterAd()

                return
            }
            2->{
                val background = target as AppLockerActivity
                background.finish()


                return
            }
            11 -> {
                val activity = target as CompressUploadActivity
                val container = activity.binding.nativeAdContainer as LinearLayout
                // The native ad is shown and loaded only for users who are not premium and have a
                // connection; otherwise its container is hidden.
                if (!activity.premiumManager().isPremium() && activity.networkState().isConnected()) {
                    container.visibility = View.VISIBLE
                    activity.loadNativeAd(
                        0,
                        "KEY_FOR_COMPRESS_NATIVE",
                        AdSettings.compressNativeAdUnit,
                        AdSettings.compressNativeAdBackupUnit,
                        AdSettings.compressNativeAdFlag,
                        AdSettings.compressNativeAdLayout,
                        container,
                        AdSettings.nativeAdPlacement,
                        AdSettings.compressNativeAdStyle
                    )
                } else {
                    container.visibility = View.GONE
                }
                (activity.binding.lyScanning as ConstraintLayout).visibility = View.GONE
                (activity.binding.lyUploadRecent as ConstraintLayout).visibility = View.VISIBLE
                // By now the scanning layout is hidden and the recent-uploads layout is visible;
                // the header is recolored blue to go with them.
                UiUtils.applyHeaderColor(
                    activity.hostActivity(),
                    activity.hostActivity().getColor(R.color.blue),
                    activity.binding.main as ConstraintLayout
                )
                return




            }
            6 -> {
                val bd = target as BatteryDrainingAppsActivity

                val viewModel = bd.viewModel
                val host = bd.hostActivity()
                // The draining-app list loads in the view model's scope, while the result
                // container below is shown right away, without waiting for it.
                viewModel.viewModelScope.launch {
                    viewModel.loadDrainingApps(host)
                }

                (bd.binding.scanLayout as ConstraintLayout).visibility = View.GONE
                (bd.binding.resultContainer as ConstraintLayout).visibility = View.VISIBLE
                UiUtils.applyHeaderColor(
                    bd,
                    bd.getColor(R.color.blue),
                    bd.binding.headerLayout as ConstraintLayout
                );
                val k = bd.binding;
                // AdSettings.batteryUseAltContainer decides which of the two containers hosts the
                // native ad.
                val l: LinearLayout =
                    if (AdSettings.batteryUseAltContainer) k.altNativeAdContainer as LinearLayout
                    else k.nativeAdContainer
                // Uses the same premium and connection check as the compress screen before it
                // loads an ad.
                if (!bd.premiumManager().isPremium() && bd.networkState().isConnected()) {
                    l.visibility = View.VISIBLE;
                    bd.loadNativeAd(
                        0,
                        "KEY_FOR_BATTERY_DRAINING_NATIVE",
                        AdSettings.batteryNativeAdUnit,
                        AdSettings.batteryNativeAdBackupUnit,
                        AdSettings.batteryNativeAdFlag,
                        AdSettings.batteryNativeAdLayout,
                        l,
                        AdSettings.nativeAdPlacement,
                        AdSettings.batteryNativeAdStyle
                    );
                } else {
                    l.visibility = View.GONE;
                }
                return
            }
            15 -> {
                val dd = target as DeviceInformationActivity
                // Records the dismissal before the placeholder is replaced by the scrolling
                // content.
                dd.adDismissed = true
                dd.binding.ll.visibility = View.GONE
                dd.binding.scrollLayout.visibility = View.VISIBLE
                return
            }

            25->{
                val lc= target as LanguageActivity

                lc.finish()
                return
            }
            else->{
            // Every kind not matched above ends up here, so target must be a MainActivity for
            // those kinds.
            val ma = target as MainActivity
            ma.updateUI(ma.hostActivity())
            return
            }
        }
    }

}

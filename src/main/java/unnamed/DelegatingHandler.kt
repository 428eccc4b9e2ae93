/*
 * Implements many callback interfaces in one class, where each instance's fixed kind and target
 * decide what a callback does and what target is cast to. Consent results set ad SDK consent and
 * start follow-up work. Tab and title binders read names from a device-info list, instance
 * creators build objects reflectively, and sendRequest posts a gzip JSON batch and turns the HTTP
 * reply into a TransportResponse. Other callbacks forward player state, metrics or permission
 * results to the object in target, or chain remote-config tasks. Each method casts target to the
 * type its kind expects, so a mismatched pairing fails with ClassCastException when the callback
 * runs.
 */
package unnamed

import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResultCallback
import androidx.media3.common.PlaybackException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.encoders.EncodingException
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.torteren.junk.cleaner.appszone.domain.models.DeviceInfoMainModel
import com.torteren.junk.cleaner.appszone.presentation.activity.FirstAccessActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity
import com.vungle.ads.VunglePrivacySettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

// Shared callback implementation; [kind] selects which behaviour a multi-purpose callback runs.
class DelegatingHandler private constructor(
    val kind: Int,
    val target: Any?,
) : FormResultCallback,
    ResultCallback2,
    SuccessContinuation<Any?, Any>,
    ValueCallback,
    Continuation<Any?, Any?>,
    ConsumerAction,
    Sink,
    InstanceCreator,
    Binder,
    ResultHandler,
    UpdateListener,
    ActivityResultCallback<Any?>,
    TabLayoutMediator.TabConfigurationStrategy,
    ConsentInformation.OnConsentInfoUpdateFailureListener {
    /**
     * Takes target first and kind second, the reverse of the primary constructor, and keeps both
     * unchanged.
     */
    constructor(
        target: Any?,
        kind: Int,
    ) : this(
        kind,
        target,
    )
    /**
     * Fixes kind to 14 and keeps only target; token and value are not stored.
     */
    constructor(
        token: SessionToken,
        target: Any?,
        value: Long,
    ) : this(
        14,
        target,
    )
    /**
     * Uses kind2 as the kind and keeps target; the token is not stored.
     */
    constructor(
        token: SessionToken,
        target: Any?,
        kind2: Int,
    ) : this(
        kind2,
        target,
    )

    /**
     * Reached directly as a consent form callback and also from onConsentInfoUpdateFailure. The ad
     * SDK consent flags are set only when there is no error and the consent manager allows ad
     * requests.
     */
    override fun onConsentFormResult(e: FormError?) {
        val host = target as ConsentHost
        if (e == null && host.googleMobileAdsConsentManager.canRequestAds()) {
            VunglePrivacySettings.setGDPRStatus(true, "v1.0.0")
            VunglePrivacySettings.setCCPAStatus(true)
            val mBridgeSDK = MBridgeSDKFactory.getMBridgeSDK()
            mBridgeSDK.setConsentStatus(host, 1)
            mBridgeSDK.setDoNotTrackStatus(host, false)
        }
        // Launched on every call, including after an error, on a fresh scope that uses the IO
        // dispatcher.
        CoroutineScope(Dispatchers.IO).launch(block = ConsentFollowUpTask(host, null, 1))
    }

    /**
     * Names tab i after the i-th device-info entry in target; i must be below the list size or the
     * lookup throws IndexOutOfBoundsException.
     */
    override fun onConfigureTab(
        sink: TabLayout.Tab,
        i: Int,
    ) {
        sink.setText((target as java.util.ArrayList<DeviceInfoMainModel>)[i].name)
    }

    /**
     * Same lookup as onConfigureTab, but the name is written to a TitleSink instead of a tab.
     */
    override fun bindAppName(
        sink: TitleSink,
        i: Int,
    ) {
        sink.setTitle((target as java.util.ArrayList<DeviceInfoMainModel>)[i].name)
    }

    /**
     * Turns a time into a sample position by multiplying by the sample rate before dividing by
     * 1,000,000, which keeps sub-unit precision, then passes it to Strings.clamp with bounds 0 and
     * totalSamples − 1. For example, time 2,000,000 at rate 44,100 gives 88,200 before bounding.
     */
    override fun clampScaledTime(time: Long): Long {
        val metadata = target as StreamMetadata
        return Strings.clamp(time * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    }

    /**
     * Kind 7 calls the no-args Constructor held in target. Any other kind treats target as a Class
     * and uses ObjectInstantiator, wrapping any exception in a RuntimeException that names the
     * class.
     */
    override fun createInstance(): Any? {
        when (kind) {
            7 -> {
                val constructor = target as Constructor<*>
                var instance: Any? = null
                try {
                    instance = constructor.newInstance()
                } catch (e: InstantiationException) {
                    // An abstract class cannot be instantiated, so this is rethrown with the
                    // constructor description and the original exception as its cause.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionUtils.describe(
                            constructor,
                        ) + "' with no args",
                        e,
                    )
                } catch (e: InvocationTargetException) {
                    // The constructor body itself threw, so the underlying cause, not the
                    // reflective wrapper, goes to ExceptionUtils.fail.
                    ExceptionUtils.fail(
                        "Failed to invoke constructor '" + ReflectionUtils.describe(constructor) + "' with no args",
                        e.cause,
                    )
                } catch (e: IllegalAccessException) {
                    val helper = ReflectionUtils.accessHelper
                    // Reached when access checks reject the constructor; the original exception is
                    // passed along.
                    ExceptionUtils.fail(
                        "Unexpected IllegalAccessException occurred (Gson 2.14.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e,
                    )
                }
                return instance
            }

            else -> {
                val c = target as Class<*>
                try {
                    return ObjectInstantiator.INSTANCE.newInstance(c)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of $c. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e,
                    )
                }
            }
        }
    }

    /**
     * Passes the update time, its source and the reader's outputs to ArgChecks.check; this
     * listener does nothing else.
     */
    override fun onUpdate(
        time: Long,
        source: DataSource,
    ) {
        ArgChecks.check(time, source, (target as TimedDataReader).outputs)
    }

    /**
     * Builds one TrackSelectionTask per track in the group, pairing track index i1 with
     * values[i1], the shared group index i and the settings. A group of length 3 yields tasks for
     * indexes 0, 1 and 2, and values must hold at least group.length entries or indexing throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun buildBatchItems(
        i: Int,
        group: TrackGroupInfo,
        values: IntArray,
    ): FixedList {
        val settings = target as SelectorSettings
        val builder = FixedLists.builder()
        for (i1 in 0..<group.length) {
            builder.add(
                TrackSelectionTask(i, group, i1, settings, values[i1]),
            )
        }
        return builder.build()
    }

    /**
     * Posts one batched request and maps the outcome to a TransportResponse of status, redirect
     * URL or null, and wait in milliseconds. Connection and encoding failures while writing become
     * 500 or 400 without throwing. IOExceptions raised after the body is written, such as while
     * reading the status, propagate.
     */
    @Throws(IOException::class)
    fun sendRequest(request: PlayerHelper): TransportResponse {
        val backend = target as CctBackend
        val url = request.url as URL
        val tag = ViewFinder.logTag("CctTransportBackend")
        // Logs the target URL only when the tag is enabled at info level.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed, so 301, 302 and 307 reach the redirect branch below.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // These headers announce a gzip JSON body and accept a gzip reply, matching the
        // GZIPOutputStream write and the conditional GZIPInputStream read.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The nested use blocks close the gzip stream first, which writes its trailer, and
            // then the connection stream.
            connection.outputStream.use { outputStream: OutputStream ->
                GZIPOutputStream(outputStream)
                    .use { stream ->
                        backend.encoder.encode(
                            request.body as BatchedRequest,
                            BufferedWriter(OutputStreamWriter(stream)),
                        )
                    }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are IOException subclasses, so they must
            // be caught before the general IOException to be reported as 500 rather than 400.
            return failure("Couldn't open connection, returning with 500", e, 500)
        } catch (e: UnknownHostException) {
            return failure("Couldn't open connection, returning with 500", e, 500)
        } catch (e: EncodingException) {
            return failure("Couldn't encode request, returning with 400", e, 400)
        } catch (e: IOException) {
            return failure("Couldn't encode request, returning with 400", e, 400)
        }
        // Reading the status sends the finished request and waits for the reply.
        val responseCode = connection.responseCode
        val integer = responseCode
        val tag1 = ViewFinder.logTag("CctTransportBackend")
        if (Log.isLoggable(tag1, 4)) {
            Log.i(tag1, String.format("Status Code: %d", integer))
        }
        ViewFinder.logDebug(
            "CctTransportBackend",
            "Content-Type: %s",
            connection.getHeaderField("Content-Type"),
        )
        ViewFinder.logDebug(
            "CctTransportBackend",
            "Content-Encoding: %s",
            connection.getHeaderField("Content-Encoding"),
        )
        // Any status that is neither a redirect nor 200 returns at once, with no body read and
        // zero wait.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return TransportResponse(responseCode, null, 0L)
            }
            // On 200 the body is unzipped only if the server marked it gzip, then parsed for
            // nextRequestWaitMillis, which becomes the wait in the response.
            val waitMillis = connection.inputStream
                .use { inputStream: InputStream ->
                    val stream1: InputStream =
                        if ("gzip" == connection.getHeaderField("Content-Encoding")) GZIPInputStream(
                            inputStream,
                        ) else inputStream
                    stream1
                        .use {
                            LogResponse.parse(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                        }
                }
            return TransportResponse(responseCode, null, waitMillis)
        }
        // A redirect returns the Location header as the new URL with zero wait.
        val headerField = connection.getHeaderField("Location")
        return TransportResponse(responseCode, URL(headerField), 0L)
    }

    /**
     * Logs through ViewFinder.logError and returns the given code with no redirect and zero wait,
     * so failures reach callers as ordinary responses.
     */
    private fun failure(
        message: String,
        e: Exception,
        code: Int,
    ): TransportResponse {
        ViewFinder.logError("CctTransportBackend", message, e)
        return TransportResponse(code, null, 0L)
    }

    /**
     * The kind picks what target is cast to and what is done with value. Kinds 12, 13 and 14
     * expect a MetricsReporter as value, while 19 to 22 and every other kind expect a StateSink.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            12 -> {
                val error = target as PlaybackException
                (value as MetricsReporter).pendingError = error
                return
            }

            13 -> {
                val counters = target as FrameCounters
                val reporter = value as MetricsReporter
                // Adds rather than sets, so counts from successive calls accumulate; dropped
                // counts of 2 and then 3 raise droppedFrames by 5.
                reporter.droppedFrames += counters.dropped
                reporter.playedFrames += counters.rendered
                return
            }

            14 -> {
                (value as MetricsReporter)
                return
            }

            19 -> {
                val details = target as MediaDetails
                (value as StateSink).onMediaDetailsChanged(details)
                return
            }

            20 -> {
                val params = target as TrackSelectionParams
                (value as StateSink).onTrackSelectionParamsChanged(params)
                return
            }

            21 -> {
                val details = target as DeviceDetails
                (value as StateSink).onDeviceDetailsChanged(details)
                return
            }

            22 -> {
                val holder = target as PlayerHolder2
                (value as StateSink).onMediaDetailsChanged(holder.player.mediaDetails)
                return
            }

            else -> {
                // Any kind not listed above lands here and casts target to PlaybackSettings.
                val settings = target as PlaybackSettings
                (value as StateSink).onPlaybackSettingsChanged(settings)
                return
            }
        }
    }

    /**
     * Kind 2 receives a map from permission to granted flag; kind 5 and the default branch receive
     * a single Boolean grant result.
     */
    override fun onActivityResult(value: Any?) {
        when (kind) {
            2 -> {
                val requester = target as PermissionRequester
                val map = value as Map<*, *>
                // Keeps only granted entries. For example, {camera: false, storage: true} leaves
                // one entry, which is enough to run the grant listener.
                val granted = LinkedHashMap<Any?, Any?>()
                for (entry in map.entries) {
                    if (entry.value as Boolean) {
                        granted[entry.key] = entry.value
                    }
                }
                if (!granted.isEmpty()) {
                    val listener = requester.grantListener
                    if (listener != null) {
                        listener.run()
                    }
                } else {
                    // When nothing was granted, the first requested permission is checked for a
                    // rationale, so permissions must be non-empty here.
                    requester.shouldShowRequestPermissionRationale(requester.permissions[0])
                }
                return
            }

            5 -> {
                val activity = target as CleanJunksActivity
                val booleanValue = value as Boolean
                val selectedFiles = CleanJunksActivity.selectedFiles
                if (booleanValue) {
                    activity.recreate()
                } else if (!activity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    val requests = AppUtils.permissionRequests
                    AppUtils.showSettingsPermissionDialog(
                        activity.activity,
                        PermissionCallback { AppUtils.openAppSettings(activity) },
                    )
                }
                return
            }

            else -> {
                // Same shape as kind 5, but a grant starts the activity's pending intent and
                // finishes the activity, and does nothing if no intent is pending.
                val activity = target as FirstAccessActivity
                val booleanValue = (value as Boolean)
                val code = FirstAccessActivity.requestCode
                // Exceptions from starting the activity or showing the dialog are caught here and
                // end the call.
                try {
                    if (booleanValue) {
                        val intent: Intent? = activity.pendingIntent
                        if (intent != null) {
                            activity.startActivity(intent)
                            activity.finish()
                        }
                    } else if (!activity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        val requests = AppUtils.permissionRequests
                        AppUtils.showSettingsPermissionDialog(
                            activity.activity,
                            PermissionCallback(8),
                        )
                    }
                } catch (e: Exception) {
                }
                return
            }
        }
    }

    /**
     * Sends an update failure through the target's onConsentFormResult, so failures take the same
     * path as a consent form that returned an error.
     */
    override fun onConsentInfoUpdateFailure(e: FormError) {
        (target as FormResultCallback).onConsentFormResult(e)
    }

    /**
     * Passes the target task and the completed task to FirebaseRemoteConfig.e and returns its
     * result; kind is not consulted.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            else -> {
                FirebaseRemoteConfig.e(target as Task<Any>, task)
            }
        }
    }

    /**
     * Hands the target fetch response and the received ConfigContainer to ConfigFetchHandler.b and
     * returns its task.
     */
    override fun then(value: Any?): Task<Any> {
        return ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, value as ConfigContainer)
    }
}

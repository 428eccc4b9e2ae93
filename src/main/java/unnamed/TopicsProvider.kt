/*
 * Builds a Topics client for the device's AdServices version and exposes it through a
 * ListenableFuture API. from picks a TopicsBackend through a fallback chain. On SDK 33 and up, the
 * AdServicesVersions number selects a TopicsBackendImpl; failing that, on SDK 31 or 32 the legacy
 * version selects a ReflectiveTopicsLoader. If nothing matches, it returns null. getTopicsFuture
 * runs ActionCoroutine against the chosen backend and wraps the Deferred with FutureAdapter.
 */
package unnamed

import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class TopicsProvider(
    val mTopicsService: TopicsBackend
) {
    /**
     * Each call makes a new CoroutineScope on the main dispatcher, so the async job is bound to no
     * outer scope or lifecycle.
     */
    fun getTopicsFuture(request: TopicsRequest): ListenableFuture<Any> {
        return FutureAdapter.fromDeferred(
            CoroutineScope(Dispatchers.Main)
                .async(block = ActionCoroutine(this, request, null, 6))
        )
    }

    companion object {
        @JvmStatic
        fun from(context: Context): TopicsProvider? {

            var version = 0
            val sdkInt =
                Build.VERSION.SDK_INT
            // Below SDK 33 the version is 0, which sends control down to the SDK 31/32 branches.
            version = if (sdkInt >= 33) {
                AdServicesVersions.adServicesVersion()
            } else {
                0
            }
            // Example on SDK 34: version 12 takes this branch with second argument 2, version 7
            // takes the next with 4, and version 4 takes the one after with 3.
            val backend = if (version >= 11) {
                TopicsBackendImpl(
                    context.getSystemService<TopicsManager>(TopicsManager::class.java),
                    2
                )
            } else {
                version = if (sdkInt >= 33) {
                    AdServicesVersions.adServicesVersion()
                } else {
                    0
                }
                if (version >= 5) {
                    TopicsBackendImpl(
                        context.getSystemService<TopicsManager>(TopicsManager::class.java),
                        4
                    )
                } else {
                    version = if (sdkInt >= 33) {
                        AdServicesVersions.adServicesVersion()
                    } else {
                        0
                    }
                    // Only exactly 4 matches here. Versions 1 to 3 on SDK 33 and up fall through
                    // to the legacy check, where sdkInt is not 31 or 32, so version becomes 0 and
                    // the result is null.
                    if (version == 4) {
                        TopicsBackendImpl(
                            context.getSystemService<TopicsManager>(TopicsManager::class.java),
                            3
                        )
                    } else {
                        // The legacy version is read only on SDK 31 or 32; every other SDK gets 0
                        // here.
                        version = if (sdkInt != 31 && sdkInt != 32 && sdkInt != 31) {
                            0
                        } else {
                            AdServicesVersionsLegacy.adServicesVersion()
                        }
                        if (version >= 11) {
                            try {
                                ReflectiveTopicsLoader(context, 1).invoke(context) as TopicsBackend?
                            } catch (e: NoClassDefFoundError) {
                                val message = StringBuilder()
                                val currentSdk = Build.VERSION.SDK_INT
                                val versionS = if (currentSdk != 31 &&
                                    currentSdk != 32 &&
                                    currentSdk != 31
                                ) 0 else AdServicesVersionsLegacy.adServicesVersion()
                                message.append("Unable to find adservices code, check manifest for uses-library tag, versionS=")
                                    .append(versionS)

                                android.util.Log.d("TopicsManager", message.toString())
                                null
                            }
                        } else {
                            version = if (sdkInt != 31 && sdkInt != 32 && sdkInt != 31) {
                                0
                            } else {
                                AdServicesVersionsLegacy.adServicesVersion()
                            }
                            // Example on SDK 32: legacy version 10 fails the check for 11 and
                            // loads through the second loader, while version 8 ends in null.
                            if (version >= 9) {
                                try {
                                    ReflectiveTopicsLoader(context, 2).invoke(context) as TopicsBackend?
                                } catch (e: NoClassDefFoundError) {
                                    val message = StringBuilder()
                                    val currentSdk = Build.VERSION.SDK_INT
                                    val versionS = if (currentSdk != 31 &&
                                        currentSdk != 32 &&
                                        currentSdk != 31
                                    ) 0 else AdServicesVersionsLegacy.adServicesVersion()
                                    message.append("Unable to find adservices code, check manifest for uses-library tag, versionS=")
                                        .append(versionS)

                                    android.util.Log.d("TopicsManager", message.toString())
                                    null
                                }
                            } else {
                                null
                            }
                        }
                    }
                }
            }

            // A null backend makes from return null, so callers must check the result before
            // calling getTopicsFuture.
            if (backend != null) {
                return TopicsProvider(backend)
            }

            return null
        }
    }


}

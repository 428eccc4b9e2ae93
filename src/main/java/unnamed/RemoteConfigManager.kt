package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import java.lang.reflect.Modifier

/** The remote config helper some screens are injected with. */
interface RemoteConfigHelper

/**
 * Copies Remote Config values into the ad and flow switches the screens read. Each Remote Config
 * key is the name of the field it sets (res/xml/firebase_values.xml lists them with their in-app
 * defaults); run-time state (transient fields) is left alone.
 */
open class RemoteConfigManager : RemoteConfigHelper {

    fun apply(config: FirebaseRemoteConfig) {
        applyValues(config)
    }

    companion object {
        /** The objects whose fields Remote Config sets. */
        @JvmField
        val HOLDERS: List<Class<*>> = listOf(
            AdConfig::class.java,
            ToolsNativeKeys::class.java,
            AdPlacements::class.java,
            AdSettings::class.java,
            AdsKeys::class.java,
            AdUnitIds::class.java,
            AdTrigger::class.java,
            RemoteFlags::class.java,
            RemoteValues::class.java,
        )

        @JvmStatic
        fun applyValues(config: FirebaseRemoteConfig) {
            // Only fields whose name is among the active keys are set. The rest keep their in-app
            // values.
            val keys = config.getKeysByPrefix("")
            for (holder in HOLDERS) {
                for (field in holder.declaredFields) {
                    val mods = field.modifiers
                    // Transient fields are run-time state, never remote.
                    if (!Modifier.isStatic(mods) || Modifier.isFinal(mods) || Modifier.isTransient(mods) || field.name !in keys) continue
                    try {
                        when (field.type) {
                            // Types other than these five are left as they are.
                            java.lang.Boolean.TYPE -> field.setBoolean(null, config.getBoolean(field.name))
                            // The long is narrowed to an int, so 4294967297 becomes 1.
                            Integer.TYPE -> field.setInt(null, config.getLong(field.name).toInt())
                            java.lang.Long.TYPE -> field.setLong(null, config.getLong(field.name))
                            java.lang.Double.TYPE -> field.setDouble(null, config.getDouble(field.name))
                            // A field that cannot be set throws and is skipped. The other fields
                            // still apply.
                            String::class.java -> field.set(null, config.getString(field.name))
                        }
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }
}

/**
 * Told when the start-up fetch has finished, whatever its outcome. Kind 22 is the base screens'
 * fetch, which needs nothing more than the values applied.
 */
class RemoteConfigCallback(@JvmField val kind: Int) {
    @JvmField
    var fetched = false

    fun onConfigFetched(success: Boolean) {
        // This is set whatever success says, so it marks only that the fetch has ended.
        fetched = true
    }
}

/**
 * After fetchAndActivate: the active values (fetched, or the in-app defaults when nothing was
 * fetched) go into the switches, then the caller is told.
 */
class RemoteConfigFetchListener(
    @JvmField val config: FirebaseRemoteConfig,
    @JvmField val callback: RemoteConfigCallback?,
) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        try {
            // The values are applied even when the fetch failed, so the active values, or the
            // defaults, are in place. That happens before the callback hears.
            RemoteConfigManager.applyValues(config)
        } catch (_: Exception) {
        }
        callback?.onConfigFetched(task.isSuccessful)
    }
}

/** A real-time update activates the new values and applies them. */
class RemoteConfigUpdateListener(@JvmField val config: FirebaseRemoteConfig) : ConfigUpdateListener {
    override fun onUpdate(configUpdate: ConfigUpdate) {
        // Values are copied only after activate completes. Copying earlier would apply the old
        // active values.
        config.activate().addOnCompleteListener { RemoteConfigManager.applyValues(config) }
    }

    /**
     * An update error leaves the current values in place.
     */
    override fun onError(error: FirebaseRemoteConfigException) {
    }
}

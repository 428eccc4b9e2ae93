/*
 * Inflates one screen's layout and hands each child view, found by id, to a private constructor
 * that keeps them as read-only properties. The root is cast to LinearLayout, and the other views
 * are looked up inside it in the constructor's parameter order. Nothing here checks that a lookup
 * found its view.
 */
package com.torteren.junk.cleaner.appszone.databinding

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.torteren.junk.cleaner.appszone.R

/**
 * View binding of activity_notification: the reminder card (notificationsCard) and the sound card
 * (soundCard), each row with its switch.
 */
class ActivityNotificationBinding private constructor(
    val root: LinearLayout,
    val backArrow: ImageView,
    val actionTitle: TextView,
    val notificationsCard: LinearLayout,
    val soundCard: LinearLayout,
    val openAllNotifications: LinearLayout,
    val junkFilesNotifications: LinearLayout,
    val lowBatteryNotification: LinearLayout,
    val coolReminderCard: LinearLayout,
    val batteryStatusCard: LinearLayout,
    val openAllSounds: LinearLayout,
    val junkCleanSound: LinearLayout,
    val batterySaverSounds: LinearLayout,
    val phoneCoolSounds: LinearLayout,
    val batteryProtectSound: LinearLayout,
    val openAllCheck: SwitchCompat,
    val junkFilesCheck: SwitchCompat,
    val lowBatteryCheck: SwitchCompat,
    val phoneCoolCheck: SwitchCompat,
    val batteryStatusCheck: SwitchCompat,
    val openAllSoundsCheck: SwitchCompat,
    val junkSoundCheck: SwitchCompat,
    val batterySaverSoundCheck: SwitchCompat,
    val phoneCoolSoundCheck: SwitchCompat,
    val batteryProtectSoundCheck: SwitchCompat,
) {
    /**
     * Holds the only way to build the binding, since the constructor is private.
     */
    companion object {
        /**
         * Lets Java callers write ActivityNotificationBinding.inflate(inflater) without going
         * through Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityNotificationBinding {
            // Inflated with no parent and not attached; a root that is not a LinearLayout throws
            // ClassCastException here.
            val root = inflater.inflate(R.layout.activity_notification, null, false) as LinearLayout
            // Arguments are positional, and rows of the same type and switches of the same type
            // sit side by side. Swapping two lookups therefore still compiles but binds the wrong
            // view, so keep this list in the constructor's order.
            return ActivityNotificationBinding(
                root,
                root.findViewById(R.id.backArrow),
                root.findViewById(R.id.actionTitle),
                root.findViewById(R.id.notificationsCard),
                root.findViewById(R.id.soundCard),
                root.findViewById(R.id.openAllNotifications),
                root.findViewById(R.id.junkFilesNotifications),
                root.findViewById(R.id.lowBatteryNotification),
                root.findViewById(R.id.coolReminderCard),
                root.findViewById(R.id.batteryStatusCard),
                root.findViewById(R.id.openAllSounds),
                root.findViewById(R.id.junkCleanSound),
                root.findViewById(R.id.batterySaverSounds),
                root.findViewById(R.id.phoneCoolSounds),
                root.findViewById(R.id.batteryProtectSound),
                root.findViewById(R.id.openAllCheck),
                root.findViewById(R.id.junkFilesCheck),
                root.findViewById(R.id.lowBatteryCheck),
                root.findViewById(R.id.phoneCoolCheck),
                root.findViewById(R.id.batteryStatusCheck),
                root.findViewById(R.id.openAllSoundsCheck),
                root.findViewById(R.id.junkSoundCheck),
                root.findViewById(R.id.batterySaverSoundCheck),
                root.findViewById(R.id.phoneCoolSoundCheck),
                root.findViewById(R.id.batteryProtectSoundCheck),
            )
        }
    }
}

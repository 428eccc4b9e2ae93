package unnamed

import android.app.Activity
import android.content.Context

/**
 * The home and tools tabs' analytics events, logged from the host activity, and their small
 * helpers.
 */
fun Activity.logHomeLandingScreen() = AnalyticsHolder.logEvent(this, "home_landing_screen")

/**
 * Names are logged exactly as written, capitals included. Home taps use the "Home_" prefix, while
 * the events below use "Tools_".
 */
fun Activity.logHomeJunkCleanEvent() = AnalyticsHolder.logEvent(this, "Home_junk_clean_btn_click")

fun Activity.logHomeSettingsEvent() = AnalyticsHolder.logEvent(this, "Home_settings_btn_click")

fun Activity.logHomePremiumEvent() = AnalyticsHolder.logEvent(this, "Home_premium_btn_click")

fun Activity.logHomeAppManagerEvent() = AnalyticsHolder.logEvent(this, "Home_app_manager_btn_click")

fun Activity.logHomeAppLockerEvent() = AnalyticsHolder.logEvent(this, "Home_app_locker_btn_click")

fun Activity.logHomeWhatsappCleanerEvent() = AnalyticsHolder.logEvent(this, "Home_whatsapp_cleaner_btn_click")

fun Activity.logHomePhotoCleanEvent() = AnalyticsHolder.logEvent(this, "Home_photo_clean_btn_click")

fun Activity.logHomeBatteryInfoEvent() = AnalyticsHolder.logEvent(this, "Home_battery_info_btn_click")

/**
 * Duplicate files and video clean log under "Tools_" although they sit beside the home events.
 */
fun Activity.logToolsDuplicateFilesEvent() = AnalyticsHolder.logEvent(this, "Tools_duplicate_files_btn_click")

fun Activity.logToolsVideoCleanEvent() = AnalyticsHolder.logEvent(this, "Tools_video_clean_btn_click")

/** Opens the share sheet with the app's store link. */
fun Activity.shareAppLink() = AppUtils.shareApp(this)

/** A tools-tab event. */
fun private_event(context: Context, event: String) = AnalyticsHolder.logEvent(context, event)

/** A short toast. */
fun showToast(context: Context, message: String) = AppUtils.showToast(context, message)

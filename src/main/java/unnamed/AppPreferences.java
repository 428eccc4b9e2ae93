package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, in one SharedPreferences file. prefs, preferences and sharedPreferences are
 * the same file (callers use all three names); editor writes to it, and each write is applied by
 * the caller. Purchases are stored by the billing managers under PURCHASED_ADS_KEY (ads removed)
 * and isSubscription.
 */
public final class AppPreferences {
    /**
     * The stored settings live under this file name; a different name starts from defaults.
     */
    public static final String PREFS_NAME = "app_preferences";

    public final SharedPreferences prefs;
    public final SharedPreferences preferences;
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences sharedPrefs;
    public final SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.preferences = this.prefs;
        this.sharedPreferences = this.prefs;
        this.sharedPrefs = this.prefs;
        // All setters share this one editor. Each apply writes everything put on it so far,
        // including another caller's puts not yet applied.
        this.editor = this.prefs.edit();
    }

    // Purchases

    /**
     * True when the user bought ad removal or holds a subscription.
     */
    // A settings change held back until a screen applies it ("PENDING_REFRESH")

    public final boolean needsRefresh() {
        // A key never written reads false, so there is nothing pending.
        return prefs.getBoolean("PENDING_REFRESH", false);
    }

    public final void refresh() {
        editor.putBoolean("PENDING_REFRESH", false).apply();
    }

    public final boolean hasPendingUpdate() {
        return needsRefresh();
    }

    public final void applyPendingUpdate() {
        refresh();
    }

    public final boolean isPremium() {
        // Either key set to true counts. With both absent, the user is not premium.
        return prefs.getBoolean("PURCHASED_ADS_KEY", false) || prefs.getBoolean("isSubscription", false);
    }

    public final boolean isSubscribed() {
        return isPremium();
    }

    public final boolean isPremiumUser() {
        return isPremium();
    }

    // First run: "FIRST_TIE_OPEN" stays true until the first pass through the start screens ends

    public final boolean isFirstRun() {
        // The key is used as spelled. A different key would read as absent and put every user back
        // on first run.
        return prefs.getBoolean("FIRST_TIE_OPEN", true);
    }

    public final boolean isFirstTimeOpen() {
        return isFirstRun();
    }

    public final boolean isFirstLaunch() {
        return isFirstRun();
    }

    /**
     * A launch after the first one.
     */
    public final boolean isRepeatLaunch() {
        return !isFirstRun();
    }

    public final void completeFirstRun() {
        editor.putBoolean("FIRST_TIE_OPEN", false).apply();
    }

    public final void setFirstTimeOpenDone() {
        completeFirstRun();
    }

    public final void markFirstLaunchDone() {
        completeFirstRun();
    }

    // First session: "FIRST_SESSION" stays true until the first session's result has been shown

    public final boolean isFirstSession() {
        // The default is true until completeFirstSession writes false.
        return prefs.getBoolean("FIRST_SESSION", true);
    }

    public final void completeFirstSession() {
        editor.putBoolean("FIRST_SESSION", false).apply();
    }

    // Language: the code applied to every context, and its display name

    public final String getLanguage() {
        // "en" applies until a language is chosen.
        return prefs.getString("LANGUAGE_CODE", "en");
    }

    public final String getLocaleLanguageCode() {
        return getLanguage();
    }

    public final void setLocaleLanguageCode(String code) {
        editor.putString("LANGUAGE_CODE", code).apply();
    }

    public final String getLocaleLanguageName() {
        return prefs.getString("LANGUAGE_NAME", "English");
    }

    public final void setLocaleLanguageName(String name) {
        editor.putString("LANGUAGE_NAME", name).apply();
    }

    // Purchase, under the other names the screens ask by

    public final boolean isPurchased() {
        return isPremium();
    }

    public final boolean isAdsRemoved() {
        return isPremium();
    }

    public final boolean isAdFree() {
        return isPremium();
    }

    // Notifications: each kind of reminder can be turned off; all are on until then

    public final boolean isOpenAllNotificationEnabled() {
        // Every reminder and sound key defaults to true, so a new install has all of them on until
        // they are turned off.
        return prefs.getBoolean("OPEN_ALL_NOTIFICATION", true);
    }

    public final void setOpenAllNotification(boolean enabled) {
        editor.putBoolean("OPEN_ALL_NOTIFICATION", enabled).apply();
    }

    public final boolean isJunkNotificationEnabled() {
        return prefs.getBoolean("JUNK_NOTIFICATION", true);
    }

    public final void setJunkNotification(boolean enabled) {
        editor.putBoolean("JUNK_NOTIFICATION", enabled).apply();
    }

    public final boolean isBatteryNotificationEnabled() {
        return prefs.getBoolean("BATTERY_NOTIFICATION", true);
    }

    public final void setBatteryNotification(boolean enabled) {
        editor.putBoolean("BATTERY_NOTIFICATION", enabled).apply();
    }

    public final boolean isCoolNotificationEnabled() {
        return prefs.getBoolean("COOL_NOTIFICATION", true);
    }

    public final void setCoolNotification(boolean enabled) {
        editor.putBoolean("COOL_NOTIFICATION", enabled).apply();
    }

    /**
     * This reads the same key as isCoolNotificationEnabled.
     */
    public final boolean isPhoneCoolNotificationEnabled() {
        return isCoolNotificationEnabled();
    }

    public final boolean isStorageNotificationEnabled() {
        return prefs.getBoolean("STORAGE_NOTIFICATION", true);
    }

    /**
     * The junk found by a scan is kept for the junk reminder only while that reminder is on.
     */
    public final boolean isJunkTrackingEnabled() {
        // This reads the same key as the junk reminder, so turning off that reminder also stops
        // the tracking.
        return isJunkNotificationEnabled();
    }

    public final boolean isBoostNotificationEnabled() {
        return prefs.getBoolean("BOOST_NOTIFICATION", true);
    }

    /**
     * Every reminder kind on or off at once (the notification permission was granted or denied).
     */
    public final void setNotificationsEnabled(boolean enabled) {
        // Each of these four setters applies on its own, and the last line makes one more apply
        // for the two keys that have no setter here.
        setOpenAllNotification(enabled);
        setJunkNotification(enabled);
        setBatteryNotification(enabled);
        setCoolNotification(enabled);
        editor.putBoolean("STORAGE_NOTIFICATION", enabled).putBoolean("BOOST_NOTIFICATION", enabled).apply();
    }

    // Alerts: the reminders the app posts (junk, battery, media), as a group

    public final void setJunkAlerts(boolean enabled) {
        editor.putBoolean("JUNK_ALERTS", enabled).apply();
    }

    public final void setBatteryAlerts(boolean enabled) {
        editor.putBoolean("BATTERY_ALERTS", enabled).apply();
    }

    public final void setMediaAlerts(boolean enabled) {
        // The key is MEDIA_NOTIFICATION, unlike the two ALERTS keys above.
        editor.putBoolean("MEDIA_NOTIFICATION", enabled).apply();
    }

    public final void setAlertsEnabled(boolean enabled) {
        setJunkAlerts(enabled);
        setBatteryAlerts(enabled);
        setMediaAlerts(enabled);
    }

    /**
     * Only the cool, storage and boost reminders change here. The open-all, junk and battery
     * reminders keep their values.
     */
    public final void setRemindersEnabled(boolean enabled) {
        setCoolNotification(enabled);
        editor.putBoolean("STORAGE_NOTIFICATION", enabled).putBoolean("BOOST_NOTIFICATION", enabled).apply();
    }

    public final void setReminderEnabled(boolean enabled) {
        setRemindersEnabled(enabled);
    }

    // Sounds played when a task completes; all are on until turned off

    public final boolean isAllSoundsEnabled() {
        return prefs.getBoolean("ALL_SOUNDS", true);
    }

    public final void setAllSounds(boolean enabled) {
        editor.putBoolean("ALL_SOUNDS", enabled).apply();
    }

    public final boolean isJunkCleanSoundsEnabled() {
        return prefs.getBoolean("JUNK_CLEAN_SOUNDS", true);
    }

    public final void setJunkCleanSounds(boolean enabled) {
        editor.putBoolean("JUNK_CLEAN_SOUNDS", enabled).apply();
    }

    public final boolean isBatterySaverSoundsEnabled() {
        return prefs.getBoolean("BATTERY_SAVER_SOUNDS", true);
    }

    public final void setBatterySaverSounds(boolean enabled) {
        editor.putBoolean("BATTERY_SAVER_SOUNDS", enabled).apply();
    }

    public final boolean isCoolSoundsEnabled() {
        // The key is PHONE_COOL_SOUNDS, although the methods say Cool.
        return prefs.getBoolean("PHONE_COOL_SOUNDS", true);
    }

    public final void setCoolSounds(boolean enabled) {
        editor.putBoolean("PHONE_COOL_SOUNDS", enabled).apply();
    }

    public final boolean isBatteryProtectSoundEnabled() {
        return prefs.getBoolean("BATTERY_PROTECT_SOUND", true);
    }

    public final void setBatteryProtectSoundsEnabled(boolean enabled) {
        editor.putBoolean("BATTERY_PROTECT_SOUND", enabled).apply();
    }

    public final void setBoostSounds(boolean enabled) {
        editor.putBoolean("PHONE_BOOST_SOUNDS", enabled).apply();
    }

    // App lock: the unlock pattern and the apps whose notifications are blocked

    public final String savedPattern() {
        return prefs.getString("PATTERN", "");
    }

    public final void savePattern(String pattern) {
        editor.putString("PATTERN", pattern).apply();
    }

    public final void setPatternChanged(boolean changed) {
        editor.putBoolean("PATTERN_CHANGED", changed).apply();
    }

    /** Marks that the app lock has a pattern (set once the first pattern is confirmed). */
    public final void setLockSet(boolean set) {
        editor.putBoolean("LOCK_SET", set).apply();
    }

    /** Saves the drawn cells of the app lock's pattern, as savePattern. */
    public final void savePatternIds(String pattern) {
        savePattern(pattern);
    }

    /** The app lock's saved pattern, which the lock window checks a drawn pattern against. */
    public final String getMainPinCode() {
        return savedPattern();
    }

    /**
     * Package names of the blocked apps, each followed by ';'.
     */
    public final String getBlockedApps() {
        // For example, two blocked apps a.b and c.d are stored as "a.b;c.d;".
        return prefs.getString("BLOCKED_APPS", "");
    }

    public final void setBlockedApps(String apps) {
        editor.putString("BLOCKED_APPS", apps).apply();
    }
}

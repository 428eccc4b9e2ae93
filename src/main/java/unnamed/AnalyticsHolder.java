package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp;

/**
 * Shared FirebaseAnalytics instance, created lazily from the app context by its users. The code
 * reads it under three names; each is filled the same way with the same singleton.
 */
public final class AnalyticsHolder {
    /**
     * Only firebaseAnalytics is filled in this class; analytics and instance are set by their
     * users.
     */
    public static FirebaseAnalytics firebaseAnalytics;
    public static FirebaseAnalytics analytics;
    public static FirebaseAnalytics instance;

    /** Scan progress shown as scanned/total. */
    public static int scannedCount;
    public static int totalCount;

    private AnalyticsHolder() {
    }

    /**
     * Logs an event with an empty bundle. The name is trimmed; a missing context or any analytics
     * failure drops the event, so logging never interrupts a flow.
     */
    public static void logEvent(Context context, String event) {
        try {
            // getInstance returns the app-wide singleton, so a second creation from another thread
            // yields the same object.
            if (firebaseAnalytics == null) {
                // The application context keeps no activity in a static field. With no context at
                // all, the app's stored context is used.
                Context app = context != null ? context.getApplicationContext() : MyBaseApp.appContext;
                if (app != null) {
                    firebaseAnalytics = FirebaseAnalytics.getInstance(app);
                }
            }
            if (firebaseAnalytics != null) {
                // Example: " scan_done " is logged as scan_done. A null event throws here and is
                // dropped by the catch.
                firebaseAnalytics.logEvent(event.trim(), new Bundle());
            }
        } catch (Exception ignored) {
        }
    }

    /** Same, from the application context. */
    public static void logEvent(String event) {
        logEvent(MyBaseApp.appContext, event);
    }

    /** Rows changed by the last statement on this database (SQLite changes()). */
    public static int changeCount(Object db) {
        Cursor cursor = null;
        try {
            if (db instanceof SupportSQLiteDatabase) {
                // changes() counts the rows of the last INSERT, UPDATE or DELETE on this
                // connection.
                cursor = ((SupportSQLiteDatabase) db).query("SELECT changes()");
            } else if (db instanceof SQLiteDatabase) {
                cursor = ((SQLiteDatabase) db).rawQuery("SELECT changes()", null);
            } else {
                // Any other object, null included, gives 0.
                return 0;
            }
            // An empty result also gives 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // The cursor is closed on every path, including when getInt throws.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** A work state as the integer stored in workspec.state (the enum's ordinal). */
    public static int stateToInt(Object state) {
        // Throws ClassCastException unless state is an enum. Ordinals follow declaration order, so
        // reordering the constants changes the stored numbers.
        return ((Enum<?>) state).ordinal();
    }
}

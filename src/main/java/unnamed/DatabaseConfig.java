package unnamed;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Shared constants and state: the database migrations ("app_Db", now at version 3) and the
 * subscription plans' billing periods and current product.
 */
public final class DatabaseConfig {
    private DatabaseConfig() {
    }

    /**
     * Billing periods of the three subscription plans, in the ISO 8601 form Play Billing reports.
     */
    public static final String BILLING_PERIOD_WEEKLY = "P1W";
    public static final String BILLING_PERIOD_MONTHLY = "P1M";
    public static final String BILLING_PERIOD_YEARLY = "P1Y";

    /**
     * Product id of the subscription the user holds; empty when none.
     */
    public static String currentSku = "";

    /**
     * Product id of the plan picked on the subscription screen.
     */
    public static String selectedProductId = "";

    /**
     * Creates whichever of the current tables an older file lacks (each statement is the table's
     * current definition), so both steps lead to the version 3 schema.
     */
    private static void createMissingTables(SupportSQLiteDatabase db) {
        // Each IF NOT EXISTS makes the statement a no-op on a file that already has that table or
        // index. This lets the same body serve both steps, on a file at any older version.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CompressedImage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `name` TEXT NOT NULL, `originalSize` INTEGER NOT NULL, `compressedSize` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `packageName` TEXT NOT NULL, `name` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `LockedApps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT NOT NULL)");
        // Allows one row per packageName. A second insert of the same package violates this index.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_LockedApps_packageName` ON `LockedApps` (`packageName`)");
    }

    /**
     * A version 1 file runs this step and then migration2. Because the creation is repeatable,
     * running it twice changes nothing.
     */
    public static final Migration migration1 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            createMissingTables(db);
        }
    };

    public static final Migration migration2 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            createMissingTables(db);
        }
    };
}

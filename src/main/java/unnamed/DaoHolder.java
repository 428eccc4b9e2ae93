/*
 * Stores and reads rows of the LockedApps table, each an id and a package name, through Room.
 * Writes go through an upsert adapter or a shared delete statement, each run in a transaction that
 * commits only when setTransactionSuccessful is reached before endTransaction. Reads acquire a
 * pooled query, run it without copying the cursor, and map the rows through read. getAllFlow wraps
 * the same read in a flow that Room re-runs whenever the table is invalidated.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Locked apps DAO over the LockedApps table.
 */
public final class DaoHolder {
    public final EntityUpsertionAdapter<LockedAppParams> cache;
    public final RoomDatabase store;
    /**
     * One compiled delete that is shared across calls through acquire and release.
     */
    public final SharedSQLiteStatement deleteByPackage;

    public DaoHolder(RoomDatabase rd) {
        this.store = rd;
        // Each holder builds its own upsert adapter from an insert and an update adapter: a
        // package already stored (unique index) is updated instead of inserted twice.
        this.cache = new EntityUpsertionAdapter<>(new EntityInsertionAdapter<LockedAppParams>(rd) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new row id to a
                // fresh entity. For example, id 0 is bound as NULL and gets the next row id, while
                // id 7 is stored as 7.
                return "INSERT INTO `LockedApps` (`id`,`packageName`) VALUES (nullif(?, 0),?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LockedAppParams entity) {
                statement.bindLong(1, entity.id);
                statement.bindString(2, entity.packageName);
            }
        }, new EntityDeletionOrUpdateAdapter<LockedAppParams>(rd) {
            @Override
            protected String createQuery() {
                return "UPDATE `LockedApps` SET `packageName` = ? WHERE `packageName` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LockedAppParams entity) {
                statement.bindString(1, entity.packageName);
                // Both placeholders take entity.packageName, so a conflicting insert becomes an
                // update of the row with that package name, and the stored id is left unchanged.
                statement.bindString(2, entity.packageName);
            }
        });
        this.deleteByPackage = new SharedSQLiteStatement(rd) {
            @Override
            protected String createQuery() {
                return "DELETE FROM LockedApps WHERE packageName = ?";
            }
        };
    }

    public void upsert(LockedAppParams app) {
        // Room rejects this blocking call when it is made from the context of a suspending
        // transaction.
        store.assertNotSuspendingTransaction();
        store.beginTransaction();
        try {
            // If upsert throws, setTransactionSuccessful is skipped, and endTransaction in the
            // finally block rolls the insert back.
            cache.upsert(app);
            store.setTransactionSuccessful();
        } finally {
            store.endTransaction();
        }
    }

    public void deleteByPackageName(String packageName) {
        store.assertNotSuspendingTransaction();
        // The shared compiled statement is handed out here, and the outer finally returns it even
        // when the delete or the transaction fails.
        SupportSQLiteStatement statement = deleteByPackage.acquire();
        statement.bindString(1, packageName);
        try {
            store.beginTransaction();
            try {
                // The count of deleted rows is discarded, so deleting a package that is not stored
                // does nothing and reports nothing.
                statement.executeUpdateDelete();
                store.setTransactionSuccessful();
            } finally {
                store.endTransaction();
            }
        } finally {
            deleteByPackage.release(statement);
        }
    }

    /** The rows stored for one package: empty when the app is not locked. */
    public List<LockedAppParams> getByPackageName(String packageName) {
        // The second argument is the number of bind slots. The pooled query is released only after
        // the cursor is closed.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM LockedApps WHERE packageName = ?", 1);
        statement.bindString(1, packageName);
        store.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory, and null means no cancellation signal
        // is used.
        Cursor cursor = DBUtil.query(store, statement, false, null);
        try {
            return read(cursor);
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * There is no ORDER BY, so rows come back in whatever order SQLite returns them.
     */
    public List<LockedAppParams> getAll() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM LockedApps", 0);
        store.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(store, statement, false, null);
        try {
            return read(cursor);
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /** The locked apps, re-emitted whenever the table changes. */
    public Flow<List<LockedAppParams>> getAllFlow() {
        // This one acquired query is reused by every re-run of the callable below.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM LockedApps", 0);
        // false runs the query outside a transaction, and the table-name array is what Room's
        // invalidation tracking watches to trigger a new emission.
        return CoroutinesRoom.createFlow(store, false, new String[]{"LockedApps"}, () -> {
            Cursor cursor = DBUtil.query(store, statement, false, null);
            try {
                return read(cursor);
            } finally {
                cursor.close();
            }
        });
    }

    private static List<LockedAppParams> read(Cursor cursor) {
        // Throws IllegalArgumentException if the result lacks the column, so a schema mismatch
        // fails before any row is read.
        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int packageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
        // The list is pre-sized to the row count, and an empty result gives an empty list rather
        // than null.
        List<LockedAppParams> result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            LockedAppParams app = new LockedAppParams();
            app.id = cursor.getInt(idIndex);
            app.packageName = cursor.getString(packageIndex);
            result.add(app);
        }
        return result;
    }
}

/*
 * Room data access for the NotificationModel table. The constructor builds an insertion adapter, a
 * delete-by-id adapter and a shared delete-all statement once, and the write methods reuse them.
 * Each write first asserts it is not inside a suspending transaction, then runs in its own
 * transaction that commits only if the statement returns without throwing. getAll reads the rows
 * once on the caller's thread. getAllFlow wraps the same query in a Flow that Room re-runs
 * whenever the table is invalidated. Both map rows to TaskArgs through read.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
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
 * Notification blocker DAO over the NotificationModel table: the listener service inserts each
 * notification it cancels, the hidden-notifications tab lists and clears them.
 */
public final class LifecycleHolder {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<TaskArgs> delegate;
    public final EntityDeletionOrUpdateAdapter<TaskArgs> deletion;
    public final SharedSQLiteStatement deleteAllStatement;

    public LifecycleHolder(RoomDatabase database) {
        this.database = database;
        this.delegate = new EntityInsertionAdapter<TaskArgs>(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL, so a new row can take a generated key,
                // while a non-zero id that matches an existing row replaces that row. For example,
                // id 0 adds a row, and id 7 overwrites row 7.
                return "INSERT OR REPLACE INTO `NotificationModel` (`id`,`title`,`message`,`packageName`,`name`,`time`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TaskArgs entity) {
                // The bind indexes must follow the column list above: 1 id, 2 title, 3 message, 4
                // packageName, 5 name, 6 time.
                statement.bindLong(1, entity.id);
                statement.bindString(2, entity.title);
                statement.bindString(3, entity.message);
                statement.bindString(4, entity.packageName);
                statement.bindString(5, entity.name);
                statement.bindLong(6, entity.time);
            }
        };
        this.deletion = new EntityDeletionOrUpdateAdapter<TaskArgs>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `NotificationModel` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TaskArgs entity) {
                // Rows are matched by id alone; the entity's other fields play no part in the
                // delete.
                statement.bindLong(1, entity.id);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM NotificationModel";
            }
        };
    }

    public void insert(TaskArgs notification) {
        // Room throws here if the call comes from inside a suspending transaction, because this
        // blocking path cannot join it.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            delegate.insert(notification);
            // The transaction is marked successful only after the insert returns; if the insert
            // throws, endTransaction rolls it back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void delete(TaskArgs notification) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle returns the number of rows deleted; an id with no row deletes nothing and
            // raises no error.
            deletion.handle(notification);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in the outer
        // finally, so it goes back to Room even if begin or execute throws.
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteAllStatement.release(statement);
        }
    }

    /** Every stored notification, newest first. */
    public List<TaskArgs> getAll() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM NotificationModel ORDER BY time DESC", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            return read(cursor);
        } finally {
            // The cursor is closed and the query released even when read throws on a missing
            // column.
            cursor.close();
            statement.release();
        }
    }

    /** The stored notifications, re-emitted whenever the table changes. */
    public Flow<List<TaskArgs>> getAllFlow() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM NotificationModel ORDER BY time DESC", 0);
        // Room re-runs this block each time NotificationModel changes; false means the query does
        // not run inside a transaction.
        return CoroutinesRoom.createFlow(database, false, new String[]{"NotificationModel"}, () -> {
            Cursor cursor = DBUtil.query(database, statement, false, null);
            try {
                return read(cursor);
            } finally {
                cursor.close();
            }
        });
    }

    private static List<TaskArgs> read(Cursor cursor) {
        // Column positions are resolved once per cursor by name, and the lookup throws if any
        // column is missing.
        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        int messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message");
        int packageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
        // The list is pre-sized to the row count; an empty table gives an empty list, not null.
        List<TaskArgs> result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            result.add(new TaskArgs(cursor.getInt(idIndex), cursor.getString(titleIndex), cursor.getString(messageIndex),
                    cursor.getString(packageIndex), cursor.getString(nameIndex), cursor.getLong(timeIndex)));
        }
        return result;
    }
}

/*
 * Stores and reads compressed-image records through Room. The constructor builds one insert
 * statement and one delete-by-id statement. Each of the two write methods runs its statement
 * inside its own transaction, and getAllItems runs a fresh query on each call. All three methods
 * use the database field inherited from CompressedImageDao and first check that no suspending
 * transaction is open.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * CompressedImageDao implementation: the insertion buffer writes a new row per compressed file,
 * the deletion adapter removes a row by its id.
 */
public final class SourceBufferHolder extends CompressedImageDao {
    public final EntityInsertionAdapter<CompressedImage> buffer;
    public final EntityDeletionOrUpdateAdapter<CompressedImage> deletion;

    public SourceBufferHolder(RoomDatabase database) {
        super(database);
        this.buffer = new EntityInsertionAdapter<CompressedImage>(database) {
            @Override
            protected String createQuery() {
                // nullif writes an id of 0 as NULL instead of the literal 0; any other id is used
                // as given. OR ABORT makes a constraint conflict fail this statement with an
                // exception rather than replace the existing row.
                return "INSERT OR ABORT INTO `CompressedImage` (`id`,`path`,`name`,`originalSize`,`compressedSize`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CompressedImage entity) {
                // Placeholders are 1-based and follow the column order of the query above. Path
                // and name go through bindString, which rejects null, so both must be set.
                statement.bindLong(1, entity.id);
                statement.bindString(2, entity.path);
                statement.bindString(3, entity.name);
                statement.bindLong(4, entity.originalSize);
                statement.bindLong(5, entity.compressedSize);
                statement.bindLong(6, entity.timestamp);
            }
        };
        this.deletion = new EntityDeletionOrUpdateAdapter<CompressedImage>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `CompressedImage` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CompressedImage entity) {
                // Only the id is bound, so the other fields of the passed item have no effect on
                // which row is removed.
                statement.bindLong(1, entity.id);
            }
        };
    }

    @Override
    public List<CompressedImage> getAllItems() {
        // No arguments are bound, so the statement is acquired with zero slots. Rows come newest
        // timestamp first, and an empty table gives an empty list.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM CompressedImage ORDER BY timestamp DESC", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Column indices are looked up once by name; a missing column throws before any row is
            // read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int originalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalSize");
            int compressedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "compressedSize");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            List<CompressedImage> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new CompressedImage(cursor.getInt(idIndex), cursor.getString(pathIndex), cursor.getString(nameIndex),
                        cursor.getLong(originalIndex), cursor.getLong(compressedIndex), cursor.getLong(timestampIndex)));
            }
            return result;
        } finally {
            // The finally block closes the cursor and returns the statement to Room's pool even
            // when reading a row throws.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void insertVideo(CompressedImage item) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            buffer.insert(item);
            // Marked successful only after insert returns; if insert throws, endTransaction rolls
            // the write back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(CompressedImage item) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // An item whose id matches no row deletes nothing and raises no error.
            deletion.handle(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}

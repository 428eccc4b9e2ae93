package unnamed;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * Access to the CompressedImage table; SourceBufferHolder is the implementation the database
 * hands out. The blocking calls must run off the main thread.
 */
public abstract class CompressedImageDao {
    /**
     * Held so that implementations can run their queries on it.
     */
    public final RoomDatabase database;

    /**
     * Protected, so only a subclass such as the database's implementation creates one.
     */
    protected CompressedImageDao(RoomDatabase database) {
        this.database = database;
    }

    /** Every recorded compression, newest first. */
    public abstract List<CompressedImage> getAllItems();

    /** Records one compressed file; the id is generated. */
    public abstract void insertVideo(CompressedImage item);

    public abstract void delete(CompressedImage item);
}

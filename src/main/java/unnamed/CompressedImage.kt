package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One recently compressed photo (table CompressedImage): where the compressed copy was written,
 * its file name, the size before and after compression in bytes, and when it was saved.
 */
@Entity(tableName = "CompressedImage")
data class CompressedImage(
    @JvmField @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @JvmField val path: String,
    @JvmField val name: String,
    @JvmField val originalSize: Long,
    @JvmField val compressedSize: Long,
    @JvmField val timestamp: Long
)

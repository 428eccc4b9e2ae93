package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One notification hidden by the blocker (table NotificationModel): its title and text, the
 * posting app's package, the name shown for it, and when it was caught.
 */
@Entity(tableName = "NotificationModel")
data class TaskArgs(
    @JvmField @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @JvmField val title: String,
    @JvmField val message: String,
    @JvmField val packageName: String,
    @JvmField val name: String,
    @JvmField val time: Long
)

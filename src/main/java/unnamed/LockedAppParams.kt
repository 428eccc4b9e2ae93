package unnamed

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One app behind the pattern lock (table LockedApps); a package is stored at most once.
 */
@Entity(tableName = "LockedApps", indices = [Index(value = ["packageName"], unique = true)])
class LockedAppParams {
    /**
     * The value 0 lets Room assign the id on insert.
     */
    @JvmField
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    /**
     * The unique index lets a second row with the same package fail.
     */
    @JvmField
    var packageName: String = ""
}

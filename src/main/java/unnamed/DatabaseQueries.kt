package unnamed

import androidx.room.RoomDatabase
import com.torteren.junk.cleaner.appszone.data.data_source.room.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Runs a DAO query off the main thread for a coroutine body written as a class. */
object DatabaseQueries {
    /**
     * Returns the query's result, or COROUTINE_SUSPENDED, in which case continuation is resumed
     * with the result.
     */
    @JvmStatic
    fun runQuery(continuation: Continuation<*>, database: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: DaoQueryBlock): Any? {
        // withContext(Dispatchers.IO) runs the query off the caller's thread.
        val body: suspend () -> Any? = { withContext(Dispatchers.IO) { block.run(database) } }
        // Starts the body without dispatching. It runs on the caller's thread until withContext
        // suspends, and then continuation receives the result.
        @Suppress("UNCHECKED_CAST")
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }
}

/** A query of the app's database; kind 2 reads every recorded compression. */
class DaoQueryBlock(val kind: Int) {
    /**
     * Every kind, not only 2, reads the compression list.
     */
    fun run(database: RoomDatabase): Any? = when (kind) {
        else -> (database as AppDatabase).compressedImageDao().getAllItems()
    }
}

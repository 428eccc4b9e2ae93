/*
 * Runs one of several small actions chosen by an integer kind, using two captured objects and the
 * call argument p, each cast to the type that branch expects. Most branches hand the captured
 * parameters to a delegate, either running a step against a WorkDatabase2 passed as p or inserting
 * a row through an adapter held by the first object. Kinds 14 and 15 compile their own UPDATE
 * statements on the workspec table and close them in a finally block. Every branch returns Unit
 * except kind 14, which returns the result of AnalyticsHolder.changeCount.
 */
package unnamed

import android.database.SQLException
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity
import java.util.Collections
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope

/**
 * The meaning of first and second depends entirely on kind, so a mismatched pair is not caught
 * here but fails with a ClassCastException when invoke casts it.
 */
class DispatchLambda(
   val kind: Int,
   val first: Any?,
   val second: Any?,
) : Invokable {
   override operator fun invoke(p: Any?): Any? {
      when (this.kind) {
         0 -> {
            val binding = this.first as ProgressBinding
            val activity = this.second as CleanJunksActivity
            // p must be a non-null Int here, and the same value drives both the progress bar and
            // the colour scheme.
            val progress = (p as Int).toInt()
            val di = CleanJunksActivity.selectedFiles
            binding.progressBar.progress = progress
            val sortedForColor = JunkStore.items
            val colorList: MutableList<Int>
            // Lists of zero or one item are passed in their stored order; longer ones are reversed
            // before use, so [a, b, c] reaches applyColorScheme as [c, b, a].
            if (sortedForColor.size <= 1) {
               colorList = CollectionUtils.toList(sortedForColor)
            } else {
               colorList = CollectionUtils.toMutableList(sortedForColor)
               Collections.reverse(colorList)
            }
            activity.applyColorScheme(progress, colorList)
            return Unit
         }
         1 -> {
            // Records one compressed image through the DAO's insertion buffer.
            val holder = this.first as SourceBufferHolder
            val params = this.second as CompressedImage
            holder.buffer.insert(params)
            return Unit
         }
         2 -> {
            // Kinds 2, 10, 11, 13, 16 and the fallback branch share this shape: p must be the
            // database, and the step's delegate runs with it and the captured parameters.
            val step = this.first as ChainStep
            val params = this.second as ChainParams
            val db = p as WorkDatabase2
            step.delegate.execute(db, params)
            return Unit
         }
         5 -> {
            val scope = this.first as CoroutineScope
            val fragment = this.second as HomeFragment
            // A zero argument does nothing; any other value starts the all-files request, with the
            // ChannelTask tag 0 here and 1 in kind 12.
            if ((p as Int) != 0) {
               val requests = AppUtils.permissionRequests
               AppUtils.requestAllFilesIntent(ChannelTask(scope, fragment, 0))
            }
            return Unit
         }
         6 -> {
            // Locks an app: the upsert adapter inserts the row, and on a uniqueness conflict
            // (the package is stored already) updates it instead of duplicating it.
            val daoHolder = this.first as DaoHolder
            val inParams = this.second as LockedAppParams
            daoHolder.cache.upsert(inParams)
            return Unit
         }
         7 -> {
            val keySerializer = this.first as ObjectSerializer
            val valueSerializer = this.second as ObjectSerializer
            val builder = p as MapEntryWriter
            MapEntryWriter.writeEntry(builder, "key", keySerializer.descriptor)
            MapEntryWriter.writeEntry(builder, "value", valueSerializer.descriptor)
            return Unit
         }
         8 -> {
            val job = this.first as Job
            val channel = this.second as ProducerScope<Any>
            val element = p as ElementValue
            // The job is cancelled before the element is sent, and trySend does not suspend; its
            // result is ignored, so the element is dropped if the channel is closed or cannot
            // accept it at once.
            job.cancel()
            channel.trySend(element)
            return Unit
         }
         9 -> {
            // Stores one hidden notification through the DAO's insertion adapter.
            val holder = this.first as LifecycleHolder
            val args = this.second as TaskArgs
            holder.delegate.insert(args)
            return Unit
         }
         10 -> {
            val step = this.first as ReportStep
            val params = this.second as ReportParams
            val db = p as WorkDatabase2
            step.delegate.execute(db, params)
            return Unit
         }
         11 -> {
            val step = this.first as ViewStep
            val params = this.second as ViewParams
            val db = p as WorkDatabase2
            step.delegate.execute(db, params)
            return Unit
         }
         12 -> {
            val scope = this.first as CoroutineScope
            val fragment = this.second as ToolsFragment
            if ((p as Int) != 0) {
               val requests = AppUtils.permissionRequests
               AppUtils.requestAllFilesIntent(ChannelTask(scope, fragment, 1))
            }
            return Unit
         }
         13 -> {
            val step = this.first as WorkStep
            val params = this.second as WorkParams
            val db = p as WorkDatabase2
            step.delegate.execute(db, params)
            return Unit
         }
         14 -> {
            val stateUpdate = this.first as WorkStateUpdate
            val id = this.second as String
            val db = p as WorkDatabase2
            val sqlGetPackage = "UPDATE workspec SET state=? WHERE id=?"
            val updateStateStatement = db.compileStatement(sqlGetPackage)
            // The try block is an expression, so changeCount's value becomes the return value,
            // while finally closes the statement even when binding or the update throws.
            return try {
               val state = AnalyticsHolder.stateToInt(stateUpdate)
               // Parameters are 1-based: index 1 fills state=? with the converted state and index
               // 2 fills id=?.
               updateStateStatement.bindLong(1, state.toLong())
               updateStateStatement.bindString(2, id)
               updateStateStatement.executeUpdateDelete()
               AnalyticsHolder.changeCount(db)
            } finally {
               updateStateStatement.close()
            }
         }
         15 -> {
            val output = this.first as OutputHolder
            val id = this.second as String
            val db = p as WorkDatabase2
            val sqlGetPackage = "UPDATE workspec SET output=? WHERE id=?"
            val outputStatement = db.compileStatement(sqlGetPackage)
            try {
                val defaultOutput = OutputHolder.DEFAULT
                // The output is serialized to bytes and bound as a blob into output=?, with the id
                // bound to the WHERE clause.
                outputStatement.bindBlob(1, OutputSerializer.toByteArray(output))
                outputStatement.bindString(2, id)
                outputStatement.executeUpdateDelete()
            } finally {
                outputStatement.close()
            }
            return Unit
         }
         16 -> {
            val step = this.first as ResultStep
            val params = this.second as ResultParams
            val db = p as WorkDatabase2
            step.delegate.execute(db, params)
            return Unit
         }
         else -> {
            // Reached for kinds 3 and 4 and any value not listed above, such as a negative kind,
            // so those must carry a DefaultStep and DefaultParams.
            val step = this.first as DefaultStep
            val params = this.second as DefaultParams
            val db = p as WorkDatabase2
            step.delegate.execute(db, params)
            return Unit
         }
      }
   }
}

package unnamed

import android.database.SQLException
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope

/**
 * One class stands in for many single-argument callbacks: kind picks the branch, and first and
 * second are the captured values, cast to the types that branch expects. A mismatch between kind
 * and the captured values fails with ClassCastException at invoke time, not at construction.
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
            val progress = (p as Int).toInt()
            val di = CleanJunksActivity.selectedFiles
            binding.progressBar.progress = progress
            val sortedForColor = JunkStore.items
            val colorList: MutableList<Int>
            // A list of zero or one items is copied as is, since reversing it changes nothing;
            // longer lists are copied before reversing so JunkStore.items itself keeps its order.
            if (sortedForColor.size <= 1) {
               colorList = CollectionUtils.toList(sortedForColor)
            } else {
               colorList = CollectionUtils.toMutableList(sortedForColor)
               Collections.reverse(colorList)
            }
            // The progress bar is set before the color scheme is applied, and the colors are
            // passed in reverse store order.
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
         6 -> {
            // Locks an app: the upsert adapter inserts the row, and on a uniqueness conflict
            // (the package is stored already) updates it instead of duplicating it.
            val daoHolder = this.first as DaoHolder
            val inParams = this.second as LockedAppParams
            daoHolder.cache.upsert(inParams)
            return Unit
         }
         9 -> {
            // Stores one hidden notification through the DAO's insertion adapter.
            val holder = this.first as LifecycleHolder
            val args = this.second as TaskArgs
            holder.delegate.insert(args)
            return Unit
         }
         else -> throw IllegalArgumentException("No callback of kind $kind")
      }
   }
}

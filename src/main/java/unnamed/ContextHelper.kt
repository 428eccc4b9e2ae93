package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

/**
 * The duplicate finder's file source: it finds the media store files of one kind whose content is
 * identical and groups them.
 */
class ContextHelper(val context: Context) {

    /**
     * Groups of files of the given kind (MIME type starting with mimePrefix) that have the same
     * content; files that are unique are left out.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getFiles(kind: FilterKind, mimePrefix: String): List<DuplicateSet> =
        withContext(
            Dispatchers.IO,
            CoroutineTaskHandler(this, mimePrefix, kind, null, 4) as suspend CoroutineScope.() -> List<DuplicateSet>
        )

    companion object {
        /**
         * The MD5 of the file's bytes as hex: two files have the same hash exactly when their
         * contents are the same (name, date and size play no part).
         */
        @JvmStatic
        fun computeHash(helper: ContextHelper, file: File): String {
            val digest = MessageDigest.getInstance("MD5")
            // use closes the stream even when a read throws.
            FileInputStream(file).use { input ->
                val buffer = ByteArray(64 * 1024)
                while (true) {
                    val read = input.read(buffer)
                    // read gives -1 at the end of the stream; zero is treated as the end too.
                    if (read <= 0) break
                    digest.update(buffer, 0, read)
                }
            }
            // Two lowercase hex digits per byte: 16 digest bytes give 32 characters, and byte 10
            // gives "0a".
            return digest.digest().joinToString("") { "%02x".format(it) }
        }
    }
}

/*
 * Reads a value from a file through a StreamReader until close is called; after that, each read
 * logs an error and returns null. If the file is not found, it reads once more when the file now
 * exists, and otherwise returns the reader's default value.
 */
package unnamed

import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class FileBackedCache(

    private val file: File,
    private val reader: StreamReader,

) : ClosableScope {

    private val closed = AtomicBoolean(false)

    override fun close() {
        closed.set(true)
    }

    open suspend fun readFile(): Any? {
        if (closed.get()) {
            ErrorLog.log("This scope has already been closed.")
            return null
        }
        return try {
            file.inputStream().use { reader.readFrom(it) }
        } catch (e: FileNotFoundException) {
            // The file may have appeared in the meantime; otherwise fall back to the default.
            if (file.exists()) {
                file.inputStream().use { return reader.readFrom(it) }
            } else {
                reader.getDefaultValue()
            }
        }
    }

}

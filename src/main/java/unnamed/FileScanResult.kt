package unnamed

import androidx.annotation.Keep

/**
 * State of the large-files scan: the files found per category, the path being scanned, progress,
 * sizes and the phase.
 */
@Keep
data class FileScanResult(
    val images: List<FileItem> = emptyList(),
    val videos: List<FileItem> = emptyList(),
    val audios: List<FileItem> = emptyList(),
    val documents: List<FileItem> = emptyList(),
    val resultFiles: List<FileItem> = emptyList(),
    val currentPath: String = "",
    val progress: Int = 0,
    val totalSize: Long = 0L,
    val cleanedSize: Long = 0L,
    val status: ScanStatus = ScanStatus.Scanning,
) {
    /** All found files, category by category. */
    fun collectResultFiles(): List<FileItem> = videos + audios + images + documents

    /**
     * Sums the four category lists and leaves resultFiles out. Three files of 2 MB make 6 MB.
     */
    fun computeTotalSize(): Long = collectResultFiles().sumOf { it.size }

    /**
     * Only files with isSelected set count. Selected files of 3 MB and 2 MB give 5 MB.
     */
    fun selectedSize(): Long = collectResultFiles().filter { it.isSelected }.sumOf { it.size }
}

/*
 * Runs one WhatsappScanner collection by kind: 0 audio, 1 documents, 2 images, any other value
 * videos.
 */
package unnamed

class CoroutineStepRunner(
    private val kind: Int,
    private val repo: WhatsappScanner
) {

    suspend fun invoke(): Any? {
        return when (kind) {
            0 -> repo.collectAudio()
            1 -> repo.collectDocuments()
            2 -> repo.collectImages()
            else -> repo.collectVideos()
        }
    }
}

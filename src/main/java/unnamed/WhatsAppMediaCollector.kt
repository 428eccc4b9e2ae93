/*
 * Lists the files in one media-type folder of WhatsApp, or of WhatsApp Business when business is
 * true. Each method resolves its folder under the base that source.getMediaDirectory returns. If
 * that folder is a directory, it adds whatever source.scanFolder finds. Any exception from the
 * lookup or the scan is caught and the still-empty list is returned, so a failure gives an empty
 * result instead of an error.
 */
package unnamed

import java.io.File

class WhatsAppMediaCollector(
    private val business: Boolean,
    private val source: WhatsappScanner
) {

     suspend fun collectImages(): ArrayList<File> {
        val files = ArrayList<File>()

            try {
                // The base is looked up again in each of the four methods. With business true the
                // folder names gain the Business word, for example "WhatsApp Business Images"
                // instead of "WhatsApp Images".
                val mediaBase = source.getMediaDirectory(business)
                    val imagesDir =
                        if (business)
                            mediaBase.resolve("WhatsApp Business Images")
                        else
                            mediaBase.resolve("WhatsApp Images")

                    // A missing folder, or a plain file with that name, is skipped and the empty
                    // list is returned.
                    if (imagesDir.exists() && imagesDir.isDirectory) {
                        source.scanFolder(imagesDir).let { files.addAll(it) }
                    }
            } catch (e: Exception) {
              e.message
            }

        return files
    }

    suspend fun collectVideos(): ArrayList<File> {
        val files = ArrayList<File>()

            try {
                val mediaBase = source.getMediaDirectory(business)
                    val videosDir =
                        if (business)
                            mediaBase.resolve("WhatsApp Business Video")
                        else
                            mediaBase.resolve("WhatsApp Video")

                    if (videosDir.exists() && videosDir.isDirectory) {
                        source.scanFolder(videosDir).let { files.addAll(it) }
                    }

            } catch (e: Exception) {
            e.message
            }
        return files
    }

    suspend fun collectAudio(): ArrayList<File> {
        val files = ArrayList<File>()

            try {
                val mediaBase = source.getMediaDirectory(business)
                    val audioDir =
                        if (business)
                            mediaBase.resolve("WhatsApp Business Audio")
                        else
                            mediaBase.resolve("WhatsApp Audio")

                    if (audioDir.exists() && audioDir.isDirectory) {
                source.scanFolder(audioDir).let { files.addAll(it) }
                    }
            } catch (e: Exception) {
            e.message
            }

        return files
    }

    suspend fun collectDocuments():ArrayList<File> {
        val files = ArrayList<File>()

            try {
                val mediaPath = source.getMediaDirectory(business)
                    // This uses the same naming rule as the other three methods, written as one
                    // expression.
                    val documentDir = mediaPath.resolve(if (business) "WhatsApp Business Documents" else "WhatsApp Documents")
                    if (documentDir.exists() && documentDir.isDirectory) {
                        files.addAll(source.scanFolder(documentDir))
                    }
        } catch (e: Exception) {
            e.message
            }
        return files
    }

}

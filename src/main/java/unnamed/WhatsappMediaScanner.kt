package unnamed

import android.app.Activity

/**
 * The screen the WhatsApp media scan runs for; the scan reads files and their types through it.
 */
class WhatsappMediaScanner(val activity: Activity)

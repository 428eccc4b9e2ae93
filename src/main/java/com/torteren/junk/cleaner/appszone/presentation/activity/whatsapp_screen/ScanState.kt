package com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen

/**
 * Phases of the WhatsApp cleaner: scanning the media folders, the lists loaded, cleaning.
 */
enum class ScanState {
    /**
     * Ordinals follow declaration order, so reordering changes any stored or compared ordinal.
     */
    SCANNING,
    LOADED,
    CLEANING,
}

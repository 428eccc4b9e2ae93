package com.torteren.junk.cleaner.appszone.ui.activity.speed_test.components

import androidx.annotation.Keep

/**
 * Data class for Speed servers response.
 */
@Keep
data class ServersResponse(
    var provider: STProvider?,
    var servers: List<STServer>?
)

/*
 * Describes one widget entry: its id, icon, optional name and description, and HomeFeature.
 */
package com.torteren.junk.cleaner.appszone.domain.models

import androidx.annotation.Keep
import unnamed.HomeFeature

@Keep
data class WidgetModel(val widgetId: Int, val widgetIcon: Int, val widgetName : String = "", val widgetDes : String = "", val widgets: HomeFeature)

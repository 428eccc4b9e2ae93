package unnamed

import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

/** The chart library's data classes under the names the app report uses. */
typealias BarEntryModel = BarEntry
/**
 * DataSetModel and BarDataSetModel name the same type.
 */
typealias BarDataSetModel = BarDataSet
typealias DataSetModel = BarDataSet
typealias BarDataModel = BarData

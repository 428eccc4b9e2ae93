/*
 * Shows a history of compressed images read from a DAO and grouped under date headers, next to an
 * upload entry point. onCreate reads the skip_scanning extra. When it is false, the scanning panel
 * shows and a coroutine is started in lifecycleScope. When it is true, the upload and recent panel
 * shows at once with blue system bars. loadRecentItems runs in onCreate and again in each
 * onResume. It feeds RecentAdapter a flat list of HeaderItem rows, each followed by its ImageItem
 * rows, and prunes database rows whose file is gone. The empty placeholder is set both by
 * updateEmptyState and by the adapter's callback.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.databinding.ActivityCompressUploadBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.ActivityComponentImpl
import unnamed.BaseActivity2
import unnamed.CompressedImageDao
import unnamed.DependencyInjector
import unnamed.HeaderItem
import unnamed.ImageItem
import unnamed.RecentAdapter
import unnamed.SystemBarUtils
import unnamed.UploadClickListener
import unnamed.WindowInsetsHandler
import unnamed.WindowInsetsUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class CompressUploadActivity : BaseActivity2() {

    companion object {
        /**
         * Uses 1024-based units with two decimals: 1572864 bytes gives "1.50 MB", 512 gives "0.50
         * KB" and 0 gives "0.00 KB". The default locale sets the decimal separator.
         */
        fun formatSize(size: Long): String =
            when {
                size >= 1024 * 1024 -> "%.2f MB".format(size / (1024.0 * 1024))
                else -> "%.2f KB".format(size / 1024.0)
            }
    }


    lateinit var binding: ActivityCompressUploadBinding
    /**
     * Filled by field injection and also assigned in injectDependencies.
     */
    @Inject
    lateinit var dao: CompressedImageDao
    lateinit var recentAdapter: RecentAdapter

    /** No Hilt injector is generated here, so the DAO comes from the app's component. */
    override fun injectDependencies() {
        super.injectDependencies()
        dao = ActivityComponentImpl.appComponentOf(application).compressedImageDaoProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DependencyInjector.inject(this)
        val binding = ActivityCompressUploadBinding.inflate(layoutInflater)
        this.binding = binding
        val view = binding.root
        setContentView(view)
        val mainView = findViewById<View>(R.id.main)
        WindowInsetsUtils.setOnApplyWindowInsetsListener(mainView, WindowInsetsHandler(1))
        SystemBarUtils.setLightSystemBars(currentActivity(), currentActivity().getColor(R.color.white), binding.main)

        // The extra defaults to false, so the scanning panel shows when the extra is absent.
        val skipScanning = intent.getBooleanExtra("skip_scanning", false)

        binding.backArrow.setOnClickListener(UploadClickListener(this, 0))
        if (!skipScanning) {
            binding.lyScanning.visibility = View.VISIBLE
            binding.lyUploadRecent.visibility = View.GONE

            lifecycleScope.launch {   CompressUploadViewModel().btnFinishActivity(this@CompressUploadActivity) }
        } else {
            binding.lyScanning.visibility = View.GONE
            binding.lyUploadRecent.visibility = View.VISIBLE
            SystemBarUtils.setDarkSystemBars(currentActivity(), currentActivity().getColor(R.color.blue), binding.main)
        }


        binding.uploadButton.setOnClickListener(UploadClickListener(this, 1))

        val recentList = loadRecentItems()
        binding.rvRecent.layoutManager = LinearLayoutManager(this)
        // The adapter gets its own ArrayList copy of the list. Its callback toggles only the
        // placeholder, while updateEmptyState also hides or shows the RecyclerView.
        recentAdapter = RecentAdapter(ArrayList(recentList), dao) { isEmpty: Boolean ->
            binding.imgNoRecent.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
        binding.rvRecent.adapter = recentAdapter
        updateEmptyState(recentList)

    }

    override fun onResume() {
        super.onResume()
        // onResume follows onCreate on first start, so the history is loaded twice then. Later
        // resumes pick up rows added or removed while the screen was in the background.
        val newList = loadRecentItems()
        recentAdapter.updateList(ArrayList(newList))
        updateEmptyState(newList)
    }
    /**
     * Groups are ordered by the first time their header appears, since LinkedHashMap keeps
     * insertion order. Items within a group keep DAO order. Non-adjacent items under the same
     * header merge: headers Today, Yesterday, Today give Today with items one and three, then
     * Yesterday with item two.
     */
    fun loadRecentItems(): ArrayList<Any> {
        val result = ArrayList<Any>()
        // runBlocking holds the calling thread, here the main thread, until the IO query returns.
        val dbItems = runBlocking(Dispatchers.IO) { dao.getAllItems() }
        val groupedItems = LinkedHashMap<String, ArrayList<Any>>()

        for (item in dbItems) {
            val file = File(item.path)
            // Rows whose file no longer exists are deleted from the database, each with its own
            // blocking call, so they stop appearing.
            if (file.exists()) {
                val uri = Uri.fromFile(file)
                val drawableId = item.name
                val originalSize = item.originalSize
                val compressedSize = item.compressedSize
                val timestamp = item.timestamp

                val headerText = getDateHeader(timestamp)

                val imageItem = ImageItem(
                    pathRes = uri,
                    id = drawableId,
                    originalSize = formatSize(originalSize),
                    compressedSize = formatSize(compressedSize),
                    timestamp = timestamp
                )

                // Creates the group on first sight of a header, so each header is emitted once.
                if (!groupedItems.containsKey(headerText)) {
                    groupedItems[headerText] = ArrayList()
                }
                groupedItems[headerText]?.add(imageItem)
            } else {
                runBlocking(Dispatchers.IO) { dao.delete(item) }
            }
        }

        for ((header, imageList) in groupedItems) {
            result.add(HeaderItem(header))
            result.addAll(imageList)
        }

        return result
    }

    /**
     * Returns "Today" or "Yesterday", or else the full date built from the device's locale and
     * time zone.
     */
    private fun getDateHeader(timestamp: Long): String {
        val now = Calendar.getInstance()
        val cal = Calendar.getInstance().apply { timeInMillis = timestamp }
        // Yesterday comes from calendar day arithmetic, so it can fall in the previous year; that
        // is why the year is compared too.
        val yesterday = (now.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -1) }

        return when {
            now.get(Calendar.YEAR) == cal.get(Calendar.YEAR) &&
                    now.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR) -> "Today"

            yesterday.get(Calendar.YEAR) == cal.get(Calendar.YEAR) &&
                    yesterday.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR) -> "Yesterday"

            else -> SimpleDateFormat("EEE, MMMM d, yyyy", Locale.getDefault())
                .format(Date(timestamp))
        }
    }
    /**
     * Hides the RecyclerView when the list is empty, so only the placeholder image shows.
     */
    fun updateEmptyState(list: ArrayList<Any>) {
        if (list.isEmpty()) {
            binding.imgNoRecent.visibility = View.VISIBLE
            binding.rvRecent.visibility = View.GONE
        } else {
            binding.rvRecent.visibility = View.VISIBLE
            binding.imgNoRecent.visibility = View.GONE
        }
    }
}

/*
 * Runs a speed test off the main thread. refresh and startTest launch loadServers and runTest on
 * the IO dispatcher, and each publishes results through StateFlows that the screen observes.
 * loadServers parses the JSON list into servers and a provider and also stores them on
 * SpeedStartFragment. runTest times three small requests, a download and an upload against one
 * server. An exception in either goes to errorHandler, which stops the test and records the
 * message.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.torteren.junk.cleaner.appszone.presentation.activity.speed_test.components.STProvider
import com.torteren.junk.cleaner.appszone.presentation.activity.speed_test.components.STServer
import com.torteren.junk.cleaner.appszone.presentation.activity.speed_test.main.SpeedStartFragment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Loads the speed-test servers and measures ping, download and upload against the chosen one.
 * Speeds are the bytes moved over the time they took, in megabits per second.
 */
class SpeedStartViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Starts true, so the network counts as up until setNetworkAvailable says otherwise.
     */
    private val networkState = MutableStateFlow(true)
    val networkAvailable: StateFlow<Boolean> = networkState.asStateFlow()

    private val serverState = MutableStateFlow<List<STServer>>(emptyList())
    val servers: StateFlow<List<STServer>> = serverState.asStateFlow()

    private val speedState = MutableStateFlow(SpeedTestState())
    val speed: StateFlow<SpeedTestState> = speedState.asStateFlow()

    private val downloadState = MutableStateFlow(0.0)
    val downloadSpeed: StateFlow<Double> = downloadState.asStateFlow()

    private val uploadState = MutableStateFlow(0.0)
    val uploadSpeed: StateFlow<Double> = uploadState.asStateFlow()

    /** Finished tests of this screen, newest last. */
    val history = ArrayList<SpeedTestState>()

    /** A failed load or test ends the test and keeps the message. */
    val errorHandler = CoroutineExceptionHandler { _, e ->
        speedState.update { it.copy(running = false, error = e.message ?: e.toString()) }
    }

    fun setNetworkAvailable(available: Boolean) {
        networkState.value = available
    }

    /** Loads the server list again. */
    fun refresh() {
        viewModelScope.launch(Dispatchers.IO + errorHandler) { loadServers() }
    }

    /** Reads the server list (provider and servers) from the configured address. */
    fun loadServers() {
        // The whole response is read and the stream closed before parsing; a malformed body throws
        // JSONException, which errorHandler records.
        val json = JSONObject(String(open(SpeedTestSettings.serverListUrl(getApplication())).use { it.readBytes() }))
        val provider = json.optJSONObject("provider")?.let {
            STProvider(it.optString("isp"), it.optString("providername"), it.optString("lat"), it.optString("lon"))
        }
        val list = ArrayList<STServer>()
        // getJSONArray throws if servers is absent, so neither the static fields nor serverState
        // receive a partial list.
        val array = json.getJSONArray("servers")
        for (i in 0 until array.length()) {
            val s = array.getJSONObject(i)
            list.add(STServer(s.optString("url"), s.optString("lat"), s.optString("lon"), s.optString("name"), s.optString("sponsor")))
        }
        // The static fields are set before serverState, so code reacting to the new list finds
        // them already updated.
        SpeedStartFragment.speedTestProvider = provider
        SpeedStartFragment.serverList = list
        serverState.value = list
    }

    fun startTest(server: STServer) {
        viewModelScope.launch(Dispatchers.IO + errorHandler) { runTest(server) }
    }

    /** Ping (average of three small requests), then download, then upload. */
    fun runTest(server: STServer) {
        // A server without a url returns with no state change. For a url ending in /st/upload.php,
        // base keeps everything up to and including /st/; a url with no slash gives an empty base.
        val url = server.url ?: return
        // The server's address names its upload page; the other pages sit beside it.
        val base = url.substring(0, url.lastIndexOf('/') + 1)
        // A fresh state clears any earlier error and figures before the new run.
        speedState.value = SpeedTestState(running = true)
        downloadState.value = 0.0
        uploadState.value = 0.0

        var pingTotal = 0L
        repeat(3) {
            val start = System.nanoTime()
            open(base + "latency.txt").use { it.readBytes() }
            // Each round times opening the connection and reading the whole reply, converted to
            // whole milliseconds.
            pingTotal += (System.nanoTime() - start) / 1_000_000L
        }
        // Integer division: rounds of 30, 25 and 41 ms total 96 and give a ping of 32.
        val ping = pingTotal / 3
        speedState.update { it.copy(ping = ping) }

        val size = SpeedTestSettings.transferBytes
        val downloadStart = System.nanoTime()
        // Counts the bytes actually received, which need not equal the requested size.
        var downloaded = 0L
        open(base + "download?size=" + size).use { input ->
            val buffer = ByteArray(16 * 1024)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                downloaded += n
            }
        }
        // Example: 2,000,000 bytes in 2 s is 16,000,000 bits over 2 s, or 8.0 Mbps.
        val download = megabits(downloaded, System.nanoTime() - downloadStart)
        downloadState.value = download
        speedState.update { it.copy(downloadMbps = download, downloadedBytes = downloaded) }

        val body = ByteArray(size)
        val uploadStart = System.nanoTime()
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        // Fixed-length streaming sends a Content-Length and streams the body instead of buffering
        // it in the connection.
        connection.setFixedLengthStreamingMode(body.size)
        connection.outputStream.use { it.write(body) }
        // Reading the reply makes the upload timing include the server's response, not just the
        // write.
        connection.inputStream.use { it.readBytes() }
        connection.disconnect()
        val upload = megabits(body.size.toLong(), System.nanoTime() - uploadStart)
        uploadState.value = upload
        speedState.update { it.copy(running = false, finished = true, uploadMbps = upload, uploadedBytes = body.size.toLong()) }
        // Only runs that reach the end are added; an exception earlier skips this line.
        history.add(speedState.value)
    }

    private fun open(address: String): InputStream {
        val connection = URL(address).openConnection() as HttpURLConnection
        connection.connectTimeout = 10_000
        // getInputStream connects, and it throws IOException for an HTTP error status such as 404
        // or when these timeouts pass.
        connection.readTimeout = 30_000
        return connection.inputStream
    }

    /**
     * megabits treats zero elapsed time as 1 ns, so it never divides by zero.
     */
    companion object {
        /** Bits per second in millions: 1,000,000 bytes in one second is 8 Mbps. */
        @JvmStatic
        fun megabits(bytes: Long, nanos: Long): Double = bytes * 8.0 / (nanos.coerceAtLeast(1L) / 1e9) / 1e6
    }
}

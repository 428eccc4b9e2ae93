/*
 * Builds a photo-album picker that shows albums in a two-column grid and the images of a chosen
 * album in a four-column grid. The adapters are built around the albums and images lists. Loading
 * runs as a coroutine in lifecycleScope, so it is cancelled with the activity. The screen starts
 * in a loading state. Back navigation treats the image layout as a step above the album layout.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.databinding.ActivityAlbumsBinding
import kotlinx.coroutines.launch
import unnamed.AlbumAdapter
import unnamed.AlbumsStateHandler
import unnamed.BaseActivity2
import unnamed.DependencyInjector
import unnamed.ErrorLog
import unnamed.ImageAdapter
import unnamed.PendingState
import unnamed.SystemBarUtils
import unnamed.AlbumsClickListener
import unnamed.WindowInsetsUtils
import java.util.ArrayList

class AlbumsActivity : BaseActivity2() {
    lateinit var binding: ActivityAlbumsBinding
    lateinit var albumAdapter: AlbumAdapter
    lateinit var imageAdapter: ImageAdapter

    /**
     * These lists are handed to the adapters in onCreate; nothing in this class adds to them.
     */
    val albums = ArrayList<Any>()
    val images = ArrayList<Any>()

    lateinit var pendingState: PendingState



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DependencyInjector.inject(this)
        val binding = ActivityAlbumsBinding.inflate(layoutInflater)
        this.binding = binding
        val view = binding.root

        setContentView(view)
        val mainView = findViewById<View>(R.id.main)

        WindowInsetsUtils.setOnApplyWindowInsetsListener(mainView, ErrorLog(6))
        SystemBarUtils.setLightSystemBars(currentActivity(), currentActivity().getColor(R.color.newAppBg), binding.main)

        window.setStatusBarColor(getColor(R.color.newAppBg))

        // === Adapters ===
        albumAdapter = AlbumAdapter(albums, AlbumsStateHandler(this, 0))
        // The album grid uses two columns and the image grid below uses four, so images show as
        // smaller tiles.
        binding.rvAlbums.layoutManager = GridLayoutManager(this, 2)
        binding.rvAlbums.adapter = albumAdapter

        imageAdapter = ImageAdapter(images, AlbumsStateHandler(this, 1))
        binding.rvImages.layoutManager = GridLayoutManager(this, 4)
        binding.rvImages.adapter = imageAdapter

        // === Initial State ===
        binding.btnProcessImage.visibility = View.GONE
        // Loading state: only the progress bar is visible. The album grid and process button stay
        // hidden, and nothing in this class shows them again.
        binding.progressBar.visibility = View.VISIBLE
        binding.rvAlbums.visibility = View.GONE

        // === Load albums ===
        lifecycleScope.launch { AlbumsViewModel().loadAlbums(this@AlbumsActivity)}
        binding.btnProcessImage.setOnClickListener(AlbumsClickListener(this, 0))
        binding.backArrow.setOnClickListener(AlbumsClickListener(this, 1))
    }

    override fun handleBackPressed() {
        // If the image layout is open, back returns to the album layout instead of leaving; the
        // activity closes only from the album layout.
        if (binding.lyImages.visibility == View.VISIBLE) {
            binding.lyImages.visibility = View.GONE
            binding.lyAlbums.visibility = View.VISIBLE
        } else {
            finish()
        }
    }
}

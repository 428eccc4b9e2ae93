package com.torteren.junk.cleaner.appszone.presentation.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.media3.common.MediaItem as PlayerMediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.domain.dtpv.DoubleTapPlayerView
import com.torteren.junk.cleaner.appszone.domain.dtpv.youtube.YouTubeOverlay
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity
import unnamed.BaseActivity
import unnamed.ExoPlayerListener
import unnamed.PlayerHelper

/**
 * Plays the listed videos, starting at "pos" (or at the video "videoId"); double taps seek, the
 * button plays and pauses, and the end of a video rewinds it and shows the play icon.
 */
class ExoPlayerActivity : BaseActivity() {
    lateinit var exoPlayerHelper: PlayerHelper
    lateinit var playPauseBtn: AppCompatImageView
    lateinit var playerView: DoubleTapPlayerView

    @JvmField
    var currentIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exo_player)
        playerView = findViewById(R.id.playerView)
        playPauseBtn = findViewById(R.id.playPauseBtn)
        playerView.overlay = findViewById<YouTubeOverlay>(R.id.youtubeOverlay)
        findViewById<ImageView>(R.id.backArrow).setOnClickListener { finish() }

        // From the large-videos list a video comes by its id, from the cleaner's grid by position.
        val videoId = intent.getLongExtra("videoId", -1L)
        // From an id the list is every cached video; otherwise it is the grid without header rows.
        // Either way it is a new list, so later changes to those sources do not shift the indices.
        val videos = if (videoId != -1L) MediaLoaderActivity.cachedVideos.toList()
        else MediaLoaderActivity.displayedItems.filter { !it.isHeader }
        // An id not in the list gives -1, which becomes 0, so the first video plays. A bad pos is
        // clamped into range. An empty list gives 0.
        currentIndex = if (videoId != -1L) videos.indexOfFirst { it.id == videoId }.coerceAtLeast(0)
        else intent.getIntExtra("pos", 0).coerceIn(0, (videos.size - 1).coerceAtLeast(0))
        exoPlayerHelper = PlayerHelper()
        val player = ExoPlayer.Builder(this).build()
        exoPlayerHelper.player = player
        playerView.player = player
        player.addListener(ExoPlayerListener(this))
        // Starts at currentIndex, 0 ms into that video.
        player.setMediaItems(videos.map { PlayerMediaItem.fromUri(it.uri) }, currentIndex, 0L)
        player.prepare()
        // Playback begins as soon as the player is ready.
        player.playWhenReady = true
        playPauseBtn.setOnClickListener {
            val p = exoPlayerHelper.player ?: return@setOnClickListener
            // Toggles whether it plays; refreshPlayer then matches the icon.
            p.playWhenReady = !p.playWhenReady
            refreshPlayer()
        }
        refreshPlayer()
    }

    /** Shows the button for what a tap would do now, and the current video's name. */
    fun refreshPlayer() {
        val playing = exoPlayerHelper.player?.playWhenReady == true
        playPauseBtn.setImageResource(if (playing) R.drawable.h5_pause else R.drawable.round_play_arrow)
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the screen pauses, and the icon switches to play.
        exoPlayerHelper.player?.playWhenReady = false
        refreshPlayer()
    }

    override fun onDestroy() {
        // Released and nulled before super.onDestroy, so a later refresh or button tap finds null
        // and does nothing.
        exoPlayerHelper.player?.release()
        exoPlayerHelper.player = null
        super.onDestroy()
    }

    /** Back closes the player. */
    override fun initialize() {
        finish()
    }
}

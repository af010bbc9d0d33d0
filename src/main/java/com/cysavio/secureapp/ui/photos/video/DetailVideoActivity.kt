/*
 * Shows one media item, chosen by the id extra, first as a thumbnail and then in an ExoPlayer
 * view, and forwards taps and menu choices to a Moxy presenter built for that id. The presenter
 * answers through the PhotoDetailView callbacks, which switch widgets between thumbnail and player
 * states, hand a local file path to the player, drive a cancellable progress dialog and open the
 * rename, properties, move, share and delete flows. The player is built in onCreate and released
 * in onDestroy. While playing, a main-thread runnable refreshes the seek bar every 100 ms until
 * showVideoFinished or a seek-bar drag removes it.
 */
package com.cysavio.secureapp.ui.photos.video

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.material.snackbar.Snackbar
import com.cysavio.secureapp.R
import com.cysavio.secureapp.ui.common.dialog.input.InputTextDialogFragment
import com.cysavio.secureapp.ui.photos.move.MoveFileActivity
import com.cysavio.secureapp.ui.photos.properties.FilePropertiesActivity
import java.io.File
import moxy.ktx.moxyPresenter
import unnamed.BaseActivity
import unnamed.ComponentRegistry
import unnamed.DialogFragmentHolder
import unnamed.DialogFragmentLauncher
import unnamed.ErrorCommand
import unnamed.FileProgress
import unnamed.NavigationHelper
import unnamed.PhotoDetailView
import unnamed.PhotoElement
import unnamed.ProgressDialogFragment
import unnamed.ProgressViewWrapper
import unnamed.ThumbnailModel
import unnamed.VideoPlaybackListener
import unnamed.runAfterShortDelay
import unnamed.setupToolbar

class DetailVideoActivity : BaseActivity(), PhotoDetailView {

    /**
     * Built lazily by moxyPresenter and reads idArg, so the launching intent must carry
     * EXTRA_ID_ARG or the !! throws.
     */
    private val presenter by moxyPresenter {
        ComponentRegistry.getPhotoDetailComponent(idArg).getDetailVideoPresenter()
    }

    private lateinit var progressViewWrapper: ProgressViewWrapper

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.clContainer)
    lateinit var clContainer: View

    @BindView(R.id.ivPhoto)
    lateinit var ivPhoto: ImageView

    @BindView(R.id.ivPhotoPlaceholder)
    lateinit var ivPhotoPlaceholder: ImageView

    @BindView(R.id.ivPlayIcon)
    lateinit var ivPlayIcon: View

    @BindView(R.id.ivPlayPause)
    lateinit var ivPlayPause: ImageView

    @BindView(R.id.playerView)
    lateinit var playerView: PlayerView

    @BindView(R.id.seekbar)
    lateinit var seekbar: SeekBar

    @BindView(R.id.btnDelete)
    lateinit var btnDelete: View

    private lateinit var player: ExoPlayer

    /**
     * Re-read from the intent on every access; createIntent is what puts the extra there.
     */
    private val idArg
        get() = intent.getStringExtra(EXTRA_ID_ARG)!!

    /**
     * Bound to the main looper so the updater can touch views; the same handler posts and removes
     * progressUpdater, so removeCallbacks finds the pending post.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Both runners are set in onCreate; any callback that reaches them earlier would throw on the
     * unset lateinit.
     */
    private lateinit var prepareDialogRunner: DialogFragmentHolder<ProgressDialogFragment>
    private lateinit var renameFileFragmentRunner: DialogFragmentLauncher<InputTextDialogFragment>

    // Syncs the seek bar with the playback position and reschedules itself
    private val progressUpdater = Runnable {
        // Player positions are milliseconds and the seek bar uses the same units, which lets
        // onStopTrackingTouch pass its progress straight to seekTo.
        val currentPosition = player.currentPosition.toInt()
        val duration = player.duration.toInt()
        seekbar.progress = currentPosition
        seekbar.max = duration
        // Each run posts the next one, so the chain continues until cancelProgressUpdate removes
        // the pending post.
        scheduleProgressUpdate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_video)
        ButterKnife.bind(this)

        // Keep the screen on while watching, but only for a limited time
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // With DELAY_FOR_RELEASE_WAKE_LOCK at 180000 ms, the flag is cleared three minutes after
        // creation whether or not a video is playing; posting on a view runs the clear on the UI
        // thread.
        ivPhoto.postDelayed({ clearKeepScreenOn() }, DELAY_FOR_RELEASE_WAKE_LOCK)
        setupToolbar(toolbar) {
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }

        // Created before playerView.player is assigned and before any presenter callback can seek,
        // pause or prepare it.
        player = SimpleExoPlayer.Builder(this).build()
        // Both listener callbacks route to the same presenter stopPlayback call.
        player.addListener(
            VideoPlaybackListener(
                { presenter.stopPlayback() },
                { presenter.stopPlayback() }
            )
        )
        playerView.player = player
        seekbar.setOnSeekBarChangeListener(seekBarListener)

        // The delete button triggers the same presenter call as the menu_delete item.
        btnDelete.runAfterShortDelay(presenter::onShareClicked)
        ivPhoto.runAfterShortDelay(presenter::onPlayClicked)
        // The overlay frame may be absent from the player layout, so the tap handler is attached
        // only when it exists.
        playerView.overlayFrameLayout?.let {
            it.runAfterShortDelay(presenter::onPlayClicked)
        }
        ivPlayPause.runAfterShortDelay(presenter::togglePlayback)

        progressViewWrapper = ProgressViewWrapper(window.decorView)
        progressViewWrapper.reset()

        // configure hooks submitRename so the dialog's text and its extras Bundle come back to
        // this activity.
        renameFileFragmentRunner = DialogFragmentLauncher(
            supportFragmentManager,
            "rename_file_tag",
            { configure(this@DetailVideoActivity::submitRename) }
        )
        // Cancelling the dialog calls presenter.disposeAll, which is how the user abandons the
        // work behind it.
        prepareDialogRunner = DialogFragmentHolder(
            supportFragmentManager,
            "prepare_file_tag",
            {
                setCancelable(true)
                onCancel {
                    presenter.disposeAll()
                }
            }
        )
    }

    /**
     * Rewinds to 0 and reuses showVideoFinished, so the started state is the paused layout at
     * position zero.
     */
    override fun showVideoStarted() {
        player.seekTo(0)
        showVideoFinished()
        seekbar.progress = 0
    }

    /**
     * playWhenReady false pauses the player, and cancelling the updater stops the seek bar from
     * moving.
     */
    override fun showVideoFinished() {
        playerView.visibility = View.VISIBLE
        ivPhoto.visibility = View.INVISIBLE
        ivPlayIcon.visibility = View.INVISIBLE
        ivPlayPause.visibility = View.VISIBLE
        seekbar.visibility = View.VISIBLE
        ivPlayPause.setImageResource(R.drawable.ic_play_arrow_white_24dp)
        player.playWhenReady = false
        cancelProgressUpdate()
    }

    /**
     * Same layout as showVideoFinished but with the pause icon, playback on and the seek-bar loop
     * restarted.
     */
    override fun showVideoStateReset() {
        playerView.visibility = View.VISIBLE
        ivPhoto.visibility = View.INVISIBLE
        ivPlayIcon.visibility = View.INVISIBLE
        ivPlayPause.visibility = View.VISIBLE
        seekbar.visibility = View.VISIBLE
        ivPlayPause.setImageResource(R.drawable.ic_pause_white_24dp)
        player.playWhenReady = true
        scheduleProgressUpdate()
    }

    override fun showVideoPhoto(photoSource: PhotoElement) {
        progressViewWrapper.reset()
        ivPhotoPlaceholder.setImageResource(R.drawable.center_loading_background)
        // With no thumbnail only the placeholder shows; the player widgets keep whatever
        // visibility they had.
        if (photoSource.thumbnail == null) {
            ivPhotoPlaceholder.visibility = View.VISIBLE
            ivPhoto.visibility = View.INVISIBLE
        } else {
            ivPhotoPlaceholder.visibility = View.INVISIBLE
            ivPhoto.visibility = View.VISIBLE
            // DiskCacheStrategy.NONE keeps the loaded thumbnail out of Glide's disk cache.
            Glide.with(ivPhoto)
                .load(ThumbnailModel(photoSource.thumbnail))
                .placeholder(R.drawable.center_loading_background)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivPhoto)
            playerView.visibility = View.INVISIBLE
            ivPlayIcon.visibility = View.VISIBLE
            ivPlayPause.visibility = View.INVISIBLE
            seekbar.visibility = View.INVISIBLE
        }
    }

    override fun showMessage(path: String) {
        // Opening and closing the file here makes FileDataSource throw at once if the path cannot
        // be read, before any media source is built.
        val dataSource = FileDataSource()
        dataSource.open(DataSpec(Uri.fromFile(File(path))))
        dataSource.close()

        // The factory hands back this same data source instance each time the player asks for one.
        val mediaSource = ProgressiveMediaSource.Factory { dataSource }
            .createMediaSource(Uri.fromFile(File(path)))
        player.setMediaSource(mediaSource)
        // resetPosition true starts from the beginning; resetState false keeps the player's other
        // state.
        player.prepare(mediaSource, true, false)
    }

    override fun showPhotoOpened(photo: PhotoElement) {
        startActivity(FilePropertiesActivity.createIntent(this, photo.id))
    }

    /**
     * The item id travels in the dialog's extras so submitRename knows which item to rename when
     * the text comes back.
     */
    override fun showPhotoSaved(photoElement: PhotoElement) {
        val extras = Bundle().apply {
            putString(EXTRA_ID_ARG, photoElement.id)
        }
        val fragment = InputTextDialogFragment.newInstance(
            R.string.rename,
            R.string.rename,
            R.string.ok,
            R.string.cancel,
            photoElement.title,
            false,
            extras
        )
        renameFileFragmentRunner.showFragment(fragment)
    }

    override fun showPrepareStarted() {
        // The dialog starts with 0 in the message's numeric slots before any progress arrives.
        prepareDialogRunner.show(
            ProgressDialogFragment.create(
                getString(R.string.decrypting_file, 0, 0, 1)
            )
        )
    }

    override fun showPrepareProgress(loadingInfo: FileProgress) {
        prepareDialogRunner.perform {
            // The first argument is a percentage, for example 50 of 200 gives 50 * 100 / 200 = 25;
            // a total of 0 yields 0 instead of dividing by zero.
            setMessage(
                getString(
                    R.string.decrypting_file,
                    if (loadingInfo.total == 0L) 0L else loadingInfo.current * 100 / loadingInfo.total,
                    0,
                    1
                )
            )
        }
    }

    override fun showPrepareFinished() {
        prepareDialogRunner.dismiss()
    }

    override fun showVideoState(errorCommand: ErrorCommand) {
        progressViewWrapper.showError(errorCommand.message, false)
    }

    override fun showVideoHidden() {
        progressViewWrapper.hide()
    }

    override fun showDeleteDisabled() {
        btnDelete.isEnabled = false
    }

    override fun showDeleteEnabled() {
        btnDelete.isEnabled = true
    }

    override fun showPhotoRemoved(photoElement: PhotoElement) {
        // deletePhotoNow runs only from the confirmation callback, so dismissing the dialog
        // deletes nothing.
        NavigationHelper.showDeleteConfirmation(this) {
            deletePhotoNow()
        }
    }

    override fun showPhotoDeleted(photo: PhotoElement) {
        startActivity(MoveFileActivity.createIntentForFile(this, photo.id, photo.parentId))
    }

    override fun showVideo(errorCommand: ErrorCommand) {
        Snackbar.make(clContainer, errorCommand.message, Snackbar.LENGTH_LONG).show()
    }

    override fun showError(path: String) {
        NavigationHelper.shareFiles(this, listOf(path), "video/*")
    }

    override fun showLoading() {
        NavigationHelper.showSubscriptionDialog(this)
    }

    override fun hideLoading() {
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_detail_photo, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released after super.onDestroy; the player cannot be used again after this.
        player.release()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each matched id calls one presenter method and consumes the event; other ids, including
        // home, return false and are handled by onSupportNavigateUp or the framework.
        when (item.itemId) {
            R.id.menu_delete -> {
                presenter.onShareClicked()
                return true
            }
            R.id.menu_properties -> {
                presenter.onRenameClicked()
                return true
            }
            R.id.menu_open_with -> {
                presenter.onShareFileClicked()
                return true
            }
            R.id.menu_rename -> {
                presenter.onDeleteClicked()
                return true
            }
            R.id.menu_move -> {
                presenter.onInfoClicked()
                return true
            }
            R.id.menu_share -> {
                presenter.onShareFileClicked()
                return true
            }
            else -> {}
        }
        return false
    }

    override fun onStop() {
        // The presenter is told to pause before the activity stops.
        presenter.pausePlayback()
        super.onStop()
    }

    private fun clearKeepScreenOn() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun scheduleProgressUpdate() {
        // 100 ms is the seek-bar refresh period while playing.
        handler.postDelayed(progressUpdater, 100)
    }

    private fun cancelProgressUpdate() {
        handler.removeCallbacks(progressUpdater)
    }

    private fun deletePhotoNow() = presenter.deletePhoto()

    /**
     * Dragging cancels the update loop so it cannot move the thumb under the finger; on release
     * the player seeks to the thumb and the loop restarts, even if playback was paused.
     */
    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) { }
        override fun onStartTrackingTouch(seekBar: SeekBar) = cancelProgressUpdate()
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            cancelProgressUpdate()
            player.seekTo(seekBar.progress.toLong())
            scheduleProgressUpdate()
        }
    }

    private fun submitRename(text: String, extras: Bundle) {
        // Uses the id carried in the dialog's extras rather than idArg; a missing id throws on the
        // !!.
        presenter.renamePhoto(text, extras.getString(EXTRA_ID_ARG)!!)
    }

    companion object {
        private const val EXTRA_ID_ARG = "id_arg"

        /**
         * 3 * 60 * 1000 = 180000 ms, three minutes.
         */
        private const val DELAY_FOR_RELEASE_WAKE_LOCK = 3 * 60 * 1000L

        /**
         * Puts the id extra that idArg and the presenter factory require.
         */
        fun createIntent(context: Context, id: String): Intent {
            return Intent(context, DetailVideoActivity::class.java)
                .putExtra(EXTRA_ID_ARG, id)
        }
    }
}

/*
 * Hosts the scanner's camera and buttons and hands each action to the presenter, which drives the
 * screen back through the DocumentScannerView callbacks. The camera provider is bound to this
 * activity asynchronously, so ImageCapture is attached to the back camera only once that listener
 * has run. A page is reported to the presenter only after its file is written. The page count,
 * progress, review screen, toasts and finishing all come from presenter calls, and back is routed
 * to the presenter instead of closing directly.
 */
package com.cysavio.secureapp.ui.photos.scanner

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.cysavio.secureapp.R
import com.cysavio.secureapp.ui.photos.scanner.view.ScannedImagesActivity
import java.io.File
import moxy.ktx.moxyPresenter
import unnamed.BaseActivity
import unnamed.ComponentRegistry
import unnamed.DocumentScannerView
import unnamed.ErrorCommand
import unnamed.ExportFormat
import unnamed.runAfterShortDelay

/**
 * The document scanner (started by DocumentScannerIntents for a result): the back camera takes
 * pages into the scanner's folder, the pages are reviewed in ScannedImagesActivity, and saving
 * them as one PDF or as JPGs returns the files (file URIs) under "path_arg".
 */
class DocumentScannerActivity : BaseActivity(), DocumentScannerView {

    private val presenter by moxyPresenter {
        ComponentRegistry.coreInstance.documentScannerPresenter
    }

    /**
     * The same use case is bound to the back camera and used by takePage, so each picture comes
     * from that bound camera.
     */
    private val imageCapture = ImageCapture.Builder().build()

    private lateinit var tvCount: TextView
    private lateinit var progress: ProgressBar
    private lateinit var captureButton: Button
    private lateinit var reviewButton: Button
    private lateinit var savePdfButton: Button
    private lateinit var saveJpgButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_document_scanner)
        tvCount = findViewById(R.id.tvCount)
        progress = findViewById(R.id.progress)
        captureButton = findViewById(R.id.btnCapture)
        reviewButton = findViewById(R.id.btnReview)
        savePdfButton = findViewById(R.id.btnSavePdf)
        saveJpgButton = findViewById(R.id.btnSaveJpg)

        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({
            // get() is called only inside the listener, once the future is complete, so it doesn't
            // block the main thread. Binding to this activity's lifecycle lets CameraX open and
            // close the camera along with it.
            cameraProviderFuture.get().bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, imageCapture)
        }, ContextCompat.getMainExecutor(this))

        captureButton.runAfterShortDelay(::takePage)
        reviewButton.runAfterShortDelay(presenter::onReviewClicked)
        savePdfButton.runAfterShortDelay { presenter.onSaveClicked(ExportFormat.PDF) }
        saveJpgButton.runAfterShortDelay { presenter.onSaveClicked(ExportFormat.JPG) }
        findViewById<View>(R.id.btnClose).runAfterShortDelay(presenter::onCloseClicked)
    }

    /**
     * A page is written to the scanner's folder under its pick time, the name the presenter and
     * the scanner's storage read it back by.
     */
    private fun takePage() {
        // For example, a pickTime of 12345 writes the file 12345 in the external dir and passes
        // 12345 to onImageCaptured.
        val pickTime = System.currentTimeMillis()
        val file = File(ComponentRegistry.appComponentInstance.fileManager().getExternalDir(), pickTime.toString())
        imageCapture.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // Runs on the main executor after the file is written, so the presenter reads
                    // a complete file.
                    presenter.onImageCaptured(pickTime)
                }

                override fun onError(exception: ImageCaptureException) {
                    // A failed capture only shows a toast; the presenter isn't told, so the page
                    // count stays the same.
                    Toast.makeText(this@DocumentScannerActivity, exception.message, Toast.LENGTH_LONG).show()
                }
            }
        )
    }

    override fun showImageCount(count: Int) {
        tvCount.text = getString(R.string.scanner_pages_count, count)
        // With zero pages, review and both saves are disabled, which matches the presenter's own
        // checks for an empty list.
        reviewButton.isEnabled = count > 0
        savePdfButton.isEnabled = count > 0
        saveJpgButton.isEnabled = count > 0
    }

    override fun showProcessing(processing: Boolean) {
        progress.visibility = if (processing) View.VISIBLE else View.GONE
        // Only capture is blocked while processing; the other buttons keep the state that
        // showImageCount last gave them.
        captureButton.isEnabled = !processing
    }

    override fun openScannedImages() {
        startActivity(Intent(this, ScannedImagesActivity::class.java))
    }

    /**
     * The files go back as file URIs, which the files tab imports the way it imports picked files.
     */
    override fun closeWithResult(paths: List<String>) {
        val uris = paths.mapTo(ArrayList()) { Uri.fromFile(File(it)).toString() }
        setResult(RESULT_OK, Intent().putStringArrayListExtra(PATH_ARG, uris))
        finish()
    }

    override fun showError(error: ErrorCommand) {
        Toast.makeText(this, error.message, Toast.LENGTH_LONG).show()
    }

    override fun closeScreen() {
        finish()
    }

    override fun onBackPressed() {
        // super isn't called, so back doesn't finish the activity by itself; the presenter
        // releases and clears the pages and then calls closeScreen.
        presenter.onCloseClicked()
    }

    companion object {
        private const val PATH_ARG = "path_arg"
    }
}

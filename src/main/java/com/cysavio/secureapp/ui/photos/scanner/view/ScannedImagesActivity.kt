/*
 * Shows scanned images in a pager where each page lets the user adjust the detected corners or
 * delete the image. Corner changes and delete clicks go to ScannedImagesPresenter, which updates
 * the scanner interactor and answers through showItems, showCount and showEmptyState.
 */
package com.cysavio.secureapp.ui.photos.scanner.view

import android.os.Bundle
import moxy.ktx.MoxyKtxDelegate
import unnamed.ActivityScannedImagesBinding
import unnamed.BaseActivity
import unnamed.BurglarInfoView
import unnamed.ComponentRegistry
import unnamed.CropImageSource
import unnamed.ScannedImagesAdapter
import unnamed.runAfterShortDelay

class ScannedImagesActivity : BaseActivity(), BurglarInfoView {

    /**
     * Moxy keeps the presenter under this tag and builds it from ComponentRegistry only when none
     * is stored yet.
     */
    private val presenterDelegate = MoxyKtxDelegate(mvpDelegate, ScannedImagesPresenter::class.java.name + ".presenter") {
        ComponentRegistry.coreInstance.scannedImagesPresenter
    }
    private val presenter: ScannedImagesPresenter by presenterDelegate
    private lateinit var adapter: ScannedImagesAdapter

    private lateinit var viewBinding: ActivityScannedImagesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityScannedImagesBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // The adapter needs the presenter, so it is built in onCreate. While a contour is dragged,
        // pager swiping is turned off so the drag is not taken as a page change.
        adapter = ScannedImagesAdapter(
            onPointChangeListener = presenter::onImageCornersSelected,
            onContourDragListener = { viewBinding.viewPager.isUserInputEnabled = !it },
            onDeleteClickListener = presenter::onRemoveImageClicked
        )
        viewBinding.viewPager.adapter = adapter
        viewBinding.btnClose.runAfterShortDelay {
            finish()
        }
    }

    override fun showItems(items: List<CropImageSource>) {
        adapter.submitList(items)
    }

    override fun showEmptyState() {
        finish()
    }

    /**
     * The adapter reports a removal at the index the presenter passes in.
     */
    override fun showCount(countLeft: Int) {
        adapter.notifyItemRemoved(countLeft)
    }

}

/*
 * Shows how stored data is split across five categories as a horizontal bar, with one segment and
 * one size-and-percentage label per category. The injected presenter gathers the data and calls
 * back into showChart or showEmpty. showChart sizes each segment by its share and labels it.
 * showEmpty runs when nothing is stored, and showChart also calls it, so either path hides the
 * progress bar.
 */
package com.cysavio.securex.ui.memory

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.cysavio.securex.passwordmanager.R
import java.text.DecimalFormat
import kotlin.math.ln
import kotlin.math.pow
import moxy.ktx.moxyPresenter
import unnamed.ComponentRegistry
import unnamed.BaseActivity
import unnamed.MemoryBinding
import unnamed.StatisticsView

class MemoryActivity : BaseActivity(), StatisticsView {

    val presenter: MemoryPresenter by moxyPresenter { ComponentRegistry.getAppComponent().memoryPresenter() }

    private lateinit var binding: MemoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MemoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Each load call starts an asynchronous subscription in the presenter, so results arrive
        // later through showChart or showEmpty rather than here.
        presenter.loadDiscountCards()
        presenter.loadPasswords()
        presenter.loadCards()
        presenter.loadPhotos()
        presenter.loadNotes()
        setupToolbar()
    }

    override fun showChart(
        discountCardPercentage: Pair<Int, Float>,
        passwordPercentage: Pair<Int, Float>,
        cardPercentage: Pair<Int, Float>,
        photoPercentage: Pair<Int, Float>,
        notePercentage: Pair<Int, Float>
    ) {
        bindSegment(binding.passwordSegment, passwordPercentage, binding.passwordPercent)
        bindSegment(binding.imageSegment, photoPercentage, binding.imagesRate)
        bindSegment(binding.creditCardSegment, cardPercentage, binding.cardsPercantage)
        bindSegment(binding.textFilesSegment, notePercentage, binding.notesPercent)
        bindSegment(
            binding.discountCardSegment,
            discountCardPercentage,
            binding.discountCardPercent
        )
        // Called here to hide the progress bar once every segment has been sized and labelled.
        showEmpty()
    }

    override fun showEmpty() {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
    }

    private fun bindSegment(view: View, percentage: Pair<Int, Float>, textView: TextView) {
        val valueFormat = DecimalFormat("0.000")
        // A zero width plus a weight lets the parent LinearLayout split its width in proportion to
        // each percentage. For example, weights 20 and 60 give a 1:3 split.
        view.layoutParams = LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.MATCH_PARENT,
            percentage.second
        )
        // The label shows size then share. For example, 2048 bytes at 25.5f gives "2.00
        // kb/25.500%". A zero share prints "0" instead of "0.000".
        textView.text = buildString {
            append(formatSize(percentage.first.toLong()))
            append("/")
            if (percentage.second == 0f) {
                append("0")
            } else {
                append(valueFormat.format(percentage.second))
            }
            append("%")
        }
    }

    private fun formatSize(sizeInBytes: Long): String {
        val kb = 1024L
        if (sizeInBytes < kb) {
            return "$sizeInBytes b"
        } else {
            // exp is the whole number of 1024 powers in the size. For example, 1536 gives a log
            // ratio of about 1.058, so exp is 1 and the result is "1.50 kb". A Long never reaches
            // 1024^7, so exp stays within byteUnits.
            val exp = (ln(sizeInBytes.toDouble()) / ln(kb.toDouble())).toInt()
            val byteUnits = arrayListOf("b", "kb", "mb", "gb", "tb", "pb", "eb")
            return java.lang.String.format(
                "%.2f %s",
                sizeInBytes.toDouble() / kb.toDouble().pow(exp.toDouble()),
                byteUnits[exp]
            )
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The toolbar's up arrow acts as a back press.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}

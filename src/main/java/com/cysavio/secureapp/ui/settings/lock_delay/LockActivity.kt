/*
 * A settings screen for the app lock and its delay, rendering what LockPresenter pushes through
 * the LockDelayView methods. A row list of delays comes from LockDelayAdapter, and a picked row
 * goes straight to presenter::onDelaySelected. The lock area's block calls toggleLock.
 * setButtonEnabled is the only shown place that sets the switch, so the switch follows the
 * presenter and not the tap. The presenter comes from ComponentRegistry through Moxy's
 * moxyPresenter delegate.
 */
package com.cysavio.secureapp.ui.settings.lock_delay

import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import moxy.ktx.moxyPresenter
import unnamed.ActivityLockBinding
import unnamed.BaseActivity
import unnamed.ComponentRegistry
import unnamed.ErrorCommand
import unnamed.LockDelayAdapter
import unnamed.LockDelayView
import unnamed.runAfterShortDelay
import unnamed.setupToolbar

class LockActivity : BaseActivity(), LockDelayView {

    private val presenter by moxyPresenter { ComponentRegistry.settingsComponent.lockPresenter() }
    private lateinit var viewBinding: ActivityLockBinding
    private lateinit var adapter: LockDelayAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityLockBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setupToolbar(viewBinding.toolbar) {
            setDisplayHomeAsUpEnabled(true)
        }

        adapter =
            LockDelayAdapter(presenter::onDelaySelected)
        viewBinding.recyclerView.adapter = adapter
        // 1 is DividerItemDecoration.VERTICAL, which draws a line between stacked rows.
        viewBinding.recyclerView.addItemDecoration(DividerItemDecoration(this, 1))

        with(viewBinding) {
            flTimeoutLockArea.runAfterShortDelay {
                presenter.toggleLock()
            }
        }
    }

    /**
     * One lock setting drives both the switch and whether delay rows can be picked.
     */
    override fun setButtonEnabled(isEnabled: Boolean) {
        viewBinding.lockSwitch.isChecked = isEnabled
        adapter.setEnabled(isEnabled)
    }

    override fun showProgress(toggleEnabled: Boolean) {
        viewBinding.flTimeoutLockArea.isEnabled = toggleEnabled
    }

    override fun showPage(delay: Int) {
        adapter.setSelectedDelay(delay)
    }

    override fun showMessage(parseError: ErrorCommand) {
        Toast.makeText(this, parseError.message, Toast.LENGTH_LONG).show()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow acts like back, and returning true marks the event as handled.
        onBackPressed()
        return true
    }
}

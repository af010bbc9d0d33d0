/*
 * Shows the erase-data setting as a switch and forwards taps to EraseDataSettingsPresenter, which
 * Moxy injects through createPresenter. Turning the setting on happens directly in the presenter.
 * Turning it off first opens InputPinActivity with request code 11, and only an OK result that
 * carries an Intent calls presenter.onPinConfirmed. The presenter pushes switch values back
 * through setEraseDataChecked and can end the screen through closeScreen.
 */
package com.cysavio.secureapp.ui.settings.erase_data;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cysavio.secureapp.ui.settings.pin.input.InputPinActivity;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import unnamed.BaseActivity;
import unnamed.ComponentRegistry;
import unnamed.EraseDataSettingsView;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.RecyclerViewUtil;
import unnamed.ViewClickUtil;

public class EraseDataSettingsActivity extends BaseActivity implements EraseDataSettingsView {

    @BindView(IdRes.eraseDataClickableArea)
    View eraseDataClickableArea;
    @BindView(IdRes.swEraseData)
    SwitchCompat swEraseData;
    @BindView(IdRes.toolbar)
    Toolbar toolbar;
    @InjectPresenter
    EraseDataSettingsPresenter presenter;

    @Override
    public void setEraseDataChecked(boolean isChecked, boolean instantly) {
        if (instantly) {
            swEraseData.setChecked(isChecked);
        } else {
            RecyclerViewUtil.setCheckedSilently(swEraseData, isChecked);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // PIN confirmation requested in openPinInput()
            case 11:
                // A cancelled PIN entry, or an OK without data, leaves the setting as it was, so
                // the switch stays on.
                if (resultCode == RESULT_OK && data != null) {
                    presenter.onPinConfirmed();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityEraseDataSettings);

        // This must run after setContentView so the IDs resolve, and before the click action below
        // reads eraseDataClickableArea, which is null until bound.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The method reference captures presenter at this moment, so the injected presenter must
        // already be set by the time this line runs.
        ViewClickUtil.setClickAction(eraseDataClickableArea, presenter::onEraseClicked);
    }

    @Override
    public void openPinInput() {
        startActivityForResult(InputPinActivity.createIntent(this), 11);
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @ProvidePresenter
    EraseDataSettingsPresenter createPresenter() {
        // Moxy reaches this only through the binder's providePresenter; the instance comes from
        // the settings component held by ComponentRegistry.
        return ComponentRegistry.INSTANCE.getSettingsComponent().eraseDataSettingsPresenter();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}

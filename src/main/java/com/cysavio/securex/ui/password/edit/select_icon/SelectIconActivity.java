/*
 * Icon picker screen that shows icons in a four-column grid. The caller passes the current icon
 * under "icon_arg". The presenter loads the icon list and calls showIcons. A click on an icon goes
 * to the presenter, which calls finishWithIcon, and that returns the chosen icon under the same
 * key. Load errors are shown in a Snackbar.
 */
package com.cysavio.securex.ui.password.edit.select_icon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.cysavio.securex.passwordmanager.R;
import com.cysavio.securex.ui.password.edit.select_icon.view.SelectIconAdapter;

import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import unnamed.ComponentRegistry;
import unnamed.BaseActivity;
import unnamed.ErrorCommand;
import unnamed.SelectIconView;

public class SelectIconActivity extends BaseActivity implements SelectIconView {

    @InjectPresenter
    SelectIconPresenter presenter;

    @BindView(R.id.cl_container)
    CoordinatorLayout clContainer;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recycler_view_icons)
    RecyclerView rvIcons;

    public static Intent createIntent(Context context, String currentIcon) {
        Intent intent = new Intent(context, SelectIconActivity.class);
        // The same key is used for the input and for the returned result, so the caller reads the
        // result with "icon_arg" too.
        intent.putExtra("icon_arg", currentIcon);
        return intent;
    }

    @Override
    public void finishWithIcon(String s) {
        setResult(RESULT_OK, new Intent()
                .putExtra("icon_arg", s));
        finish();
    }

    @Override
    public void showIcons(List<String> icons) {
        // The adapter gets the current icon from the launching intent. Each call builds a new
        // adapter that replaces the old one.
        SelectIconAdapter adapter = new SelectIconAdapter(icons, getIntent().getStringExtra("icon_arg"));
        adapter.setIconClickListener(presenter::selectIcon);
        rvIcons.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_icon);
        // Must run after setContentView, since it looks up the three annotated views in the
        // inflated layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setTitle(R.string.password_edit_icon);
        }

        // The grid is fixed at 4 columns.
        rvIcons.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
    }

    @ProvidePresenter
    SelectIconPresenter providePresenter() {
        return ComponentRegistry.getAppComponent().selectIconPresenter();
    }

    @Override
    public void showError(ErrorCommand errorCommand) {
        // The Snackbar attaches to the coordinator layout bound by ButterKnife.
        Snackbar.make(clContainer, errorCommand.getMessage(), 0)
                .show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts like back and sets no result, so the caller gets the default canceled result.
        onBackPressed();
        return true;
    }
}

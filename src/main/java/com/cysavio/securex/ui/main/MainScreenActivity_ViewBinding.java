/*
 * Looks up each view the main screen activity needs inside a given root view by resource id and
 * stores it straight into the activity's fields, then clears those fields again on unbind. The
 * constructor does every lookup at once, so the activity can use any of these fields as soon as
 * the constructor returns. unbind drops the view references and the stored target, so the views
 * can be released along with the layout. One instance binds one activity and can be unbound only
 * once.
 */
package com.cysavio.securex.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cysavio.secureapp.ui.common.toolbar.AdvancedToolbar;
import com.cysavio.securex.passwordmanager.R;

public class MainScreenActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. The constructor sets it and unbind sets it to null, which is how a
     * second unbind is detected.
     */
    private MainScreenActivity target;

    /**
     * source is the root searched for every id. Each id is required, so if a view is absent from
     * the layout or its class does not match the field, the lookup throws IllegalStateException
     * with the quoted field description in its message. Fields assigned before that point stay
     * set.
     */
    public MainScreenActivity_ViewBinding(MainScreenActivity target,
            View source) {
        this.target = target;

        target.rvNavMenu = Utils.findRequiredViewAsType(
            source, R.id.rv_navigation_menu, "field 'rvNavMenu'", RecyclerView.class);
        target.rvItemsNavMenu = Utils.findRequiredViewAsType(
            source, R.id.rv_items_navigation_menu, "field 'rvItemsNavMenu'",
            RecyclerView.class);
        target.bottomNavigationView = Utils.findRequiredViewAsType(
            source, R.id.bottom_navigation_view, "field 'bottomNavigationView'",
            BottomNavigationView.class);
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'",
            DrawerLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
            AdvancedToolbar.class);
        target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'",
            CoordinatorLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(
            source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'",
            SwipeRefreshLayout.class);
        target.ivPremiumBackground1 = Utils.findRequiredViewAsType(
            source, R.id.iv_premium_btn_background_1, "field 'ivPremiumBackground1'",
            ImageView.class);
        target.ivPremiumBackground2 = Utils.findRequiredViewAsType(
            source, R.id.iv_premium_btn_background_2, "field 'ivPremiumBackground2'",
            ImageView.class);
        target.tvFreeVersion = Utils.findRequiredViewAsType(source, R.id.tvFreeVersion, "field 'tvFreeVersion'",
            TextView.class);
        target.tvPremiumBtn = Utils.findRequiredViewAsType(source, R.id.tv_premium_btn, "field 'tvPremiumBtn'",
            TextView.class);
        target.tvUpgradeBtn = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_btn, "field 'tvUpgradeBtn'",
            TextView.class);
        target.llPremiumNotification = Utils.findRequiredViewAsType(
            source, R.id.ll_premium_notification, "field 'llPremiumNotification'",
            LinearLayout.class);
        // This and the other untyped lookups below use findRequiredView, so the fields are held as
        // plain View. They only need the view to be present, with no class check.
        target.flFabPromote = Utils.findRequiredView(source, R.id.flFabPromote, "field 'flFabPromote'");
        target.fabPromote = Utils.findRequiredViewAsType(source, R.id.fab_promote, "field 'fabPromote'",
            FloatingActionButton.class);
        target.fabPromoteBackground1 = Utils.findRequiredView(
            source, R.id.fab_promote_background_1, "field 'fabPromoteBackground1'");
        target.fabPromoteBackground2 = Utils.findRequiredView(
            source, R.id.fab_promote_background_2, "field 'fabPromoteBackground2'");
        target.viewPresentCountDown = Utils.findRequiredView(
            source, R.id.viewPresentCountDown, "field 'viewPresentCountDown'");
        target.tvPresentCountDown = Utils.findRequiredViewAsType(
            source, R.id.tvPresentCountDown, "field 'tvPresentCountDown'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local and the field cleared before any view is nulled, so a
        // repeated call finds null and fails at once instead of clearing again.
        MainScreenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each bound field is set to null so the activity keeps no view references after unbind.
        // The views themselves are left untouched.
        target.rvNavMenu = null;
        target.rvItemsNavMenu = null;
        target.bottomNavigationView = null;
        target.drawer = null;
        target.toolbar = null;
        target.clMain = null;
        target.swipeRefreshLayout = null;
        target.ivPremiumBackground1 = null;
        target.ivPremiumBackground2 = null;
        target.tvFreeVersion = null;
        target.tvPremiumBtn = null;
        target.tvUpgradeBtn = null;
        target.llPremiumNotification = null;
        target.flFabPromote = null;
        target.fabPromote = null;
        target.fabPromoteBackground1 = null;
        target.fabPromoteBackground2 = null;
        target.viewPresentCountDown = null;
        target.tvPresentCountDown = null;
    }
}

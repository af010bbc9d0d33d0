/*
 * Runs the app's main screen: a bottom navigation bar and a side drawer switch between list
 * fragments in one container. The toolbar's search mode, premium promotion views, notification
 * snackbars and a staged onboarding overlay sit on top of those fragments. Setup happens once in
 * onCreate after the views are bound. From then on MainScreenPresenter drives the screen through
 * the MainScreenView methods such as showNotification, selectTab, updateCountDown and
 * onOnboardingStage, and user actions go back to it as presenter calls. Other screens are started
 * by class name through screenIntent, the snackbar fields and settingsOpenCount carry state
 * between callbacks, and onDestroy releases the subscriptions.
 */
package com.cysavio.securex.ui.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.cysavio.secureapp.ui.common.main.NavMenuItemViewHolder;
import com.cysavio.secureapp.ui.common.toolbar.AdvancedToolbar;
import com.cysavio.securex.passwordmanager.R;
import com.cysavio.securex.ui.card.list.CardListFragment;
import com.cysavio.securex.ui.main.view.SpecialSnackbar;
import com.cysavio.securex.ui.notes.list.NoteListFragment;
import com.cysavio.securex.ui.password.list.PasswordListFragment;

import java.util.Locale;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import unnamed.ActivityChecksKt;
import unnamed.ActivityErrorHandler;
import unnamed.ActivityLauncher;
import unnamed.BaseActivity;
import unnamed.ComponentRegistry;
import unnamed.DiscountCardListFragment;
import unnamed.ErrorHandler;
import unnamed.ErrorCommand;
import unnamed.FileIntentUtil;
import unnamed.FragmentUtils;
import unnamed.KeyboardHelper;
import unnamed.MainScreenView;
import unnamed.MenuItemViewModel;
import unnamed.NavMenuAdapter;
import unnamed.NavMenuItems;
import unnamed.Notification2;
import unnamed.PermissionDialogHelper;
import unnamed.ProgressErrorView;
import unnamed.PulseAnimator;
import unnamed.ScanTabFragment;
import unnamed.SearchMenuHelper;
import unnamed.TimeFormatter;
import kotlin.Unit;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import unnamed.ViewClickUtil;

public class MainScreenActivity extends BaseActivity implements MainScreenView {

    @InjectPresenter
    MainScreenPresenter presenter;

    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.toolbar)
    AdvancedToolbar toolbar;
    @BindView(R.id.cl_main)
    CoordinatorLayout clMain;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rvItemsNavMenu)
    RecyclerView rvItemsNavMenu;
    @BindView(R.id.rvNavMenu)
    RecyclerView rvNavMenu;
    @BindView(R.id.tvPresentCountDown)
    TextView tvPresentCountDown;
    @BindView(R.id.bottomNavigationView)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.tv_premium_btn)
    TextView tvPremiumBtn;
    @BindView(R.id.tvFreeVersion)
    TextView tvFreeVersion;
    @BindView(R.id.ivPremiumBackground1)
    ImageView ivPremiumBackground1;
    @BindView(R.id.ivPremiumBackground2)
    ImageView ivPremiumBackground2;
    @BindView(R.id.llPremiumNotification)
    LinearLayout llPremiumNotification;
    @BindView(R.id.tvUpgradeBtn)
    TextView tvUpgradeBtn;
    @BindView(R.id.viewPresentCountDown)
    View viewPresentCountDown;
    @BindView(R.id.fab_promote)
    FloatingActionButton fabPromote;
    @BindView(R.id.fl_fab_promote)
    View flFabPromote;
    private ErrorHandler errorHandler;
    @BindView(R.id.fab_promote_background1)
    View fabPromoteBackground1;
    @BindView(R.id.fab_promote_background2)
    View fabPromoteBackground2;

    /**
     * Holds the toolbar search-mode subscription made in onCreate; disposed in onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Read once from the default locale when the activity is constructed, so a later locale change
     * while this instance lives does not reach isExcludedLanguage.
     */
    private final String language = java.util.Locale.getDefault().getLanguage();
    private final SearchMenuHelper searchMenuHelper = new SearchMenuHelper();
    private KeyboardHelper inputMethodHelper;
    /**
     * Each snackbar field is null until first shown. hideNotification and a hiding
     * showSyncProgress set their field back to null, while errorSnackbar keeps its last instance
     * so showNotification can check whether it is still on screen.
     */
    private SpecialSnackbar notificationSnackbar;
    private SpecialSnackbar errorSnackbar;
    private SpecialSnackbar syncSnackbar;
    /**
     * Counts how often stages 5 and 6 opened the security settings; it is never reset, so only the
     * first such stage call in this activity's life opens them.
     */
    int settingsOpenCount = 0;

    @Override
    @SuppressLint({"CheckResult"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tabs);

        // Fills every @BindView field from the layout set just above; all view use below depends
        // on this running after setContentView.
        ButterKnife.bind(this);

        errorHandler = new ActivityErrorHandler(this);
        inputMethodHelper = KeyboardHelper.from(this);

        toolbar.initialize();
        toolbar.setupWithActivity(this);
        // The arrow drawable, tinted with the theme accent colour by createDrawerArrowDrawable, is
        // set on the toggle and also becomes the toolbar's navigation icon; canNavigateBack always
        // answers false.
        ActionBarDrawerToggle togg = new ActionBarDrawerToggle(this, drawer, R.string.open_drawer, R.string.close_drawer);
        DrawerArrowDrawable drawerArrowDrawable = createDrawerArrowDrawable();
        togg.setDrawerArrowDrawable(drawerArrowDrawable);
        toolbar.setupNavigationIcon(drawerArrowDrawable, MainScreenActivity::canNavigateBack);


        // Entering search mode locks the drawer closed and leaving it unlocks the drawer (see
        // onSearchModeChanged).
        disposables.add(toolbar.getSearchModeObservable().subscribe(this::onSearchModeChanged));


        // Both drawer lists use NavMenuAdapter. Main items route clicks to onNavMenuItemClicked,
        // which opens other screens, and tab items route to onNavItemsMenuItemClicked, which
        // passes the id to selectTab as a tab position.
        ListAdapter<MenuItemViewModel, NavMenuItemViewHolder> navMenuAdapter = new NavMenuAdapter(id -> onNavMenuItemClicked((int) id));
        navMenuAdapter.submitList(NavMenuItems.mainItems);
        rvNavMenu.setLayoutManager(new LinearLayoutManager(this));
        rvNavMenu.setAdapter(navMenuAdapter);

        ListAdapter<MenuItemViewModel, NavMenuItemViewHolder> navItemsMenuAdapter = new NavMenuAdapter(id -> onNavItemsMenuItemClicked((int) id));
        navItemsMenuAdapter.submitList(NavMenuItems.tabItems);
        rvItemsNavMenu.setLayoutManager(new LinearLayoutManager(this));
        rvItemsNavMenu.setAdapter(navItemsMenuAdapter);

        swipeRefreshLayout.setColorSchemeColors(FileIntentUtil.getThemeColor(this, R.attr.colorAccent));
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.gray_dark);
        // Keeps the spinner's current end offset but turns scaling on.
        swipeRefreshLayout.setProgressViewEndTarget(true, swipeRefreshLayout.getProgressViewEndOffset());

        // A pull to refresh retries billing. The method reference captures the presenter right
        // here, so the presenter must already be injected when onCreate reaches this line, or a
        // NullPointerException is thrown.
        swipeRefreshLayout.setOnRefreshListener(presenter::retryBilling);

        bottomNavigationView.setOnNavigationItemSelectedListener(this::onBottomNavItemSelected);
        // The promo button gets the shake animation, its two background views pulse behind it, and
        // a click on it opens the promo screen.
        fabPromote.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_shake));
        PulseAnimator.pulseScale(3000, fabPromoteBackground1, fabPromoteBackground2, 1.5f, 1.5f, 1.4f, 1.4f);
        ViewClickUtil.setClickAction(fabPromote, this::openPromoScreen);

        // Both premium views depend on the locale language; for "ar", "zh" and "ja" they are
        // hidden instead.
        showPremiumPromo();

        showPremiumNotification();

        ActivityChecksKt.requireActivity(this);



        // The stage-two button is also bound in onOnboardingStage case 2; both bindings start the
        // photo session.
        Button buttonStage2 = (Button) findViewById(R.id.buttonStage2);
        buttonStage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.startPhotoSession();
            }
        });
    }

    /**
     * Adapts the menu handling to BottomNavigationView's listener, which needs a boolean;
     * ViewClickUtil.consume supplies it.
     */
    private boolean onBottomNavItemSelected(MenuItem item) {
        return ViewClickUtil.consume(() -> onBottomMenuItemSelected(item));
    }

    @SuppressLint("NonConstantResourceId")
    private void onBottomMenuItemSelected(MenuItem item) {
        // Search mode is switched off first, so the toolbar leaves search before the new list is
        // shown.
        toolbar.setSearchModeEnabled(false);
        // Each tab stores its number with setPreference, using the numbering that selectTab maps
        // back: 1 cards, 2 passwords, 3 notes, 4 photos, 5 discount cards.
        switch (item.getItemId()) {
            case R.id.menu_passwords:
                presenter.setPreference(2);

                showFragment(new PasswordListFragment());
                break;
            case R.id.menu_cards:
                presenter.setPreference(1);
                showFragment(new CardListFragment());
                break;
            case R.id.menu_discount_cards:
                presenter.setPreference(5);
                showFragment(new DiscountCardListFragment());
                break;
            case R.id.menu_notes:
                presenter.setPreference(3);
                showFragment(new NoteListFragment());
                break;
            case R.id.menu_photos:
                presenter.setPreference(4);
                showFragment(new ScanTabFragment());
                break;
        }
    }

    @Override
    public void showPremiumNotification() {
        // For excluded languages this method and showPremiumPromo turn into their hide methods, so
        // a presenter call cannot bring premium views up there.
        if (isExcludedLanguage(language)) {
            hidePremiumNotification();
            return;
        }
        llPremiumNotification.setVisibility(View.VISIBLE);
        // The upgrade link opens the purchase screen directly, without the analytics event that
        // the drawer's premium button logs.
        ViewClickUtil.setClickAction(tvUpgradeBtn, this::openPurchaseScreen);
    }

    @Override
    public void hidePremiumNotification() {
        llPremiumNotification.setVisibility(View.GONE);
    }

    public void showPremiumPromo() {
        if (isExcludedLanguage(language)) {
            hidePremiumUi();
            return;
        }
        tvFreeVersion.setVisibility(View.VISIBLE);
        tvPremiumBtn.setVisibility(View.VISIBLE);
        ivPremiumBackground1.setVisibility(View.VISIBLE);
        ivPremiumBackground2.setVisibility(View.VISIBLE);
        ViewClickUtil.setClickAction(tvPremiumBtn, this::onPurchaseDrawerClicked);
        PulseAnimator.pulse(3000, ivPremiumBackground1, ivPremiumBackground2);
    }

    // Premium promotion is not shown for these languages
    private boolean isExcludedLanguage(String language) {
        // The comparison is exact on the bare language code that getLanguage returns. For example,
        // a Japanese device gives "ja" and keeps the promo hidden, while "en" shows it.
        return language.equals("ar") || language.equals("zh") || language.equals("ja");
    }

    @Override
    public void hidePremiumUi() {
        tvFreeVersion.setVisibility(View.GONE);
        tvPremiumBtn.setVisibility(View.GONE);
        ivPremiumBackground1.setVisibility(View.GONE);
        ivPremiumBackground2.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_screen, menu);
        searchMenuHelper.bind(menu.findItem(R.id.menu_search));
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    @SuppressLint({"NonConstantResourceId"})
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button acts as back while the drawer is locked closed (during search or
                // a locking onboarding stage) or while search is on; otherwise it opens the
                // drawer.
                if (drawer.getDrawerLockMode(Gravity.START) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                        || toolbar.isSearchModeEnabled()) {
                    onBackPressed();
                } else {
                    drawer.openDrawer(Gravity.START);
                }
                break;
            case R.id.menu_search:
                toolbar.setSearchModeEnabled(true);
                break;
        }

        // The superclass result is returned for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showSnackbarMessage(ErrorCommand errorInfo) {
        // A plain long snackbar; unlike the special snackbars it is not stored, so nothing here
        // can dismiss it early.
        Snackbar.make(clMain, errorInfo.getMessage(), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showSyncProgress(boolean active) {
        // The sync snackbar is built on first use, even for a hide call. A hide dismisses it and
        // clears the field, so the next show builds a fresh one.
        if (syncSnackbar == null) {
            syncSnackbar = SpecialSnackbar.create(clMain, BaseTransientBottomBar.LENGTH_INDEFINITE)
                    .setTitle(getString(R.string.synchronization_title))
                    .setMessage(getString(R.string.sync_in_progress));
        }
        if (active) {
            syncSnackbar.show();
        } else {
            syncSnackbar.dismiss();
            syncSnackbar = null;
        }
    }

    @Override
    public void showError(ErrorCommand errorInfo) {
        // ActivityErrorHandler decides how to present the error. It receives one callback that
        // shows the error snackbar and presenter::reloadBilling as a second action.
        errorHandler.handle(errorInfo,
                message -> showErrorSnackbar(errorInfo, message),
                presenter::reloadBilling);
    }

    /**
     * Each call replaces errorSnackbar with a new indefinite snackbar; the field keeps it so that
     * hideSnackbar and showNotification can reach it.
     */
    private void showErrorSnackbar(ErrorCommand errorInfo, String buttonMessage) {
        errorSnackbar = SpecialSnackbar.create(clMain, SpecialSnackbar.LENGTH_INDEFINITE)
                .setTitle(getString(R.string.common_error))
                .setMessage(errorInfo.getMessage());
        errorSnackbar.show();
    }

    @Override
    public void hideSnackbar() {
        if (errorSnackbar != null) {
            errorSnackbar.dismiss();
        }
    }

    @Override
    public void updateCountDown(long timeLeftInSecond) {
        // Example: 90 seconds left makes the countdown visible, clears the button image (resource
        // 0) and formats 90000 ms. At 0 or below the countdown becomes invisible and the
        // packed-present icon is shown.
        viewPresentCountDown.setVisibility(timeLeftInSecond > 0 ? View.VISIBLE : View.INVISIBLE);
        fabPromote.setImageResource(timeLeftInSecond <= 0 ? R.drawable.ic_present_packed : 0);
        tvPresentCountDown.setText(TimeFormatter.format(timeLeftInSecond * 1000));
    }

    /**
     * Starts the screen matching a drawer main item; an id not listed starts nothing, but the
     * drawer still closes.
     */
    private Unit onNavMenuItemClicked(int itemId) {
        switch (itemId) {
            case R.id.nav_rate_app:

                startActivity(screenIntent("com.cysavio.securex.ui.memory.MemoryActivity"));

                break;
            case R.id.nav_sync:

                openSync();

                break;
            case R.id.nav_settings:

                startActivity(screenIntent("com.cysavio.secureapp.ui.about.about_ext.AboutExtActivity"));

                break;
            case R.id.nav_security:

                openSecuritySettings();

                break;
        }

        // The drawer closes 300 ms later, after the new screen has already been requested.
        drawer.postDelayed(this::closeDrawer, 300);

        return null;
    }

    /**
     * The id is used as a tab position, and the drawer closes at once here, unlike the delayed
     * close for main items.
     */
    private Unit onNavItemsMenuItemClicked(int itemId) {
        selectTab(itemId);

        drawer.closeDrawer(Gravity.START);

        return null;
    }

    private void closeDrawer() { drawer.closeDrawer(Gravity.START); }

    @Override
    public void selectTab(int currentTabPosition) {
        Fragment fragment = null;
        int menuItemId = 1;
        switch (currentTabPosition) {
            case 1:
                menuItemId = R.id.menu_cards;
                fragment = new CardListFragment();
                break;
            case 2:
                menuItemId = R.id.menu_passwords;
                fragment = new PasswordListFragment();
                break;
            case 3:
                menuItemId = R.id.menu_notes;
                fragment = new NoteListFragment();
                break;
            case 4:
                menuItemId = R.id.menu_photos;
                fragment = new ScanTabFragment();
                break;
            case 5:
                menuItemId = R.id.menu_discount_cards;
                fragment = new DiscountCardListFragment();
                break;
        }
        bottomNavigationView.setSelectedItemId(menuItemId);
        showFragment(fragment);
    }

    private void openPurchaseScreen() {
        startActivity(screenIntent(PURCHASE_ACTIVITY));
    }

    /**
     * The subscribe-offer notification and the PIN request both lead to the purchase screen.
     */
    @Override
    public void openSubscription() {
        openPurchaseScreen();
    }

    private void openPromoScreen() {
        startActivity(screenIntent("com.cysavio.secureapp.ui.promote.PromoScreenActivity2"));
    }

    private void onPurchaseDrawerClicked() {
        // Logs the drawer-click event before opening the purchase screen, which tells drawer
        // clicks apart from the upgrade link that skips the event.
        ComponentRegistry.getAppComponent().getAnalytics().logEvent("purchase_button_from_drawer_clicked");
        openPurchaseScreen();
    }

    /**
     * The binder's providePresenter calls this factory; the instance comes from the app component.
     */
    @ProvidePresenter
    MainScreenPresenter createPresenter() {
        return ComponentRegistry.getAppComponent().getMainScreenPresenter();
    }

    private void openTrialNotification() {
        startActivity(screenIntent("com.cysavio.securex.ui.purchase.trial_offer.TrialNotificationActivity"));
    }

    @Override
    public void setFabPromoVisible(boolean isVisible) {
        flFabPromote.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showRefreshing(boolean active) {
        swipeRefreshLayout.setRefreshing(active);
    }

    @Override
    public void setSwipeEnabled(boolean isSwipeEnabled) {
        // A call made while a refresh is running is ignored, so the enabled state only changes
        // between refreshes.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setEnabled(isSwipeEnabled);
        }
    }

    @Override
    public void openRateApp() {
        ActivityLauncher.launch(this, screenIntent("com.cysavio.secureapp.ui.about.RateAppActivity"));
    }

    @Override
    public void openSync() {
        ActivityLauncher.launch(this, screenIntent("com.cysavio.secureapp.ui.sync.setup.SetupSyncActivity"));
    }

    @Override
    public void openBurglarPhotoSettings() {
        startActivity(screenIntent("com.cysavio.secureapp.ui.settings.burglar_photo.BurglarPhotoSettingsActivity"));
    }

    @Override
    public void openSecuritySettings() {
        startActivity(screenIntent("com.cysavio.securex.ui.settings.SecureXSettingsActivity"));
    }

    @Override
    public void scheduleTrialNotification() {
        // Handler() binds to the calling thread's looper, and the trial screen opens 1500 ms
        // later.
        new Handler().postDelayed(this::openTrialNotification, 1500);
    }

    @Override
    public void openFeedback() {
        PermissionDialogHelper.showPermissionSettingsDialog(this);
    }

    @Override
    public void showNotification(Notification2.NotificationType type) {
        // A type without text in getNotificationText gives null, and nothing is shown.
        String message = getNotificationText(type);
        if (message == null) {
            return;
        }
        // An error snackbar on screen takes priority: the notification is dropped, not queued.
        if (errorSnackbar != null && errorSnackbar.isShown()) {
            return;
        }

        // A notification already on screen is replaced. Clearing its dismiss action first keeps
        // the replacement from reporting it to the presenter as dismissed.
        if (notificationSnackbar != null && notificationSnackbar.isShown()) {
            notificationSnackbar.setDismissAction(null);
            notificationSnackbar.dismiss();
        }

        // Burglar photos get the attention title, and every other type gets the recommendation
        // title.
        int titleTextId = type == Notification2.NotificationType.BURGLAR_PHOTO_CREATED
                ? R.string.attention
                : R.string.recommendation;
        // The action button reports the notification as done through handleNotificationAction, and
        // any other dismissal reports it through onNotificationCancelled.
        notificationSnackbar = SpecialSnackbar.create(clMain, BaseTransientBottomBar.LENGTH_INDEFINITE)
                .setTitle(getString(titleTextId))
                .setMessage(message)
                .setAction(snackbar -> handleNotificationAction(type, snackbar))
                .setDismissAction(() -> onNotificationCancelled(type));
        notificationSnackbar.show();
    }

    private void onNotificationCancelled(Notification2.NotificationType type) {
        presenter.handleNotificationDismissed(type);
    }

    private String getNotificationText(Notification2.NotificationType notificationType) {
        // Only these four types have text; any other type falls through to null.
        switch (notificationType) {
            case SUBSCRIBE_OFFER:
                return getString(R.string.subs_pay_notifi);
            case BURGLAR_PHOTO_CREATED:
                return getString(R.string.notifi_burglar_caught);
            case SET_PIN_CODE:
                return getString(R.string.common_list_of_elements_alert);

            case RATE_APP:
                // The app name is filled into the rate-app text's format placeholder.
                return getString(R.string.notifi_service_rate, getString(R.string.x_app_name));

        }
        return null;
    }

    private void handleNotificationAction(Notification2.NotificationType type, SpecialSnackbar snackbar) {
        // The presenter is told before dismiss() runs on the snackbar, which is not a dismissal.
        presenter.handleNotificationDone(type);
        snackbar.setDismissAction(null);
        snackbar.dismiss();
    }

    @Override
    public void hideNotification() {
        // Unlike the replacement path in showNotification, this keeps the dismiss action set
        // before dismissing; it then drops the reference so the next notification starts fresh.
        if (notificationSnackbar != null) {
            notificationSnackbar.dismiss();
            notificationSnackbar = null;
        }
    }

    private DrawerArrowDrawable createDrawerArrowDrawable() {
        DrawerArrowDrawable drawerArrowDrawable = new DrawerArrowDrawable(this);
        drawerArrowDrawable.setColor(FileIntentUtil.getThemeColor(this, R.attr.colorAccent));
        return drawerArrowDrawable;
    }

    private void showFragment(Fragment fragment) {
        // Every tab switch goes through here and replaces whatever fragment is in
        // fl_fragment_container.
        FragmentUtils.replace(fragment, getSupportFragmentManager(), R.id.fl_fragment_container);
    }

    private static boolean canNavigateBack() { return false; }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden against the content view every time the screen pauses.
        inputMethodHelper.hide(getWindow().getDecorView().findViewById(android.R.id.content));
    }

    @Override
    public void onBackPressed() {
        // Back unwinds in this order: an open drawer, then search mode (also hiding the keyboard),
        // then the current fragment if it is a ProgressErrorView that consumes back, and only then
        // the default handling.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else if (toolbar.isSearchModeEnabled()) {
            toolbar.setSearchModeEnabled(false);
            inputMethodHelper.hide(getWindow().getDecorView().findViewById(android.R.id.content));
        } else {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
            if (currentFragment instanceof ProgressErrorView && ((ProgressErrorView) currentFragment).onBackPressed()) {
                return;
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dismiss action is cleared so that a snackbar torn down with the activity does not
        // report a dismissal to the presenter.
        if (notificationSnackbar != null) {
            notificationSnackbar.setDismissAction(null);
        }
        // Ends the search-mode subscription so that it no longer reaches this activity's drawer.
        disposables.dispose();
    }

    private void onSearchModeChanged(Boolean isSearchMode) throws Throwable {
        // Locking the drawer closed here is what makes the home button act as back during search.
        drawer.setDrawerLockMode(isSearchMode ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public void showTwoButtonDialog(Context aContext, String title, String message, DialogInterface.OnClickListener leftCilckListener, DialogInterface.OnClickListener rightClickListener) {
        // The left listener goes on the positive (skip) button and the right one on the negative
        // button. The dialog cannot be cancelled, so one of the two buttons must be pressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(aContext, R.style.RoundedAlertDialog);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.button_skip, leftCilckListener);
        builder.setNegativeButton(R.string.onboarding_dialog_title, rightClickListener);

        final Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onOnboardingStage(int stage) {
        // Any stage but 0 hides the premium notification; stage 0 leaves it as it is.
        if (stage != 0) {
            hidePremiumNotification();
        }

        findViewById(R.id.clStageOne).setVisibility(stage == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.clStageTwo).setVisibility(stage == 2 ? View.VISIBLE : View.GONE);
        findViewById(R.id.clStageThree).setVisibility((stage == 3 || stage == 4) ? View.VISIBLE : View.GONE);
        findViewById(R.id.clStageSix).setVisibility((stage == 7 || stage == 8) ? View.VISIBLE : View.GONE);
        // Stage 3 shows the arrow with both text parts joined by a space; stage 4 hides the arrow
        // and keeps only the second part.
        if (stage == 3) {
            findViewById(R.id.ivStage3Arrow).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tvStage3Text)).setText(getString(R.string.onboarding_screen3_1) + " " + getString(R.string.onboarding_screen3_2));
        } else if (stage == 4) {
            findViewById(R.id.ivStage3Arrow).setVisibility(View.INVISIBLE);
            ((TextView) findViewById(R.id.tvStage3Text)).setText(R.string.onboarding_screen3_2);
        }
        // Example: stage 3 shows the navigation lock view, so toolbarNavigation becomes
        // LOCKED_CLOSED and the toolbar lock appears. Stage 1 uses only the transparent lock but
        // still locks the drawer, and stages 0, 5, 6 and 9 unlock it.
        int onboardNavigation = (stage == 2 || stage == 3 || stage == 4 || stage == 7 || stage == 8) ? View.VISIBLE : View.GONE;
        int toolbarNavigation = (onboardNavigation == View.VISIBLE || stage == 1) ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED;

        findViewById(R.id.onboardNavigationLock).setVisibility(onboardNavigation);
        findViewById(R.id.onboardTransparentNavigationLock).setVisibility(stage == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.toolbarNavigationLock).setVisibility(toolbarNavigation == DrawerLayout.LOCK_MODE_UNLOCKED ? View.GONE : View.VISIBLE);
        drawer.setDrawerLockMode(toolbarNavigation);

        switch (stage) {
            case 1:
                // Stage one's panel, made visible just above, stays hidden until the dialog's
                // negative button is pressed.
                findViewById(R.id.clStageOne).setVisibility(View.GONE);
                showTwoButtonDialog(this, getString(R.string.onboarding_dialog_title), getString(R.string.onboarding_dialog_message), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        presenter.resetPhotos();
                        // Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK
                        // because that context is not an activity.
                        Intent intent = new Intent().setClassName(getApplicationContext(), PURCHASE_ACTIVITY);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(intent);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.cancel();
                        findViewById(R.id.clStageOne).setVisibility(View.VISIBLE);
                        findViewById(R.id.btnStage1Continue).setOnClickListener((v) -> {
                            presenter.stopPhotoSession();
                        });
                    }
                });
                break;
            case 2:
                findViewById(R.id.buttonStage2).setOnClickListener((v) -> {
                    presenter.startPhotoSession();
                });
                // falls through: the stage 3 buttons are bound as well
            case 3:
            case 4:
                findViewById(R.id.btnStage3Continue).setOnClickListener((v) -> {
                    presenter.finishPhotoSession();
                });
                findViewById(R.id.tvSkipStage3).setOnClickListener((v) -> {
                    presenter.pausePhotoSession();
                });
                break;
            case 5:
            case 6:
                // Only the first call with stage 5 or 6 opens the settings; later calls do
                // nothing.
                if (settingsOpenCount == 0) {
                    openSecuritySettings();
                    settingsOpenCount++;
                }
                break;
            case 7:
            case 8:
                // Continue requests the PIN, and the skip icon resets photos and opens the
                // purchase screen the same way as stage one's positive button.
                findViewById(R.id.btnStage6Continue).setOnClickListener((v) -> {
                    presenter.onPinRequested();
                });
                findViewById(R.id.ivSkipSync).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        presenter.resetPhotos();
                        Intent intent = new Intent().setClassName(getApplicationContext(), PURCHASE_ACTIVITY);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(intent);
                    }
                });
                break;
            case 9:
                // The last stage resets photos and opens the purchase screen from this activity.
                presenter.resetPhotos();
                openPurchaseScreen();
                break;
        }

    }

    /**
     * Used by openPurchaseScreen and by the onboarding handlers that start the purchase screen
     * from the application context.
     */
    private static final String PURCHASE_ACTIVITY = "com.cysavio.securex.ui.purchase.PurchaseActivity";

    /**
     * The screens the main screen opens are started by their class names (all declared in the
     * manifest), so this screen does not depend on their code.
     */
    private Intent screenIntent(String activityClassName) {
        return new Intent().setClassName(this, activityClassName);
    }
}

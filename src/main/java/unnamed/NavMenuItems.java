package unnamed;

import com.cysavio.securex.passwordmanager.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The main screen drawer's two lists: the screens it opens (ids are the nav_* view ids the
 * activity switches on) and the five tabs (ids are tab positions 1 to 5, as selectTab takes).
 */
public final class NavMenuItems {

    public static final List<MenuItemViewModel> mainItems = Collections.unmodifiableList(Arrays.asList(
            new MenuItemViewModel(R.id.nav_sync, R.string.setup_sync_title, R.drawable.ic_upload, false),
            new MenuItemViewModel(R.id.nav_security, R.string.nav_security_title, R.drawable.ic_pass_key, false),
            new MenuItemViewModel(R.id.nav_rate_app, R.string.nav_memory_title, R.drawable.ic_archive, false),
            new MenuItemViewModel(R.id.nav_settings, R.string.nav_about_title, R.drawable.ic_more, false)));

    public static final List<MenuItemViewModel> tabItems = Collections.unmodifiableList(Arrays.asList(
            new MenuItemViewModel(1, R.string.common_tab_cards, R.drawable.ic_card_front, false),
            new MenuItemViewModel(2, R.string.common_tab_passwords, R.drawable.ic_pass_key, false),
            new MenuItemViewModel(3, R.string.common_tab_notes, R.drawable.ic_edit, false),
            new MenuItemViewModel(4, R.string.common_tab_files, R.drawable.ic_folder_default, false),
            new MenuItemViewModel(5, R.string.cards_tab_discount, R.drawable.ic_barcode, false)));

    private NavMenuItems() {
    }
}

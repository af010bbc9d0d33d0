// Holds the view and menu item ids the code names as IdRes.x: each is R.id.x of the same name.
package unnamed;

/**
 * Each field is set from R.id when IdRes is first initialized, so code reading IdRes.x gets the id
 * the resource build assigned to R.id.x; the class adds no ids of its own.
 */
public final class IdRes {
    public static final int action_camera = R.id.action_camera;
    public static final int action_edit = R.id.action_edit;
    public static final int action_gallery = R.id.action_gallery;
    public static final int action_save = R.id.action_save;
    public static final int action_share = R.id.action_share;
    public static final int cardsCheckBox = R.id.cardsCheckBox;
    public static final int discCardsCheckBox = R.id.discCardsCheckBox;
    public static final int eraseDataClickableArea = R.id.eraseDataClickableArea;
    public static final int fab_add_element = R.id.fab_add_element;
    public static final int filesCheckBox = R.id.filesCheckBox;
    /**
     * This field's name differs from its source: it takes the value of R.id.scan_tab_container.
     * Lookups through IdRes.fragment_container therefore act on the view carrying that id, and
     * renaming either side means checking the other.
     */
    public static final int fragment_container = R.id.scan_tab_container;
    /**
     * G0, G1, G5 and p7 are used as they stand; their values are whatever R.id holds under the
     * same names.
     */
    public static final int G0 = R.id.G0;
    public static final int G1 = R.id.G1;
    public static final int G5 = R.id.G5;
    public static final int iv_delete = R.id.iv_delete;
    public static final int iv_share = R.id.iv_share;
    public static final int ivCheck = R.id.ivCheck;
    public static final int menu_details = R.id.menu_details;
    public static final int menu_edit = R.id.menu_edit;
    public static final int menu_import_document = R.id.menu_import_document;
    public static final int menu_import_gallery = R.id.menu_import_gallery;
    public static final int menu_open = R.id.menu_open;
    public static final int menu_open_photo = R.id.menu_open_photo;
    public static final int menu_properties = R.id.menu_properties;
    public static final int menu_scan_document = R.id.menu_scan_document;
    public static final int menu_share = R.id.menu_share;
    public static final int menu_take_photo = R.id.menu_take_photo;
    public static final int multiselect_menu_view = R.id.multiselect_menu_view;
    public static final int normal_content_view = R.id.normal_content_view;
    public static final int notesCheckBox = R.id.notesCheckBox;
    /**
     * The four order_ entries are separate ids, so code that tells them apart must compare against
     * each value; no ordering is implied among the ints themselves.
     */
    public static final int order_creation_time_asc = R.id.order_creation_time_asc;
    public static final int order_creation_time_desc = R.id.order_creation_time_desc;
    public static final int order_name_a_z = R.id.order_name_a_z;
    public static final int order_name_z_a = R.id.order_name_z_a;
    public static final int p7 = R.id.p7;
    public static final int passwordsCheckBox = R.id.passwordsCheckBox;
    public static final int swEraseData = R.id.swEraseData;
    public static final int swipe_archive = R.id.swipe_archive;
    public static final int swipe_back_layout = R.id.swipe_back_layout;
    public static final int swipe_delete = R.id.swipe_delete;
    public static final int swipe_front_layout = R.id.swipe_front_layout;
    public static final int toolbar = R.id.toolbar;
    public static final int tv_move = R.id.tv_move;
    public static final int tvAppName = R.id.tvAppName;

    /**
     * The private constructor means IdRes is never instantiated; it only groups static ids.
     */
    private IdRes() {
    }
}

// Holds the menu resource ids the code names as OrderMenuArgs.x: each is R.menu.x of the same name, but
// order_menu, the files tab's sort orders (R.menu.order_menu is the discount-card grid's own).
package unnamed;

public final class OrderMenuArgs {
    public static final int detail_card_menu = R.menu.detail_card_menu;
    public static final int edit_discount_card = R.menu.edit_discount_card;
    public static final int folder_menu = R.menu.folder_menu;
    public static final int import_menu = R.menu.import_menu;
    public static final int import_photo = R.menu.import_photo;
    public static final int order_menu = R.menu.photo_order_menu;
    public static final int photo_menu = R.menu.photo_menu;

    private OrderMenuArgs() {
    }
}

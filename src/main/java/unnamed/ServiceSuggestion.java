package unnamed;

/**
 * A known service offered while the user types a password entry's title: picking it fills in the
 * entry's title, icon, colour and address.
 */
public class ServiceSuggestion {

    private final String title;

    private final String icon;

    private final String color;

    private final String url;

    public ServiceSuggestion(String title, String icon, String color, String url) {
        this.title = title;
        this.icon = icon;
        this.color = color;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getColor() {
        return color;
    }

    public String getUrl() {
        return url;
    }

}

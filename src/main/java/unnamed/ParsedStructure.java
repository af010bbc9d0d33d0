package unnamed;

import java.util.List;

/**
 * What the autofill service reads out of a form: its fillable fields, and the identifier (web
 * domain or app package) whose saved logins fit it.
 */
public class ParsedStructure {

    private final List<ViewNodeEntry> entries;

    private final String identifier;

    public ParsedStructure(List<ViewNodeEntry> entries, String identifier) {
        this.entries = entries;
        this.identifier = identifier;
    }

    public List<ViewNodeEntry> getEntries() {
        return entries;
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * The names the PIN screen reads the same fields under.
     */
    public List<ViewNodeEntry> getNodes() {
        return entries;
    }

    public String getCredentials() {
        return identifier;
    }
}

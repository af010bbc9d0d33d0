package unnamed;

import android.app.assist.AssistStructure.ViewNode;

/**
 * One fillable field of a form asking for autofill: its view node and the autofill hint it was
 * matched by (one of the View.AUTOFILL_HINT_* values).
 */
public class ViewNodeEntry {

    private final ViewNode node;

    private final String hint;

    public ViewNodeEntry(ViewNode node, String hint) {
        this.node = node;
        this.hint = hint;
    }

    public ViewNode getNode() {
        return node;
    }

    public String getHint() {
        return hint;
    }
}

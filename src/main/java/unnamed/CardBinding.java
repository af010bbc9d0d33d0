package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * Typed references to the views of the discount card list item (layout card). Instances come only
 * from bind, which requires every view to be present.
 */
public final class CardBinding {

    private final MaterialCardView rootView;

    public final ImageView frontImage;

    public final ImageView placeholder;

    public final TextView subtitle;

    public final TextView title;

    private CardBinding(MaterialCardView rootView, ImageView frontImage, ImageView placeholder, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.frontImage = frontImage;
        this.placeholder = placeholder;
        this.subtitle = subtitle;
        this.title = title;
    }

    public MaterialCardView getRoot() {
        return rootView;
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static CardBinding bind(View view) {
        int id;
        id = R.id.frontImage;
        ImageView frontImage = ViewBindings.findChildViewById(view, id);
        if (frontImage != null) {
            id = R.id.placeholder;
            ImageView placeholder = ViewBindings.findChildViewById(view, id);
            if (placeholder != null) {
                id = R.id.subtitle;
                TextView subtitle = ViewBindings.findChildViewById(view, id);
                if (subtitle != null) {
                    id = R.id.title;
                    TextView title = ViewBindings.findChildViewById(view, id);
                    if (title != null) {
                        return new CardBinding((MaterialCardView) view, frontImage, placeholder, subtitle, title);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

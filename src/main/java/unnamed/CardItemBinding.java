/*
 * Binds an inflated card layout. bind takes the root view, which must be a MaterialCardView, and
 * finds fourteen views below it by id. It passes them with the root to the private constructor,
 * which stores each one in a final field. Callers then read the views from the public fields
 * instead of looking them up again. Binding is all or nothing: a missing id throws
 * NullPointerException, so a partly filled instance is never returned.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.cysavio.secureapp.ui.util.views.BackgroundConstraintLayout;
import com.cysavio.secureapp.ui.util.views.swipe_layout.CustomSwipeLayout;

public final class CardItemBinding {

    /**
     * Holds the root passed to the constructor. bind passes that same object as cardContent, so
     * this field and cardContent point at one view.
     */
    private final MaterialCardView cardRoot;

    public final ImageButton actionButton;

    /**
     * This view is not looked up by id. It is the bound root view itself, cast, so it is the same
     * object as cardRoot.
     */
    public final MaterialCardView cardContent;

    public final Guideline guideline;

    public final ImageView iconImage;

    public final BackgroundConstraintLayout backgroundLayout;

    public final TextView countText;

    public final TextView dateText;

    public final TextView detailText;

    public final TextView sizeText;

    public final TextView statusText;

    public final TextView subtitleText;

    public final ImageView thumbnailImage;

    public final TextView timeText;

    public final TextView titleText;

    public final CustomSwipeLayout swipeLayout;

    /**
     * The parameter order differs from the order the fields are declared in. Eight parameters
     * share the TextView type, so swapping two arguments in bind still compiles and puts text in
     * the wrong view.
     */
    private CardItemBinding(MaterialCardView rootView, BackgroundConstraintLayout backgroundLayout, Guideline guideline, ImageButton actionButton, MaterialCardView cardContent, ImageView thumbnailImage, ImageView iconImage, CustomSwipeLayout swipeLayout, TextView titleText, TextView subtitleText, TextView dateText, TextView sizeText, TextView statusText, TextView countText, TextView detailText, TextView timeText) {
        this.cardRoot = rootView;
        this.actionButton = actionButton;
        this.cardContent = cardContent;
        this.guideline = guideline;
        this.iconImage = iconImage;
        this.backgroundLayout = backgroundLayout;
        this.countText = countText;
        this.dateText = dateText;
        this.detailText = detailText;
        this.sizeText = sizeText;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.thumbnailImage = thumbnailImage;
        this.timeText = timeText;
        this.titleText = titleText;
        this.swipeLayout = swipeLayout;
    }

    // Looks up every child view by id; the first missing one fails with its resource name.
    public static CardItemBinding bind(View view) {
        // Holds the id of the lookup tried most recently. When a check fails, control falls
        // through to the throw with this id still set, which is how the message names the missing
        // view.
        int id;
        id = R.id.background_layout;
        BackgroundConstraintLayout backgroundLayout = (BackgroundConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (backgroundLayout != null) {
            id = R.id.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideline != null) {
                id = R.id.action_button;
                ImageButton actionButton = (ImageButton) ViewBindings.findChildViewById(view, id);
                if (actionButton != null) {
                    // This casts the root itself rather than looking anything up. A root that is
                    // not a MaterialCardView throws ClassCastException here, after the first three
                    // lookups have already succeeded.
                    MaterialCardView cardContent = (MaterialCardView) view;
                    id = R.id.thumbnail_image;
                    ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (thumbnailImage != null) {
                        id = R.id.icon_image;
                        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (iconImage != null) {
                            id = R.id.swipe_layout;
                            CustomSwipeLayout swipeLayout = (CustomSwipeLayout) ViewBindings.findChildViewById(view, id);
                            if (swipeLayout != null) {
                                id = R.id.title_text;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (titleText != null) {
                                    id = R.id.subtitle_text;
                                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (subtitleText != null) {
                                        id = R.id.date_text;
                                        TextView dateText = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (dateText != null) {
                                            id = R.id.size_text;
                                            TextView sizeText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (sizeText != null) {
                                                id = R.id.status_text;
                                                TextView statusText = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (statusText != null) {
                                                    id = R.id.count_text;
                                                    TextView countText = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (countText != null) {
                                                        id = R.id.detail_text;
                                                        TextView detailText = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (detailText != null) {
                                                            id = R.id.time_text;
                                                            TextView timeText = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (timeText != null) {
                                                                // cardContent is passed twice, once as rootView and
                                                                // once as cardContent. The arguments must follow the
                                                                // constructor's parameter order exactly, not the
                                                                // order the fields are declared in.
                                                                return new CardItemBinding(cardContent, backgroundLayout, guideline, actionButton, cardContent, thumbnailImage, iconImage, swipeLayout, titleText, subtitleText, dateText, sizeText, statusText, countText, detailText, timeText);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view exists except date_text, the eight checks before it pass and the
        // date_text check fails. The message then ends with the full name from getResourceName, in
        // the package:id/date_text form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

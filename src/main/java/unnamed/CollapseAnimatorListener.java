/*
 * Finishes the card height animation started by PasswordViewHolder: after an expand it sets the
 * container height back to WRAP_CONTENT so the card can resize freely, and when the row is swiped
 * it hides the action button.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

class CollapseAnimatorListener extends AnimatorListenerAdapter {

    final PasswordViewHolder holder;

    final boolean expanded;

    @Override
    public void onAnimationEnd(Animator animation) {
        if (expanded) {
            PasswordViewHolder.getBinding(holder).container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        if (PasswordViewHolder.isSwipeOpen(holder)) {
            PasswordViewHolder.getBinding(holder).actionButton.setVisibility(View.INVISIBLE);
        }
    }

    CollapseAnimatorListener(PasswordViewHolder holder, boolean expanded) {
        this.holder = holder;
        this.expanded = expanded;
    }

}

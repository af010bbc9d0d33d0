/*
 * Shows one PasswordModel as a RecyclerView row. It inflates the item layout, routes taps and long
 * presses to the callbacks passed in by the adapter, and draws text, colours, icon and background
 * from the model. It also manages two UI states: a swipe layout that reveals edit and delete
 * buttons, and a card height that is either expanded or collapsed. bindFull redraws everything and
 * resets the swipe, while bindPayloads redraws only the parts named by diff tags. setOpen changes
 * the expansion, instantly or through a height animation that CollapseAnimatorListener finishes;
 * copy actions put a field on the clipboard and then run onRefresh.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysavio.secureapp.ui.util.views.swipe_layout.SwipeCallback;
import com.cysavio.securex.passwordmanager.R;

import java.util.List;

public class PasswordViewHolder extends RecyclerView.ViewHolder {

    /**
     * Created once from itemView; CollapseAnimatorListener reaches it through getBinding.
     */
    private final ProductBinding binding;

    /**
     * Replaced by each bind and read by the click handlers at click time, so callbacks receive the
     * model bound most recently; null before the first bind.
     */
    private PasswordModel item;

    private SwipeCallback swipeListener;

    /**
     * Target expansion state; setOpen updates it before any animation starts, and onSwipeOpened
     * reads it to collapse the card.
     */
    private boolean expanded = false;

    /**
     * Time in ms of the last swipeTo that acted; it starts at 0, so the first call passes the 200
     * ms gate.
     */
    private long lastClickTime;

    private Runnable onRefresh;


    PasswordViewHolder(LayoutInflater inflater,
                       ViewGroup viewGroup,
                       ItemListener<PasswordModel> onTitleClick,
                       PositionedItemListener<PasswordModel> onItemClick,
                       ItemListener<PasswordModel> onColorChoose,
                       PositionedItemListener<PasswordModel> onFavoriteClick,
                       ItemListener<PasswordViewHolder> onLongClick,
                       ItemListener<PasswordModel> onDeleteClick,
                       ItemListener<PasswordModel> onEditClick,
                       Runnable onRefresh,
                       ResultCallback<PasswordViewHolder> onSwipeOpen,
                       ValueSupplier<Boolean> isMultiSelectEnabled,
                       ResultCallback<Boolean> swipeStateListener) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        super(inflater.inflate(R.layout.item_password, viewGroup, false));
        this.onRefresh = onRefresh;
        binding = ProductBinding.bind(itemView);

        // The wiring, not the handler names, decides the target: action button to onTitleClick,
        // container to onColorChoose, card tap to onItemClick or a swipe close, card long press to
        // onLongClick.
        binding.actionButton.setOnClickListener(view -> onTitleClick(onTitleClick, view));
        binding.container.setOnClickListener(view -> onColorClick(onColorChoose, view));
        binding.card.setOnLongClickListener(view -> onItemLongClick(isMultiSelectEnabled, onLongClick, view));
        binding.card.setOnClickListener(view -> onMainClick(onItemClick, view));

        ViewClickUtil.setClickAction(binding.editButton, () -> onSecondaryClick(onEditClick));
        ViewClickUtil.setClickAction(binding.deleteButton, () -> onTertiaryClick(onDeleteClick));

        binding.urlValue.setPaintFlags(binding.urlValue.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.urlValue.setOnClickListener(view -> onUrlClick(view));

        binding.loginCopyButton.setOnClickListener(view -> onLoginCopyClick(view));

        binding.passwordCopyButton.setOnClickListener(view -> onPasswordCopyClick(view));

        // A tap on the login, password or description value goes to onColorChoose, and a long
        // press copies the field; the long-press handlers return true so no tap follows.
        binding.loginValue.setOnClickListener(view -> onLoginClick(onColorChoose, view));
        binding.loginValue.setOnLongClickListener(view -> onLoginLongClick(view));

        binding.passwordValue.setOnClickListener(view -> onIconClick(onColorChoose, view));
        binding.passwordValue.setOnLongClickListener(view -> onPasswordLongClick(view));

        binding.descriptionValue.setOnClickListener(view -> onDescriptionClick(onColorChoose, view));
        binding.descriptionValue.setOnLongClickListener(view -> onFieldLongClick(view));

        // The password toggle reports to onFavoriteClick together with the adapter position.
        binding.passwordToggle.setOnClickListener(view -> onItemActionClick(onFavoriteClick, view));

        // Kept as a field because isSwipeOpenAndReady asks it whether the swipe is open.
        swipeListener = new SwipeCallback(() -> onSwipeOpened(onSwipeOpen));

        binding.swipeLayout.setOnSwipeListener(swipeListener);
        binding.swipeLayout.setSwipeStateListener(swipeStateListener);

        // Lays the row out collapsed with no animation, which matches the initial expanded value
        // of false.
        setExpanded(false);
    }

    private void onItemActionClick(PositionedItemListener<PasswordModel> onFavoriteClick, View view) {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an update is pending; it
        // is forwarded unchanged.
        onFavoriteClick.onItem(getAdapterPosition(), item);
    }


    private void onMainClick(PositionedItemListener<PasswordModel> onItemClick, View view) {
        // A tap on a swiped row only closes the swipe; onItemClick fires only when the offset is
        // zero.
        if (isSwiped()) {
            binding.swipeLayout.close();
        } else {
            onItemClick.onItem(getAdapterPosition(), item);
        }
    }

    private boolean onItemLongClick(ValueSupplier<Boolean> isMultiSelectEnabled,
                                    ItemListener<PasswordViewHolder> onLongClick,
                                    View view) {
        // With multi-select on, the long press is consumed without a callback; returning true in
        // both cases stops a click from following.
        if (!isMultiSelectEnabled.call()) {
            onLongClick.onItem(this);
        }
        return true;
    }


    private void onSwipeOpened(ResultCallback<PasswordViewHolder> onSwipeOpen) {
        // The callback runs first, and then an expanded card collapses with animation.
        onSwipeOpen.onResult(this);
        if (expanded) {
            setOpen(false, true);
        }
    }

    void setFavoriteVisible(boolean visible) {
        PasswordVisibility.apply(visible, binding.passwordToggle, binding.passwordValue);
    }

    boolean isSwipeOpenAndReady() {
        // Stricter than isSwiped: the layout must be offset and the swipe callback must also
        // report open.
        return binding.swipeLayout.getOffset() != 0 && swipeListener.isOpen();
    }

    void swipeTo(boolean open) {
        // Debounce: a call acts only when more than 200 ms have passed since the last accepted
        // one. With calls at 1000, 1150 and 1250 ms, the call at 1150 is ignored (not above 1200)
        // and the others act. Each accepted call posts resetSwipe for 250 ms later and then starts
        // the swipe.
        long now = System.currentTimeMillis();
        if (now > lastClickTime + 200L) {
            itemView.postDelayed(() -> resetSwipe(), 250L);
            binding.swipeLayout.swipe(open);
            lastClickTime = now;
        }
    }

    void setOpen(boolean open, boolean animate) {
        // Does nothing when the state is unchanged, so repeated calls start no duplicate
        // animations.
        if (this.expanded != open) {
            this.expanded = open;
            if (animate) {
                animateExpand(open);
            } else {
                setExpanded(open);
            }
        }
    }

    void bindPayloads(PasswordModel model,
                      List<Object> payloads) {

        this.item = model;

        // Payloads are compared by identity with DiffFields tags, and nested lists are bound
        // recursively. Background redraws the card background, icon the icon view, and url, login
        // and password their own rows. Title and color also redraw the icon because it depends on
        // the title and colours. Unlike bindFull, this leaves the swipe offset alone.
        for (Object payload : payloads) {
            if (payload instanceof List<?>) {
                bindPayloads(model, (List<Object>) payload);
            }
            if (payload == DiffFields.DiffFieldTags.title) {
                bindTitle();
                bindBackground();
            }
            if (payload == DiffFields.DiffFieldTags.color) {
                bindColors();
                bindBackground();
            }
            if (payload == DiffFields.DiffFieldTags.background) {
                bindIcon();
            }
            if (payload == DiffFields.DiffFieldTags.icon) {
                bindBackground();
            }
            if (payload == DiffFields.DiffFieldTags.url) {
                bindCustomFields();
            }
            if (payload == DiffFields.DiffFieldTags.login) {
                bindUrl();
            }
            if (payload == DiffFields.DiffFieldTags.password) {
                bindLoginFields();
            }
            if (payload == DiffFields.DiffFieldTags.description) {
                bindDescription();
            }
        }
        // Rechecked after each batch because any of the four text fields may have changed.
        updateEmptyHint();
    }

    void bindFull(PasswordModel model) {
        this.item = model;
        bindTitle();
        bindColors();
        bindIcon();
        bindBackground();
        bindUrl();
        bindLoginFields();
        bindCustomFields();
        bindDescription();
        updateEmptyHint();
        // Clears any swipe offset left over from the model this recycled row showed before.
        binding.swipeLayout.reset();
    }

    private void updateEmptyHint() {
        // TextUtils.isEmpty treats null and "" alike; the hint shows only when login, password,
        // URL and description are all empty.
        if (TextUtils.isEmpty(item.getLogin()) &&
                TextUtils.isEmpty(item.getPassword()) &&
                TextUtils.isEmpty(item.getUrl()) &&
                TextUtils.isEmpty(item.getDescription())) {
            binding.emptyHint.setVisibility(View.VISIBLE);
        } else {
            binding.emptyHint.setVisibility(View.GONE);
        }
    }

    /**
     * Static accessors let CollapseAnimatorListener read the binding and the swipe state.
     */
    static ProductBinding getBinding(PasswordViewHolder holder) {
        return holder.binding;
    }

    static boolean isSwipeOpen(PasswordViewHolder holder) {
        return holder.isSwiped();
    }

    private boolean isSwiped() {
        // Any non-zero offset counts as swiped, including a row dragged only partway.
        return binding.swipeLayout.getOffset() != 0;
    }

    private void resetSwipe() {
        binding.swipeLayout.reset();
    }

    private void setExpanded(boolean expanded) {
        // Instant form of the height change, used by the constructor and by setOpen when animate
        // is false.
        if (expanded) {
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.container.requestLayout();
        } else {
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            binding.actionButton.setVisibility(View.INVISIBLE);
            // A manual measure and layout pass updates the container's sizes before its height is
            // pinned to the card's current height.
            binding.container.measure(
                    View.MeasureSpec.makeMeasureSpec(itemView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            binding.container.layout(0, 0,
                    binding.container.getMeasuredWidth(), binding.container.getMeasuredHeight());
            binding.container.getLayoutParams().height = binding.card.getHeight();
            binding.container.requestLayout();
        }
    }

    private void animateExpand(boolean expanded) {
        int actionVisibility = expanded ? View.VISIBLE : View.INVISIBLE;
        // The button's visibility change starts at once, while the height change waits for
        // runAfterLayout on the card.
        RecyclerViewUtil.animateVisibility(binding.actionButton, actionVisibility);

        RecyclerViewUtil.runAfterLayout(binding.card, () -> startHeightAnimation(expanded));
    }

    private void startHeightAnimation(boolean expanded) {

        // The width is exact to the row and the height UNSPECIFIED, so getMeasuredHeight gives the
        // full content height, used as the expanded size; the card's current height is the
        // collapsed size.
        binding.container.measure(
                View.MeasureSpec.makeMeasureSpec(itemView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int expandedHeight = binding.container.getMeasuredHeight();
        int collapsedHeight = binding.card.getHeight();

        if (expanded) {
            // When expanding, the height is set to 1 before the animator starts; the first update
            // replaces it.
            binding.container.getLayoutParams().height = 1;
        }

        // Example: a card 120 px high and content 400 px high animate from 120 to 400 on expand
        // and from 400 to 120 on collapse, over 250 ms.
        int fromHeight = expanded ? collapsedHeight : expandedHeight;
        int toHeight = expanded ? expandedHeight : collapsedHeight;

        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);
        animator.addUpdateListener(animation -> onAnimationUpdate(animation));
        animator.addListener(new CollapseAnimatorListener(this, expanded));
        animator.setDuration(250);
        animator.start();
    }

    private void onAnimationUpdate(ValueAnimator animation) {
        int val = (Integer) animation.getAnimatedValue();
        // Changing the layout params alone does not resize the view; requestLayout applies each
        // frame's height.
        binding.container.getLayoutParams().height = val;
        binding.container.requestLayout();
    }

    private void bindColors() {
        // card_background_stub is the fallback resource given to parseColor.
        int backgroundColor = FileIntentUtil.parseColor(getContext(), item.getColor(), R.color.card_background_stub);
        binding.card.setCardColor(backgroundColor, 26);

        // contrastColor picks between the dark and light card colours for this background; the
        // result tints the title and the action button.
        int colorAutoContrast = FileIntentUtil.contrastColor(
                getContext(),
                backgroundColor,
                R.color.card_color_dark,
                R.color.card_color_light);

        binding.titleText.setTextColor(colorAutoContrast);
        binding.actionButton.setColorFilter(colorAutoContrast);
    }

    private void bindBackground() {
        // Repeats the colour work of bindColors because payload binding can call this method on
        // its own.
        int backgroundColor = FileIntentUtil.parseColor(getContext(), item.getColor(), R.color.card_background_stub);

        int colorAutoContrast = FileIntentUtil.contrastColor(
                getContext(),
                backgroundColor,
                R.color.card_color_dark,
                R.color.card_color_light);

        PasswordIconBinder.bind(binding.iconImage, binding.iconLetter, item.getTitle(), item.getIcon(), colorAutoContrast, backgroundColor);
    }

    private void onTitleClick(ItemListener<PasswordModel> onTitleClick, View view) {
        onTitleClick.onItem(item);
    }

    private void onColorClick(ItemListener<PasswordModel> onColorChoose, View view) {
        onColorChoose.onItem(item);
    }

    private void onIconClick(ItemListener<PasswordModel> onEditClick, View view) {
        onEditClick.onItem(item);
    }

    private void onSecondaryClick(ItemListener<PasswordModel> onEditClick) {
        onEditClick.onItem(item);
    }

    private void onTertiaryClick(ItemListener<PasswordModel> onDeleteClick) {
        onDeleteClick.onItem(item);
    }

    private void onUrlClick(View view) {
        // Opens the text currently shown in urlValue, which is the URL from the last bind.
        FileIntentUtil.openUrl(getContext(), binding.urlValue.getText().toString());
    }

    private void bindIcon() {
        // The card background comes from the model's background field, not from its icon.
        binding.card.setCardBackground(BackgroundResolver.resolve(getContext(), item.getBackground()));
    }

    private void onLoginClick(ItemListener<PasswordModel> onEditClick, View view) {
        onEditClick.onItem(item);
    }

    private boolean onLoginLongClick(View view) {
        copyToClipboard(binding.loginValue, binding.loginLabel);
        return true;
    }

    private boolean onPasswordLongClick(View view) {
        copyToClipboard(binding.passwordValue, binding.passwordLabel);
        return true;
    }

    private boolean onFieldLongClick(View view) {
        copyToClipboard(binding.descriptionValue, binding.descriptionLabel);
        return true;
    }

    private void onLoginCopyClick(View view) {
        copyToClipboard(binding.loginValue, binding.loginLabel);
    }

    private void onPasswordCopyClick(View view) {
        copyToClipboard(binding.passwordValue, binding.passwordLabel);
    }

    private void onDescriptionClick(ItemListener<PasswordModel> onEditClick, View view) {
        onEditClick.onItem(item);
    }

    private void bindTitle() {
        binding.titleText.setText(item.getTitle());
    }

    private void bindCustomFields() {
        // Binds the model's URL into the URL value and label.
        RecyclerViewUtil.bindText(
                item.getUrl(),
                binding.urlValue,
                binding.urlLabel);
    }

    private void bindLoginFields() {
        // Binds the password, passing its value, label, copy button and toggle to
        // RecyclerViewUtil.bindText.
        RecyclerViewUtil.bindText(
                item.getPassword(),
                binding.passwordValue,
                binding.passwordLabel,
                binding.passwordCopyButton,
                binding.passwordToggle);
    }

    private void bindUrl() {
        // Binds the login with its label and copy button.
        RecyclerViewUtil.bindText(
                item.getLogin(),
                binding.loginValue,
                binding.loginLabel,
                binding.loginCopyButton);
    }

    private void bindDescription() {
        RecyclerViewUtil.bindText(
                item.getDescription(),
                binding.descriptionValue,
                binding.descriptionLabel);
    }

    private void copyToClipboard(TextView name, TextView value) {
        // Passes the first view's text and then the second's; every caller gives the value view
        // first and the label second. onRefresh runs after each copy.
        FileIntentUtil.copyToClipboard(getContext(), name.getText().toString(), value.getText().toString());
        onRefresh.run();
    }

    private Context getContext() {
        return itemView.getContext();
    }
}

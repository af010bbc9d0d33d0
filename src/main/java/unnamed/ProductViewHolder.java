/*
 * Binds one PasswordModel to a list row made of a colored header, an expandable details section
 * and a swipe layout. The constructor wires each click, long click, repeat click and swipe
 * listener to adapter-supplied callbacks that receive the current item or this holder. bindAll
 * redraws every view, while bindPartial redraws only the parts named by ItemDiffer tags. The
 * expanded flag is changed through setExpanded, which either sets the details height at once or
 * animates it between the header height and the measured content height.
 */
package unnamed;

import android.animation.Animator;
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

import java.util.List;

import unnamed.DiffFields.DiffFieldTags;

public class ProductViewHolder extends RecyclerView.ViewHolder {
    private final ProductBinding binding;
    /**
     * Set by bindAll and bindPartial; the click handlers read it when the click happens, not when
     * they were wired.
     */
    private PasswordModel item;
    /* Holds whether the current item is expanded, or collapsed. */
    private boolean expanded = false;
    /**
     * Time in milliseconds of the last openSwipeThrottled call that actually opened the swipe.
     */
    private long lastToggleTime;
    private SwipeCallback swipeListener;
    /**
     * Run after every clipboard copy.
     */
    private Runnable onDetached;

    ProductViewHolder(LayoutInflater inflater, ViewGroup parent,
                      ItemCallback<PasswordModel> firstClickListener,
                      ItemPositionCallback<PasswordModel> onLabelClick,
                      ItemCallback<PasswordModel> onOtherClick,
                      ItemPositionCallback<PasswordModel> onCheckClick,
                      ItemCallback<ProductViewHolder> longClickListener,
                      ItemCallback<PasswordModel> onPlusClick,
                      ItemCallback<PasswordModel> onMinusClick,
                      Runnable onDetached,
                      ResultCallback<ProductViewHolder> onStateChanged,
                      BooleanSupplier<Boolean> isMainLongClickEnabled,
                      ResultCallback<Boolean> swipeStateChangedListener) {
        // Inflated without attaching to parent; RecyclerView attaches the row itself.
        super(inflater.inflate(LayoutIds.productItem, parent, false));
        this.onDetached = onDetached;
        binding = ProductBinding.bind(itemView);
        binding.primaryAction.setOnClickListener(v -> onPrimaryClick(firstClickListener, v));
        binding.detailsContainer.setOnClickListener(v -> onSecondaryClick(onOtherClick, v));
        // The header's long click is forwarded only when isMainLongClickEnabled returns false; a
        // plain tap is routed through onSwipeToggleClick.
        binding.header.setOnLongClickListener(v -> onMainLongClick(isMainLongClickEnabled, longClickListener, v));
        binding.header.setOnClickListener(v -> onSwipeToggleClick(onLabelClick, v));
        // firstActionButton reports onMinusClick and secondActionButton reports onPlusClick, both
        // with the current item.
        ViewTouchUtil.setRepeatClick(binding.firstActionButton, () -> notifyFirstAction(onMinusClick));
        ViewTouchUtil.setRepeatClick(binding.secondActionButton, () -> notifySecondAction(onPlusClick));
        // rowFourLabel is underlined, and tapping it opens its own text through
        // FileIntentUtil.openUrl.
        this.binding.rowFourLabel.setPaintFlags(binding.rowFourLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        this.binding.rowFourLabel.setOnClickListener(this::shareText);
        // The extra views of rows two and three copy that row's label and value; the long clicks
        // on those labels below do the same.
        this.binding.rowTwoExtra.setOnClickListener(this::copyRowOne);
        this.binding.rowThreeExtra.setOnClickListener(this::copyRowTwo);
        this.binding.rowTwoLabel.setOnClickListener(v -> onCardClick(onOtherClick, v));
        this.binding.rowTwoLabel.setOnLongClickListener(this::onRowTwoLongClick);

        this.binding.rowThreeLabel.setOnClickListener(v -> onRowThreeClick(onOtherClick, v));
        this.binding.rowThreeLabel.setOnLongClickListener(this::onRowThreeLongClick);

        this.binding.rowOneLabel.setOnClickListener(v -> onRowFourClick(onOtherClick, v));
        this.binding.rowOneLabel.setOnLongClickListener(this::onLabelLongClick);
        this.binding.toggle.setOnClickListener(v -> onCheckClick(onCheckClick, v));
        // When a swipe finishes, onStateChanged is told first and then the row collapses.
        swipeListener = new SwipeCallback(() -> notifySwipeFinished(onStateChanged));
        this.binding.swipeLayout.setOnSwipeListener(swipeListener);
        this.binding.swipeLayout.setSwipeStateListener(swipeStateChangedListener);
        // The details start collapsed. At this point the views have not been laid out, so
        // header.getHeight() is 0 and the details height is pinned to 0.
        setActionsVisible(false);
    }

    /**
     * Collapses only if expanded, with animation, after the callback has seen the holder in its
     * current state.
     */
    private void notifySwipeFinished(ResultCallback<ProductViewHolder> onStateChanged) {
        onStateChanged.onResult(this);
        if (expanded) {
            setExpanded(false, true);
        }
    }

    /**
     * Returns true either way, so the long click is always consumed and no plain click follows it.
     */
    private boolean onMainLongClick(BooleanSupplier<Boolean> isMainLongClickEnabled, ItemCallback<ProductViewHolder> longClickListener, View v) {
        if (!isMainLongClickEnabled.call()) {
            longClickListener.invoke(this);
        }
        return true;
    }

    /**
     * While the swipe is open, a header tap only closes it and is not reported to onLabelClick.
     */
    private void onSwipeToggleClick(ItemPositionCallback<PasswordModel> onLabelClick, View v) {
        if (isSwipeOpen()) {
            binding.swipeLayout.close();
        } else {
            onLabelClick.invoke(getAdapterPosition(), this.item);
        }
    }

    /**
     * The header is tinted with the item color, resolved with colorAccent as the fallback
     * resource. The title text and the primaryAction icon get whichever of colorText or colorMuted
     * contrastColor picks against that background.
     */
    private void bindPriceColors() {
        int backgroundColorInt = FileIntentUtil.parseColor(getItemContext(), item.getColor(), ColorRes.colorAccent);
        binding.header.applyColor(backgroundColorInt, 26);

        int colorOnBackground = FileIntentUtil.contrastColor(
                getItemContext(),
                backgroundColorInt,
                ColorRes.colorText,
                ColorRes.colorMuted);
        binding.title.setTextColor(colorOnBackground);
        binding.primaryAction.setColorFilter(colorOnBackground);
    }

    /**
     * Recomputes the same background and contrast colors and passes them, with the title and icon,
     * to StatusColorUtil. It must rerun when the title, color or icon changes, which bindPartial
     * does.
     */
    private void bindDetails() {
        int backgroundColorInt = FileIntentUtil.parseColor(getItemContext(), item.getColor(), ColorRes.colorAccent);
        int fallbackIconColor = FileIntentUtil.contrastColor(
                getItemContext(),
                backgroundColorInt,
                ColorRes.colorText,
                ColorRes.colorMuted);
        StatusColorUtil.apply(
                binding.statusIcon,
                binding.priceView,
                item.getTitle(),
                item.getIcon(),
                fallbackIconColor,
                backgroundColorInt);
    }

    /**
     * Passes the label and value text to copyToClipboard, then runs onDetached.
     */
    private void copyTextToClipboard(TextView label, TextView value) {
        FileIntentUtil.copyToClipboard(
                getItemContext(),
                label.getText().toString(),
                value.getText().toString());
        onDetached.run();
    }

    /**
     * Instant counterpart of animateActionsVisibility. Hiding measures the details at full row
     * width with unbounded height and then pins the height to the header height. Showing restores
     * WRAP_CONTENT.
     */
    private void setActionsVisible(boolean visible) {
        if (!visible) {
            binding.primaryAction.setVisibility(View.INVISIBLE);
            binding.detailsContainer.measure(
                    View.MeasureSpec.makeMeasureSpec(itemView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );
            binding.detailsContainer.layout(
                    0,
                    0,
                    binding.detailsContainer.getMeasuredWidth(),
                    binding.detailsContainer.getMeasuredHeight()
            );
            binding.detailsContainer.getLayoutParams().height = binding.header.getHeight();
            binding.detailsContainer.requestLayout();
        } else {
            binding.primaryAction.setVisibility(View.VISIBLE);
            binding.detailsContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.detailsContainer.requestLayout();
        }
    }

    private void animateActionsVisibility(boolean visible) {
        int actionVisibility = visible ? View.VISIBLE : View.INVISIBLE;
        RecyclerViewUtil.animateVisibility(binding.primaryAction, actionVisibility);
        // The animation reads header.getHeight() as the collapsed height, so it is started through
        // runAfterLayout on the header.
        RecyclerViewUtil.runAfterLayout(binding.header, () -> startHeightAnimation(visible));
    }

    /**
     * Each animation frame writes the animated height into the layout params and requests a
     * layout.
     */
    private void onHeightAnimated(ValueAnimator animation) {
        int currentValue = (int) animation.getAnimatedValue();
        binding.detailsContainer.getLayoutParams().height = currentValue;
        binding.detailsContainer.requestLayout();
    }

    /**
     * Measures the details' natural height at full width. Example: with a 120 px header and 400 px
     * of content, expanding animates 120→400 over 250 ms and collapsing animates 400→120.
     */
    private void startHeightAnimation(boolean visible) {
        binding.detailsContainer.measure(
                View.MeasureSpec.makeMeasureSpec(itemView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        int expandedHeight = binding.detailsContainer.getMeasuredHeight();
        int collapsedHeight = binding.header.getHeight();
        if (visible) {
            binding.detailsContainer.getLayoutParams().height = 1;
        }
        ValueAnimator animator = ValueAnimator.ofInt(
                visible ? collapsedHeight : expandedHeight,
                visible ? expandedHeight : collapsedHeight);
        animator.addUpdateListener(this::onHeightAnimated);
        animator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After expanding, WRAP_CONTENT lets later content changes resize the details;
                // after collapsing, the height stays fixed at the header height.
                if (visible) {
                    getBinding(ProductViewHolder.this).detailsContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                // If the swipe was opened during the animation, primaryAction is hidden again,
                // overriding the fade started in animateActionsVisibility.
                if (isSwiped(ProductViewHolder.this)) {
                    getBinding(ProductViewHolder.this).primaryAction.setVisibility(View.INVISIBLE);
                }
            }
        });
        animator.setDuration(250);
        animator.start();
    }

    /**
     * Does nothing when the state is unchanged, so repeated calls don't restart the animation.
     */
    void setExpanded(boolean expanded, boolean animate) {
        if (this.expanded != expanded) {
            this.expanded = expanded;
            if (animate) {
                animateActionsVisibility(expanded);
            } else {
                setActionsVisible(expanded);
            }
        }
    }

    /**
     * Payloads may be nested lists, such as the result of ItemDiffer.diffFields, and these are
     * handled recursively. Title, color and icon each rerun bindDetails because it reads all
     * three. A payload matching no branch only leads to updateSectionVisibility.
     */
    void bindPartial(PasswordModel item, List<Object> payloads) {
        this.item = item;
        for (Object payload : payloads) {
            if (payload instanceof List) {
                this.bindPartial(item, (List<Object>) payload);
            }
            if (payload == DiffFieldTags.title) {
                bindTitle();
                bindDetails();
            }
            if (payload == DiffFieldTags.color) {
                bindPriceColors();
                bindDetails();
            }
            if (payload == DiffFieldTags.background) {
                bindStatusIcon();
            }
            if (payload == DiffFieldTags.icon) {
                bindDetails();
            }
            if (payload == DiffFieldTags.url) {
                bindFourthRow();
            }
            if (payload == DiffFieldTags.login) {
                bindSecondRow();
            }
            if (payload == DiffFieldTags.password) {
                bindThirdRow();
            }
            if (payload == DiffFieldTags.description) {
                bindFirstRow();
            }
        }
        // Runs once after all payloads, because any detail field may have changed.
        updateSectionVisibility();
    }

    /**
     * Redraws every part, then resets the swipe so a recycled holder does not keep the previous
     * row's swipe offset.
     */
    void bindAll(PasswordModel item) {
        this.item = item;
        bindTitle();
        bindPriceColors();
        bindStatusIcon();
        bindDetails();
        bindSecondRow();
        bindThirdRow();
        bindFourthRow();
        bindFirstRow();
        updateSectionVisibility();
        binding.swipeLayout.reset();
    }

    /**
     * Calls within 200 ms of the last accepted one, including exactly 200 ms, are ignored. An
     * accepted call opens the swipe and schedules closeSwipe 250 ms later (200 × 1.25). Example:
     * calls at 0 and 150 ms open the swipe once, and it resets at 250 ms.
     */
    void openSwipeThrottled(boolean swipeToRight) {
        long currentTime = System.currentTimeMillis();
        long fiftyMillis = 200;
        if (currentTime > lastToggleTime + fiftyMillis) {
            itemView.postDelayed(this::closeSwipe, (long) (fiftyMillis * 1.25));
            binding.swipeLayout.open(swipeToRight);
            lastToggleTime = currentTime;
        }
    }

    private boolean onRowThreeLongClick(View v) {
        copyTextToClipboard(binding.rowThreeLabel, binding.rowThreeValue);
        return true;
    }

    /**
     * getAdapterPosition can be RecyclerView.NO_POSITION (-1) when the holder is not currently
     * bound to an adapter position.
     */
    private void onCheckClick(ItemPositionCallback<PasswordModel> onCheckClick, View v) {
        onCheckClick.invoke(getAdapterPosition(), item);
    }

    private void notifyFirstAction(ItemCallback<PasswordModel> onMinusClick) {
        onMinusClick.invoke(this.item);
    }

    private void notifySecondAction(ItemCallback<PasswordModel> onPlusClick) {
        onPlusClick.invoke(this.item);
    }

    /**
     * Opens the text shown in rowFourLabel with openUrl, not the item's url directly.
     */
    private void shareText(View v) {
        FileIntentUtil.openUrl(getItemContext(), binding.rowFourLabel.getText().toString());
    }

    /**
     * Copies row two's label and value.
     */
    private void copyRowOne(View v) {
        copyTextToClipboard(binding.rowTwoLabel, binding.rowTwoValue);
    }

    /**
     * Copies row three's label and value.
     */
    private void copyRowTwo(View v) {
        copyTextToClipboard(binding.rowThreeLabel, binding.rowThreeValue);
    }

    private void onCardClick(ItemCallback<PasswordModel> onOtherClick, View v) {
        onOtherClick.invoke(this.item);
    }

    /**
     * The header background comes from the item's background value as resolved by
     * ColorUtil.resolve.
     */
    private void bindStatusIcon() {
        binding.header.applyBackground(ColorUtil.resolve(getItemContext(), this.item.getBackground()));
    }

    /**
     * Row one shows the description.
     */
    private void bindFirstRow() {
        RecyclerViewUtil.bindText(
                this.item.getDescription(),
                this.binding.rowOneLabel,
                this.binding.rowOneValue);
    }

    private void bindSecondRow() {
        RecyclerViewUtil.bindText(
                this.item.getLogin(),
                this.binding.rowTwoLabel,
                this.binding.rowTwoValue,
                this.binding.rowTwoExtra
        );
    }

    /**
     * Row three shows the password, and the toggle view is passed along so it is bound with the
     * row.
     */
    private void bindThirdRow() {
        RecyclerViewUtil.bindText(
                this.item.getPassword(),
                this.binding.rowThreeLabel,
                this.binding.rowThreeValue,
                this.binding.rowThreeExtra,
                this.binding.toggle
        );
    }

    private void bindTitle() {
        this.binding.title.setText(item.getTitle());
    }

    private void bindFourthRow() {
        RecyclerViewUtil.bindText(
                this.item.getUrl(),
                this.binding.rowFourLabel,
                this.binding.rowFourValue);
    }

    /**
     * Static accessors used by the anonymous animator listener in startHeightAnimation.
     */
    static ProductBinding getBinding(ProductViewHolder holder) {
        return holder.binding;
    }

    static boolean isSwiped(ProductViewHolder holder) {
        return holder.isSwipeOpen();
    }

    private Context getItemContext() {
        return itemView.getContext();
    }

    /**
     * Any nonzero offset counts as open, including a partly dragged swipe.
     */
    private boolean isSwipeOpen() {
        return binding.swipeLayout.getOffset() != 0;
    }

    private void closeSwipe() {
        binding.swipeLayout.reset();
    }

    private void onPrimaryClick(ItemCallback<PasswordModel> firstClickListener, View v) {
        firstClickListener.invoke(this.item);
    }

    private void onSecondaryClick(ItemCallback<PasswordModel> onOtherClick, View v) {
        onOtherClick.invoke(this.item);
    }

    private boolean onRowTwoLongClick(View v) {
        copyTextToClipboard(binding.rowTwoLabel, binding.rowTwoValue);
        return true;
    }

    private void onRowThreeClick(ItemCallback<PasswordModel> onOtherClick, View v) {
        onOtherClick.invoke(this.item);
    }

    private boolean onLabelLongClick(View v) {
        copyTextToClipboard(binding.rowOneLabel, binding.rowOneValue);
        return true;
    }

    private void onRowFourClick(ItemCallback<PasswordModel> onOtherClick, View v) {
        onOtherClick.invoke(this.item);
    }

    void setSelectedState(boolean isSelected) {
        ViewUtils.setVisibilityPair(isSelected, this.binding.toggle, this.binding.rowThreeLabel);
    }

    /**
     * Requires both a nonzero offset and SwipeCallback reporting open, so a partial drag alone
     * does not count.
     */
    boolean hasPendingSwipe() {
        return binding.swipeLayout.getOffset() != 0 && swipeListener.isOpen();
    }

    private void updateSectionVisibility() {
        // The title is not considered; TextUtils.isEmpty treats null and "" as empty.
        boolean hasDetails = !TextUtils.isEmpty(item.getLogin())
                || !TextUtils.isEmpty(item.getPassword())
                || !TextUtils.isEmpty(item.getUrl())
                || !TextUtils.isEmpty(item.getDescription());
        // The empty placeholder shows only when login, password, url and description are all
        // empty.
        binding.detailsEmpty.setVisibility(hasDetails ? View.GONE : View.VISIBLE);
    }

}

package com.cysavio.secureapp.ui.card.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cysavio.secureapp.R;
import com.cysavio.secureapp.ui.util.views.BackgroundFrameLayout;

import org.threeten.bp.format.DateTimeFormatter;

import java.util.List;

import unnamed.BackgroundResolver;
import unnamed.Card;
import unnamed.FileIntentUtil;

/**
 * The bank card face of the card list rows and the card details screen: the front (title, number,
 * holder, expiry) and the back (CVV) drawn in the card's colour and background. flip() turns the
 * card over; a tap on the number copies it to the clipboard and then runs onCopied.
 */
public class CardViewWrapper {

    private static final DateTimeFormatter EXPIRY_FORMAT = DateTimeFormatter.ofPattern("MM/yy");

    private final View cardFront;
    private final View cardBack;
    private final BackgroundFrameLayout frontBackground;
    private final BackgroundFrameLayout backBackground;
    private final TextView tvTitle;
    private final TextView tvNumber;
    private final TextView tvHolder;
    private final TextView tvExpiry;
    private final TextView tvCvv;
    private final boolean maskNumber;

    private Card card;
    private boolean backShown;

    /**
     * The details screen's card: full number, the flip button turns the card over.
     */
    public CardViewWrapper(View root, Runnable onCopied) {
        this(root, onCopied, null, false);
    }

    /**
     * flipClickListener, when given, gets the flip button's taps instead of flip() (a list row
     * first closes an open swipe); maskNumber shows only the last four digits of the number.
     */
    public CardViewWrapper(View root, Runnable onCopied, View.OnClickListener flipClickListener, boolean maskNumber) {
        this.maskNumber = maskNumber;
        cardFront = root.findViewById(R.id.card_front);
        cardBack = root.findViewById(R.id.card_back);
        frontBackground = root.findViewById(R.id.card_front_background);
        backBackground = root.findViewById(R.id.card_back_background);
        tvTitle = root.findViewById(R.id.tv_card_title);
        tvNumber = root.findViewById(R.id.tv_card_number);
        tvHolder = root.findViewById(R.id.tv_card_holder);
        tvExpiry = root.findViewById(R.id.tv_card_expiry);
        tvCvv = root.findViewById(R.id.tv_card_cvv);
        View flipButton = root.findViewById(R.id.iv_card_flip);
        flipButton.setOnClickListener(flipClickListener != null ? flipClickListener : v -> flip());
        tvNumber.setOnClickListener(v -> copyNumber(onCopied));
        showSide(false);
    }

    public void setOnCardClickListener(View.OnClickListener listener) {
        frontBackground.setOnClickListener(listener);
        backBackground.setOnClickListener(listener);
    }

    /**
     * The listener runs on a long press of either side, which is then consumed.
     */
    public void setOnCardLongClickListener(View.OnClickListener listener) {
        View.OnLongClickListener longClickListener = v -> {
            listener.onClick(v);
            return true;
        };
        frontBackground.setOnLongClickListener(longClickListener);
        backBackground.setOnLongClickListener(longClickListener);
    }

    /**
     * Turns the card over: the back when the front shows, and the front again.
     */
    public void flip() {
        showSide(!backShown);
    }

    /**
     * Shows card from its front side.
     */
    public void bind(Card card) {
        this.card = card;
        showSide(false);
        bindContent();
    }

    /**
     * Shows the changed card on the side that is showing now.
     */
    public void bindPayloads(Card card, List<Object> payloads) {
        this.card = card;
        bindContent();
    }

    private void bindContent() {
        Context context = tvTitle.getContext();
        int baseColor = FileIntentUtil.parseColor(context, card.getColor(), R.color.card_background_stub);
        int textColor = FileIntentUtil.contrastColor(context, baseColor, R.color.card_color_dark, R.color.card_color_light);
        frontBackground.setFillColor(baseColor, 0);
        backBackground.setFillColor(baseColor, 0);
        frontBackground.setOverlay(BackgroundResolver.resolve(context, card.getBackground()));
        backBackground.setOverlay(BackgroundResolver.resolve(context, card.getBackground()));

        tvTitle.setText(card.getTitle());
        tvNumber.setText(formatNumber(card.getNumber()));
        tvHolder.setText(card.getCardholderName());
        tvExpiry.setText(card.getExpirationDate() == null ? "" : EXPIRY_FORMAT.format(card.getExpirationDate()));
        tvCvv.setText(card.getCvv());
        for (TextView view : new TextView[]{tvTitle, tvNumber, tvHolder, tvExpiry, tvCvv}) {
            view.setTextColor(textColor);
        }
    }

    /**
     * Groups of four digits, e.g. "4276 1234 5678 9012"; masked, only the last group shows:
     * "•••• 9012".
     */
    private String formatNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        String digits = number.replaceAll("\\s", "");
        if (maskNumber) {
            return "\u2022\u2022\u2022\u2022 " + digits.substring(Math.max(0, digits.length() - 4));
        }
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        return grouped.toString();
    }

    private void copyNumber(Runnable onCopied) {
        if (card == null || TextUtils.isEmpty(card.getNumber())) {
            return;
        }
        Context context = tvNumber.getContext();
        FileIntentUtil.copyToClipboard(context, card.getNumber(), context.getString(R.string.card_number));
        onCopied.run();
    }

    private void showSide(boolean back) {
        backShown = back;
        cardFront.setVisibility(back ? View.INVISIBLE : View.VISIBLE);
        cardBack.setVisibility(back ? View.VISIBLE : View.INVISIBLE);
    }
}

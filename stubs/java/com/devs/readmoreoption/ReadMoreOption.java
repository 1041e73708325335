// Stand-in for the ReadMoreOption library (not served here): only the members this app calls.
package com.devs.readmoreoption;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 * A longer text is cut and gets " " + a clickable more-label, which shows it whole with " " + a
 * clickable less-label.
 */
public class ReadMoreOption {

    private final Builder options;

    private ReadMoreOption(Builder options) {
        this.options = options;
    }

    public void addReadMoreTo(TextView textView, String text) {
        if (text.length() <= options.textLength) {
            textView.setText(text);
        } else {
            show(textView, text, false);
        }
    }

    private void show(final TextView textView, final String text, final boolean whole) {
        SpannableStringBuilder shown = new SpannableStringBuilder(whole ? text : text.substring(0, options.textLength));
        shown.append(" ");
        int start = shown.length();
        shown.append(whole ? options.lessLabel : options.moreLabel);
        final int color = whole ? options.lessLabelColor : options.moreLabelColor;
        shown.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                show(textView, text, !whole);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(color);
                paint.setUnderlineText(options.labelUnderLine);
            }
        }, start, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        shown.setSpan(new ForegroundColorSpan(color), start, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(shown, TextView.BufferType.SPANNABLE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static class Builder {

        private int textLength = 100;
        private String moreLabel = "more";
        private String lessLabel = "less";
        private int moreLabelColor = Color.BLUE;
        private int lessLabelColor = Color.BLUE;
        private boolean labelUnderLine;

        public Builder(Context context) {
        }

        public Builder textLength(int length) {
            textLength = length;
            return this;
        }

        public Builder moreLabel(String label) {
            moreLabel = label;
            return this;
        }

        public Builder lessLabel(String label) {
            lessLabel = label;
            return this;
        }

        public Builder moreLabelColor(int color) {
            moreLabelColor = color;
            return this;
        }

        public Builder lessLabelColor(int color) {
            lessLabelColor = color;
            return this;
        }

        public Builder labelUnderLine(boolean underline) {
            labelUnderLine = underline;
            return this;
        }

        public ReadMoreOption build() {
            return new ReadMoreOption(this);
        }
    }
}

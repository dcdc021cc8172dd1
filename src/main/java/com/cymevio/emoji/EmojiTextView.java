package com.cymevio.emoji;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView that shows the emoji descriptions of its text as images. Spans already on the text,
 * such as clickable names, are kept.
 */
public class EmojiTextView extends AppCompatTextView {

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEmojiText(CharSequence text) {
        setText(EmojiParser.parse(getContext(), text, emojiSize(getTextSize())));
    }

    /**
     * Emoji are drawn a little larger than the text, e.g. 32px for a text size of 26px.
     */
    static int emojiSize(float textSize) {
        return Math.round(textSize * 1.25f);
    }
}

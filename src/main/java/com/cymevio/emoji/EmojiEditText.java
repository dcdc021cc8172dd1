package com.cymevio.emoji;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * An EditText whose text stays the plain string with emoji descriptions, e.g. "hi [smile]", while
 * each description is shown as its image.
 */
public class EmojiEditText extends AppCompatEditText {

    public EmojiEditText(Context context) {
        super(context);
        dropBrokenEmoji();
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        dropBrokenEmoji();
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dropBrokenEmoji();
    }

    private void dropBrokenEmoji() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            /**
             * An edit inside a description (a backspace on its "]") leaves a broken word under
             * the image; the image is taken off it so that the text shows as it is.
             */
            @Override
            public void afterTextChanged(Editable s) {
                for (CenteredEmojiSpan span : s.getSpans(0, s.length(), CenteredEmojiSpan.class)) {
                    if (EmojiParser.findEmoji(s.subSequence(s.getSpanStart(span), s.getSpanEnd(span))) == null) {
                        s.removeSpan(span);
                    }
                }
            }
        });
    }

    public void setEmojiText(CharSequence text) {
        setText(EmojiParser.parse(getContext(), text, EmojiTextView.emojiSize(getTextSize())));
    }
}

/*
 * Checks emoji text handling. EmojiParser.parse puts a CenteredEmojiSpan over each bracketed
 * description it knows, sized by its last argument, and keeps the text and existing spans as they
 * are. EmojiEditText drops the image of a description whose brackets an edit breaks, keeping the
 * others.
 */
package com.cymevio.pl.module_circle;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.cymevio.emoji.CenteredEmojiSpan;
import com.cymevio.emoji.EmojiEditText;
import com.cymevio.emoji.EmojiParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class EmojiTest extends CircleTestCase {

    @Test
    public void knownDescriptionsBecomeImagesAndOtherSpansStay() {
        // Of the three bracketed parts, [nope] is not recognised. So exactly two spans are
        // expected, over [goal] and [smile], in text order.
        SpannableStringBuilder text = new SpannableStringBuilder("北桥[goal]好[nope][smile]");
        text.setSpan(new ForegroundColorSpan(0xff37003c), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder parsed = EmojiParser.parse(RuntimeEnvironment.getApplication(), text, 30);
        assertEquals("北桥[goal]好[nope][smile]", parsed.toString());
        CenteredEmojiSpan[] emoji = parsed.getSpans(0, parsed.length(), CenteredEmojiSpan.class);
        assertEquals(2, emoji.length);
        assertEquals("[goal]", parsed.subSequence(parsed.getSpanStart(emoji[0]), parsed.getSpanEnd(emoji[0])).toString());
        assertEquals("[smile]", parsed.subSequence(parsed.getSpanStart(emoji[1]), parsed.getSpanEnd(emoji[1])).toString());
        // The size argument 30 sets the drawable bounds to a width of 30.
        assertEquals(30, emoji[0].getDrawable().getBounds().width());
        // The colour span set on the first two characters must survive parsing.
        assertEquals(1, parsed.getSpans(0, 2, ForegroundColorSpan.class).length);
        // A null input gives an empty result rather than an exception.
        assertEquals("", EmojiParser.parse(RuntimeEnvironment.getApplication(), null, 30).toString());
    }

    @Test
    public void aBrokenDescriptionLosesItsImage() {
        EmojiEditText field = new EmojiEditText(RuntimeEnvironment.getApplication());
        field.setEmojiText("好[smile][cry]");
        // 好 is at 0, [smile] spans 1 to 7 and [cry] spans 8 to 12. Deleting 7..8 removes the
        // closing bracket of [smile], so that span is gone. The one left is over [cry], which now
        // starts at 7.
        field.getText().delete(7, 8);
        assertEquals("好[smile[cry]", field.getText().toString());
        CenteredEmojiSpan[] emoji = field.getText().getSpans(0, field.length(), CenteredEmojiSpan.class);
        assertEquals(1, emoji.length);
        assertEquals(7, field.getText().getSpanStart(emoji[0]));
    }
}

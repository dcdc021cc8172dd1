package com.cymevio.emoji;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.cymevio.pl.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The emoji set and the parser between their descriptions and images. An emoji travels as its
 * description, e.g. "[smile]", in the text sent to the server; on screen each known description is
 * covered by a CenteredEmojiSpan showing its image.
 */
public class EmojiParser {

    /**
     * A description is a lower-case word in square brackets. Unknown words stay plain text.
     */
    private static final Pattern DESCRIPTION = Pattern.compile("\\[[a-z]+\\]");

    private static final List<EmojiItem> EMOJI_ITEMS = Collections.unmodifiableList(Arrays.asList(
            new EmojiItem("[smile]", R.drawable.emoji_smile),
            new EmojiItem("[laugh]", R.drawable.emoji_laugh),
            new EmojiItem("[wink]", R.drawable.emoji_wink),
            new EmojiItem("[cool]", R.drawable.emoji_cool),
            new EmojiItem("[cry]", R.drawable.emoji_cry),
            new EmojiItem("[angry]", R.drawable.emoji_angry),
            new EmojiItem("[shock]", R.drawable.emoji_shock),
            new EmojiItem("[love]", R.drawable.emoji_love),
            new EmojiItem("[sleepy]", R.drawable.emoji_sleepy),
            new EmojiItem("[clap]", R.drawable.emoji_clap),
            new EmojiItem("[good]", R.drawable.emoji_good),
            new EmojiItem("[bad]", R.drawable.emoji_bad),
            new EmojiItem("[goal]", R.drawable.emoji_goal),
            new EmojiItem("[trophy]", R.drawable.emoji_trophy)));

    private EmojiParser() {
    }

    public static List<EmojiItem> getEmojiItems() {
        return EMOJI_ITEMS;
    }

    /**
     * The item with this description, or null when the set has none.
     */
    public static EmojiItem findEmoji(CharSequence description) {
        for (EmojiItem item : EMOJI_ITEMS) {
            if (item.emojiDescription.contentEquals(description)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Copies text, keeping its spans, and covers each known description with an image of the given
     * size in pixels. Old emoji spans are dropped first, so the result shows exactly the
     * descriptions the text now holds. Null gives an empty text.
     */
    public static SpannableStringBuilder parse(Context context, CharSequence text, int size) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        for (CenteredEmojiSpan span : builder.getSpans(0, builder.length(), CenteredEmojiSpan.class)) {
            builder.removeSpan(span);
        }
        Matcher matcher = DESCRIPTION.matcher(builder);
        while (matcher.find()) {
            EmojiItem item = findEmoji(matcher.group());
            if (item != null) {
                builder.setSpan(new CenteredEmojiSpan(context, item.emojiResId, size),
                        matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * One emoji: the description inserted into the text and the image that shows it.
     */
    public static class EmojiItem {
        public final String emojiDescription;
        public final int emojiResId;

        EmojiItem(String emojiDescription, int emojiResId) {
            this.emojiDescription = emojiDescription;
            this.emojiResId = emojiResId;
        }
    }
}

/*
 * Static helpers for the system clipboard: read the first clip item as text, pull a title or link
 * out of it, and replace the clip with an empty one.
 */
package com.alraro.qhr.core.clip;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads, parses and clears the copied text. */
public class ClipHelper {
    private static final Pattern TITLE = Pattern.compile("【(.+?)】");
    /**
     * Only printable ASCII 0x21 to 0x7E is matched, so a link ends at the first space or non-ASCII
     * character.
     */
    private static final Pattern LINK = Pattern.compile("https?://[\\x21-\\x7E]+");

    private static ClipboardManager manager(Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static String getClipboardText(Context context) {
        ClipData clip = manager(context).getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            // No clip, or a clip with no items, reads as empty text and never as null.
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    /** A share text's 【title】 comes back between $#$#$ markers; else the first link in the text; else the text itself. */
    public static String parse(String text) {
        Matcher title = TITLE.matcher(text);
        // A title wins over a link, and the lazy group stops at the first 】: for "look 【Red cup】
        // now" the result is $#$#$Red cup$#$#$.
        if (title.find()) {
            return "$#$#$" + title.group(1) + "$#$#$";
        }
        Matcher link = LINK.matcher(text);
        return link.find() ? link.group() : text;
    }

    public static void clear(Context context) {
        manager(context).setPrimaryClip(ClipData.newPlainText("", ""));
    }
}

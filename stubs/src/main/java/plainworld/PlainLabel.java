// Plain world of the stand-in: a paragraph label; its highlights are already in its text.
package plainworld;

import com.fs.starfarer.api.ui.LabelAPI;

import java.awt.Color;

public class PlainLabel implements LabelAPI {
    private final String text;

    public PlainLabel(String text) {
        this.text = text;
    }

    /** The format with each "%s" replaced in order by the highlights (plain replacement). */
    public static String fill(String format, String... highlights) {
        if (format == null) return null;
        if (highlights == null) return format;
        StringBuilder b = new StringBuilder();
        int from = 0;
        for (String h : highlights) {
            int at = format.indexOf("%s", from);
            if (at < 0) break;
            b.append(format, from, at).append(h);
            from = at + 2;
        }
        return b.append(format.substring(from)).toString();
    }

    public void setHighlight(String... highlights) {
    }

    public void setHighlightColors(Color... colors) {
    }

    public String getText() {
        return text;
    }
}

// Plain world of the stand-in: a paragraph label that keeps its text and highlights.
package plainworld;

import com.fs.starfarer.api.ui.LabelAPI;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlainLabel implements LabelAPI {
    private final String text;
    private final List<String> highlights = new ArrayList<>();
    private final List<Color> highlightColors = new ArrayList<>();

    public PlainLabel(String text, String... highlights) {
        this.text = text;
        if (highlights != null) this.highlights.addAll(Arrays.asList(highlights));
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
        this.highlights.clear();
        if (highlights != null) this.highlights.addAll(Arrays.asList(highlights));
    }

    public void setHighlightColors(Color... colors) {
        highlightColors.clear();
        if (colors != null) highlightColors.addAll(Arrays.asList(colors));
    }

    public String getText() {
        return text;
    }

    public List<String> getHighlights() {
        return highlights;
    }

    public List<Color> getHighlightColors() {
        return highlightColors;
    }
}

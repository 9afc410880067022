// Plain world of the stand-in: a dialog's text panel that keeps its paragraphs as text.
package plainworld;

import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.ui.LabelAPI;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * Records each paragraph's text in order, with highlights filled in. Colors are dropped.
 */
public class PlainTextPanel implements TextPanelAPI {
    private final List<String> paragraphs = new ArrayList<>();

    private LabelAPI para(String format, String... highlights) {
        PlainLabel label = new PlainLabel(PlainLabel.fill(format, highlights));
        paragraphs.add(label.getText());
        return label;
    }

    public LabelAPI addPara(String text) {
        return para(text);
    }

    public LabelAPI addPara(String text, Color color) {
        return para(text);
    }

    public LabelAPI addPara(String format, Color highlight, String... highlights) {
        return para(format, highlights);
    }

    public List<String> getParagraphs() {
        return paragraphs;
    }

    public String getText() {
        return String.join("\n", paragraphs);
    }
}

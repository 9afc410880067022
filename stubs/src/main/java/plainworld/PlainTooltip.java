// Plain world of the stand-in: a tooltip that keeps its paragraphs, headings, titles and table rows as lines.
package plainworld;

import com.fs.starfarer.api.impl.campaign.intel.events.BaseEventIntel;
import com.fs.starfarer.api.ui.Alignment;
import com.fs.starfarer.api.ui.EventProgressBarAPI;
import com.fs.starfarer.api.ui.LabelAPI;
import com.fs.starfarer.api.ui.PositionAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.ui.UIComponentAPI;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns tooltip calls into text lines: paragraphs, prefixed with the bullet while bulleted mode is
 * set, headings, titles, and table header and rows as string cells joined by " | ".
 * Image-with-text blocks and attached tooltips are rendered at once, the latter after a
 * "[tooltip]" marker. Padding, colors, fonts and images are dropped, where the game lays these out
 * on screen.
 */
public class PlainTooltip implements TooltipMakerAPI {
    public static final float LINE_HEIGHT = 20f;

    private final List<String> lines = new ArrayList<>();
    private final PlainPosition position = new PlainPosition();
    private String bullet;
    private boolean tableHasRows;
    private PlainTooltip imageWithText;

    public List<String> getLines() {
        return lines;
    }

    public String getText() {
        return String.join("\n", lines);
    }

    public PositionAPI getPosition() {
        return position;
    }

    private LabelAPI para(String format, String... highlights) {
        PlainLabel label = new PlainLabel(PlainLabel.fill(format, highlights));
        lines.add(bullet == null ? label.getText() : bullet + label.getText());
        return label;
    }

    public LabelAPI addPara(String text, float pad) {
        return para(text);
    }

    public LabelAPI addPara(String text, Color color, float pad) {
        return para(text);
    }

    public LabelAPI addPara(String format, float pad, Color highlight, String... highlights) {
        return para(format, highlights);
    }

    public LabelAPI addPara(String format, float pad, Color color, Color highlight, String... highlights) {
        return para(format, highlights);
    }

    public void addSectionHeading(String text, Alignment align, float pad) {
        lines.add(text);
    }

    public void addTitle(String text, Color color) {
        lines.add(text);
    }

    public void setBulletedListMode(String bullet) {
        this.bullet = bullet;
    }

    public void setParaSmallInsignia() {
    }

    public void setParaFontDefault() {
    }

    public void setTitleOrbitronVeryLarge() {
    }

    public void beginTable(Color base, Color dark, Color bright, float itemHeight, Object... columns) {
        lines.add(joinStrings(columns));
        tableHasRows = false;
    }

    public void addRow(Object... cells) {
        lines.add(joinStrings(cells));
        tableHasRows = true;
    }

    public void addTable(String emptyText, int andMore, float pad) {
        if (!tableHasRows && emptyText != null) lines.add(emptyText);
    }

    private static String joinStrings(Object... items) {
        List<String> parts = new ArrayList<>();
        for (Object o : items) {
            if (o instanceof String s) parts.add(s);
        }
        return String.join(" | ", parts);
    }

    public void addImage(String sprite, float width, float pad) {
    }

    public void addImage(String sprite, float width, float height, float pad) {
    }

    public UIComponentAPI addSpacer(float height) {
        return new PlainUIComponent();
    }

    public TooltipMakerAPI beginImageWithText(String sprite, float imageSize, float width, boolean midAlignImage) {
        imageWithText = new PlainTooltip();
        return imageWithText;
    }

    public UIComponentAPI addImageWithText(float pad) {
        PlainTooltip inner = imageWithText;
        imageWithText = null;
        if (inner != null) lines.addAll(inner.getLines());
        return new PlainUIComponent();
    }

    public float getHeightSoFar() {
        // Height is the line count times 20 instead of a measured layout, so three lines give 60.
        return lines.size() * LINE_HEIGHT;
    }

    public EventProgressBarAPI addEventProgressBar(BaseEventIntel intel, float pad) {
        return new PlainUIComponent();
    }

    public UIComponentAPI addEventStageMarker(BaseEventIntel.EventStageDisplayData data) {
        return new PlainUIComponent();
    }

    public UIComponentAPI addEventProgressMarker(BaseEventIntel intel) {
        return new PlainUIComponent();
    }

    public void addTooltipToPrevious(TooltipCreator creator, TooltipLocation location, boolean recreateEveryFrame) {
        render(creator);
    }

    public void addTooltipTo(TooltipCreator creator, UIComponentAPI to, TooltipLocation location,
                             boolean recreateEveryFrame) {
        render(creator);
    }

    private void render(TooltipCreator creator) {
        PlainTooltip tooltip = new PlainTooltip();
        creator.createTooltip(tooltip, false, null);
        lines.add("[tooltip]");
        lines.addAll(tooltip.getLines());
    }
}

// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.impl.campaign.intel;

import com.fs.starfarer.api.ui.TooltipMakerAPI;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/** A one-off campaign message: a title and lines with highlights. */
public class MessageIntel extends BaseIntelPlugin {
    private record Line(String format, Color color, String[] highlights, Color[] colors) {
    }

    private final String text;
    private final Color color;
    private final List<Line> lines = new ArrayList<>();
    private String icon;

    public MessageIntel(String text, Color color) {
        this.text = text;
        this.color = color;
    }

    public void addLine(String format, Color color, String[] highlights, Color[] colors) {
        lines.add(new Line(format, color, highlights, colors));
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public void createIntelInfo(TooltipMakerAPI info, ListInfoMode mode) {
        info.addPara(text, color, 0f);
        for (Line line : lines) {
            // The first color in colors is used for every highlight, or the line's color if colors
            // is empty, while the game's class gives each highlight its own color.
            Color hl = line.colors().length > 0 ? line.colors()[0] : line.color();
            info.addPara(line.format(), 3f, line.color(), hl, line.highlights());
        }
    }
}

// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.ui;

import com.fs.starfarer.api.impl.campaign.intel.events.BaseEventIntel;

import java.awt.Color;

public interface TooltipMakerAPI extends UIComponentAPI {
    interface TooltipCreator {
        boolean isTooltipExpandable(Object tooltipParam);
        float getTooltipWidth(Object tooltipParam);
        void createTooltip(TooltipMakerAPI tooltip, boolean expanded, Object tooltipParam);
    }

    enum TooltipLocation {
        LEFT,
        BELOW
    }

    LabelAPI addPara(String text, float pad);
    LabelAPI addPara(String text, Color color, float pad);
    LabelAPI addPara(String format, float pad, Color highlight, String... highlights);
    LabelAPI addPara(String format, float pad, Color color, Color highlight, String... highlights);
    void addSectionHeading(String text, Alignment align, float pad);
    void addTitle(String text, Color color);
    void setBulletedListMode(String bullet);
    void setParaSmallInsignia();
    void setParaFontDefault();
    void setTitleOrbitronVeryLarge();
    void beginTable(Color base, Color dark, Color bright, float itemHeight, Object... columns);
    void addRow(Object... cells);
    void addTable(String emptyText, int andMore, float pad);
    void addImage(String sprite, float width, float pad);
    void addImage(String sprite, float width, float height, float pad);
    UIComponentAPI addSpacer(float height);
    TooltipMakerAPI beginImageWithText(String sprite, float imageSize, float width, boolean midAlignImage);
    UIComponentAPI addImageWithText(float pad);
    float getHeightSoFar();
    EventProgressBarAPI addEventProgressBar(BaseEventIntel intel, float pad);
    UIComponentAPI addEventStageMarker(BaseEventIntel.EventStageDisplayData data);
    UIComponentAPI addEventProgressMarker(BaseEventIntel intel);
    void addTooltipToPrevious(TooltipCreator creator, TooltipLocation location, boolean recreateEveryFrame);
    void addTooltipTo(TooltipCreator creator, UIComponentAPI to, TooltipLocation location, boolean recreateEveryFrame);
}

// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.ui;

public interface CustomPanelAPI {
    TooltipMakerAPI createUIElement(float width, float height, boolean withScroller);
    PositionAPI addUIElement(TooltipMakerAPI element);
}

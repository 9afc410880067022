// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.ui;

public interface PositionAPI {
    float getX();
    PositionAPI inTL(float x, float y);
    PositionAPI aboveLeft(UIComponentAPI other, float pad);
    PositionAPI belowLeft(UIComponentAPI other, float pad);
    PositionAPI setXAlignOffset(float offset);
}

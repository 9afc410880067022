// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.ui;

public interface EventProgressBarAPI extends UIComponentAPI {
    float getXCoordinateForProgress(float progress);
}

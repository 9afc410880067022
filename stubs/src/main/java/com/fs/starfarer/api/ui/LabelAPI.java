// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.ui;

import java.awt.Color;

public interface LabelAPI {
    void setHighlight(String... highlights);
    void setHighlightColors(Color... colors);
}

// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.ui.LabelAPI;

import java.awt.Color;

public interface TextPanelAPI {
    LabelAPI addPara(String text);
    LabelAPI addPara(String text, Color color);
    LabelAPI addPara(String format, Color highlight, String... highlights);
}

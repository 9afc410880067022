// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.campaign;

import java.awt.Color;

public interface OptionPanelAPI {
    void clearOptions();
    void addOption(String text, Object data);
    void addOption(String text, Object data, String tooltip);
    void addOption(String text, Object data, Color color, String tooltip);
    void setEnabled(Object data, boolean enabled);
    void setShortcut(Object data, int code, boolean ctrl, boolean alt, boolean shift, boolean putLast);
    void addOptionConfirmation(Object data, StoryPointActionDelegate delegate);
}

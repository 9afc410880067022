// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.campaign.comm.IntelInfoPlugin;

public interface IntelManagerAPI {
    void addIntel(IntelInfoPlugin intel, boolean forceNoMessage, TextPanelAPI textPanel);
    boolean hasIntel(IntelInfoPlugin intel);
}

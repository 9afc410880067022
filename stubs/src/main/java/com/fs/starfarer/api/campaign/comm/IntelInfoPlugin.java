// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.campaign.comm;

import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.ui.CustomPanelAPI;
import com.fs.starfarer.api.ui.SectorMapAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import java.util.Set;

public interface IntelInfoPlugin {
    enum ListInfoMode {
        MESSAGE,
        INTEL,
        IN_DESC
    }

    void createIntelInfo(TooltipMakerAPI info, ListInfoMode mode);
    void createLargeDescription(CustomPanelAPI panel, float width, float height);
    String getSmallDescriptionTitle();
    String getIcon();
    Set<String> getIntelTags(SectorMapAPI map);
    SectorEntityToken getMapLocation(SectorMapAPI map);
}

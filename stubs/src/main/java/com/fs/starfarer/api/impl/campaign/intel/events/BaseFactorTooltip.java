// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.impl.campaign.intel.events;

import com.fs.starfarer.api.ui.TooltipMakerAPI;

public class BaseFactorTooltip implements TooltipMakerAPI.TooltipCreator {
    public boolean isTooltipExpandable(Object tooltipParam) {
        return false;
    }

    public float getTooltipWidth(Object tooltipParam) {
        return 450f;
    }

    public void createTooltip(TooltipMakerAPI tooltip, boolean expanded, Object tooltipParam) {
    }
}

// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.campaign.comm;

public interface CommMessageAPI {
    enum MessageClickAction {
        REFIT_TAB,
        INTEL_TAB
    }
}

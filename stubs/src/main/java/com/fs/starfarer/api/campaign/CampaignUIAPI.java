// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.campaign.comm.CommMessageAPI;
import com.fs.starfarer.api.campaign.comm.IntelInfoPlugin;

public interface CampaignUIAPI {
    void addMessage(IntelInfoPlugin intel, CommMessageAPI.MessageClickAction action, Object custom);
}

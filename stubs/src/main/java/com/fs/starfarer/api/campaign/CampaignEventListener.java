// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.campaign.econ.MarketAPI;

public interface CampaignEventListener {
    void reportPlayerOpenedMarketAndCargoUpdated(MarketAPI market);
    void reportPlayerMarketTransaction(PlayerMarketTransaction transaction);
}

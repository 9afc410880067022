// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.campaign.econ.MarketAPI;

public class BaseCampaignEventListener implements CampaignEventListener {
    public BaseCampaignEventListener(boolean permaRegister) {
    }

    public void reportPlayerOpenedMarketAndCargoUpdated(MarketAPI market) {
    }

    public void reportPlayerMarketTransaction(PlayerMarketTransaction transaction) {
    }
}

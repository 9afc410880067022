// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.econ.SubmarketAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;

import java.util.ArrayList;
import java.util.List;

public class PlayerMarketTransaction {
    public static class ShipSaleInfo {
        private final FleetMemberAPI member;

        public ShipSaleInfo(FleetMemberAPI member) {
            this.member = member;
        }

        public FleetMemberAPI getMember() {
            return member;
        }
    }

    private final MarketAPI market;
    private final SubmarketAPI submarket;
    /**
     * Starts empty and this stub never fills it; in the game it lists the ships bought.
     */
    private final List<ShipSaleInfo> shipsBought = new ArrayList<>();

    public PlayerMarketTransaction(MarketAPI market, SubmarketAPI submarket) {
        this.market = market;
        this.submarket = submarket;
    }

    public MarketAPI getMarket() {
        return market;
    }

    public SubmarketAPI getSubmarket() {
        return submarket;
    }

    public List<ShipSaleInfo> getShipsBought() {
        return shipsBought;
    }
}

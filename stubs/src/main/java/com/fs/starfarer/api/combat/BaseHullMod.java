// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.campaign.CargoStackAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

public class BaseHullMod implements HullModEffect {
    public CargoStackAPI getRequiredItem() {
        return null;
    }

    public void advanceInCampaign(FleetMemberAPI member, float amount) {
    }

    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
    }

    public void addPostDescriptionSection(TooltipMakerAPI tooltip, ShipAPI.HullSize hullSize, ShipAPI ship, float width,
                                          boolean isForModSpec) {
    }

    public boolean isApplicableToShip(ShipAPI ship) {
        return true;
    }

    public String getUnapplicableReason(ShipAPI ship) {
        return null;
    }
}

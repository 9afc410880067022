// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api;

import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.fleet.FleetMemberType;

public interface FactoryAPI {
    FleetMemberAPI createFleetMember(FleetMemberType type, ShipVariantAPI variant);
    FleetMemberAPI createFleetMember(FleetMemberType type, String variantId);
    CargoAPI createCargo(boolean unlimitedStacks);
    CampaignFleetAPI createEmptyFleet(String factionId, String name, boolean aiMode);
}

// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.impl.campaign.rulecmd;

import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;

public class RemoveShip {
    public static void addShipLossText(FleetMemberAPI member, TextPanelAPI text) {
        text.addPara("Lost " + member.getShipName() + " (" + member.getHullId() + ")");
    }
}

// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.impl.combat.threat;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.fleet.FleetMemberType;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DisposableThreatFleetManager {
    public enum FabricatorEscortStrength {
        NONE,
        LOW,
        MEDIUM,
        HIGH,
        MAXIMUM
    }

    /**
     * A threat fleet from the variants the settings hold: the fabricators (hull tag
     * threat_fabricator), min..max other capitals (tag threat) and one escort (tag threat, smaller)
     * for each step of strength above NONE.
     */
    public static CampaignFleetAPI createThreatFleet(int numFabricators, int minOtherCapitals, int maxOtherCapitals,
                                                     FabricatorEscortStrength strength, Random random) {
        if (random == null) random = new Random();
        CampaignFleetAPI fleet = Global.getFactory().createEmptyFleet("threat", "Threat", true);
        List<String> fabricators = new ArrayList<>();
        List<String> capitals = new ArrayList<>();
        List<String> escorts = new ArrayList<>();
        for (String id : Global.getSettings().getAllVariantIds()) {
            ShipHullSpecAPI hull = Global.getSettings().getVariant(id).getHullSpec();
            if (hull.hasTag("threat_fabricator")) fabricators.add(id);
            else if (hull.hasTag("threat") && hull.getHullSize() == ShipAPI.HullSize.CAPITAL_SHIP) capitals.add(id);
            else if (hull.hasTag("threat")) escorts.add(id);
        }
        int others = minOtherCapitals + random.nextInt(maxOtherCapitals - minOtherCapitals + 1);
        add(fleet, fabricators, numFabricators, random);
        add(fleet, capitals, others, random);
        add(fleet, escorts, strength.ordinal(), random);
        return fleet;
    }

    private static void add(CampaignFleetAPI fleet, List<String> variants, int count, Random random) {
        if (variants.isEmpty()) return;
        for (int i = 0; i < count; i++) {
            String id = variants.get(random.nextInt(variants.size()));
            fleet.getFleetData().addFleetMember(Global.getFactory().createFleetMember(FleetMemberType.SHIP, id));
        }
    }
}

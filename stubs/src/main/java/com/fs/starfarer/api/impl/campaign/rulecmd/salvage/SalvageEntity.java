// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.impl.campaign.rulecmd.salvage;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.impl.campaign.ids.Commodities;
import com.fs.starfarer.api.impl.campaign.procgen.SalvageEntityGenDataSpec.DropData;

import java.util.List;
import java.util.Random;

public class SalvageEntity {
    /**
     * Loot from a spec's drops: a value drop gives its value, times the multipliers, of its
     * commodity (fuel also times fuelMult); a random drop rolls each of its chances at even odds,
     * raised by rareItemSkillMult, for one unit times overallMult.
     */
    public static CargoAPI generateSalvage(Random random, float valueMult, float rareItemSkillMult, float overallMult,
                                           float fuelMult, List<DropData> dropValue, List<DropData> dropRandom) {
        CargoAPI cargo = Global.getFactory().createCargo(true);
        for (DropData d : dropValue) {
            float qty = d.value * valueMult * overallMult;
            if ("fuel".equals(d.group)) qty *= fuelMult;
            if (qty >= 1f) cargo.addCommodity(d.group, (int) qty);
        }
        for (DropData d : dropRandom) {
            for (int i = 0; i < d.chances; i++) {
                if (random.nextFloat() < 0.5f * (1f + rareItemSkillMult)) cargo.addCommodity(d.group, Math.max(1, (int) overallMult));
            }
        }
        return cargo;
    }
}

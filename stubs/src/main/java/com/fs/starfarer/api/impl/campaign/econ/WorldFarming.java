// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.impl.campaign.econ;

/** A market condition that scales farming and the machinery it needs. */
public class WorldFarming {
    protected final float farmingMult;
    protected final float machineryMult;

    public WorldFarming(float farmingMult, float machineryMult) {
        this.farmingMult = farmingMult;
        this.machineryMult = machineryMult;
    }

    public float getFarmingMult() {
        return farmingMult;
    }

    public float getMachineryMult() {
        return machineryMult;
    }
}

/*
 * Configures WorldFarming with fixed farming (0.025) and machinery (0.001) multipliers passed to
 * its constructor.
 */
package data.scripts.campaign.econ;

import com.fs.starfarer.api.impl.campaign.econ.WorldFarming;

public class BRWorldBarren extends WorldFarming {
	private static final float WORLD_BARREN_FARMING_MULT = 0.025F;
    private static final float WORLD_BARREN_MACHINERY_MULT = 0.001F;
    public BRWorldBarren() {
        super(WORLD_BARREN_FARMING_MULT, WORLD_BARREN_MACHINERY_MULT);
    }
}

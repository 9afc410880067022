/*
 * Checks that BRWorldBarren, seen as a WorldFarming, reports a farming mult of 0.025 and a
 * machinery mult of 0.001.
 */
package data.scripts.campaign.econ;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.impl.campaign.econ.WorldFarming;
import org.junit.jupiter.api.Test;

class BRWorldBarrenTest {
    @Test
    void barrenWorldFarmsAtTinyFarmingAndMachineryMults() {
        WorldFarming c = new BRWorldBarren();
        assertEquals(0.025f, c.getFarmingMult());
        assertEquals(0.001f, c.getMachineryMult());
    }
}

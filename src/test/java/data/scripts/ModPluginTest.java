/*
 * Loads the game twice through TestWorld. Afterwards the bar event manager must hold exactly one
 * BRDY_StenosBarEventCreator and one BRDY_NanoPlanetBarEventCreator, in that order, and the sector
 * must carry a BRDY_DustyRetributionStock script.
 */
package data.scripts;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.impl.campaign.intel.bar.events.BarEventManager;
import data.TestWorld;
import data.campaign.bar.BRDY_NanoPlanetBarEventCreator;
import data.campaign.bar.BRDY_StenosBarEventCreator;
import data.campaign.plugin.BRDY_DustyRetributionStock;
import org.junit.jupiter.api.Test;

import java.util.List;

class ModPluginTest {
    @Test
    void everyLoadKeepsOneOfEachCreatorAndRegistersTheStock() {
        TestWorld w = new TestWorld();
        w.loadGame();
        // The second load must not add a second copy of either creator.
        w.loadGame();
        List<Class<?>> creators = BarEventManager.getInstance().getCreators().stream().<Class<?>>map(Object::getClass).toList();
        assertEquals(List.of(BRDY_StenosBarEventCreator.class, BRDY_NanoPlanetBarEventCreator.class), creators);
        assertTrue(w.sector.hasScript(BRDY_DustyRetributionStock.class));
    }
}

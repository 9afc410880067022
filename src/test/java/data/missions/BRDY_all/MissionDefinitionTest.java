/*
 * Runs MissionDefinition against a fresh PlainMission on top of TestWorld, then checks the player
 * fleet's order, the fixed enemy fleet, the map layout and the log. An appender catches messages
 * from MissionDefinition's log4j logger. It is attached before each test and removed after it.
 * Logger.getLogger returns one shared logger per class, so an appender left attached would stay on
 * that logger across tests and keep adding messages to an earlier test's list.
 */
package data.missions.BRDY_all;

import static com.fs.starfarer.api.mission.FleetSide.ENEMY;
import static com.fs.starfarer.api.mission.FleetSide.PLAYER;
import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.fleet.FleetMemberType;
import com.fs.starfarer.api.mission.FleetSide;
import data.TestWorld;
import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import plainworld.PlainMission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class MissionDefinitionTest {
    TestWorld w;
    final List<String> log = new ArrayList<>();
    final Logger logger = Logger.getLogger(MissionDefinition.class);
    final AppenderSkeleton appender = new AppenderSkeleton() {
        protected void append(LoggingEvent event) {
            log.add(event.getRenderedMessage());
        }

        public void close() {
        }

        public boolean requiresLayout() {
            return false;
        }
    };

    @BeforeEach
    void setUp() {
        w = new TestWorld();
        logger.addAppender(appender);
    }

    @AfterEach
    void tearDown() {
        logger.removeAppender(appender);
    }

    PlainMission run() {
        PlainMission m = new PlainMission();
        new MissionDefinition().defineMission(m);
        return m;
    }

    static List<String> ids(PlainMission m, FleetSide side) {
        return m.getShips(side).stream().map(PlainMission.Ship::variantId).toList();
    }

    @Test
    void brdyShipsBySizeThenIdFirstFlagshipAgainstTenBuffalosOnTheMap() {
        // The fighter hull with its wing variant and the unreadable variant must both stay out of
        // the player list. brdy_a_frigate must come first, ahead of brdy_stenos_event. The other
        // four ids come from TestWorld, and one log line must contain "跳过 1".
        w.hull("brdy_wing", HullSize.FIGHTER, 1f, 0f);
        w.variant("brdy_wing_Wing", "brdy_wing");
        w.settings.addUnreadableVariant("brdy_broken");
        w.variant("brdy_a_frigate", "brdy_stenos");
        PlainMission m = run();
        assertEquals(List.of("brdy_a_frigate", "brdy_stenos_event", "brdy_mule_Standard", "brdy_threat_Type666",
                "brdy_retribution_Hull"), ids(m, PLAYER));
        // Only the first ship after sorting is the flagship.
        assertEquals(List.of(true, false, false, false, false),
                m.getShips(PLAYER).stream().map(PlainMission.Ship::flagship).toList());
        assertTrue(m.getShips(PLAYER).stream().allMatch(s -> s.type() == FleetMemberType.SHIP));
        assertEquals(Collections.nCopies(10, "buffalo2_FS"), ids(m, ENEMY));
        assertFalse(m.getShips(ENEMY).stream().anyMatch(PlainMission.Ship::flagship));
        assertEquals("BRDY", m.getFleet(PLAYER).prefix());
        assertEquals("ISS", m.getFleet(ENEMY).prefix());
        assertEquals(new PlainMission.Bounds(-6000f, 6000f, -6000f, 6000f), m.getBounds());
        assertEquals(1, m.getAsteroidFields().size());
        assertEquals(2, m.getPlanets().size());
        assertEquals(1, m.getNebulae().size());
        assertNotNull(m.getBackground());
        assertTrue(log.stream().anyMatch(s -> s.contains("跳过 1")), log.toString());
    }

    @Test
    void playerFleetCappedAt250AfterSorting() {
        // The 260 ids run from brdy_f1000 to brdy_f1259, all with four-digit numbers, so sorting
        // by id matches numeric order. The cap keeps brdy_f1000 through brdy_f1249 and drops the
        // other ten along with every ship TestWorld supplies.
        for (int i = 1000; i < 1260; i++) w.variant("brdy_f" + i, "brdy_stenos");
        List<String> ids = ids(run(), PLAYER);
        assertEquals(250, ids.size());
        assertEquals("brdy_f1000", ids.get(0));
        assertEquals("brdy_f1249", ids.get(249));
    }
}

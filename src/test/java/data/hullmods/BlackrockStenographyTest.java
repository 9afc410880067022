/*
 * Tests the Stenography hullmod effect taken from the settings. Campaign advance sets fleet-wide
 * fuel and burn modifiers by where the player is in hyperspace. Ship creation registers one survey
 * listener and adds survey and salvage bonuses once enough planet types and item names are
 * recorded. fly moves the player from the star system into hyperspace before each advance, and
 * survey and loot feed the records through the sector and a loot dialog.
 */
package data.hullmods;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.campaign.CargoAPI.CargoItemType;
import com.fs.starfarer.api.campaign.SpecialItemData;
import com.fs.starfarer.api.campaign.listeners.SurveyPlanetListener;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.impl.campaign.ids.Stats;
import data.TestWorld;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import plainworld.*;

class BlackrockStenographyTest {
    static final String ID = "BlackrockStenography";
    TestWorld w;
    PlainFleetMember steno, other;

    @BeforeEach
    void setUp() {
        w = new TestWorld();
        w.variant("brdy_stenos_steno", "brdy_stenos").addMod(ID);
        steno = w.addShip("brdy_stenos_steno");
        other = w.addShip("brdy_mule_Standard");
    }

    BaseHullMod mod() {
        return (BaseHullMod) w.settings.getHullModSpec(ID).getEffect();
    }

    void fly(float x, float y) {
        // The fleet starts in the star system, where no bonus applies, so it is moved to
        // hyperspace for the core check to run.
        w.system.removeEntity(w.player);
        w.sector.getHyperspace().addEntity(w.player);
        w.player.setLocation(x, y);
        w.sector.advance(0.1f);
    }

    float fuel(PlainFleetMember m) {
        return m.getStats().getFuelUseMod().computeEffective(100f);
    }

    float burn() {
        return w.player.getStats().getFleetwideMaxBurnMod().computeEffective(0f);
    }

    PlainShipStats create() {
        PlainShipStats s = new PlainShipStats();
        mod().applyEffectsBeforeShipCreation(HullSize.FRIGATE, s, ID);
        return s;
    }

    void survey(int from, int to) {
        for (int i = from; i < to; i++) w.sector.surveyPlanet(new PlainPlanet("p" + i, "Type" + i));
    }

    void loot(int n, String idPrefix) {
        PlainCargo c = new PlainCargo(1e9f);
        c.addCommodity("metals", 5f);
        for (int i = 0; i < n; i++) {
            w.settings.addSpecialItemSpec(new PlainSpecialItemSpec(idPrefix + i, "Item" + i, 1f));
            c.addItems(CargoItemType.SPECIAL, new SpecialItemData(idPrefix + i, null), 1f);
        }
        new PlainDialog(w.nanoplanet).getVisualPanel().showLoot("loot", c, true, false, false, null);
    }

    String tip() {
        PlainTooltip t = new PlainTooltip();
        mod().addPostDescriptionSection(t, HullSize.FRIGATE, null, 400f, false);
        return t.getText();
    }

    @Test
    void inHyperspaceCoreCutsEveryMembersFuel15PercentOutsideGivesBurnPlusOne() {
        w.sector.advance(0.1f);
        assertEquals(100f, fuel(steno));
        // 23000 from the label at the origin is inside the core, cutting fuel to 85 for every
        // member, not only the Stenos; 25000 is outside and gives +1 burn instead.
        fly(0, 23000);
        assertEquals(85f, fuel(steno), 1e-3f);
        assertEquals(85f, fuel(other), 1e-3f);
        assertEquals(0f, burn());
        fly(0, 25000);
        assertEquals(100f, fuel(steno));
        assertEquals(100f, fuel(other));
        assertEquals(1f, burn());
        PlainFleet npc = new PlainFleet("npc", "NPC", "independent", false);
        npc.getFleetData().addFleetMember(new PlainFleetMember(null, w.settings.getVariant("brdy_stenos_steno")));
        fly(0, 1000);
        assertEquals(0f, burn());
        w.player.setLocation(0, 25000);
        // The NPC member has the mod too, but advancing it leaves the player's burn at 0 even at
        // 25000.
        mod().advanceInCampaign(npc.getFleetData().getMembersListCopy().get(0), 0.1f);
        assertEquals(0f, burn(), "another fleet's member changes nothing");
    }

    @Test
    void withoutCoreLabelCoreIsCentredAt0Minus6000() {
        w.sector.getHyperspace().removeEntity(w.sector.getHyperspace().getEntityById("core_label_id"));
        // Without the label the centre is (0, -6000): y = -29000 is 23000 away and inside, and y =
        // 19000 is 25000 away and outside.
        fly(0, -29000);
        assertEquals(85f, fuel(steno), 1e-3f);
        fly(0, 19000);
        assertEquals(1f, burn());
    }

    @Test
    void listenerRegisteredOnceUnlocksSurveyCutAt8TypesAndSalvageBonusAt20ItemNames() {
        create();
        // Two creations register one listener, which is kept in the sector's persistent data.
        create();
        assertEquals(1, w.sector.getListenerManager().getListeners(SurveyPlanetListener.class).size());
        assertTrue(w.sector.getPersistentData().containsValue(
                w.sector.getListenerManager().getListeners(SurveyPlanetListener.class).get(0)));
        survey(0, 7);
        // Surveying Type0 again leaves the count at 7.
        survey(0, 1);
        loot(19, "a");
        // Prefixes a and b give different item ids but the same names, Item0 to Item18, so the
        // name count is 19, one short of 20.
        loot(19, "b");
        PlainShipStats s = create();
        assertEquals(0f, s.getDynamic().getMod(Stats.getSurveyCostReductionId("supplies")).computeEffective(0f));
        assertEquals(0f, s.getDynamic().getValue("salvage_value_bonus_fleet_not_rare"));
        // The eighth type unlocks a cut of 40 for both heavy machinery and supplies, but the
        // salvage bonus still waits on item names.
        survey(7, 8);
        s = create();
        assertEquals(40f, s.getDynamic().getMod(Stats.getSurveyCostReductionId("heavy_machinery")).computeEffective(0f));
        assertEquals(40f, s.getDynamic().getMod(Stats.getSurveyCostReductionId("supplies")).computeEffective(0f));
        assertEquals(0f, s.getDynamic().getValue("salvage_value_bonus_fleet_not_rare"));
        // Item19 is the twentieth name and unlocks the 0.15 salvage bonus.
        loot(20, "c");
        assertEquals(0.15f, create().getDynamic().getValue("salvage_value_bonus_fleet_not_rare"), 1e-4f);
    }

    @Test
    void tooltipShowsStatusCountsAndLastThreeEntries() {
        // tip passes a null ship; before any survey, the last-types line reads none.
        assertTrue(tip().contains("上次调查的有效行星种类 无"));
        survey(0, 5);
        loot(20, "a");
        String t = tip();
        // The last three entries appear oldest first.
        for (String p : new String[]{"识星录文(未解锁)", "行星的种类 (5/8)", "种类 Type2 Type3 Type4 ",
                "特征识别(已解锁)", "种类 (20/20)", "稀有物品 Item17 Item18 Item19 "}) {
            assertTrue(t.contains(p), p + " in\n" + t);
        }
    }
}

/*
 * Drives the NanoPlanet rule command one subcommand at a time on a fresh TestWorld, calling
 * execute directly with a one-token parameter list and a PlainDialog aimed at the nano planet.
 * Tests set state through the planet's memory and the BRDY_NanoPlanetIntel singleton, then assert
 * on the dialog's options, text, picker contents and the rules recorded in FireBest.FIRED. The
 * dialog's plugin starts as an inert plugin, so a test can check by identity that a battle dialog
 * hands control back. ConstructionSwarmSystemScript.CONSTRUCTABLE is static: threatVariants fills
 * it and tearDown empties it after every test.
 */
package com.fs.starfarer.api.impl.campaign.rulecmd;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CargoAPI.CargoItemType;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.InteractionDialogPlugin;
import com.fs.starfarer.api.campaign.SpecialItemData;
import com.fs.starfarer.api.combat.BattleCreationContext;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.fleet.FleetMemberType;
import com.fs.starfarer.api.impl.campaign.FleetInteractionDialogPluginImpl;
import com.fs.starfarer.api.impl.campaign.procgen.SalvageEntityGenDataSpec;
import com.fs.starfarer.api.impl.combat.threat.ConstructionSwarmSystemScript;
import com.fs.starfarer.api.impl.combat.threat.DisposableThreatFleetManager.FabricatorEscortStrength;
import com.fs.starfarer.api.util.Misc;

import data.TestWorld;
import data.campaign.intel.BRDY_NanoPlanetIntel;
import data.campaign.intel.BRDY_NanoPlanetIntel.STAGE;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.util.vector.Vector2f;

import plainworld.*;

class NanoPlanetTest {
    TestWorld w;
    PlainDialog d;
    PlainMemory mem;
    /**
     * Does nothing on init or on option choice; tests compare the dialog's plugin to this instance
     * with assertSame to check it is restored after a battle.
     */
    final InteractionDialogPlugin rules = new InteractionDialogPlugin() {
        public void init(InteractionDialogAPI dialog) {
        }

        public void optionSelected(String text, Object data) {
        }
    };

    @BeforeEach
    void setUp() {
        // A new TestWorld re-installs everything in Global and clears FireBest.FIRED before the
        // dialog is built on the nano planet.
        w = new TestWorld();
        d = new PlainDialog(w.nanoplanet);
        d.setPlugin(rules);
        // The command's keys, such as $nano_planet_cargo_id, $nano_planet_value_mult and
        // $nano_planet_threatStrength, are set and read in this memory.
        mem = w.nanoplanet.getMemoryWithoutUpdate();
    }

    @AfterEach
    void tearDown() {
        ConstructionSwarmSystemScript.CONSTRUCTABLE.clear();
    }

    boolean run(String cmd) {
        // Runs the subcommand named by the single token, under rule id "r" and with the dialog's
        // memory map, and returns what execute returns.
        return new NanoPlanet().execute("r", d, List.of(new Misc.Token(cmd)), d.getMemoryMap());
    }

    BRDY_NanoPlanetIntel intel() {
        return BRDY_NanoPlanetIntel.getOrCreate();
    }

    List<Object> opts() {
        // Returns the option data rather than the labels, in panel order, so an assertion can
        // compare option ids as one list.
        return d.getOptionPanel().getOptions().stream().map(PlainOptionPanel.Option::getData).toList();
    }

    String text() {
        return d.getTextPanel().getText();
    }

    float metals() {
        return w.player.getCargo().getCommodityQuantity("metals");
    }

    /** A drop already in orbit, after n collected drops. */
    BRDY_NanoPlanetIntel ready(int n) {
        // Counts n collected drops, then puts a drop in orbit with zero travel time and 10 days
        // left, and names the nano_planet_m salvage spec, so the collection, battle and salvage
        // subcommands can run at once.
        BRDY_NanoPlanetIntel i = intel();
        for (int k = 0; k < n; k++) i.addDropCount();
        BRDY_NanoPlanetIntel.addDropIntel(0, 10);
        mem.set("$nano_planet_cargo_id", "nano_planet_m");
        return i;
    }

    void threatVariants() {
        // Adds three threat hulls: a fabricator capital, a plain threat capital and a frigate
        // escort. Only the escort variant carries swarm_mod, whose spec yields a swarm_core
        // special item.
        w.hull("t_fab", HullSize.CAPITAL_SHIP, 0, 0).addTag("threat_fabricator");
        w.hull("t_cap", HullSize.CAPITAL_SHIP, 0, 0).addTag("threat");
        w.hull("t_esc", HullSize.FRIGATE, 0, 0).addTag("threat");
        w.variant("t_fab_v", "t_fab");
        w.variant("t_cap_v", "t_cap");
        w.variant("t_esc_v", "t_esc").addMod("swarm_mod");
        w.settings.addHullModSpec(new PlainHullModSpec("swarm_mod",
                () -> new PlainCargoStack(CargoItemType.SPECIAL, new SpecialItemData("swarm_core", null), 1)));
        // CONSTRUCTABLE is static and shared, so it is cleared first to leave t_esc_v as the only
        // constructable variant.
        ConstructionSwarmSystemScript.CONSTRUCTABLE.clear();
        ConstructionSwarmSystemScript.CONSTRUCTABLE.add(new ConstructionSwarmSystemScript.SwarmConstructableVariant("t_esc_v", 5f));
    }

    @Test
    void startAndCanDropInCompleteStagesOnlyAtTheNanoPlanet() {
        // Away from the nano planet, start and menu still return true but create no event and add
        // no options.
        d.setInteractionTarget(w.blackrockEntity);
        assertTrue(run("start"));
        assertTrue(run("menu"));
        assertFalse(BRDY_NanoPlanetIntel.hasEvent());
        assertTrue(opts().isEmpty());
        d.setInteractionTarget(w.nanoplanet);
        run("start");
        assertTrue(intel().isStageComplete(STAGE.STAGE_1));
        assertFalse(intel().isStageComplete(STAGE.STAGE_2));
        // start completes stage 1 only. canDropIn then completes stage 2 and shows stage 3's
        // description, and progress reads 200.
        run("canDropIn");
        assertTrue(intel().isStageComplete(STAGE.STAGE_2));
        assertTrue(intel().getDataFor(STAGE.STAGE_3).displayStageDesc());
        assertEquals(200, intel().getProgress());
    }

    @Test
    void menuDisablesShipDropUntilStage3AndOffersOnlyCollectionDuringADrop() {
        run("menu");
        // Outside a drop, menu offers explore, item drop, ship drop and leave in that order, with
        // ship drop disabled until stage 3 is complete.
        assertEquals(List.of("bdry_nanoExplored", "bdry_nanoSelectItem", "bdry_nanoSelectShip", "defaultLeave"), opts());
        assertFalse(d.getOptionPanel().isEnabled("bdry_nanoSelectShip"));
        intel().setStageComplete(STAGE.STAGE_3);
        run("menu");
        assertTrue(d.getOptionPanel().isEnabled("bdry_nanoSelectShip"));
        // While a drop is under way, the item and ship choices are replaced by the collection
        // check alone.
        BRDY_NanoPlanetIntel.addDropIntel(7, 28);
        run("menu");
        assertEquals(List.of("bdry_nanoExplored", "bdry_nanoCollectCheck", "defaultLeave"), opts());
    }

    @Test
    void selectItemDropsPickedCargoButNeverOffersCrew() {
        w.player.getCargo().addCommodity("metals", 100);
        w.player.getCargo().addCommodity("crew", 50);
        // selectItem fills the picker from the player's cargo minus crew, so the 50 crew stay out
        // of the picker.
        run("selectItem");
        assertEquals(0f, d.getPickerCargo().getCommodityQuantity("crew"));
        assertEquals(100f, d.getPickerCargo().getCommodityQuantity("metals"));
        assertTrue(d.getPickerPanel().getText().contains("物品种类 和 物品价值"));
        PlainCargo picked = new PlainCargo(1000);
        picked.addCommodity("metals", 60);
        // Picking 60 of the 100 metals removes exactly that amount, leaves crew untouched and
        // reports the loss in the text panel.
        d.pickCargo(picked);
        assertEquals(40f, metals());
        assertEquals(50f, w.player.getCargo().getCommodityQuantity("crew"));
        assertTrue(text().contains("Lost 60 metals"));
        // 60 metals valued at 60 x 200 x 2 = 24000: a small drop, 7 days to orbit, then 28 there
        assertTrue(intel().isDropIn());
        assertEquals(7f, intel().getCargoTime());
        assertEquals(28f, intel().getTimeLeft());
        String id = mem.getString("$nano_planet_cargo_id");
        // The chosen id is random but must start with nano_planet and name a registered salvage
        // spec.
        assertTrue(id.startsWith("nano_planet"));
        assertNotNull(Global.getSettings().getSpec(SalvageEntityGenDataSpec.class, id, true));
        // A cargo drop stores a value mult of 1 and a threat strength, and fires only
        // NanoPlanetDropIn.
        assertEquals(1f, mem.getFloat("$nano_planet_value_mult"));
        assertInstanceOf(FabricatorEscortStrength.class, mem.get("$nano_planet_threatStrength"));
        assertEquals(List.of("NanoPlanetDropIn"), FireBest.FIRED);
    }

    @Test
    void selectShipDropsPickedShipsButNoFightersAndTheirSizeRaisesTheValueMult() {
        FleetMemberAPI ship = w.addShip("brdy_retribution_Hull");
        // A fighter wing in the fleet must stay out of the ship picker, so the pool holds only the
        // capital.
        w.player.getFleetData().addFleetMember(new PlainFleetMember(FleetMemberType.FIGHTER_WING,
                w.settings.getVariant("brdy_mule_Standard")));
        run("selectShip");
        assertEquals(List.of(ship), d.getPickerPool());
        d.pickMembers(List.of(ship));
        assertFalse(w.player.getFleetData().getMembersListCopy().contains(ship));
        assertTrue(text().contains("Lost  (brdy_retribution)"));
        // one capital: 1 + 1/2; its value 400000 makes a medium drop, 15 days to orbit, then 60
        assertEquals(1.5f, mem.getFloat("$nano_planet_value_mult"), 1e-6);
        assertEquals(15f, intel().getCargoTime());
        assertEquals(60f, intel().getTimeLeft());
        assertEquals(List.of("NanoPlanetDropIn"), FireBest.FIRED);
    }

    @Test
    void emptyPicksDropNothing() {
        w.player.getCargo().addCommodity("metals", 10);
        FleetMemberAPI ship = w.addShip("brdy_mule_Standard");
        run("selectItem");
        // An empty cargo pick and an empty member pick both leave cargo and fleet as they were,
        // start no drop, fire no rule and store no cargo id.
        d.pickCargo(new PlainCargo(0));
        run("selectShip");
        d.pickMembers(List.of());
        assertEquals(10f, metals());
        assertTrue(w.player.getFleetData().getMembersListCopy().contains(ship));
        assertFalse(intel().isDropIn());
        assertTrue(FireBest.FIRED.isEmpty());
        assertFalse(mem.contains("$nano_planet_cargo_id"));
    }

    @Test
    void collectCargoCheckWaitsForOrbitThenSetsTheThreatByDropCount() {
        BRDY_NanoPlanetIntel i = intel();
        // The drop is still 5 days from orbit, so the check answers with the not-yet text and
        // offers only menu and leave.
        BRDY_NanoPlanetIntel.addDropIntel(5, 20);
        mem.set("$nano_planet_cargo_id", "nano_planet_weapon_l");
        mem.set("$nano_planet_threatStrength", FabricatorEscortStrength.MEDIUM);
        run("collectCargoCheck");
        assertTrue(text().contains("尚未上升"));
        assertEquals(List.of("bdry_nanoMenu", "defaultLeave"), opts());
        // After 5.1 days the 5-day travel is over; with two drops collected, the check offers
        // salvage directly, with no battle.
        w.sector.advanceDays(5.1f);
        i.addDropCount();
        i.addDropCount();
        run("collectCargoCheck");
        assertTrue(text().contains("构成规模: 大"));
        assertEquals(List.of("bdry_getSalvage", "defaultLeave"), opts());
        // At three drops the check sets LOW even though MEDIUM was stored, and it offers the
        // battle.
        i.addDropCount();
        run("collectCargoCheck");
        assertEquals(List.of("threatBattle", "defaultLeave"), opts());
        assertEquals(FabricatorEscortStrength.LOW, mem.get("$nano_planet_threatStrength"));
        // At four drops a stored MEDIUM is kept unchanged.
        mem.set("$nano_planet_threatStrength", FabricatorEscortStrength.MEDIUM);
        i.addDropCount();
        run("collectCargoCheck");
        assertEquals(List.of("threatBattle", "defaultLeave"), opts());
        assertEquals(FabricatorEscortStrength.MEDIUM, mem.get("$nano_planet_threatStrength"));
        // Adds drops five to seven, since two plus one plus one came before; at seven the strength
        // becomes MAXIMUM.
        for (int k = 4; k < 7; k++) i.addDropCount();
        run("collectCargoCheck");
        assertEquals(FabricatorEscortStrength.MAXIMUM, mem.get("$nano_planet_threatStrength"));
        // Once the win flag is set, the check skips the battle and offers salvage.
        mem.set("$brdy_threatBattleWin", true);
        run("collectCargoCheck");
        assertEquals(List.of("bdry_getSalvage", "defaultLeave"), opts());
    }

    @Test
    // Every id starts with "nano_planet": a weapon or special id must not be read as the plain one
    void collectCargoCheckNamesTheDropsType() {
        ready(0);
        // The id's suffix decides the size label: ids ending in l must report the large label, and
        // the others the small one.
        for (String[] c : new String[][]{{"nano_planet_weapon_l", "武器"}, {"nano_planet_special_s", "特殊物品"}}) {
            mem.set("$nano_planet_cargo_id", c[0]);
            run("collectCargoCheck");
            assertTrue(text().endsWith("主要由 " + c[1] + " 构成规模: " + (c[0].endsWith("l") ? "大" : "小")), c[0]);
        }
    }

    // Every id starts with "nano_planet", yet only the plain ids are of the resource type
    @Test
    void resourceDropsPickResourceSpecsClearlyMoreOftenThanWeaponOrSpecialOnes() {
        int resource = 0, weapon = 0, special = 0;
        // Each of the 3000 rounds drops one metal, keeping every drop small. The expected shares
        // are 240 to 170, a ratio near 1.41, so the 1.2 bound leaves room for random spread.
        for (int k = 0; k < 3000; k++) {
            // One metal is added each round, so the player always holds the unit that the pick
            // removes.
            w.player.getCargo().addCommodity("metals", 1);
            run("selectItem");
            PlainCargo picked = new PlainCargo(1);
            picked.addCommodity("metals", 1);
            d.pickCargo(picked);
            String id = mem.getString("$nano_planet_cargo_id");
            if (id.startsWith("nano_planet_weapon")) weapon++;
            else if (id.startsWith("nano_planet_special")) special++;
            else resource++;
        }
        // small drops weigh 240 resource against 170 weapon and 170 special
        assertTrue(resource > 1.2f * Math.max(weapon, special), resource + " " + weapon + " " + special);
    }

    @Test
    void seventhDropBattleWonOutrightRestoresThePlanetAndDropsFabricatorSalvage() {
        threatVariants();
        ready(7);
        // Seven drops at MAXIMUM strength, with the player at (100, 200) so the spawned fleet's
        // position can be checked.
        mem.set("$nano_planet_threatStrength", FabricatorEscortStrength.MAXIMUM);
        w.player.setLocation(100, 200);
        run("threatBattle");
        // threatBattle makes the spawned fleet the interaction target, placed in the player's
        // system at the player's location.
        PlainFleet fleet = (PlainFleet) d.getInteractionTarget();
        assertSame(w.system, fleet.getContainingLocation());
        assertEquals(new Vector2f(100, 200), fleet.getLocation());
        List<FleetMemberAPI> members = fleet.getFleetData().getMembersListCopy();
        // Two brdy_threat members and two members from the fabricator-tagged t_fab hull are
        // expected.
        assertEquals(2, members.stream().filter(m -> m.getHullId().equals("brdy_threat")).count());
        List<FleetMemberAPI> fabs = members.stream().filter(m -> m.getHullSpec().hasTag("threat_fabricator")).toList();
        assertEquals(2, fabs.size());
        assertTrue(text().contains("三维驱动特征"));
        w.player.setLocation(300, 400);
        // After one frame with the player moved, the fleet's move destination is the player's new
        // location rather than its source.
        w.sector.advance(PlainSector.FRAME_SECONDS);
        assertEquals(new Vector2f(300, 400), fleet.getMoveDestination());
        // The fight is run as won, with the two fabricators passed as the second argument; the
        // returned creation context is checked for retreat, deployment and objectives.
        BattleCreationContext bcc = ((FleetInteractionDialogPluginImpl) d.getPlugin()).fight(true, fabs);
        assertFalse(bcc.aiRetreatAllowed);
        assertTrue(bcc.enemyDeployAll && bcc.fightToTheLast && bcc.forceObjectivesOnMap);
        // After the fight, the original plugin and the nano planet target are back, the threat
        // fleet is in no location, the win flag is set and the end rule has fired.
        assertSame(rules, d.getPlugin());
        assertSame(w.nanoplanet, d.getInteractionTarget());
        assertNull(fleet.getContainingLocation());
        assertTrue(mem.is("$brdy_threatBattleWin", true));
        assertEquals(List.of("NanoPlanetThreatBattleEnd"), FireBest.FIRED);
        PlainCargo cargo = w.player.getCargo();
        // TestWorld sets both salvage hull mod probabilities to 1, so the swarm_mod modspec and
        // its swarm_core item are expected on every run.
        assertTrue(cargo.getQuantity(CargoItemType.SPECIAL, new SpecialItemData(PlainCargo.MODSPEC, "swarm_mod")) > 0);
        assertTrue(cargo.getQuantity(CargoItemType.SPECIAL, new SpecialItemData("swarm_core", null)) > 0);
    }

    @Test
    void thirdDropLowThreatLostRecordsNoWinAndForcesNoObjectives() {
        threatVariants();
        ready(3);
        // collectCargoCheck runs first, so three drops set LOW before the battle; the fleet is
        // then a single t_esc, the only constructable variant.
        run("collectCargoCheck");
        run("threatBattle");
        PlainFleet fleet = (PlainFleet) d.getInteractionTarget();
        assertEquals(List.of("t_esc"), fleet.getFleetData().getMembersListCopy().stream().map(FleetMemberAPI::getHullId).toList());
        // A lost fight with an empty list forces no objectives and records no win, yet the plugin
        // is still restored and the end rule still fires.
        BattleCreationContext bcc = ((FleetInteractionDialogPluginImpl) d.getPlugin()).fight(false, List.of());
        assertFalse(bcc.forceObjectivesOnMap);
        assertFalse(mem.contains("$brdy_threatBattleWin"));
        assertSame(rules, d.getPlugin());
        assertEquals(List.of("NanoPlanetThreatBattleEnd"), FireBest.FIRED);
    }

    @Test
    void threatBattleWithoutAThreatOffersSalvageAndSpawnsNoFleet() {
        ready(4);
        // At NONE strength the dev variant spawns no fleet, keeps the planet and the inert plugin,
        // and goes straight to salvage.
        mem.set("$nano_planet_threatStrength", FabricatorEscortStrength.NONE);
        run("threatBattleDev");
        assertSame(w.nanoplanet, d.getInteractionTarget());
        assertSame(rules, d.getPlugin());
        assertTrue(text().contains("没有发现任何异常现象"));
        assertEquals(List.of("bdry_getSalvage", "defaultLeave"), opts());
    }

    @Test
    void threatBattleEndCompletesStagesAndFiresTheOutcomeByDropCount() {
        // Each row holds a drop count, a win flag and the single rule expected to fire.
        Object[][] cases = {{3, true, "NanoPlanetStage3Win"}, {3, false, "NanoPlanetStage3Loss"},
                {7, true, "NanoPlanetStage4"}, {7, false, "NanoPlantThreatLoss"}, {5, true, "NanoPlantThreatWin"}};
        for (Object[] c : cases) {
            // setUp is called by hand, so every case gets a new world, dialog and memory inside
            // one test method.
            setUp();
            int n = (int) c[0];
            boolean win = (boolean) c[1];
            BRDY_NanoPlanetIntel i = ready(n);
            if (win) mem.set("$brdy_threatBattleWin", true);
            run("threatBattleEnd");
            String at = n + " " + win;
            assertEquals(List.of(c[2]), FireBest.FIRED, at);
            // Stage 3 completes at three drops, win or lose, and stage 4 only at seven with a win.
            // The drop stays in orbit only after a win, and a lost third battle still counts the
            // drop, giving 4.
            assertEquals(n == 3, i.isStageComplete(STAGE.STAGE_3), at);
            assertEquals(n == 3, i.getDataFor(STAGE.STAGE_4).displayStageDesc(), at);
            assertEquals(n == 7 && win, i.isStageComplete(STAGE.STAGE_4), at);
            assertEquals(n == 7 && win, i.getDataFor(STAGE.STAGE_5).displayStageDesc(), at);
            assertEquals(win, i.isDropIn(), at);
            assertEquals(n == 3 && !win ? 4 : n, i.getDropCount(), at);
        }
    }

    @Test
    void getSalvageGivesTheSpecsLootTimesTheMultAndCollectsTheDrop() {
        BRDY_NanoPlanetIntel i = ready(0);
        // With a mult of 2 the nano_planet_m loot doubles, to 1000 metals and 300 supplies here.
        // Afterwards the drop counts as collected, and the cargo id and win flag are removed.
        mem.set("$nano_planet_value_mult", 2f);
        mem.set("$brdy_threatBattleWin", true);
        run("getSalvage");
        assertEquals(1000f, metals());
        assertEquals(300f, w.player.getCargo().getCommodityQuantity("supplies"));
        assertEquals(1, i.getDropCount());
        assertFalse(i.isDropIn());
        assertFalse(mem.contains("$nano_planet_cargo_id") || mem.contains("$brdy_threatBattleWin"));
    }
}

/*
 * Checks the Stenography event intel: stage progress fed by hyperspace travel, planet surveys and
 * special items seen in loot, the fleet bonuses it grants, and the rule actions it answers. Setup
 * adds a Stenos with the event variant and moves the player fleet into hyperspace, so each sector
 * advance can run the travel checks. Progress is read back by parsing the large description, from
 * each stage's data, and from the first score factor, which after each completion checked here
 * names that stage with a progress of 100.
 */
package data.campaign.intel;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.campaign.CargoAPI.CargoItemType;
import com.fs.starfarer.api.campaign.SpecialItemData;
import com.fs.starfarer.api.impl.campaign.ids.Commodities;
import com.fs.starfarer.api.impl.campaign.ids.Stats;
import com.fs.starfarer.api.util.Misc;

import plainworld.*;

import data.TestWorld;
import data.campaign.intel.BRDY_StenographyEventIntel.Stage;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BRDY_StenographyEventIntelTest {
    TestWorld w;
    PlainFleetMember stenos;
    BRDY_StenographyEventIntel intel;

    @BeforeEach
    void setUp() {
        w = new TestWorld();
        stenos = w.addShip("brdy_stenos_event");
        intel = BRDY_StenographyEventIntel.getOrCreate();
        w.sector.getHyperspace().addEntity(w.player);
        w.player.setInHyperspace(true);
    }

    /** The fleet moves 10 a frame along y = 0 from x0 (core label at 0, 0; core radius 24000). */
    void travel(float x0, int frames) {
        for (int i = 0; i < frames; i++) {
            // x steps 10 per frame from x0 to x0 + 990 and then wraps back to x0, so the fleet
            // keeps moving while staying inside a strip 1000 wide.
            w.player.setLocation(x0 + i % 100 * 10, 0);
            w.sector.advance(PlainSector.FRAME_SECONDS);
        }
    }

    String desc() {
        PlainCustomPanel p = new PlainCustomPanel();
        intel.createLargeDescription(p, 600, 800);
        return p.getText();
    }

    int points(String where) {
        // where picks the inside or the outside counter; both lines show their count against the
        // goal of 20000.
        Matcher m = Pattern.compile("核心星域" + where + "航行 \\((\\d+) / 20000\\)").matcher(desc());
        assertTrue(m.find());
        return Integer.parseInt(m.group(1));
    }

    boolean complete(Stage s) {
        return intel.getDataFor(s).isComplete();
    }

    String lastMessage() {
        List<String> all = w.sector.getCampaignUI().getMessages();
        return all.get(all.size() - 1);
    }

    void assertFactor(String desc) {
        BRDY_StenographyEventIntel.ScoreFactor f = (BRDY_StenographyEventIntel.ScoreFactor) intel.getFactors().get(0);
        assertEquals(desc, f.getDesc(intel));
        assertEquals(100, f.getProgress(intel));
        // The message text lacks the hyphen that the factor description has, hence the replace.
        assertTrue(lastMessage().contains(desc.replace("-", "")), lastMessage());
    }

    @Test
    void travelInsideCoreScoresStage1AtMostTwoPerCheckUntil20000() {
        travel(0, 100);
        int day = points("内");
        // 100 frames are about one in-game day; with about 20 checks a day and at most two points
        // each, the first day scores between 1 and 50.
        assertTrue(day > 0 && day <= 50, "one day of about 20 checks: " + day);
        assertEquals(0, points("外"));
        int frames = 100;
        // The 80000-frame limit stops the loop if stage 1 never completes.
        while (!complete(Stage.STAGE_1) && frames < 80000) {
            travel(0, 100);
            frames += 100;
        }
        assertTrue(complete(Stage.STAGE_1));
        // 20000 points at two per check need 10000 checks, and checks come no more often than
        // every 4 frames, so completion cannot come before 40000 frames.
        assertTrue(frames >= 40000, "10000 checks of 4 frames or more: " + frames);
        assertFactor("航迹规划-内");
    }

    @Test
    void withStage1CompleteTravelInsideCoreAddsNothingToStage2ButOutsideDoes() {
        intel.setStageComplete(Stage.STAGE_1);
        travel(0, 200);
        // With stage 1 done, time inside the core no longer scores, and the outside counter stays
        // at 0 until the fleet moves past 24000.
        assertEquals(0, points("外"));
        travel(30000, 200);
        assertTrue(points("外") > 0);
    }

    @Test
    void withoutCoreLabelTravelScoresAgainstTheDefaultCore() {
        PlainLocation hyperspace = w.sector.getHyperspace();
        hyperspace.removeEntity(hyperspace.getEntityById("core_label_id"));
        // 23000 from (0, -6000), 29000 from (0, 0)
        for (int i = 0; i < 100; i++) {
            // Scoring as inside at this y can only come from the default centre, since the fleet
            // is outside the core when measured from the origin.
            w.player.setLocation(i * 10, -29000);
            w.sector.advance(PlainSector.FRAME_SECONDS);
        }
        assertTrue(points("内") > 0);
        assertEquals(0, points("外"));
    }

    @Test
    void surveysAndTravelCountOnlyWithUnmothballedStenosAndEightTypesCompleteStage3() {
        stenos.getRepairTracker().setMothballed(true);
        travel(0, 200);
        // While the Stenos is mothballed, neither the travel above nor these eight types add
        // anything.
        for (int i = 0; i < 8; i++) w.sector.surveyPlanet(new PlainPlanet("p" + i, "类型" + i));
        assertEquals(0, points("内"));
        assertFalse(complete(Stage.STAGE_3));
        stenos.getRepairTracker().setMothballed(false);
        for (int i = 0; i < 7; i++) {
            w.sector.surveyPlanet(new PlainPlanet("p" + i, "类型" + i));
            // Each type is surveyed twice under different planet ids, yet the count is 7 of 8, so
            // a type counts once; the description lists the newest three types first.
            w.sector.surveyPlanet(new PlainPlanet("q" + i, "类型" + i));
        }
        assertFalse(complete(Stage.STAGE_3));
        assertTrue(desc().contains("(7 / 8)"));
        assertTrue(desc().contains("类型6 类型5 类型4"));
        w.sector.surveyPlanet(new PlainPlanet("p7", "类型7"));
        assertTrue(complete(Stage.STAGE_3));
        assertFactor("识星录文");
    }

    @Test
    void twentySpecialItemNamesInLootCompleteStage4() {
        PlainDialog d = new PlainDialog(w.blackrockEntity);
        for (int i = 0; i < 20; i++) {
            assertFalse(complete(Stage.STAGE_4));
            w.settings.addSpecialItemSpec(new PlainSpecialItemSpec("it" + i, "物品" + i, 1f));
            PlainCargo loot = new PlainCargo(0f);
            loot.addItems(CargoItemType.SPECIAL, new SpecialItemData("it" + i, null), 1);
            loot.addCommodity("metals", 5);
            // Showing the same loot twice does not count its item twice: stage 4 is still open
            // before each new item, and the commodity in the loot never counts.
            d.getVisualPanel().showLoot("loot", loot, false, false, false, null);
            d.getVisualPanel().showLoot("loot", loot, false, false, false, null);
        }
        assertTrue(complete(Stage.STAGE_4));
        assertFactor("特征识别");
    }

    float fuelUse(PlainFleetMember m) {
        return m.getStats().getFuelUseMod().computeEffective(100f);
    }

    float burn() {
        return w.player.getStats().getFleetwideMaxBurnMod().computeEffective(0f);
    }

    float surveyCut() {
        return w.player.getStats().getDynamic().getMod(Stats.getSurveyCostReductionId(Commodities.HEAVY_MACHINERY)).computeEffective(0f);
    }

    float salvage() {
        return w.player.getStats().getDynamic().getStat("salvage_value_bonus_fleet_not_rare").getModifiedValue();
    }

    void at(float x) {
        w.player.setLocation(x, 0);
        w.sector.advance(PlainSector.FRAME_SECONDS);
    }

    void completeStages1To4() {
        for (Stage s : List.of(Stage.STAGE_1, Stage.STAGE_2, Stage.STAGE_3, Stage.STAGE_4)) intel.setStageComplete(s);
    }

    @Test
    void bonusesApplyWithStenosInFleetAndWithoutItAfterStage5() {
        completeStages1To4();
        PlainFleetMember mule = w.addShip("brdy_mule_Standard");
        at(0);
        // With stages 1 to 4 done and the fleet at the core, the Stenos uses 85 of 100 fuel,
        // surveys cost 40 less heavy machinery and salvage gains 0.15, with no burn bonus.
        assertEquals(85f, fuelUse(stenos), 1e-3);
        assertEquals(0f, burn());
        assertEquals(40f, surveyCut());
        assertEquals(0.15f, salvage(), 1e-6);
        // Outside the core the fuel cut gives way to +1 burn.
        at(30000);
        assertEquals(100f, fuelUse(stenos), 1e-3);
        assertEquals(1f, burn());
        w.player.getFleetData().removeFleetMember(stenos);
        at(0);
        // Without the Stenos, every bonus drops back to its neutral value.
        assertEquals(100f, fuelUse(mule), 1e-3);
        assertEquals(0f, burn());
        assertEquals(0f, surveyCut());
        assertEquals(0f, salvage());
        intel.setStageComplete(Stage.STAGE_5);
        at(0);
        // Completing stage 5 makes the fuel cut apply to the rest of the fleet with no Stenos
        // present.
        assertEquals(85f, fuelUse(mule), 1e-3);
    }

    String listText() {
        PlainTooltip t = new PlainTooltip();
        intel.createIntelInfo(t, BRDY_StenographyEventIntel.ListInfoMode.IN_DESC);
        return t.getText();
    }

    boolean call(String action, PlainDialog d) {
        // Passes a single token, the action name, through the same path a rule script would use.
        return intel.callEvent("rule", d, List.of(new Misc.Token(action)), d.getMemoryMap());
    }

    @Test
    void callEventAnswersRuleActionsAndListTextFollowsTheStages() {
        PlainDialog d = new PlainDialog(w.blackrockEntity);
        assertTrue(call("checkStenoExist", d));
        // eventDone turns true only once stages 1 to 4 are all complete.
        assertFalse(call("eventDone", d));
        assertTrue(listText().contains("继续完成深空探索的任务"));
        completeStages1To4();
        assertTrue(call("eventDone", d));
        assertFalse(call("allDone", d));
        assertTrue(listText().contains("回到 Blackrock 报告项目完成"));
        w.player.getFleetData().removeFleetMember(stenos);
        assertFalse(call("checkStenoExist", d));
        // Ending the event works even with the Stenos already gone from the fleet; it pays 600
        // supplies, makes allDone true and clears the person's important flag.
        assertTrue(call("returnShipRewardAndEndEvent", d));
        assertEquals(600f, w.player.getCargo().getCommodityQuantity("supplies"));
        assertTrue(call("allDone", d));
        assertTrue(listText().contains("事件已经全部完成"));
        assertTrue(lastMessage().contains("完成"));
        assertNull(w.sector.getImportantPeople().getPerson(BRDY_StenographyEventIntel.MISSION_STENOS_PERSON_KEY)
                .getMemoryWithoutUpdate().get(Misc.IMPORTANT));
    }
}

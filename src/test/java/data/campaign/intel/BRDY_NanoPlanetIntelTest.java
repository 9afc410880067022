/*
 * Exercises the nano-planet intel singleton: the drop timer that the sector's day clock moves from
 * in transit to collectable to gone, the drop and stage counters, and the text the intel writes to
 * the list view, the large description and the campaign message log. Each test builds a new world,
 * takes the intel from getOrCreate, then reads the effects back through last, list and large.
 */
package data.campaign.intel;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.campaign.comm.IntelInfoPlugin.ListInfoMode;

import data.TestWorld;
import data.campaign.intel.BRDY_NanoPlanetIntel.STAGE;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import plainworld.PlainCustomPanel;
import plainworld.PlainTooltip;

class BRDY_NanoPlanetIntelTest {
    TestWorld w;
    BRDY_NanoPlanetIntel intel;

    @BeforeEach
    void setUp() {
        w = new TestWorld();
        intel = BRDY_NanoPlanetIntel.getOrCreate();
    }

    String last() {
        // Reads the newest campaign message; it fails on an empty log, so call it only after
        // something has posted.
        List<String> m = w.sector.getCampaignUI().getMessages();
        return m.get(m.size() - 1);
    }

    String list() {
        PlainTooltip t = new PlainTooltip();
        intel.createIntelInfo(t, ListInfoMode.INTEL);
        return t.getText();
    }

    String large() {
        PlainCustomPanel p = new PlainCustomPanel();
        intel.createLargeDescription(p, 600, 400);
        return p.getText();
    }

    @Test
    void dropReachesOrbitAfterItsCargoTimeThenExpiresAfterItsTimeInOrbit() {
        assertTrue(list().contains("进一步了解这颗纳米星球的事情"));
        // The arguments are days in transit and days in orbit. With 3 and 10, the drop becomes
        // collectable between day 2.9 and day 3.1 and still is at day 12.8, but is gone at day
        // 13.1, about ten days after arrival.
        BRDY_NanoPlanetIntel.addDropIntel(3, 10);
        assertTrue(last().contains("残骸到达预定轨道需要 3 天预计将停留在高轨道 10 天"));
        assertTrue(list().contains("需要 3 天"));
        w.sector.advanceDays(2.9f);
        assertFalse(intel.canCollect());
        w.sector.advanceDays(0.2f);
        assertTrue(intel.canCollect());
        assertTrue(last().contains("残骸已到达预定轨道可供收集"));
        assertTrue(list().contains("残骸已到达预定轨道可供收集 预计将停留在高轨道 10 天"));
        w.sector.advanceDays(9.7f);
        assertTrue(intel.canCollect());
        w.sector.advanceDays(0.3f);
        assertFalse(intel.canCollect());
        assertFalse(intel.isDropIn());
        assertTrue(last().contains("残骸已下降至低轨道"));
        // An expired drop that was never collected adds nothing to the count.
        assertEquals(0, intel.getDropCount());
    }

    @Test
    void collectCountsOnlyAnActiveDropAndAFailKeepsTheCount() {
        BRDY_NanoPlanetIntel.addDropIntel(0, 5);
        BRDY_NanoPlanetIntel.dropCollect();
        assertTrue(last().contains("残骸已收集"));
        // The second collect has no active drop, so the count stays at 1.
        BRDY_NanoPlanetIntel.dropCollect();
        assertEquals(1, intel.getDropCount());
        BRDY_NanoPlanetIntel.addDropIntel(0, 5);
        // A failed drop ends the active drop and posts a blocked message, but leaves the earlier
        // count untouched.
        intel.dropFail();
        assertFalse(intel.isDropIn());
        assertTrue(last().contains("行动遇阻"));
        assertEquals(1, intel.getDropCount());
    }

    @Test
    void stageCompletionRaisesProgressButNeverLowersIt() {
        intel.setStageComplete(STAGE.STAGE_3);
        assertEquals(300, intel.getProgress());
        assertTrue(last().contains("纳米星球-第一次接触"));
        // Completing an earlier stage after a later one marks it complete without lowering
        // progress below the 300 from stage 3.
        intel.setStageComplete(STAGE.STAGE_1);
        assertTrue(intel.isStageComplete(STAGE.STAGE_1));
        assertEquals(300, intel.getProgress());
        assertTrue(large().contains("纪录进度: 300 / 500"));
    }

    @Test
    void withoutThePlanetSetupStopsAndStagesAreLeftAloneInsteadOfThrowing() {
        w.system.removeEntity(w.nanoplanet);
        // Unsetting the memory key makes getOrCreate build a new intel, now with no nano planet in
        // the system; stage calls on it must be ignored rather than throw.
        w.sector.getMemoryWithoutUpdate().unset(BRDY_NanoPlanetIntel.KEY);
        BRDY_NanoPlanetIntel made = BRDY_NanoPlanetIntel.getOrCreate();
        made.setStageComplete(STAGE.STAGE_1);
        made.displayStageDesc(STAGE.STAGE_3);
        assertFalse(made.isStageComplete(STAGE.STAGE_1));
    }

    @Test
    void largeDescriptionShowsRevealedStagesWithTheirCounts() {
        intel.addDropCount();
        intel.addDropCount();
        String text = large();
        assertTrue(text.contains("你发现了一颗神奇的星球"));
        // The drop counts stay hidden until their stages are displayed; stage 3 and stage 4 then
        // show the same 2 drops against goals of 4 and 8.
        assertFalse(text.contains("(2 / 4)"));
        intel.displayStageDesc(STAGE.STAGE_3);
        intel.displayStageDesc(STAGE.STAGE_4);
        text = large();
        assertTrue(text.contains("通过完成 (2 / 4) 次货物投入"));
        assertTrue(text.contains("通过完成 (2 / 8) 次货物投入"));
        assertFalse(text.contains("异常强大的威胁舰队"));
        // The threat-fleet line appears only after setStage4Meet, and it is marked not complete
        // until setStage4Defend.
        intel.setStage4Meet();
        assertTrue(large().contains("击败 异常强大的威胁舰队 (未完成)"));
        intel.setStage4Defend();
        assertTrue(large().contains("击败 异常强大的威胁舰队 (完成)"));
        intel.setStageComplete(STAGE.STAGE_3);
        assertTrue(large().contains("解锁投入舰船的的功能"));
    }
}

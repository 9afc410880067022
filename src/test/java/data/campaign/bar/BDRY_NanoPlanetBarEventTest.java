/*
 * Tests the nano planet bar event in a loaded TestWorld. Each test opens a bar at a fresh market
 * of a given faction, finds the option whose data is a BDRY_NanoPlanetBarEvent, and then picks
 * choices by OptionId. Visibility is checked against the intel's stage flags and the market's
 * faction. Payouts are checked through the player's credits, cargo, story points and faction
 * relationship.
 */
package data.campaign.bar;

import static org.junit.jupiter.api.Assertions.*;

import plainworld.*;

import data.TestWorld;
import data.campaign.intel.BRDY_NanoPlanetIntel;
import data.campaign.intel.BRDY_NanoPlanetIntel.STAGE;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class BDRY_NanoPlanetBarEventTest {
    TestWorld w;
    BRDY_NanoPlanetIntel nano;

    @BeforeEach
    void setUp() {
        w = new TestWorld();
        // loadGame registers the bar event creators, without which the prompt could never appear.
        w.loadGame();
        nano = BRDY_NanoPlanetIntel.getOrCreate();
    }

    PlainDialog visit(String factionId) {
        // Each visit builds a new market and entity named from the faction id (for example
        // hegemony_market), so only the faction differs between visits.
        PlainMarket market = new PlainMarket(factionId + "_market", "Port", factionId);
        PlainEntity entity = new PlainEntity(factionId + "_port");
        entity.setMarket(market);
        return PlainBar.visit(market, entity);
    }

    static PlainOptionPanel.Option prompt(PlainDialog d) {
        return d.getOptionPanel().getOptions().stream()
                .filter(o -> o.getData() instanceof BDRY_NanoPlanetBarEvent).findFirst().orElse(null);
    }

    PlainDialog open(String factionId) {
        PlainDialog d = visit(factionId);
        d.pickOption(prompt(d).getData());
        return d;
    }

    @Test
    void shownAtListedFactionsOnlyWhileStage4IsCompleteAndStage5IsNot() {
        // The prompt is hidden before stage 4, shown at the four listed factions, hidden at
        // independent, and hidden again once stage 5 completes.
        assertNull(prompt(visit("blackrock_driveyards")));
        nano.setStageComplete(STAGE.STAGE_4);
        for (String f : new String[]{"tritachyon", "hegemony", "persean", "blackrock_driveyards"}) {
            assertNotNull(prompt(visit(f)), f);
        }
        assertNull(prompt(visit("independent")));
        nano.setStageComplete(STAGE.STAGE_5);
        assertNull(prompt(visit("hegemony")));
    }

    @ParameterizedTest
    @CsvSource({
            "blackrock_driveyards, AFTER_ACT_2_B_1, 500000, 1",
            "blackrock_driveyards, AFTER_ACT_2_A_STORY, 750000, 1",
            "tritachyon, AFTER_ACT_3_B_1, 1000000, 0",
            "tritachyon, AFTER_ACT_3_A_STORY, 1500000, 0"})
    void handingTheDataOverPaysByMarketAndCompletesStage5(String factionId, BDRY_NanoPlanetBarEvent.OptionId option,
                                                          float credits, float surveyData) {
        nano.setStageComplete(STAGE.STAGE_4);
        // One story point is granted, so the STORY choices can be taken; only those choices must
        // spend it.
        w.sector.getPlayerStats().addStoryPoints(1);
        PlainDialog d = open(factionId);
        d.pickOption(option);
        assertEquals(option.name().endsWith("STORY") ? 0 : 1, w.sector.getPlayerStats().getStoryPoints());
        PlainCargo cargo = w.player.getCargo();
        // Credits start at zero, so the balance equals the payout: 500000 or 750000 at
        // blackrock_driveyards, and 1000000 or 1500000 at tritachyon.
        assertEquals(credits, cargo.getCredits().get());
        assertEquals(3f, cargo.getCommodityQuantity("beta_core"));
        assertEquals(surveyData, cargo.getCommodityQuantity("survey_data_5"));
        // In every case the relationship with the market's faction ends at 0.6.
        assertEquals(0.6f, w.sector.getPlayerFaction().getRelationship(factionId), 1e-4);
        assertTrue(BRDY_NanoPlanetIntel.isEventDone());
        assertTrue(((PlainBar) d.getPlugin()).isLeft());
    }

    @Test
    void thinkingAboutItLeavesWithoutCompleting() {
        nano.setStageComplete(STAGE.STAGE_4);
        PlainDialog d = open("blackrock_driveyards");
        // The C choices leave the bar without completing anything, so no credits are paid and a
        // later visit at hegemony still shows the prompt.
        d.pickOption(BDRY_NanoPlanetBarEvent.OptionId.AFTER_ACT_2_C_1);
        assertTrue(((PlainBar) d.getPlugin()).isLeft());
        d = open("persean");
        d.pickOption(BDRY_NanoPlanetBarEvent.OptionId.AFTER_ACT_3_C_1);
        assertTrue(((PlainBar) d.getPlugin()).isLeft());
        assertFalse(BRDY_NanoPlanetIntel.isEventDone());
        assertEquals(0f, w.player.getCargo().getCredits().get());
        assertNotNull(prompt(visit("hegemony")));
    }
}

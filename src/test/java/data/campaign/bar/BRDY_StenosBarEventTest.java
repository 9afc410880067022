/*
 * Drives the Stenos bar event at the Blackrock market through a plain test world: each test loads
 * a fresh game, visits the bar, picks the event's prompt and then walks dialog options by their
 * OptionId. The helpers build on each other: visit gives the bar dialog, prompt finds the event's
 * option in it, and open picks that option, so open needs the prompt to be present. Results are
 * read back from the player's fleet, the important-people registry, the Stenography intel and the
 * bar manager's active events.
 */
package data.campaign.bar;

import static data.campaign.bar.BRDY_StenosBarEvent.OptionId.*;
import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.impl.campaign.intel.bar.events.BarEventManager;
import com.fs.starfarer.api.util.Misc;

import plainworld.*;

import data.TestWorld;
import data.campaign.intel.BRDY_StenographyEventIntel;
import data.campaign.intel.BRDY_StenographyEventIntel.Stage;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BRDY_StenosBarEventTest {
    TestWorld w;

    @BeforeEach
    void setUp() {
        w = new TestWorld();
        w.loadGame();
    }

    /**
     * Every visit goes to the same market and entity, so the prompts found here always belong to
     * the Blackrock bar.
     */
    PlainDialog visit() {
        return PlainBar.visit(w.blackrock, w.blackrockEntity);
    }

    /**
     * Finds the prompt by its data being the event instance, not by its text, and returns null
     * when the event offers nothing at this bar, which the tests read as not shown.
     */
    static PlainOptionPanel.Option prompt(PlainDialog d) {
        return d.getOptionPanel().getOptions().stream()
                .filter(o -> o.getData() instanceof BRDY_StenosBarEvent).findFirst().orElse(null);
    }

    PlainDialog open() {
        PlainDialog d = visit();
        // Picking the prompt's own data object opens the event; this throws if prompt found
        // nothing, so call open only where the prompt is expected.
        d.pickOption(prompt(d).getData());
        return d;
    }

    static boolean left(PlainDialog d) {
        return ((PlainBar) d.getPlugin()).isLeft();
    }

    List<FleetMemberAPI> stenos() {
        // Matches by hull id rather than by variant, so any Stenos the player holds counts.
        return w.player.getFleetData().getMembersListCopy().stream().filter(m -> m.getHullId().equals("brdy_stenos")).toList();
    }

    /**
     * Runs the full acceptance path, the same two picks that the first test checks step by step.
     */
    void accept() {
        PlainDialog d = open();
        d.pickOption(AFTER_ACT_2_A_1);
        d.pickOption(AFTER_ACT_2_A_2);
    }

    @Test
    void acceptingGivesStenosContactAndStartsIntel() {
        PlainDialog d = open();
        d.pickOption(AFTER_ACT_2_A_1);
        // The ship is handed over only on the second pick, not the first.
        assertTrue(stenos().isEmpty());
        d.pickOption(AFTER_ACT_2_A_2);
        // assertSame checks that the ship uses the exact variant object the settings hold for the
        // event variant.
        assertSame(w.settings.getVariant("brdy_stenos_event"), stenos().get(0).getVariant());
        PersonAPI p = w.sector.getImportantPeople().getPerson(BRDY_StenographyEventIntel.MISSION_STENOS_PERSON_KEY);
        assertTrue(w.blackrock.getPeople().contains(p));
        assertTrue(w.blackrock.getCommDirectory().getPeople().contains(p));
        assertTrue(BRDY_StenographyEventIntel.hasEvent());
        assertTrue(w.sector.getIntelManager().hasIntel(BRDY_StenographyEventIntel.getOrCreate()));
        assertTrue(left(d));
    }

    @Test
    void decliningLeavesEmptyHandedAndAcceptingAfterTheJokeGivesStenos() {
        PlainDialog d = open();
        // C_1 right after opening ends the visit, and after B_1 so does C_2, with no ship and no
        // intel; the event is still offered, since the third open finds the prompt and A_2 then
        // gives exactly one Stenos.
        d.pickOption(AFTER_ACT_2_C_1);
        assertTrue(left(d));
        d = open();
        d.pickOption(AFTER_ACT_2_B_1);
        d.pickOption(AFTER_ACT_2_C_2);
        assertTrue(left(d));
        assertTrue(stenos().isEmpty());
        assertFalse(BRDY_StenographyEventIntel.hasEvent());
        d = open();
        d.pickOption(AFTER_ACT_2_B_1);
        d.pickOption(AFTER_ACT_2_A_2);
        assertEquals(1, stenos().size());
        assertTrue(BRDY_StenographyEventIntel.hasEvent());
    }

    @Test
    void shownOnlyAtBlackrockDriveyardsMarketNamedBlackrock() {
        assertNull(prompt(PlainBar.visit(w.dusty, w.sector.getEntityById("blackrock_dusty"))));
        // This market has the real market's name but another id and owner, so a name match alone
        // does not show the prompt.
        PlainMarket other = new PlainMarket("heg", "Blackrock", "hegemony");
        PlainEntity e = new PlainEntity("heg");
        e.setMarket(other);
        assertNull(prompt(PlainBar.visit(other, e)));
        assertTrue(prompt(visit()).isEnabled());
    }

    void standing(float r) {
        // Sets both directions of the relationship to the same value.
        w.sector.getPlayerFaction().setRelationship("blackrock_driveyards", r);
        w.sector.getFaction("blackrock_driveyards").setRelationship(PlainSector.PLAYER_FACTION, r);
    }

    @Test
    void promptGreyAndDisabledBelowNeutral() {
        // The cut-off lies between -0.11 and -0.1: at -0.11 the prompt stays listed but is greyed
        // and disabled, and at -0.1 it is enabled again.
        standing(-0.11f);
        PlainOptionPanel.Option o = prompt(visit());
        assertFalse(o.isEnabled());
        assertEquals(Misc.getGrayColor(), o.getColor());
        standing(-0.1f);
        assertTrue(prompt(visit()).isEnabled());
    }

    @Test
    void reportDisabledUntilStages1To4DoneThenReturnHandsStenosBackAndEventGoes() {
        accept();
        BRDY_StenographyEventIntel intel = BRDY_StenographyEventIntel.getOrCreate();
        for (Stage s : List.of(Stage.STAGE_1, Stage.STAGE_2, Stage.STAGE_3)) intel.setStageComplete(s);
        // With three of the four stages done, the prompt is listed but disabled.
        assertFalse(prompt(visit()).isEnabled());
        intel.setStageComplete(Stage.STAGE_4);
        PlainDialog d = open();
        // A_1 takes the Stenos back, completes stage 5 and pays out 500000 credits and 600
        // supplies.
        d.pickOption(AFTER_ACT_3_A_1);
        assertTrue(stenos().isEmpty());
        assertTrue(intel.getDataFor(Stage.STAGE_5).isComplete());
        assertEquals(500000f, w.player.getCargo().getCredits().get());
        assertEquals(600f, w.player.getCargo().getCommodityQuantity("supplies"));
        d.pickOption(AFTER_ACT_3_A_2);
        assertTrue(left(d));
        // Once finished, the prompt is gone at this bar and the event is removed from the bar
        // manager's active list.
        assertNull(prompt(visit()));
        assertTrue(BarEventManager.getInstance().getActive().stream().noneMatch(e -> e instanceof BRDY_StenosBarEvent));
    }

    @Test
    void handBackDisabledWithNoStenosInFleet() {
        accept();
        // Removing the Stenos before finishing stages 1 to 4 shows that the hand-back option is
        // still listed but disabled, not hidden, when no Stenos is in the fleet.
        w.player.getFleetData().removeFleetMember(stenos().get(0));
        BRDY_StenographyEventIntel intel = BRDY_StenographyEventIntel.getOrCreate();
        for (Stage s : List.of(Stage.STAGE_1, Stage.STAGE_2, Stage.STAGE_3, Stage.STAGE_4)) intel.setStageComplete(s);
        PlainDialog d = open();
        assertFalse(d.getOptionPanel().isEnabled(AFTER_ACT_3_A_1));
        assertNotNull(d.getOptionPanel().getOption(AFTER_ACT_3_A_1));
    }
}

/*
 * Tests the recycle hullmod. When the player's cargo passes 80% of its capacity, a carrier with
 * the mod turns metals above that line into stored charge, and the charge repairs damaged ships at
 * a cost set by hull size. The tests drive it by advancing the sector and read results from cargo,
 * hull fractions, campaign messages and the text of addPostDescriptionSection. setUp registers a
 * Mule variant carrying the mod and names the carrier, and that name then shows in messages and
 * the tooltip.
 */
package data.hullmods;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.fleet.FleetMemberType;
import data.TestWorld;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import plainworld.PlainCargo;
import plainworld.PlainFleetMember;
import plainworld.PlainShip;
import plainworld.PlainTooltip;

import java.util.List;

class BlackrockRecycleTest {
    TestWorld w;
    PlainFleetMember carrier;
    PlainCargo cargo;

    @BeforeEach
    void setUp() {
        w = new TestWorld();
        // The mod id is added to a variant built on the plain Mule hull, so hull checks see
        // brdy_mule.
        w.variant("brdy_mule_recycle", "brdy_mule").addMod(BlackrockRecycle.ID);
        carrier = w.addShip("brdy_mule_recycle");
        carrier.setShipName("Mule");
        cargo = w.player.getCargo();
    }

    PlainFleetMember damaged(String variant, float hull) {
        PlainFleetMember m = w.addShip(variant);
        // Sets the hull fraction directly; repairs are measured from this starting value.
        m.getStatus().setHullFraction(hull);
        return m;
    }

    String tooltip(PlainShip ship) {
        PlainTooltip t = new PlainTooltip();
        new BlackrockRecycle().addPostDescriptionSection(t, HullSize.DESTROYER, ship, 400f, false);
        return t.getText();
    }

    PlainShip ship(String hullId, PlainFleetMember member) {
        // A bare ship on the given hull spec; member may be null, as the applicability checks pass
        // it.
        PlainShip s = new PlainShip(0, 0, 0);
        s.setHullSpec(w.settings.getHullSpec(hullId));
        s.setFleetMember(member);
        return s;
    }

    @Test
    void chargeIsCappedAtShipCargoCapacityAndShownInTooltip() {
        w.addShip("brdy_stenos_event").setShipName("Other");
        cargo.setMaxCapacity(500f);
        cargo.addCommodity("metals", 1000f);
        w.sector.advance(0.1f);
        w.sector.advance(0.1f);
        // The line is 80% of 500, which is 400. The 600 metals above it exceed the 400 a ship can
        // hold, so 400 are taken and 600 remain, with one message over two advances.
        assertEquals(600f, cargo.getCommodityQuantity("metals"));
        List<String> msgs = w.sector.getCampaignUI().getMessages();
        assertEquals(1, msgs.size());
        assertTrue(msgs.get(0).contains("末世级 Mule"));
        assertTrue(msgs.get(0).contains("已消耗矿石 400 已存储充能 400"));

        String t = tooltip(ship("brdy_mule", carrier));
        // The tooltip shows the line over max capacity, 400.0 of 500.0, and repair costs of 250,
        // 750, 1000 and 1500 by hull size; only ships carrying the mod are listed with their
        // charge.
        assertTrue(t.contains("超出货舱最大储量的 80.0% 后将立刻消耗超出仓储的 金属"));
        assertTrue(t.contains("单舰船最大充能 400"));
        assertTrue(t.contains("( 400.0 / 500.0 )"));
        assertTrue(t.contains("护卫舰 | 驱逐舰 | 巡洋舰 | 主力舰\n250 | 750 | 1000 | 1500"));
        assertTrue(t.contains("Mule 目前拥有的充能 400"));
        assertFalse(t.contains("Other 目前拥有的充能"));
    }

    @Test
    void chargeNeverTakesMoreThanTheMetalsAboard() {
        cargo.setMaxCapacity(1000f);
        cargo.addCommodity("supplies", 900f);
        cargo.addCommodity("metals", 50f);
        w.sector.advance(0.1f);
        w.sector.advance(0.1f);
        // 950 units against a line of 800 would allow 150, but only the 50 metals are taken and
        // the supplies are left alone.
        assertEquals(0f, cargo.getCommodityQuantity("metals"));
        assertEquals(900f, cargo.getCommodityQuantity("supplies"));
        List<String> msgs = w.sector.getCampaignUI().getMessages();
        assertEquals(1, msgs.size());
        assertTrue(msgs.get(0).contains("已消耗矿石 50 已存储充能 50"));
        assertTrue(tooltip(ship("brdy_mule", carrier)).contains("Mule 目前拥有的充能 50"));
    }

    @Test
    void chargeRepairsInPriorityOrderSkippingMothballedAndSuspendedThenPartially() {
        PlainFleetMember mothballed = damaged("brdy_stenos_event", 0.2f);
        mothballed.getRepairTracker().setMothballed(true);
        PlainFleetMember suspended = damaged("brdy_stenos_event", 0.2f);
        suspended.getRepairTracker().setSuspendRepairs(true);
        PlainFleetMember frigate = damaged("brdy_stenos_event", 0.6f);
        PlainFleetMember capital = damaged("brdy_retribution_Hull", 0.5f);
        PlainFleetMember last = damaged("brdy_stenos_event", 0.5f);
        cargo.setMaxCapacity(1000f);
        // 1100 units against a line of 800 give a charge of 300 in one advance.
        cargo.addCommodity("metals", 1100f);
        w.sector.advance(0.1f);
        // charge 300: frigate costs 250 x 0.4 = 100, the capital gets 200 / 1500 more hull
        assertEquals(0.2f, mothballed.getStatus().getHullFraction());
        assertEquals(0.2f, suspended.getStatus().getHullFraction());
        assertEquals(1f, frigate.getStatus().getHullFraction(), 1e-4f);
        assertEquals(0.5f + 200f / 1500f, capital.getStatus().getHullFraction(), 1e-4f);
        assertEquals(0.5f, last.getStatus().getHullFraction());
        List<String> msgs = w.sector.getCampaignUI().getMessages();
        assertEquals(2, msgs.size());
        assertTrue(msgs.get(1).contains("再循环系统开始维修舰船"));
        // The second message reports two ships repaired and no charge left.
        assertTrue(msgs.get(1).contains("已修复舰船 2 剩余充能 0"));
    }

    // The game's one effect instance is advanced for every member with the mod
    @Test
    void mothballedCarrierConvertsNothingAfterAnUnmothballedOneHasRun() {
        cargo.setMaxCapacity(1000f);
        w.sector.advance(0.1f);
        carrier.getRepairTracker().setMothballed(true);
        cargo.addCommodity("metals", 1000f);
        w.sector.advance(0.1f);
        // With the only carrier mothballed, 1000 metals at full capacity stay untouched.
        assertEquals(1000f, cargo.getCommodityQuantity("metals"));
    }

    @Test
    void onlyBlackrockHullsMayTakeTheModAndTooltipNeedsAFleet() {
        BlackrockRecycle mod = new BlackrockRecycle();
        w.hull("brdyx_test", HullSize.FRIGATE, 1f, 0f);
        w.hull("brdyfoo", HullSize.FRIGATE, 1f, 0f);
        for (String id : new String[]{"brdy_mule", "brdyx_test"}) {
            // brdyx_test passes while brdyfoo fails, so a hull is not accepted merely because its
            // id starts with brdy.
            assertTrue(mod.isApplicableToShip(ship(id, null)));
            assertNull(mod.getUnapplicableReason(ship(id, null)));
        }
        for (String id : new String[]{"buffalo2", "brdyfoo"}) {
            assertFalse(mod.isApplicableToShip(ship(id, null)));
            assertEquals("只能安装在黑石船坞舰船上", mod.getUnapplicableReason(ship(id, null)));
        }
        PlainFleetMember loose = (PlainFleetMember) Global.getFactory().createFleetMember(FleetMemberType.SHIP, "brdy_mule_recycle");
        // A member created outside any fleet yields an empty tooltip.
        assertEquals("", tooltip(ship("brdy_mule", loose)));
    }
}

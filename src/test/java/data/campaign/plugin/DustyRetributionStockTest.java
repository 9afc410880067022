/*
 * Tests the script that keeps one mothballed Retribution in stock at the Dusty market's open
 * submarket. Each test calls register itself. The stock check runs on sector advance, on opening
 * the market and at each month change, and buying the Retribution itself holds off restocking
 * until the next month.
 */
package data.campaign.plugin;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.fleet.FleetMemberType;
import data.TestWorld;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import plainworld.PlainFleetMember;

import java.util.List;

class DustyRetributionStockTest {
    TestWorld w;

    @BeforeEach
    void setUp() {
        w = new TestWorld();
    }

    List<FleetMemberAPI> stock() {
        // Ships for sale sit in the submarket cargo's mothballed list, which is what the
        // assertions inspect.
        return w.dustyOpen.getCargo().getMothballedShips().getMembersListCopy();
    }

    void assertOneRetribution() {
        List<FleetMemberAPI> s = stock();
        assertEquals(1, s.size());
        PlainFleetMember m = (PlainFleetMember) s.get(0);
        assertEquals("brdy_retribution", m.getHullId());
        assertTrue(m.isMothballed());
        // A stocked ship is mothballed at CR 0.5.
        assertEquals(0.5f, m.getRepairTracker().getCR());
    }

    @Test
    void sectorAdvanceStocksOneMothballedRetributionAndRegisteringTwiceAddsNoCopy() {
        BRDY_DustyRetributionStock.register();
        // Registering twice leaves one script and one listener, and repeated stock checks never
        // add a second copy.
        BRDY_DustyRetributionStock.register();
        assertEquals(1, w.sector.getScripts().size());
        assertEquals(1, w.sector.getCampaignListeners().size());
        w.sector.advance(0.1f);
        assertOneRetribution();
        w.sector.openMarket(w.dusty);
        // 30 days are enough to cross a month change.
        w.sector.advanceDays(30f);
        assertOneRetribution();
    }

    @Test
    void monthChangeRestocksASoldOutMarket() {
        BRDY_DustyRetributionStock.register();
        w.sector.advance(0.1f);
        w.dustyOpen.getCargo().getMothballedShips().removeFleetMember(stock().get(0));
        w.sector.advanceDays(30f);
        assertOneRetribution();
    }

    @Test
    void openingTheMarketStocksWithoutWaitingForAMonth() {
        BRDY_DustyRetributionStock.register();
        w.sector.openMarket(w.dusty);
        assertOneRetribution();
    }

    @Test
    void purchaseOfTheRetributionBlocksRestockUntilTheMonthChanges() {
        BRDY_DustyRetributionStock.register();
        w.sector.advance(0.1f);
        w.sector.buyShip(w.dusty, w.dustyOpen, stock().get(0));
        w.sector.openMarket(w.dusty);
        // After the purchase, neither opening the market nor 20 days restocks it; only the 30-day
        // mark does.
        w.sector.advanceDays(20f);
        assertTrue(stock().isEmpty());
        w.sector.advanceDays(10f);
        assertOneRetribution();
    }

    @Test
    void otherPurchasesDoNotBlockRestock() {
        BRDY_DustyRetributionStock.register();
        w.sector.advance(0.1f);
        w.dustyOpen.getCargo().getMothballedShips().removeFleetMember(stock().get(0));
        // Buying a ship of another hull here does not block the restock.
        FleetMemberAPI buffalo = Global.getFactory().createFleetMember(FleetMemberType.SHIP, "buffalo2_FS");
        w.dustyOpen.getCargo().getMothballedShips().addFleetMember(buffalo);
        w.sector.buyShip(w.dusty, w.dustyOpen, buffalo);
        w.sector.openMarket(w.dusty);
        assertOneRetribution();
    }

    @Test
    void anotherOwnerGetsNoStock() {
        // Changing the owner before registering means no Retribution appears.
        w.dusty.setFactionId("hegemony");
        BRDY_DustyRetributionStock.register();
        w.sector.advance(0.1f);
        w.sector.openMarket(w.dusty);
        assertTrue(stock().isEmpty());
    }
}

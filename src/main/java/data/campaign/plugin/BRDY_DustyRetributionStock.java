/*
 * Keeps one copy of a specific hull for sale in the open market of one market, and restocks it at
 * most once per in-game month. The script's advance checks stock each time the month index
 * changes, and the listener also checks whenever the player opens a market. ensureStock rejects
 * every market except the tracked one, and only while it belongs to the tracked faction. A
 * purchase of that hull from the tracked open market stores the current month index in sector
 * memory, which blocks restocking until the month changes.
 */
package data.campaign.plugin;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.BaseCampaignEventListenerAndScript;
import com.fs.starfarer.api.campaign.CampaignClockAPI;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.FleetDataAPI;
import com.fs.starfarer.api.campaign.PlayerMarketTransaction;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.econ.SubmarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.fleet.FleetMemberType;
import com.fs.starfarer.api.impl.campaign.ids.Submarkets;

public class BRDY_DustyRetributionStock extends BaseCampaignEventListenerAndScript {

    public static final String MARKET_ID = "blackrock_dusty";
    public static final String FACTION_ID = "blackrock_driveyards";

    public static final String HULL_ID = "brdy_retribution";
    public static final String VARIANT_ID = HULL_ID + "_Hull";
    private static final String MEM_CONSUMED_MONTH = "$brdy_dusty_retrib_consumed_month";
    private static final float MARKET_SHIP_CR = 0.5f;

    /**
     * Starts at Integer.MIN_VALUE so that the first advance call after creation always runs a
     * stock check.
     */
    private int lastCheckedMonth = Integer.MIN_VALUE;

    /**
     * hasScript stops a second copy from being registered. The same instance is added as both
     * script and listener, so month polling and market events share one object.
     */
    public static void register() {
        if (Global.getSector() == null) return;
        if (Global.getSector().hasScript(BRDY_DustyRetributionStock.class)) return;

        BRDY_DustyRetributionStock script = new BRDY_DustyRetributionStock();
        Global.getSector().addScript(script);
        Global.getSector().addListener(script);
    }

    @Override
    public void advance(float amount) {
        // The stock check runs at most once per month index rather than on every frame.
        int month = currentMonthIndex();
        if (month == lastCheckedMonth) return;

        lastCheckedMonth = month;
        ensureStock(MARKET_ID);
    }

    @Override
    public void reportPlayerOpenedMarketAndCargoUpdated(MarketAPI market) {
        ensureStock(market);
    }

    @Override
    public void reportPlayerMarketTransaction(PlayerMarketTransaction transaction) {
        if (transaction == null) return;
        if (!isTrackedMarket(transaction.getMarket())) return;
        if (!isOpenSubmarket(transaction.getSubmarket())) return;

        for (PlayerMarketTransaction.ShipSaleInfo info : transaction.getShipsBought()) {
            if (info == null) continue;

            FleetMemberAPI member = info.getMember();
            if (member == null) continue;

            if (!HULL_ID.equals(member.getHullId())) continue;

            // Recording the first matching hull in a transaction is enough, since any one purchase
            // uses up this month's supply.
            setConsumedMonth(currentMonthIndex());
            return;
        }
    }

    /**
     * The month index is cycle * 12 + month, one increasing number per calendar month; for
     * example, cycle 206 and month 3 give 2475.
     */
    private static int currentMonthIndex() {
        CampaignClockAPI clock = Global.getSector().getClock();
        return clock.getCycle() * 12 + clock.getMonth();
    }

    private static boolean isSupplyAvailableThisMonth() {
        return currentMonthIndex() != getConsumedMonth();
    }

    /**
     * Memory holds the index as a float that is cast back here; integers below 16,777,216
     * round-trip exactly. A missing key yields Integer.MIN_VALUE, which never equals a real month
     * index, so supply stays available until the first purchase.
     */
    private static int getConsumedMonth() {
        MemoryAPI mem = Global.getSector().getMemoryWithoutUpdate();
        if (!mem.contains(MEM_CONSUMED_MONTH)) return Integer.MIN_VALUE;
        return (int) mem.getFloat(MEM_CONSUMED_MONTH);
    }

    private static void setConsumedMonth(int month) {
        Global.getSector().getMemoryWithoutUpdate().set(MEM_CONSUMED_MONTH, (float) month);
    }

    private static boolean isTrackedMarket(MarketAPI market) {
        if (market == null) return false;
        if (!MARKET_ID.equals(market.getId())) return false;
        return FACTION_ID.equals(market.getFactionId());
    }

    private static boolean isOpenSubmarket(SubmarketAPI submarket) {
        if (submarket == null) return true; // unknown interaction; treat as non-blocking
        String specId = submarket.getSpecId();
        if (specId == null) return true; // conservative: don't over-restrict if spec is missing
        return specId.toLowerCase().contains("open_market");
    }

    /**
     * Resolves the market from its id, then applies the same checks as the MarketAPI overload.
     */
    public static boolean ensureStock(String marketId) {
        return ensureStock(Global.getSector().getEconomy().getMarket(marketId));
    }

    /**
     * Returns true only when a ship was actually added. It returns false when the market or
     * faction is wrong, the supply was already bought this month, the open submarket, cargo or
     * ship list is missing, a copy is already listed, or no member could be built. The
     * hasRetribution check keeps the listing at one ship no matter how often this runs.
     */
    public static boolean ensureStock(MarketAPI market) {
        if (!isTrackedMarket(market)) return false;
        if (!isSupplyAvailableThisMonth()) return false;

        SubmarketAPI open = getOpenSubmarket(market);
        if (open == null) return false;

        CargoAPI cargo = open.getCargo();
        if (cargo == null) return false;

        FleetDataAPI onSale = cargo.getMothballedShips();
        if (onSale == null) return false;

        if (hasRetribution(onSale)) return false;

        FleetMemberAPI member = createMarketMember();
        if (member == null) return false;

        onSale.addFleetMember(member);
        return true;
    }

    /**
     * Prefers the standard open-market id, then falls back to the first submarket whose spec id
     * contains open_market ignoring case, which is the same test that isOpenSubmarket uses.
     */
    private static SubmarketAPI getOpenSubmarket(MarketAPI market) {
        SubmarketAPI open = market.getSubmarket(Submarkets.SUBMARKET_OPEN);
        if (open != null) return open;


        for (SubmarketAPI other : market.getSubmarketsCopy()) {
            if (other == null) continue;
            String specId = other.getSpecId();
            if (specId == null) continue;
            if (specId.toLowerCase().contains("open_market")) return other;
        }


        return null;
    }

    private static boolean hasRetribution(FleetDataAPI onSale) {
        for (FleetMemberAPI member : onSale.getMembersListCopy()) {
            if (member == null) continue;
            if (HULL_ID.equals(member.getHullId())) return true;
        }
        return false;
    }

    /**
     * Uses the hull-only variant from settings, or builds an empty variant from the hull spec when
     * none is registered, and returns null if neither exists. The ship is listed mothballed at 50%
     * combat readiness.
     */
    private static FleetMemberAPI createMarketMember() {
        ShipVariantAPI variant = Global.getSettings().getVariant(VARIANT_ID);
        if (variant == null) {
            ShipHullSpecAPI hull = Global.getSettings().getHullSpec(HULL_ID);
            if (hull == null) return null;
            variant = Global.getSettings().createEmptyVariant(VARIANT_ID, hull);
        }
        if (variant == null) return null;

        FleetMemberAPI member = Global.getFactory().createFleetMember(FleetMemberType.SHIP, variant);
        if (member == null) return null;

        member.getRepairTracker().setMothballed(true);
        member.getRepairTracker().setCR(MARKET_SHIP_CR);
        return member;
    }
}

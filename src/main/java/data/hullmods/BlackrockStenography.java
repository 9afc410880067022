/*
 * Gives the player fleet hyperspace travel effects and two bonuses that unlock through campaign
 * progress. On each campaign tick for a player-fleet member, the fleet's distance from a core
 * point in hyperspace decides the effect: a fuel-use cut inside a 24000-unit circle, or +1 max
 * burn outside it. Both effects are removed in normal space. A listener kept in the sector's
 * persistent data records distinct surveyed planet types and special-item names seen in loot. Once
 * 8 types or 20 items are collected, ship creation adds survey cost reductions or a salvage bonus,
 * and the tooltip reads the same listener to show progress.
 */
package data.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.BaseCampaignEventListener;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.CargoStackAPI;
import com.fs.starfarer.api.campaign.FleetDataAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.LocationAPI;
import com.fs.starfarer.api.campaign.PlanetAPI;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.SpecialItemSpecAPI;
import com.fs.starfarer.api.campaign.listeners.ShowLootListener;
import com.fs.starfarer.api.campaign.listeners.SurveyPlanetListener;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.fleet.MutableFleetStatsAPI;
import com.fs.starfarer.api.impl.campaign.ids.Stats;
import com.fs.starfarer.api.ui.Alignment;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.lazywizard.lazylib.MathUtils;
import org.lwjgl.util.vector.Vector2f;

public class BlackrockStenography extends BaseHullMod {

    /**
     * Radius of the hyperspace circle around the core point, in the same units as fleet locations.
     */
    private static final float Range = 24000f;

    public static final float SALVAGE_MULT = 15f;


    public static final float SALVAGE_COST_MULT = 40f;

    public static float FLEET_BURN_BONUS = 1f;
    /**
     * Stored as the percent 15 and applied negated through modifyPercent, so fuel use drops by
     * 15%.
     */
    public static float FUEL_USE_REDUCTION_PERCENT = 0.15f * 100f;
    public static String EFFECT_ID = "blackrock_stenography";

    public static final int TYPE_COMPLETE_NUMS = 8;

    public static final int SPECIAL_ITEM_COMPLETE_NUMS = 20;

    /**
     * Used only when the hyperspace entity "core_label_id" is missing or has no location.
     */
    private static Vector2f CORE_DEFAULT = new Vector2f(0f, -6000f);

    @Override
    public void advanceInCampaign(FleetMemberAPI member, float amount) {
        FleetDataAPI memberFleet = member.getFleetData();
        // Members with no fleet, or in fleets other than the player's, leave all stats untouched.
        if (memberFleet == null || null == memberFleet.getFleet() || !memberFleet.getFleet().isPlayerFleet())
            return;
        //检测核心距离
        SectorAPI sector = Global.getSector();
        CampaignFleetAPI playerFleet = sector.getPlayerFleet();
        // Outside hyperspace both effects are removed.
        if (!playerFleet.isInHyperspace()) {
            // Every modification uses EFFECT_ID, so unmodify removes exactly this hull mod's
            // change. Repeated ticks therefore replace values rather than stack them.
            playerFleet.getStats().getFleetwideMaxBurnMod().unmodify(EFFECT_ID);
            for (FleetMemberAPI fleetMemberAPI : playerFleet.getFleetData().getMembersListCopy()) {
                fleetMemberAPI.getStats().getFuelUseMod().unmodify(EFFECT_ID);
            }
            return;
        }
        LocationAPI hyperspace = sector.getHyperspace();
        SectorEntityToken coreLabel = hyperspace.getEntityById("core_label_id");

        Vector2f coreLabelLocation = coreLabel == null || coreLabel.getLocation() == null ? CORE_DEFAULT : coreLabel.getLocation();
        Vector2f location = playerFleet.getLocation();
        MutableFleetStatsAPI stats = playerFleet.getStats();
        // The two branches are exclusive: each removes the other branch's effect before applying
        // its own, so crossing the boundary switches cleanly. For example, at (0, 20000) with the
        // default core point the distance is 26000, which is over 24000, so the +1 burn applies
        // and fuel use returns to normal.
        if (MathUtils.isPointWithinCircle(location, coreLabelLocation, Range)) {
            stats.getFleetwideMaxBurnMod().unmodify(EFFECT_ID);
            for (FleetMemberAPI fleetMemberAPI : playerFleet.getFleetData().getMembersListCopy()) {
                MutableShipStatsAPI shipStatsAPI = fleetMemberAPI.getStats();
                // The fuel cut is set on each member's own stats, while the burn bonus sits on the
                // fleet-wide stat.
                shipStatsAPI.getFuelUseMod().modifyPercent(EFFECT_ID, -FUEL_USE_REDUCTION_PERCENT);
            }
        } else {
            for (FleetMemberAPI fleetMemberAPI : playerFleet.getFleetData().getMembersListCopy()) {
                MutableShipStatsAPI shipStatsAPI = fleetMemberAPI.getStats();
                shipStatsAPI.getFuelUseMod().unmodify(EFFECT_ID);
            }
            stats.getFleetwideMaxBurnMod().modifyFlat(EFFECT_ID, FLEET_BURN_BONUS, "速记-航迹规划");
        }
    }

    @Override
    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
        // Unlock state is read each time this runs, so reaching a threshold changes ship stats
        // only on a later call.
        StenographyListener stenographyListener = StenographyListener.getOrCreateListener();
        if (null == stenographyListener) return;
        if (stenographyListener.isTypeComplete()) {
            // Adds a flat 40 to the survey cost reduction for both heavy machinery and supplies,
            // matching the "40" shown in the tooltip.
            stats.getDynamic().getMod(Stats.getSurveyCostReductionId("heavy_machinery")).modifyFlat(id, SALVAGE_COST_MULT, "速记-识星录文");
            stats.getDynamic().getMod(Stats.getSurveyCostReductionId("supplies")).modifyFlat(id, SALVAGE_COST_MULT, "速记-识星录文");
        }
        if (stenographyListener.isSpecialItemsComplete()) {
            // SALVAGE_MULT * 0.01 is roughly 0.15, which the tooltip shows as 15%.
            stats.getDynamic().getStat("salvage_value_bonus_fleet_not_rare").modifyFlat(id, SALVAGE_MULT * 0.01f, "速记-特征识别");
        }
    }

    @Override
    public void addPostDescriptionSection(TooltipMakerAPI tooltip, ShipAPI.HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec) {

        // This call also creates and registers the listener if none is stored yet, so showing the
        // tooltip is enough to start tracking.
        StenographyListener stenographyListener = StenographyListener.getOrCreateListener();
        float pad = 5f;
        Color hlColor = Misc.getHighlightColor();
        tooltip.addSectionHeading("插件详细信息", Alignment.MID, pad);
        tooltip.addPara("航迹规划", pad);
        tooltip.setBulletedListMode(" - ");
        tooltip.addPara("超空间处于核心星域 %s 舰队燃料消耗 %s", pad, hlColor, "内", "-15%");
        tooltip.addPara("超空间处于核心星域 %s 舰队航行速度 %s", pad, hlColor, "外", "+1");


        tooltip.setBulletedListMode(null);

        // Progress is shown as count over threshold, e.g. 5/8. The sets keep growing past the
        // threshold, so values such as 9/8 can appear.
        tooltip.addPara("识星录文(%s)", pad, hlColor, stenographyListener.isTypeComplete() ? "已解锁" : "未解锁");
        tooltip.setBulletedListMode(" - ");
        tooltip.addPara("降低 %s 探测星球时所需的重型机械和补给", pad, hlColor, "40");
        LinkedHashSet<String> types = stenographyListener.getTypes();
        tooltip.addPara("解锁需要调查行星的种类 (%s)", pad, hlColor, types.size() + "/" + TYPE_COMPLETE_NUMS);

        tooltip.addPara("上次调查的有效行星种类 %s ", pad, hlColor, getSubString(types, 3));

        tooltip.setBulletedListMode(null);
        tooltip.addPara("特征识别(%s)", pad, hlColor, stenographyListener.isSpecialItemsComplete() ? "已解锁" : "未解锁");
        tooltip.setBulletedListMode(" - ");
        tooltip.addPara("增加 %s 从打捞中获取资源及稀有物品", pad, hlColor, "15%");

        LinkedHashSet<String> specialItems = stenographyListener.getSpecialItems();
        tooltip.addPara("解锁需要从打捞行动中获取稀有物品种类 (%s)", pad, hlColor, specialItems.size() + "/" + SPECIAL_ITEM_COMPLETE_NUMS);
        tooltip.addPara("上次识别的有效稀有物品 %s ", pad, hlColor, getSubString(specialItems, 3));
        tooltip.setBulletedListMode(null);
    }

    /**
     * Returns the last num entries in insertion order, each followed by a space, or "无" for an
     * empty set. With five entries a to e and num 3, the loop starts at index 2 and yields "c d e
     * ". With two entries it starts at 0 and yields both.
     */
    public static String getSubString(LinkedHashSet<String> set, int num) {
        if (set.isEmpty()) return "无";
        Object[] array = set.toArray();
        StringBuilder sb = new StringBuilder();
        for (int i = array.length > num ? array.length - num : 0; i < array.length; i++) {
            sb.append(array[i]).append(" ");
        }
        return sb.toString();
    }

    /**
     * Overwritten on every getOrCreateListener call with the instance held in persistent data.
     */
    protected static StenographyListener listener;

    static class StenographyListener extends BaseCampaignEventListener implements SurveyPlanetListener, ShowLootListener {

        private static final String ID = "blackrock_stenography";

        /**
         * Storing the listener in persistent data keeps it and its sets across saving and loading.
         * Registration with the listener manager happens only when no stored instance is found.
         */
        public static StenographyListener getOrCreateListener() {
            Map<String, Object> data = Global.getSector().getPersistentData();
            listener = (StenographyListener) data.get(ID);
            if (listener != null) return listener;
            listener = new StenographyListener();
            data.put(ID, listener);
            Global.getSector().getListenerManager().addListener(listener);
            return listener;
        }

        /**
         * Insertion-ordered sets ignore duplicates, and a repeated name keeps its first position.
         * The tooltip's last three entries are therefore the three most recently added new names.
         */
        public LinkedHashSet<String> types = new LinkedHashSet<String>();
        public LinkedHashSet<String> specialItems = new LinkedHashSet<String>();

        public boolean isTypeComplete() {
            // Becomes true at 8 distinct types and stays true, since nothing removes entries.
            return types.size() >= TYPE_COMPLETE_NUMS;
        }

        public boolean isSpecialItemsComplete() {
            return specialItems.size() >= SPECIAL_ITEM_COMPLETE_NUMS;
        }

        public LinkedHashSet<String> getTypes() {
            return types;
        }

        public LinkedHashSet<String> getSpecialItems() {
            return specialItems;
        }

        public StenographyListener() {
            super(true);
        }

        @Override
        public void reportPlayerSurveyedPlanet(PlanetAPI planet) {
            // Keyed on the type name with world, so several planets of the same type count once.
            types.add(planet.getTypeNameWithWorld());
        }

        @Override
        public void reportAboutToShowLootToPlayer(CargoAPI loot, InteractionDialogAPI dialog) {
            List<CargoStackAPI> stacksCopy = loot.getStacksCopy();
            for (CargoStackAPI cargoStackAPI : stacksCopy) {
                if (cargoStackAPI.isSpecialStack()) {
                    SpecialItemSpecAPI specAPI = cargoStackAPI.getSpecialItemSpecIfSpecial();
                    specialItems.add(specAPI.getName());
                }
            }
        }
    }
}

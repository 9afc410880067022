/*
 * Builds a test mission that fields every non-fighter variant whose hull id starts with the mod
 * prefix against a fixed group of freighters. defineMission sets up both fleets, fills the player
 * side from collectVariants, adds the enemy ships, then lays out the map, background, asteroids,
 * planets and nebula. collectVariants scans every variant id in the global settings, filters them,
 * sorts them by hull size ordinal and then by id, and caps the list. hullSizeOrder supplies the
 * sort key, and log tags each message and swallows any logging failure.
 */
package data.missions.BRDY_all;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.fleet.FleetGoal;
import com.fs.starfarer.api.fleet.FleetMemberType;
import com.fs.starfarer.api.mission.FleetSide;
import com.fs.starfarer.api.mission.MissionDefinitionAPI;
import com.fs.starfarer.api.mission.MissionDefinitionPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * BRDY 全装配测试任务 —— 「BRDY」vs「ISS」。
 *
 * <p>己方为本模组全部非战斗机装配（hullId 以 {@link #HULL_PREFIX} 开头，最多 {@link #MAX_SHIPS} 条），
 * 首条为旗舰；敌方为 {@link #ENEMY_FREIGHTERS} 艘 {@code buffalo2_FS}。
 */
public class MissionDefinition implements MissionDefinitionPlugin {

    /** 只收集本模组（hullId 以此前缀）的装配。 */
    private static final String HULL_PREFIX = "brdy";
    /** 己方舰队最多只塞这么多艘。 */
    private static final int MAX_SHIPS = 250;
    /**
     * Count of buffalo2_FS ships added to the enemy side, each as an ordinary member rather than a
     * flagship.
     */
    private static final int ENEMY_FREIGHTERS = 10;

    @Override
    public void defineMission(MissionDefinitionAPI api) {

        // -------------------- 阵营 --------------------
        api.initFleet(FleetSide.PLAYER, "BRDY", FleetGoal.ATTACK, false);
        api.initFleet(FleetSide.ENEMY, "ISS", FleetGoal.ATTACK, true);

        api.setFleetTagline(FleetSide.PLAYER, "黑石船坞（全部装配）");
        api.setFleetTagline(FleetSide.ENEMY, "测试舰队");

        // -------------------- 己方 BRDY 舰队（全部本模组 ships，除战斗机） --------------------
        List<String> ownVariants = collectVariants();
        // Starts false, so only the first variant in the sorted list (the lowest hull size
        // ordinal) becomes flagship; if collectVariants returns nothing, the player side gets no
        // ships at all.
        boolean addedFlagship = false;
        for (String variantId : ownVariants) {
            // 首条作为 flagship，其余普通成员；显式标为 SHIP（不是 FIGHTER）
            api.addToFleet(FleetSide.PLAYER, variantId, FleetMemberType.SHIP, !addedFlagship);
            addedFlagship = true;
        }

        // -------------------- 敌 ISS 舰队（buffalo2_FS） --------------------
        for (int i = 0; i < ENEMY_FREIGHTERS; i++) {
            api.addToFleet(FleetSide.ENEMY, "buffalo2_FS", FleetMemberType.SHIP, false);
        }

        // -------------------- 地图 --------------------
        float width = 12000f;
        float height = 12000f;

        // With width and height of 12000, the area runs from -6000 to 6000 on both axes, centred
        // on the origin.
        api.initMap(-width / 2f, width / 2f, -height / 2f, height / 2f);

        api.setBackgroundSpriteName("graphics/backgrounds/9-4.jpg");

        float minX = -width / 2;
        float minY = -height / 2;

        // minY + height / 2 works out to 0, so the field sits at (-6000, 0), on the left edge
        // halfway up.
        api.addAsteroidField(minX, minY + height / 2, 0, 4000f,
                5f, 50f, 50);

        api.addPlanet(500f, 300f, 800f, "water", 250f, true);
        api.addPlanet(-500f, 500f, 5f, "star_yellow", 50f, true);

        api.addNebula(-400, 2100, 200);
    }

    // ==================== 装配收集（跳过战斗机） ====================

    /**
     * 收集所有本模组(hullId 以 {@link #HULL_PREFIX} 开头)的非战斗机装配 id。
     * 按 hullSize ordinal 从小到大排序，同级内按 variantId 字典序。
     * 若总数超 {@link #MAX_SHIPS} 只取排序后的前 {@link #MAX_SHIPS} 个。
     */
    private static List<String> collectVariants() {
        List<String> out = new ArrayList<>();
        // Counts variants whose lookup threw; the count appears in the log only when the list is
        // not truncated.
        int skippedErr = 0;
        // If fetching the id list itself fails, the error is logged and the method goes on with
        // whatever was collected, possibly an empty list.
        try {
            for (String variantId : Global.getSettings().getAllVariantIds()) {
                try {
                    ShipVariantAPI v = Global.getSettings().getVariant(variantId);
                    // Variants lacking a hull spec or hull size are skipped without being counted
                    // in skippedErr.
                    if (v == null || v.getHullSpec() == null || v.getHullSize() == null) continue;
                    // 跳过战斗机
                    if (v.getHullSize() == ShipAPI.HullSize.FIGHTER) continue;
                    String hullId = v.getHullSpec().getHullId();
                    if (hullId == null || !hullId.startsWith(HULL_PREFIX)) continue; // 只收集模组舰船
                    out.add(variantId);
                } catch (Throwable t) {
                    // 单条装配加载失败，跳过不影响整体
                    skippedErr++;
                }
            }
        } catch (Throwable t) {
            log("收集装配失败：" + t);
        }
        // 排序：hullSize ordinal 从小到大，同级内 variantId 字典序。
        out.sort((a, b) -> {
            // Each comparison looks both variants up again; ties fall back to String.compareTo, so
            // brdy_a sorts before brdy_b within one size.
            int sa = hullSizeOrder(a), sb = hullSizeOrder(b);
            if (sa != sb) return Integer.compare(sa, sb);
            return a.compareTo(b);
        });
        int collected = out.size();
        if (collected > MAX_SHIPS) {
            // Copies the first 250 rather than keeping a view; with 300 collected, the last 50 in
            // sort order (the highest ordinals and unreadable ones) are dropped.
            out = new ArrayList<>(out.subList(0, MAX_SHIPS));
            log("收集到 " + collected + " 种装配，按上限截断为 " + MAX_SHIPS + " 种");
        } else {
            log("收集到 " + collected + " 种非战斗机装配"
                    + (skippedErr > 0 ? "（跳过 " + skippedErr + " 条取不到的）" : ""));
        }
        return out;
    }

    /** 排序键：hullSize 的 ordinal；取不到时返回 99 排到最后。 */
    private static int hullSizeOrder(String variantId) {
        try {
            ShipVariantAPI v = Global.getSettings().getVariant(variantId);
            if (v == null || v.getHullSize() == null) return 99;
            return v.getHullSize().ordinal(); // ordinal 小 → 排前
        } catch (Throwable e) {
            return 99;
        }
    }

    private static void log(String msg) {
        try {
            Global.getLogger(MissionDefinition.class).info("[BRDYP-MISSION] " + msg);
        } catch (Throwable ignored) {
            // 日志失败不影响主流程
        }
    }

}

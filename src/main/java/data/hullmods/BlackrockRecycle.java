/*
 * Turns excess fleet cargo into repair charge for one ship carrying this hullmod, then spends that
 * charge to restore hull on damaged fleet members. Each campaign tick, advanceInCampaign moves
 * metals above 80% of the fleet's cargo capacity into a charge stored in the fleet's custom data,
 * under ID plus the member id, and capped at that member's own cargo capacity. It then spends the
 * charge across the fleet in priority order, at a per-hull-size cost. The tooltip reads the same
 * custom-data keys to list each ship's stored charge. Applicability is decided by the hull id
 * prefix.
 */
package data.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.FleetDataAPI;
import com.fs.starfarer.api.campaign.comm.CommMessageAPI;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.fleet.FleetMemberStatusAPI;
import com.fs.starfarer.api.impl.campaign.ids.Commodities;
import com.fs.starfarer.api.impl.campaign.intel.MessageIntel;
import com.fs.starfarer.api.ui.Alignment;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;
import java.util.List;
import java.util.Map;

public class BlackrockRecycle extends BaseHullMod {
    public static final String ID = "BlackrockRecycle";
    /**
     * Shared by every member this instance advances, so it only reflects the most recent call:
     * true when that member was not mothballed.
     */
    boolean hasHullmod = false;// 是否装载了改装
    /**
     * Fraction of the fleet's maximum cargo capacity above which metals are absorbed, e.g. 1000
     * capacity gives an 800 threshold.
     */
    public final static float CAPACITY_FACTOR = 0.8f;
    /**
     * Charge needed to restore a full hull (fraction 0 to 1) per hull size; sizes not listed fall
     * back to 1000 below.
     */
    public static final Map<ShipAPI.HullSize, Float> REPAIR_FACTOR = Map.of(
            ShipAPI.HullSize.FRIGATE, 250f,
            ShipAPI.HullSize.DESTROYER, 750f,
            ShipAPI.HullSize.CRUISER, 1000f,
            ShipAPI.HullSize.CAPITAL_SHIP, 1500f
    );

    public void advanceInCampaign(FleetMemberAPI member, float amount) {
        // The field follows the member advanced in this call.
        hasHullmod = !member.isMothballed();
        // A mothballed recycler neither absorbs metals nor repairs, and its stored charge is left
        // untouched because the final write is skipped.
        if (!hasHullmod) {
            return;
        }

        // Members outside a fleet (no fleet data or fleet) have no cargo or custom data to work
        // with, so nothing happens.
        FleetDataAPI fleetData = member.getFleetData();
        if (null == fleetData) {
            return;
        }
        CampaignFleetAPI fleet = fleetData.getFleet();
        if (null == fleet) {
            return;
        }

        String memberId = member.getId();
        Map<String, Object> customData = fleet.getCustomData();

        CargoAPI cargo = fleet.getCargo();
        float spaceUsed = cargo.getSpaceUsed();
        float maxCapacity = cargo.getMaxCapacity();
        float capacity = maxCapacity * CAPACITY_FACTOR;
        // 检测货舱容量是否超过 80%， 消耗超出量对应的金属储备
        String key = ID + memberId;
        // Charge persists between ticks in the fleet's custom data; a missing key starts at 0. The
        // value is stored as a boxed float, so the cast relies on every writer putting a float.
        float cacheCharge = (float) customData.getOrDefault(key, 0f);
        // The recycler's own cargo capacity is the ceiling on the charge it can hold.
        float maxCharge = member.getCargoCapacity();

        if (cacheCharge < maxCharge && spaceUsed > capacity) {
            // 金属开始入仓储程序
            // 金属将填充仓储的量
            float metals = cargo.getCommodityQuantity(Commodities.METALS);
            // Only the amount above the threshold is absorbed, e.g. used 900 of 1000 gives charge
            // 100.
            float charge = spaceUsed - capacity;
            if (metals > 0) {
                // Both clamps apply in order, e.g. charge 100 with 60 metals gives 60; with 0
                // stored and a 500 cap it stays 60, so 60 metals are removed and 60 charge is
                // stored.
                if (charge > metals) {
                    charge = metals;
                }
                if (cacheCharge + charge > maxCharge) {
                    charge = maxCharge - cacheCharge;
                }
                cargo.removeCommodity(Commodities.METALS, charge);
                cacheCharge += charge;
                customData.put(key, cacheCharge);
                // 提示消息放到仓储逻辑成功之后发出
                MessageIntel messageIntel = new MessageIntel("末世级 " + member.getShipName() + " -检测到超库存的金属储备，将自动投入再循环设备", Misc.getBasePlayerColor());
                messageIntel.addLine("已消耗矿石 %s 已存储充能 %s", Misc.getBasePlayerColor(), new String[]{(int) charge + "", (int) cacheCharge + ""}, new Color[]{Misc.getHighlightColor(), Misc.getHighlightColor()});
                messageIntel.setIcon(Global.getSettings().getSpriteName("intel", "repairs_finished"));
                // Clicking the message opens the refit tab for the recycler member.
                Global.getSector().getCampaignUI().addMessage(messageIntel, CommMessageAPI.MessageClickAction.REFIT_TAB, member);
            }
        }

        //充能逻辑完毕
        if (cacheCharge > 0) {
            //修复逻辑开始
            //舰队内没有坏船，或者消耗完了充能，都会停止运行这段逻辑
            boolean needSync = false;
            int repairCount = 0;
            // Priority order decides who is repaired first when charge runs short; later members
            // may get nothing.
            List<FleetMemberAPI> membersInPriorityOrder = fleet.getFleetData().getMembersInPriorityOrder();
            for (FleetMemberAPI applyFleetMember : membersInPriorityOrder) {
                if (applyFleetMember.isMothballed()) continue;
                if (applyFleetMember.getRepairTracker().isSuspendRepairs()) continue;
                // Exact comparison works because a capped repair below subtracts the whole
                // remaining charge, leaving exactly 0.
                if (cacheCharge == 0) {
                    break;
                }
                FleetMemberStatusAPI status = applyFleetMember.getStatus();
                if (status.needsRepairs()) {
                    ShipAPI.HullSize hullSize = applyFleetMember.getHullSpec().getHullSize();
                    Float repairFactor = REPAIR_FACTOR.get(hullSize);
                    if (repairFactor == null) {
                        repairFactor = 1000f;
                    }
                    float repair = 0;
                    float hullFraction = status.getHullFraction();
                    // A member flagged as needing repairs but already at full hull costs nothing
                    // and is not counted.
                    if (hullFraction == 1) continue; // 无需治疗
                    if (hullFraction < 1) {
                        repair = 1f - hullFraction;
                    }
                    // Cost scales with missing hull, e.g. a destroyer at 0.6 hull needs 0.4 × 750
                    // = 300 charge.
                    float repairCost = repairFactor * repair;
                    // When charge is short, repair is scaled down to what remains, e.g. 200 charge
                    // on that destroyer repairs 200/750 ≈ 0.267 and empties the charge.
                    if (repairCost > cacheCharge) {
                        repair = cacheCharge / repairFactor; // 按剩余充能判断当前船还能修多少
                        repairCost = cacheCharge;
                    }
                    // A hull fraction above 1 leaves repair at 0, so such a member is skipped and
                    // not counted.
                    if (repairCost == 0 ) continue; // 修0船是一种愚蠢行为
                    status.repairFraction(repair);
                    cacheCharge -= repairCost;
                    repairCount ++;
                }
            }
            if (repairCount > 0) {
                MessageIntel messageIntel = new MessageIntel("末世级 " + member.getShipName() + " -再循环系统开始维修舰船", Misc.getBasePlayerColor());
                messageIntel.addLine("已修复舰船 %s 剩余充能 %s", Misc.getBasePlayerColor(), new String[]{repairCount + "", (int) cacheCharge + ""}, new Color[]{Misc.getHighlightColor(), Misc.getHighlightColor()});
                messageIntel.setIcon(Global.getSettings().getSpriteName("intel", "repairs_finished"));
                Global.getSector().getCampaignUI().addMessage(messageIntel, CommMessageAPI.MessageClickAction.REFIT_TAB, member);
            }
            if (needSync) {
                fleet.forceSync();
            }
        }

        //结束
        customData.put(key, cacheCharge);

    }

    public void addPostDescriptionSection(TooltipMakerAPI tooltip, ShipAPI.HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec) {
        // Outside a fleet (e.g. on a spec screen) the whole detail section is omitted.
        if (ship == null) return;

        FleetMemberAPI fleetMember = ship.getFleetMember();
        if (null == fleetMember) {
            return;
        }
        FleetDataAPI fleetData = fleetMember.getFleetData();
        if (null == fleetData) {
            return;
        }
        CampaignFleetAPI fleet = fleetData.getFleet();
        if (null == fleet) {
            return;
        }
        CargoAPI cargo = fleet.getCargo();
        float maxCapacity = cargo.getMaxCapacity();
        Color h = Misc.getHighlightColor();
        float opad =  10f;

        float col1W = 80;
        float col2W = 80;
        // Last column takes the remaining width, e.g. width 400 gives 400 − 5 − 80 − 160 = 155.
        float last = (int) (width - 5 - col1W - col2W * 2);

        float cargoCapacity = fleetMember.getCargoCapacity();

        tooltip.addSectionHeading("系统详细信息", Alignment.MID, opad);
        tooltip.addPara("该回收系统在货舱超出货舱最大储量的 %s 后将立刻消耗超出仓储的 %s 填充至再循环系统进行充能",
                0f,
                h,
                "80.0%", "金属");
        tooltip.addPara("当舰队遭受伤害的时候会消耗充能立即 %s 船体和装甲 。(无法回复CR)",
                0f,
                h,
                "修复");
        tooltip.addPara("修复舰船需要消耗 %s ，单舰船最大充能 %s ",
                0f,
                h,
                "金属", String.valueOf((int) cargoCapacity));
        tooltip.addPara("%s 单位金属可以填充 %s 充能 ",
                0f,
                h,
                "1", "1");
        tooltip.addPara("当前激活充能的仓储数量为( %s / %s )",
                0f,
                h,
                String.valueOf((int) maxCapacity * CAPACITY_FACTOR), String.valueOf(maxCapacity));

        tooltip.addSectionHeading("完整修复一艘舰船消耗充能", Alignment.MID, opad);
        tooltip.beginTable(
                Misc.getBasePlayerColor(),
                Misc.getDarkPlayerColor(),
                Misc.getBrightPlayerColor(),
                20f,
                "护卫舰", col1W,
                "驱逐舰", col2W,
                "巡洋舰", col2W,
                "主力舰", last
        );
        // Literal copies of REPAIR_FACTOR.
        tooltip.addRow(
                Alignment.MID,
                h,
                "250",
                Alignment.MID,
                h,
                "750",
                Alignment.MID,
                h,
                "1000",
                Alignment.MID,
                h,
                "1500"
        );
        tooltip.addTable("", 0, opad);

        Map<String, Object> customData = fleet.getCustomData();
        if (null == customData) {
            return;
        }
        List<FleetMemberAPI> membersListCopy = fleetData.getMembersListCopy();
        tooltip.addSectionHeading("舰队内目前拥有的充能", Alignment.MID, opad);
        for (FleetMemberAPI fleetMemberAPI : membersListCopy) {
            // Only members whose key was written by advanceInCampaign are listed, so ships without
            // this hullmod are skipped.
            if (!customData.containsKey(ID + fleetMemberAPI.getId())) continue;
            float cacheCharge = (float) customData.get(ID + fleetMemberAPI.getId());
            tooltip.addPara("%s 目前拥有的充能 %s", 10f, h, fleetMemberAPI.getShipName(), String.valueOf((int) cacheCharge));
        }
    }

    public boolean isApplicableToShip(ShipAPI ship) {
        // Applies only to hulls whose id starts with one of the two prefixes.
        return ship.getHullSpec().getHullId().startsWith("brdy_" ) || ship.getHullSpec().getHullId().startsWith("brdyx_");
    }

    public String getUnapplicableReason(ShipAPI ship) {
        // Mirrors isApplicableToShip, so a reason is returned exactly when the hullmod is not
        // applicable.
        if (!ship.getHullSpec().getHullId().startsWith("brdy_" ) && !ship.getHullSpec().getHullId().startsWith("brdyx_")) {
            return "只能安装在黑石船坞舰船上";
        } else {
            return null;
        }
    }
}

/*
 * Runs a staged salvage event at a single entity through string commands sent by the dialog rules.
 * The player drops cargo or ships into a cloud. The matching process method then picks a salvage
 * spec id, a value multiplier and a threat strength, saves them in entity memory and opens a timed
 * drop in the singleton intel. Later commands check whether the drop can be collected and may
 * start a forced fight against a spawned threat fleet. A final command generates loot from the
 * saved spec. The memory keys written at drop time are read by the check, fight and collect steps,
 * and getSalvage clears them.
 */
package com.fs.starfarer.api.impl.campaign.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.CargoPickerListener;
import com.fs.starfarer.api.campaign.CargoStackAPI;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.FleetEncounterContextPlugin;
import com.fs.starfarer.api.campaign.FleetMemberPickerListener;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.InteractionDialogPlugin;
import com.fs.starfarer.api.campaign.OptionPanelAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.campaign.econ.CommoditySpecAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.combat.BattleCreationContext;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.fleet.FleetMemberType;
import com.fs.starfarer.api.fleet.RepairTrackerAPI;
import com.fs.starfarer.api.impl.campaign.DebugFlags;
import com.fs.starfarer.api.impl.campaign.FleetEncounterContext;
import com.fs.starfarer.api.impl.campaign.FleetInteractionDialogPluginImpl;
import com.fs.starfarer.api.impl.campaign.FleetInteractionDialogPluginImpl.FIDConfig;
import com.fs.starfarer.api.impl.campaign.ids.Commodities;
import com.fs.starfarer.api.impl.campaign.procgen.SalvageEntityGenDataSpec;
import com.fs.starfarer.api.impl.campaign.rulecmd.salvage.SalvageEntity;
import com.fs.starfarer.api.impl.combat.threat.ConstructionSwarmSystemScript;
import com.fs.starfarer.api.impl.combat.threat.DisposableThreatFleetManager;
import com.fs.starfarer.api.impl.combat.threat.DisposableThreatFleetManager.FabricatorEscortStrength;
import com.fs.starfarer.api.loading.HullModSpecAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;
import com.fs.starfarer.api.util.WeightedRandomPicker;

import data.campaign.combat.BRThreatFleetBehaviorScript;
import data.campaign.intel.BRDY_NanoPlanetIntel;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.lwjgl.input.Keyboard;
import org.lwjgl.util.vector.Vector2f;

public class NanoPlanet extends BaseCommandPlugin {
    /**
     * Every field is reassigned at the start of each execute call. Picker listeners and the fight
     * delegate run after execute has returned, and they read these fields, so they see the values
     * from the call that opened them.
     */
    protected CampaignFleetAPI playerFleet;
    protected SectorEntityToken entity;
    protected FactionAPI playerFaction;
    protected FactionAPI entityFaction;
    protected TextPanelAPI text;
    protected OptionPanelAPI options;
    protected CargoAPI playerCargo;
    protected MemoryAPI memory;
    protected InteractionDialogAPI dialog;
    protected Map<String, MemoryAPI> memoryMap;
    protected FactionAPI faction;
    /**
     * Id of the ship variant added twice to the threat fleet when the drop count is 7, with combat
     * readiness set to full.
     */
    private static String VARIANT_ID = "brdy_threat_Type666";
    // 打捞规格ID的类型前缀与规模后缀
    private static final String NANO_PLANET = "nano_planet";
    /**
     * Spec ids begin with one of these prefixes and end with an underscore plus a one-letter size.
     * getCargoTypePick depends on this when it cuts an id at its last underscore to get the type,
     * and both endsWith checks depend on the single-letter suffix.
     */
    private static final String NANO_PLANET_WEAPON = "nano_planet_weapon";
    private static final String NANO_PLANET_SPECIAL = "nano_planet_special";
    private static final String SIZE_S = "s";
    private static final String SIZE_M = "m";
    private static final String SIZE_L = "l";

    @Override
    public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params, Map<String, MemoryAPI> memoryMap) {
        // The dialog and memory map are kept because FireBest calls inside later callbacks need
        // them.
        this.dialog = dialog; // 保存对话框对象
        this.memoryMap = memoryMap; // 保存内存映射
        // Only the first parameter is read, and it is resolved against memory. A null result is
        // the only case that returns false.
        String command = params.get(0).getString(memoryMap); // 获取命令参数
        if (command == null) return false; // 如果命令为空，返回false

        // 初始化各种对象
        memory = getEntityMemory(memoryMap); // 获取实体内存
        entity = dialog.getInteractionTarget(); // 获取交互目标实体
        text = dialog.getTextPanel(); // 获取文本面板
        options = dialog.getOptionPanel(); // 获取选项面板
        playerFleet = Global.getSector().getPlayerFleet(); // 获取玩家舰队
        playerCargo = playerFleet.getCargo(); // 获取玩家货物
        playerFaction = Global.getSector().getPlayerFaction(); // 获取玩家阵营
        entityFaction = entity.getFaction(); // 获取实体阵营
        faction = entity.getFaction(); // 获取实体阵营

        // At any other entity the command is accepted but does nothing, so no intel is created
        // there.
        if (!"nanoplanet".contentEquals(entity.getId())) return true; // 如果实体ID不是"nanoplanet"，返回true
        BRDY_NanoPlanetIntel intel = BRDY_NanoPlanetIntel.getOrCreate(); // 获取或创建nano planet情报
        // The stage checks make start and canDropIn idempotent: repeating a command does not mark
        // a stage again, although canDropIn shows the stage 3 description every time.
        if ("start".equals(command)) {
            // 如果命令为"start"，检查情报是否完成第一阶段
            if (!intel.isStageComplete(BRDY_NanoPlanetIntel.STAGE.STAGE_1)) {
                intel.setStageComplete(BRDY_NanoPlanetIntel.STAGE.STAGE_1); // 设置第一阶段完成
            }
        } else if ("canDropIn".equals(command)) {
            // 如果命令为"canDropIn"，检查情报是否完成第二阶段，并显示第三阶段描述
            if (!intel.isStageComplete(BRDY_NanoPlanetIntel.STAGE.STAGE_2)) {
                intel.setStageComplete(BRDY_NanoPlanetIntel.STAGE.STAGE_2);
            }
            intel.displayStageDesc(BRDY_NanoPlanetIntel.STAGE.STAGE_3);
        } else if ("menu".equals(command)) {
            menu(); // 执行菜单操作
        } else if ("selectItem".equals(command)) {
            selectItem(); // 执行选择物品操作
        } else if ("selectShip".equals(command)) {
            selectShip(); // 执行选择船操作
        } else if ("collectCargoCheck".equals(command)) {
            collectCargoCheck(); // 执行收集货物检查操作
        } else if ("threatBattle".equals(command)) {
            threatBattle(); // 执行威胁战斗操作
        } else if ("threatBattleEnd".equals(command)) {
            threatBattleEnd(ruleId); // 执行威胁战斗结束操作
        }else if ("getSalvage".equals(command)) {
            getSalvage(); // 执行获取战利品操作
        }else if ("threatBattleDev".equals(command)) {
            threatBattle(); // 执行威胁战斗开发操作
        }
        return true; // 返回true
    }

    /**
     * 菜单方法
     * 用于显示菜单选项并将其添加到选项面板 通过不同的选项，玩家可以选择不同的操作 例如，玩家可以选择航行、收集货物检查、离开等操作
     */
    private void menu() {
        // Options are rebuilt from scratch. The set depends on whether the intel reports an active
        // drop, so there is at most one drop at a time.
        options.clearOptions();// 清除当前对话框的选项
        options.addOption("环绕轨道航行", "bdry_nanoExplored"); // 对话框中添加环绕轨道航行选项
        BRDY_NanoPlanetIntel intel = BRDY_NanoPlanetIntel.getOrCreate();//获取或者创建nano planet的情报
        if (intel.isDropIn()) {// 如果已经投入货物
            options.addOption("收集被抛射的残骸", "bdry_nanoCollectCheck");// 添加收集残骸选项
            if (Global.getSettings().isDevMode()) {
                options.addOption("(DEV)直接收集", "bdry_getSalvage_dev", Misc.getGrayColor(), "测试");// 开发模式：直接收集
                options.addOption("(DEV)战斗测试", "threatBattle", Misc.getGrayColor(), "测试");// 开发模式：战斗测试
            }
        } else {
            // The cargo and ship options are offered only while nothing has been dropped. The ship
            // option also needs the intel's permission.
            options.addOption("选择投入物品", "bdry_nanoSelectItem", "通过计算将投入的货物将部分位于低轨道云层内的可收集品砸到高轨道进行收集");
            options.addOption("扔点大的", "bdry_nanoSelectShip", "考虑将一艘舰船投入纳米云层以激起更大范围的残骸至高轨道");
            if (!intel.canDropShip()) {// 如果不能投入飞船
                options.setEnabled("bdry_nanoSelectShip", false);// 设置选择飞船选项不可用
            }
        }

        options.addOption("离开", "defaultLeave");
        // Escape maps to leave here and on every other screen that offers a leave option.
        options.setShortcut("defaultLeave", Keyboard.KEY_ESCAPE, false, false, false, true);
    }

    private void selectShip() {
        // Fighter wings are excluded, so only real ships can be offered to the picker.
        List<FleetMemberAPI> copy = new ArrayList<>();// 创建一个列表用于存储舰队成员
        for (FleetMemberAPI member : playerFleet.getFleetData().getMembersListCopy()) {// 遍历玩家舰队成员
            if (member.isFighterWing()) continue;// 如果是战斗机，跳过
            copy.add(member);// 将舰队成员添加到列表中
        }

        dialog.showFleetMemberPickerDialog("选择投入纳米云层的舰船", "投入", "取消", 3, 7, 58f, true, true, copy, new FleetMemberPickerListener() {
            @Override
            public void pickedFleetMembers(List<FleetMemberAPI> members) {
                // An empty selection is handled like a cancel, which does nothing. The dialog
                // therefore stays on the current options.
                if (members.isEmpty()) {
                    cancelledFleetMemberPicking();
                    return;
                }

                // The ships are removed and the drop is recorded before the trigger fires, so
                // rules reacting to NanoPlanetDropIn already see the new memory values.
                processShip(members); // 处理选中的舰队成员
                FireBest.fire(null, dialog, memoryMap, "NanoPlanetDropIn"); // 触发NanoPlanetDropIn事件
            }

            public void cancelledFleetMemberPicking() {
            }
        });
    }


    private void selectItem() {
        // The player's cargo is copied into a temporary cargo for the picker, so picking alone
        // changes nothing. Items leave the fleet only in pickedCargo.
        CargoAPI copy = Global.getFactory().createCargo(false);
        for (CargoStackAPI stack : playerCargo.getStacksCopy()) {
            CommoditySpecAPI spec = stack.getResourceIfResource();
            if (spec != null) {
                // Only resource stacks are checked. Any commodity whose demand class is crew is
                // left out, while weapons, fighter chips and special items always stay in.
                if (spec.getDemandClass().equals(Commodities.CREW))
                    continue;
            }
            copy.addFromStack(stack);
        }
        copy.sort();
        float width = 310f;
        dialog.showCargoPickerDialog("选择投入纳米云层的物品", "确认", "取消", true, width, copy, new CargoPickerListener() {
            public void pickedCargo(CargoAPI cargo) {
                if (cargo.isEmpty()) {
                    cancelledCargoSelection();
                    return;
                }
                cargo.sort();
                // Items are taken from the player's cargo first, with a loss line for each stack.
                // The picked cargo is then valued separately, because processCargo reads only the
                // picked object.
                removeFromCargo(cargo);
                processCargo(cargo);
                FireBest.fire(null, dialog, memoryMap, "NanoPlanetDropIn");
            }

            public void cancelledCargoSelection() {
            }

            public void recreateTextPanel(TooltipMakerAPI panel, CargoAPI cargo,
                                          CargoStackAPI pickedUp, boolean pickedUpFromSource, CargoAPI combined) {
                float opad = 10f;
                panel.addImage("graphics/illustrations/cargo_pod_drift.jpg", width, 3f);
                panel.addPara("选择你需要投入纳米云层的物品 ", opad);
                panel.addPara("根据投入的 %s 和 %s 不同,将影响货物坠入纳米云层产生的结果。", opad, Misc.getHighlightColor(), "物品种类", "物品价值");
            }
        });
    }

    /**
     * Chooses the screen shown after the drop, in this order: still waiting, early drops that can
     * be collected freely, a fight already won, then the fixed encounters at drop counts 3 and 7,
     * and otherwise a risky collection that uses the strength saved at drop time.
     */
    private void collectCargoCheck() {
        BRDY_NanoPlanetIntel intel = BRDY_NanoPlanetIntel.getOrCreate();
        String cargoType = memory.getString("$nano_planet_cargo_id");
        TextPanelAPI textPanel = dialog.getTextPanel();
        dialog.getVisualPanel().showImagePortion("illustrations", "space_wreckage", 480f, 300f, 0, 0, 480f, 300f);
        Color hl = Misc.getHighlightColor();
        options.clearOptions();
        // While the window is closed, the remaining rise time and the time left are shown rounded
        // to whole days. The player can only go back or leave.
        if (!intel.canCollect()) {
            float timeLeft = intel.getTimeLeft();
            float cargoTime = intel.getCargoTime();
            textPanel.addPara("被投射的货物尚未上升至预定的轨道,可以打捞的窗口期尚未到来,这也是为了避免进行大规模机动惊动附近的探测器或其他舰队");
            textPanel.addPara("预计还需要 %s 到达预计轨道,自投入时间到被投射的货物重入云层还剩 %s 天", hl, String.valueOf(Math.round(cargoTime)), String.valueOf(Math.round(timeLeft)));

            if (Global.getSettings().isDevMode()) {
                textPanel.addPara("(DEV MODE)探测器显示残骸的主要由 %s 构成规模: %s", hl, getTypeDesc(cargoType), getSizeDesc(cargoType));
            }

            options.addOption("返回", "bdry_nanoMenu");
            options.addOption("以后再来", "defaultLeave");
            options.setShortcut("defaultLeave", Keyboard.KEY_ESCAPE, false, false, false, true);
            return;
        }

        int dropCount = intel.getDropCount();
        // 投入次数少于3时直接收集
        if (dropCount < 3) {
            textPanel.addPara("根据你的副官和导航员评估,被投射的货物就在舰队正前方,预期打捞作业行动将会很顺利");
            textPanel.addPara("探测器显示残骸的主要由 %s 构成规模: %s", hl, getTypeDesc(cargoType), getSizeDesc(cargoType));
            options.addOption("收集物资", "bdry_getSalvage");
            options.addOption("离开", "defaultLeave");
            options.setShortcut("defaultLeave", Keyboard.KEY_ESCAPE, false, false, false, true);
            return;
        }

        // 已经打赢威胁舰队的情况下
        if (memory.is("$brdy_threatBattleWin", true)) {
            textPanel.addPara("经过战斗已经清理了具有威胁的不明舰队,残骸继续沿着轨道继续行进中,随时可以打捞");
            textPanel.addPara("探测器显示残骸的主要由 %s 构成规模: %s", hl, getTypeDesc(cargoType), getSizeDesc(cargoType));
            options.addOption("收集物资", "bdry_getSalvage");
            options.addOption("离开", "defaultLeave");
            options.setShortcut("defaultLeave", Keyboard.KEY_ESCAPE, false, false, false, true);
            return;
        }

        // dropCount 为 3 时出现低强度威胁
        if (dropCount == 3) {
            textPanel.addPara("根据你的副官和导航员评估,被投射的货物就在舰队正前方,预期打捞作业行动将会很顺利");
            textPanel.addPara("探测器显示残骸的主要由 %s 构成规模: %s", hl, getTypeDesc(cargoType), getSizeDesc(cargoType));
            textPanel.addPara("..........");
            textPanel.addPara("..........");
            textPanel.addPara("..........");
            textPanel.addPara("探测到非人之领常规结构残骸,微弱能量能量源,此次行动可能存在风险");
            // At count 3 the strength saved at drop time is overwritten with LOW, so this
            // encounter's difficulty does not depend on the random pick.
            memory.set("$nano_planet_threatStrength", FabricatorEscortStrength.LOW);

            options.addOption("继续收集可用物资", "threatBattle");
            options.addOption("离开", "defaultLeave");
            options.setShortcut("defaultLeave", Keyboard.KEY_ESCAPE, false, false, false, true);
            return;
        }

        // dropCount 为 7 时出现最高强度威胁
        if (dropCount == 7) {
            textPanel.addPara("根据你的副官和导航员评估,被投射的货物就在舰队正前方,预期打捞作业行动将会很顺利");
            textPanel.addPara("探测器显示残骸的主要由 %s 构成规模: %s", hl, getTypeDesc(cargoType), getSizeDesc(cargoType));
            textPanel.addPara("..........");
            textPanel.addPara("探测到非人之领常规结构残骸,探测器示数异常,此次行动可能极为危险", Color.red);
            // At count 7 the strength is forced to MAXIMUM. threatBattle also adds the two extra
            // ships at this count.
            memory.set("$nano_planet_threatStrength", FabricatorEscortStrength.MAXIMUM);

            options.addOption("继续收集可用物资", "threatBattle");
            options.addOption("离开", "defaultLeave");
            options.setShortcut("defaultLeave", Keyboard.KEY_ESCAPE, false, false, false, true);
            return;
        }


        // Counts other than 0 to 3 and 7 reach this point. The fight then uses whatever strength
        // processCargo or processShip saved, which may be NONE.
        textPanel.addPara("根据你的副官和导航员评估,被投射的货物就在舰队正前方,预期打捞作业行动将会很顺利");
        textPanel.addPara("探测器显示残骸的主要由 %s 构成规模: %s", hl, getTypeDesc(cargoType), getSizeDesc(cargoType));
        textPanel.addPara("探测显示微弱能量能量源,,此次行动可能存在风险");

        options.addOption("继续收集可用物资", "threatBattle");
        options.addOption("离开", "defaultLeave");
        options.setShortcut("defaultLeave", Keyboard.KEY_ESCAPE, false, false, false, true);
    }

    /**
     * Called after the fight. It reads the win flag set by the fight delegate and the current drop
     * count, updates the intel stages and fires one of five follow-up triggers.
     */
    private void threatBattleEnd(String ruleId) {
        BRDY_NanoPlanetIntel intel = BRDY_NanoPlanetIntel.getOrCreate();
        int dropCount = intel.getDropCount();
        boolean threatBattleWin = memory.is("$brdy_threatBattleWin", true);
        // dropCount 为 3：完成第三阶段
        if (dropCount == 3) {
            // Stage 3 is completed and the stage 4 description shown only once. Both the win and
            // loss branches below still run on every call.
            if (!intel.isStageComplete(BRDY_NanoPlanetIntel.STAGE.STAGE_3)) {
                intel.setStageComplete(BRDY_NanoPlanetIntel.STAGE.STAGE_3);
                intel.displayStageDesc(BRDY_NanoPlanetIntel.STAGE.STAGE_4);
            }
            //挑战成功的情况下
            if (threatBattleWin) {
                FireBest.fire(null, dialog, memoryMap, "NanoPlanetStage3Win");
                return;
            } else {
                //挑战失败的情况下
                intel.dropFail();
                intel.addDropCount();
                FireBest.fire(null, dialog, memoryMap, "NanoPlanetStage3Loss");
                return;
            }
        }

        // dropCount 为 7 且战斗胜利：完成第四阶段
        if (dropCount == 7 && threatBattleWin) {
            if (!intel.isStageComplete(BRDY_NanoPlanetIntel.STAGE.STAGE_4)) {
                intel.setStageComplete(BRDY_NanoPlanetIntel.STAGE.STAGE_4);
            }

            intel.setStage4Defend();//更改情报展示
            intel.displayStageDesc(BRDY_NanoPlanetIntel.STAGE.STAGE_5);//展示阶段描述
            FireBest.fire(null, dialog, memoryMap, "NanoPlanetStage4");//触发事件
            return;
        }

        // 其余情况

        if (threatBattleWin) {
            FireBest.fire(null, dialog, memoryMap, "NanoPlantThreatWin");//触发事件胜利
            return;
        }else {
            // Any other loss marks the drop as failed without changing the count.
            intel.dropFail();
            FireBest.fire(null, dialog, memoryMap, "NanoPlantThreatLoss");//触发事件失败
            return;
        }
    }

    /**
     * 该方法用于处理威胁战斗的逻辑
     * <p>
     * 首先，它获取当前的交互对话框和插件实例，然后从内存获取威胁强度
     * 如果威胁强度是 FabricatorEscortStrength 类型，则根据不同的强度值调整相关数值，并显示相关文本信息
     * 然后，创建威胁舰队，并设置舰队的行为和交互目标
     * 最后，将舰队添加到星系中并设置位置，然后创建交互对话框插件并设置相关配置
     */
    private void threatBattle() {
        // The rule-driven plugin is saved here because setPlugin below replaces it for the fight,
        // and notifyLeave puts it back.
        InteractionDialogPlugin originalPlugin = dialog.getPlugin(); // 获取当前的交互对话框插件
        // textPanel and the text field both come from dialog.getTextPanel(). The code uses both
        // names for the same panel.
        TextPanelAPI textPanel = dialog.getTextPanel(); // 获取文本面板
        options.clearOptions(); // 清空选项
        dialog.getVisualPanel().showImagePortion("illustrations", "cargo_pod_drift", 480f, 300f, 0, 0, 480f, 300f); // 显示视觉面板的图片
        // LOW keeps all three counts at zero, so createThreatFleet is asked for no fabricators and
        // no other capitals.
        FabricatorEscortStrength threatStrength = FabricatorEscortStrength.LOW; // 默认威胁强度为低
        int numFabricators = 0; // 制造者数量
        int maxOtherCapitals = 0; // 其他主力舰最大数量
        int minOtherCapitals = 0; // 其他主力舰最小数量
        // If the key is unset or holds something other than the enum, no fleet is spawned and
        // control falls through to the no-threat text at the end.
        Object memoryStrength = memory.get("$nano_planet_threatStrength"); // 获取内存中的威胁强度
        if (memoryStrength instanceof FabricatorEscortStrength) { // 如果强度是FabricatorEscortStrength类型
            threatStrength = (FabricatorEscortStrength) memoryStrength; // 将内存中的强度赋值给威胁强度变量
            switch (threatStrength) {
                case LOW -> {
                }

                case MEDIUM -> {
                    maxOtherCapitals = 1; // 其他主力舰最大数量为1
                    textPanel.addPara("进一步探测显示, 前方残骸区隐藏有数量可观的的能量源, 谨慎处理"); // 添加文本信息
                }

                case HIGH -> {
                    numFabricators = 1; // 制造者数量为1
                    maxOtherCapitals = 2; // 其他主力舰最大数量为2
                    minOtherCapitals = 1; // 其他主力舰最小数量为1
                    textPanel.addPara("探测显示, 前方残骸区隐藏有能量源, 主力舰级别, 无法避免接触。"); // 添加文本信息
                }

                case MAXIMUM -> {
                    numFabricators = 2; // 制造者数量为2
                    maxOtherCapitals = 3; // 其他主力舰最大数量为3
                    minOtherCapitals = 2; // 其他主力舰最小数量为2
                    textPanel.addPara("雷达告警, 前方残骸区隐藏有极为活跃的能量源, 主力舰级别数量多, 极为危险。"); // 添加文本信息
                }

                // NONE and any other value not listed reach this branch. No fleet is spawned, and
                // the player can go straight to collecting.
                default -> {    // 无威胁：直接允许收集
                    textPanel.addPara("对之前探测的担忧,花费了一些时间进行了充分的扫描,没有发现任何异常现象，打捞行动可以继续进行");
                    options.addOption("收集物资", "bdry_getSalvage");
                    options.addOption("离开", "defaultLeave");
                    return;
                }
            }

            // The counts come from the switch above, for example HIGH gives 1 fabricator and 1 to
            // 2 other capitals, and MAXIMUM gives 2 fabricators and 2 to 3 other capitals.
            CampaignFleetAPI threatFleet = DisposableThreatFleetManager.createThreatFleet(numFabricators, minOtherCapitals, maxOtherCapitals,
                    threatStrength, null); // 创建威胁舰队

            BRDY_NanoPlanetIntel intel = BRDY_NanoPlanetIntel.getOrCreate();
            // At drop count 7 two extra ships of the VARIANT_ID variant join at full readiness,
            // and the fleet data is sorted again. The intel is also switched to its stage 4
            // meeting state.
            if (intel.getDropCount() == 7) {
                for (int i = 0; i < 2; i++) {
                    FleetMemberAPI member = Global.getFactory().createFleetMember(FleetMemberType.SHIP, VARIANT_ID);
                    RepairTrackerAPI repairTracker = member.getRepairTracker();
                    repairTracker.setCR(1.0f);
                    threatFleet.getFleetData().addFleetMember(member);
                }
                threatFleet.getFleetData().sort();
                text.addPara("未知威胁 侦测到明显 黑石船坞 三维驱动特征!!!");//显示信息
                //设置情报
                intel.setStage4Meet();
            }

            // The threat fleet becomes the dialog target before the encounter plugin is
            // initialized, so the fight is against this fleet. notifyLeave sets the target back to
            // the entity.
            dialog.setInteractionTarget(threatFleet); // 设置交互目标为威胁舰队

            StarSystemAPI starSystem = entity.getStarSystem(); // 获取实体的星系
            BRThreatFleetBehaviorScript behavior = new BRThreatFleetBehaviorScript(threatFleet, entity); // 创建威胁舰队行为脚本
            behavior.setSeenByPlayer(); // 设置为被玩家看到
            threatFleet.addScript(behavior);

            // 将威胁舰队添加到星系

            starSystem.addEntity(threatFleet); // 将威胁舰队添加到星系中
            Vector2f loc = playerFleet.getLocation(); // 获取玩家舰队的位置
            threatFleet.setLocation(loc.x, loc.y); // 设置威胁舰队的位置为玩家舰队的位置

            FIDConfig config = new FIDConfig(); // 创建FID配置
            // These settings force an engagement. The player has no leave option before the first
            // engagement, credits are not looted, and the fleet is not dismissed automatically
            // because notifyLeave despawns it itself.
            config.alwaysAttackVsAttack = true;
            config.alwaysHarry = true;
            config.showTransponderStatus = false;
            config.lootCredits = false;
            config.dismissOnLeave = false;
            config.leaveAlwaysAvailable = false;
            config.noLeaveOptionOnFirstEngagement = true;
            FleetInteractionDialogPluginImpl plugin = new FleetInteractionDialogPluginImpl(config);
            // The delegate captures plugin to read the encounter result, so plugin must be
            // constructed before the delegate is assigned to config, and both must be ready before
            // init.
            config.delegate = new FleetInteractionDialogPluginImpl.BaseFIDDelegate() {
                @Override
                public void notifyLeave(InteractionDialogAPI dialog) {
                    // The spawned fleet's memory, assignments and contents are cleared before it
                    // is despawned, so nothing of it stays in the system.
                    threatFleet.getMemoryWithoutUpdate().clear();
                    threatFleet.clearAssignments();
                    threatFleet.deflate();
                    // The rule plugin and the entity target are restored before the trigger fires,
                    // so the follow-up rules run in the normal dialog again.
                    dialog.setPlugin(originalPlugin);
                    dialog.setInteractionTarget(entity);

                    // The win flag is set only after an outright player win. Any other result
                    // leaves it unset, and threatBattleEnd treats that as a loss.
                    if (plugin.getContext() instanceof FleetEncounterContext && ((FleetEncounterContext) plugin.getContext()).didPlayerWinEncounterOutright()) {
                        memory.set("$brdy_threatBattleWin", true);
                    }

                    threatFleet.despawn();
                    FireBest.fire(null, dialog, memoryMap, "NanoPlanetThreatBattleEnd");
                }

                @Override
                public void battleContextCreated(InteractionDialogAPI dialog, BattleCreationContext bcc) {
                    // The enemy cannot retreat, deploys everything and fights to the last ship.
                    bcc.aiRetreatAllowed = false;
                    bcc.enemyDeployAll = true;
                    bcc.fightToTheLast = true;

                    // 敌方有制造者舰船时强制在地图上生成目标点
                    if (bcc.getOtherFleet() != null) {
                        for (FleetMemberAPI curr : bcc.getOtherFleet().getMembersWithFightersCopy()) {
                            if (curr.getHullSpec().hasTag("threat_fabricator")) {
                                // Objectives are forced onto the map as soon as any enemy ship
                                // carries the fabricator tag. One match is enough, so the loop
                                // stops there.
                                bcc.forceObjectivesOnMap = true;
                                break;
                            }
                        }
                    }

                    Global.getSector().getPlayerMemoryWithoutUpdate().set("$encounteredThreat", true);
                    Global.getSector().getPlayerMemoryWithoutUpdate().set("$encounteredWeird", true);
                }

                @Override
                public void postPlayerSalvageGeneration(InteractionDialogAPI dialog, FleetEncounterContext context, CargoAPI salvage) {
                    if (!(dialog.getInteractionTarget() instanceof CampaignFleetAPI)) return;
                    // 为被击毁的制造者舰船按其可建造变体掷骰，掉落船插及其所需物品
                    float mult = context.computePlayerContribFraction();
                    float p = Global.getSettings().getFloat("salvageHullmodProb");
                    float pItem = Global.getSettings().getFloat("salvageHullmodRequiredItemProb");
                    CampaignFleetAPI fleet = (CampaignFleetAPI) dialog.getInteractionTarget();
                    FleetEncounterContextPlugin.DataForEncounterSide data = context.getDataFor(fleet);
                    List<FleetMemberAPI> losses = new ArrayList<>();
                    for (FleetEncounterContextPlugin.FleetMemberData fmd : data.getOwnCasualties()) {
                        losses.add(fmd.getMember());
                    }

                    // The generator is seeded from the fleet's salvage seed, so the same fleet
                    // gives the same extra loot.
                    Random random = Misc.getRandom(Misc.getSalvageSeed(fleet), 7);

                    for (FleetMemberAPI member : losses) {
                        if (!member.getHullSpec().hasTag("threat_fabricator")) continue;

                        int rolls = 0;
                        // The number of rolls depends on hull size: capital 30, cruiser 18,
                        // destroyer 12, frigate 6. Any other size gets 0 rolls.
                        switch(member.getHullSpec().getHullSize()) {
                            case CAPITAL_SHIP:
                                rolls = 30;
                                break;
                            case CRUISER:
                                rolls = 18;
                                break;
                            case DESTROYER:
                                rolls = 12;
                                break;
                            case FRIGATE:
                                rolls = 6;
                                break;
                        }

                        WeightedRandomPicker<ConstructionSwarmSystemScript.SwarmConstructableVariant> picker = new WeightedRandomPicker<>(random);
                        for (ConstructionSwarmSystemScript.SwarmConstructableVariant curr : ConstructionSwarmSystemScript.CONSTRUCTABLE) {
                            picker.add(curr, curr.dp);
                        }

                        for (int i = 0; i < rolls; i++) {
                            ConstructionSwarmSystemScript.SwarmConstructableVariant pick = picker.pick();
                            ShipVariantAPI variant = Global.getSettings().getVariant(pick.variantId);

                            for (String id : variant.getHullMods()) {
                                // A non-built-in mod drops its required item when two separate
                                // draws both pass, one against pItem and one against mult. For
                                // example, with pItem 0.5 and mult 0.4 the chance is 0.2 per mod
                                // per roll.
                                if (!variant.getHullSpec().isBuiltInMod(id) &&
                                        random.nextFloat() < pItem && random.nextFloat() < mult) {

                                    HullModSpecAPI spec = Global.getSettings().getHullModSpec(id);
                                    CargoStackAPI item = spec.getEffect().getRequiredItem();
                                    if (item != null) {
                                        boolean addToLoot = true;
                                        // An item tagged no_drop under any of its four spec kinds
                                        // is left out of the loot.
                                        if (item.getSpecialItemSpecIfSpecial() != null &&
                                                item.getSpecialItemSpecIfSpecial().hasTag("no_drop")) {
                                            addToLoot = false;
                                        } else if (item.getResourceIfResource() != null &&
                                                item.getResourceIfResource().hasTag("no_drop")) {
                                            addToLoot = false;
                                        } else if (item.getFighterWingSpecIfWing() != null &&
                                                item.getFighterWingSpecIfWing().hasTag("no_drop")) {
                                            addToLoot = false;
                                        } else if (item.getWeaponSpecIfWeapon() != null &&
                                                item.getWeaponSpecIfWeapon().hasTag("no_drop")) {
                                            addToLoot = false;
                                        }

                                        if (addToLoot) {
                                            salvage.addItems(item.getType(), item.getData(), 1);
                                        }
                                    }
                                }
                                // The hull mod itself is rolled separately, with chance p times
                                // mult. It is skipped if the player already knows it, unless the
                                // debug flag allows known drops, and also if it is hidden or
                                // tagged no_drop.
                                if (random.nextFloat() < p && random.nextFloat() < mult) {
                                    HullModSpecAPI spec = Global.getSettings().getHullModSpec(id);

                                    boolean known = Global.getSector().getPlayerFaction().knowsHullMod(id);
                                    if (DebugFlags.ALLOW_KNOWN_HULLMOD_DROPS) {
                                        known = false;
                                    }
                                    if (known) continue;
                                    if (spec.isHidden()) continue;
                                    if (spec.isHiddenEverywhere()) continue;
                                    if (spec.hasTag("no_drop")) continue;

                                    salvage.addHullmods(id, 1);
                                }
                            }
                        }
                    }
                }
            };

            dialog.setPlugin(plugin); // 将交互对话框插件设置为当前的威胁插件
            plugin.init(dialog); // 初始化插件

            return;
        }

        textPanel.addPara("对之前探测的担忧,花费了一些时间进行了充分的扫描,没有发现任何异常现象，打捞行动可以继续进行"); // 添加文本信息
        options.addOption("收集物资", "bdry_getSalvage"); // 添加选项
        options.addOption("离开", "defaultLeave"); // 添加选项
    }


    private void getSalvage() {
        // The win flag and strength are cleared first, so the next drop starts with no fight
        // result and no saved strength.
        memory.unset("$brdy_threatBattleWin");
        memory.unset("$nano_planet_threatStrength");
        float valueMult = memory.getFloat("$nano_planet_value_mult");
        // A stored multiplier of 0 is treated as 1. processCargo saves 1, and processShip saves
        // its size-based multiplier.
        valueMult = valueMult == 0f ? 1f : valueMult;

        String cargoType = memory.getString("$nano_planet_cargo_id");
        // The spec id saved at drop time selects the salvage spec, so this needs a drop to have
        // been recorded first.
        SalvageEntityGenDataSpec spec = (SalvageEntityGenDataSpec) Global.getSettings().getSpec(SalvageEntityGenDataSpec.class, cargoType, false);

        Misc.stopPlayerFleet();

        long seed = memory.getLong("$salvageSeed");
        // The seed comes from the entity's $salvageSeed with salt 100. The result is fixed for a
        // given seed.
        Random random = Misc.getRandom(seed, 100);

        float rareItemSkillMult = playerFleet.getStats().getDynamic().getValue("salvage_value_bonus_fleet");
        float fuelMult = playerFleet.getStats().getDynamic().getValue("fuel_salvage_value_mult_fleet");

        // The spec's drop lists are copied before they are passed to the generator, so the spec's
        // own lists are not handed over directly.
        List<SalvageEntityGenDataSpec.DropData> dropValue = new ArrayList<>(spec.getDropValue());
        List<SalvageEntityGenDataSpec.DropData> dropRandom = new ArrayList<>(spec.getDropRandom());
        CargoAPI salvage = SalvageEntity.generateSalvage(random, valueMult, rareItemSkillMult, 1f, fuelMult, dropValue, dropRandom);
        dialog.getVisualPanel().showLoot("投射货物", salvage, false, true, true, () -> {
        });

        // The intel is told the drop was collected, and the cargo id and multiplier are cleared
        // afterwards. The menu can then offer a new drop.
        BRDY_NanoPlanetIntel.dropCollect();
        memory.unset("$nano_planet_cargo_id");// 清除内存中的货物ID
        memory.unset("$nano_planet_value_mult");// 清除内存中的货物价值乘数

        options.setShortcut("defaultLeave", Keyboard.KEY_ESCAPE, false, false, false, true);// 设置快捷键
    }



    private void removeFromCargo(CargoAPI cargo) {
        for (CargoStackAPI stack : cargo.getStacksCopy()) {
            // Each picked stack is removed in its full size. A loss line is added for the stack's
            // kind: commodity, weapon, fighter wing or special item.
            playerCargo.removeItems(stack.getType(), stack.getData(), stack.getSize());
            int num = (int) stack.getSize();
            if (stack.isCommodityStack()) {
                AddRemoveCommodity.addCommodityLossText(stack.getCommodityId(), num, text);
            }
            if (stack.isWeaponStack()) {
                AddRemoveCommodity.addWeaponLossText(stack.getWeaponSpecIfWeapon().getWeaponId(), num, text);
            }
            if (stack.isFighterWingStack()) {
                AddRemoveCommodity.addFighterLossText(stack.getFighterWingSpecIfWing().getId(), num, text);
            }
            if (stack.isSpecialStack()) {
                AddRemoveCommodity.addItemLossText(stack.getSpecialDataIfSpecial(), num, text);
            }
        }
    }

    // 按投入货物的种类数量与价值决定投射物类型、规模、威胁强度和等待时间
    private void processCargo(CargoAPI cargo) {
        List<CargoStackAPI> stacksCopy = cargo.getStacksCopy();
        int totalResource = 0; // 初始化生产资源
        int totalWeapons = 0; // 初始化武器总数

        int totalSpecial = 0; // 初始化特殊货物总数
        int totalValue = 0; // 初始化货物总价值

        //读取各类货物
        for (CargoStackAPI cargoStackAPI : stacksCopy) {
            int valuePerUnit = cargoStackAPI.getBaseValuePerUnit(); // 获取单位数量的基础价值
            float size = cargoStackAPI.getSize(); // 获取货物大小
            if (null != cargoStackAPI.getType()) {
                switch (cargoStackAPI.getType()) {
                    case RESOURCES -> {
                        valuePerUnit = Math.max(Math.min(valuePerUnit, 2000), 200); // 限制价值范围
                        totalValue += (int) (valuePerUnit * size * 2); // 计算总价值
                        totalResource += (int) size; // 累加生产资源
                    }
                    case WEAPONS -> {
                        valuePerUnit = Math.max(Math.min(valuePerUnit, 500000), 1000); // 限制价值范围
                        totalValue += (int) (valuePerUnit * size * 0.8f); // 计算总价值
                        totalWeapons += (int) size; // 累加武器总数
                    }
                    case FIGHTER_CHIP -> {
                        valuePerUnit = Math.max(Math.min(valuePerUnit, 50000), 1000); // 限制价值范围
                        totalValue += (int) (valuePerUnit * size * 0.8f); // 计算总价值
                        // Fighter chips count toward the weapon weight, so they push the drop
                        // toward the weapon type.
                        totalWeapons += (int) size; // 累加武器总数
                    }
                    case SPECIAL -> {
                        valuePerUnit = Math.max(Math.min(valuePerUnit, 1000000), 20000); // 限制价值范围
                        totalValue += (int) (valuePerUnit * size * 0.5f); // 计算总价值
                        totalSpecial += (int) size; // 累加特殊货物总数
                    }
                    // NULL-type stacks add value only. They add to none of the three type weights.
                    case NULL -> {
                        valuePerUnit = Math.max(Math.min(valuePerUnit, 50000), 200); // 限制价值范围
                        totalValue += (int) (valuePerUnit * size * 0.3f); // 计算总价值
                    }
                }
            }

        }

        // Unit counts act as weights. Dropping 30 resources and 10 weapons gives a 75% chance of
        // the plain type and 25% of the weapon type.
        String type = getType(totalResource, totalWeapons, totalSpecial);
        String size = getSize(totalValue);
        String cargoType = getCargoTypePick(type, size);

        FabricatorEscortStrength threatStrength = getThreatStrength(cargoType);

        int cargoTime = getCargoTime(size);

        memory.set("$nano_planet_cargo_id", cargoType);
        memory.set("$nano_planet_value_mult", 1f);
        memory.set("$nano_planet_threatStrength", threatStrength);

        // The second argument is always four times the first, for example 15 and 60 for size m.
        BRDY_NanoPlanetIntel.addDropIntel(cargoTime, 4 * cargoTime);
    }

    /**
     * 处理船只的方法
     * 该方法接收一个船只列表，并根据船只的大小和基础价值计算相关指标。
     * 然后将计算结果用于生成货物并添加到任务中。
     *
     * @param members 船只列表
     */
    private void processShip(List<FleetMemberAPI> members) {
        // Each ship adds to its own hull-size counter and to every larger one, which raises the
        // multiplier. For example, one frigate and one capital give 1 + 1/8 + 1/6 + 1/4 + 2/2 ≈
        // 2.54. A ship with no hull size counts as a frigate only.
        float value = 0f; // 初始化船只总价值
        float valueMult = 1f; // 初始化价值乘数
        int frigate = 0; // 初始化护卫舰数量
        int destroyer = 0; // 初始化驱逐舰数量
        int cruiser = 0; // 初始化巡洋舰数量
        int capitalShip = 0; // 初始化主力舰数量

        for (FleetMemberAPI member : members) {
            ShipVariantAPI variant = member.getVariant(); // 获取船只变体API对象
            ShipHullSpecAPI hullSpec = member.getHullSpec(); // 获取船只hull规格API对象
            ShipAPI.HullSize hullSize = hullSpec.getHullSize(); // 获取船只hull尺寸
            if (null != hullSize) {
                // 较小的舰船同时计入所有更大的级别
                switch (hullSize) {
                    case CAPITAL_SHIP -> {
                        capitalShip++;
                    }
                    case CRUISER -> {
                        cruiser++;
                        capitalShip++;
                    }
                    case DESTROYER -> {
                        destroyer++;
                        cruiser++;
                        capitalShip++;
                    }
                    case FRIGATE -> {
                        frigate++;
                        destroyer++;
                        cruiser++;
                        capitalShip++;
                    }
                }
            } else {// 尺寸未知时按护卫舰计
                frigate++;
            }
            value += hullSpec.getBaseValue(); // 累加船只基础价值
        }

        valueMult += (frigate / 8.0f) + (destroyer / 6.0f) + (cruiser / 4.0f) + (capitalShip / 2.0f); // 计算价值乘数

        // The ships are removed after all of them have been counted, so the loop above still sees
        // every selected member.
        for (FleetMemberAPI member : members) {
            RemoveShip.addShipLossText(member, text); // 显示船只损失文本
            playerFleet.removeFleetMemberWithDestructionFlash(member); // 移除舰队成员
        }

        // Equal weights give each of the three types a one-in-three chance, whatever the ships
        // were.
        String type = getType(1, 1, 1); // 随机选择货物类型
        // Total base hull value decides the size, on the same thresholds as cargo.
        String size = getSize((int) value); // 按总价值确定规模
        String cargoType = getCargoTypePick(type, size); // 获取货物类型

        FabricatorEscortStrength threatStrength = getThreatStrength(cargoType); // 获取威胁强度

        int cargoTime = getCargoTime(size); // 获取货物时间

        memory.set("$nano_planet_cargo_id", cargoType); // 设置货物ID
        memory.set("$nano_planet_value_mult", valueMult); // 设置货物价值乘数
        memory.set("$nano_planet_threatStrength", threatStrength); // 设置威胁强度

        BRDY_NanoPlanetIntel.addDropIntel(cargoTime, 4 * cargoTime); // 添加货物投射信息
    }

    // Longest prefix first, so a weapon or special id is not taken for the plain nano_planet one.
    private static final Map<String, String> typeDesc = new TreeMap<>(Map.of(
            NANO_PLANET, "多种物资",
            NANO_PLANET_WEAPON, "武器",
            NANO_PLANET_SPECIAL, "特殊物品"
    )).descendingMap();
    private static final Map<String, String> sizeDesc = Map.of(
            SIZE_S, "小",
            SIZE_M, "中",
            SIZE_L, "大"
    );

    /**
     * Returns the label of the first prefix that matches in the descending key order. An id
     * matching none of the three prefixes gets the same label as the plain type.
     */
    private String getTypeDesc(String cargoType) {
        for (String s : typeDesc.keySet()) {
            if (cargoType.startsWith(s)) {
                return typeDesc.get(s);
            }
        }
        return "多种物资";
    }

    /**
     * Each size suffix is a single distinct letter, so the iteration order of Map.of does not
     * matter. An id ending in none of them is labelled unknown.
     */
    private String getSizeDesc(String cargoType) {
        for (String s : sizeDesc.keySet()) {
            if (cargoType.endsWith(s)) {
                return sizeDesc.get(s);
            }
        }
        return "不明";
    }

    /**
     * The three totals are pick weights. In processCargo they are unit counts; processShip passes
     * equal ones.
     */
    private String getType(int totalResource, int totalWeapons, int totalSpecial) {
        WeightedRandomPicker<String> picker = new WeightedRandomPicker<>();
        picker.add(NANO_PLANET, totalResource);
        picker.add(NANO_PLANET_WEAPON, totalWeapons);
        picker.add(NANO_PLANET_SPECIAL, totalSpecial);

        return picker.pick();
    }

    /**
     * The bounds are exclusive: over 500000 gives l, over 100000 gives m, and anything else, zero
     * included, gives s.
     */
    private String getSize( int value) {
        if (value > 500000) {
            return SIZE_L;
        } else if (value > 100000) {
            return SIZE_M;
        }
        return SIZE_S;
    }

    private String getCargoTypePick(String type, String size) {
        // Every salvage spec whose id starts with the plain prefix is a candidate. The weapon and
        // special ids match too, since they share that prefix.
        Collection<SalvageEntityGenDataSpec> specs = Global.getSettings().getAllSpecs(SalvageEntityGenDataSpec.class);

        List<String> nanoPlanetSpecIds = specs
                .stream()
                .map(SalvageEntityGenDataSpec::getId)
                .filter(id -> id.startsWith(NANO_PLANET))
                .toList();

        WeightedRandomPicker<String> picker = new WeightedRandomPicker<>();

        float maxWeight = 100;
        // Weights are 100 when both type and size match, 70 when one matches, and 50 when neither
        // matches. An id's type is the id without its size suffix.
        for (String id : nanoPlanetSpecIds) {
            // For example, with type nano_planet and size m, an id such as nano_planet_m weighs
            // 100, nano_planet_l or nano_planet_weapon_m weighs 70, and nano_planet_weapon_s
            // weighs 50. The exact match is only the most likely pick.
            boolean sameType = id.substring(0, id.lastIndexOf('_')).equals(type);
            if (sameType && id.endsWith(size)) {
                picker.add(id, maxWeight);
            } else if (!sameType && !id.endsWith(size)) {
                picker.add(id, maxWeight - 50);
            } else if (sameType && id.endsWith(size)) {
                continue;
            } else {
                picker.add(id, maxWeight - 30);
            }
        }
        return picker.pick();
    }

    private FabricatorEscortStrength getThreatStrength(String cargoType) {
        WeightedRandomPicker<FabricatorEscortStrength> picker = new WeightedRandomPicker<>();
        // Size l weighs HIGH 10, MEDIUM 30, LOW 30 and NONE 10, which is 12.5%, 37.5%, 37.5% and
        // 12.5%. Size m gives 10%, 50%, 30% and 10%. Size s gives only LOW at 75% and NONE at 25%.
        if (cargoType.endsWith(SIZE_L)) {
            picker.add(FabricatorEscortStrength.HIGH, 10f);
            picker.add(FabricatorEscortStrength.MEDIUM, 30f);
        } else if (cargoType.endsWith(SIZE_M)) {
            picker.add(FabricatorEscortStrength.HIGH, 10f);
            picker.add(FabricatorEscortStrength.MEDIUM, 50f);
        }

        picker.add(FabricatorEscortStrength.LOW, 30f);
        picker.add(FabricatorEscortStrength.NONE, 10f);

        return picker.pick();
    }


    /**
     * The wait grows with size: 7, 15 or 30. Unknown sizes fall back to 7.
     */
    private int getCargoTime(String size) {
        return switch (size) {
            case SIZE_S -> 7;
            case SIZE_M -> 15;
            case SIZE_L -> 30;
            default -> 7;
        };
    }

}

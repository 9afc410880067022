/*
 * Runs a bar encounter that lends the player a prototype ship built from a fixed variant, starts a
 * stage-tracking intel, and later takes the ship back in exchange for a reward. Once
 * BRDY_StenographyEventIntel reports an event, the static checks on that class decide visibility,
 * prompt state and removal; before that, the encounter appears only at the blackrock_driveyards
 * market named Blackrock. addPromptAndOption builds the single entry option on the bar screen.
 * init then routes to either the offer act or the return act. optionSelected is a state machine
 * over OptionId that rebuilds the option panel at each step, and every exit runs through leave().
 */
package data.campaign.bar;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.OptionPanelAPI;
import com.fs.starfarer.api.campaign.RepLevel;
import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.campaign.VisualPanelAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.fleet.FleetMemberType;
import com.fs.starfarer.api.impl.campaign.intel.bar.events.BarEventManager;
import com.fs.starfarer.api.impl.campaign.intel.bar.events.BaseBarEventWithPerson;
import com.fs.starfarer.api.impl.campaign.procgen.SalvageEntityGenDataSpec;
import com.fs.starfarer.api.impl.campaign.rulecmd.AddRemoveCommodity;
import com.fs.starfarer.api.impl.campaign.rulecmd.AddShip;
import com.fs.starfarer.api.impl.campaign.rulecmd.RemoveShip;
import com.fs.starfarer.api.impl.campaign.rulecmd.salvage.SalvageEntity;
import com.fs.starfarer.api.util.Misc;

import data.campaign.intel.BRDY_StenographyEventIntel;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BRDY_StenosBarEvent extends BaseBarEventWithPerson
{
    // 基本原型的variantId和baseHullId
    public static final String BR_STENOS_VARIANT_ID = "brdy_stenos_event";
    /**
     * Compared with each fleet member's getHullId rather than its variant, so any ship on this
     * hull counts, whatever loadout it carries.
     */
    public static final String BR_STENOS_HULL_ID = "brdy_stenos";

    /**
     * Dialog steps: ACT_1 is the offer, the ACT_2 cases hand the ship over or decline it, and the
     * ACT_3 cases cover returning it; the A, B and C letters branch on the player's reply within
     * each act.
     */
    public enum OptionId
    {
        AFTER_ACT_1,
        AFTER_ACT_2_A_1,
        AFTER_ACT_2_B_1,
        AFTER_ACT_2_C_1,
        AFTER_ACT_2_A_2,
        AFTER_ACT_2_B_2,
        AFTER_ACT_2_C_2,
        AFTER_ACT_3,
        AFTER_ACT_3_A_1,
        AFTER_ACT_3_B_1,
        AFTER_ACT_3_C_1,
        AFTER_ACT_3_A_2,
        AFTER_ACT_3_B_2,
        AFTER_ACT_3_C_2,
        END
    }

    /**
     * Calls createOrGetPerson only while no person is set, so repeated calls on this event return
     * the same object.
     */
    @Override
    protected PersonAPI createPerson()
    {
        if (person == null)
        {
            person = BRDY_StenographyEventIntel.createOrGetPerson();
        }
        return person;
    }

    @Override
    public boolean shouldShowAtMarket(MarketAPI market) {
        // While the intel reports an event, the faction and market-name checks below are skipped,
        // so the encounter can show at any market until allDone is true.
        if (BRDY_StenographyEventIntel.hasEvent()) {
            return !BRDY_StenographyEventIntel.allDone();
        }
        if (!super.shouldShowAtMarket(market)) {
            return false;
        }
        // The faction check comes first, and the name comparison then narrows the result to one
        // market; equals makes that comparison case-sensitive.
        if (!market.getFactionId().contentEquals("blackrock_driveyards")) return false;

        //检测市场
        if (market.getName().equals("Blackrock")) {
            return true;
        }
        return false;
    }

    /**
     * Before any event exists this returns true; afterwards it stays true only until allDone.
     */
    public boolean isAlwaysShow()
    {
        if (BRDY_StenographyEventIntel.hasEvent())
        {
            return !BRDY_StenographyEventIntel.allDone();
        }
        return true;
    }


    @Override
    public boolean shouldRemoveEvent() {
        // With an event active, removal depends on allDone alone and the superclass result is
        // ignored.
        if (BRDY_StenographyEventIntel.hasEvent()) {
            return BRDY_StenographyEventIntel.allDone();
        }
        return super.shouldRemoveEvent();
    }

    @Override
    public void init(InteractionDialogAPI dialog, Map<String, MemoryAPI> memoryMap)
    {
        super.init(dialog, memoryMap);

        // Reset on every open because leave() sets it to true on each exit, and this object can be
        // opened again for as long as shouldRemoveEvent returns false.
        done = false;

        dialog.getVisualPanel().showPersonInfo(person, true);

        // When every stage is done, done is set and no options are added. Otherwise an active
        // event jumps straight to the return act, and a new one starts at the offer. The null
        // option text is safe because the switch never reads it.
        if (BRDY_StenographyEventIntel.hasEvent()) {
            if (BRDY_StenographyEventIntel.allDone()) {
                done = true;
                return;
            }
            optionSelected(null, OptionId.AFTER_ACT_3);
        } else
        {
            optionSelected(null, OptionId.AFTER_ACT_1);
        }


    }

    public void addPromptAndOption(InteractionDialogAPI dialog, Map<String, MemoryAPI> memoryMap)
    {
        regen(dialog.getInteractionTarget().getMarket());

        Color c = Global.getSector().getFaction("blackrock_driveyards").getBaseUIColor();
        // The reputation gate here is isAtWorst, which means Neutral or better with the player
        // faction.
        boolean isWelcoming = isAtWorst();
        Color grayColor = Misc.getGrayColor();

        // For an active event the entry option has three states: disabled when reputation is low,
        // disabled while eventDone is false, and enabled otherwise. Each of these paths returns,
        // so the first-visit text below is never added alongside them.
        if (BRDY_StenographyEventIntel.hasEvent()) {
            TextPanelAPI text = dialog.getTextPanel();
            text.addPara("向黑石船坞技术代表报告 速记-级纪念项目 的项目进度");

            if (!isWelcoming) {
                // The option data is this event object rather than an OptionId, so
                // optionSelected's switch ignores this choice.
                dialog.getOptionPanel().addOption("向黑石速记-级纪念项目的项目人员报告项目已经完成了", this, grayColor,
                        "你和黑石船坞的关系没有到欢迎");
                dialog.getOptionPanel().setEnabled(this, false);
                return;
            }

            if(!BRDY_StenographyEventIntel.eventDone())
            {
                dialog.getOptionPanel().addOption("向黑石速记-级纪念项目的项目人员报告项目已经完成了", this, grayColor,
                        "你还有项目没有收集完成");
                dialog.getOptionPanel().setEnabled(this, false);
                return;
            }
            else
            {
                dialog.getOptionPanel().addOption("向黑石速记-级纪念项目的项目人员报告项目已经完成了", this, c,
                        "完成深空中的速记最后一项 项目");
                return;
            }
        }

        // On a first visit, reputation only decides whether the same entry option is coloured and
        // enabled or greyed out with a tooltip.
        if (isWelcoming)
        {
            TextPanelAPI text = dialog.getTextPanel();
            text.addPara("酒馆角落，一名黑石船坞技术代表正对着全息星图喃喃自语，制服上绣着\"速记-级纪念项目\"的暗金徽记。");
            dialog.getOptionPanel().addOption("了解一下黑石船坞的 速记-级 纪念项目", this, c, null);
        }
        else
        {
            TextPanelAPI text = dialog.getTextPanel();
            text.addPara("酒馆角落，一名黑石船坞技术代表正对着全息星图喃喃自语，制服上绣着\"速记-级纪念项目\"的暗金徽记。");
            dialog.getOptionPanel().addOption("了解一下黑石船坞的 速记-级 纪念项目", this, grayColor, "你和 黑石船坞 没有达到中立");
            dialog.getOptionPanel().setEnabled(this, false);
        }
    }

    /**
     * True when Blackrock Driveyards is at Neutral or better with the player faction, whichever
     * market the event shows at. Inhospitable or worse greys out the options above.
     */
    public boolean isAtWorst()
    {
        if (Global.getSector().getFaction("blackrock_driveyards").isAtWorst(Global.getSector().getPlayerFaction(), RepLevel.NEUTRAL))
        {
            return true;
        }
        return false;
    }

    @Override
    public void optionSelected(String optionText, Object optionData)
    {
        // Only OptionId values are handled; any other data, including this event object, leaves
        // the dialog unchanged.
        if (optionData instanceof OptionId)
        {
            OptionId option = (OptionId) optionData;
            Color c = Global.getSector().getFaction("blackrock_driveyards").getBaseUIColor();

            OptionPanelAPI options = dialog.getOptionPanel();
            TextPanelAPI text = dialog.getTextPanel();

            // Cleared first so that only the current step's replies remain on the panel.
            options.clearOptions();

            VisualPanelAPI visualPanel = dialog.getVisualPanel();
            Color grayColor = Misc.getGrayColor();

            switch (option)
            {
                case AFTER_ACT_1:
                    text.addPara("咳呵……又是被预算会议榨干的一天。”他将杯中发光的电解液一饮而尽，看见你后勉强打起精神，“嘿，舰长，想不想暂时忘掉跑商和打捞，替一位逝去的疯狂天才完成他最后的心愿？");

                    text.addPara("我们船坞的伊奥博士——速记级就是他设计的。老头生前最爱念叨‘真正的深空不是到过，而是记录’。为庆祝他的诞辰，黑石船坞决定将一艘绝版速记-级原型舰托付给独立舰长，去完成他拟定的五项深空探索目标：跨越核心星域内外的既定航程、收集稀有宙域样本、辨识各类奇异行星……缺一不可。");

                    text.addPara("规矩只有一条：任务全程必须驾驶这艘速记-级。全部达成后，只要把船完好地归还给黑石船坞，就能获得博士留下的宝贵数据和我们的特别嘉奖。怎么，敢接下一段没人写过的航迹吗？");


                    options.addOption("伊奥博士的航迹，由我来续写。把速记-级准备好吧。", OptionId.AFTER_ACT_2_A_1, c, "接受任务，开启“深空中的速记”系列任务链");
                    options.addOption("速记-级？是不是我挨揍的时候，它会自动帮我写下《舰长的一千种死法》？", OptionId.AFTER_ACT_2_B_1);
                    options.addOption("听起来很酷，但我怕把你们博士的心血变成宇宙尘埃，告辞。", OptionId.AFTER_ACT_2_C_1);
                    break;
                case AFTER_ACT_2_A_1:
                    text.addPara("这是特装 速记-级的 移交手续，无需任何费用，不过舰船上的仪器可经不起折腾，需要仔细维护，确认没问题就在港口移交。");

                    // This member is built only for display; no ship reaches the fleet until
                    // AFTER_ACT_2_A_2.
                    ShipVariantAPI showVariant = Global.getSettings().getVariant(BR_STENOS_VARIANT_ID);
                    FleetMemberAPI showMember = Global.getFactory().createFleetMember(FleetMemberType.SHIP, showVariant);
                    visualPanel.showFleetMemberInfo(showMember);

                    options.addOption("继续", OptionId.AFTER_ACT_2_A_2, c, "获得 速记-级");

                    break;
                case AFTER_ACT_2_A_2:
                    text.addPara("好了，现在她归你了，好好照顾这艘宝贵的舰船，祝你远航。");

                    ShipVariantAPI variant = Global.getSettings().getVariant(BR_STENOS_VARIANT_ID);
                    FleetMemberAPI member = Global.getFactory().createFleetMember(FleetMemberType.SHIP, variant);
                    // A fresh member is created here instead of reusing the preview member, and it
                    // goes straight into the player fleet.
                    Global.getSector().getPlayerFleet().getFleetData().addFleetMember(member);

                    AddShip.addShipGainText(member, text);

                    // The contact is registered in both the market's comm directory and its people
                    // list, so it remains reachable through the market after the bar dialog
                    // closes.
                    getMarket().getCommDirectory().addPerson(getPerson());
                    getMarket().addPerson(getPerson());

                    // Reached only after the ship is granted, so within this dialog a declined
                    // offer never creates the intel.
                    BRDY_StenographyEventIntel.getOrCreate();

                    leave();
                    break;
                case AFTER_ACT_2_B_1:
                    text.addPara("代表哈哈大笑：“它记录的绝对比你的黑匣子生动。放心，船体硬得能扛下我的冷笑话——不过确实，死了可就没法归还了，活着回来才算本事。");
                    text.addPara("这是 速记-级 科考用舰船，这可是免费的，不过维护嘛，你懂的，怎样？要不参与这个项目");

                    ShipVariantAPI showVariant2 = Global.getSettings().getVariant(BR_STENOS_VARIANT_ID);
                    FleetMemberAPI showMember2 = Global.getFactory().createFleetMember(FleetMemberType.SHIP, showVariant2);
                    visualPanel.showFleetMemberInfo(showMember2);

                    // Both accepting replies lead to AFTER_ACT_2_A_2, so the joke branch skips
                    // only the first handover text.
                    options.addOption("这活我觉得可以", OptionId.AFTER_ACT_2_A_2, c, "获得 速记-级");
                    options.addOption("嗯，还是考虑一下吧", OptionId.AFTER_ACT_2_C_2, "离开");

                    break;
                // Both refusal cases leave without granting a ship or creating the intel.
                case AFTER_ACT_2_C_1:
                    leave();
                    break;
                case AFTER_ACT_2_C_2:
                    leave();
                    break;

                case AFTER_ACT_3:
                    // Takes the first member whose hull id matches. When none matches, the return
                    // reply is shown disabled, while the buy and keep replies are offered either
                    // way.
                    List<FleetMemberAPI> list = Global.getSector().getPlayerFleet().getFleetData().getMembersListCopy();
                    FleetMemberAPI memberAPI = null;
                    if (null != list)
                    {
                        memberAPI = list.stream().filter(fleetMemberAPI -> BR_STENOS_HULL_ID.contentEquals(fleetMemberAPI.getHullId())).findFirst().orElse(null);
                    }
                    if (null == memberAPI)
                    {
                        options.addOption("星海的回响永存。速记-级完璧归赵，请查收。", OptionId.AFTER_ACT_3_A_1, grayColor, "你的舰队里面没有 速记-级 舰船");
                        options.setEnabled(OptionId.AFTER_ACT_3_A_1, false);
                    }
                    else
                    {
                        visualPanel.showFleetMemberInfo(memberAPI);
                        options.addOption("星海的回响永存。速记-级完璧归赵，请查收。", OptionId.AFTER_ACT_3_A_1, c, "交付 速记-级 完成项目");
                    }
                    options.addOption("说实话，这艘船连厕所舱壁都被我贴满了观测笔记，味道有点重……要不我连船带笔记一起买下？", OptionId.AFTER_ACT_3_B_1);
                    options.addOption("不，我改主意了。这艘速记-级现在是我身体的一部分，让奖励再等等吧。", OptionId.AFTER_ACT_3_C_1);
                    break;
                case AFTER_ACT_3_A_1:
                    CampaignFleetAPI playerFleet = Global.getSector().getPlayerFleet();
                    List<FleetMemberAPI> list2 = playerFleet.getFleetData().getMembersListCopy();
                    FleetMemberAPI memberAPI2 = null;
                    if (null != list2)
                    {
                        memberAPI2 = list2.stream().filter(fleetMemberAPI -> BR_STENOS_HULL_ID.contentEquals(fleetMemberAPI.getHullId())).findFirst().orElse(null);
                    }
                    // Guarded again because the ship may be missing here; the ship is removed from
                    // the fleet only if one is found.
                    if (null != memberAPI2)
                    {
                        RemoveShip.addShipLossText(memberAPI2, text);
                        playerFleet.getFleetData().removeFleetMember(memberAPI2);
                    }

                    // Stage 5 is marked complete even if no ship was removed, although the reply
                    // leading here is disabled when the fleet has no matching hull.
                    BRDY_StenographyEventIntel.getOrCreate().setStageComplete(BRDY_StenographyEventIntel.Stage.STAGE_5);

                    text.addPara("诚信是最好的通行证。这是项目的报酬金和货物报酬，愿你未来的航迹同样壮阔");

                    // The 500000 credits go directly into fleet cargo; addCreditsGainText only
                    // prints the matching message.
                    Global.getSector().getPlayerFleet().getCargo().getCredits().add(500000);
                    AddRemoveCommodity.addCreditsGainText(500000, dialog.getTextPanel());

                    // Rewards come from the salvage spec with id stenography_event. The drop lists
                    // are copied into new ArrayLists before generateSalvage uses them, and the
                    // fleet's salvage_value_bonus_fleet and fuel_salvage_value_mult_fleet stats
                    // scale the result.
                    SalvageEntityGenDataSpec spec = (SalvageEntityGenDataSpec) Global.getSettings().getSpec(SalvageEntityGenDataSpec.class, "stenography_event", false);
                    Misc.stopPlayerFleet();
                    Random r = Misc.getRandom(0, 100);
                    float rareItemSkillMult = playerFleet.getStats().getDynamic().getValue("salvage_value_bonus_fleet");
                    float fuelMult = playerFleet.getStats().getDynamic().getValue("fuel_salvage_value_mult_fleet");
                    List<SalvageEntityGenDataSpec.DropData> dropValue = new ArrayList<>(spec.getDropValue());
                    List<SalvageEntityGenDataSpec.DropData> dropRandom = new ArrayList<>(spec.getDropRandom());
                    CargoAPI salvage = SalvageEntity.generateSalvage(r, 1f, rareItemSkillMult, 2f, fuelMult, dropValue, dropRandom);
                    // The empty callback means no further step runs when the loot panel closes.
                    dialog.getVisualPanel().showLoot("报酬", salvage, false, true, true, () -> {
                    });
                    // The final reply only leads to leave(); the reward and stage change have
                    // already been applied above.
                    options.addOption("完成项目", OptionId.AFTER_ACT_3_A_2, c, "完成项目");
                    break;
                case AFTER_ACT_3_B_1:
                    text.addPara("代表愣了一秒，随即大笑：“博士就喜欢这种把生活过成实验的疯子。原型舰必须回收，不过我们会送你一套限量速记级船模，以及全息日志的永久拷贝——连厕所笔记都一并复刻。现在，泊位见？”");
                    // Repeats the hull search from AFTER_ACT_3, so the return reply in this branch
                    // is gated the same way and keeps the same target.
                    List<FleetMemberAPI> list3 = Global.getSector().getPlayerFleet().getFleetData().getMembersListCopy();
                    FleetMemberAPI memberAPI3 = null;
                    if (null != list3)
                    {
                        memberAPI3 = list3.stream().filter(fleetMemberAPI -> BR_STENOS_HULL_ID.contentEquals(fleetMemberAPI.getHullId())).findFirst().orElse(null);
                    }

                    if (null == memberAPI3)
                    {
                        options.addOption("将速记级归还", OptionId.AFTER_ACT_3_A_1, grayColor, "你的舰队里面没有 速记-级 舰船");
                        options.setEnabled(OptionId.AFTER_ACT_3_A_1, false);
                    }
                    else
                    {
                        visualPanel.showFleetMemberInfo(memberAPI3);
                        options.addOption("将速记级归还", OptionId.AFTER_ACT_3_A_1, c, "交付 速记-级 舰船");
                    }
                    // This branch offers no purchase: returning the ship or leaving are the only
                    // choices.
                    options.addOption("我再考虑一下", OptionId.AFTER_ACT_3_B_2, "暂时离开");

                    break;
                case AFTER_ACT_3_C_1:
                    // This case only prints text and offers a way out; no timer or reputation
                    // change is set here.
                    text.addPara("代表的笑容凝固了：“……容我直言，这是黑石船坞的财产。看在博士的份上，给你24小时考虑。届时若未归还，我们将考虑启动强制回收协议。别让一段佳话以炮火收场，舰长。”");
                    options.addOption("我再考虑一下", OptionId.AFTER_ACT_3_C_2, "暂时离开");
                    break;
                case AFTER_ACT_3_A_2:
                    leave();
                    break;
                case AFTER_ACT_3_B_2:
                    leave();
                    break;
                case AFTER_ACT_3_C_2:
                    leave();
                    break;
            }
        }
    }


    /**
     * Marks the event done for this visit and notifies BarEventManager; every ending case in the
     * switch calls this method.
     */
    private void leave()
    {
        done = true;
        BarEventManager.getInstance().notifyWasInteractedWith(this);
    }
}

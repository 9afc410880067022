/*
 * Offers a portside bar contact, owned by the market's faction, to whom the player hands over
 * threat fleet data to finish the last stage of the nano planet quest. Whether it shows and when
 * it is removed are read from BRDY_NanoPlanetIntel's static quest checks. init opens the first
 * dialog page by calling optionSelected directly, picking the Blackrock branch (AFTER_ACT_1) or
 * the other-faction branch (AFTER_ACT_3) from the market's owner. Each branch offers a plain
 * hand-over, a story-point hand-over that pays extra, or leaving. Both hand-overs grant credits,
 * cores and reputation, mark STAGE_5 complete, and then end the event through leave.
 */
package data.campaign.bar;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.OptionPanelAPI;
import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.impl.campaign.CoreReputationPlugin;
import com.fs.starfarer.api.impl.campaign.ids.Factions;
import com.fs.starfarer.api.impl.campaign.ids.Sounds;
import com.fs.starfarer.api.impl.campaign.intel.bar.events.BarEventManager;
import com.fs.starfarer.api.impl.campaign.intel.bar.events.BaseBarEventWithPerson;
import com.fs.starfarer.api.impl.campaign.rulecmd.AddRemoveCommodity;
import com.fs.starfarer.api.impl.campaign.rulecmd.SetStoryOption;
import com.fs.starfarer.api.util.Misc;
import com.fs.starfarer.api.util.WeightedRandomPicker;

import data.campaign.intel.BRDY_NanoPlanetIntel;

import java.awt.Color;
import java.util.List;
import java.util.Map;

/**
 * Bar event where the player reports the nano planet threat fleet data.
 */
public class BDRY_NanoPlanetBarEvent extends BaseBarEventWithPerson {
    /**
     * Factions whose markets can show this event.
     */
    public static List<String> factionList = List.of(
            Factions.TRITACHYON,
            Factions.HEGEMONY,
            Factions.PERSEAN,
            "blackrock_driveyards"
    );

    public BDRY_NanoPlanetBarEvent() {
        super();
    }

    /**
     * Without a market the base faction is used; otherwise the contact belongs to whichever
     * faction owns the market.
     */
    @Override
    protected String getPersonFaction() {
        if (null == getMarket()) {
            return super.getPersonFaction();
        }
        return getMarket().getFactionId();
    }

    @Override
    protected String getPersonPortrait() {
        if (null == getMarket()) {
            return super.getPersonPortrait();
        }
        FactionAPI faction = getMarket().getFaction();
        if(faction == null){
            return super.getPersonPortrait();
        }
        WeightedRandomPicker<String> portraits = faction.getPortraits(getPersonGender());
        if(null == portraits) {
            return super.getPersonPortrait();
        }
        return super.getPersonPortrait();
    }

    protected PersonAPI createPerson() {
        return super.createPerson();
    }

    /**
     * All three quest checks must pass, and the market's owner must be in factionList.
     */
    public boolean shouldShowAtMarket(MarketAPI market) {
        if (!BRDY_NanoPlanetIntel.hasEvent()) {
            return false;
        }
        if (BRDY_NanoPlanetIntel.isEventDone()) {
            return false;
        }
        if (!BRDY_NanoPlanetIntel.isEventCanReport()) {
            return false;
        }
        // Only this last check reads market, so market must be non-null once the three intel
        // checks pass; Blackrock markets show the event alongside the three listed major factions.
        return factionList.contains(market.getFactionId());


    }

    /**
     * Returns true when no intel event exists at all; once one exists, true only while the report
     * can be made and the event is not done. For example, canReport true and done false gives
     * true, while done true gives false.
     */
    public boolean isAlwaysShow() {
        if (!BRDY_NanoPlanetIntel.hasEvent()) {
            return true;
        }
        return BRDY_NanoPlanetIntel.isEventCanReport() && !BRDY_NanoPlanetIntel.isEventDone();
    }

    /**
     * The event is kept while no intel event exists, and is removed only after the intel reports
     * it done.
     */
    public boolean shouldRemoveEvent() {
        if (!BRDY_NanoPlanetIntel.hasEvent()) {
            return false;
        }
        return BRDY_NanoPlanetIntel.isEventDone();
    }

    @Override
    protected void regen(MarketAPI market) {
        super.regen(market);
    }
    /**
     * Dialog pages: AFTER_ACT_1 and the AFTER_ACT_2_* ids form the Blackrock branch, and
     * AFTER_ACT_3 and the AFTER_ACT_3_* ids form the branch for every other faction. No case
     * handles the *_STORY ids; choosing one runs its confirmation delegate instead.
     */
    public enum OptionId {
        AFTER_ACT_1,
        AFTER_ACT_2_A_STORY,
        AFTER_ACT_2_A_1,
        AFTER_ACT_2_B_1,
        AFTER_ACT_2_C_1,
        AFTER_ACT_3,
        AFTER_ACT_3_A_STORY,
        AFTER_ACT_3_A_1,
        AFTER_ACT_3_B_1,
        AFTER_ACT_3_C_1,
        END
    }

    @Override
    public void init(InteractionDialogAPI dialog, final Map<String, MemoryAPI> memoryMap) {
        super.init(dialog, memoryMap);
        // done starts false for this dialog; it becomes true below when the quest is already
        // finished, or later through leave.
        done = false;
        dialog.getVisualPanel().showPersonInfo(person, true);

        // A finished quest shows no page and adds no options.
        if (BRDY_NanoPlanetIntel.isEventDone()) {
            done = true;
            return;
        }
        // The first page is built by calling optionSelected directly with a null option text: a
        // Blackrock-owned market gets AFTER_ACT_1, and any other owner gets AFTER_ACT_3.
        if (getMarket().getFactionId().contentEquals("blackrock_driveyards")) {
            optionSelected(null, OptionId.AFTER_ACT_1);
        }else{
            optionSelected(null, OptionId.AFTER_ACT_3);
        }
    }

    public void addPromptAndOption(InteractionDialogAPI dialog, final Map<String, MemoryAPI> memoryMap) {
        regen(dialog.getInteractionTarget().getMarket());
        // The prompt passes this event itself as option data and uses the owning faction's color;
        // Blackrock gets a fixed label, other factions a label carrying their display name.
        OptionPanelAPI optionPanel = dialog.getOptionPanel();
        FactionAPI faction = getMarket().getFaction();
        Color color = faction.getColor();
        if (faction.getId().contentEquals("blackrock_driveyards")) {
            optionPanel.addOption("向黑石船坞当局报告在纳米行星遭遇了特殊的威胁舰队", this, color, "完成纳米星球最后一项 项目");
        } else {
            String displayName = faction.getDisplayName();
            optionPanel.addOption(String.format("向 %s 报告在纳米行星遭遇了特殊的威胁舰队", displayName), this, color, "完成纳米星球最后一项 项目");
        }

    }

    @Override
    public void optionSelected(String optionText, Object optionData) {
        // Only OptionId data is handled; any other option data leaves the dialog unchanged.
        if (optionData instanceof OptionId option) {
            // c is Blackrock's UI color and colors the hand-over option on both branches, even
            // when another faction owns the market.
            final Color c = Global.getSector().getFaction("blackrock_driveyards").getBaseUIColor();

            OptionPanelAPI options = dialog.getOptionPanel();
            TextPanelAPI text = dialog.getTextPanel();
            // Each page clears the previous options first, so choices from an earlier page never
            // remain.
            options.clearOptions();
            Color hc = Misc.getNegativeHighlightColor();
            Color tch = Misc.getHighlightColor();

            switch (option) {
                case AFTER_ACT_1:
                    text.addPara("我是黑石船坞技术官,对你所说 Verge 纳米星球上发生的事情很感兴趣，确实如你所了解的那样，与黑石船坞最早进驻该星系时对该行星进行调查时遭遇类似，" +
                            "关于这些所属不明舰队统称为 威胁 ，并与之进行作战最终得以将其控制于该行星，后续的管控也是因为损失较大不得已为之");

                    text.addPara("借助研究威胁舰队的残骸，我们得以取得长足进步，并为研究进一步殖民和驻扎该星系，直到大崩塌后" +
                            "，对该行星的研究处在受控研究状态，黑石船坞的三维核心舰船也得益于其部分技术。");
                    text.addPara("对于你提及的搭载三维核心型的威胁型舰船，黑石船坞方面很重视，并且希望得到其基础数据并可为此支付对应报酬，同时也会分享部分黑石船坞的数据");

                    options.addOption("将威胁特殊舰队数据交给黑石船坞", OptionId.AFTER_ACT_2_B_1, c, "完成 纳米星球 最后一项任务");
                    options.addOption("等等，这可不能白给你(花费一个故事点)", OptionId.AFTER_ACT_2_A_STORY, Misc.getStoryOptionColor(), "完成 纳米星球 最后一项任务");
                    options.addOption("我先想想。", OptionId.AFTER_ACT_2_C_1, "暂时离开");

                    // The story option costs 1 story point, spent by the base confirm. The confirm
                    // delegate, not a switch case, moves the dialog on to AFTER_ACT_2_A_1.
                    SetStoryOption.StoryOptionParams params = new SetStoryOption.StoryOptionParams(
                            OptionId.AFTER_ACT_2_A_STORY,
                            1, "nano_planet", Sounds.STORY_POINT_SPEND, "test");
                    options.addOptionConfirmation(OptionId.AFTER_ACT_2_A_STORY,
                            new SetStoryOption.BaseOptionStoryPointActionDelegate(dialog, params) {
                                public void confirm() {
                                    super.confirm();
                                    optionSelected(null, OptionId.AFTER_ACT_2_A_1);
                                }
                            });
                    break;
                case AFTER_ACT_2_A_1:
                    text.addPara("当然，我们对你在 Verge 星球上遭遇应该给予补偿，现在可以展示数据了");
                    // Story-point payout on this branch: 250000 here, then 500000 from
                    // AFTER_ACT_2_B_1 below, so 750000 credits in all, plus the same 3 beta cores
                    // and 1 survey data.
                    Global.getSector().getPlayerFleet().getCargo().getCredits().add(250000f);
                    AddRemoveCommodity.addCreditsGainText(250000, dialog.getTextPanel());
                    // falls through: the story option also grants the regular reward

                case AFTER_ACT_2_B_1:
                    text.addPara("很好，很高兴能够和您这样有见识的人合作，能够共享这份富矿的成果有助于黑石船坞与您");
                    text.addPara("交出了特殊威胁舰体舰队的数据", hc);
                    Global.getSector().getPlayerFleet().getCargo().getCredits().add(500000f);
                    AddRemoveCommodity.addCreditsGainText(500000, dialog.getTextPanel());
                    Global.getSector().getPlayerFleet().getCargo().addCommodity("beta_core", 3);
                    AddRemoveCommodity.addCommodityGainText("beta_core", 3, dialog.getTextPanel());
                    Global.getSector().getPlayerFleet().getCargo().addCommodity("survey_data_5", 1);
                    AddRemoveCommodity.addCommodityGainText("survey_data_5", 1, dialog.getTextPanel());
                    text.addPara("黑石船坞方面透露，装备标量装置的三维舰船能够有效遏制威胁型舰船，在于其能够吸收对方的碎片"
                            , tch);

                    // This branch only runs at a Blackrock-owned market, so the reputation change
                    // targets blackrock_driveyards by its id.
                    CoreReputationPlugin.CustomRepImpact impact = new CoreReputationPlugin.CustomRepImpact();
                    impact.delta = 0.59999996f;
                    Global.getSector().adjustPlayerReputation(
                            new CoreReputationPlugin.RepActionEnvelope(CoreReputationPlugin.RepActions.CUSTOM,
                                    impact, null, text, true),
                            "blackrock_driveyards");
                    // Records STAGE_5 as complete on the shared intel instance before leave flags
                    // this event done.
                    BRDY_NanoPlanetIntel.getOrCreate().setStageComplete(BRDY_NanoPlanetIntel.STAGE.STAGE_5);
                    leave();
                    break;
                // Declining grants nothing and sets no quest stage; it only ends this dialog
                // through leave.
                case AFTER_ACT_2_C_1:
                    leave();
                    break;
                case AFTER_ACT_3:
                    // Case labels in a switch share one scope, so locals declared in an earlier
                    // case cannot be declared again in a later one; that is why this case uses
                    // params2 and the next uses faction2 and impact2.
                    FactionAPI faction = getMarket().getFaction();
                    String displayName = faction.getDisplayName();
                    text.addPara(String.format("我是 %s 的技术人员，你提及你有有关威胁舰队的数据可供研究，我们对此很感兴趣，由于 威胁 相关方面的内容还属于机密状态，" +
                            "这些必要的信息有组于了解其起源有所帮助，详情我们将进一步在对应区域洽谈", displayName));

                    text.addPara("威胁 舰队的处理一直没有较好的解决方案，尽管各大势力可能有所准备，但仅限于小规模遭遇战，如此大规模舰队战一般没有生还纪录可能，也就是说，不明原因失联是常态，并且其增援好像无穷无尽，对边缘星域的舰队行动有很大风险");
                    text.addPara("这也是我们为什么感兴趣的原因，能完整摧毁威胁舰队并取得一手资料有很高的价值");
                    options.addOption(String.format("将威胁特殊舰队数据交给 %s", displayName), OptionId.AFTER_ACT_3_B_1, c, "完成 纳米星球 最后一项任务");
                    options.addOption("等等，这可不能白给你(花费一个故事点)", OptionId.AFTER_ACT_3_A_STORY, Misc.getStoryOptionColor(), "完成 纳米星球 最后一项任务");
                    options.addOption("我先想想。", OptionId.AFTER_ACT_3_C_1, "暂时离开");

                    SetStoryOption.StoryOptionParams params2 = new SetStoryOption.StoryOptionParams(
                            OptionId.AFTER_ACT_3_A_STORY,
                            1, "nano_planet", Sounds.STORY_POINT_SPEND, "test");
                    options.addOptionConfirmation(OptionId.AFTER_ACT_3_A_STORY,
                            new SetStoryOption.BaseOptionStoryPointActionDelegate(dialog, params2) {
                                public void confirm() {
                                    super.confirm();
                                    optionSelected(null, OptionId.AFTER_ACT_3_A_1);
                                }
                            });
                    break;
                case AFTER_ACT_3_A_1:
                    text.addPara("能理解获取这些数据需要付出的代价，现在是时候验验货了");
                    // Story-point payout on this branch: 500000 here plus 1000000 from
                    // AFTER_ACT_3_B_1, so 1500000 credits in all, with 3 beta cores; unlike the
                    // Blackrock branch, no survey data is given.
                    Global.getSector().getPlayerFleet().getCargo().getCredits().add(500000f);
                    AddRemoveCommodity.addCreditsGainText(500000, dialog.getTextPanel());
                    // falls through: the story option also grants the regular reward
                case AFTER_ACT_3_B_1:
                    text.addPara("威胁舰队的数据，等等，这是三维核心相关威胁型号的数据，这很有价值，能够进一步让我们了解与其接触的风险。这是报酬");
                    text.addPara("交出了特殊威胁舰体舰队的数据", hc);
                    Global.getSector().getPlayerFleet().getCargo().getCredits().add(1000000f);
                    AddRemoveCommodity.addCreditsGainText(1000000, dialog.getTextPanel());
                    Global.getSector().getPlayerFleet().getCargo().addCommodity("beta_core", 3);
                    AddRemoveCommodity.addCommodityGainText("beta_core", 3, dialog.getTextPanel());

                    // Reputation is raised with the market's own faction here, not with Blackrock
                    // as on the other branch.
                    FactionAPI faction2 = getMarket().getFaction();
                    CoreReputationPlugin.CustomRepImpact impact2 = new CoreReputationPlugin.CustomRepImpact();
                    impact2.delta = 0.59999996f;
                    Global.getSector().adjustPlayerReputation(
                            new CoreReputationPlugin.RepActionEnvelope(CoreReputationPlugin.RepActions.CUSTOM,
                                    impact2, null, text, true),
                            faction2.getId());
                    BRDY_NanoPlanetIntel.getOrCreate().setStageComplete(BRDY_NanoPlanetIntel.STAGE.STAGE_5);
                    leave();
                    break;
                case AFTER_ACT_3_C_1:
                    leave();
                    break;
            }
        }
    }

    /**
     * Sets done and tells BarEventManager this event was interacted with; both hand-over paths and
     * both decline paths end here.
     */
    private void leave() {
        done = true;
        BarEventManager.getInstance().notifyWasInteractedWith(this);
    }
}

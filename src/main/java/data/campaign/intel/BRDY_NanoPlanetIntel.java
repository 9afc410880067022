/*
 * Tracks a one-off exploration event around the sector entity with id "nanoplanet" as a staged
 * intel item, along with a repeatable timed cargo-drop cycle. A single instance lives in sector
 * memory under KEY, and getOrCreate and the static helpers either return it or build and register
 * a new one. setup builds six stage records with progress thresholds from 0 to 500, and
 * setStageComplete marks a stage done, pushes an update and moves the progress bar forward. A drop
 * is started by addDropIntel, counted down each frame through advanceImpl and dropInAdvance, and
 * ends through dropCollect, dropFail or timeout; each of these sends a MESSAGE update that
 * addBulletPoints renders. dropCount, the number of collected drops, is what the stage 3 and stage
 * 4 descriptions measure progress against.
 */
package data.campaign.intel;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.campaign.comm.IntelInfoPlugin;
import com.fs.starfarer.api.ui.LabelAPI;
import com.fs.starfarer.api.ui.SectorMapAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;
import java.util.EnumSet;
import java.util.Set;

import org.apache.log4j.Logger;

@SuppressWarnings("unused")
public class BRDY_NanoPlanetIntel extends BRDY_BaseIntelPlugin {
    private static final Logger log = Logger.getLogger(BRDY_NanoPlanetIntel.class);
    /**
     * Sector memory key holding the single live instance; hasEvent, getOrCreate and the
     * constructor all go through it.
     */
    public static String KEY = "$brdy_nanoplanet_ref";
    /**
     * Planet entity looked up in setup; used as the map location and for the faction color in
     * stage update lines, and may be null if no entity with that id exists.
     */
    protected SectorEntityToken entity;
    /**
     * True while a cargo drop is in progress, from addDropIntel until it is collected, fails or
     * times out.
     */
    private boolean dropIn;
    /**
     * Number of collected drops; raised by dropCollect and addDropCount and never reset in this
     * class.
     */
    private int dropCount = 0;
    /**
     * Days the debris stays collectable in high orbit; only counts down once cargoTime has reached
     * 0.
     */
    private float timeLeft;
    /**
     * Days until the dropped debris reaches orbit; 0 means it has arrived or no drop is running.
     */
    private float cargoTime;
    /**
     * Drop counts shown as targets in the stage 3 and stage 4 descriptions; this class only
     * displays them, and completing those stages goes through setStageComplete.
     */
    private static final int stage3CountNeed = 4;
    private static final int stage4CountNeed = 8;

    public int getDropCount() {
        return dropCount;
    }

    public float getTimeLeft() {
        return timeLeft;
    }

    public float getCargoTime() {
        return cargoTime;
    }

    public boolean isDropIn() {
        return dropIn;
    }

    /**
     * Progress value each stage reaches; setup uses PROGRESS_5 as the maximum, so the bar spans 0
     * to 500 in five equal steps.
     */
    public static int PROGRESS_START = 0;
    public static int PROGRESS_1 = 100;
    public static int PROGRESS_2 = 200;
    public static int PROGRESS_3 = 300;
    public static int PROGRESS_4 = 400;
    public static int PROGRESS_5 = 500;

    private static final EnumSet<BRDY_StenographyEventIntel.Stage> StageEnum = EnumSet.allOf(BRDY_StenographyEventIntel.Stage.class);

    /**
     * Keys for the six stage records; also passed as the update parameter so addBulletPoints can
     * render a stage-complete line.
     */
    public enum STAGE {
        START,
        STAGE_1,
        STAGE_2,
        STAGE_3,
        STAGE_4,
        STAGE_5;
    }

    // 消息类型
    public enum MESSAGE {
        /**
         * These values are used as update parameters for the drop cycle; NORMAL has no case in
         * addBulletPoints, so it adds no line.
         */
        NORMAL,
        DROP,
        ON_ORBIT,
        DROP_COLLECT,
        DROP_OVERTIME,
        DROP_FAIL,
    }

    /**
     * Reads memory without creating anything, unlike getOrCreate and the static isEvent helpers.
     */
    public static boolean hasEvent() {
        BRDY_NanoPlanetIntel nanoPlanetIntel = (BRDY_NanoPlanetIntel) Global.getSector().getMemoryWithoutUpdate().get(KEY);
        return null != nanoPlanetIntel;
    }

    /**
     * Returns the instance held in memory; if there is none, the constructor registers a new one
     * in memory and in the intel manager, so later calls get that same object.
     */
    public static BRDY_NanoPlanetIntel getOrCreate() {
        BRDY_NanoPlanetIntel intel = (BRDY_NanoPlanetIntel) Global.getSector().getMemoryWithoutUpdate().get(KEY);
        if (null == intel) {
            intel = new BRDY_NanoPlanetIntel(null);
        }
        return intel;
    }

    /**
     * Any NullPointerException raised in setup is logged instead of thrown, and the instance is
     * registered either way, possibly with an incomplete stage list.
     */
    public BRDY_NanoPlanetIntel(TextPanelAPI text) {
        try {
            setup();
        } catch (NullPointerException e) {
            log.error(e.getMessage(), e);
            log.info("纳米星球任务生生成失败，可能是中途加入mod的问题");
        }
        // Registration runs after setup whether it succeeded or not.
        Global.getSector().getMemoryWithoutUpdate().set(KEY, this);
        Global.getSector().getIntelManager().addIntel(this, false, text);
    }

    /**
     * Clears and rebuilds the factor and stage lists, so calling it again does not duplicate
     * stages; stages are added in progress order.
     */
    protected void setup() {
        factors.clear();
        stages.clear();
        entity = Global.getSector().getEntityById("nanoplanet");
        Misc.makeUnimportant(entity, null);
        setMaxProgress(PROGRESS_5);
        stages.add(new NanoPlanetStart(STAGE.START));
        stages.add(new NanoPlanetStage1(STAGE.STAGE_1));
        stages.add(new NanoPlanetStage2(STAGE.STAGE_2));
        stages.add(new NanoPlanetStage3(STAGE.STAGE_3));
        stages.add(new NanoPlanetStage4(STAGE.STAGE_4));
        stages.add(new NanoPlanetStage5(STAGE.STAGE_5));
    }

    @Override
    public void createIntelInfo(TooltipMakerAPI info, IntelInfoPlugin.ListInfoMode mode) {
        // Title in the mode's title color, followed by the bullet lines for the current mode.
        Color c = getTitleColor(mode);
        info.addPara(getSmallDescriptionTitle(), c, 0f);

        addBulletPoints(info, mode);
    }

    @Override
    public Set<String> getIntelTags(SectorMapAPI map) {
        Set<String> tags = super.getIntelTags(map);
        tags.add("Exploration");
        // Also tags the intel with the id of the faction returned by getFactionForUIColors.
        tags.add(getFactionForUIColors().getId());
        return tags;
    }

    public String getIcon() {
        return Global.getSettings().getSpriteName("bdy_event", "br_nanoplant_icno");
    }

    @Override
    public String getSmallDescriptionTitle() {
        return "纳米星球";
    }

    public SectorEntityToken getMapLocation(SectorMapAPI map) {
        return entity;
    }

    @Override
    public void advance(float amount) {
        advanceImpl(amount);
    }

    @Override
    public void advanceImpl(float amount) {
        if (isDropIn()) {
            dropInAdvance(amount);
        }
    }

    @Override
    protected void addTopDesc(TooltipMakerAPI main, float width, float height) {
        String spriteName = Global.getSettings().getSpriteName("bdy_event", "br_nanoplanet");
        main.addImage(spriteName, 750f, 150, 0f);
    }

    /**
     * Starts a drop and overwrites any running one, resetting both timers. Times are in days, as
     * dropInAdvance counts them down in days; for example, addDropIntel(5, 10) gives 5 days in
     * transit and then 10 days in which the debris can be collected.
     */
    public static void addDropIntel(float cargoTime, float timeLeft) {
        BRDY_NanoPlanetIntel intel = getOrCreate();
        intel.dropIn = true;
        intel.cargoTime = cargoTime;
        intel.timeLeft = timeLeft;
        intel.sendUpdateIfPlayerHasIntel(MESSAGE.DROP, false);
    }

    /**
     * Only acts while a drop is running: it counts a collection and clears the timers. It checks
     * dropIn only, not canCollect, so the timers are not consulted here.
     */
    public static void dropCollect() {
        BRDY_NanoPlanetIntel intel = getOrCreate();
        if (intel.isDropIn()) {
            intel.dropIn = false;
            intel.timeLeft = 0;
            intel.cargoTime = 0;
            intel.dropCount++;
            intel.sendUpdateIfPlayerHasIntel(MESSAGE.DROP_COLLECT, false);
        }
    }

    /**
     * Ends the drop like dropCollect but leaves dropCount unchanged and does not require dropIn to
     * be set.
     */
    public void dropFail() {
        dropIn = false;
        cargoTime = 0;
        timeLeft = 0;
        sendUpdateIfPlayerHasIntel(MESSAGE.DROP_FAIL, false);
    }

    /**
     * Raises dropCount without touching the drop state or sending an update.
     */
    public void addDropCount() {
        dropCount++;
    }

    /**
     * Two-phase countdown in days: transit first, then the orbit window. Example: with cargoTime 2
     * and timeLeft 10, and 3 days passing in one call, cargoTime goes to -1, ON_ORBIT is sent and
     * cargoTime is clamped to 0; the same 3 days then come off timeLeft, leaving 7.
     */
    public void dropInAdvance(float amount) {
        float days = Global.getSector().getClock().convertToDays(amount);
        if (cargoTime > 0) {
            cargoTime -= days;
            if (cargoTime <= 0) {
                sendUpdateIfPlayerHasIntel(MESSAGE.ON_ORBIT, false);
                // Clamping to exactly 0 is what lets the block below and canCollect treat the
                // cargo as arrived.
                cargoTime = 0;
            }
        }
        if (cargoTime == 0 && timeLeft > 0) {
            timeLeft -= days;
            // When the window runs out the drop ends without raising dropCount, and DROP_OVERTIME
            // is reported.
            if (timeLeft <= 0) {
                dropIn = false;
                timeLeft = 0;
                cargoTime = 0;
                sendUpdateIfPlayerHasIntel(MESSAGE.DROP_OVERTIME, false);
            }
        }
    }

    /**
     * Collectable only during the orbit window: a drop is running, the cargo has arrived and time
     * left is positive.
     */
    public boolean canCollect() {
        if (isDropIn()) return (cargoTime <= 0 && timeLeft > 0);
        return false;
    }

    /**
     * Renders either an update notification (isUpdate, keyed by listInfoParam being a STAGE or a
     * MESSAGE) or the regular list or description view. The regular view shows the drop status
     * while dropIn is set and a generic prompt otherwise.
     */
    protected void addBulletPoints(TooltipMakerAPI info, IntelInfoPlugin.ListInfoMode mode, boolean isUpdate, Color tc, float initPad) {
        Color h = Misc.getHighlightColor();
        Color g = Misc.getGrayColor();
        float pad = 3f;
        float opad = 10f;
        // In the full description view the first line gets the wider 10-pixel gap.
        if (mode == IntelInfoPlugin.ListInfoMode.IN_DESC) {
            initPad = opad;
        }
        bullet(info);
        if (isUpdate) {
            // STAGE parameters come from setStageComplete; START has no case and adds nothing.
            if (listInfoParam instanceof STAGE) {
                switch ((STAGE) listInfoParam) {
                    case STAGE_1:
                        LabelAPI label = info.addPara("纳米星球-开始", initPad, tc, h, "开始");
                        label.setHighlight("纳米星球", "开始");
                        label.setHighlightColors(h, entity.getFaction().getBaseUIColor());
                        break;
                    case STAGE_2:
                        label = info.addPara("纳米星球-初识", initPad, tc, h, "初识");
                        label.setHighlight("纳米星球", "初识");
                        label.setHighlightColors(h, entity.getFaction().getBaseUIColor());
                        break;
                    case STAGE_3:
                        label = info.addPara("纳米星球-第一次接触", initPad, tc, h, "第一次接触");
                        label.setHighlight("纳米星球", "第一次接触");
                        label.setHighlightColors(h, entity.getFaction().getBaseUIColor());
                        break;
                    case STAGE_4:
                        label = info.addPara("纳米星球-再次来袭", initPad, tc, h, "再次来袭");
                        label.setHighlight("纳米星球", "再次来袭");
                        label.setHighlightColors(h, entity.getFaction().getBaseUIColor());
                        break;
                    case STAGE_5:
                        label = info.addPara("纳米星球-结束", initPad, tc, h, "结束");
                        label.setHighlight("纳米星球", "结束");
                        label.setHighlightColors(h, entity.getFaction().getBaseUIColor());
                        break;
                }
            }
            if (listInfoParam instanceof MESSAGE) {
                switch ((MESSAGE) listInfoParam) {
                    case DROP:
                        info.addPara("纳米星球-货物投入", initPad, tc, h, "货物投入");
                        // Math.round gives whole days, which are appended to an empty string to
                        // pass as highlight text; the fields are read at render time, so the
                        // numbers reflect the timers when the update is drawn.
                        info.addPara("残骸到达预定轨道需要 %s 天预计将停留在高轨道 %s 天 ", pad, g, h, Math.round(cargoTime) + "", Math.round(timeLeft) + "");
                        break;
                    case ON_ORBIT:
                        info.addPara("纳米星球-货物投入", initPad, tc, h, "货物投入");
                        info.addPara("%s 预计将停留在高轨道 %s 天 ", pad, g, h, "残骸已到达预定轨道可供收集", Math.round(timeLeft) + "");
                        break;
                    case DROP_COLLECT:
                        info.addPara("纳米星球-货物投入", initPad, tc, h, "货物投入");
                        info.addPara("残骸已收集 可进行下一次投入", pad, g, h, "残骸已收集 可进行下一次投入");
                        break;
                    case DROP_FAIL:
                        info.addPara("纳米星球-残骸收集失败", initPad, tc, h, "残骸收集失败");
                        info.addPara("行动遇阻", opad);
                        break;
                    case DROP_OVERTIME:
                        info.addPara("纳米星球-残骸收集失败", initPad, tc, h, "残骸收集失败");
                        info.addPara("残骸已下降至低轨道", opad);
                        break;
                }
            }
        } else if (isDropIn()) {
            // Outside the description view the drop lines start flush with the title.
            if (mode != IntelInfoPlugin.ListInfoMode.IN_DESC) {
                initPad = 0;
            }
            info.addPara("纳米星球-货物投入", initPad, tc, h, "货物投入");
            // Transit line, shown while the cargo is still travelling.
            if (cargoTime > 0 && timeLeft > 0) {
                info.addPara("残骸到达预定轨道需要 %s 天预计将停留在高轨道 %s 天 ", pad, g, h, Math.round(cargoTime) + "", Math.round(timeLeft) + "");
            }
            // After arrival cargoTime is exactly 0, as set by dropInAdvance; a drop started with
            // cargoTime 0 lands here straight away.
            if (cargoTime == 0 && timeLeft > 0) {
                info.addPara("残骸已到达预定轨道可供收集 预计将停留在高轨道 %s 天 ", pad, g, h, Math.round(timeLeft) + "");
            }
        } else {
            LabelAPI label = info.addPara("纳米星球", initPad);
            label.setHighlightColors(h);
            info.addPara("进一步了解这颗纳米星球的事情", opad, h, "进一步了解这颗纳米星球的事情");
        }
        unindent(info);
    }

    // 额外判断函数
    // 能否开始投入船舶
    public boolean canDropShip() {
        // Ship drops unlock once stage 3 is marked complete.
        return isStageComplete(STAGE.STAGE_3);
    }

    /**
     * A null stage, or one missing from the list, is ignored. Otherwise this marks the stage
     * complete, sends an update with the stage as parameter and only moves progress forward.
     * Example: at progress 250, completing STAGE_2 (200) keeps 250, while completing STAGE_3
     * raises it to 300.
     */
    public void setStageComplete(STAGE stage) {
        if (null == stage) return;
        BR_EventStageData data = getDataFor(stage);
        if (null == data) return;
        data.setComplete(true);
        this.sendUpdateIfPlayerHasIntel(stage, false);
        if (getProgress() < data.progress) setProgress(data.progress);
    }

    /**
     * Returns false for null or unknown stages, so it stays false for any stage setup did not
     * manage to add.
     */
    public boolean isStageComplete(STAGE stage) {
        if (null == stage) return false;
        BR_EventStageData data = getDataFor(stage);
        if (null == data) return false;
        return data.isComplete();
    }

    /**
     * Both helpers go through getOrCreate, so calling them creates and registers the intel if it
     * does not exist yet.
     */
    public static boolean isEventCanReport() {
        return getOrCreate().isStageComplete(STAGE.STAGE_4);
    }

    public static boolean isEventDone() {
        return getOrCreate().isStageComplete(STAGE.STAGE_5);
    }

    /**
     * Sets the flag read by displayStageDesc() in stages 3 to 5, which show their description only
     * once this has been called for them.
     */
    public void displayStageDesc(STAGE stage) {
        if (null == stage) return;
        BR_EventStageData data = getDataFor(stage);
        if (null == data) return;
        data.setDisplayStageDesc(true);
    }

    /**
     * Starting stage at progress 0, complete from construction so the bar begins on a reached
     * stage; its icon is not shown with the description.
     */
    protected static class NanoPlanetStart extends BR_EventStageData {
        NanoPlanetStart(Object id) {
            super(id);
            progress = PROGRESS_START;
            keepIconBrightWhenLaterStageReached = true;
            isRepeatable = false;
            displayStageIconWithDesc = false;
            complete = true;
        }
    }

    /**
     * Stage 1 sets its data icon at construction, so the icon is there whether or not the stage is
     * complete.
     */
    protected static class NanoPlanetStage1 extends BR_EventStageData {
        NanoPlanetStage1(Object id) {
            super(id);
            progress = PROGRESS_1;
            keepIconBrightWhenLaterStageReached = true;
            displayDataIcon = Global.getSettings().getSpriteName("bdy_event", "br_nano_stage1");
        }

        @Override
        protected String getStageImage() {
            return Global.getSettings().getSpriteName("bdy_event", "br_nano_stage1");
        }

        @Override
        public void addStageDescriptionText(TooltipMakerAPI info, float width) {
            float opad = 10f;
            Color h = Misc.getHighlightColor();
            info.addPara("纳米星球-开始", opad, h, "开始");
            info.setBulletedListMode(" - ");
            info.addPara("你发现了一颗神奇的星球", opad);
            info.setBulletedListMode(null);
        }
    }

    protected static class NanoPlanetStage2 extends BR_EventStageData {
        NanoPlanetStage2(Object id) {
            super(id);
            progress = PROGRESS_2;
            keepIconBrightWhenLaterStageReached = true;
        }

        /**
         * Assigns displayDataIcon as a side effect, so the data icon changes only after this
         * getter has run on a completed stage; stages 3 to 5 follow the same pattern.
         */
        @Override
        protected String getStageImage() {
            if (isComplete()) {
                displayDataIcon = Global.getSettings().getSpriteName("bdy_event", "br_nano_stage2");
                return Global.getSettings().getSpriteName("bdy_event", "br_nano_stage2");
            }
            return super.getStageImage();
        }

        @Override
        public void addStageDescriptionText(TooltipMakerAPI info, float width) {
            float opad = 10f;
            Color h = Misc.getHighlightColor();
            // Before completion shows the prompt to learn more; after completion, the unlocked
            // cargo-drop feature.
            if (!isComplete()) {
                info.addPara("纳米星球-初识", opad, h, "初识");
                info.setBulletedListMode(" - ");
                info.addPara(" %s ", opad, h, "进一步了解这颗纳米星球的事情");
                info.setBulletedListMode(null);
            } else {
                info.addPara("纳米星球-初识", opad, h, "初识");
                info.setBulletedListMode(" - ");
                info.addPara("解锁投入货物的功能", opad, h, "解锁投入货物的功能");
                info.addPara("可以通过精确计算的 %s 来激发云层里面的已有残骸飞向可供回收的高轨道", opad, h, "货物投入");
                info.setBulletedListMode(null);
            }
        }
    }

    protected static class NanoPlanetStage3 extends BR_EventStageData {
        NanoPlanetStage3(Object id) {
            super(id);
            progress = PROGRESS_3;
            keepIconBrightWhenLaterStageReached = true;
        }

        @Override
        protected String getStageImage() {
            if (isComplete()) {
                displayDataIcon = Global.getSettings().getSpriteName("bdy_event", "br_nano_stage3");
                return Global.getSettings().getSpriteName("bdy_event", "br_nano_stage3");
            }
            return super.getStageImage();
        }

        /**
         * Description stays hidden until displayStageDesc(STAGE_3) has set the flag on this
         * record.
         */
        @Override
        public boolean displayStageDesc() {
            return displayStageDesc;
        }

        @Override
        public void addStageDescriptionText(TooltipMakerAPI info, float width) {
            float opad = 10f;
            Color h = Misc.getHighlightColor();
            // Read through getOrCreate because this nested class is static and holds no reference
            // to the intel instance.
            BRDY_NanoPlanetIntel intel = BRDY_NanoPlanetIntel.getOrCreate();

            if (isComplete()) {
                info.addPara("纳米星球-第一次接触", opad, h, "第一次接触");
                info.setBulletedListMode(" - ");
                info.addPara("%s 可以通过扔点大的 来激发更多的残骸 ", opad, h, "解锁投入舰船的的功能");
                info.addPara("遭遇了 %s ", opad, h, "来自行星内的神秘舰队");
                info.setBulletedListMode(null);
            } else {
                info.addPara("探索该星球解锁更多信息", opad, h, "探索该星球解锁更多信息");
                info.setBulletedListMode(" - ");
                // Capped at stage3CountNeed, so extra collections never show as more than 4/4.
                info.addPara("通过完成 (%s / %s) 次货物投入", opad, h, String.valueOf(Math.min(intel.getDropCount(), stage3CountNeed)), String.valueOf(stage3CountNeed));
                info.setBulletedListMode(null);
            }
        }
    }

    /**
     * Sets a flag on the stage 4 record that its description reads: meet makes the threat-fleet
     * line appear and defend marks it done. The result of getDataFor is cast without a check, so
     * the STAGE_4 record must exist.
     */
    public void setStage4Meet() {
        NanoPlanetStage4 stage4 = (NanoPlanetStage4) getDataFor(STAGE.STAGE_4);
        stage4.meetThreatFleet = true;
    }

    public void setStage4Defend() {
        NanoPlanetStage4 stage4 = (NanoPlanetStage4) getDataFor(STAGE.STAGE_4);
        stage4.defendThreatFleet = true;
    }

    protected static class NanoPlanetStage4 extends BR_EventStageData {
        public boolean meetThreatFleet = false;
        public boolean defendThreatFleet = false;

        NanoPlanetStage4(Object id) {
            super(id);
            progress = PROGRESS_4;
            keepIconBrightWhenLaterStageReached = true;
        }

        @Override
        protected String getStageImage() {
            if (isComplete()) {
                displayDataIcon = Global.getSettings().getSpriteName("bdy_event", "br_nano_stage4");
                return Global.getSettings().getSpriteName("bdy_event", "br_nano_stage4");
            }
            return super.getStageImage();

        }

        @Override
        public boolean displayStageDesc() {
            return displayStageDesc;
        }

        @Override
        public void addStageDescriptionText(TooltipMakerAPI info, float width) {
            float opad = 10f;
            Color h = Misc.getHighlightColor();
            BRDY_NanoPlanetIntel intel = BRDY_NanoPlanetIntel.getOrCreate();
            if (isComplete()) {
                info.addPara("纳米星球-再次来袭", opad, h, "再次来袭");
                info.setBulletedListMode(" - ");
                info.addPara("击败 %s ", opad, h, "异常强大的威胁舰队");
                // Reminder shown when dropCount is 7, one short of stage4CountNeed, and a drop is
                // still running.
                if (intel.getDropCount() == 7 && intel.isDropIn()) {
                    info.addPara("别忘了回收货物哦", opad, h, "别忘了回收货物哦");
                }
                info.setBulletedListMode(null);
            } else {
                info.addPara("继续完成更多的 货物投入 舰船投入", opad, h, "货物投入 舰船投入");
                info.setBulletedListMode(" - ");
                // Capped at stage4CountNeed.
                info.addPara("通过完成 (%s / %s) 次货物投入", opad, h, String.valueOf(Math.min(intel.getDropCount(), stage4CountNeed)), String.valueOf(stage4CountNeed));
                // Threat-fleet line appears only after setStage4Meet, with its status taken from
                // setStage4Defend.
                if (meetThreatFleet) {
                    info.addPara("击败 %s (%s)", opad, h, "异常强大的威胁舰队", defendThreatFleet ? "完成" : "未完成");
                }
                info.setBulletedListMode(null);
            }
        }
    }

    protected static class NanoPlanetStage5 extends BR_EventStageData {
        NanoPlanetStage5(Object id) {
            super(id);
            progress = PROGRESS_5;
            keepIconBrightWhenLaterStageReached = true;
        }

        @Override
        protected String getStageImage() {
            if (isComplete()) {
                displayDataIcon = Global.getSettings().getSpriteName("bdy_event", "br_nano_stage5");
                return Global.getSettings().getSpriteName("bdy_event", "br_nano_stage5");
            }
            return super.getStageImage();
        }

        @Override
        public boolean displayStageDesc() {
            return displayStageDesc;
        }

        @Override
        public void addStageDescriptionText(TooltipMakerAPI info, float width) {
            float opad = 10f;
            Color h = Misc.getHighlightColor();
            // Before completion the text asks for a report or a hand-over and always shows it as
            // not done; the completed text replaces it.
            if (isComplete()) {
                info.addPara("纳米星球-完结", opad, h, "完结");
                info.setBulletedListMode(" - ");
                info.addPara("知晓了这颗纳米星球的秘密", opad, h, "知晓了这颗纳米星球的秘密");
            } else {
                info.addPara("纳米星球-完结", opad, h, "纳米星球");
                info.setBulletedListMode(" - ");
                info.addPara("向黑石船坞当局汇报遭遇了%s 或者将数据交给其他势力(%s)", opad, h, "异常强大的威胁舰队", "未完成");

            }
            // Bullet mode is reset after either branch.
            info.setBulletedListMode(null);
        }
    }
}

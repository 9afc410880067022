/*
 * Provides a base event-progress intel panel that takes its colors from the blackrock_driveyards
 * faction and draws its stages as icons over a progress bar, with image-backed descriptions below
 * the bar. Each instance registers itself as a sector script and listener when it is constructed.
 * createLargeDescription lays out, in order, the title, the addTopDesc hook, the bar, the stage
 * markers, the progress marker, the stage descriptions and the addBottomDesc hook. Only stages of
 * type BR_EventStageData are drawn. Subclasses supply content by overriding these hooks and the
 * stage's addStageDescriptionText, and they move the bar through setProgress.
 */
package data.campaign.intel;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.comm.IntelInfoPlugin;
import com.fs.starfarer.api.impl.campaign.intel.events.BaseEventIntel;
import com.fs.starfarer.api.ui.CustomPanelAPI;
import com.fs.starfarer.api.ui.EventProgressBarAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.ui.UIComponentAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;

import org.lazywizard.lazylib.MathUtils;

public class BRDY_BaseIntelPlugin extends BaseEventIntel {

    /**
     * Each new instance, including subclass instances, is added to the sector as a script and a
     * listener as soon as it is built, so constructing one is enough to make it live.
     */
    public BRDY_BaseIntelPlugin() {
        Global.getSector().addScript(this);
        //设置listener
        Global.getSector().getListenerManager().addListener(this);
    }

    /**
     * The display name and the sort key both come from getSmallDescriptionTitle, so a subclass
     * sets both by overriding that one method.
     */
    @Override
    protected String getName() {
        return getSmallDescriptionTitle();
    }

    @Override
    public String getSortString() {
        return getSmallDescriptionTitle();
    }


    @Override
    public FactionAPI getFactionForUIColors() {
        return Global.getSector().getFaction("blackrock_driveyards");
    }

    @Override
    public Color getTitleColor(ListInfoMode mode) {
        return Global.getSector().getFaction("blackrock_driveyards").getBaseUIColor();
    }

    /**
     * The body is empty and does not call super, so none of BaseEventIntel's own per-frame advance
     * logic runs for this intel.
     */
    @Override
    public void advance(float amount) {
    }

    protected void advanceImpl(float amount) {
    }

    @Override
    public void createIntelInfo(TooltipMakerAPI info, ListInfoMode mode) {
        Color c = getTitleColor(mode);
        // The title is drawn in the small insignia font, and the font is then reset so that the
        // bullet points added next use default styling.
        info.setParaSmallInsignia();
        info.addPara(getName(), c, 0f);
        info.setParaFontDefault();
        addBulletPoints(info, mode);
    }

    @Override
    public void createLargeDescription(CustomPanelAPI panel, float width, float height) {
        float opad = 10f;
        uiWidth = width;

        TooltipMakerAPI main = panel.createUIElement(width, height, true);
        main.setTitleOrbitronVeryLarge();

        main.addTitle(getName(), Misc.getBasePlayerColor());
        addTopDesc(main, width, height);


        EventProgressBarAPI bar = main.addEventProgressBar(this, 100f);
        TooltipMakerAPI.TooltipCreator barTC;
        if ((barTC = getBarTooltip()) != null) {
            main.addTooltipToPrevious(barTC, TooltipMakerAPI.TooltipLocation.BELOW, false);
        }

        // The first pass places a marker for each BR_EventStageData stage that asks for an icon.
        // Stages of any other type are skipped here and in the description pass.
        for (EventStageData curr : getStages()) {
            if (curr instanceof BR_EventStageData) {
                BR_EventStageData stageData = (BR_EventStageData) curr;
                if (stageData.displayStageIconWithDesc()) {

                    EventStageDisplayData displayData = stageData.getDisplayData();
                    UIComponentAPI marker = main.addEventStageMarker(displayData);
                    // getXCoordinateForProgress gives an absolute x, so the bar's own x is
                    // subtracted to get an offset inside the bar. The marker is then shifted left
                    // by half its size plus one pixel to centre it: for a 40-pixel icon at offset
                    // 200, its left edge lands at 200 - 20 - 1 = 179.
                    float xOff = bar.getXCoordinateForProgress(curr.progress) - bar.getPosition().getX();
                    marker.getPosition().aboveLeft(bar, displayData.downLineLength)
                            .setXAlignOffset(xOff - (displayData.size / 2) - 1);

                    TooltipMakerAPI.TooltipCreator tc = stageData.getStageTooltip();
                    if (tc != null) {
                        main.addTooltipTo(tc, marker, TooltipMakerAPI.TooltipLocation.LEFT, false);
                    }
                }
            }
        }

        // The current-progress marker is centred the same way, but it hangs below the bar and is
        // pulled up by half the indicator height plus 2 so that it overlaps the bar's edge.
        UIComponentAPI marker = main.addEventProgressMarker(this);
        float xOff = bar.getXCoordinateForProgress(getProgress()) - bar.getPosition().getX();
        marker.getPosition().belowLeft(bar, -getBarProgressIndicatorHeight() * 0.5f - 2)
                .setXAlignOffset(xOff - (getBarProgressIndicatorWidth() / 2) - 1);

        main.addSpacer(opad);

        main.addSpacer(opad);

        // The descriptions are written after all the markers and in stage-list order, so the text
        // sits below the bar.
        for (EventStageData curr : getStages()) {
            if (curr instanceof BR_EventStageData) {
                BR_EventStageData stageData = (BR_EventStageData) curr;
                if (stageData.displayStageDesc()) {
                    stageData.addStageDescriptionWithImage(main, this);
                }
            }
        }


        addBottomDesc(main, width, height);

        panel.addUIElement(main).inTL(0, 0);
    }


    public TooltipMakerAPI.TooltipCreator getBarTooltip() {
        return new TooltipMakerAPI.TooltipCreator() {
            public boolean isTooltipExpandable(Object tooltipParam) {
                return false;
            }

            public float getTooltipWidth(Object tooltipParam) {
                return 450;
            }

            public void createTooltip(TooltipMakerAPI tooltip, boolean expanded, Object tooltipParam) {
                float opad = 10f;
                Color h = Misc.getHighlightColor();
                // The tooltip reads the inherited progress and maxProgress fields at hover time
                // and states that each completed record is worth 100 points.
                tooltip.addPara("纪录进度: %s / %s 点.", 0f, h, progress + "", maxProgress + "");
                tooltip.addPara("每完成一项纪录项将获得 %s 分 ", opad, h, "100");
            }
        };
    }

    public Color getBarProgressIndicatorColor() {
        return getBarColor();
    }

    public Color getBarBracketColor() {
        return getBarColor();
    }

    public Color getBarColor() {
        return getFactionForUIColors().getBaseUIColor();
    }

    protected void addTopDesc(TooltipMakerAPI main, float width, float height) {
    }



    protected void addBottomDesc(TooltipMakerAPI main, float width, float height) {
    }

    public void reportEconomyTick(int iterIndex) {

    }

    /**
     * Equality is checked against the raw argument before clamping, and the stored value is then
     * clamped into 0..getMaxProgress(). With a maximum of 500, setProgress(620) stores 500 and
     * setProgress(-5) stores 0.
     */
    public void setProgress(int progress) {
        if (this.progress == progress) return;
        this.progress = MathUtils.clamp(progress, 0, getMaxProgress());
    }


    /**
     * A new stage is created with progress 0, so its marker sits at the start of the bar until its
     * progress is set. Its colors and icon sprite are read when the stage object is built.
     */
    public static class BR_EventStageData extends BaseEventIntel.EventStageData {
        BR_EventStageData(Object id) {
            super(id, 0, false);
        }

        boolean complete = false;
        boolean displayStageIconWithDesc = true;
        Color displayDataStageColor = Misc.interpolateColor(Misc.getBasePlayerColor(), Color.black, 0.25f);
        Color displayDataIconColor = Color.white;
        String displayDataIcon = Global.getSettings().getSpriteName("bdy_event", "icno");

        public void setDisplayStageDesc(boolean displayStageDesc) {
            this.displayStageDesc = displayStageDesc;
        }

        boolean displayStageDesc = false;

        public boolean isComplete() {
            return complete;
        }

        public void setComplete(boolean complete) {
            this.complete = complete;
        }

        public void advance(float amount) {
        }

        public boolean displayStageIconWithDesc() {
            return displayStageIconWithDesc;
        }

        public TooltipMakerAPI.TooltipCreator getStageTooltip() {
            return null;
        }

        /**
         * Fresh display data is built on every call from the size helpers and the per-stage color
         * and icon fields. The label is left null, so no text is drawn on the marker.
         */
        public BaseEventIntel.EventStageDisplayData getDisplayData() {
            BaseEventIntel.EventStageDisplayData data = new BaseEventIntel.EventStageDisplayData();
            data.size = getStageIconSize();
            data.downLineLength = getStageDownLineLength();
            data.color = displayDataStageColor;
            data.icon = displayDataIcon;
            data.iconColor = displayDataIconColor;
            data.label = null;
            data.labelColor = Misc.getHighlightColor();
            return data;
        }


        /**
         * Icon size and down-line length move in opposite directions: SMALL gives 32 + 48, LARGE
         * gives 48 + 40 and any other size gives 40 + 32, so the icon plus its line spans 80, 88
         * or 72 pixels.
         */
        protected float getStageIconSize() {
            if (StageIconSize.SMALL.equals(iconSize)) return 32f;
            if (StageIconSize.LARGE.equals(iconSize)) return 48f;
            return 40f;
        }

        protected float getStageDownLineLength() {
            if (StageIconSize.SMALL.equals(iconSize)) return 48f;
            if (StageIconSize.LARGE.equals(iconSize)) return 40f;
            return 32f;
        }


        public boolean displayStageDesc() {
            return true;
        }

        protected String getStageImage() {
            return Global.getSettings().getSpriteName("bdy_event", "icno");
        }

        public void addStageDescriptionWithImage(TooltipMakerAPI main, BaseEventIntel intel) {
            String image = getStageImage();
            float imageSize = getImageSizeForStageDesc();
            float opad = 10f;
            float indent = 10f;

            // The indent is 10 plus any subclass indent, and it is taken from both sides of the
            // bar width. With a bar 500 wide and no extra indent, the block is 480 wide and the
            // text column is 480 - 64 - 10 = 406.
            indent += getImageIndentForStageDesc();
            float width = intel.getBarWidth() - indent * 2f;

            TooltipMakerAPI info = main.beginImageWithText(image, imageSize, width, true);

            addStageDescriptionText(info, width - imageSize - opad);
            // The block is added only when addStageDescriptionText wrote something. The
            // zero-height spacer with the negative offset then undoes the indent, so that later
            // elements line up with the left edge again.
            if (info.getHeightSoFar() > 0) {
                main.addImageWithText(opad).getPosition().setXAlignOffset(indent);
                main.addSpacer(0f).getPosition().setXAlignOffset(-indent);
            }
        }

        public float getImageSizeForStageDesc() {
            return 64f;
        }

        public float getImageIndentForStageDesc() {
            return 0f;
        }


        /**
         * In the base class this writes nothing, which leaves the height at zero, so no
         * description block is added.
         */
        public void addStageDescriptionText(TooltipMakerAPI info, float width) {
        }

    }

    /**
     * Searches the inherited stage list linearly, comparing ids with equals, and returns null when
     * nothing matches. A matching stage must be a BR_EventStageData because the result is cast,
     * and a null stageId fails on the equals call.
     */
    @Override
    public BR_EventStageData getDataFor(Object stageId) {
        for (EventStageData curr : stages) {
            if (stageId.equals(curr.id)) return (BR_EventStageData) curr;
        }
        return null;
    }
}

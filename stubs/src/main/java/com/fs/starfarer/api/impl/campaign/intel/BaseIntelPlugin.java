// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.impl.campaign.intel;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.comm.CommMessageAPI;
import com.fs.starfarer.api.campaign.comm.IntelInfoPlugin;
import com.fs.starfarer.api.ui.CustomPanelAPI;
import com.fs.starfarer.api.ui.SectorMapAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;
import java.util.LinkedHashSet;
import java.util.Set;

public class BaseIntelPlugin implements IntelInfoPlugin, EveryFrameScript {
    public static final String BULLET = "    - ";

    /** Set while an update is shown, so that the list text tells what the update is about. */
    protected Object listInfoParam;

    public boolean isDone() {
        return false;
    }

    public boolean runWhilePaused() {
        return false;
    }

    /**
     * Only forwards to advanceImpl, while the game's version also counts down the intel's ending
     * time before calling it.
     */
    public void advance(float amount) {
        advanceImpl(amount);
    }

    protected void advanceImpl(float amount) {
    }

    protected String getName() {
        return getSmallDescriptionTitle();
    }

    public String getSortString() {
        return getName();
    }

    public FactionAPI getFactionForUIColors() {
        return Global.getSector().getPlayerFaction();
    }

    public Color getTitleColor(ListInfoMode mode) {
        return Misc.getBasePlayerColor();
    }

    public void createIntelInfo(TooltipMakerAPI info, ListInfoMode mode) {
        info.addPara(getName(), getTitleColor(mode), 0f);
        addBulletPoints(info, mode);
    }

    protected void addBulletPoints(TooltipMakerAPI info, ListInfoMode mode) {
        addBulletPoints(info, mode, listInfoParam != null, Misc.getTextColor(), 3f);
    }

    protected void addBulletPoints(TooltipMakerAPI info, ListInfoMode mode, boolean isUpdate, Color tc, float initPad) {
    }

    protected void bullet(TooltipMakerAPI info) {
        info.setBulletedListMode(BULLET);
    }

    protected void unindent(TooltipMakerAPI info) {
        info.setBulletedListMode(null);
    }

    public void createLargeDescription(CustomPanelAPI panel, float width, float height) {
    }

    public String getSmallDescriptionTitle() {
        return null;
    }

    public String getIcon() {
        return null;
    }

    public Set<String> getIntelTags(SectorMapAPI map) {
        return new LinkedHashSet<>();
    }

    public SectorEntityToken getMapLocation(SectorMapAPI map) {
        return null;
    }

    /** Shows an update about listInfoParam as a campaign message, once the player has this intel. */
    public void sendUpdateIfPlayerHasIntel(Object listInfoParam, boolean onlyIfImportant) {
        // The onlyIfImportant argument is ignored in this stub, while the game drops the update
        // when that flag is set and the intel is not important.
        if (!Global.getSector().getIntelManager().hasIntel(this)) return;
        this.listInfoParam = listInfoParam;
        Global.getSector().getCampaignUI().addMessage(this, CommMessageAPI.MessageClickAction.INTEL_TAB, listInfoParam);
        this.listInfoParam = null;
    }
}

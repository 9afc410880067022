// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.impl.campaign.intel.bar.events;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.FullName;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.impl.campaign.intel.bar.PortsideBarEvent;

import java.util.Map;

/** A bar event with someone to talk to: it keeps the market, the person, the dialog and done. */
public abstract class BaseBarEventWithPerson implements PortsideBarEvent {
    protected MarketAPI market;
    protected PersonAPI person;
    protected InteractionDialogAPI dialog;
    protected Map<String, MemoryAPI> memoryMap;
    protected boolean done = false;

    public boolean shouldShowAtMarket(MarketAPI market) {
        return true;
    }

    public boolean shouldRemoveEvent() {
        return false;
    }

    public void init(InteractionDialogAPI dialog, Map<String, MemoryAPI> memoryMap) {
        this.dialog = dialog;
        this.memoryMap = memoryMap;
        done = false;
    }

    public void optionSelected(String optionText, Object optionData) {
    }

    public boolean isDialogFinished() {
        return done;
    }

    /** A new market brings a new person. */
    protected void regen(MarketAPI market) {
        if (this.market == market && person != null) return;
        this.market = market;
        person = createPerson();
    }

    protected PersonAPI createPerson() {
        PersonAPI p = Global.getSector().getFaction(getPersonFaction()).createRandomPerson(getPersonGender());
        String portrait = getPersonPortrait();
        if (portrait != null) p.setPortraitSprite(portrait);
        return p;
    }

    protected String getPersonFaction() {
        return market != null ? market.getFactionId() : "independent";
    }

    protected String getPersonPortrait() {
        return null;
    }

    protected FullName.Gender getPersonGender() {
        return FullName.Gender.ANY;
    }

    public MarketAPI getMarket() {
        return market;
    }

    public PersonAPI getPerson() {
        return person;
    }
}

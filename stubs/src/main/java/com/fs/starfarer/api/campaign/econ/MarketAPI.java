// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.campaign.econ;

import com.fs.starfarer.api.campaign.CommDirectoryAPI;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.characters.PersonAPI;

import java.util.List;

public interface MarketAPI {
    String getId();
    String getName();
    String getFactionId();
    FactionAPI getFaction();
    SubmarketAPI getSubmarket(String specId);
    List<SubmarketAPI> getSubmarketsCopy();
    CommDirectoryAPI getCommDirectory();
    void addPerson(PersonAPI person);
}

// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.campaign.econ.EconomyAPI;
import com.fs.starfarer.api.campaign.listeners.ListenerManagerAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.MutableCharacterStatsAPI;

import java.util.Map;

public interface SectorAPI {
    boolean hasScript(Class<?> scriptClass);
    void addScript(EveryFrameScript script);
    void addListener(CampaignEventListener listener);
    CampaignClockAPI getClock();
    MemoryAPI getMemory();
    MemoryAPI getMemoryWithoutUpdate();
    MemoryAPI getPlayerMemoryWithoutUpdate();
    EconomyAPI getEconomy();
    CampaignFleetAPI getPlayerFleet();
    FactionAPI getPlayerFaction();
    MutableCharacterStatsAPI getPlayerStats();
    FactionAPI getFaction(String factionId);
    LocationAPI getHyperspace();
    SectorEntityToken getEntityById(String id);
    Map<String, Object> getPersistentData();
    ListenerManagerAPI getListenerManager();
    CampaignUIAPI getCampaignUI();
    ImportantPeopleAPI getImportantPeople();
    IntelManagerAPI getIntelManager();
    void adjustPlayerReputation(Object action, String factionId);
}

// Plain world of the stand-in: the sector, with plain calls for what the player does (advance time, survey, open a market, buy a ship).
package plainworld;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignEventListener;
import com.fs.starfarer.api.campaign.PlanetAPI;
import com.fs.starfarer.api.campaign.PlayerMarketTransaction;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.econ.SubmarketAPI;
import com.fs.starfarer.api.campaign.listeners.SurveyPlanetListener;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.impl.campaign.CoreReputationPlugin;
import com.fs.starfarer.api.loading.HullModSpecAPI;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PlainSector implements SectorAPI {
    public static final String PLAYER_FACTION = "player";
    /** One frame of advanceDays, in real seconds. */
    public static final float FRAME_SECONDS = 0.1f;

    private final List<EveryFrameScript> scripts = new ArrayList<>();
    private final List<CampaignEventListener> campaignListeners = new ArrayList<>();
    private final PlainMemory memory = new PlainMemory();
    private final PlainMemory playerMemory = new PlainMemory();
    private final Map<String, Object> persistentData = new LinkedHashMap<>();
    private final PlainClock clock = new PlainClock();
    private final PlainEconomy economy = new PlainEconomy();
    private final Map<String, PlainFaction> factions = new LinkedHashMap<>();
    private final PlainLocation hyperspace = new PlainLocation(PlainLocation.HYPERSPACE_ID);
    private final List<PlainLocation> starSystems = new ArrayList<>();
    private final PlainListenerManager listenerManager = new PlainListenerManager();
    private final PlainCampaignUI campaignUI = new PlainCampaignUI();
    private final PlainImportantPeople importantPeople = new PlainImportantPeople();
    private final PlainIntelManager intelManager = new PlainIntelManager();
    private final PlainCharacterStats playerStats = new PlainCharacterStats();
    private PlainFleet playerFleet;

    public boolean hasScript(Class<?> scriptClass) {
        for (EveryFrameScript s : scripts) {
            if (s.getClass() == scriptClass) return true;
        }
        return false;
    }

    public void addScript(EveryFrameScript script) {
        scripts.add(script);
    }

    public List<EveryFrameScript> getScripts() {
        return new ArrayList<>(scripts);
    }

    public void addListener(CampaignEventListener listener) {
        campaignListeners.add(listener);
    }

    public List<CampaignEventListener> getCampaignListeners() {
        return new ArrayList<>(campaignListeners);
    }

    public PlainClock getClock() {
        return clock;
    }

    /**
     * This stub returns the same memory as getMemoryWithoutUpdate, while the real sector updates
     * the memory first.
     */
    public PlainMemory getMemory() {
        return memory;
    }

    public PlainMemory getMemoryWithoutUpdate() {
        return memory;
    }

    public PlainMemory getPlayerMemoryWithoutUpdate() {
        return playerMemory;
    }

    public PlainEconomy getEconomy() {
        return economy;
    }

    public PlainFleet getPlayerFleet() {
        return playerFleet;
    }

    public void setPlayerFleet(PlainFleet playerFleet) {
        this.playerFleet = playerFleet;
    }

    public void addFaction(PlainFaction faction) {
        factions.put(faction.getId(), faction);
    }

    public PlainFaction getFaction(String factionId) {
        return factions.get(factionId);
    }

    public PlainFaction getPlayerFaction() {
        return factions.get(PLAYER_FACTION);
    }

    public PlainCharacterStats getPlayerStats() {
        return playerStats;
    }

    public PlainLocation getHyperspace() {
        return hyperspace;
    }

    public void addStarSystem(PlainLocation system) {
        starSystems.add(system);
    }

    public SectorEntityToken getEntityById(String id) {
        SectorEntityToken e = hyperspace.getEntityById(id);
        for (int i = 0; e == null && i < starSystems.size(); i++) e = starSystems.get(i).getEntityById(id);
        return e;
    }

    public Map<String, Object> getPersistentData() {
        return persistentData;
    }

    public PlainListenerManager getListenerManager() {
        return listenerManager;
    }

    public PlainCampaignUI getCampaignUI() {
        return campaignUI;
    }

    public PlainImportantPeople getImportantPeople() {
        return importantPeople;
    }

    public PlainIntelManager getIntelManager() {
        return intelManager;
    }

    /** A custom impact's delta moves the player's standing with that faction, both ways, within -1..1. */
    public void adjustPlayerReputation(Object action, String factionId) {
        // Only a custom impact has an effect in this stub, while the real sector also handles the
        // other reputation actions.
        if (!(action instanceof CoreReputationPlugin.RepActionEnvelope env)) return;
        if (!(env.param instanceof CoreReputationPlugin.CustomRepImpact impact)) return;
        PlainFaction player = getPlayerFaction();
        PlainFaction other = getFaction(factionId);
        float rel = Math.max(-1f, Math.min(1f, player.getRelationship(factionId) + impact.delta));
        player.setRelationship(factionId, rel);
        other.setRelationship(PLAYER_FACTION, rel);
    }

    /** One frame: the clock, the sector's and fleets' scripts, and the player's members' hull mods. */
    public void advance(float seconds) {
        clock.advanceDays(clock.convertToDays(seconds));
        runScripts(scripts, seconds);
        Set<PlainFleet> fleets = new LinkedHashSet<>();
        List<PlainLocation> locations = new ArrayList<>(starSystems);
        locations.add(0, hyperspace);
        for (PlainLocation location : locations) {
            for (SectorEntityToken e : location.getEntities()) {
                if (e instanceof PlainFleet f) fleets.add(f);
            }
        }
        if (playerFleet != null) fleets.add(playerFleet);
        for (PlainFleet f : fleets) runScripts(f.getScripts(), seconds);
        if (playerFleet == null) return;
        for (FleetMemberAPI member : playerFleet.getFleetData().getMembersListCopy()) {
            for (String modId : new ArrayList<>(member.getVariant().getHullMods())) {
                HullModSpecAPI spec = Global.getSettings().getHullModSpec(modId);
                if (spec != null && spec.getEffect() instanceof BaseHullMod mod) mod.advanceInCampaign(member, seconds);
            }
        }
    }

    private static void runScripts(List<EveryFrameScript> list, float seconds) {
        for (EveryFrameScript s : new ArrayList<>(list)) {
            if (!s.isDone()) s.advance(seconds);
        }
        list.removeIf(EveryFrameScript::isDone);
    }

    /** Frames of 0.1 s (0.01 day) until that many days have passed. */
    public void advanceDays(float days) {
        int frames = Math.round(days / clock.convertToDays(FRAME_SECONDS));
        for (int i = 0; i < frames; i++) advance(FRAME_SECONDS);
    }

    public void surveyPlanet(PlanetAPI planet) {
        for (SurveyPlanetListener l : listenerManager.getListeners(SurveyPlanetListener.class)) l.reportPlayerSurveyedPlanet(planet);
    }

    public void openMarket(MarketAPI market) {
        for (CampaignEventListener l : getCampaignListeners()) l.reportPlayerOpenedMarketAndCargoUpdated(market);
    }

    public void buyShip(MarketAPI market, SubmarketAPI submarket, FleetMemberAPI member) {
        submarket.getCargo().getMothballedShips().removeFleetMember(member);
        playerFleet.getFleetData().addFleetMember(member);
        PlayerMarketTransaction transaction = new PlayerMarketTransaction(market, submarket);
        transaction.getShipsBought().add(new PlayerMarketTransaction.ShipSaleInfo(member));
        for (CampaignEventListener l : getCampaignListeners()) l.reportPlayerMarketTransaction(transaction);
    }
}

/*
 * Builds a small sector for the mod's tests and installs it in Global with settings, factory,
 * combat engine and sound player, so the mod code reaches it through Global. The constructor
 * places the player fleet, Blackrock, blackrock_dusty with its open submarket and the nano planet
 * in br_system. It also registers seven factions, five hulls with one variant each, two of the
 * mod's hull mods, three commodity specs and the salvage specs read from the test classpath. hull
 * and variant register further specs the same way, and addShip adds a factory-made member to the
 * player's fleet. Each new instance replaces whatever Global held.
 */
package data;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.characters.FullName;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.fleet.FleetMemberType;
import com.fs.starfarer.api.impl.campaign.ids.Submarkets;
import com.fs.starfarer.api.impl.campaign.rulecmd.FireBest;

import plainworld.PlainCombatEngine;
import plainworld.PlainCommoditySpec;
import plainworld.PlainEntity;
import plainworld.PlainFaction;
import plainworld.PlainFactory;
import plainworld.PlainFleet;
import plainworld.PlainFleetMember;
import plainworld.PlainHullModSpec;
import plainworld.PlainHullSpec;
import plainworld.PlainLocation;
import plainworld.PlainMarket;
import plainworld.PlainPlanet;
import plainworld.PlainSector;
import plainworld.PlainSettings;
import plainworld.PlainSoundPlayer;
import plainworld.PlainSubmarket;
import plainworld.PlainVariant;

import data.hullmods.BlackrockRecycle;
import data.hullmods.BlackrockStenography;
import data.scripts.BRDY_ModPlugin;

import java.awt.Color;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * A small sector on the stand-in, installed in Global: the player's fleet in system "br_system"
 * with the Blackrock market ("blackrock"), blackrock_dusty with its open market and the nano
 * planet; hyperspace with core_label_id at (0, 0); the mod's hulls, variants, hull mods and salvage
 * specs.
 */
public class TestWorld {
    /**
     * All fields are public and final, so tests work on the same objects the constructor
     * registered.
     */
    public final PlainSector sector = new PlainSector();
    public final PlainSettings settings = new PlainSettings();
    public final PlainFleet player = new PlainFleet("player_fleet", "Player", PlainSector.PLAYER_FACTION, true);
    public final PlainLocation system = new PlainLocation("br_system");
    public final PlainMarket blackrock = new PlainMarket("blackrock_market", "Blackrock", "blackrock_driveyards");
    public final PlainEntity blackrockEntity = new PlainEntity("blackrock");
    public final PlainMarket dusty = new PlainMarket("blackrock_dusty", "Dusty", "blackrock_driveyards");
    public final PlainSubmarket dustyOpen = new PlainSubmarket(Submarkets.SUBMARKET_OPEN);
    public final PlainPlanet nanoplanet = new PlainPlanet("nanoplanet", "Nano World");

    public TestWorld() {
        // Global is replaced before any spec or fleet work, because addShip and the mod code read
        // from it.
        Global.setSector(sector);
        Global.setSettings(settings);
        Global.setFactory(new PlainFactory());
        Global.setCombatEngine(new PlainCombatEngine());
        Global.setSoundPlayer(new PlainSoundPlayer());
        // FIRED is static and collects the rules fired, so clearing it here lets each test assert
        // only on its own rules.
        FireBest.FIRED.clear();
        // Factions used by the bar event tests must exist here; each gets its id plus " name" as
        // display name (for example "hegemony name") and one portrait.
        for (String id : new String[]{PlainSector.PLAYER_FACTION, "blackrock_driveyards", "tritachyon", "hegemony",
                "persean", "independent", "threat"}) {
            PlainFaction f = new PlainFaction(id, id + " name", Color.GRAY, Color.WHITE);
            f.addPortrait(FullName.Gender.ANY, "graphics/portraits/" + id + ".png");
            sector.addFaction(f);
        }
        sector.addStarSystem(system);
        blackrockEntity.setMarket(blackrock);
        // Blackrock's entity is given its faction explicitly, and the nano planet below is set to
        // independent.
        blackrockEntity.setFactionId("blackrock_driveyards");
        system.addEntity(blackrockEntity);
        PlainEntity dustyEntity = new PlainEntity("blackrock_dusty");
        dustyEntity.setMarket(dusty);
        dusty.addSubmarket(dustyOpen);
        system.addEntity(dustyEntity);
        sector.getEconomy().addMarket(blackrock);
        sector.getEconomy().addMarket(dusty);
        nanoplanet.setFactionId("independent");
        system.addEntity(nanoplanet);
        PlainEntity coreLabel = new PlainEntity("core_label_id");
        sector.getHyperspace().addEntity(coreLabel);
        sector.setPlayerFleet(player);
        system.addEntity(player);

        // The Retribution's 400000 base value is what NanoPlanetTest relies on for a medium ship
        // drop.
        hull("brdy_stenos", HullSize.FRIGATE, 50000f, 100f);
        hull("brdy_retribution", HullSize.CAPITAL_SHIP, 400000f, 500f);
        hull("brdy_threat", HullSize.CRUISER, 150000f, 0f);
        hull("brdy_mule", HullSize.DESTROYER, 30000f, 400f);
        hull("buffalo2", HullSize.DESTROYER, 20000f, 300f);
        variant("brdy_stenos_event", "brdy_stenos");
        variant("brdy_retribution_Hull", "brdy_retribution");
        variant("brdy_threat_Type666", "brdy_threat");
        variant("brdy_mule_Standard", "brdy_mule");
        variant("buffalo2_FS", "buffalo2");
        settings.addHullModSpec(new PlainHullModSpec(BlackrockRecycle.ID, new BlackrockRecycle()));
        settings.addHullModSpec(new PlainHullModSpec("BlackrockStenography", new BlackrockStenography()));
        settings.addCommoditySpec(new PlainCommoditySpec("crew", "crew", 10f));
        settings.addCommoditySpec(new PlainCommoditySpec("metals", "metals", 30f));
        settings.addCommoditySpec(new PlainCommoditySpec("supplies", "supplies", 100f));
        // Both salvage hull mod probabilities are set to 1, so salvaged hull mods and their
        // required items do not depend on chance.
        settings.setFloat("salvageHullmodProb", 1f);
        settings.setFloat("salvageHullmodRequiredItemProb", 1f);
        // The CSV is read as UTF-8 from the test classpath; getResourceAsStream gives null if the
        // file is absent, and the reader cannot be built then.
        settings.loadSalvageSpecs(new InputStreamReader(TestWorld.class.getResourceAsStream(
                "/data/campaign/procgen/salvage_entity_gen_data.csv"), StandardCharsets.UTF_8));
    }

    public PlainHullSpec hull(String id, HullSize size, float baseValue, float cargoCapacity) {
        PlainHullSpec spec = new PlainHullSpec(id, size, baseValue, cargoCapacity);
        settings.addHullSpec(spec);
        return spec;
    }

    public PlainVariant variant(String id, String hullId) {
        // The hull must be registered first, because the variant looks it up by id.
        PlainVariant v = new PlainVariant(id, settings.getHullSpec(hullId));
        settings.addVariant(v);
        return v;
    }

    /** A new member of that variant in the player's fleet. */
    public PlainFleetMember addShip(String variantId) {
        // Works only after the constructor has installed the factory in Global; the cast relies on
        // that factory producing PlainFleetMember objects.
        PlainFleetMember m = (PlainFleetMember) Global.getFactory().createFleetMember(FleetMemberType.SHIP, variantId);
        player.getFleetData().addFleetMember(m);
        return m;
    }

    /** The game loads the mod through the plugin that mod_info.json names. */
    public void loadGame() {
        // A new plugin instance runs on each call; onGameLoad checks hasEventCreator first, so
        // calling it twice adds no duplicate bar creators.
        new BRDY_ModPlugin().onGameLoad(false);
    }
}

// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api;

import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import org.apache.log4j.Logger;

public class Global {
    private static SectorAPI sector;
    private static SettingsAPI settings;
    private static FactoryAPI factory;
    private static CombatEngineAPI combatEngine;
    private static SoundPlayerAPI soundPlayer;

    /**
     * Getters return what the setters stored, null until then; in the game, the engine supplies
     * these values itself.
     */
    public static SectorAPI getSector() { return sector; }
    public static SettingsAPI getSettings() { return settings; }
    public static FactoryAPI getFactory() { return factory; }
    public static CombatEngineAPI getCombatEngine() { return combatEngine; }
    public static SoundPlayerAPI getSoundPlayer() { return soundPlayer; }
    public static Logger getLogger(Class<?> c) { return Logger.getLogger(c); }

    public static void setSector(SectorAPI s) { sector = s; }
    public static void setSettings(SettingsAPI s) { settings = s; }
    public static void setFactory(FactoryAPI f) { factory = f; }
    public static void setCombatEngine(CombatEngineAPI e) { combatEngine = e; }
    public static void setSoundPlayer(SoundPlayerAPI p) { soundPlayer = p; }
}

// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.impl.campaign;

public class DebugFlags {
    public static boolean ALLOW_KNOWN_HULLMOD_DROPS = false;
}

// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api;

/** The mod plugin that mod_info.json names; the game calls onGameLoad after each load. */
public class BaseModPlugin {
    public void onGameLoad(boolean newGame) {
    }
}

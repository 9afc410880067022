// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.loading;

public interface FighterWingSpecAPI {
    String getId();
    boolean hasTag(String tag);
}

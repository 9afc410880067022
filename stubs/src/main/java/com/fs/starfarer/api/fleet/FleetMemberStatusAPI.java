// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.fleet;

public interface FleetMemberStatusAPI {
    boolean needsRepairs();
    float getHullFraction();
    void repairFraction(float fraction);
}

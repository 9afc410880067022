// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.characters;

public interface MutableCharacterStatsAPI {
    int getStoryPoints();
    void addStoryPoints(int points);
    void spendStoryPoints(int points);
}

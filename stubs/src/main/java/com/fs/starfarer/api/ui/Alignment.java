// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.ui;

public enum Alignment {
    LMID,
    MID,
    RMID
}

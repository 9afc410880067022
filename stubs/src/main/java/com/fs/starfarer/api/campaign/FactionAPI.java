// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.characters.FullName;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.util.WeightedRandomPicker;

import java.awt.Color;

public interface FactionAPI {
    String getId();
    String getDisplayName();
    Color getColor();
    Color getBaseUIColor();
    boolean isAtWorst(FactionAPI other, RepLevel level);
    PersonAPI createRandomPerson(FullName.Gender gender);
    WeightedRandomPicker<String> getPortraits(FullName.Gender gender);
    boolean knowsHullMod(String modId);
}

// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;

public interface VisualPanelAPI {
    void showPersonInfo(PersonAPI person, boolean minimalMode);
    void showFleetMemberInfo(FleetMemberAPI member);
    void showLoot(String title, CargoAPI loot, boolean generatedLoot, boolean withText, boolean withButtons,
                  CoreInteractionListener listener);
    void showImagePortion(String category, String id, float w, float h, float xOffset, float yOffset,
                          float displayWidth, float displayHeight);
}

// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.campaign.CargoStackAPI;

public interface HullModEffect {
    CargoStackAPI getRequiredItem();
}

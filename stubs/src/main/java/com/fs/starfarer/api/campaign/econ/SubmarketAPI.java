// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.campaign.econ;

import com.fs.starfarer.api.campaign.CargoAPI;

public interface SubmarketAPI {
    String getSpecId();
    CargoAPI getCargo();
}

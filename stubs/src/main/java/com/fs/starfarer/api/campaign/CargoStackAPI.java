// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.campaign.econ.CommoditySpecAPI;
import com.fs.starfarer.api.loading.FighterWingSpecAPI;
import com.fs.starfarer.api.loading.WeaponSpecAPI;

public interface CargoStackAPI {
    CargoAPI.CargoItemType getType();
    Object getData();
    float getSize();
    int getBaseValuePerUnit();
    boolean isCommodityStack();
    boolean isWeaponStack();
    boolean isFighterWingStack();
    boolean isSpecialStack();
    String getCommodityId();
    CommoditySpecAPI getResourceIfResource();
    WeaponSpecAPI getWeaponSpecIfWeapon();
    FighterWingSpecAPI getFighterWingSpecIfWing();
    SpecialItemSpecAPI getSpecialItemSpecIfSpecial();
    SpecialItemData getSpecialDataIfSpecial();
}

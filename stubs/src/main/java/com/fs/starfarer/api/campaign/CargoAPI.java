// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.util.MutableValue;

import java.util.List;

public interface CargoAPI {
    enum CargoItemType {
        RESOURCES,
        WEAPONS,
        FIGHTER_CHIP,
        SPECIAL,
        NULL
    }

    float getSpaceUsed();
    float getMaxCapacity();
    float getCommodityQuantity(String commodityId);
    void addCommodity(String commodityId, float quantity);
    void removeCommodity(String commodityId, float quantity);
    void addItems(CargoItemType type, Object data, float quantity);
    void removeItems(CargoItemType type, Object data, float quantity);
    void addFromStack(CargoStackAPI stack);
    void addHullmods(String modId, int count);
    FleetDataAPI getMothballedShips();
    List<CargoStackAPI> getStacksCopy();
    MutableValue getCredits();
    boolean isEmpty();
    void sort();
}

// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api;

import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.loading.HullModSpecAPI;

import java.util.Collection;
import java.util.List;

public interface SettingsAPI {
    ShipVariantAPI getVariant(String variantId);
    ShipHullSpecAPI getHullSpec(String hullId);
    ShipVariantAPI createEmptyVariant(String variantId, ShipHullSpecAPI hullSpec);
    String getSpriteName(String category, String id);
    List<String> getAllVariantIds();
    boolean isDevMode();
    Object getSpec(Class<?> specClass, String id, boolean nullOnMissing);
    <T> Collection<T> getAllSpecs(Class<T> specClass);
    float getFloat(String key);
    HullModSpecAPI getHullModSpec(String modId);
}

// Plain world of the stand-in: a hull spec (id, size, base value, cargo capacity, tags, built-in mods).
package plainworld;

import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;

import java.util.LinkedHashSet;
import java.util.Set;

public class PlainHullSpec implements ShipHullSpecAPI {
    private final String hullId;
    private final ShipAPI.HullSize hullSize;
    private final float baseValue;
    private final float cargoCapacity;
    private final Set<String> tags = new LinkedHashSet<>();
    private final Set<String> builtInMods = new LinkedHashSet<>();

    public PlainHullSpec(String hullId, ShipAPI.HullSize hullSize, float baseValue, float cargoCapacity) {
        this.hullId = hullId;
        this.hullSize = hullSize;
        this.baseValue = baseValue;
        this.cargoCapacity = cargoCapacity;
    }

    public PlainHullSpec addTag(String tag) {
        tags.add(tag);
        return this;
    }

    public PlainHullSpec addBuiltInMod(String modId) {
        builtInMods.add(modId);
        return this;
    }

    public String getHullId() {
        return hullId;
    }

    public ShipAPI.HullSize getHullSize() {
        return hullSize;
    }

    public float getBaseValue() {
        return baseValue;
    }

    public float getCargoCapacity() {
        return cargoCapacity;
    }

    public boolean hasTag(String tag) {
        return tags.contains(tag);
    }

    public boolean isBuiltInMod(String modId) {
        return builtInMods.contains(modId);
    }
}

// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.combat;

import java.util.LinkedHashMap;
import java.util.Map;

/** Flat, percent and multiplier bonuses keyed by source id: the same id replaces, unmodify removes. */
public class StatBonus {
    private final Map<String, Float> flat = new LinkedHashMap<>();
    private final Map<String, Float> percent = new LinkedHashMap<>();

    public void modifyFlat(String id, float value, String desc) {
        flat.put(id, value);
    }

    public void modifyPercent(String id, float value) {
        percent.put(id, value);
    }

    public void modifyPercent(String id, float value, String desc) {
        percent.put(id, value);
    }

    public void unmodify(String id) {
        flat.remove(id);
        percent.remove(id);
    }

    public float computeEffective(float base) {
        float f = 0f;
        for (float v : flat.values()) f += v;
        float p = 0f;
        for (float v : percent.values()) p += v;
        return (base + f) * (1f + p / 100f);
    }
}

// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.combat;

import java.util.LinkedHashMap;
import java.util.Map;

/** A base value with flat modifiers keyed by source id: the same id replaces, unmodify removes. */
public class MutableStat {
    private final float base;
    private final Map<String, Float> flat = new LinkedHashMap<>();

    public MutableStat(float base) {
        this.base = base;
    }

    public void modifyFlat(String id, float value, String desc) {
        flat.put(id, value);
    }

    public void unmodify(String id) {
        flat.remove(id);
    }

    public float getModifiedValue() {
        float v = base;
        for (float f : flat.values()) v += f;
        return v;
    }
}

// Plain world of the stand-in: a weapon spec (id, tags, base value).
package plainworld;

import com.fs.starfarer.api.loading.WeaponSpecAPI;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds a fixed id and base value, with tags added through chained addTag calls.
 */
public class PlainWeaponSpec implements WeaponSpecAPI {
    private final String id;
    private final float baseValue;
    private final Set<String> tags = new LinkedHashSet<>();

    public PlainWeaponSpec(String id, float baseValue) {
        this.id = id;
        this.baseValue = baseValue;
    }

    public PlainWeaponSpec addTag(String tag) {
        tags.add(tag);
        return this;
    }

    public String getWeaponId() {
        return id;
    }

    public float getBaseValue() {
        return baseValue;
    }

    public boolean hasTag(String tag) {
        return tags.contains(tag);
    }
}

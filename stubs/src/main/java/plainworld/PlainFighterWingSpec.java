// Plain world of the stand-in: a fighter wing spec (id, tags, base value).
package plainworld;

import com.fs.starfarer.api.loading.FighterWingSpecAPI;

import java.util.LinkedHashSet;
import java.util.Set;

public class PlainFighterWingSpec implements FighterWingSpecAPI {
    private final String id;
    private final float baseValue;
    private final Set<String> tags = new LinkedHashSet<>();

    public PlainFighterWingSpec(String id, float baseValue) {
        this.id = id;
        this.baseValue = baseValue;
    }

    public PlainFighterWingSpec addTag(String tag) {
        tags.add(tag);
        return this;
    }

    public String getId() {
        return id;
    }

    public float getBaseValue() {
        return baseValue;
    }

    public boolean hasTag(String tag) {
        return tags.contains(tag);
    }
}

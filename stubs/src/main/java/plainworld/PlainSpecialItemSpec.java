// Plain world of the stand-in: a special item spec (id, name, tags, base value).
package plainworld;

import com.fs.starfarer.api.campaign.SpecialItemSpecAPI;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds a fixed id, name and base value, with tags added through chained addTag calls.
 */
public class PlainSpecialItemSpec implements SpecialItemSpecAPI {
    private final String id;
    private final String name;
    private final float baseValue;
    private final Set<String> tags = new LinkedHashSet<>();

    public PlainSpecialItemSpec(String id, String name, float baseValue) {
        this.id = id;
        this.name = name;
        this.baseValue = baseValue;
    }

    public PlainSpecialItemSpec addTag(String tag) {
        tags.add(tag);
        return this;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getBaseValue() {
        return baseValue;
    }

    public boolean hasTag(String tag) {
        return tags.contains(tag);
    }
}

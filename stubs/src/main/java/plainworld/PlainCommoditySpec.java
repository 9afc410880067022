// Plain world of the stand-in: a commodity spec (id, demand class, tags, base value).
package plainworld;

import com.fs.starfarer.api.campaign.econ.CommoditySpecAPI;

import java.util.LinkedHashSet;
import java.util.Set;

public class PlainCommoditySpec implements CommoditySpecAPI {
    private final String id;
    private final String demandClass;
    private final float baseValue;
    private final Set<String> tags = new LinkedHashSet<>();

    public PlainCommoditySpec(String id, String demandClass, float baseValue) {
        this.id = id;
        this.demandClass = demandClass;
        this.baseValue = baseValue;
    }

    public PlainCommoditySpec addTag(String tag) {
        tags.add(tag);
        return this;
    }

    public String getId() {
        return id;
    }

    public String getDemandClass() {
        return demandClass;
    }

    public float getBaseValue() {
        return baseValue;
    }

    public boolean hasTag(String tag) {
        return tags.contains(tag);
    }
}

// Plain world of the stand-in: a hull mod spec (id, effect, hidden flags, tags).
package plainworld;

import com.fs.starfarer.api.combat.HullModEffect;
import com.fs.starfarer.api.loading.HullModSpecAPI;

import java.util.LinkedHashSet;
import java.util.Set;

public class PlainHullModSpec implements HullModSpecAPI {
    private final String id;
    private final HullModEffect effect;
    private final Set<String> tags = new LinkedHashSet<>();
    private boolean hidden;
    private boolean hiddenEverywhere;

    public PlainHullModSpec(String id, HullModEffect effect) {
        this.id = id;
        this.effect = effect;
    }

    public PlainHullModSpec addTag(String tag) {
        tags.add(tag);
        return this;
    }

    public String getId() {
        return id;
    }

    public HullModEffect getEffect() {
        return effect;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isHiddenEverywhere() {
        return hiddenEverywhere;
    }

    public void setHiddenEverywhere(boolean hiddenEverywhere) {
        this.hiddenEverywhere = hiddenEverywhere;
    }

    public boolean hasTag(String tag) {
        return tags.contains(tag);
    }
}

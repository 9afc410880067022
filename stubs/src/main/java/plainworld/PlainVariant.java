// Plain world of the stand-in: a ship variant (id, hull spec, hull mods).
package plainworld;

import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps an id, a hull spec and an ordered set of hull mod ids. Hull size is null without a hull
 * spec.
 */
public class PlainVariant implements ShipVariantAPI {
    private final String id;
    private final ShipHullSpecAPI hullSpec;
    private final Set<String> hullMods = new LinkedHashSet<>();

    public PlainVariant(String id, ShipHullSpecAPI hullSpec) {
        this.id = id;
        this.hullSpec = hullSpec;
    }

    public String getHullVariantId() {
        return id;
    }

    public PlainVariant addMod(String modId) {
        hullMods.add(modId);
        return this;
    }

    public ShipHullSpecAPI getHullSpec() {
        return hullSpec;
    }

    public ShipAPI.HullSize getHullSize() {
        return hullSpec == null ? null : hullSpec.getHullSize();
    }

    public Collection<String> getHullMods() {
        return hullMods;
    }
}

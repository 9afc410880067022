// Plain world of the stand-in: settings (variants, hull specs, specs by class, sprite names, floats, dev mode).
package plainworld;

import com.fs.starfarer.api.SettingsAPI;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.impl.campaign.procgen.SalvageEntityGenDataSpec;
import com.fs.starfarer.api.impl.campaign.procgen.SalvageEntityGenDataSpec.DropData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps test data in maps keyed by id: hull specs, variants, sprite paths keyed as category/id,
 * floats, specs for hull mods, special items, commodities, weapons and wings, and a class-to-id
 * spec table that loadSalvageSpecs fills from CSV. A later add with the same id replaces the
 * earlier entry. Variant ids stay in a duplicate-free list in insertion order, including ids
 * marked unreadable. Unknown ids give null, except in getFloat, in getSpec without nullOnMissing,
 * and in getVariant for unreadable ids, which all throw.
 */
public class PlainSettings implements SettingsAPI {
    private final Map<String, ShipVariantAPI> variants = new LinkedHashMap<>();
    private final Set<String> unreadableVariants = new LinkedHashSet<>();
    private final List<String> variantIds = new ArrayList<>();
    private final Map<String, ShipHullSpecAPI> hullSpecs = new LinkedHashMap<>();
    private final Map<String, String> sprites = new HashMap<>();
    private final Map<String, Float> floats = new HashMap<>();
    private final Map<Class<?>, Map<String, Object>> specs = new HashMap<>();
    private final Map<String, PlainHullModSpec> hullModSpecs = new LinkedHashMap<>();
    private final Map<String, PlainSpecialItemSpec> specialItemSpecs = new LinkedHashMap<>();
    private final Map<String, PlainCommoditySpec> commoditySpecs = new LinkedHashMap<>();
    private final Map<String, PlainWeaponSpec> weaponSpecs = new LinkedHashMap<>();
    private final Map<String, PlainFighterWingSpec> wingSpecs = new LinkedHashMap<>();
    private boolean devMode;

    public void addHullSpec(ShipHullSpecAPI spec) {
        hullSpecs.put(spec.getHullId(), spec);
    }

    public ShipHullSpecAPI getHullSpec(String hullId) {
        return hullSpecs.get(hullId);
    }

    public void addVariant(PlainVariant variant) {
        if (!variantIds.contains(variant.getHullVariantId())) variantIds.add(variant.getHullVariantId());
        variants.put(variant.getHullVariantId(), variant);
    }

    /** Lists a variant id whose variant cannot be read: getVariant throws for it, as for a broken file. */
    public void addUnreadableVariant(String variantId) {
        if (!variantIds.contains(variantId)) variantIds.add(variantId);
        unreadableVariants.add(variantId);
    }

    public ShipVariantAPI getVariant(String variantId) {
        if (unreadableVariants.contains(variantId)) throw new IllegalStateException("Variant cannot be read: " + variantId);
        return variants.get(variantId);
    }

    public List<String> getAllVariantIds() {
        return new ArrayList<>(variantIds);
    }

    public ShipVariantAPI createEmptyVariant(String variantId, ShipHullSpecAPI hullSpec) {
        return new PlainVariant(variantId, hullSpec);
    }

    public void setSpriteName(String category, String id, String path) {
        sprites.put(category + "/" + id, path);
    }

    public String getSpriteName(String category, String id) {
        return sprites.get(category + "/" + id);
    }

    public boolean isDevMode() {
        return devMode;
    }

    public void setDevMode(boolean devMode) {
        this.devMode = devMode;
    }

    public void setFloat(String key, float value) {
        floats.put(key, value);
    }

    public float getFloat(String key) {
        Float v = floats.get(key);
        if (v == null) throw new IllegalArgumentException("No setting " + key);
        return v;
    }

    public void addSpec(Class<?> specClass, String id, Object spec) {
        specs.computeIfAbsent(specClass, k -> new LinkedHashMap<>()).put(id, spec);
    }

    public Object getSpec(Class<?> specClass, String id, boolean nullOnMissing) {
        Object spec = specs.getOrDefault(specClass, Map.of()).get(id);
        if (spec == null && !nullOnMissing) throw new IllegalArgumentException("No " + specClass.getSimpleName() + " " + id);
        return spec;
    }

    public <T> Collection<T> getAllSpecs(Class<T> specClass) {
        List<T> out = new ArrayList<>();
        for (Object spec : specs.getOrDefault(specClass, Map.of()).values()) out.add(specClass.cast(spec));
        return out;
    }

    public void addHullModSpec(PlainHullModSpec spec) {
        hullModSpecs.put(spec.getId(), spec);
    }

    public PlainHullModSpec getHullModSpec(String modId) {
        return hullModSpecs.get(modId);
    }

    public void addSpecialItemSpec(PlainSpecialItemSpec spec) {
        specialItemSpecs.put(spec.getId(), spec);
    }

    public PlainSpecialItemSpec getSpecialItemSpec(String id) {
        return specialItemSpecs.get(id);
    }

    public void addCommoditySpec(PlainCommoditySpec spec) {
        commoditySpecs.put(spec.getId(), spec);
    }

    public PlainCommoditySpec getCommoditySpec(String id) {
        return commoditySpecs.get(id);
    }

    public void addWeaponSpec(PlainWeaponSpec spec) {
        weaponSpecs.put(spec.getWeaponId(), spec);
    }

    public PlainWeaponSpec getWeaponSpec(String id) {
        return weaponSpecs.get(id);
    }

    public void addFighterWingSpec(PlainFighterWingSpec spec) {
        wingSpecs.put(spec.getId(), spec);
    }

    public PlainFighterWingSpec getFighterWingSpec(String id) {
        return wingSpecs.get(id);
    }

    /** Reads salvage specs from a CSV with header id,drop_value,drop_random; drop cells hold "group:number" pairs. */
    public void loadSalvageSpecs(Reader csv) {
        try (BufferedReader in = new BufferedReader(csv)) {
            String header = in.readLine();
            if (header == null) return;
            List<String> columns = Arrays.asList(header.trim().split(",", -1));
            int idCol = columns.indexOf("id"), valueCol = columns.indexOf("drop_value"), randomCol = columns.indexOf("drop_random");
            String line;
            while ((line = in.readLine()) != null) {
                String[] cells = line.split(",", -1);
                String id = cell(cells, idCol);
                if (id.isEmpty() || id.startsWith("#")) continue;
                List<DropData> value = drops(cell(cells, valueCol), false);
                List<DropData> random = drops(cell(cells, randomCol), true);
                addSpec(SalvageEntityGenDataSpec.class, id, new SalvageEntityGenDataSpec(id, value, random));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String cell(String[] cells, int index) {
        return index < 0 || index >= cells.length ? "" : cells[index].trim().replace("\"", "");
    }

    private static List<DropData> drops(String cell, boolean chances) {
        List<DropData> out = new ArrayList<>();
        for (String pair : cell.trim().split("\\s+")) {
            if (pair.isEmpty()) continue;
            int colon = pair.lastIndexOf(':');
            DropData d = new DropData();
            d.group = pair.substring(0, colon);
            // A drop cell such as "ore:10.7 weapons:5" gives group ore with 10 and group weapons
            // with 5. The cast cuts off fractions, and the last colon splits group from number.
            int number = (int) Float.parseFloat(pair.substring(colon + 1));
            if (chances) d.chances = number;
            else d.value = number;
            out.add(d);
        }
        return out;
    }
}

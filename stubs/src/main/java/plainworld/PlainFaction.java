// Plain world of the stand-in: a faction (id, name, colors, relationships, portraits, known hull mods).
package plainworld;

import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.RepLevel;
import com.fs.starfarer.api.characters.FullName;
import com.fs.starfarer.api.util.WeightedRandomPicker;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class PlainFaction implements FactionAPI {
    private record Portrait(FullName.Gender gender, String sprite) {
    }

    private static final AtomicInteger NEXT_PERSON = new AtomicInteger(1);

    private final String id;
    private final String displayName;
    private final Color color;
    private final Color baseUIColor;
    private final Map<String, Float> relationships = new HashMap<>();
    private final List<Portrait> portraits = new ArrayList<>();
    private final Set<String> knownHullMods = new HashSet<>();

    public PlainFaction(String id, String displayName, Color color, Color baseUIColor) {
        this.id = id;
        this.displayName = displayName;
        this.color = color;
        this.baseUIColor = baseUIColor;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Color getColor() {
        return color;
    }

    public Color getBaseUIColor() {
        return baseUIColor;
    }

    /** A faction is always at full standing with itself. */
    public float getRelationship(String factionId) {
        if (id.equals(factionId)) return 1f;
        return relationships.getOrDefault(factionId, 0f);
    }

    public void setRelationship(String factionId, float relationship) {
        relationships.put(factionId, Math.max(-1f, Math.min(1f, relationship)));
    }

    public boolean isAtWorst(FactionAPI other, RepLevel level) {
        return RepLevel.getLevelFor(getRelationship(other.getId())).isAtWorst(level);
    }

    public PlainPerson createRandomPerson(FullName.Gender gender) {
        // Ignores the gender and gives the person no random name or portrait, unlike the game,
        // which picks both.
        return new PlainPerson(id + "_person_" + NEXT_PERSON.getAndIncrement(), id);
    }

    public void addPortrait(FullName.Gender gender, String sprite) {
        portraits.add(new Portrait(gender, sprite));
    }

    public WeightedRandomPicker<String> getPortraits(FullName.Gender gender) {
        WeightedRandomPicker<String> picker = new WeightedRandomPicker<>();
        for (Portrait p : portraits) {
            if (gender == FullName.Gender.ANY || p.gender() == gender || p.gender() == FullName.Gender.ANY) picker.add(p.sprite(), 1f);
        }
        return picker;
    }

    public void addKnownHullMod(String modId) {
        knownHullMods.add(modId);
    }

    public boolean knowsHullMod(String modId) {
        return knownHullMods.contains(modId);
    }
}

// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.impl.campaign.procgen;

import java.util.List;

/** A salvage spec: drops by value and drops by chance, each naming the commodity it gives. */
public class SalvageEntityGenDataSpec {
    public static class DropData {
        public String group;
        public int chances = -1;
        public int value = -1;
    }

    private final String id;
    private final List<DropData> dropValue;
    private final List<DropData> dropRandom;

    public SalvageEntityGenDataSpec(String id, List<DropData> dropValue, List<DropData> dropRandom) {
        this.id = id;
        this.dropValue = dropValue;
        this.dropRandom = dropRandom;
    }

    public String getId() {
        return id;
    }

    public List<DropData> getDropValue() {
        return dropValue;
    }

    public List<DropData> getDropRandom() {
        return dropRandom;
    }
}

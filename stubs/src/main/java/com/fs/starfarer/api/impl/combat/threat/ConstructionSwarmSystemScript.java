// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.impl.combat.threat;

import java.util.ArrayList;
import java.util.List;

public class ConstructionSwarmSystemScript {
    public static class SwarmConstructableVariant {
        public final String variantId;
        public final float dp;

        public SwarmConstructableVariant(String variantId, float dp) {
            this.variantId = variantId;
            this.dp = dp;
        }
    }

    /** What a fabricator can build; the game fills it from its own data. */
    public static final List<SwarmConstructableVariant> CONSTRUCTABLE = new ArrayList<>();
}

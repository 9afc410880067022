// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.impl.campaign.rulecmd;

import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Fires a rule trigger. The rules themselves are the game's, so this records the triggers fired. */
public class FireBest {
    public static final List<String> FIRED = new ArrayList<>();

    public static boolean fire(String ruleId, InteractionDialogAPI dialog, Map<String, MemoryAPI> memoryMap, String trigger) {
        FIRED.add(trigger);
        return false;
    }
}

// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.impl.campaign.rulecmd;

import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.util.Misc;

import java.util.List;
import java.util.Map;

/** A rule command: rules.csv names it and the game calls execute with the rule's words. */
public abstract class BaseCommandPlugin {
    public abstract boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params,
                                    Map<String, MemoryAPI> memoryMap);

    protected MemoryAPI getEntityMemory(Map<String, MemoryAPI> memoryMap) {
        return memoryMap.get("entity");
    }
}

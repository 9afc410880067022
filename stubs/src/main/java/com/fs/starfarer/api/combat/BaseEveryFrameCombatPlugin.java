// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.input.InputEventAPI;

import java.util.List;

public class BaseEveryFrameCombatPlugin implements EveryFrameCombatPlugin {
    public void advance(float amount, List<InputEventAPI> events) {
    }
}

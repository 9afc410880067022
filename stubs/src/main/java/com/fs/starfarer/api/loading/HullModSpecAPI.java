// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.loading;

import com.fs.starfarer.api.combat.HullModEffect;

public interface HullModSpecAPI {
    HullModEffect getEffect();
    boolean isHidden();
    boolean isHiddenEverywhere();
    boolean hasTag(String tag);
}

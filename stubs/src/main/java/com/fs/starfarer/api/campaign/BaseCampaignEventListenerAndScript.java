// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.EveryFrameScript;

public class BaseCampaignEventListenerAndScript extends BaseCampaignEventListener implements EveryFrameScript {
    public BaseCampaignEventListenerAndScript() {
        super(false);
    }

    public boolean isDone() {
        return false;
    }

    public boolean runWhilePaused() {
        return false;
    }

    public void advance(float amount) {
    }
}

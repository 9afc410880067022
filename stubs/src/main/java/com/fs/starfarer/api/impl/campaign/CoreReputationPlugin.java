// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.impl.campaign;

import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.campaign.comm.CommMessageAPI;

public class CoreReputationPlugin {
    /**
     * Only CUSTOM is defined in this stub, while the game's enum lists many reputation actions.
     */
    public enum RepActions {
        CUSTOM
    }

    public static class CustomRepImpact {
        public float delta;
    }

    public static class RepActionEnvelope {
        public final RepActions action;
        public final Object param;
        public final CommMessageAPI message;
        public final TextPanelAPI textPanel;
        public final boolean addMessageOnNoChange;

        public RepActionEnvelope(RepActions action, Object param, CommMessageAPI message, TextPanelAPI textPanel,
                                 boolean addMessageOnNoChange) {
            this.action = action;
            this.param = param;
            this.message = message;
            this.textPanel = textPanel;
            this.addMessageOnNoChange = addMessageOnNoChange;
        }
    }
}

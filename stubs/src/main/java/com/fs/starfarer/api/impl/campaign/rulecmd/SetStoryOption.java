// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.impl.campaign.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.StoryPointActionDelegate;

public class SetStoryOption {
    public static class StoryOptionParams {
        public final Object optionId;
        public final int numPoints;
        public final String bonusXPID;
        public final String soundId;
        public final String logText;

        public StoryOptionParams(Object optionId, int numPoints, String bonusXPID, String soundId, String logText) {
            this.optionId = optionId;
            this.numPoints = numPoints;
            this.bonusXPID = bonusXPID;
            this.soundId = soundId;
            this.logText = logText;
        }
    }

    public static class BaseOptionStoryPointActionDelegate implements StoryPointActionDelegate {
        protected final InteractionDialogAPI dialog;
        protected final StoryOptionParams params;

        public BaseOptionStoryPointActionDelegate(InteractionDialogAPI dialog, StoryOptionParams params) {
            this.dialog = dialog;
            this.params = params;
        }

        /** Spends the option's story points. */
        public void confirm() {
            // This only spends the points, while the game's delegate also uses the sound, bonus XP
            // and log text.
            Global.getSector().getPlayerStats().spendStoryPoints(params.numPoints);
        }
    }
}

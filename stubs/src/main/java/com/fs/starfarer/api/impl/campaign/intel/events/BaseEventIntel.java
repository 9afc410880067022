// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.impl.campaign.intel.events;

import com.fs.starfarer.api.impl.campaign.intel.BaseIntelPlugin;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/** An event with a progress bar and stages along it; this keeps the stages, factors and progress. */
public class BaseEventIntel extends BaseIntelPlugin {
    public enum StageIconSize {
        SMALL,
        MEDIUM,
        LARGE
    }

    public static class EventStageData {
        public Object id;
        public int progress;
        public boolean isOneOffEvent;
        public boolean isRepeatable = true;
        public boolean keepIconBrightWhenLaterStageReached = false;
        public StageIconSize iconSize = StageIconSize.MEDIUM;

        public EventStageData(Object id, int progress, boolean isOneOffEvent) {
            this.id = id;
            this.progress = progress;
            this.isOneOffEvent = isOneOffEvent;
        }
    }

    public static class EventStageDisplayData {
        public float size;
        public float downLineLength;
        public Color color;
        public String icon;
        public Color iconColor;
        public String label;
        public Color labelColor;
    }

    protected List<EventFactor> factors = new ArrayList<>();
    protected List<EventStageData> stages = new ArrayList<>();
    protected int progress = 0;
    protected int maxProgress = 0;
    protected float uiWidth;

    public int getProgress() {
        return progress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public List<EventStageData> getStages() {
        return stages;
    }

    public List<EventFactor> getFactors() {
        return factors;
    }

    public EventStageData getDataFor(Object stageId) {
        for (EventStageData curr : stages) {
            if (stageId.equals(curr.id)) return curr;
        }
        return null;
    }

    /**
     * In this stub, adding a factor only stores it and leaves progress unchanged, so a one-time
     * factor's points never reach progress. In the game, adding a one-time factor adds its points
     * to progress at once.
     */
    public void addFactor(EventFactor factor) {
        factors.add(factor);
    }

    public float getBarWidth() {
        return uiWidth;
    }

    public float getBarProgressIndicatorHeight() {
        return 20f;
    }

    public float getBarProgressIndicatorWidth() {
        return 20f;
    }
}

// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.impl.campaign.ids;

public class Stats {
    public static String getSurveyCostReductionId(String commodityId) {
        return "survey_cost_reduction_" + commodityId;
    }
}

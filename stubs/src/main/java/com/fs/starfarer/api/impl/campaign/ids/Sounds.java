// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.impl.campaign.ids;

public class Sounds {
    public static final String STORY_POINT_SPEND = "ui_char_spent_story_point";
}

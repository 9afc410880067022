// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.util;

import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.PersonAPI;

import java.awt.Color;
import java.util.Map;
import java.util.Random;

public class Misc {
    /** A word of a rule command's parameters. */
    public static class Token {
        public final String string;

        public Token(String string) {
            this.string = string;
        }

        /**
         * Returns the word as written, while the game resolves a $ variable from the map.
         */
        public String getString(Map<String, MemoryAPI> memoryMap) {
            return string;
        }
    }

    public static final String IMPORTANT = "$important";

    /**
     * These colors are fixed here, while the game reads them from its settings.
     */
    public static Color getBasePlayerColor() { return new Color(100, 200, 255); }
    public static Color getDarkPlayerColor() { return new Color(30, 70, 90); }
    public static Color getBrightPlayerColor() { return new Color(170, 230, 255); }
    public static Color getHighlightColor() { return new Color(255, 200, 0); }
    public static Color getNegativeHighlightColor() { return new Color(255, 70, 50); }
    public static Color getTextColor() { return new Color(220, 230, 235); }
    public static Color getGrayColor() { return new Color(140, 140, 140); }
    public static Color getStoryOptionColor() { return new Color(200, 240, 120); }

    public static Color interpolateColor(Color from, Color to, float progress) {
        float p = Math.max(0f, Math.min(1f, progress));
        return new Color(
                Math.round(from.getRed() + (to.getRed() - from.getRed()) * p),
                Math.round(from.getGreen() + (to.getGreen() - from.getGreen()) * p),
                Math.round(from.getBlue() + (to.getBlue() - from.getBlue()) * p),
                Math.round(from.getAlpha() + (to.getAlpha() - from.getAlpha()) * p));
    }

    /**
     * The reason is ignored here, while the game tracks the flag per reason.
     */
    public static void makeImportant(PersonAPI person, String reason) {
        person.getMemoryWithoutUpdate().set(IMPORTANT, true);
    }

    public static void makeUnimportant(PersonAPI person, String reason) {
        person.getMemoryWithoutUpdate().unset(IMPORTANT);
    }

    public static void makeUnimportant(SectorEntityToken entity, String reason) {
        entity.getMemoryWithoutUpdate().unset(IMPORTANT);
    }

    /** The plain world's fleets don't drift, so there is nothing to stop. */
    public static void stopPlayerFleet() {
    }

    public static Random getRandom(long seed, int level) {
        return new Random(seed * 31L + level);
    }

    public static long getSalvageSeed(SectorEntityToken entity) {
        return entity.getMemoryWithoutUpdate().getLong("$salvageSeed");
    }
}

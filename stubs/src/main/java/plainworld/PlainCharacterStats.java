// Plain world of the stand-in: the player's character stats, which keep the story points.
package plainworld;

import com.fs.starfarer.api.characters.MutableCharacterStatsAPI;

public class PlainCharacterStats implements MutableCharacterStatsAPI {
    private int storyPoints;

    public int getStoryPoints() {
        return storyPoints;
    }

    public void addStoryPoints(int points) {
        storyPoints += points;
    }

    public void spendStoryPoints(int points) {
        storyPoints -= points;
    }
}

// Plain world of the stand-in: a person (id, faction, memory).
package plainworld;

import com.fs.starfarer.api.characters.PersonAPI;

public class PlainPerson implements PersonAPI {
    private final PlainMemory memory = new PlainMemory();
    private String id;
    private String factionId;

    public PlainPerson(String id, String factionId) {
        this.id = id;
        this.factionId = factionId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFactionId() {
        return factionId;
    }

    public void setFaction(String factionId) {
        this.factionId = factionId;
    }

    /**
     * Does nothing in this stub, while the real person stores the sprite, and the post and rank
     * setters below likewise store nothing.
     */
    public void setPortraitSprite(String sprite) {
    }

    public void setPostId(String postId) {
    }

    public void setRankId(String rankId) {
    }

    public PlainMemory getMemoryWithoutUpdate() {
        return memory;
    }
}

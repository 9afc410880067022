// Plain world of the stand-in: a person (id, faction, gender, portrait, post, rank, memory).
package plainworld;

import com.fs.starfarer.api.characters.FullName;
import com.fs.starfarer.api.characters.PersonAPI;

public class PlainPerson implements PersonAPI {
    private final PlainMemory memory = new PlainMemory();
    private final FullName.Gender gender;
    private String id;
    private String factionId;
    private String portraitSprite;
    private String postId;
    private String rankId;

    public PlainPerson(String id, String factionId, FullName.Gender gender) {
        this.id = id;
        this.factionId = factionId;
        this.gender = gender;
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

    public FullName.Gender getGender() {
        return gender;
    }

    public String getPortraitSprite() {
        return portraitSprite;
    }

    public void setPortraitSprite(String sprite) {
        this.portraitSprite = sprite;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getRankId() {
        return rankId;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    public PlainMemory getMemoryWithoutUpdate() {
        return memory;
    }
}

// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.characters;

import com.fs.starfarer.api.campaign.rules.MemoryAPI;

public interface PersonAPI {
    String getId();
    void setId(String id);
    void setFaction(String factionId);
    void setPortraitSprite(String sprite);
    void setPostId(String postId);
    void setRankId(String rankId);
    MemoryAPI getMemoryWithoutUpdate();
}

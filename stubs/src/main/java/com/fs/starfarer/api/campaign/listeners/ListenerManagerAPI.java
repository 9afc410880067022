// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.campaign.listeners;

public interface ListenerManagerAPI {
    void addListener(Object listener);
}

// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.campaign.rules;

public interface MemoryAPI {
    boolean contains(String key);
    Object get(String key);
    void set(String key, Object value);
    void unset(String key);
    boolean is(String key, Object value);
    float getFloat(String key);
    long getLong(String key);
    String getString(String key);
    void clear();
}

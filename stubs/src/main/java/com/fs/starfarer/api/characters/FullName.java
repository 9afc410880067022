// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.characters;

public class FullName {
    public enum Gender {
        MALE,
        FEMALE,
        ANY
    }
}

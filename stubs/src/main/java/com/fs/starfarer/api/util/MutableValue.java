// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.util;

public class MutableValue {
    private float value;

    public MutableValue(float value) {
        this.value = value;
    }

    public void add(float amount) {
        value += amount;
    }

    public float get() {
        return value;
    }
}

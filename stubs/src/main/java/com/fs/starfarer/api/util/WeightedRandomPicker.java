// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Picks an item with a chance in proportion to its weight; an item of weight 0 is never picked. */
public class WeightedRandomPicker<T> {
    private final List<T> items = new ArrayList<>();
    private final List<Float> weights = new ArrayList<>();
    private final Random random;

    public WeightedRandomPicker() {
        this(new Random());
    }

    public WeightedRandomPicker(Random random) {
        this.random = random;
    }

    public void add(T item, float weight) {
        items.add(item);
        weights.add(weight);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public T pick() {
        float total = 0f;
        for (float w : weights) total += Math.max(0f, w);
        if (total <= 0f) return null;
        float roll = random.nextFloat() * total;
        for (int i = 0; i < items.size(); i++) {
            float w = Math.max(0f, weights.get(i));
            if (w <= 0f) continue;
            if (roll < w) return items.get(i);
            roll -= w;
        }
        for (int i = items.size() - 1; i >= 0; i--) {
            if (weights.get(i) > 0f) return items.get(i);
        }
        return null;
    }
}

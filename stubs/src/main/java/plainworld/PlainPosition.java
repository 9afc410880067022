// Plain world of the stand-in: a UI position that keeps its x.
package plainworld;

import com.fs.starfarer.api.ui.PositionAPI;
import com.fs.starfarer.api.ui.UIComponentAPI;

public class PlainPosition implements PositionAPI {
    private float x;

    public float getX() {
        return x;
    }

    public PositionAPI inTL(float x, float y) {
        this.x = x;
        return this;
    }

    public PositionAPI aboveLeft(UIComponentAPI other, float pad) {
        x = other.getPosition().getX();
        return this;
    }

    public PositionAPI belowLeft(UIComponentAPI other, float pad) {
        x = other.getPosition().getX();
        return this;
    }

    /**
     * The offset is ignored here, while the real position shifts by it.
     */
    public PositionAPI setXAlignOffset(float offset) {
        return this;
    }
}

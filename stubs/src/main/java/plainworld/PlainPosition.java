// Plain world of the stand-in: a UI position that stores its x, y and offsets.
package plainworld;

import com.fs.starfarer.api.ui.PositionAPI;
import com.fs.starfarer.api.ui.UIComponentAPI;

public class PlainPosition implements PositionAPI {
    private float x;
    private float y;
    private float xAlignOffset;
    private float pad;
    private UIComponentAPI anchor;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getXAlignOffset() {
        return xAlignOffset;
    }

    public float getPad() {
        return pad;
    }

    public UIComponentAPI getAnchor() {
        return anchor;
    }

    public PositionAPI inTL(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public PositionAPI aboveLeft(UIComponentAPI other, float pad) {
        return anchorTo(other, pad);
    }

    public PositionAPI belowLeft(UIComponentAPI other, float pad) {
        return anchorTo(other, pad);
    }

    private PositionAPI anchorTo(UIComponentAPI other, float pad) {
        anchor = other;
        this.pad = pad;
        x = other.getPosition().getX();
        return this;
    }

    public PositionAPI setXAlignOffset(float offset) {
        xAlignOffset = offset;
        return this;
    }
}

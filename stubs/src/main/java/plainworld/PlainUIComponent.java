// Plain world of the stand-in: a UI component (progress bar, marker, spacer, image block) with its position.
package plainworld;

import com.fs.starfarer.api.ui.EventProgressBarAPI;
import com.fs.starfarer.api.ui.PositionAPI;

public class PlainUIComponent implements EventProgressBarAPI {
    private final PlainPosition position = new PlainPosition();

    public PositionAPI getPosition() {
        return position;
    }

    public float getXCoordinateForProgress(float progress) {
        return progress;
    }
}

// Plain world of the stand-in: a custom panel that keeps the tooltips added to it.
package plainworld;

import com.fs.starfarer.api.ui.CustomPanelAPI;
import com.fs.starfarer.api.ui.PositionAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import java.util.ArrayList;
import java.util.List;

public class PlainCustomPanel implements CustomPanelAPI {
    private final List<PlainTooltip> elements = new ArrayList<>();

    public TooltipMakerAPI createUIElement(float width, float height, boolean withScroller) {
        // The width, height and scroller arguments are ignored.
        return new PlainTooltip();
    }

    public PositionAPI addUIElement(TooltipMakerAPI element) {
        elements.add((PlainTooltip) element);
        return element.getPosition();
    }

    public String getText() {
        List<String> texts = new ArrayList<>();
        for (PlainTooltip t : elements) texts.add(t.getText());
        return String.join("\n", texts);
    }
}

// Plain world of the stand-in: a dialog's option panel that keeps its options in order.
package plainworld;

import com.fs.starfarer.api.campaign.OptionPanelAPI;
import com.fs.starfarer.api.campaign.StoryPointActionDelegate;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PlainOptionPanel implements OptionPanelAPI {
    public static class Option {
        private final String text;
        private final Object data;
        private final Color color;
        private final String tooltip;
        private boolean enabled = true;
        private StoryPointActionDelegate confirmation;

        Option(String text, Object data, Color color, String tooltip) {
            this.text = text;
            this.data = data;
            this.color = color;
            this.tooltip = tooltip;
        }

        public String getText() { return text; }
        public Object getData() { return data; }
        public Color getColor() { return color; }
        public String getTooltip() { return tooltip; }
        public boolean isEnabled() { return enabled; }
        public StoryPointActionDelegate getConfirmation() { return confirmation; }
    }

    private final List<Option> options = new ArrayList<>();

    public List<Option> getOptions() {
        return options;
    }

    public Option getOption(Object data) {
        for (Option o : options) {
            if (Objects.equals(o.data, data)) return o;
        }
        return null;
    }

    public boolean isEnabled(Object data) {
        Option o = getOption(data);
        return o != null && o.enabled;
    }

    public StoryPointActionDelegate getConfirmation(Object data) {
        Option o = getOption(data);
        return o == null ? null : o.confirmation;
    }

    public void clearOptions() {
        options.clear();
    }

    public void addOption(String text, Object data) {
        addOption(text, data, null, null);
    }

    public void addOption(String text, Object data, String tooltip) {
        addOption(text, data, null, tooltip);
    }

    public void addOption(String text, Object data, Color color, String tooltip) {
        options.add(new Option(text, data, color, tooltip));
    }

    public void setEnabled(Object data, boolean enabled) {
        Option o = getOption(data);
        if (o != null) o.enabled = enabled;
    }

    /**
     * Does nothing in this stub, while the real panel binds the key code and modifiers to that
     * option as a shortcut.
     */
    public void setShortcut(Object data, int code, boolean ctrl, boolean alt, boolean shift, boolean putLast) {
    }

    public void addOptionConfirmation(Object data, StoryPointActionDelegate delegate) {
        Option o = getOption(data);
        if (o != null) o.confirmation = delegate;
    }
}

// Plain world of the stand-in: the listener manager, listeners in order of adding.
package plainworld;

import com.fs.starfarer.api.campaign.listeners.ListenerManagerAPI;

import java.util.ArrayList;
import java.util.List;

public class PlainListenerManager implements ListenerManagerAPI {
    private final List<Object> listeners = new ArrayList<>();

    public void addListener(Object listener) {
        listeners.add(listener);
    }

    public <T> List<T> getListeners(Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Object l : listeners) {
            if (type.isInstance(l)) out.add(type.cast(l));
        }
        return out;
    }
}

// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.impl.campaign.intel.bar.events;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.impl.campaign.intel.bar.PortsideBarEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the bar event creators, kept in the sector's persistent data. Each creator makes one
 * event, which stays at the bars until it asks to be removed.
 */
public class BarEventManager {
    private static final String KEY = "core_barEventManager";

    private final List<BarEventCreator> creators = new ArrayList<>();
    private final Map<BarEventCreator, PortsideBarEvent> events = new LinkedHashMap<>();

    public static BarEventManager getInstance() {
        Map<String, Object> data = Global.getSector().getPersistentData();
        return (BarEventManager) data.computeIfAbsent(KEY, k -> new BarEventManager());
    }

    public boolean hasEventCreator(Class<?> creatorClass) {
        for (BarEventCreator c : creators) {
            if (c.getClass() == creatorClass) return true;
        }
        return false;
    }

    public void addEventCreator(BarEventCreator creator) {
        creators.add(creator);
    }

    public List<BarEventCreator> getCreators() {
        return creators;
    }

    public void notifyWasInteractedWith(PortsideBarEvent event) {
    }

    /** The events at the bars now: new creators make theirs, and events that ask to go are removed. */
    public List<PortsideBarEvent> getActive() {
        List<PortsideBarEvent> active = new ArrayList<>();
        for (BarEventCreator c : creators) {
            if (!events.containsKey(c)) events.put(c, c.createBarEvent());
            PortsideBarEvent e = events.get(c);
            if (e == null) continue;
            if (e.shouldRemoveEvent()) {
                events.put(c, null);
                continue;
            }
            active.add(e);
        }
        return active;
    }
}

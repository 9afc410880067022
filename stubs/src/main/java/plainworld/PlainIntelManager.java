// Plain world of the stand-in: the intel manager, the intel the player has.
package plainworld;

import com.fs.starfarer.api.campaign.IntelManagerAPI;
import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.campaign.comm.IntelInfoPlugin;

import java.util.ArrayList;
import java.util.List;

public class PlainIntelManager implements IntelManagerAPI {
    private final List<IntelInfoPlugin> intel = new ArrayList<>();

    public void addIntel(IntelInfoPlugin plugin, boolean forceNoMessage, TextPanelAPI textPanel) {
        if (!intel.contains(plugin)) intel.add(plugin);
    }

    public boolean hasIntel(IntelInfoPlugin plugin) {
        return intel.contains(plugin);
    }
}

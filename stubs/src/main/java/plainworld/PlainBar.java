// Plain world of the stand-in: a market's bar, run as the game runs it, offering the active bar events.
package plainworld;

import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.InteractionDialogPlugin;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.impl.campaign.intel.bar.PortsideBarEvent;
import com.fs.starfarer.api.impl.campaign.intel.bar.events.BarEventManager;

import java.util.Map;

public class PlainBar implements InteractionDialogPlugin {
    private final MarketAPI market;
    private PlainDialog dialog;
    private Map<String, MemoryAPI> memoryMap;
    private PortsideBarEvent current;

    public PlainBar(MarketAPI market) {
        this.market = market;
    }

    /** The player visits the bar of this market at this entity. */
    public static PlainDialog visit(MarketAPI market, SectorEntityToken entityWithThatMarket) {
        PlainDialog dialog = new PlainDialog(entityWithThatMarket);
        PlainBar bar = new PlainBar(market);
        dialog.setPlugin(bar);
        bar.init(dialog);
        return dialog;
    }

    public void init(InteractionDialogAPI dialog) {
        this.dialog = (PlainDialog) dialog;
        memoryMap = this.dialog.getMemoryMap();
        for (PortsideBarEvent event : BarEventManager.getInstance().getActive()) {
            if (event.shouldShowAtMarket(market)) event.addPromptAndOption(dialog, memoryMap);
        }
    }

    public void optionSelected(String optionText, Object optionData) {
        if (optionData instanceof PortsideBarEvent event) {
            current = event;
            event.init(dialog, memoryMap);
        } else if (current != null) {
            current.optionSelected(optionText, optionData);
        }
    }

    public boolean isLeft() {
        return current != null && current.isDialogFinished();
    }
}

// Plain world of the stand-in: a dialog's visual panel that records what it shows and hands loot to the player.
package plainworld;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.CargoStackAPI;
import com.fs.starfarer.api.campaign.CoreInteractionListener;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.VisualPanelAPI;
import com.fs.starfarer.api.campaign.listeners.ShowLootListener;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;

import java.util.ArrayList;

/**
 * Only remembers the person and fleet member shown. showLoot tells each ShowLootListener, moves
 * every loot stack straight into the player's cargo and calls coreUIDismissed, with no screen for
 * picking items.
 */
public class PlainVisualPanel implements VisualPanelAPI {
    private final InteractionDialogAPI dialog;
    private PersonAPI person;
    private FleetMemberAPI member;

    public PlainVisualPanel(InteractionDialogAPI dialog) {
        this.dialog = dialog;
    }

    public void showPersonInfo(PersonAPI person, boolean minimalMode) {
        this.person = person;
    }

    public void showFleetMemberInfo(FleetMemberAPI member) {
        this.member = member;
    }

    public void showLoot(String title, CargoAPI loot, boolean generatedLoot, boolean withText, boolean withButtons,
                         CoreInteractionListener listener) {
        PlainListenerManager manager = (PlainListenerManager) Global.getSector().getListenerManager();
        for (ShowLootListener l : new ArrayList<>(manager.getListeners(ShowLootListener.class))) {
            l.reportAboutToShowLootToPlayer(loot, dialog);
        }
        CargoAPI playerCargo = Global.getSector().getPlayerFleet().getCargo();
        for (CargoStackAPI stack : loot.getStacksCopy()) playerCargo.addFromStack(stack);
        if (listener != null) listener.coreUIDismissed();
    }

    public void showImagePortion(String category, String id, float w, float h, float xOffset, float yOffset,
                                 float displayWidth, float displayHeight) {
    }

    public PersonAPI getPerson() {
        return person;
    }

    public FleetMemberAPI getMember() {
        return member;
    }
}

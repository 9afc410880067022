// Plain world of the stand-in: an interaction dialog with its panels, pickers and the player's plain calls.
package plainworld;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.CargoPickerListener;
import com.fs.starfarer.api.campaign.FleetMemberPickerListener;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.InteractionDialogPlugin;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlainDialog implements InteractionDialogAPI {
    private SectorEntityToken target;
    private InteractionDialogPlugin plugin;
    private final PlainTextPanel textPanel = new PlainTextPanel();
    private final PlainOptionPanel optionPanel = new PlainOptionPanel();
    private final PlainVisualPanel visualPanel = new PlainVisualPanel(this);
    private CargoPickerListener cargoListener;
    private CargoAPI pickerCargo;
    private PlainTooltip pickerPanel;
    private FleetMemberPickerListener memberListener;
    private List<FleetMemberAPI> pickerPool;

    public PlainDialog(SectorEntityToken target) {
        this.target = target;
    }

    public SectorEntityToken getInteractionTarget() {
        return target;
    }

    public void setInteractionTarget(SectorEntityToken target) {
        this.target = target;
    }

    public PlainTextPanel getTextPanel() {
        return textPanel;
    }

    public PlainOptionPanel getOptionPanel() {
        return optionPanel;
    }

    public PlainVisualPanel getVisualPanel() {
        return visualPanel;
    }

    public InteractionDialogPlugin getPlugin() {
        return plugin;
    }

    public void setPlugin(InteractionDialogPlugin plugin) {
        this.plugin = plugin;
    }

    public Map<String, MemoryAPI> getMemoryMap() {
        Map<String, MemoryAPI> map = new LinkedHashMap<>();
        map.put("entity", target.getMemoryWithoutUpdate());
        map.put("player", Global.getSector().getPlayerFleet().getMemoryWithoutUpdate());
        map.put("global", Global.getSector().getMemoryWithoutUpdate());
        return map;
    }

    /** The player picks an option, as in the game. */
    public void pickOption(Object data) {
        PlainOptionPanel.Option option = optionPanel.getOption(data);
        if (option == null) throw new IllegalStateException("No option " + data);
        if (!option.isEnabled()) throw new IllegalStateException("Option disabled: " + data);
        if (option.getConfirmation() != null) {
            option.getConfirmation().confirm();
        } else {
            plugin.optionSelected(option.getText(), data);
        }
    }

    public void showCargoPickerDialog(String title, String okText, String cancelText, boolean small,
                                      float textPanelWidth, CargoAPI cargo, CargoPickerListener listener) {
        cargoListener = listener;
        pickerCargo = cargo;
        pickerPanel = new PlainTooltip();
        // Opens no window. The listener builds its text panel once, here, while the game rebuilds
        // it each time the player's selection changes.
        listener.recreateTextPanel(pickerPanel, cargo, null, false, cargo);
    }

    /** The player confirms the cargo picker with this cargo picked. */
    public void pickCargo(CargoAPI picked) {
        if (cargoListener == null) throw new IllegalStateException("No cargo picker open");
        CargoPickerListener l = cargoListener;
        cargoListener = null;
        l.pickedCargo(picked);
    }

    public CargoAPI getPickerCargo() {
        return pickerCargo;
    }

    public PlainTooltip getPickerPanel() {
        return pickerPanel;
    }

    public void showFleetMemberPickerDialog(String title, String okText, String cancelText, int rows, int cols,
                                           float iconSize, boolean canPickNotReady, boolean canPickMultiple,
                                           List<FleetMemberAPI> pool, FleetMemberPickerListener listener) {
        memberListener = listener;
        // Opens no window and ignores whether members that are not ready, or more than one member,
        // may be picked.
        pickerPool = new ArrayList<>(pool);
    }

    /** The player confirms the fleet member picker with these members picked (from the pool). */
    public void pickMembers(List<FleetMemberAPI> members) {
        if (memberListener == null) throw new IllegalStateException("No fleet member picker open");
        FleetMemberPickerListener l = memberListener;
        memberListener = null;
        l.pickedFleetMembers(members);
    }

    public List<FleetMemberAPI> getPickerPool() {
        return pickerPool;
    }
}

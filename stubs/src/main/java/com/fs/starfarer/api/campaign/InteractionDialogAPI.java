// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.fleet.FleetMemberAPI;

import java.util.List;

public interface InteractionDialogAPI {
    SectorEntityToken getInteractionTarget();
    void setInteractionTarget(SectorEntityToken target);
    TextPanelAPI getTextPanel();
    OptionPanelAPI getOptionPanel();
    VisualPanelAPI getVisualPanel();
    InteractionDialogPlugin getPlugin();
    void setPlugin(InteractionDialogPlugin plugin);
    void showCargoPickerDialog(String title, String okText, String cancelText, boolean small, float textPanelWidth,
                               CargoAPI cargo, CargoPickerListener listener);
    void showFleetMemberPickerDialog(String title, String okText, String cancelText, int rows, int cols, float iconSize,
                                     boolean canPickNotReady, boolean canPickMultiple, List<FleetMemberAPI> pool,
                                     FleetMemberPickerListener listener);
}

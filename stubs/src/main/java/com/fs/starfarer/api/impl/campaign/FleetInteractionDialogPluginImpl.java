// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.impl.campaign;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.InteractionDialogPlugin;
import com.fs.starfarer.api.combat.BattleCreationContext;
import com.fs.starfarer.api.fleet.FleetMemberAPI;

import java.util.List;

/**
 * The fleet encounter dialog. The battle itself is the game's: here the caller plays it with
 * {@link #fight}, deciding the outcome, and the delegate hears of it as the game would tell it.
 */
public class FleetInteractionDialogPluginImpl implements InteractionDialogPlugin {
    public static class FIDConfig {
        public boolean alwaysAttackVsAttack = false;
        public boolean alwaysHarry = false;
        public boolean showTransponderStatus = true;
        public boolean lootCredits = true;
        public boolean dismissOnLeave = true;
        public boolean leaveAlwaysAvailable = false;
        public boolean noLeaveOptionOnFirstEngagement = false;
        public BaseFIDDelegate delegate;
    }

    public static class BaseFIDDelegate {
        public void notifyLeave(InteractionDialogAPI dialog) {
        }

        public void battleContextCreated(InteractionDialogAPI dialog, BattleCreationContext bcc) {
        }

        public void postPlayerSalvageGeneration(InteractionDialogAPI dialog, FleetEncounterContext context, CargoAPI salvage) {
        }
    }

    private final FIDConfig config;
    private final FleetEncounterContext context = new FleetEncounterContext();
    private InteractionDialogAPI dialog;

    public FleetInteractionDialogPluginImpl(FIDConfig config) {
        this.config = config;
    }

    public void init(InteractionDialogAPI dialog) {
        this.dialog = dialog;
    }

    public void optionSelected(String optionText, Object optionData) {
    }

    public Object getContext() {
        return context;
    }

    /**
     * The player fights the dialog's target fleet: the battle is set up through the delegate, the
     * enemy's losses leave its fleet, a won fight's salvage is generated and shown, and the dialog
     * is left. Returns the battle's setup.
     */
    public BattleCreationContext fight(boolean playerWinsOutright, List<FleetMemberAPI> enemyLosses) {
        CampaignFleetAPI other = (CampaignFleetAPI) dialog.getInteractionTarget();
        BattleCreationContext bcc = new BattleCreationContext(Global.getSector().getPlayerFleet(), other);
        if (config.delegate != null) config.delegate.battleContextCreated(dialog, bcc);
        context.setPlayerWonOutright(playerWinsOutright);
        for (FleetMemberAPI member : enemyLosses) {
            context.addCasualty(other, member);
            other.getFleetData().removeFleetMember(member);
        }
        if (playerWinsOutright) {
            CargoAPI salvage = Global.getFactory().createCargo(true);
            if (config.delegate != null) config.delegate.postPlayerSalvageGeneration(dialog, context, salvage);
            dialog.getVisualPanel().showLoot("Salvage", salvage, true, true, true, null);
        }
        if (config.delegate != null) config.delegate.notifyLeave(dialog);
        return bcc;
    }
}

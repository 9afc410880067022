package data.scripts;

import com.fs.starfarer.api.BaseModPlugin;
import com.fs.starfarer.api.impl.campaign.intel.bar.events.BarEventManager;

import data.campaign.bar.BRDY_NanoPlanetBarEventCreator;
import data.campaign.bar.BRDY_StenosBarEventCreator;
import data.campaign.plugin.BRDY_DustyRetributionStock;

/**
 * Mod plugin named in mod_info.json. On every game load it registers the two bar event creators,
 * each only once, and the Retribution stock script.
 */
public class BRDY_ModPlugin extends BaseModPlugin {

    @Override
    public void onGameLoad(boolean newGame) {
        BarEventManager bar = BarEventManager.getInstance();
        if (!bar.hasEventCreator(BRDY_StenosBarEventCreator.class)) {
            bar.addEventCreator(new BRDY_StenosBarEventCreator());
        }
        if (!bar.hasEventCreator(BRDY_NanoPlanetBarEventCreator.class)) {
            bar.addEventCreator(new BRDY_NanoPlanetBarEventCreator());
        }
        BRDY_DustyRetributionStock.register();
    }
}

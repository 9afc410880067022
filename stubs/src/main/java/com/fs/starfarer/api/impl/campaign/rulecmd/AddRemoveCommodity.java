// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.impl.campaign.rulecmd;

import com.fs.starfarer.api.campaign.SpecialItemData;
import com.fs.starfarer.api.campaign.TextPanelAPI;

public class AddRemoveCommodity {
    public static void addCreditsGainText(int credits, TextPanelAPI text) {
        text.addPara("Gained " + credits + " credits");
    }

    public static void addCommodityGainText(String commodityId, int quantity, TextPanelAPI text) {
        // This prints the raw commodity id, while the game shows the commodity's name.
        text.addPara("Gained " + quantity + " " + commodityId);
    }

    public static void addCommodityLossText(String commodityId, int quantity, TextPanelAPI text) {
        text.addPara("Lost " + quantity + " " + commodityId);
    }

    public static void addWeaponLossText(String weaponId, int quantity, TextPanelAPI text) {
        text.addPara("Lost " + quantity + " " + weaponId);
    }

    public static void addFighterLossText(String wingId, int quantity, TextPanelAPI text) {
        text.addPara("Lost " + quantity + " " + wingId);
    }

    public static void addItemLossText(SpecialItemData item, int quantity, TextPanelAPI text) {
        text.addPara("Lost " + quantity + " " + item.getId());
    }
}

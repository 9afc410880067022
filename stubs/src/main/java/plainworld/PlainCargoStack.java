// Plain world of the stand-in: a cargo stack (type, data, size); its specs come from PlainSettings.
package plainworld;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CargoAPI.CargoItemType;
import com.fs.starfarer.api.campaign.CargoStackAPI;
import com.fs.starfarer.api.campaign.SpecialItemData;

public class PlainCargoStack implements CargoStackAPI {
    private final CargoItemType type;
    private final Object data;
    private float size;

    public PlainCargoStack(CargoItemType type, Object data, float size) {
        this.type = type;
        this.data = data;
        this.size = size;
    }

    private static PlainSettings settings() {
        return (PlainSettings) Global.getSettings();
    }

    public CargoItemType getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    /** The id that the stack's data names: a commodity, weapon or wing id, or a special item's id. */
    public String getItemId() {
        return data instanceof SpecialItemData s ? s.getId() : String.valueOf(data);
    }

    public int getBaseValuePerUnit() {
        float value = switch (type) {
            case RESOURCES -> getResourceIfResource() == null ? 0f : ((PlainCommoditySpec) getResourceIfResource()).getBaseValue();
            case SPECIAL -> getSpecialItemSpecIfSpecial() == null ? 0f : ((PlainSpecialItemSpec) getSpecialItemSpecIfSpecial()).getBaseValue();
            case WEAPONS -> getWeaponSpecIfWeapon() == null ? 0f : ((PlainWeaponSpec) getWeaponSpecIfWeapon()).getBaseValue();
            case FIGHTER_CHIP -> getFighterWingSpecIfWing() == null ? 0f : ((PlainFighterWingSpec) getFighterWingSpecIfWing()).getBaseValue();
            default -> 0f;
        };
        return (int) value;
    }

    public boolean isCommodityStack() {
        return type == CargoItemType.RESOURCES;
    }

    public boolean isWeaponStack() {
        return type == CargoItemType.WEAPONS;
    }

    public boolean isFighterWingStack() {
        return type == CargoItemType.FIGHTER_CHIP;
    }

    public boolean isSpecialStack() {
        return type == CargoItemType.SPECIAL;
    }

    public String getCommodityId() {
        return isCommodityStack() ? (String) data : null;
    }

    public PlainCommoditySpec getResourceIfResource() {
        return isCommodityStack() ? settings().getCommoditySpec((String) data) : null;
    }

    public PlainWeaponSpec getWeaponSpecIfWeapon() {
        return isWeaponStack() ? settings().getWeaponSpec((String) data) : null;
    }

    public PlainFighterWingSpec getFighterWingSpecIfWing() {
        return isFighterWingStack() ? settings().getFighterWingSpec((String) data) : null;
    }

    public PlainSpecialItemSpec getSpecialItemSpecIfSpecial() {
        return isSpecialStack() ? settings().getSpecialItemSpec(getItemId()) : null;
    }

    public SpecialItemData getSpecialDataIfSpecial() {
        return isSpecialStack() ? (SpecialItemData) data : null;
    }
}

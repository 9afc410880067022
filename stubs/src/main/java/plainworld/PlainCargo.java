// Plain world of the stand-in: cargo, stacks merged by (type, data), credits and mothballed ships.
package plainworld;

import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.CargoStackAPI;
import com.fs.starfarer.api.campaign.SpecialItemData;
import com.fs.starfarer.api.util.MutableValue;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class PlainCargo implements CargoAPI {
    /** The special item that carries a hull mod, its data being the mod's id. */
    public static final String MODSPEC = "modspec";

    private final List<PlainCargoStack> stacks = new ArrayList<>();
    private final MutableValue credits = new MutableValue(0f);
    private final PlainFleetData mothballedShips = new PlainFleetData(null);
    private float maxCapacity;

    public PlainCargo(float maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    public void setMaxCapacity(float maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    public float getMaxCapacity() {
        return maxCapacity;
    }

    /**
     * Counts every commodity unit, fuel and crew included, and nothing else. The game gives fuel
     * and crew their own capacities and counts weapons and other items toward cargo space.
     */
    public float getSpaceUsed() {
        float used = 0f;
        for (PlainCargoStack s : stacks) {
            if (s.isCommodityStack()) used += s.getSize();
        }
        return used;
    }

    private PlainCargoStack find(CargoItemType type, Object data) {
        for (PlainCargoStack s : stacks) {
            if (s.getType() == type && Objects.equals(s.getData(), data)) return s;
        }
        return null;
    }

    public float getQuantity(CargoItemType type, Object data) {
        PlainCargoStack s = find(type, data);
        return s == null ? 0f : s.getSize();
    }

    public float getCommodityQuantity(String commodityId) {
        return getQuantity(CargoItemType.RESOURCES, commodityId);
    }

    public void addCommodity(String commodityId, float quantity) {
        addItems(CargoItemType.RESOURCES, commodityId, quantity);
    }

    public void removeCommodity(String commodityId, float quantity) {
        removeItems(CargoItemType.RESOURCES, commodityId, quantity);
    }

    public void addItems(CargoItemType type, Object data, float quantity) {
        if (quantity <= 0f) return;
        PlainCargoStack s = find(type, data);
        if (s == null) stacks.add(new PlainCargoStack(type, data, quantity));
        else s.setSize(s.getSize() + quantity);
    }

    public void removeItems(CargoItemType type, Object data, float quantity) {
        PlainCargoStack s = find(type, data);
        if (s == null) return;
        s.setSize(Math.max(0f, s.getSize() - quantity));
        if (s.getSize() <= 0f) stacks.remove(s);
    }

    public void addFromStack(CargoStackAPI stack) {
        addItems(stack.getType(), stack.getData(), stack.getSize());
    }

    public void addHullmods(String modId, int count) {
        addItems(CargoItemType.SPECIAL, new SpecialItemData(MODSPEC, modId), count);
    }

    public PlainFleetData getMothballedShips() {
        return mothballedShips;
    }

    public List<CargoStackAPI> getStacksCopy() {
        return new ArrayList<>(stacks);
    }

    public MutableValue getCredits() {
        return credits;
    }

    public boolean isEmpty() {
        return stacks.isEmpty();
    }

    public void sort() {
        stacks.sort(Comparator.comparing((PlainCargoStack s) -> s.getType().ordinal()).thenComparing(PlainCargoStack::getItemId));
    }
}

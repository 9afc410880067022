// Plain world of the stand-in: the factory of fleet members, cargo and fleets.
package plainworld;

import com.fs.starfarer.api.FactoryAPI;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.fleet.FleetMemberType;

import java.util.concurrent.atomic.AtomicInteger;

public class PlainFactory implements FactoryAPI {
    private final AtomicInteger nextFleet = new AtomicInteger(1);

    public PlainFleetMember createFleetMember(FleetMemberType type, ShipVariantAPI variant) {
        return new PlainFleetMember(type, variant);
    }

    public PlainFleetMember createFleetMember(FleetMemberType type, String variantId) {
        ShipVariantAPI variant = Global.getSettings().getVariant(variantId);
        if (variant == null) throw new IllegalArgumentException("No variant " + variantId);
        return new PlainFleetMember(type, variant);
    }

    /**
     * The unlimitedStacks flag is ignored in this stub, while the real factory applies it to the
     * new cargo.
     */
    public PlainCargo createCargo(boolean unlimitedStacks) {
        return new PlainCargo(Float.MAX_VALUE);
    }

    public PlainFleet createEmptyFleet(String factionId, String name, boolean aiMode) {
        return new PlainFleet("fleet_" + nextFleet.getAndIncrement(), name, factionId, false);
    }
}

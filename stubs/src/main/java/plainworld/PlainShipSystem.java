// Plain world of the stand-in: a ship system with its flux figures.
package plainworld;

import com.fs.starfarer.api.combat.ShipSystemAPI;

public class PlainShipSystem implements ShipSystemAPI {
    private final float fluxPerSecond;
    private final float fluxPerUse;

    public PlainShipSystem(float fluxPerSecond, float fluxPerUse) {
        this.fluxPerSecond = fluxPerSecond;
        this.fluxPerUse = fluxPerUse;
    }

    public float getFluxPerSecond() { return fluxPerSecond; }
    public float getFluxPerUse() { return fluxPerUse; }
}

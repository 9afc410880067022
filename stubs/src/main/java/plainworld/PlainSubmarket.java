// Plain world of the stand-in: a submarket (spec id and its cargo).
package plainworld;

import com.fs.starfarer.api.campaign.econ.SubmarketAPI;

public class PlainSubmarket implements SubmarketAPI {
    private final String specId;
    private final PlainCargo cargo = new PlainCargo(Float.MAX_VALUE);

    public PlainSubmarket(String specId) {
        this.specId = specId;
    }

    public String getSpecId() {
        return specId;
    }

    public PlainCargo getCargo() {
        return cargo;
    }
}

// Plain world of the stand-in: an entity in the sector (a station, a label, a planet's base).
package plainworld;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import org.lwjgl.util.vector.Vector2f;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlainEntity implements SectorEntityToken {
    private final String id;
    private final Vector2f location = new Vector2f();
    private final PlainMemory memory = new PlainMemory();
    private final Map<String, Object> customData = new LinkedHashMap<>();
    private MarketAPI market;
    private String factionId;
    private PlainLocation containingLocation;

    public PlainEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Vector2f getLocation() {
        return location;
    }

    public void setLocation(float x, float y) {
        location.set(x, y);
    }

    public MarketAPI getMarket() {
        return market;
    }

    public void setMarket(MarketAPI market) {
        this.market = market;
    }

    public String getFactionId() {
        return factionId;
    }

    public void setFactionId(String factionId) {
        this.factionId = factionId;
    }

    public FactionAPI getFaction() {
        return factionId == null ? null : Global.getSector().getFaction(factionId);
    }

    public PlainLocation getContainingLocation() {
        return containingLocation;
    }

    void setContainingLocation(PlainLocation location) {
        this.containingLocation = location;
    }

    public StarSystemAPI getStarSystem() {
        return containingLocation == null || containingLocation.isHyperspace() ? null : containingLocation;
    }

    public PlainMemory getMemoryWithoutUpdate() {
        return memory;
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }
}

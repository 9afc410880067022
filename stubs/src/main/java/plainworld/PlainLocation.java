// Plain world of the stand-in: a location (hyperspace or a star system) holding entities.
package plainworld;

import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;

import java.util.ArrayList;
import java.util.List;

public class PlainLocation implements StarSystemAPI {
    public static final String HYPERSPACE_ID = "hyperspace";
    private final String id;
    private final List<SectorEntityToken> entities = new ArrayList<>();

    public PlainLocation(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public boolean isHyperspace() {
        return HYPERSPACE_ID.equals(id);
    }

    public void addEntity(SectorEntityToken entity) {
        if (entities.contains(entity)) return;
        entities.add(entity);
        if (entity instanceof PlainEntity e) e.setContainingLocation(this);
        if (entity instanceof PlainFleet f) f.setInHyperspace(isHyperspace());
    }

    public void removeEntity(SectorEntityToken entity) {
        entities.remove(entity);
        if (entity instanceof PlainEntity e && e.getContainingLocation() == this) e.setContainingLocation(null);
    }

    public SectorEntityToken getEntityById(String id) {
        for (SectorEntityToken e : entities) {
            if (id.equals(e.getId())) return e;
        }
        return null;
    }

    public List<SectorEntityToken> getEntities() {
        return new ArrayList<>(entities);
    }
}

// Plain world of the stand-in: a planet, with its type name.
package plainworld;

import com.fs.starfarer.api.campaign.PlanetAPI;

public class PlainPlanet extends PlainEntity implements PlanetAPI {
    private final String typeNameWithWorld;

    public PlainPlanet(String id, String typeNameWithWorld) {
        super(id);
        this.typeNameWithWorld = typeNameWithWorld;
    }

    public String getTypeNameWithWorld() {
        return typeNameWithWorld;
    }
}

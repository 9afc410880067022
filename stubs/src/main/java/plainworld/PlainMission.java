// Plain world of the stand-in: a mission definition that records the fleets, ships and map.
package plainworld;

import com.fs.starfarer.api.fleet.FleetGoal;
import com.fs.starfarer.api.fleet.FleetMemberType;
import com.fs.starfarer.api.mission.FleetSide;
import com.fs.starfarer.api.mission.MissionDefinitionAPI;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class PlainMission implements MissionDefinitionAPI {
    public record Fleet(String prefix, FleetGoal goal, String tagline) {}
    public record Ship(String variantId, FleetMemberType type, boolean flagship) {}
    public record Bounds(float minX, float maxX, float minY, float maxY) {}
    public record AsteroidField(float x, float y, float angle, float width, float minSpeed, float maxSpeed,
                                int quantity) {}
    public record Planet(float x, float y, float radius, String type, float gravity, boolean noCollide) {}
    public record Nebula(float x, float y, float radius) {}

    private final Map<FleetSide, Fleet> fleets = new EnumMap<>(FleetSide.class);
    private final Map<FleetSide, List<Ship>> ships = new EnumMap<>(FleetSide.class);
    private Bounds bounds;
    private String background;
    private final List<AsteroidField> asteroidFields = new ArrayList<>();
    private final List<Planet> planets = new ArrayList<>();
    private final List<Nebula> nebulae = new ArrayList<>();

    /**
     * The useDefaultAI flag is ignored in this stub, while the real mission definition applies it
     * to that side's fleet.
     */
    public void initFleet(FleetSide side, String shipNamePrefix, FleetGoal goal, boolean useDefaultAI) {
        Fleet old = fleets.get(side);
        fleets.put(side, new Fleet(shipNamePrefix, goal, old == null ? null : old.tagline()));
    }

    public void setFleetTagline(FleetSide side, String tagline) {
        Fleet old = fleets.get(side);
        fleets.put(side, old == null ? new Fleet(null, null, tagline) : new Fleet(old.prefix(), old.goal(), tagline));
    }

    public void addToFleet(FleetSide side, String variantId, FleetMemberType type, boolean isFlagship) {
        ships.computeIfAbsent(side, s -> new ArrayList<>()).add(new Ship(variantId, type, isFlagship));
    }

    public void initMap(float minX, float maxX, float minY, float maxY) {
        bounds = new Bounds(minX, maxX, minY, maxY);
    }

    public void setBackgroundSpriteName(String sprite) {
        background = sprite;
    }

    public void addAsteroidField(float x, float y, float angle, float width, float minSpeed, float maxSpeed,
                                 int quantity) {
        asteroidFields.add(new AsteroidField(x, y, angle, width, minSpeed, maxSpeed, quantity));
    }

    public void addPlanet(float x, float y, float radius, String type, float gravity, boolean noCollide) {
        planets.add(new Planet(x, y, radius, type, gravity, noCollide));
    }

    public void addNebula(float x, float y, float radius) {
        nebulae.add(new Nebula(x, y, radius));
    }

    public Fleet getFleet(FleetSide side) { return fleets.get(side); }
    public List<Ship> getShips(FleetSide side) { return ships.getOrDefault(side, new ArrayList<>()); }
    public Bounds getBounds() { return bounds; }
    public String getBackground() { return background; }
    public List<AsteroidField> getAsteroidFields() { return asteroidFields; }
    public List<Planet> getPlanets() { return planets; }
    public List<Nebula> getNebulae() { return nebulae; }
}

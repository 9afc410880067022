// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.mission;

import com.fs.starfarer.api.fleet.FleetGoal;
import com.fs.starfarer.api.fleet.FleetMemberType;

public interface MissionDefinitionAPI {
    void initFleet(FleetSide side, String shipNamePrefix, FleetGoal goal, boolean useDefaultAI);
    void setFleetTagline(FleetSide side, String tagline);
    void addToFleet(FleetSide side, String variantId, FleetMemberType type, boolean isFlagship);
    void initMap(float minX, float maxX, float minY, float maxY);
    void setBackgroundSpriteName(String sprite);
    void addAsteroidField(float x, float y, float angle, float width, float minSpeed, float maxSpeed, int quantity);
    void addPlanet(float x, float y, float radius, String type, float gravity, boolean noCollide);
    void addNebula(float x, float y, float radius);
}

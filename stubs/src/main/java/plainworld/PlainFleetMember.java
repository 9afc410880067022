// Plain world of the stand-in: a fleet member with its status (hull) and repair tracker (CR, mothballed, suspended repairs).
package plainworld;

import com.fs.starfarer.api.campaign.FleetDataAPI;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.fleet.FleetMemberStatusAPI;
import com.fs.starfarer.api.fleet.FleetMemberType;
import com.fs.starfarer.api.fleet.RepairTrackerAPI;

import java.util.concurrent.atomic.AtomicInteger;

public class PlainFleetMember implements FleetMemberAPI {
    public static class Status implements FleetMemberStatusAPI {
        private float hullFraction = 1f;

        public boolean needsRepairs() {
            return hullFraction < 1f;
        }

        public float getHullFraction() {
            return hullFraction;
        }

        public void setHullFraction(float hullFraction) {
            this.hullFraction = Math.max(0f, Math.min(1f, hullFraction));
        }

        public void repairFraction(float fraction) {
            setHullFraction(hullFraction + fraction);
        }
    }

    public static class RepairTracker implements RepairTrackerAPI {
        private float cr;
        private boolean mothballed;
        private boolean suspendRepairs;

        public boolean isSuspendRepairs() {
            return suspendRepairs;
        }

        public void setSuspendRepairs(boolean suspendRepairs) {
            this.suspendRepairs = suspendRepairs;
        }

        public boolean isMothballed() {
            return mothballed;
        }

        public void setMothballed(boolean mothballed) {
            this.mothballed = mothballed;
        }

        public float getCR() {
            return cr;
        }

        public void setCR(float cr) {
            this.cr = cr;
        }
    }

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final String id = "member_" + NEXT_ID.getAndIncrement();
    private final FleetMemberType type;
    private final ShipVariantAPI variant;
    private final Status status = new Status();
    private final RepairTracker repairTracker = new RepairTracker();
    private final PlainShipStats stats = new PlainShipStats();
    private String shipName = "";
    private FleetDataAPI fleetData;

    public PlainFleetMember(FleetMemberType type, ShipVariantAPI variant) {
        this.type = type;
        this.variant = variant;
    }

    public String getId() {
        return id;
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public String getHullId() {
        return getHullSpec().getHullId();
    }

    public ShipHullSpecAPI getHullSpec() {
        return variant.getHullSpec();
    }

    public ShipVariantAPI getVariant() {
        return variant;
    }

    public FleetDataAPI getFleetData() {
        return fleetData;
    }

    void setFleetData(FleetDataAPI fleetData) {
        this.fleetData = fleetData;
    }

    public boolean isMothballed() {
        return repairTracker.isMothballed();
    }

    public boolean isFighterWing() {
        return type == FleetMemberType.FIGHTER_WING;
    }

    public float getCargoCapacity() {
        return getHullSpec() instanceof PlainHullSpec h ? h.getCargoCapacity() : 0f;
    }

    public RepairTracker getRepairTracker() {
        return repairTracker;
    }

    public Status getStatus() {
        return status;
    }

    public PlainShipStats getStats() {
        return stats;
    }
}

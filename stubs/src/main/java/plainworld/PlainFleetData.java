// Plain world of the stand-in: a fleet's members in order (or a market's mothballed ships, with no fleet).
package plainworld;

import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.FleetDataAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PlainFleetData implements FleetDataAPI {
    private final CampaignFleetAPI fleet;
    private final List<FleetMemberAPI> members = new ArrayList<>();

    public PlainFleetData(CampaignFleetAPI fleet) {
        this.fleet = fleet;
    }

    public CampaignFleetAPI getFleet() {
        return fleet;
    }

    public List<FleetMemberAPI> getMembersListCopy() {
        return new ArrayList<>(members);
    }

    /**
     * This stub returns the same order as the list copy, while the real fleet data returns the
     * members in priority order.
     */
    public List<FleetMemberAPI> getMembersInPriorityOrder() {
        return new ArrayList<>(members);
    }

    public void addFleetMember(FleetMemberAPI member) {
        if (members.contains(member)) return;
        members.add(member);
        if (member instanceof PlainFleetMember m) m.setFleetData(this);
    }

    public void removeFleetMember(FleetMemberAPI member) {
        members.remove(member);
        if (member instanceof PlainFleetMember m && m.getFleetData() == this) m.setFleetData(null);
    }

    public void sort() {
        members.sort(Comparator.comparingInt((FleetMemberAPI m) -> m.getHullSpec().getHullSize().ordinal()).reversed());
    }
}

// Plain world of the stand-in: a market (id, name, owner, submarkets in order, comm directory, people).
package plainworld;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.econ.SubmarketAPI;
import com.fs.starfarer.api.characters.PersonAPI;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlainMarket implements MarketAPI {
    private final String id;
    private final String name;
    private String factionId;
    private final Map<String, SubmarketAPI> submarkets = new LinkedHashMap<>();
    private final PlainCommDirectory commDirectory = new PlainCommDirectory();
    private final List<PersonAPI> people = new ArrayList<>();

    public PlainMarket(String id, String name, String factionId) {
        this.id = id;
        this.name = name;
        this.factionId = factionId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFactionId() {
        return factionId;
    }

    public void setFactionId(String factionId) {
        this.factionId = factionId;
    }

    public FactionAPI getFaction() {
        return Global.getSector().getFaction(factionId);
    }

    public void addSubmarket(SubmarketAPI submarket) {
        submarkets.put(submarket.getSpecId(), submarket);
    }

    public SubmarketAPI getSubmarket(String specId) {
        return submarkets.get(specId);
    }

    public List<SubmarketAPI> getSubmarketsCopy() {
        return new ArrayList<>(submarkets.values());
    }

    public PlainCommDirectory getCommDirectory() {
        return commDirectory;
    }

    public void addPerson(PersonAPI person) {
        if (!people.contains(person)) people.add(person);
    }

    public List<PersonAPI> getPeople() {
        return new ArrayList<>(people);
    }
}

// Plain world of the stand-in: a market's comm directory, a list of people.
package plainworld;

import com.fs.starfarer.api.campaign.CommDirectoryAPI;
import com.fs.starfarer.api.characters.PersonAPI;

import java.util.ArrayList;
import java.util.List;

public class PlainCommDirectory implements CommDirectoryAPI {
    private final List<PersonAPI> people = new ArrayList<>();

    public void addPerson(PersonAPI person) {
        if (!people.contains(person)) people.add(person);
    }

    public List<PersonAPI> getPeople() {
        return new ArrayList<>(people);
    }
}

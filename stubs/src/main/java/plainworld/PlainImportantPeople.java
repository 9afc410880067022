// Plain world of the stand-in: important people by id.
package plainworld;

import com.fs.starfarer.api.campaign.ImportantPeopleAPI;
import com.fs.starfarer.api.characters.PersonAPI;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlainImportantPeople implements ImportantPeopleAPI {
    private final Map<String, PersonAPI> people = new LinkedHashMap<>();

    public PersonAPI getPerson(String id) {
        return people.get(id);
    }

    public void addPerson(PersonAPI person) {
        people.put(person.getId(), person);
    }

    /**
     * Does nothing in this stub, while the real manager marks the person as checked out for that
     * reason.
     */
    public void checkOutPerson(PersonAPI person, String reason) {
    }
}

// Plain world of the stand-in: important people by id, with the reasons each is checked out for.
package plainworld;

import com.fs.starfarer.api.campaign.ImportantPeopleAPI;
import com.fs.starfarer.api.characters.PersonAPI;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class PlainImportantPeople implements ImportantPeopleAPI {
    private final Map<String, PersonAPI> people = new LinkedHashMap<>();
    private final Map<String, Set<String>> checkOutReasons = new HashMap<>();

    public PersonAPI getPerson(String id) {
        return people.get(id);
    }

    public void addPerson(PersonAPI person) {
        people.put(person.getId(), person);
    }

    public void checkOutPerson(PersonAPI person, String reason) {
        checkOutReasons.computeIfAbsent(person.getId(), k -> new LinkedHashSet<>()).add(reason);
    }

    public Set<String> getCheckOutReasons(String personId) {
        return checkOutReasons.getOrDefault(personId, Set.of());
    }
}

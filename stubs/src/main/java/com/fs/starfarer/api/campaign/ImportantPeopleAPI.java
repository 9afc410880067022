// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.characters.PersonAPI;

public interface ImportantPeopleAPI {
    PersonAPI getPerson(String id);
    void addPerson(PersonAPI person);
    void checkOutPerson(PersonAPI person, String reason);
}

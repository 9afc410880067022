// Stand-in for the game's API: only the members that the mod calls or overrides.
package com.fs.starfarer.api.campaign;

public class SpecialItemData {
    private final String id;
    private final String data;

    public SpecialItemData(String id, String data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SpecialItemData other && id.equals(other.id) && java.util.Objects.equals(data, other.data);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}

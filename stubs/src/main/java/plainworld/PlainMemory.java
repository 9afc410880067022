// Plain world of the stand-in: a memory, a map of keys to values.
package plainworld;

import com.fs.starfarer.api.campaign.rules.MemoryAPI;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class PlainMemory implements MemoryAPI {
    private final Map<String, Object> data = new LinkedHashMap<>();

    public boolean contains(String key) {
        return data.containsKey(key);
    }

    public Object get(String key) {
        return data.get(key);
    }

    public void set(String key, Object value) {
        data.put(key, value);
    }

    public void unset(String key) {
        data.remove(key);
    }

    public boolean is(String key, Object value) {
        return Objects.equals(data.get(key), value);
    }

    public float getFloat(String key) {
        return data.get(key) instanceof Number n ? n.floatValue() : 0f;
    }

    public long getLong(String key) {
        return data.get(key) instanceof Number n ? n.longValue() : 0L;
    }

    public String getString(String key) {
        Object v = data.get(key);
        return v == null ? null : v.toString();
    }

    public void clear() {
        data.clear();
    }
}

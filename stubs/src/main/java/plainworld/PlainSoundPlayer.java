// Plain world of the stand-in: a sound player that records the sounds played.
package plainworld;

import com.fs.starfarer.api.SoundPlayerAPI;
import org.lwjgl.util.vector.Vector2f;

import java.util.ArrayList;
import java.util.List;

public class PlainSoundPlayer implements SoundPlayerAPI {
    public record Sound(String id, Vector2f location) {}

    private final List<Sound> played = new ArrayList<>();

    public void playSound(String id, float pitch, float volume, Vector2f loc, Vector2f vel) {
        played.add(new Sound(id, loc == null ? null : new Vector2f(loc)));
    }

    public List<Sound> getPlayed() {
        return played;
    }
}

// Stand-in for Minecraft's SoundManager (Minecraft is not served here): keeps the names of the sounds played instead of
// playing them.
package net.minecraft.client.sound;

import java.util.ArrayList;
import java.util.List;

public class SoundManager {

    public final List<String> played = new ArrayList<>();

    public void play(String sound) {
        played.add(sound);
    }
}

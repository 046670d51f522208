// Stand-in for Minecraft's ChunkMap.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3898 {
    final List<class_1297> entities = new ArrayList<>();

    void tick() {
        // Copies each position at once, while Minecraft sends entity changes only to players
        // tracking that entity.
        entities.forEach(e -> e.clientPos = e.pos);
    }
}

// Stand-in for Minecraft's server start: a night whose players all sleep, and two mobs knocked back.
package net.minecraft.server;

import java.util.List;
import net.minecraft.class_1297;
import net.minecraft.class_3218;

public class Main {
    /**
     * Ignores args and plays three fixed ticks, while Minecraft's Main parses the arguments and
     * starts a full server.
     */
    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        class_3218 level = server.level;
        class_1297[] mobs = {new class_1297(), new class_1297()};
        level.entities.addAll(List.of(mobs));
        level.dayTime = 18000;
        level.playersSleeping = true;
        for (int tick = 1; tick <= 3; tick++) {
            if (tick < 3)
                mobs[tick - 1].motion = 0.5;
            level.tick(() -> false);
            System.out.println("tick " + tick + ", sent: " + server.method_3760().sent);
            for (class_1297 mob : mobs)
                System.out.println("  mob at " + mob.pos + ", its clients see " + mob.clientPos);
        }
    }
}

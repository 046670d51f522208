// Stand-in for Minecraft's ServerLevel.
package net.minecraft;

import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.server.MinecraftServer;

public class class_3218 {
    private final class_3215 field_24624 = new class_3215();
    public final List<class_1297> entities = field_24624.field_17254.entities;
    public boolean playersSleeping;
    public long dayTime;
    private long gameTime;
    private final class_1928 rules = new class_1928();
    private final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        this.server = server;
    }

    public long method_8510() {
        return gameTime;
    }

    public long method_8532() {
        return dayTime;
    }

    public class_1928 method_64395() {
        return rules;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public void tick(BooleanSupplier until) {
        if (playersSleeping) {
            // The jump happens even when the daylight rule is off, while Minecraft then keeps the
            // time and only wakes the players.
            dayTime = dayTime / 24000 * 24000 + 24000;
            wakeUpAllPlayers();
        }
        gameTime++;
        if (rules.method_8355(class_1928.field_19396))
            dayTime++;
        field_24624.tick();
        entities.forEach(class_1297::tick);
    }

    private void wakeUpAllPlayers() {
        playersSleeping = false;
    }
}

// Stand-in for Minecraft's dedicated server: one level and its players.
package net.minecraft.server;

import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
    /**
     * One level only; Minecraft's server holds one per dimension.
     */
    public final class_3218 level = new class_3218(this);
    private final class_3324 players = new class_3324();

    public class_3324 method_3760() {
        return players;
    }
}

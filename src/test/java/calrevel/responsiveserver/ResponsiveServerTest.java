/*
 * Checks the mod's properties file and its two fixes on game classes loaded through Knot's
 * mixin-applying loader. Each behaviour test runs once with its flag on and once off, then sets
 * the flag back to true, the default the file shows, so later tests start from it.
 */
package calrevel.responsiveserver;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.class_1297;
import net.minecraft.class_2761;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class ResponsiveServerTest {
    private static final Path FILE = Path.of("config/responsiveserver.properties");
    private final ResponsiveServerConfig cfg = ResponsiveServerConfig.getInstance();

    @Test
    void configIsWrittenReadAndRewritten() throws Exception {
        // Deleting first makes load write the defaults, whose text becomes the baseline.
        Files.deleteIfExists(FILE);
        cfg.load();
        String defaults = Files.readString(FILE);
        assertTrue(defaults.startsWith("# Config version, don't touch\nversion=1\n"));
        assertTrue(defaults.contains("# Performance Impact: Minimal\nMC297196=true\n"));
        // A file holding only an unknown key must come back as exactly the defaults.
        Files.writeString(FILE, "updateInterval=fast\n");
        cfg.load();
        assertEquals(defaults, Files.readString(FILE));
        // A known key keeps its value while every missing line is filled back in.
        Files.writeString(FILE, "MC233911=false\n");
        cfg.load();
        assertFalse(cfg.MC233911);
        assertEquals(defaults.replace("MC233911=true", "MC233911=false"), Files.readString(FILE));
        cfg.MC233911 = true;
    }

    @Test
    void wakingUpSendsTheTimeAtOnce() {
        for (boolean on : new boolean[] {true, false}) {
            cfg.MC233911 = on;
            MinecraftServer server = new MinecraftServer();
            // The jump gives 18000 / 24000 * 24000 + 24000 = 24000, and the expected packet
            // carries game time 0 with that 24000, so it must go out before the tick advances
            // either clock.
            server.level.dayTime = 18000;
            server.level.playersSleeping = true;
            server.level.tick(() -> false);
            assertEquals(on ? List.of(new class_2761(0, 24000, true)) : List.of(), server.method_3760().sent);
        }
        cfg.MC233911 = true;
    }

    @Test
    void knockbackReachesClientsInTheSameTick() {
        for (boolean on : new boolean[] {true, false}) {
            cfg.MC297196 = on;
            class_3218 level = new MinecraftServer().level;
            class_1297 mob = new class_1297();
            level.entities.add(mob);
            // The chunk map copies positions before entities move, so without the fix clients
            // still see 0 after the mob reaches 0.4.
            mob.motion = 0.4;
            level.tick(() -> false);
            assertEquals(on ? 0.4 : 0, mob.clientPos);
        }
        cfg.MC297196 = true;
    }
}

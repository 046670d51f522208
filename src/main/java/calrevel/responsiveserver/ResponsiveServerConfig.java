/*
 * Keeps one lazily created settings object backed by a properties file under config, which is read
 * on the first getInstance call. load parses each key with a default and rewrites the file when it
 * is missing, carries an older version, or fails to parse. save rebuilds the whole file, comments
 * included, from the current field values. Other code reads the public fields directly, so edits
 * to the file only apply when load runs again.
 */
package calrevel.responsiveserver;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResponsiveServerConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger("ResponsiveServer");
    private static final Path CONFIG_PATH = Paths.get("config/responsiveserver.properties");
    /**
     * A file whose version is lower than this is rewritten so that new keys and comments appear; a
     * missing version key reads as 0, which counts as older.
     */
    private static final int latestversion = 1;
    /**
     * Created only in getInstance, without synchronization.
     */
    private static ResponsiveServerConfig cfg;
    public boolean bypassDefaultIntervals = true;
    public int updateInterval = 1;
    public boolean MC100949 = true;
    public boolean MC233911 = true;
    public boolean MC278139 = true;
    public boolean MC297196 = true;
    /**
     * Starts at latestversion so that a freshly written file records the current format.
     */
    private int cfgversion = latestversion;

    private ResponsiveServerConfig() {
    }

    /**
     * Loads from disk on the first call only; later calls return the same object.
     */
    public static ResponsiveServerConfig getInstance() {
        if (cfg == null) {
            cfg = new ResponsiveServerConfig();
            cfg.load();
        }
        return cfg;
    }

    public void load() {
        try {
            // With no file present, the defaults held in the fields (true and an interval of 1)
            // are written out and parsing is skipped.
            if (!Files.exists(CONFIG_PATH)) {
                save();
                LOGGER.info("[Responsive Server] Initialized config");
                return;
            }

            Properties p = new Properties();
            try (FileInputStream fis = new FileInputStream(CONFIG_PATH.toFile())) {
                p.load(fis);
            }

            // Each key falls back to the same default as its field; parseBoolean turns any text
            // other than a case-insensitive true (for example yes) into false, while a non-numeric
            // number throws and is caught below.
            int version = Integer.parseInt(p.getProperty("version", "0"));
            bypassDefaultIntervals = Boolean.parseBoolean(p.getProperty("bypassDefaultIntervals", "true"));
            updateInterval = Integer.parseInt(p.getProperty("updateInterval", "1"));
            MC100949 = Boolean.parseBoolean(p.getProperty("MC100949", "true"));
            MC233911 = Boolean.parseBoolean(p.getProperty("MC233911", "true"));
            MC278139 = Boolean.parseBoolean(p.getProperty("MC278139", "true"));
            MC297196 = Boolean.parseBoolean(p.getProperty("MC297196", "true"));

            // Example: a file with no version key reads as 0, which is below 1, so it is rewritten
            // with the values just read plus any keys that took their defaults; an equal or higher
            // version is kept and the file is left alone.
            if (version < latestversion) {
                cfgversion = latestversion;
                save();
            } else
                cfgversion = version;

            LOGGER.info("[Responsive Server] Initialized config");
        } catch (IOException | NumberFormatException e) {
            save();
        }
    }

    
    /**
     * Write errors are swallowed, so the values held in memory still apply even if the file could
     * not be written.
     */
    private void save() {
        try {
            // Needed because writeString does not create missing parent directories.
            Files.createDirectories(CONFIG_PATH.getParent());

            StringBuilder sb = new StringBuilder();
            sb.append("# Config version, don't touch\n");
            sb.append("version=").append(cfgversion).append("\n\n");
            sb.append("#You must restart your client/server to apply changes!\n\n");
            sb.append("# UPDATE RATE\n\n");
            sb.append("# This will automatically set every loaded entity to have an update interval of the value\n");
            sb.append("# specified in the updateInterval setting. This makes all entities update at the same\n");
            sb.append("# consistency, providing smoother motion, less interpolation, and more accurate positions\n");
            sb.append("# depending on the set value. This also includes projectiles, item entities, dropped items,\n");
            sb.append("# boats, etc. This bypasses mojang optimized intervals, and may impact the server's MSPT.\n");
            sb.append("# Disabling this will also disable the UpdateInterval setting.\n");
            sb.append("# Performance Impact: Low-High\n");
            sb.append("bypassDefaultIntervals=").append(bypassDefaultIntervals).append("\n\n");
            sb.append("# How many ticks until updateInterval sends changes.\n");
            sb.append("# This setting will be ignored if bypassDefaultIntervals is false.\n");
            sb.append("# Performance Impact: Low-High\n");
            sb.append("# Mojang default: 3\n");
            sb.append("# Min: 1\n");
            sb.append("updateInterval=").append(updateInterval).append("\n\n");
            sb.append("# FIXES\n\n");
            sb.append("# MC-100949 - Shield blocking is delayed\n");
            sb.append("# Removes the 5 tick delay when starting and ending a shield block. Fixes the small window of\n");
            sb.append("# inconsistency where you appear to be blocking, but still take damage.\n");
            sb.append("# Performance Impact: None\n");
            sb.append("MC100949=").append(MC100949).append("\n\n");
            sb.append("# MC-233911 - Sleeping in a bed and waking up no longer instantly sets the daytime sky\n");
            sb.append("# Sends time packet immediately to clients after wakeUpAllPlayers is called. Fixes the sky\n");
            sb.append("# still being dark for a bit when players skip night.\n");
            sb.append("# Performance Impact: None\n");
            sb.append("MC233911=").append(MC233911).append("\n\n");
            sb.append("# MC-278139 - Players are no longer affected by knockback upon death\n");
            sb.append("# Prevents the client from being set to an unloaded state during the death animation. Fixes\n");
            sb.append("# knockback and other motion updates not applying to dead players.\n");
            sb.append("# Performance Impact: None\n");
            sb.append("MC278139=").append(MC278139).append("\n\n");
            sb.append("# MC-297196 - Knockback is synchronized to client with inconsistent delay\n");
            sb.append("# Fixes the ordering of ChunkMap ticks being sent before the ServerLevel tick. It now sends\n");
            sb.append("# after. This is how the vanilla game handled it before 1.14, recommended to leave on for\n");
            sb.append("# smoother combat.\n");
            sb.append("# Performance Impact: Minimal\n");
            sb.append("MC297196=").append(MC297196).append("\n");

            Files.writeString(CONFIG_PATH, sb.toString());
        } catch (IOException e) {

        }
    }
}

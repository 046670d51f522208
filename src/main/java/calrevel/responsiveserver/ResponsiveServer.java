/*
 * Fabric mod entry point that only logs a startup line, and holds the mod id plus a logger named
 * after it.
 */
package calrevel.responsiveserver;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResponsiveServer implements ModInitializer {
    public static final String MOD_ID = "responsiveserver";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("[Responsive Server] Initialized");
    }
}

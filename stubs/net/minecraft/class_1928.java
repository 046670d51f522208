// Stand-in for Minecraft's GameRules.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1928 {
    public static final String field_19396 = "doDaylightCycle";
    public final Map<String, Boolean> values = new HashMap<>();

    public boolean method_8355(String rule) {
        // Unset rules read as true here, while in Minecraft each rule has its own default.
        return values.getOrDefault(rule, true);
    }
}

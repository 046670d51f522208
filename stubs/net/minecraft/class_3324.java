// Stand-in for Minecraft's PlayerList.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    public final List<Object> sent = new ArrayList<>();

    public void method_14581(Object packet) {
        // Only records the packet, while Minecraft's PlayerList sends it to every player.
        sent.add(packet);
    }
}

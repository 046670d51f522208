// Stand-in for Minecraft's Entity, on one axis.
package net.minecraft;

public class class_1297 {
    public double pos, motion, clientPos;

    void tick() {
        pos += motion;
        motion = 0;
    }
}

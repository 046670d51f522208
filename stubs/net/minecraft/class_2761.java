// Stand-in for Minecraft's ClientboundSetTimePacket.
package net.minecraft;

public record class_2761(long gameTime, long dayTime, boolean dayTimeTicks) {
}

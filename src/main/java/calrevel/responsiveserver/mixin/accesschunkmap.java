/*
 * Exposes class_3898's tick method as forcetick, callable by casting an instance to this
 * interface.
 */
package calrevel.responsiveserver.mixin;

import net.minecraft.class_3898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_3898.class)
public interface accesschunkmap {
	@Invoker("tick")
	void forcetick();
}

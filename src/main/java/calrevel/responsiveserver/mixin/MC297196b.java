/*
 * Mixin that, when the MC297196 setting is on, calls tick on the class_3898 reached through
 * field_24624.field_17254 at each return of class_3218's own tick. It uses the accesschunkmap
 * invoker to reach that method.
 */
package calrevel.responsiveserver.mixin;

import calrevel.responsiveserver.ResponsiveServerConfig;

import java.util.function.BooleanSupplier;

import net.minecraft.class_3215;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3218.class)
public abstract class MC297196b {
	/**
	 * Shadowed so that the injected code can read the target's own field_24624.
	 */
	@Shadow
    @Final
    private class_3215 field_24624;

    @Inject(method = "tick", at = @At("RETURN"))
    private void tickafter(BooleanSupplier until, CallbackInfo ci) {
    	// The setting is read every tick from the cached singleton, so the file is only touched on
    	// first use.
    	if (ResponsiveServerConfig.getInstance().MC297196)
    		((accesschunkmap)field_24624.field_17254).forcetick();
    }
}

/*
 * Mixin that runs at the end of class_3218's wakeUpAllPlayers, and only when the MC233911 setting
 * is true. It builds a class_2761 from two values read from the level and a flag from
 * method_64395, then passes it to method_14581 right away.
 */
package calrevel.responsiveserver.mixin;

import calrevel.responsiveserver.ResponsiveServerConfig;

import net.minecraft.class_1928;
import net.minecraft.class_2761;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3218.class)
public class MC233911 {
    /**
     * TAIL places the call just before the method returns, so the values read come from after the
     * wake-up logic.
     */
    @Inject(method = "wakeUpAllPlayers", at = @At("TAIL"))
    private void sendpacket(CallbackInfo ci) {
        if (ResponsiveServerConfig.getInstance().MC233911) {
            // The cast through Object lets the mixin refer to the instance it is merged into.
            class_3218 sl = (class_3218)(Object)this;
            sl.method_8503().method_3760().method_14581(new class_2761(sl.method_8510(), sl.method_8532(),
                    sl.method_64395().method_8355(class_1928.field_19396)));
        }
    }
}

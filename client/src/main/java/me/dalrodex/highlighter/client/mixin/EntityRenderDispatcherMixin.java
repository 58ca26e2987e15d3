/*
 * Injects at the start of class_898.method_3950. For a class_742 entity other than
 * client.field_1724 that HiddenPlayerManager reports as effectively hidden, it makes the method
 * return false without running its body. Every other entity, and every call made while no client
 * or client player exists, falls through to the original method unchanged.
 */
package me.dalrodex.highlighter.client.mixin;

import me.dalrodex.highlighter.client.utilities.HiddenPlayerManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_4604;
import net.minecraft.class_742;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_898.class)
public class EntityRenderDispatcherMixin {

    @Inject(method = "method_3950", at = @At("HEAD"), cancellable = true)
    private void highlighter$hideConfiguredPlayers(class_1297 entity, class_4604 frustum, double x, double y,
                                                    double z, CallbackInfoReturnable<Boolean> cir) {
        if (!(entity instanceof class_742 playerEntity)) {
            return;
        }

        class_310 client = class_310.method_1551();
        // The UUID comparison means the client player itself is never suppressed, even if its own
        // UUID is marked hidden.
        if (client == null || client.field_1724 == null || playerEntity.method_5667().equals(client.field_1724.method_5667())) {
            return;
        }

        if (HiddenPlayerManager.isEffectivelyHidden(playerEntity.method_5667())) {
            // Setting a return value on a cancellable injection cancels the target, so method_3950
            // returns false at once.
            cir.setReturnValue(false);
        }
    }
}

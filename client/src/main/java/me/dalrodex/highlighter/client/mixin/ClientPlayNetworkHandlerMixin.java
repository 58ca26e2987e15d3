/*
 * Mixin that adds code to the end of class_634's method_49034. It passes that method's class_8143
 * argument, with the running client's field_1687 and field_1724, to
 * HiddenPlayerManager.handleIncomingDamage.
 */
package me.dalrodex.highlighter.client.mixin;

import me.dalrodex.highlighter.client.utilities.HiddenPlayerManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_8143;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_634.class)
public class ClientPlayNetworkHandlerMixin {

    /**
     * Runs once the damage packet was handled, so a hidden player who hurt the local player is revealed.
     */
    @Inject(method = "method_49034(Lnet/minecraft/class_8143;)V", at = @At("TAIL"))
    private void highlighter$revealAttacker(class_8143 packet, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        // StartTest shows the effect: after such a packet, a hidden player stays rendered through
        // 99 ticks and is hidden again on the 100th.
        HiddenPlayerManager.handleIncomingDamage(packet, client.field_1687, client.field_1724);
    }
}

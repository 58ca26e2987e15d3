// Stand-in for Minecraft's EntityRenderDispatcher (class_898): every entity is in view, unless a
// handler injected at HEAD cancels with another answer.
package net.minecraft;

import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class class_898 {
    public boolean method_3950(class_1297 entity, class_4604 frustum, double x, double y, double z) {
        CallbackInfoReturnable<Boolean> callback = new CallbackInfoReturnable<>("method_3950", true);
        FabricLoader.inject("method_3950", "HEAD", callback, entity, frustum, x, y, z);
        return callback.isCancelled() ? callback.getReturnValue() : true;
    }
}

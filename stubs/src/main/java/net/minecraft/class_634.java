// Stand-in for Minecraft's client play network handler (class_634): the player list and the entity
// damage packet, where the mixins injected at TAIL run.
package net.minecraft;

import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class class_634 {
    /** The player list entry of a player in the world, or null. */
    public class_640 method_2871(UUID uuid) {
        return class_310.method_1551().field_1687.method_18456().stream()
            .filter(player -> player.method_5667().equals(uuid))
            .map(player -> new class_640(player.name))
            .findFirst().orElse(null);
    }

    public void method_49034(class_8143 packet) {
        FabricLoader.inject("method_49034", "TAIL", new CallbackInfo("method_49034", false), packet);
    }
}

// Stand-in for Fabric Loader: the config dir, and at start-up for each fabric.mod.json on the
// classpath: its mixins' @Inject handlers, its en_us lang file and its client entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    /** "method_3950@HEAD" to its handlers: an intermediary method name names its class too. */
    private static final Map<String, List<Injector>> INJECTORS = new HashMap<>();

    private boolean launched;

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Fabric Loader creates this directory if it is missing; this stub does not.
     */
    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }

    /** Loads every mod once; later calls do nothing. */
    public void launch() throws Exception {
        if (launched) {
            return;
        }
        launched = true;
        ClassLoader loader = FabricLoader.class.getClassLoader();
        List<JsonObject> mods = new ArrayList<>();
        for (URL modJson : Collections.list(loader.getResources("fabric.mod.json"))) {
            JsonObject mod = read(modJson);
            mods.add(mod);
            URL lang = loader.getResource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            if (lang != null) {
                read(lang).entrySet().forEach(entry -> class_2561.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
            }
            // Each mixins entry must be a config path string; Fabric Loader also accepts objects
            // naming a config and an environment.
            for (JsonElement config : mod.has("mixins") ? mod.getAsJsonArray("mixins") : List.<JsonElement>of()) {
                registerMixins(read(loader.getResource(config.getAsString())));
            }
        }
        for (JsonObject mod : mods) {
            // Only client entrypoints run, and a mod without them fails; Fabric Loader runs main
            // entrypoints first and allows a mod to have none.
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) newInstance(Class.forName(entrypoint.getAsString()))).onInitializeClient();
            }
        }
    }

    /** Called by a stand-in method to run the handlers injected at that point, as mixin would. */
    public static void inject(String method, String at, CallbackInfo callback, Object... args) {
        Object[] handlerArgs = Arrays.copyOf(args, args.length + 1);
        handlerArgs[args.length] = callback;
        for (Injector injector : INJECTORS.getOrDefault(method + "@" + at, List.of())) {
            if (callback.isCancelled()) {
                return;
            }
            try {
                injector.handler().invoke(injector.mixin(), handlerArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void registerMixins(JsonObject config) throws ReflectiveOperationException {
        for (String side : new String[] {"mixins", "client"}) {
            for (JsonElement name : config.has(side) ? config.getAsJsonArray(side) : List.<JsonElement>of()) {
                Class<?> mixinClass = Class.forName(config.get("package").getAsString() + "." + name.getAsString());
                // Handlers run on this separate instance, not on the target object as with mixin;
                // only @Inject methods apply and server mixins are ignored.
                Object mixin = newInstance(mixinClass);
                for (Method handler : mixinClass.getDeclaredMethods()) {
                    Inject inject = handler.getAnnotation(Inject.class);
                    if (inject == null) {
                        continue;
                    }
                    handler.setAccessible(true);
                    for (String method : inject.method()) {
                        // Unlike mixin, only the At value is matched, and overloads of one method
                        // name share handlers.
                        for (At at : inject.at()) {
                            // "method_49034(Lnet/minecraft/class_8143;)V" names method_49034.
                            INJECTORS.computeIfAbsent(method.split("\\(")[0] + "@" + at.value(), key -> new ArrayList<>())
                                .add(new Injector(handler, mixin));
                        }
                    }
                }
            }
        }
    }

    private static Object newInstance(Class<?> type) throws ReflectiveOperationException {
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    private static JsonObject read(URL url) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private record Injector(Method handler, Object mixin) {
    }
}

// Stand-in for Fabric Loader: its config dir, and what it does at start-up for the mods on the
// classpath: reads each fabric.mod.json, weaves in its mixins' @Inject handlers (run where the
// stand-in methods call inject), loads its en_us lang file and calls its client entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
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

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    /** "target class.method@HEAD" or "...@TAIL" to the handlers injected there. */
    private static final Map<String, List<Injector>> INJECTORS = new HashMap<>();

    private boolean launched;

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** config/ under the working directory, as Fabric's is under the game dir. */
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
            for (JsonElement config : mod.has("mixins") ? mod.getAsJsonArray("mixins") : List.<JsonElement>of()) {
                registerMixins(read(loader.getResource(config.getAsString())));
            }
        }
        for (JsonObject mod : mods) {
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) newInstance(Class.forName(entrypoint.getAsString()))).onInitializeClient();
            }
        }
    }

    /**
     * Runs the handlers injected at this point of a stand-in method, with its arguments and the
     * callback, as the woven-in call would; a cancelled callback stops the rest.
     */
    public static void inject(Class<?> target, String method, String at, CallbackInfo callback, Object... args) {
        Object[] handlerArgs = Arrays.copyOf(args, args.length + 1);
        handlerArgs[args.length] = callback;
        for (Injector injector : INJECTORS.getOrDefault(target.getName() + "." + method + "@" + at, List.of())) {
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

    private static void registerMixins(JsonObject config) throws ReflectiveOperationException, IOException {
        for (String side : new String[] {"mixins", "client"}) {
            for (JsonElement name : config.has(side) ? config.getAsJsonArray(side) : List.<JsonElement>of()) {
                Class<?> mixinClass = Class.forName(config.get("package").getAsString() + "." + name.getAsString());
                Object mixin = newInstance(mixinClass);
                for (Method handler : mixinClass.getDeclaredMethods()) {
                    Inject inject = handler.getAnnotation(Inject.class);
                    if (inject == null) {
                        continue;
                    }
                    handler.setAccessible(true);
                    for (String target : mixinTargets(mixinClass)) {
                        for (String method : inject.method()) {
                            for (At at : inject.at()) {
                                // A descriptor after the name, as in "method_49034(L...;)V", is not needed here.
                                String point = target + "." + method.split("\\(")[0] + "@" + at.value();
                                INJECTORS.computeIfAbsent(point, key -> new ArrayList<>()).add(new Injector(handler, mixin));
                            }
                        }
                    }
                }
            }
        }
    }

    /** @Mixin is kept only in the class file, so its targets are read from there, as mixin does. */
    private static List<String> mixinTargets(Class<?> mixinClass) throws IOException {
        ClassNode node = new ClassNode();
        try (InputStream bytes = mixinClass.getResourceAsStream(mixinClass.getSimpleName() + ".class")) {
            new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE);
        }
        List<String> targets = new ArrayList<>();
        for (AnnotationNode annotation : node.invisibleAnnotations) {
            if (annotation.desc.equals(Type.getDescriptor(Mixin.class))) {
                for (Object value : (List<?>) annotation.values.get(annotation.values.indexOf("value") + 1)) {
                    targets.add(((Type) value).getClassName());
                }
            }
        }
        return targets;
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

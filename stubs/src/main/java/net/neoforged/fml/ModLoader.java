// Stand-in for FML's mod loading: reads neoforge.mods.toml, builds the @Mod class, registers its subscribers and posts the loading events.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.annotation.Annotation;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    public record LoadedMod(Dist dist, IEventBus modBus, ModContainer container, Object mod) {
    }

    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final String MOD_DESC = "Lnet/neoforged/fml/common/Mod;";
    private static final String SUBSCRIBER_DESC = "Lnet/neoforged/fml/common/EventBusSubscriber;";
    private static LoadedMod loaded;
    private static final List<Class<?>> clientSubscribers = new ArrayList<>();

    private ModLoader() {
    }

    public static synchronized LoadedMod load(Dist dist) {
        // The client dist is a superset (it runs an integrated server): CLIENT after DEDICATED_SERVER adds the client part.
        if (loaded != null) {
            if (dist == Dist.CLIENT && loaded.dist() != Dist.CLIENT) {
                loaded = new LoadedMod(dist, loaded.modBus(), loaded.container(), loaded.mod());
                startClient();
            }
            return loaded;
        }
        try {
            for (Class<?> vanilla : List.of(DataComponents.class, SoundEvents.class, MobEffects.class, ParticleTypes.class, Blocks.class, Items.class)) {
                Class.forName(vanilla.getName(), true, vanilla.getClassLoader());
            }
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            List<URL> tomls = Collections.list(loader.getResources(MODS_TOML));
            if (tomls.isEmpty()) {
                throw new IllegalStateException("No " + MODS_TOML + " on the classpath");
            }
            // Only the first mods.toml found and its first mods entry are read, so one mod is
            // loaded, unlike FML, which loads every mod it discovers.
            String modId = readModId(tomls.get(0));
            Class<?> modClass = null;
            List<Class<?>> subscribers = new ArrayList<>();
            for (String name : scan(tomls, MOD_DESC, SUBSCRIBER_DESC)) {
                Class<?> type = Class.forName(name, false, loader);
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) {
                    modClass = type;
                }
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))) {
                    // While a dedicated server is loading, client-only subscribers are kept for a
                    // later CLIENT load instead of being skipped as FML skips a side it is not
                    // running.
                    if (Arrays.asList(subscriber.value()).contains(dist)) {
                        subscribers.add(type);
                    } else if (Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                        clientSubscribers.add(type);
                    }
                }
            }
            if (modClass == null) {
                throw new IllegalStateException("No class annotated @Mod(\"" + modId + "\") found");
            }
            IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
            ModContainer container = new ModContainer(modId, modBus);
            Object mod = construct(modClass, modBus, container, dist);
            for (Class<?> subscriber : subscribers) {
                registerSubscriber(subscriber, modBus);
            }
            postRegisterEvents(modBus);
            modBus.post(new EntityAttributeCreationEvent());
            modBus.post(new RegisterSpawnPlacementsEvent());
            modBus.post(new RegisterPayloadHandlersEvent());
            modBus.post(new FMLCommonSetupEvent());
            loaded = new LoadedMod(dist, modBus, container, mod);
            if (dist == Dist.CLIENT) {
                startClient();
            }
            return loaded;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException | URISyntaxException e) {
            throw new IllegalStateException("Failed to load the mod", e);
        }
    }

    private static void startClient() {
        try {
            for (Class<?> subscriber : clientSubscribers) {
                registerSubscriber(subscriber, loaded.modBus());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Failed to register the client subscribers", e);
        }
        Minecraft minecraft = Minecraft.getInstance();
        loaded.modBus().post(new EntityRenderersEvent.RegisterRenderers());
        loaded.modBus().post(new RegisterKeyMappingsEvent(minecraft.options));
        loaded.modBus().post(new RegisterGuiLayersEvent(minecraft.gui.layers));
        I18n.loadLanguage(List.of(ResourceLocation.DEFAULT_NAMESPACE, loaded.container().getModId()));
        loaded.modBus().post(new FMLClientSetupEvent());
    }

    public static void loadServerConfig(Path worldDir) {
        for (ModConfig config : serverConfigs()) {
            config.load(worldDir.resolve("serverconfig").resolve(config.getFileName()));
        }
    }

    public static void unloadServerConfig() {
        serverConfigs().forEach(ModConfig::unload);
    }

    private static List<ModConfig> serverConfigs() {
        if (loaded == null) {
            throw new IllegalStateException("The mod is not loaded");
        }
        return loaded.container().getConfigs().stream().filter(c -> c.getType() == ModConfig.Type.SERVER).toList();
    }

    public static List<Class<?>> annotatedClasses(Class<? extends Annotation> annotation) {
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            List<Class<?>> found = new ArrayList<>();
            for (String name : scan(Collections.list(loader.getResources(MODS_TOML)), "L" + annotation.getName().replace('.', '/') + ";")) {
                Class<?> type = Class.forName(name, false, loader);
                if (type.isAnnotationPresent(annotation)) found.add(type);
            }
            return found;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException | URISyntaxException e) {
            throw new IllegalStateException("Failed to scan for @" + annotation.getSimpleName(), e);
        }
    }

    private static String readModId(URL toml) throws IOException {
        try (Reader reader = new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8)) {
            List<Config> mods = new TomlParser().parse(reader).get("mods");
            return mods.get(0).get("modId");
        }
    }

    private static Set<String> scan(List<URL> tomls, String... descriptors) throws IOException, URISyntaxException {
        Set<Path> roots = new LinkedHashSet<>();
        for (URL toml : tomls) {
            if (toml.getProtocol().equals("jar")) {
                roots.add(Paths.get(((JarURLConnection) toml.openConnection()).getJarFileURL().toURI()));
            } else {
                roots.add(Paths.get(toml.toURI()).getParent().getParent());
            }
        }
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path path = Paths.get(entry);
            if (Files.isDirectory(path)) {
                roots.add(path);
            }
        }
        Set<String> names = new TreeSet<>();
        for (Path root : roots) {
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                        if (annotated(Files.readAllBytes(file), descriptors)) {
                            names.add(className(root.relativize(file).toString().replace(File.separatorChar, '/')));
                        }
                    }
                }
            } else {
                try (JarFile jar = new JarFile(root.toFile())) {
                    for (JarEntry entry : Collections.list(jar.entries())) {
                        if (entry.getName().endsWith(".class")) {
                            try (InputStream in = jar.getInputStream(entry)) {
                                if (annotated(in.readAllBytes(), descriptors)) {
                                    names.add(className(entry.getName()));
                                }
                            }
                        }
                    }
                }
            }
        }
        return names;
    }

    /**
     * Looks for the descriptor anywhere in the raw class bytes, unlike FML's bytecode annotation
     * scan, so a class that only references the annotation also matches; the getAnnotation and
     * isAnnotationPresent checks in the callers drop those.
     */
    private static boolean annotated(byte[] bytes, String... descriptors) {
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        return Arrays.stream(descriptors).anyMatch(text::contains);
    }

    private static String className(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }

    private static Object construct(Class<?> modClass, IEventBus modBus, ModContainer container, Dist dist) throws ReflectiveOperationException {
        for (Constructor<?> constructor : modClass.getDeclaredConstructors()) {
            Object[] args = new Object[constructor.getParameterCount()];
            Class<?>[] types = constructor.getParameterTypes();
            for (int i = 0; i < types.length; i++) {
                args[i] = types[i] == IEventBus.class ? modBus : types[i] == ModContainer.class ? container : types[i] == Dist.class ? dist : null;
                if (args[i] == null) {
                    args = null;
                    break;
                }
            }
            if (args != null) {
                constructor.setAccessible(true);
                try {
                    return constructor.newInstance(args);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException("Failed to construct mod " + container.getModId(), e.getCause());
                }
            }
        }
        throw new IllegalStateException(modClass + " has no constructor taking (IEventBus, ModContainer, Dist) arguments");
    }

    @SuppressWarnings("unchecked")
    private static void registerSubscriber(Class<?> type, IEventBus modBus) throws IllegalAccessException {
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
            if (annotation == null) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            if (!Modifier.isStatic(method.getModifiers()) || params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalStateException("@SubscribeEvent method " + method + " must be static and take one event");
            }
            method.setAccessible(true);
            MethodHandle handle = MethodHandles.lookup().unreflect(method);
            Class<Event> eventType = (Class<Event>) params[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(eventType) ? modBus : NeoForge.EVENT_BUS;
            bus.addListener(annotation.priority(), annotation.receiveCanceled(), eventType, event -> {
                try {
                    handle.invoke(event);
                } catch (RuntimeException | Error e) {
                    throw e;
                } catch (Throwable t) {
                    throw new IllegalStateException(t);
                }
            });
        }
    }

    private static void postRegisterEvents(IEventBus modBus) {
        NeoForgeRegistries.ATTACHMENT_TYPES.key();
        List<Registry<?>> registries = new ArrayList<>();
        BuiltInRegistries.REGISTRY.forEach(registries::add);
        registries.sort(Comparator.comparingInt(ModLoader::registrationOrder));
        for (Registry<?> registry : registries) {
            modBus.post(new RegisterEvent(registry.key(), registry));
        }
    }

    private static int registrationOrder(Registry<?> registry) {
        String path = registry.key().location().getPath();
        return path.equals("block") ? 0 : path.equals("item") ? 2 : 1;
    }
}

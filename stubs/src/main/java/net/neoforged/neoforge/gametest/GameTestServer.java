// Stand-in for NeoForge's game-test server (runGameTestServer): loads the mod, runs every @GameTest on its template, reports and exits.
package net.neoforged.neoforge.gametest;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestInfo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

public final class GameTestServer {
    private static final int SPACING = 64;

    private GameTestServer() {
    }

    public static void main(String[] args) {
        String filter = args.length > 0 ? args[0] : System.getProperty("gametest.filter", "");
        System.exit(runTests(filter, System.out).isEmpty() ? 0 : 1);
    }

    public static List<String> runTests(String filter, PrintStream out) {
        String modId = ModLoader.load(Dist.DEDICATED_SERVER).container().getModId();
        MinecraftServer server = new MinecraftServer(RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY));
        ServerLevel level = server.overworld();
        StructureTemplateManager templates = new StructureTemplateManager();
        List<Method> tests = findTests(filter);
        if (tests.isEmpty()) {
            out.println("No game tests found (filter '" + filter + "')");
            return List.of("no game tests found");
        }
        List<String> failures = new ArrayList<>();
        int passed = 0;
        // Tests run one after another along the x axis, unlike the vanilla runner, which places
        // and runs batches of tests side by side.
        for (Method method : tests) {
            Class<?> holder = method.getDeclaringClass();
            String name = holder.getSimpleName() + "." + method.getName();
            GameTest test = method.getAnnotation(GameTest.class);
            String namespace = holder.getAnnotation(GameTestHolder.class).value();
            PrefixGameTestTemplate prefix = method.isAnnotationPresent(PrefixGameTestTemplate.class)
                    ? method.getAnnotation(PrefixGameTestTemplate.class) : holder.getAnnotation(PrefixGameTestTemplate.class);
            String path = test.template().isEmpty() ? method.getName().toLowerCase(Locale.ROOT) : test.template();
            if (prefix == null || prefix.value()) path = holder.getSimpleName().toLowerCase(Locale.ROOT) + "." + path;
            ResourceLocation templateId = ResourceLocation.fromNamespaceAndPath(namespace.isEmpty() ? modId : namespace, path);
            Optional<StructureTemplate> template = templates.get(templateId);
            String error;
            if (template.isEmpty()) {
                error = "missing template " + templateId;
            } else {
                BlockPos origin = new BlockPos((passed + failures.size()) * SPACING, 0, 0);
                // Rotation and setup ticks from the annotation are not applied here, unlike in
                // vanilla.
                template.get().placeInWorld(level, origin, 2);
                GameTestInfo info = new GameTestInfo(name, method, test.timeoutTicks(), level, origin, template.get().getSize());
                info.start();
                while (!info.isDone()) {
                    try {
                        server.tickServer();
                    } catch (RuntimeException e) {
                        info.fail(e);
                    }
                    info.tick();
                }
                error = info.getError();
            }
            // Every failure counts because test.required() is never read, whereas in vanilla a
            // failed optional test does not fail the run.
            if (error == null) {
                passed++;
                out.println("PASS " + name);
            } else {
                failures.add(name + ": " + error);
                out.println("FAIL " + name + ": " + error);
            }
        }
        out.println(passed + " passed, " + failures.size() + " failed");
        return failures;
    }

    private static List<Method> findTests(String filter) {
        List<String> parts = Arrays.stream(filter.toLowerCase(Locale.ROOT).split(",")).map(String::trim).filter(p -> !p.isEmpty()).toList();
        List<Method> tests = new ArrayList<>();
        for (Class<?> holder : ModLoader.annotatedClasses(GameTestHolder.class)) {
            for (Method method : holder.getDeclaredMethods()) {
                String name = (holder.getSimpleName() + "." + method.getName()).toLowerCase(Locale.ROOT);
                if (method.isAnnotationPresent(GameTest.class) && Modifier.isStatic(method.getModifiers())
                        && (parts.isEmpty() || parts.stream().anyMatch(name::contains))) {
                    method.setAccessible(true);
                    tests.add(method);
                }
            }
        }
        tests.sort(Comparator.comparing(m -> m.getDeclaringClass().getSimpleName() + "." + m.getName()));
        return tests;
    }
}

/*
 * Runs the mod's game tests in two ways. The first runs them in this JVM through
 * GameTestServer.runTests, with an optional filter from a system property, and reports every
 * failed test. The second runs them in a child JVM whose class path replaces the mod's class and
 * test folders with a jar built from the class folder. It passes when the child exits with 0.
 */
package com.briveria.echoesocarina.gametest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briveria.echoesocarina.EchoesOcarinaMod;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.neoforged.neoforge.gametest.GameTestServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 28: the game-test server runs the mod's game tests in-process, and every one of them passes. */
class GameTestServerTest {
    @Test
    void everyGameTestPasses() {
        // An unset gametest.filter passes an empty string; the list of failures is printed in the
        // assertion message.
        List<String> failures = GameTestServer.runTests(System.getProperty("gametest.filter", ""), System.out);
        assertTrue(failures.isEmpty(), () -> failures.size() + " game tests failed:\n" + String.join("\n", failures));
    }

    /** The mod's classes packed as the jar plugin packs them, and a game-test server started on that jar alone. */
    @Test
    void gameTestServerRunsFromTheModJar(@TempDir Path dir) throws Exception {
        // The folders holding the main and test classes are found from each class's code source.
        Path classes = Path.of(EchoesOcarinaMod.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path tests = Path.of(GameTestServerTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path jar = dir.resolve("echoes-ocarina.jar");
        try (OutputStream file = Files.newOutputStream(jar); JarOutputStream out = new JarOutputStream(file);
                Stream<Path> paths = Files.walk(classes)) {
            // Files.walk lists a directory before its contents, and skip(1) drops the root itself
            // so every entry gets a relative name. Directory entries end with a slash, and
            // separators become '/' as jar entry names need.
            for (Path path : (Iterable<Path>) paths.skip(1)::iterator) {
                String name = classes.relativize(path).toString().replace(File.separatorChar, '/');
                out.putNextEntry(new JarEntry(Files.isDirectory(path) ? name + "/" : name));
                if (!Files.isDirectory(path)) Files.copy(path, out);
            }
        }
        // Both class folders are taken out of the current class path and the jar is appended, so
        // the child sees the mod only through the jar.
        String classpath = Stream.concat(Stream.of(System.getProperty("java.class.path").split(File.pathSeparator))
                .filter(entry -> !Path.of(entry).equals(classes) && !Path.of(entry).equals(tests)), Stream.of(jar.toString()))
                .collect(Collectors.joining(File.pathSeparator));
        Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", classpath,
                GameTestServer.class.getName(), "WeaponGameTests").redirectErrorStream(true).start();
        // All output is read before waiting, so the child cannot stall on a full pipe, and it
        // becomes the failure message.
        String output = new String(server.getInputStream().readAllBytes());
        assertEquals(0, server.waitFor(), output);
    }
}

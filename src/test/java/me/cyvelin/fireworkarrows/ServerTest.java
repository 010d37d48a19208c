package me.cyvelin.fireworkarrows;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/**
 * Starts the plug-in from target/classes in the stand-in server, in a folder of its own.
 */
abstract class ServerTest {

    @TempDir
    Path folder;

    Console console;

    /** Writes the given config.yml (when not empty) into plugins/FireworkArrows/, then enables. */
    Console start(String config) throws Exception {
        if (!config.isEmpty()) {
            Path file = folder.resolve("plugins/FireworkArrows/config.yml");
            Files.createDirectories(file.getParent());
            Files.write(file, config.getBytes("UTF-8"));
        }
        console = new Console(folder.toFile(), new File("target/classes"));
        return console;
    }

    /** Runs each line at the console and returns what they printed, a line each. */
    String run(String... lines) {
        int from = console.server.output.size();
        for (String line : lines) {
            console.run(line);
        }
        return String.join("\n", console.server.output.subList(from, console.server.output.size()));
    }
}

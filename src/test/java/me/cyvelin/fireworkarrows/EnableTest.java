/*
 * Checks what enabling leaves behind: the saved default config, a single recipe, both command
 * names, the log lines for a first start and a disabled start, and the updater. The updater test
 * serves a file listing and a jar from a local HttpServer and points the plug-in at it through the
 * fireworkarrows.update-url system property. Because the updater runs on its own thread, the test
 * polls the log until the updater's message appears.
 */
package me.cyvelin.fireworkarrows;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.Test;

class EnableTest extends ServerTest {

    @Test
    void enablingWritesTheDefaultsAddsTheRecipeAndAnswersBothCommandNames() throws Exception {
        start("");
        // start("") writes no config, so this file is the one the plug-in saved while enabling.
        String config = new String(Files.readAllBytes(folder.resolve("plugins/FireworkArrows/config.yml")), StandardCharsets.UTF_8);
        assertTrue(config.contains("arrows-from-recipe: 4"), config);
        // players and mobs sit four spaces deep, under kill-target-on-explosion.
        assertTrue(config.contains("kill-target-on-explosion:\n    players: false\n    mobs: true"), config);
        assertEquals(1, console.server.getRecipes().size());
        assertTrue(run("fwa").endsWith("FireworkArrows v1.0\u00a79 by \u00a72PluginDev."));
        // fireworkarrows is the command's second name and gives the same help.
        assertTrue(run("fireworkarrows").contains("Display this help page."));
    }

    @Test
    void onlyAStartWithoutConfigYmlSaysItIsNotFound() throws Exception {
        start("");
        assertTrue(console.server.output.contains("[INFO] [FireworkArrows] Config-file not found! Creating..."));
        // The second start reuses the folder, so the config saved by the first is found; its
        // output is checked apart from the first start's, or the first message would fail the
        // check.
        start("");
        assertFalse(String.join("\n", console.server.output).contains("not found"));
    }

    @Test
    void aDisabledStartLogsItAndStillAnswers() throws Exception {
        // Even when started disabled, the command is registered and can switch the plug-in back
        // on.
        start("enabled: false\n");
        assertTrue(String.join("\n", console.server.output).contains("is disabled, to enable type '/fwa enable'!"));
        assertTrue(run("fwa enable").contains("is now globally enabled!"));
    }

    @Test
    void theUpdaterDownloadsANewerVersionAndLeavesTheSameOne() throws Exception {
        // Port 0 lets the system choose a free port, which is read back into base.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        // A one-element array, so the handler reads whichever listing is set later; v1.1 comes
        // last because Updater takes only the last entry.
        String[] listing = {"[{\"name\": \"FireworkArrows v0.9\", \"downloadUrl\": \"" + base + "/old.jar\"}, {\"name\": \"FireworkArrows v1.1\", \"downloadUrl\": \"" + base + "/new.jar\"}]"};
        http.createContext("/files", exchange -> {
            byte[] body = listing[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // Only new.jar is served: old.jar, which is not the last entry, is never fetched.
        http.createContext("/new.jar", exchange -> {
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write(new byte[] {1, 2, 3});
            exchange.close();
        });
        http.start();
        // Updater reads the property when it checks, so it must be set before start; finally
        // clears it so other tests use the default host.
        System.setProperty("fireworkarrows.update-url", base + "/files");
        try {
            start("auto-update: true\n");
            // The download is named after the plug-in file, and the plug-in loads from
            // target/classes, so the file is called classes.
            File update = folder.resolve("plugins/update/classes").toFile();
            awaitLog("Downloaded FireworkArrows v1.1 into ");
            assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(update.toPath()));

            // Second round: the only version listed equals the plug-in's 1.0, so nothing may be
            // downloaded; deleting the first download lets its absence prove that.
            listing[0] = "[{\"name\": \"FireworkArrows v1.0\", \"downloadUrl\": \"" + base + "/new.jar\"}]";
            update.delete();
            start("auto-update: true\n");
            awaitLog("is up to date (v1.0).");
            assertFalse(update.exists());
        } finally {
            System.clearProperty("fireworkarrows.update-url");
            http.stop(0);
        }
    }

    /**
     * Polls up to 100 times, 50 ms apart, about five seconds in all, then asserts, so a line that
     * never appears fails with its text as the message.
     */
    private void awaitLog(String text) throws InterruptedException {
        for (int i = 0; i < 100 && !String.join("\n", console.server.output).contains(text); i++) {
            Thread.sleep(50);
        }
        assertTrue(String.join("\n", console.server.output).contains(text), text);
    }
}

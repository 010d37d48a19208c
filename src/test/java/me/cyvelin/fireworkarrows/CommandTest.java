/*
 * Checks the fwa command's replies and effects on a fresh server per test, where Steve joins as an
 * operator and Alex with no rights. Lines passed to run without an as prefix go to the console,
 * which passes every permission check but is refused by the subcommands that only a player may
 * use. run returns all printed lines joined, so most checks look only at the end of that text.
 */
package me.cyvelin.fireworkarrows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandTest extends ServerTest {

    /**
     * The full reply Alex gets for a refused subcommand: his name in brackets, then the plug-in's
     * tag in green and the refusal in red, written as section-sign colour codes.
     */
    static final String NO_PERMISSION = "[Alex] \u00a7a[FireworkArrows] \u00a7cYou don't have the right permissions to use this command.";

    Player steve;

    @BeforeEach
    void join() throws Exception {
        // An empty config writes no file, so the plug-in runs on its defaults.
        start("");
        // The op word makes Steve an operator; Alex joins without it, and the refusals below
        // depend on that.
        run("join Steve op", "join Alex");
        steve = console.server.getPlayer("Steve");
    }

    @Test
    void helpEndsInTheVersionForEverySender() {
        // Alex holds no permission, yet help still answers and ends in the version line.
        assertTrue(run("as Alex fwa").endsWith("\u00a7bFireworkArrows v1.0\u00a79 by \u00a72PluginDev."));
    }

    @Test
    void disableAndEnableSwitchOnceAndNeedThePermission() {
        // assertEquals on the whole output shows that a refusal prints nothing else, not even a
        // copy for the console.
        assertEquals(NO_PERMISSION, run("as Alex fwa disable"));
        String disabled = run("as Steve fwa disable");
        // A player's switch is echoed to the console in brackets, as
        // Command.broadcastCommandMessage does for any player sender.
        assertTrue(disabled.contains("[Steve] \u00a7a[FireworkArrows] \u00a76is now globally disabled!"), disabled);
        assertTrue(disabled.contains("[CONSOLE] [Steve: \u00a7a[FireworkArrows] \u00a76is now globally disabled!]"), disabled);
        // A second disable or enable in a row changes nothing and only says the state is already
        // set.
        assertTrue(run("fwa disable").endsWith("is already disabled!"));
        assertTrue(run("fwa enable").endsWith("is now globally enabled!"));
        assertTrue(run("fwa enable").endsWith("is already enabled!"));
    }

    @Test
    void giveHandsOutBothTypesAndNamesEachMistake() {
        run("fwa give fwa Steve 5", "fwa give rocket Steve 3");
        // The five FireworkArrows are read from slot 1 and the three Rocket Arrows from slot 2.
        ItemStack fireworkArrows = steve.getInventory().getItem(1);
        List<String> lore = fireworkArrows.getItemMeta().getLore();
        assertEquals(5, fireworkArrows.getAmount());
        assertEquals("\u00a7r\u00a77FireworkArrow", lore.get(0));
        // A given FireworkArrow gets a random firework, so only the fixed start of its fourth lore
        // line, the fade, is checked.
        assertTrue(lore.get(3).startsWith("\u00a7r\u00a77Fade to "), lore.toString());
        assertEquals(3, steve.getInventory().getItem(2).getAmount());
        assertEquals("Rocket Arrow", steve.getInventory().getItem(2).getItemMeta().getDisplayName());

        // Each bad argument gets its own reply: an unknown player, an amount that is not a number,
        // an unknown type, and a missing amount.
        assertTrue(run("fwa give fwa Bob 5").endsWith("Player not found!"));
        assertTrue(run("fwa give rocket Steve x").endsWith("Invalid amount!"));
        assertTrue(run("fwa give foo Steve 1").endsWith("Invalid arrow type!"));
        assertTrue(run("fwa give fwa Steve").endsWith("Invalid arguments!"));
    }

    @Test
    void getfwaAndGetrocketGiveThePlayerOneEachAndRefuseTheConsole() {
        final List<PlayerDeathEvent> deaths = new ArrayList<>();
        // The listener is registered with a null plugin and records each PlayerDeathEvent, so the
        // test can see that getfwa fires one for Steve.
        console.server.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onDeath(PlayerDeathEvent e) {
                deaths.add(e);
            }
        }, null);
        assertTrue(run("as Steve fwa getfwa").endsWith("Giving 1 randomized FireworkArrow to Steve."));
        assertEquals(steve, deaths.get(0).getEntity());
        assertTrue(run("as Steve fwa getrocket").endsWith("Giving 1 RocketArrow to Steve. Enjoy! :)"));
        assertEquals("FireworkArrow", steve.getInventory().getItem(1).getItemMeta().getDisplayName());
        assertEquals("Rocket Arrow", steve.getInventory().getItem(2).getItemMeta().getDisplayName());
        assertTrue(run("fwa getfwa").endsWith("This command can only be executed by a player!"));
        assertTrue(run("fwa getrocket").endsWith("This command can only be executed by a player!"));
    }

    @Test
    void theHandlerChecksSubcommandArgumentCountPermissionAndSender() {
        // An unknown subcommand, extra words after enable and a word after give's amount all get
        // Invalid arguments!
        assertTrue(run("fwa foo").endsWith("Invalid arguments!"));
        assertTrue(run("as Steve fwa enable now please").endsWith("Invalid arguments!"));
        assertTrue(run("fwa give fwa Steve 1 2").endsWith("Invalid arguments!"));
        assertEquals(NO_PERMISSION, run("as Alex fwa give rocket Alex 1"));
        // The console's give goes through with no permission message, while Alex is refused the
        // same give, even to himself.
        assertFalse(run("fwa give rocket Alex 1").contains("permissions"));
        assertTrue(run("fwa getrocket").endsWith("This command can only be executed by a player!"));
    }
}

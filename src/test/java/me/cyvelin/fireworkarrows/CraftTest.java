/*
 * Crafts FireworkArrows from an arrow and a firework charge with the console's craft line, and
 * checks the amount, the lore and the permission check. The words after the player's name set the
 * charge: a shape, comma-separated colours in decimal RGB, then optional fade colours, trail and
 * twinkle. With no words after the name, the charge has no effect.
 */
package me.cyvelin.fireworkarrows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CraftTest extends ServerTest {

    @BeforeEach
    void join() throws Exception {
        // Six arrows per craft replaces the default of 4 that EnableTest finds written, so the
        // amounts below prove the setting is read.
        start("fireworkarrow:\n  arrows-from-recipe: 6\n");
        run("join Steve op", "join Alex");
    }

    @Test
    void aChargeGivesArrowsWhoseLoreTellsItsFirework() {
        // The arrow alone in the grid leaves the result slot empty before the charge is laid.
        String out = run("craft Steve STAR 11743532,123 fade 15435844 trail twinkle");
        // A Could not pass line would mean an event handler threw during the craft.
        assertFalse(out.contains("Could not pass"), out);
        ItemStack arrows = console.server.getPlayer("Steve").getInventory().getItem(1);
        assertEquals(6, arrows.getAmount());
        // The test expects 11743532 to be shown as Red and 15435844 as Orange, while 123 keeps its
        // number; STAR reads as Star-shaped.
        assertEquals(Arrays.asList("\u00a7r\u00a77FireworkArrow", "\u00a7r\u00a77Star-shaped", "\u00a7r\u00a77Red, 123",
                "\u00a7r\u00a77Fade to Orange", "\u00a7r\u00a77Trail", "\u00a7r\u00a77Twinkle"), arrows.getItemMeta().getLore());
    }

    @Test
    void aChargeWithoutEffectGivesPlainFireworkArrows() {
        run("craft Steve");
        ItemStack arrows = console.server.getPlayer("Steve").getInventory().getItem(1);
        // A charge with no effect leaves only the FireworkArrow line.
        assertEquals(Arrays.asList("\u00a7r\u00a77FireworkArrow"), arrows.getItemMeta().getLore());
    }

    @Test
    void aPlayerWithoutThePermissionHasTheCraftCancelled() {
        String out = run("craft Alex BALL 123");
        // Without fireworkarrows.craft, Alex is told why and slot 1 stays empty, so the craft was
        // cancelled and not just left without a message.
        assertTrue(out.contains("[Alex] \u00a7a[FireworkArrows] \u00a7cYou don't have the right permissions to craft FireworkArrows."), out);
        Player alex = console.server.getPlayer("Alex");
        assertNull(alex.getInventory().getItem(1));
        // Granting that one permission is enough for the same craft to give six arrows.
        run("perm Alex fireworkarrows.craft", "craft Alex BALL 123");
        assertEquals(6, alex.getInventory().getItem(1).getAmount());
    }
}

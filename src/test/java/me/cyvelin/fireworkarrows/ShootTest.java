/*
 * Shoots a crafted FireworkArrow and checks when and where its firework bursts, and how
 * simplify-fireworks and explode-after-20-ticks change that. It also checks that plain or disabled
 * arrows only fly, and how an Infinity bow spends them. CRAFT makes a star charge with two
 * colours, one fade colour, trail and twinkle.
 */
package me.cyvelin.fireworkarrows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ShootTest extends ServerTest {

    static final String CRAFT = "craft Steve STAR 11743532,14602026 fade 15435844 trail twinkle";

    @Test
    void aFireworkArrowBurstsIntoItsLoreWhereItLands() throws Exception {
        start("");
        run("join Steve op", CRAFT, "shoot Steve");
        String landed = run("wait 30");
        // The twinkle set at crafting shows as flicker in the burst.
        assertTrue(landed.contains("tick 30: firework burst STAR colours [11743532, 14602026] fade [15435844] flicker trail at"), landed);
        assertTrue(landed.endsWith("tick 30: Arrow removed"), landed);
        // The default recipe gives 4 arrows, and one shot leaves 3, so the arrow is spent.
        assertEquals(3, console.server.getPlayer("Steve").getInventory().getItem(1).getAmount());
    }

    @Test
    void simplifiedFireworksKeepShapeAndColoursOnly() throws Exception {
        start("fireworkarrow:\n  simplify-fireworks: true\n");
        run("join Steve op", CRAFT, "shoot Steve");
        // Simplifying drops the fade, flicker and trail but keeps the shape and both colours.
        assertTrue(run("wait 30").contains("firework burst STAR colours [11743532, 14602026] fade [] at"));
    }

    @Test
    void plainFireworkArrowsAndDisabledOnesFlyAsPlainArrows() throws Exception {
        start("");
        run("join Steve op", "craft Steve", "shoot Steve");
        // An arrow crafted without an effect never bursts, and neither does a given arrow once the
        // console has disabled the plug-in.
        assertFalse(run("wait 30").contains("burst"));
        run("fwa give fwa Steve 1", "fwa disable", "shoot Steve");
        assertFalse(run("wait 30").contains("burst"));
    }

    @Test
    void afterTwentyTicksItBurstsInTheAirOnce() throws Exception {
        start("fireworkarrow:\n  explode-after-20-ticks: true\n");
        run("join Steve op", CRAFT, "shoot Steve");
        // The first 19 ticks print nothing; tick 20 bursts and removes the arrow, and the next 20
        // ticks stay empty, so it bursts only once.
        assertEquals("", run("wait 19"));
        String inAir = run("wait 1");
        assertTrue(inAir.startsWith("tick 20: firework burst STAR"), inAir);
        assertTrue(inAir.endsWith("tick 20: Arrow removed"), inAir);
        assertEquals("", run("wait 20"));
    }

    @Test
    void withAnInfinityBowThePlugInTakesEachSpecialArrow() throws Exception {
        start("");
        run("join Steve op infinity", "craft Steve BALL 123", "shoot Steve", "shoot Steve");
        // Even with Infinity, each shot takes one of the four crafted arrows: two shots leave 2,
        // and four leave the slot empty.
        assertEquals(2, console.server.getPlayer("Steve").getInventory().getItem(1).getAmount());
        run("shoot Steve", "shoot Steve");
        assertNull(console.server.getPlayer("Steve").getInventory().getItem(1));
    }
}

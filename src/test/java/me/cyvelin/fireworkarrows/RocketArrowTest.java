/*
 * Shoots Rocket Arrows and checks the printed world events: launch, smoke, burst and death, plus
 * the refusals for bosses, immune players, players when targeting them is off, shooters without
 * the permission, and Rocket Arrows that are switched off. In the console's lines, shoot fires the
 * shooter's arrow at the named target, wait advances ticks and prints what happens in them, and
 * populate fills new chests so the dungeon loot can be counted.
 */
package me.cyvelin.fireworkarrows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RocketArrowTest extends ServerTest {

    @Test
    void aMobIsLaunchedSmokesBurstsAndDies() throws Exception {
        start("");
        run("join Steve op", "fwa give rocket Steve 1", "shoot Steve zombie");
        String flight = run("wait 30");
        // On the first tick the hit sets the zombie's velocity to (0, 7, 0), straight up.
        assertTrue(flight.startsWith("tick 1: velocity of Zombie set to (0.0, 7.0, 0.0)\n"), flight);
        // split with limit -1 keeps trailing empty pieces, so pieces minus one counts the SMOKE
        // effects: four during the flight.
        assertEquals(4, flight.split("effect SMOKE", -1).length - 1, flight);
        // At tick 26 a BALL with flicker and trail bursts at (10, 64, 0), and the zombie dies in
        // the same tick.
        assertTrue(flight.endsWith("tick 26: firework burst BALL colours [11743532] fade [15435844] flicker trail at (10.0, 64.0, 0.0)\n"
                + "tick 26: Zombie died"), flight);
    }

    @Test
    void dragonsAndWithersAreNotLaunched() throws Exception {
        start("");
        run("join Steve op", "fwa give rocket Steve 2");
        // The ender dragon and the wither get the same refusal, and the next 30 ticks set no
        // velocity.
        assertTrue(run("shoot Steve ender_dragon").endsWith("Ermagherd! The wild creature doesn't seem to be affected by the RocketArrow!"));
        assertTrue(run("shoot Steve wither").endsWith("Ermagherd! The wild creature doesn't seem to be affected by the RocketArrow!"));
        assertFalse(run("wait 30").contains("velocity"));
    }

    @Test
    void aPlayerIsLaunchedUnlessImmuneAndDiesWhenConfigured() throws Exception {
        // Only this config turns on killing players; the defaults checked in EnableTest have
        // players: false.
        start("rocket-arrow:\n  kill-target-on-explosion:\n    players: true\n");
        run("join Steve op", "join Alex", "fwa give rocket Steve 2", "shoot Steve Alex");
        assertTrue(run("wait 30").endsWith("tick 26: Alex was shot to the moon by Steve"));
        // Bob's immunity permission makes the shot fail, and Steve, the shooter, is the one told.
        run("join Bob", "perm Bob fireworkarrows.rocketarrow.immune");
        assertTrue(run("shoot Steve Bob").endsWith("[Steve] \u00a7a[FireworkArrows] \u00a76Your target is protected by a mystical veil!"));
    }

    @Test
    void playersCannotBeTargetedWhenSwitchedOff() throws Exception {
        start("rocket-arrow:\n  can-target-players: false\n");
        run("join Steve op", "join Alex", "fwa give rocket Steve 1");
        // With can-target-players false, a player target is refused at once.
        assertTrue(run("shoot Steve Alex").endsWith("Players cannot be targeted with a RocketArrow!"));
    }

    @Test
    void aShooterWithoutThePermissionFailsToDetonate() throws Exception {
        start("");
        run("join Alex", "fwa give rocket Alex 1");
        // Alex has no permission, so his Rocket Arrow fails and nothing is launched.
        assertTrue(run("shoot Alex zombie").endsWith("[Alex] \u00a7a[FireworkArrows] \u00a76The RocketArrow failed to detonate!"));
        assertFalse(run("wait 30").contains("velocity"));
    }

    @Test
    void switchedOffRocketArrowsFlyAsPlainArrows() throws Exception {
        start("rocket-arrow:\n  enabled: false\n");
        run("join Steve op", "fwa give rocket Steve 1", "shoot Steve zombie");
        // With Rocket Arrows switched off, 30 ticks print nothing at all.
        assertEquals("", run("wait 30"));
    }

    @Test
    void newChunksHideRocketArrowsInSomeChestsUnlessSwitchedOff() throws Exception {
        start("");
        String loot = run("populate 200000");
        // The first word of the report is the number of chests that got loot; it must lie strictly
        // between 0 and 60 of the 200000.
        int filled = Integer.parseInt(loot.substring(0, loot.indexOf(' ')));
        assertTrue(filled > 0 && filled < 60, loot);
        // The loot is a Rocket Arrow with two grey lore lines.
        assertTrue(loot.endsWith("\"Rocket Arrow\" [\u00a7r\u00a77SHOOT EVERYTHING THAT MOVES!!1, \u00a7r\u00a77Don't miss, you don't get a second chance!]"), loot);
        start("rocket-arrow:\n  spawn-as-dungeon-loot: false\n");
        // With spawn-as-dungeon-loot false, none of the 200000 chests gets loot.
        assertTrue(run("populate 200000").startsWith("0 of 200000 chests"));
    }
}

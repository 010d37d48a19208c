/*
 * Drives one rocket launch as a repeating task. It throws the target upward, leaves a smoke trail,
 * then bursts a fixed firework on it. Finally it may kill the target, clears its
 * RocketArrow.rocketTarget entry and cancels itself.
 */
package me.cyvelin.fireworkarrows.tasks;

import java.util.Arrays;

import me.cyvelin.fireworkarrows.arrowtypes.RocketArrow;
import me.cyvelin.fireworkarrows.utils.FireworkEffectPlayer;

import org.bukkit.Color;
import org.bukkit.Effect;
import org.bukkit.FireworkEffect;
import org.bukkit.entity.LivingEntity;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class RocketArrowTask extends BukkitRunnable {

    private final LivingEntity target;
    private final boolean killTarget;

    /**
     * Counts runs down from 5: the first run launches, runs two to five leave smoke, and the sixth
     * run finishes. With the listener's 1-tick delay and 5-tick period, the burst comes at tick
     * 26.
     */
    private int cycleCount = 5;

    public RocketArrowTask(LivingEntity target, boolean killTarget) {
        this.target = target;
        this.killTarget = killTarget;
    }

    @Override
    public void run() {
        if (cycleCount == 5) { //If first execution, shoot target in the air
            target.setVelocity(new Vector(0, 1, 0).multiply(7));
            cycleCount--;
        } else if (cycleCount > 0) { //While cycles remain, leave a smoke trail
            target.getWorld().playEffect(target.getLocation(), Effect.SMOKE, 0);
            cycleCount--;
        } else { //Final execution, finish task
            try {
                FireworkEffectPlayer.playFirework(target.getWorld(), target.getLocation(), FireworkEffect.builder().with(FireworkEffect.Type.BALL).withColor(Arrays.asList(Color.fromRGB(11743532))).withFade(Arrays.asList(Color.fromRGB(15435844))).withFlicker().withTrail().build()); //Create a FireworkEffect and launch it
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (killTarget)
                target.setHealth(0);
            RocketArrow.rocketTarget.remove(target.getUniqueId());
            this.cancel();
        }
    }
}

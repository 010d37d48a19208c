/*
 * Bursts a tracked FireworkArrow's stored effect at the arrow's current position. It then removes
 * the arrow entity if the in-air config flag is set.
 */
package me.cyvelin.fireworkarrows.tasks;

import me.cyvelin.fireworkarrows.FireworkArrows;
import me.cyvelin.fireworkarrows.arrowtypes.BasicArrow;
import me.cyvelin.fireworkarrows.arrowtypes.FireworkArrow;
import me.cyvelin.fireworkarrows.utils.FireworkEffectPlayer;

import org.bukkit.entity.Arrow;
import org.bukkit.scheduler.BukkitRunnable;

public class AutoExplodeTask extends BukkitRunnable {

    private final Arrow arrow;

    public AutoExplodeTask(Arrow arrow) {
        this.arrow = arrow;
    }

    @Override
    public void run() {
        try {
            //Make the FireworkArrow shoot any FireworkEffect defined in it
            FireworkEffectPlayer.playFirework(arrow.getWorld(), arrow.getLocation(), ((FireworkArrow) BasicArrow.shotArrows.get(arrow.getUniqueId())).getEffect());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (FireworkArrows.plugin.getConfig().getBoolean("fireworkarrow.remove-arrow-on-explosion.in-air"))
            arrow.remove();
        // This line runs even when playing the effect throws, because the exception is only
        // printed. The arrow is therefore always untracked afterwards.
        BasicArrow.shotArrows.remove(arrow.getUniqueId());
    }
}

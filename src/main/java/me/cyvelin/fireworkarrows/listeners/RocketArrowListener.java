/*
 * Turns a RocketArrow hit into a launch, and gives rocket deaths a custom message.
 * onRocketArrowHit first checks that the damager is a tracked RocketArrow, that the plugin is
 * enabled and that the target is eligible. It then stores the target's UUID with the shooter's
 * name in RocketArrow.rocketTarget and starts a RocketArrowTask, which removes that entry when it
 * finishes. onDeathByRocket reads the same map to name the shooter when a tracked player dies.
 */
package me.cyvelin.fireworkarrows.listeners;

import me.cyvelin.fireworkarrows.FireworkArrows;
import me.cyvelin.fireworkarrows.arrowtypes.BasicArrow;
import me.cyvelin.fireworkarrows.arrowtypes.RocketArrow;
import me.cyvelin.fireworkarrows.tasks.RocketArrowTask;

import org.bukkit.ChatColor;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wither;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;

public class RocketArrowListener implements Listener {

    @EventHandler
    public void onRocketArrowHit(EntityDamageByEntityEvent e) {
        // The check looks up the damager's UUID in the shared shotArrows map. Any damager not
        // stored there as a RocketArrow leaves the handler here.
        if (!(BasicArrow.shotArrows.get(e.getDamager().getUniqueId()) instanceof RocketArrow)) //Check if Arrow is a RocketArrow
            return;
        if (!FireworkArrows.plugin.getConfig().getBoolean("enabled"))
            return;
        if (e.isCancelled() || !(e.getEntity() instanceof LivingEntity) || !BasicArrow.shotArrows.containsKey(e.getDamager().getUniqueId()) || RocketArrow.rocketTarget.containsKey(e.getEntity().getUniqueId()) || ((LivingEntity) e.getEntity()).getHealth() <= 0) //Skip cancelled hits, non-living, already targeted or dead entities
            return;
        // This cast relies on every tracked RocketArrow damager being an Arrow shot by a Player.
        Player shooter = (Player) ((Arrow) e.getDamager()).getShooter();
        if (shooter.hasPermission("fireworkarrows.rocketarrow")) {
            LivingEntity target = (LivingEntity) e.getEntity();
            if (e.getEntity() instanceof Player) {
                if (FireworkArrows.plugin.getConfig().getBoolean("rocket-arrow.can-target-players")) {
                    if (!((Player) e.getEntity()).hasPermission("fireworkarrows.rocketarrow.immune")) {
                        // This entry blocks a second launch of the same target (see the check
                        // above) and supplies the shooter's name for the death message.
                        RocketArrow.rocketTarget.put(target.getUniqueId(), shooter.getName()); //Triggers RocketArrow
                        // The task first runs one tick later, then every five ticks, and its kill
                        // flag comes from the players config key. The arrow's entry is dropped
                        // only when a launch starts, so a refused hit leaves the arrow tracked.
                        new RocketArrowTask(target, FireworkArrows.plugin.getConfig().getBoolean("rocket-arrow.kill-target-on-explosion.players")).runTaskTimer(FireworkArrows.plugin, 1, 5); //Spawn repeating task
                        BasicArrow.shotArrows.remove(e.getDamager().getUniqueId()); //Remove arrow from shotArrows
                    } else shooter.sendMessage(ChatColor.GREEN + "[FireworkArrows] " + ChatColor.GOLD + "Your target is protected by a mystical veil!");
                } else shooter.sendMessage(ChatColor.GREEN + "[FireworkArrows] " + ChatColor.GOLD + "Players cannot be targeted with a RocketArrow!");
            } else {
                if (!(target instanceof EnderDragon || target instanceof Wither)) { //Apply if target is not an Ender Dragon or Wither
                    RocketArrow.rocketTarget.put(target.getUniqueId(), shooter.getName()); //Triggers RocketArrow
                    new RocketArrowTask(target, FireworkArrows.plugin.getConfig().getBoolean("rocket-arrow.kill-target-on-explosion.mobs")).runTaskTimer(FireworkArrows.plugin, 1, 5); //Spawn repeating task
                    BasicArrow.shotArrows.remove(e.getDamager().getUniqueId()); //Remove arrow from shotArrows
                } else shooter.sendMessage(ChatColor.GREEN + "[FireworkArrows] " + ChatColor.GOLD + "Ermagherd! The wild creature doesn't seem to be affected by the RocketArrow!");
            }
        } else shooter.sendMessage(ChatColor.GREEN + "[FireworkArrows] " + ChatColor.GOLD + "The RocketArrow failed to detonate!");
    }

    @EventHandler
    public void onDeathByRocket(PlayerDeathEvent e) {
        // An entry exists only from the hit until RocketArrowTask's final run removes it, so only
        // deaths in that window get this message.
        if (RocketArrow.rocketTarget.containsKey(e.getEntity().getUniqueId()))
            e.setDeathMessage(e.getEntity().getName() + " was shot to the moon by " + RocketArrow.rocketTarget.get(e.getEntity().getUniqueId()));
    }
}

// Stand-in for the Bukkit API, not the real one: a task that runs once after a delay, or again
// every period, until cancelled.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    private int taskId = -1;
    private boolean cancelled;
    int nextTick;
    int period;

    public BukkitRunnable runTaskLater(Plugin plugin, long delay) {
        return runTaskTimer(plugin, delay, 0);
    }

    public BukkitRunnable runTaskTimer(Plugin plugin, long delay, long period) {
        BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
        this.nextTick = scheduler.getCurrentTick() + (int) delay;
        this.period = (int) period;
        taskId = scheduler.schedule(this);
        return this;
    }

    public int getTaskId() {
        return taskId;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }
}

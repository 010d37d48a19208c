// Stand-in for the Bukkit API, not the real one: time moves only when the server ticks, and each
// tick runs the tasks that are due.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

public class BukkitScheduler {

    private final List<BukkitRunnable> tasks = new ArrayList<>();
    private int currentTick;
    private int lastId;

    public int getCurrentTick() {
        return currentTick;
    }

    int schedule(BukkitRunnable task) {
        tasks.add(task);
        return ++lastId;
    }

    public void cancelTask(int taskId) {
        for (BukkitRunnable task : tasks) {
            if (task.getTaskId() == taskId) {
                task.cancel();
            }
        }
    }

    public void tick() {
        currentTick++;
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (!task.isCancelled() && task.nextTick == currentTick) {
                task.run();
                if (task.period == 0) {
                    task.cancel();
                }
                task.nextTick += task.period;
            }
            if (task.isCancelled()) {
                tasks.remove(task);
            }
        }
    }
}

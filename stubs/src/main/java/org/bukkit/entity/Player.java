// Stand-in for the Bukkit API, not the real one: a player in survival mode, op (every permission)
// or holding the permissions granted to it. Slot 0 is the hand.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends LivingEntity implements CommandSender {

    private final String name;
    private final boolean op;
    private final Set<String> permissions = new HashSet<>();
    private final Inventory inventory = new Inventory(36);

    public Player(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    @Override
    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().say("[" + name + "] " + message);
    }

    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItem(0);
    }

    /**
     * Always survival in this stub; Bukkit returns the player's current game mode.
     */
    public GameMode getGameMode() {
        return GameMode.SURVIVAL;
    }

    @Override
    String deathMessage() {
        // The event gets no drops and no experience here; Bukkit fills them from the dying player.
        PlayerDeathEvent event = new PlayerDeathEvent(this, new ArrayList<ItemStack>(), 0, name + " died");
        Bukkit.getServer().getPluginManager().callEvent(event);
        return event.getDeathMessage();
    }
}

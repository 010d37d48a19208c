// Stand-in for the Bukkit API, not the real one: a player takes the result of a crafting grid.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.CraftingInventory;

public class CraftItemEvent extends Event {

    private final CraftingInventory inventory;
    private final Player whoClicked;

    public CraftItemEvent(CraftingInventory inventory, Player whoClicked) {
        this.inventory = inventory;
        this.whoClicked = whoClicked;
    }

    public CraftingInventory getInventory() {
        return inventory;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }
}

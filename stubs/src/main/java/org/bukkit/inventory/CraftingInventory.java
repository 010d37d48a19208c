// Stand-in for the Bukkit API, not the real one: a crafting grid and its result slot.
package org.bukkit.inventory;

public class CraftingInventory extends Inventory {

    private ItemStack result;

    public CraftingInventory() {
        super(9);
    }

    public ItemStack getResult() {
        return result;
    }

    public void setResult(ItemStack result) {
        this.result = result;
    }
}

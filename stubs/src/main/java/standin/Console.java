// The stand-in server's console, not a real Minecraft server: it loads a plug-in jar as a server
// does, enables it, then reads lines until "stop" or the end of input. A line is a command typed at
// the console, or a verb for what players do in the game (see README.md).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Chunk;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.world.ChunkPopulateEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.FireworkEffectMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Feeds the loaded plug-in scripted game actions by firing the events those actions would raise;
 * unlike a real server, whose scheduler ticks by itself about twenty times a second, time moves
 * only when a wait line calls tick.
 */
public class Console {

    public final Server server;

    public Console(File folder, File plugin) throws Exception {
        server = new Server(folder);
        JavaPlugin loaded = server.getPluginManager().loadPlugin(plugin);
        server.getPluginManager().enablePlugin(loaded);
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java -jar STANDIN.jar PLUGIN.jar");
            System.exit(2);
        }
        Console console = new Console(new File("."), new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            if (!line.trim().isEmpty()) {
                System.out.println("> " + line.trim());
                console.run(line.trim());
            }
        }
        console.server.getPluginManager().disablePlugins();
        System.exit(0);
    }

    public void run(String line) {
        String[] w = line.split(" +");
        try {
            switch (w[0]) {
                case "join":
                    join(w[1], Arrays.asList(w).contains("op"), Arrays.asList(w).contains("infinity"));
                    break;
                case "perm":
                    player(w[1]).addPermission(w[2]);
                    break;
                case "as":
                    server.dispatchCommand(player(w[1]), line.split(" +", 3)[2]);
                    break;
                case "inv":
                    Inventory inventory = player(w[1]).getInventory();
                    for (int slot = 0; slot < 36; slot++) {
                        if (inventory.getItem(slot) != null) {
                            server.say(slot + ": " + inventory.getItem(slot));
                        }
                    }
                    break;
                case "craft":
                    craft(player(w[1]), w);
                    break;
                case "shoot":
                    shoot(player(w[1]), w.length > 2 ? w[2] : null);
                    break;
                case "populate":
                    populate(Integer.parseInt(w[1]));
                    break;
                case "wait":
                    for (int tick = Integer.parseInt(w[1]); tick > 0; tick--) {
                        server.getScheduler().tick();
                    }
                    break;
                default:
                    server.dispatchCommand(server.getConsoleSender(), line);
            }
        } catch (Exception e) {
            server.say("Cannot do '" + line + "': " + e);
        }
    }

    private Player player(String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private void join(String name, boolean op, boolean infinity) {
        ItemStack bow = new ItemStack(Material.BOW);
        if (infinity) {
            bow.addEnchantment(Enchantment.ARROW_INFINITE, 1);
        }
        // Every joining player is handed a bow in slot 0, enchanted with Infinity when asked; a
        // real server hands a joining player no such item.
        server.join(name, op).getInventory().setItem(0, bow);
    }

    private static List<Color> colors(String list) {
        List<Color> colors = new ArrayList<>();
        for (String rgb : list.split(",")) {
            colors.add(Color.fromRGB(Integer.parseInt(rgb)));
        }
        return colors;
    }

    /** craft NAME [TYPE RGB,... [fade RGB,...] [trail] [twinkle]] */
    private void craft(Player player, String[] w) {
        ItemStack charge = new ItemStack(Material.FIREWORK_CHARGE);
        if (w.length > 2) {
            List<String> words = Arrays.asList(w);
            FireworkEffect.Builder effect = FireworkEffect.builder().with(FireworkEffect.Type.valueOf(w[2].toUpperCase())).withColor(colors(w[3]))
                    .trail(words.contains("trail")).flicker(words.contains("twinkle"));
            if (words.indexOf("fade") > 3) {
                effect.withFade(colors(w[words.indexOf("fade") + 1]));
            }
            FireworkEffectMeta meta = (FireworkEffectMeta) charge.getItemMeta();
            meta.setEffect(effect.build());
            charge.setItemMeta(meta);
        }
        CraftingInventory grid = new CraftingInventory();
        List<Material> laid = new ArrayList<>();
        // The arrow is laid first, then the charge; the grid is matched and shown to the plug-ins
        // after each, so the arrow alone gives an empty result slot.
        for (ItemStack item : Arrays.asList(new ItemStack(Material.ARROW), charge)) {
            grid.setItem(laid.size(), item);
            laid.add(item.getType());
            Collections.sort(laid);
            grid.setResult(null);
            // Only shapeless recipes are matched here, by comparing sorted material lists and
            // ignoring amounts and item meta, whereas a real crafting table also matches shaped
            // recipes by position.
            for (ShapelessRecipe recipe : server.getRecipes()) {
                List<Material> ingredients = recipe.getIngredientList();
                Collections.sort(ingredients);
                if (ingredients.equals(laid)) {
                    grid.setResult(recipe.getResult());
                }
            }
            server.getPluginManager().callEvent(new PrepareItemCraftEvent(grid));
        }
        server.say("result slot: " + grid.getResult());
        if (grid.getResult() == null) {
            return;
        }
        CraftItemEvent take = new CraftItemEvent(grid, player);
        server.getPluginManager().callEvent(take);
        if (take.isCancelled()) {
            server.say("the craft is cancelled");
        } else {
            player.getInventory().addItem(grid.getResult());
            server.say(player.getName() + " takes " + grid.getResult());
        }
    }

    /** shoot NAME [TARGET]: draws the bow and shoots the first arrow stack's arrow. */
    private void shoot(Player player, String target) throws Exception {
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
        Inventory inventory = player.getInventory();
        int slot = inventory.first(Material.ARROW);
        if (slot == -1) {
            server.say(player.getName() + " has no arrow to shoot");
            return;
        }
        if (!player.getItemInHand().containsEnchantment(Enchantment.ARROW_INFINITE)) {
            ItemStack taken = new ItemStack(inventory.getItem(slot));
            taken.setAmount(1);
            inventory.removeItem(taken);
        }
        final Arrow arrow = server.getWorld().spawn(player.getLocation(), Arrow.class);
        arrow.setShooter(player);
        server.getPluginManager().callEvent(new ProjectileLaunchEvent(arrow));
        server.show(player.getName() + " shoots an arrow");
        if (target != null) {
            Entity hit = server.getPlayer(target);
            if (hit == null) {
                String type = "";
                for (String part : target.toLowerCase().split("_")) {
                    type += Character.toUpperCase(part.charAt(0)) + part.substring(1);
                }
                hit = server.getWorld().spawn(player.getLocation().add(10, 0, 0), Class.forName("org.bukkit.entity." + type).asSubclass(Entity.class));
            }
            arrow.teleport(hit.getLocation());
            server.show("the arrow hits " + hit.getName());
            server.getPluginManager().callEvent(new EntityDamageByEntityEvent(arrow, hit));
            server.getPluginManager().callEvent(new ProjectileHitEvent(arrow));
        } else {
            // With no target, the arrow lands 30 ticks later, 20 blocks along +x from where it
            // spawned, whatever the aim, rather than flying under physics as a real arrow does.
            new BukkitRunnable() {
                public void run() {
                    if (!arrow.isDead()) {
                        arrow.teleport(arrow.getLocation().add(20, 0, 0));
                        server.show("the arrow lands at " + arrow.getLocation());
                        server.getPluginManager().callEvent(new ProjectileHitEvent(arrow));
                    }
                }
            }.runTaskLater(null, 30);
        }
    }

    private void populate(int chests) {
        BlockState[] states = new BlockState[chests];
        for (int i = 0; i < chests; i++) {
            states[i] = new Chest();
        }
        server.getPluginManager().callEvent(new ChunkPopulateEvent(new Chunk(states)));
        int filled = 0;
        ItemStack loot = null;
        for (BlockState state : states) {
            for (ItemStack item : ((Chest) state).getInventory()) {
                if (item != null) {
                    filled++;
                    loot = item;
                    break;
                }
            }
        }
        server.say(filled + " of " + chests + " chests hold an item" + (loot != null ? ", such as " + loot : ""));
    }
}

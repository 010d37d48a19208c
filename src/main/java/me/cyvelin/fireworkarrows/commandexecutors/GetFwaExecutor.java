/*
 * Gives the sending player one firework arrow whose lore describes a randomly chosen shape,
 * colour, fade colour and, optionally, trail and twinkle, then calls a death event for that
 * player. The handler registers this command as player-only, so the casts below rely on that flag.
 */
package me.cyvelin.fireworkarrows.commandexecutors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import me.cyvelin.commandhandler.IUnrealExecutor;
import me.cyvelin.fireworkarrows.ArrowType;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GetFwaExecutor implements IUnrealExecutor {

    /**
     * These strings are written only into lore text here; nothing in this method turns them into a
     * firework effect.
     */
    private final List<String> allShapes = Arrays.asList("Small Ball", "Large Ball", "Star-shaped", "Creeper-shaped", "Burst");
    private final List<String> allColors = Arrays.asList("White", "Cyan", "Purple", "Blue", "Red", "Light Blue", "Yellow", "Green", "Pink", "Gray", "Lime", "Magenta", "Orange", "Black", "Light Gray");
    private Random generator = new Random();

    @Override
    public void run(CommandSender sender, Command command, String label, String[] args) {
        // Starting from a fresh item's lore keeps the marker line first, so getTypeByItem still
        // recognises the result.
        List<String> lore = ArrowType.FIREWORKARROW.getItem(1).getItemMeta().getLore();

        // nextInt(size) picks an index from 0 to size - 1. With 5 shapes that is 0 to 4, so every
        // entry can be chosen.
        lore.add("§r§7" + allShapes.get(generator.nextInt(allShapes.size())));
        lore.add("§r§7" + allColors.get(generator.nextInt(allColors.size())));
        lore.add("§r§7Fade to " + allColors.get(generator.nextInt(allColors.size())));

        // Each optional line is added independently with even odds, so an arrow has none, one or
        // both.
        if (generator.nextBoolean()) {
            lore.add("§r§7Trail");
        }

        if (generator.nextBoolean()) {
            lore.add("§r§7Twinkle");
        }

        // A second fresh item gets the built lore, which overwrites the default lore entirely.
        ItemStack result = ArrowType.FIREWORKARROW.getItem(1);
        ItemMeta meta = result.getItemMeta();
        meta.setLore(lore);
        result.setItemMeta(meta);

        ((Player) sender).getInventory().addItem(result);

        sender.sendMessage(ChatColor.GREEN + "[FireworkArrows] " + ChatColor.GOLD + "Giving 1 randomized FireworkArrow to " + sender.getName() + ".");

        // fires a fake death event for the sender
        PlayerDeathEvent event = new PlayerDeathEvent((Player) sender, new ArrayList<>(), 0, "had a swag overdose");
        Bukkit.getServer().getPluginManager().callEvent(event);
    }

}

/*
 * Simulates an anvil session for the plugin: the constructor builds a Server on the plugins
 * folder, which enables the plugin, and pairs a three-slot anvil with the player in one view.
 * prepare fills the input slots and fires PrepareAnvilEvent, takeResult clicks result slot 2 and
 * lists the player's inventory, and close fires InventoryCloseEvent. Nothing here empties the
 * anvil, so successive calls share its slots.
 */
package me.aaron.bec;

import java.io.File;
import java.util.Map;
import java.util.Objects;
import java.util.stream.IntStream;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;

/** Plays the server's part. Args: slots 0 and 1, as MATERIAL[*AMOUNT][:ENCHANTMENT=LEVEL,...]. */
public final class AnvilExample {

    private final AnvilInventory anvil = new AnvilInventory();
    private final InventoryView view;
    private final PluginManager server;
    /**
     * When true, takeResult sends the click as NOTHING instead of PICKUP_ALL.
     */
    boolean tooFewLevels;

    AnvilExample(File plugins, HumanEntity player) {
        this.server = new Server(plugins).getPluginManager();
        this.view = new InventoryView(anvil, player);
    }

    public static void main(String[] args) {
        AnvilExample example = new AnvilExample(new File("plugins"), new HumanEntity("anvil.combine"));
        System.out.println("result: " + example.prepare(args));
        System.out.println("inventory: " + example.takeResult());
        example.close();
    }

    String prepare(String... items) {
        // Only the given slots are overwritten: a one-item call leaves slot 1 as the last call set
        // it, and a fourth item overflows the three-slot anvil.
        for (int i = 0; i < items.length; i++)
            anvil.setItem(i, parse(items[i]));
        server.callEvent(new PrepareAnvilEvent(view));
        return describe(anvil.getItem(2)) + ", cost " + anvil.getRepairCost();
    }

    String takeResult() {
        server.callEvent(new InventoryClickEvent(view, anvil, 2,
                tooFewLevels ? InventoryAction.NOTHING : InventoryAction.PICKUP_ALL));
        // Lists the non-empty slots 0 to 35 of the player's inventory in slot order.
        return IntStream.range(0, 36).mapToObj(view.getPlayer().getInventory()::getItem).filter(Objects::nonNull)
                .map(AnvilExample::describe).toList().toString();
    }

    void close() {
        server.callEvent(new InventoryCloseEvent(view));
    }

    /**
     * "BOOK*3" gives three books, and "IRON_AXE:EFFICIENCY=2,UNBREAKING=1" gives one axe with both
     * enchantments; an unknown name makes valueOf throw IllegalArgumentException.
     */
    private static ItemStack parse(String arg) {
        String[] parts = arg.split(":");
        String[] type = parts[0].split("\\*");
        ItemStack item = new ItemStack(Material.valueOf(type[0]));
        item.setAmount(type.length > 1 ? Integer.parseInt(type[1]) : 1);
        for (String en : parts.length > 1 ? parts[1].split(",") : new String[0]) {
            String[] kv = en.split("=");
            item.addUnsafeEnchantments(Map.of(Enchantment.valueOf(kv[0]), Integer.parseInt(kv[1])));
        }
        return item;
    }

    private static String describe(ItemStack item) {
        return item == null ? "none" : item.getAmount() + " " + item.getType() + " " + item.getEnchantments()
                + ", stored " + item.getItemMeta().getStoredEnchants();
    }

}

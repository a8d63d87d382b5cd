/*
 * Adds two anvil recipes: moving a sword's enchantments onto an axe, and moving an enchanted
 * item's enchantments onto a new enchanted book made from a plain book. Each recipe acts only for
 * players with the anvil.combine permission and only when its config switch is on. It runs in
 * three steps: a PrepareAnvilEvent handler sets the result and repair cost and records the player
 * in a static set. A click on the result slot then acts only for recorded players, and closing the
 * inventory drops them from the set. The two sets are static, so every listener instance shares
 * them.
 */
package me.aaron.bec.recipes;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import me.aaron.bec.BEC;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;

public class AnvilManager implements Listener {

    /**
     * Players whose anvil view was given a sword-axe result; onSwordAxeCraft adds them, the click
     * handler reads the set and the close handler clears it.
     */
    private static final Set<HumanEntity> swordAxeViewers = new HashSet<HumanEntity>();
    /**
     * Players whose anvil view was given a disenchant-book result, managed the same way as
     * swordAxeViewers.
     */
    private static final Set<HumanEntity> disenchantViewers = new HashSet<HumanEntity>();

    @EventHandler
    public void onSwordAxeCraft(PrepareAnvilEvent e) {
        if (!e.getView().getPlayer().hasPermission("anvil.combine"))
            return;
        if (!BEC.getInstance().getConfig().getBoolean("settings.sword-axe-enchantment.enabled"))
            return;
        AnvilInventory inv = e.getInventory();
        ItemStack first = inv.getItem(0);
        // Returning early sets no result and leaves whatever the anvil itself computed.
        if (first == null || !first.getType().toString().contains("_SWORD") || !first.hasItemMeta())
            return;
        ItemStack second = inv.getItem(1);
        if (second == null || !second.getType().toString().contains("_AXE"))
            return;
        if (!first.getItemMeta().hasEnchants()) // if the sword has no enchantments
            return;
        Map<Enchantment, Integer> swordenchs = first.getItemMeta().getEnchants();
        // If the axe already has every enchantment type the sword has, the result is cleared so
        // nothing can be taken; levels are not compared.
        if (second.hasItemMeta() && second.getItemMeta().hasEnchants()
                && second.getItemMeta().getEnchants().keySet().containsAll(swordenchs.keySet())) {
            e.setResult(null);
            return;
        }
        // The result copies the axe and adds the sword's enchantments unsafely, so conflicting or
        // over-level enchantments are kept and sword levels overwrite matching axe levels.
        ItemStack res = new ItemStack(second);
        res.addUnsafeEnchantments(swordenchs);
        e.setResult(res);
        int lvlcount;
        // Example: a sword with Sharpness and Looting on an axe with Sharpness, multiplier 3: with
        // duplicate counting off the cost is (2 - 1) * 3 = 3, with it on 2 * 3 = 6.
        if (second.hasItemMeta() && second.getItemMeta().hasEnchants() && !BEC.getInstance().getConfig()
                .getBoolean("settings.sword-axe-enchantment.count-duplicate-enchants-to-levels"))
            lvlcount = res.getEnchantments().size() - second.getEnchantments().size();
        else
            lvlcount = swordenchs.size();
        e.getInventory().setRepairCost(lvlcount * BEC.getInstance().getConfig()
                .getInt("settings.sword-axe-enchantment.level-multiplier-per-enchantment"));
        // Marks this view so the result-slot click handler knows it shows a sword-axe result.
        swordAxeViewers.add(e.getView().getPlayer());
    }

    @EventHandler
    public void onSwordAxeCraftCompleted(InventoryClickEvent e) {
        if (!e.getView().getPlayer().hasPermission("anvil.combine"))
            return;
        if (!BEC.getInstance().getConfig().getBoolean("settings.sword-axe-enchantment.enabled"))
            return;
        // Slot 2 is the anvil's result slot; an action of NOTHING means the click took nothing.
        if (e.getSlot() != 2 || e.getAction() == InventoryAction.NOTHING)
            return;
        Inventory inv = e.getClickedInventory();
        if (inv.getType() != InventoryType.ANVIL)
            return;
        if (!swordAxeViewers.contains(e.getView().getPlayer()))
            return;
        // When enabled, the sword in slot 0 has each of its enchantments removed and is added to
        // the player's own inventory.
        if (BEC.getInstance().getConfig().getBoolean("settings.sword-axe-enchantment.get-sword-after-craft")) {
            ItemStack itm = inv.getItem(0);
            Map<Enchantment, Integer> enchs = inv.getItem(0).getItemMeta().getEnchants();
            enchs.keySet().forEach(itm::removeEnchantment); // remove the enchants
            e.getView().getBottomInventory().addItem(itm);
        }
    }

    @EventHandler
    public void onSwordAxeCraftClose(InventoryCloseEvent e) {
        if (!e.getView().getPlayer().hasPermission("anvil.combine"))
            return;
        if (!BEC.getInstance().getConfig().getBoolean("settings.sword-axe-enchantment.enabled"))
            return;
        if (!swordAxeViewers.contains(e.getPlayer()))
            return;
        swordAxeViewers.remove(e.getPlayer());
    }

    @EventHandler
    public void onDisenchantBook(PrepareAnvilEvent e) {
        if (!e.getView().getPlayer().hasPermission("anvil.combine"))
            return;
        if (!BEC.getInstance().getConfig().getBoolean("settings.disenchantment.enabled"))
            return;
        AnvilInventory inv = e.getInventory();
        ItemStack first = inv.getItem(0);
        // The item must pass isTool and carry at least one enchantment before a book is offered.
        if (first == null || !isTool(first.getType()) || !first.hasItemMeta())
            return;
        if (!first.getItemMeta().hasEnchants()) // if the item doesn't have enchantments
            return;
        ItemStack second = inv.getItem(1);
        // Only a plain BOOK is accepted as the second item, not an enchanted book.
        if (second == null || second.getType() != Material.BOOK)
            return;
        Map<Enchantment, Integer> enchs = first.getItemMeta().getEnchants();
        // All of the item's enchantments go onto one book; example: three enchantments with a
        // multiplier of 2 cost 6 levels.
        ItemStack res = getEnchantmentBook(enchs);
        e.setResult(res);
        inv.setRepairCost(enchs.size() * BEC.getInstance().getConfig()
                .getInt("settings.disenchantment.level-multiplier-per-enchantment"));
        disenchantViewers.add(e.getView().getPlayer());
    }

    @EventHandler
    public void onDisenchantBookCompleted(InventoryClickEvent e) {
        if (!e.getView().getPlayer().hasPermission("anvil.combine"))
            return;
        if (!BEC.getInstance().getConfig().getBoolean("settings.disenchantment.enabled"))
            return;
        if (e.getSlot() != 2 || e.getAction() == InventoryAction.NOTHING)
            return;
        Inventory inv = e.getClickedInventory();
        if (inv.getType() != InventoryType.ANVIL)
            return;
        if (!disenchantViewers.contains(e.getView().getPlayer()))
            return;
        // With more than one book in slot 1, the stack's amount is lowered by one and that stack
        // is added to the player's inventory.
        if (inv.getItem(1).getAmount() > 1) {
            ItemStack books = inv.getItem(1);
            books.setAmount(books.getAmount() - 1);
            e.getView().getPlayer().getInventory().addItem(books);
        }
        // Stops if the second-slot item carries enchantments.
        if (inv.getItem(1).hasItemMeta() && inv.getItem(1).getItemMeta().hasEnchants())
            return;
        // When enabled, the item in slot 0 has each of its enchantments removed and is added to
        // the player's own inventory.
        if (inv.getItem(0).hasItemMeta() && inv.getItem(0).getItemMeta().hasEnchants() && BEC.getInstance().getConfig()
                .getBoolean("settings.disenchantment.get-disenchanted-item-after-craft")) {
            ItemStack itm = inv.getItem(0);
            Map<Enchantment, Integer> enchs = inv.getItem(0).getItemMeta().getEnchants();
            enchs.keySet().forEach(itm::removeEnchantment); // remove the enchants
            e.getView().getBottomInventory().addItem(itm);
        }
    }

    @EventHandler
    public void onDisenchantBookClose(InventoryCloseEvent e) {
        if (!e.getView().getPlayer().hasPermission("anvil.combine"))
            return;
        if (!BEC.getInstance().getConfig().getBoolean("settings.disenchantment.enabled"))
            return;
        if (!disenchantViewers.contains(e.getPlayer()))
            return;
        disenchantViewers.remove(e.getPlayer());
    }

    /**
     * Builds an enchanted book storing each map entry; passing true lets levels above an
     * enchantment's normal maximum be stored.
     */
    private ItemStack getEnchantmentBook(Map<Enchantment, Integer> enchs) {
        ItemStack ret = new ItemStack(Material.ENCHANTED_BOOK);
        EnchantmentStorageMeta meta = (EnchantmentStorageMeta) ret.getItemMeta();
        enchs.entrySet().forEach(en -> meta.addStoredEnchant(en.getKey(), en.getValue(), true));
        ret.setItemMeta(meta);
        return ret;
    }

    /**
     * Classifies a material by substrings of its enum name, covering tools, weapons, armor and
     * several other enchantable items.
     */
    private boolean isTool(Material mat) {
        String s = mat.toString();
        return s.contains("_SWORD") || s.contains("_AXE") || s.contains("_PICKAXE") || s.contains("_SHOVEL")
                || s.contains("_HOE") || s.contains("FISHING_ROD") || s.contains("_HELMET") || s.contains("_CHESTPLATE")
                || s.contains("_LEGGINGS") || s.contains("_BOOTS") || s.contains("BOW") || s.contains("TRIDENT")
                || s.contains("CROSSBOW") || s.contains("SHEARS") || s.contains("SHIELD") || s.contains("ELYTRA")
                || s.contains("FLINT_AND_STEEL") || s.contains("CARROT_ON_A_STICK")
                || s.contains("WARPED_FUNGUS_ON_A_STICK");
    }

}

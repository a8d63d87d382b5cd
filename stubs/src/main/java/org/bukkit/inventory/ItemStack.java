// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;

public class ItemStack {

    private final Material type;
    private int amount = 1;
    private EnchantmentStorageMeta meta = new EnchantmentStorageMeta();

    public ItemStack(Material type) {
        this.type = type;
    }

    public ItemStack(ItemStack item) {
        this.type = item.type;
        this.amount = item.amount;
        this.meta = item.getItemMeta();
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Ignores stored enchantments, which Bukkit counts as meta.
     */
    public boolean hasItemMeta() {
        return meta.hasEnchants();
    }

    public EnchantmentStorageMeta getItemMeta() {
        return new EnchantmentStorageMeta(meta);
    }

    public void setItemMeta(EnchantmentStorageMeta meta) {
        this.meta = meta;
    }

    /**
     * Returns the live map, unlike Bukkit's copy, so edits here change the item.
     */
    public Map<Enchantment, Integer> getEnchantments() {
        return meta.getEnchants();
    }

    public void addUnsafeEnchantments(Map<Enchantment, Integer> enchantments) {
        meta.getEnchants().putAll(enchantments);
    }

    public void removeEnchantment(Enchantment enchantment) {
        meta.getEnchants().remove(enchantment);
    }

}

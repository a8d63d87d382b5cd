// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

import java.util.Map;
import java.util.TreeMap;

import org.bukkit.enchantments.Enchantment;

public class EnchantmentStorageMeta {

    private final Map<Enchantment, Integer> enchants = new TreeMap<Enchantment, Integer>();
    private final Map<Enchantment, Integer> storedEnchants = new TreeMap<Enchantment, Integer>();

    public EnchantmentStorageMeta() {
    }

    public EnchantmentStorageMeta(EnchantmentStorageMeta meta) {
        enchants.putAll(meta.enchants);
        storedEnchants.putAll(meta.storedEnchants);
    }

    public boolean hasEnchants() {
        return !enchants.isEmpty();
    }

    public Map<Enchantment, Integer> getEnchants() {
        return enchants;
    }

    /**
     * The flag is ignored; Bukkit rejects levels above the maximum when it is false.
     */
    public void addStoredEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        storedEnchants.put(enchantment, level);
    }

    public Map<Enchantment, Integer> getStoredEnchants() {
        return storedEnchants;
    }

}

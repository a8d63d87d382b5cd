// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
    DIAMOND_SWORD, IRON_AXE, BOOK, ENCHANTED_BOOK
}

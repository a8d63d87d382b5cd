// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public class HumanEntity {

    private final Set<String> permissions;
    private final Inventory inventory = new Inventory(InventoryType.PLAYER, 36);

    public HumanEntity(String... permissions) {
        this.permissions = Set.of(permissions);
    }

    /**
     * Only the names passed in count; Bukkit also weighs operator status and permission defaults.
     */
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    public Inventory getInventory() {
        return inventory;
    }

}

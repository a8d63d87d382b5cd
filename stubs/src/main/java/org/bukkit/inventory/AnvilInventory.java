// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class AnvilInventory extends Inventory {

    private int repairCost;

    public AnvilInventory() {
        super(InventoryType.ANVIL, 3);
    }

    /**
     * Only returns the stored field, which is 0 until set, while Bukkit computes it from the
     * anvil's items.
     */
    public int getRepairCost() {
        return repairCost;
    }

    public void setRepairCost(int repairCost) {
        this.repairCost = repairCost;
    }

}

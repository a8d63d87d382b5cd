// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class PrepareAnvilEvent extends InventoryEvent {

    public PrepareAnvilEvent(InventoryView view) {
        super(view);
    }

    public AnvilInventory getInventory() {
        return (AnvilInventory) getView().getTopInventory();
    }

    /**
     * Writes slot 2 directly; Bukkit stores the result on the event.
     */
    public void setResult(ItemStack result) {
        getInventory().setItem(2, result);
    }

}

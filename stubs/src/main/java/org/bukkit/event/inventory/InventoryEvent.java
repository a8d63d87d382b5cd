// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;

/**
 * Unlike Bukkit's, this extends no Event class.
 */
public class InventoryEvent {

    private final InventoryView view;

    public InventoryEvent(InventoryView view) {
        this.view = view;
    }

    public InventoryView getView() {
        return view;
    }

}

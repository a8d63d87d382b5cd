/*
 * Plugin entry point: on enable it keeps itself in a static field for listeners, writes the
 * default config to disk, then registers the anvil listener that reads that config.
 */
package me.aaron.bec;

import me.aaron.bec.recipes.AnvilManager;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class BEC extends JavaPlugin {

    private static BEC instance;

    @Override
    public void onEnable() {
        instance = this;
        prepareConfig();
        registerListeners();
    }

    private void registerListeners() {
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new AnvilManager(), this);
    }

    private void prepareConfig() {
        // Copies bundled default values into any missing keys, so saveConfig() writes a complete
        // file.
        getConfig().options().copyDefaults(true);
        saveConfig();
    }

    public static BEC getInstance() {
        return instance;
    }

}

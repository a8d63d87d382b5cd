// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

    private Server server;
    private FileConfiguration config;

    /**
     * Reads config.yml here; Bukkit reads it on the first getConfig() call.
     */
    public final void init(Server server, File dataFolder) throws IOException {
        this.server = server;
        config = new FileConfiguration(new File(dataFolder, "config.yml"),
                getClass().getResourceAsStream("/config.yml"));
    }

    public void onEnable() {
    }

    public Server getServer() {
        return server;
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void saveConfig() {
        config.save();
    }

}

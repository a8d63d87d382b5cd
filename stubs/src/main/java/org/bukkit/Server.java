// Stand-in for a Minecraft server.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PluginManager pluginManager = new PluginManager();

    /**
     * Bukkit loads each plugin jar in the folder; this loads and enables only plugin.yml's main
     * class.
     */
    public Server(File pluginsFolder) {
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            Map<String, String> description = new Yaml().load(in);
            JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main"))
                    .getDeclaredConstructor().newInstance();
            plugin.init(this, new File(pluginsFolder, description.get("name")));
            plugin.onEnable();
        } catch (IOException | ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

}

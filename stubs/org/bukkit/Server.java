// Stand-in for the Minecraft server (not the real one, which is not rebuilt): loads the plug-in from the
// plugin.yml on the classpath into <folder>/plugins/<name>, keeps the online players and the console,
// and hands typed commands to the plug-in's onCommand.
package org.bukkit;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final PluginManager pluginManager;
    private final ServicesManager servicesManager = new ServicesManager();
    private final CommandSender console = new CommandSender("CONSOLE", true);
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, String> commands = new HashMap<>();
    private final Set<String> defaultPermissions = new HashSet<>();
    private final JavaPlugin plugin;

    /** Starts in folder with the named stand-in plug-ins enabled ("Vault" registers an economy), then enables this plug-in. */
    public Server(File folder, String... enabled) throws ReflectiveOperationException {
        Bukkit.setServer(this);
        pluginManager = new PluginManager(Arrays.asList(enabled));
        if (pluginManager.isPluginEnabled("Vault")) servicesManager.register(Economy.class, new Economy() { });
        FileConfiguration yml = YamlConfiguration.loadConfiguration(new InputStreamReader(
                getClass().getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
        for (String name : section(yml, "commands").keySet()) {
            commands.put(name.toLowerCase(), name);
            for (String alias : yml.getStringList("commands." + name + ".aliases")) commands.put(alias.toLowerCase(), name);
        }
        section(yml, "permissions").forEach((name, perm) -> {
            if (Boolean.TRUE.equals(((Map<?, ?>) perm).get("default"))) defaultPermissions.add(name);
        });
        plugin = (JavaPlugin) Class.forName(yml.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins" + File.separator + yml.getString("name")));
        plugin.onEnable();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> section(FileConfiguration yml, String path) {
        Object s = yml.get(path);
        return s instanceof Map ? (Map<String, Object>) s : Collections.<String, Object>emptyMap();
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public ServicesManager getServicesManager() { return servicesManager; }
    public CommandSender getConsoleSender() { return console; }
    public boolean hasDefaultPermission(String permission) { return defaultPermissions.contains(permission); }

    /** The player comes online (PlayerJoinEvent); one Player object per online player. */
    public Player join(String name, boolean op) {
        if (players.containsKey(name)) return players.get(name);
        Player p = new Player(name, op);
        players.put(name, p);
        System.out.println("[server] " + name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(p));
        return p;
    }

    public Player getPlayer(String name) {
        for (Player p : players.values()) if (p.getName().equalsIgnoreCase(name)) return p;
        for (Player p : players.values()) if (p.getName().toLowerCase().startsWith(name.toLowerCase())) return p;
        return null;
    }

    /** Prints the line; a command that plugin.yml declares (by name or alias) goes to the plug-in's onCommand, unless it is disabled. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        System.out.println("[server] " + line);
        String[] words = line.trim().split(" +");
        String name = commands.get(words[0].toLowerCase());
        if (name != null && !pluginManager.isPluginEnabled(plugin)) {
            sender.sendMessage("§cCannot run /" + words[0] + ": the plug-in is disabled.");
            return false;
        }
        return name != null && plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}

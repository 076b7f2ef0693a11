/*
 * Gives each test JUnit's temporary folder plus helpers that start the server there and read back
 * the YAML files the plug-in writes.
 */
package bc.dgad;

import java.io.File;
import java.nio.file.Path;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.io.TempDir;

/** Starts the stand-in server with the plug-in in a new folder, as the console does. */
abstract class PluginTestBase {
    @TempDir
    Path dir;
    Server server;

    Server start(String... plugins) throws Exception {
        // Each call builds a new server on the same folder, so files from an earlier start remain.
        // Only the named plugins are enabled.
        return server = new Server(dir.toFile(), plugins);
    }

    Server start() throws Exception {
        return start("Vault", "PlaceholderAPI", "Residence");
    }

    File data(String path) {
        // Paths are relative to the plug-in's data folder.
        return new File(dir.toFile(), "plugins/Bc_DamageAward/" + path);
    }

    FileConfiguration yml(String path) {
        return YamlConfiguration.loadConfiguration(data(path));
    }

    FileConfiguration playerFile(Player p) {
        return yml("Players/" + p.getName() + ".yml");
    }

    static String last(org.bukkit.command.CommandSender s) {
        return s.messages.get(s.messages.size() - 1);
    }
}

// Stand-in for the Bukkit API's YamlConfiguration (not the real server): parses UTF-8 YAML with SnakeYAML;
// a missing or unreadable file gives an empty configuration.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return loadConfiguration(in);
        } catch (IOException e) {
            // Any read failure gives an empty configuration here without a message, while Bukkit's
            // own method logs read errors other than a missing file.
            return new YamlConfiguration();
        }
    }

    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration cfg = new YamlConfiguration();
        try {
            Object o = textKeys(new Yaml().load(reader));
            if (o instanceof Map) cfg.root = (Map<String, Object>) o;
        } catch (RuntimeException e) {
            System.out.println("[server] cannot read YAML: " + e.getMessage());
        }
        return cfg;
    }

    private static Object textKeys(Object o) {
        if (!(o instanceof Map)) return o;
        Map<String, Object> m = new LinkedHashMap<>();
        ((Map<?, ?>) o).forEach((k, v) -> m.put(String.valueOf(k), textKeys(v)));
        return m;
    }
}

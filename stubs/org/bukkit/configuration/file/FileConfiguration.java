// Stand-in for the Bukkit API's FileConfiguration (not the real server): dot-separated paths over the
// maps that SnakeYAML reads and writes; map keys are kept as text.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
    protected Map<String, Object> root = new LinkedHashMap<>();

    /** The value, or the section (a map) where one exists, or null. */
    public Object get(String path) {
        Object o = root;
        for (String key : path.split("\\.")) {
            if (!(o instanceof Map)) return null;
            o = ((Map<?, ?>) o).get(key);
        }
        // A section comes back as a plain Map here, where Bukkit returns a ConfigurationSection.
        return o;
    }

    public String getString(String path) {
        Object o = get(path);
        return o == null ? null : o.toString();
    }

    public int getInt(String path) {
        Object o = get(path);
        return o instanceof Number ? ((Number) o).intValue() : 0;
    }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object o = get(path);
        if (o instanceof List) for (Object e : (List<?>) o) list.add(String.valueOf(e));
        return list;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        Map<String, Object> m = root;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            Object o = m.get(keys[i]);
            if (!(o instanceof Map)) m.put(keys[i], o = new LinkedHashMap<String, Object>());
            m = (Map<String, Object>) o;
        }
        if (value == null) m.remove(keys[keys.length - 1]);
        else m.put(keys[keys.length - 1], value);
    }

    public void save(File file) throws IOException {
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(root, out);
        }
    }
}

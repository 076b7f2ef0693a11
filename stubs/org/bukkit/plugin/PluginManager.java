// Stand-in for the Bukkit API's PluginManager (not the real server): which stand-in plug-ins are enabled,
// whether this plug-in was disabled, and the registered listeners' @EventHandler methods, called by the type of their parameter.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final Collection<String> enabled;
    private final List<Listener> listeners = new ArrayList<>();
    private final Set<Plugin> disabled = new HashSet<>();

    public PluginManager(Collection<String> enabled) { this.enabled = enabled; }
    public boolean isPluginEnabled(String name) { return enabled.contains(name); }
    public boolean isPluginEnabled(Plugin plugin) { return !disabled.contains(plugin); }
    public void disablePlugin(Plugin plugin) { disabled.add(plugin); }
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

    public void callEvent(Event event) {
        for (Listener l : listeners)
            for (Method m : l.getClass().getMethods())
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
                    try {
                        m.invoke(l, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e.getCause());
                    }
                }
    }
}

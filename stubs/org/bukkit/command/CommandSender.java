// Stand-in for the Bukkit API's CommandSender (not the real server): prints "[<name>] <text>" for each
// message and keeps the texts; an op has every permission, anyone else those plugin.yml gives default: true.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Bukkit;

public class CommandSender {
    private final String name;
    private final boolean op;
    public final List<String> messages = new ArrayList<>();

    public CommandSender(String name, boolean op) { this.name = name; this.op = op; }
    public String getName() { return name; }
    public boolean isOp() { return op; }
    public boolean hasPermission(String permission) { return op || Bukkit.getServer().hasDefaultPermission(permission); }

    public void sendMessage(String text) {
        System.out.println("[" + name + "] " + text);
        messages.add(text);
    }
}

// Stand-in for the Bukkit API's Player (not the real server): an online player, who keeps the inventory open.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender implements HumanEntity {
    private Inventory open;

    public Player(String name, boolean op) { super(name, op); }
    public Location getLocation() { return new Location(0, 64, 0); }
    public void openInventory(Inventory inventory) { open = inventory; }
    public Inventory getOpenInventory() { return open; }
}

// Stand-in for the Bukkit API's Enchantment (not the real server): an enchantment by numeric id.
package org.bukkit.enchantments;

public abstract class Enchantment {
    private final int id;

    public Enchantment(int id) { this.id = id; }
    public int getId() { return id; }
}

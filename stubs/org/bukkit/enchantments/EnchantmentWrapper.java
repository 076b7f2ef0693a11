// Stand-in for the Bukkit API's EnchantmentWrapper (not the real server).
package org.bukkit.enchantments;

public class EnchantmentWrapper extends Enchantment {
    public EnchantmentWrapper(int id) { super(id); }
}

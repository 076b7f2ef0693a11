// Stand-in for the Bukkit API's ItemStack of the numeric-id era (not the real server).
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
    private final int type;
    private final int amount;
    private final short damage;
    private ItemMeta meta = new ItemMeta();
    private Map<Enchantment, Integer> enchantments = new HashMap<>();

    public ItemStack(int type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    public int getTypeId() { return type; }
    public int getAmount() { return amount; }
    public short getDurability() { return damage; }
    public ItemMeta getItemMeta() { return meta.clone(); }
    public boolean setItemMeta(ItemMeta meta) { this.meta = meta.clone(); return true; }
    public void addUnsafeEnchantment(Enchantment ench, int level) { enchantments.put(ench, level); }
    /**
     * Returns the live map, which callers can change, whereas Bukkit returns an unmodifiable copy.
     */
    public Map<Enchantment, Integer> getEnchantments() { return enchantments; }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount, damage);
        copy.meta = meta.clone();
        copy.enchantments = new HashMap<>(enchantments);
        return copy;
    }
}

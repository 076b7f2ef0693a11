// Stand-in for the Bukkit API's Inventory (not the real server): titled slots; setItem stores a copy.
package org.bukkit.inventory;

public class Inventory {
    private final ItemStack[] items;
    private final String title;

    public Inventory(InventoryHolder holder, int size, String title) {
        items = new ItemStack[size];
        this.title = title;
    }

    public void setItem(int slot, ItemStack item) { items[slot] = item == null ? null : item.clone(); }
    public ItemStack getItem(int slot) { return items[slot]; }
    public int getSize() { return items.length; }
    public String getTitle() { return title; }
}

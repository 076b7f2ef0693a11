/*
 * Pairs an award ItemStack with its level number and command list; the item is null for a level
 * that is not open.
 */
package bc.dgad.eclass;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class EcAwardItem {
private ItemStack item = new ItemStack(0,0,(short)0);
private int Level = 0;
private List<String> cmd=new ArrayList<String>();
public void setItem(ItemStack item) {
    this.item = item;
}
public ItemStack getitem() {
    return item;
}

public void setLevel(int Level) {
    this.Level = Level;
}

public int getLevel() {
    return Level;
}
/**
 * Empties the previously held list in place, then keeps the given list itself rather than a copy.
 */
public void setcmd(List<String> cmd) {
	this.cmd.clear();
    this.cmd = cmd;
}
public List<String> getcmd() {
    return cmd;
}
/**
 *
 * @param item 物品
 * @param Level 层数id
 */
public EcAwardItem(ItemStack item, int Level,List<String> cmd) {
    this.item = item;
    this.cmd.clear();
    this.cmd = cmd;
    this.Level = Level;
}
}

/*
 * Turns YAML item definitions into ItemStacks. LoadAllItemByYml caches the GUI entries item1 to
 * item54 for GetInventory.getInvByYml, and getItemByAItemYml builds a single award item from a
 * given key.
 */
package bc.dgad.eclass;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GetItemStackByYml {
	public static ArrayList<ItemStack> itemlist=new ArrayList<ItemStack>();
	public static int size=0;
	public static void LoadAllItemByYml(FileConfiguration gui){
		itemlist.clear();
		size=0;
		// itemlist always ends with 54 entries, null wherever itemN is absent, while size counts
		// only the defined ones. getInvByYml walks only the first size indexes, so definitions
		// must start at item1 with no gaps for all of them to appear.
		for(int i=0;i<54;i++){
			itemlist.add(null);
		 if(gui.get("item"+(i+1))!=null){
			 int id=gui.getInt("item"+(i+1)+".id");
			 int sid=gui.getInt("item"+(i+1)+".sid");
			 // display must exist, since replaceAll runs on it.
			 String display=gui.getString("item"+(i+1)+".display").replaceAll("&","§");
			 List<String> lore=gui.getStringList("item"+(i+1)+".lore");
			 for(int k=0;k<lore.size();k++){
				 lore.set(k, lore.get(k).replaceAll("&","§"));
			 }
			 ItemStack item=new ItemStack(id,1,(short)sid);
			 ItemMeta imt=item.getItemMeta();
			 imt.setDisplayName(display);
			 imt.setLore(lore);
			 item.setItemMeta(imt);
			 itemlist.set(i, item);
			 size++;
		 	}
		}
	}
	public static ItemStack getItemByAItemYml(FileConfiguration cit,String keyname){
		int id=cit.getInt(keyname+".id");
		int sid=cit.getInt(keyname+".sid");
		List<String> lore=cit.getStringList(keyname+".lore");
		String display=cit.getString(keyname+".display").replaceAll("&", "§");
		for(int k=0;k<lore.size();k++){
			 lore.set(k, lore.get(k).replaceAll("&","§"));
		 }
        ItemStack ni=new ItemStack(id,1,(short)sid);
        ItemMeta nmt=ni.getItemMeta();
        nmt.setDisplayName(display);
        nmt.setLore(lore);
        ni.setItemMeta(nmt);
        return ni;
	}
}

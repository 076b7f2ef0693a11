/*
 * Builds the reward GUI in two steps. getInvByYml lays the decorative items from GetItemStackByYml
 * into a 54-slot inventory titled CConfig.guititle, and getInvByPlayer then fills it for one
 * player. That second step reads the normal and VIP award definitions up to CConfig.maxaward and
 * shows a seven-slot window of each, starting at the given level. It also rewrites the info
 * button's name and lore from the player's YAML file.
 */
package bc.dgad.eclass;

import bc.dgad.main.Dgad;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.EnchantmentWrapper;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GetInventory {
	public static Inventory getInvByYml(FileConfiguration gui){
		Inventory inv=Bukkit.createInventory(null, 54,CConfig.guititle);
		for(int i=0;i<GetItemStackByYml.size;i++){
			// Each SetItem value is a comma-separated list of slot numbers; "0,8" puts the item in
			// slots 0 and 8. A non-numeric entry throws NumberFormatException.
			if(gui.get("SetItem"+(i+1))!=null){
				String[] slot=gui.getString("SetItem"+(i+1)).split(",");
				
				for(int k=0;k<slot.length;k++){
					inv.setItem(Integer.parseInt(slot[k]), GetItemStackByYml.itemlist.get(i));
				}
			}
				
			
		}
		return inv;
	}
    /**
     * inv is changed in place and returned.
     */
    public static Inventory getInvByPlayer(Inventory inv,FileConfiguration aset,FileConfiguration aitem,Player p,int level,FileConfiguration vipaset,FileConfiguration vipaitem) {
        String fs=File.separator;
    	// The player's file is read from disk on each call.
    	File pfi=new File(Dgad.FilePath+fs+"Players",p.getName()+".yml");
    	FileConfiguration pf=YamlConfiguration.loadConfiguration(pfi);
        ArrayList<EcAwardItem> aitemlist=new ArrayList<EcAwardItem>();
        ArrayList<EcAwardItem> vipaitemlist=new ArrayList<EcAwardItem>();
        
        for(int i=1;i<=CConfig.maxaward;i++){
        	// Levels missing from the definition file are skipped, so after a gap the list
        	// positions no longer match level numbers.
        	if(aset.get("AwardLevel."+i)!=null){
        		List<String> cmd=aset.getStringList("AwardLevel."+i+".Command");
        		// The Open flag comes from Dgad.award, not from aset. A closed level still gets an
        		// entry with a null item, so later entries keep their positions.
        		if(Dgad.award.getBoolean("AwardLevel."+i+".Open"))
        		{
        		EcAwardItem ni=new EcAwardItem(GetItemStackByYml.getItemByAItemYml(aitem,aset.getString("AwardLevel."+i+".Item")),i,cmd);
        		aitemlist.add(ni);
        		}
        		else
        		{
        		EcAwardItem ni=new EcAwardItem(null,i,cmd);
               	aitemlist.add(ni);
        		}
        	}
        	if(vipaset.get("AwardLevel."+i)!=null){
        		List<String> cmd=vipaset.getStringList("AwardLevel."+i+".Command");
        		if(Dgad.vipaward.getBoolean("AwardLevel."+i+".Open"))
        		{
        		EcAwardItem ni=new EcAwardItem(GetItemStackByYml.getItemByAItemYml(vipaitem,vipaset.getString("AwardLevel."+i+".Item")),i,cmd);
        		vipaitemlist.add(ni);
        		}
        		else
        		{
        		EcAwardItem ni=new EcAwardItem(null,i,cmd);
        		vipaitemlist.add(ni);
        		}
        	}
        }
        
        for(int addslot=0;addslot<7;addslot++){
        	// Window of seven entries starting at list index level-1: level 3 shows indexes 2 to 8
        	// in slots bu_nor to bu_nor+6, and any slot past the end of the list is emptied.
        	if(level-1+addslot<=aitemlist.size()-1){
            	ItemStack it=aitemlist.get(level-1+addslot).getitem();
            	if(it!=null){
                	// Adds a level-1 unsafe enchantment to each shown item. Null items for closed
                	// levels leave their slot empty.
                	it.addUnsafeEnchantment(new EnchantmentWrapper(1), 1);
                	}
            	inv.setItem(CConfig.bu_nor+addslot, it);
        	}
        	else{
        		inv.setItem(CConfig.bu_nor+addslot, null);
        	}
        }
        for(int addslot=0;addslot<7;addslot++){
        	if(level-1+addslot<=vipaitemlist.size()-1){
            	ItemStack it=vipaitemlist.get(level-1+addslot).getitem();
            	if(it!=null){
                	it.addUnsafeEnchantment(new EnchantmentWrapper(1), 1);
                	}
            	inv.setItem(CConfig.bu_vip+addslot, it);
        	}
        	else{
        		inv.setItem(CConfig.bu_vip+addslot, null);
        	}
        }
        int Level=pf.getInt("Level");
        int point=pf.getInt("Point");
        // Damage is read as a string and parsed, so a missing or non-numeric value throws.
        double damage=Double.parseDouble(pf.getString("Damage"));
        
        // The info button slot must already hold an item, such as one placed by getInvByYml,
        // because its meta is edited below.
        ItemStack ni=inv.getItem(CConfig.bu_info);
        List<String> lore=new ArrayList<String>();
        lore.add("§d§m§l---§c§m§l---§e§l+ §b§l等级信息 §e§l+§c§m§l---§d§m§l---");
        lore.add("§a当前等级: §e"+Level);
        lore.add("§a累计伤害: §4"+damage);
        lore.add("§a累计点数: §6"+point);
        if(!pf.getBoolean("Vip")){
        	lore.add("§a战阶状态: §a普通");
        	// The count is the number of comma-separated parts minus one, so "x,4,7" gives 2.
        	lore.add("§a累计领取奖励: §c"+(pf.getString("Got").split(",").length-1));
        }
        else{
        	lore.add("§a战阶状态: §e进阶");
        	lore.add("§a累计领取奖励: §c"+(pf.getString("Got").split(",").length-1+(pf.getString("VipGot").split(",").length-1)));
        	lore.add("§aVip额外奖励: §6"+(pf.getString("VipGot").split(",").length-1));
        }
        lore.add("§a今日获得点数: §e"+pf.getInt("DP")+"/"+CConfig.day_point);
        lore.add("§d§m§l---§c§m§l---§e§l+ §c§l再接再厉 §e§l+§c§m§l---§d§m§l---");
        ItemMeta met=ni.getItemMeta();
        met.setLore(lore);
        met.setDisplayName("§a您好,勇士 §e"+p.getName());
        ni.setItemMeta(met);
        inv.setItem(CConfig.bu_info, ni);
        return inv;
    }
}

/*
 * Holds the plugin's main settings as static fields that LoadConfigByYml fills from a loaded
 * configuration. Other classes read the fields directly, so the zero, false and empty defaults
 * apply until that call runs.
 */
package bc.dgad.eclass;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

public class CConfig {
	public static boolean log_res=false;
	public static boolean on_res=false;
	public static List<String> reslist=new ArrayList<String>();
	public static List<String> blacknpclist=new ArrayList<String>();
	public static String guititle = "";
	/**
	 * Per-point damage amount; the Up#Damage placeholder subtracts the stored Damage from it.
	 */
	public static int perpoint=0;
	public static int perfish=0;
	public static int maxaward=0;
	public static int bu_up=0;
	public static int bu_down=0;
	public static int bu_info=0;
	public static int bu_get=0;
	public static int bu_nor=0;
	public static int bu_vip=0;
	public static int day_point=0;
	/**
	 * Keys absent from cfg read as 0, false or an empty list. GuiTitle must exist, because
	 * replaceAll is called on its value.
	 */
	public static void LoadConfigByYml(FileConfiguration cfg){
		// Turns & colour codes into the § form the client renders.
		guititle = cfg.getString("GuiTitle").replaceAll("&", "§");
		perpoint=cfg.getInt("PerPoint.Damage");
		perfish=cfg.getInt("PerPoint.Fish");
		maxaward=cfg.getInt("MaxAward");
		// Button values are inventory slot indexes. bu_nor and bu_vip each start a row of seven
		// award slots.
		bu_up=cfg.getInt("Button.Up");
		bu_down=cfg.getInt("Button.Down");
		bu_info=cfg.getInt("Button.Info");
		bu_get=cfg.getInt("Button.Get");
		bu_nor=cfg.getInt("Button.Normal");
		bu_vip=cfg.getInt("Button.Vip");
		day_point=cfg.getInt("DayMaxPoint");
		log_res=cfg.getBoolean("Res.log");
		on_res=cfg.getBoolean("Res.support");
		reslist=cfg.getStringList("WhiteListResName");
		blacknpclist=cfg.getStringList("BlackEntityName");
	}
}

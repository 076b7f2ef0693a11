/*
 * Keeps the plugin's message texts in static fields that LoadLangYml fills from a language
 * configuration, turning & colour codes into §.
 */
package bc.dgad.eclass;

import org.bukkit.configuration.file.FileConfiguration;

public class Clang {
	/**
	 * Stays empty until LoadLangYml runs.
	 */
	public static String title = "";
	public static String clear = "";
	public static String gui_open = "";
	public static String award_get = "";
	public static String award_fail = "";
	public static String award_up = "";
	public static String award_maxpoint = "";
	public static String award_cmdsucc="";
	public static String award_vip="";
	public static String award_closevip="";
	
	/**
	 * Plugin-level messages, loaded from keys under the Plugin section.
	 */
	public static String plu_error = "";
	public static String no_player = "";
	public static String no_file = "";
	/**
	 * Every listed key must be present. getString gives null for a missing key, the replaceAll
	 * that follows then throws a NullPointerException, and the fields after it stay unset.
	 */
	public static void LoadLangYml(FileConfiguration lang){
		title = lang.getString("Title").replaceAll("&", "§");
		clear = lang.getString("Award.Clear").replaceAll("&", "§");
		gui_open = lang.getString("Gui.Open").replaceAll("&", "§");
		award_get = lang.getString("Award.Get").replaceAll("&", "§");
		award_fail = lang.getString("Award.Fail").replaceAll("&", "§");
		plu_error = lang.getString("Plugin.Error").replaceAll("&", "§");
		award_up = lang.getString("Award.Up").replaceAll("&", "§");
		award_maxpoint = lang.getString("Award.Max_Point").replaceAll("&", "§");
		no_player=lang.getString("Plugin.NotFoundPlayer").replaceAll("&", "§");
		no_file=lang.getString("Plugin.NotFoundFile").replaceAll("&", "§");
		award_cmdsucc=lang.getString("Award.Succ_Cmd").replaceAll("&", "§");
		award_vip = lang.getString("Award.Succ_Vip").replaceAll("&", "§");
		award_closevip = lang.getString("Award.Close_Vip").replaceAll("&", "§");
	}
}

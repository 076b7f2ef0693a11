/*
 * Serves PlaceholderAPI placeholders under the "bcad" prefix by reading the requesting player's
 * YAML file from the Players folder under Dgad.FilePath on every request. Point and Level return
 * the stored value as text, or "-1" when the file is absent. Up#Fish and Up#Damage return how much
 * remains up to the configured per-point amount.
 */
package Papi;

import bc.dgad.eclass.CConfig;
import bc.dgad.main.Dgad;

import java.io.File;

import me.clip.placeholderapi.external.EZPlaceholderHook;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Hook extends EZPlaceholderHook{

	
	public Hook(Plugin plg) {
		super(plg, "bcad");
	}
	/**
	 * Every matching request reassigns these before reading them, so nothing carries over between
	 * calls.
	 */
	static FileConfiguration pf;
    static File pfi;
	

	public String onPlaceholderRequest(Player p, String identifier) {
		if (identifier.equalsIgnoreCase("Point")) {
			pfi = new File(Dgad.FilePath+File.separator+"Players",p.getName()+".yml");
            
			if (pfi.exists()) {
				pf = YamlConfiguration.loadConfiguration(pfi);
				return pf.getString("Point");
				
			} else {
				return "-1";
			}
		}
		if (identifier.equalsIgnoreCase("Level")) {
			pfi = new File(Dgad.FilePath+File.separator+"Players",p.getName()+".yml");
            
			if (pfi.exists()) {
				pf = YamlConfiguration.loadConfiguration(pfi);
				return pf.getString("Level");
				
			} else {
				return "-1";
			}
		}
		if (identifier.contains("Up")) {
			pfi = new File(Dgad.FilePath+File.separator+"Players",p.getName()+".yml");
			if (identifier.equalsIgnoreCase("Up#Fish")) {
					pf = YamlConfiguration.loadConfiguration(pfi);
					// Remaining amount: perfish 100 with a stored Fish of 30 gives "70", and a
					// missing Fish key reads as 0.
					int s=CConfig.perfish-pf.getInt("Fish");
					return s+"";
			}
			if (identifier.equalsIgnoreCase("Up#Damage")) {
				pf = YamlConfiguration.loadConfiguration(pfi);
				int s=CConfig.perpoint-pf.getInt("Damage");
				return s+"";
		}
		}
		// Unknown identifiers yield null, as does any other name containing "Up".
		return null;
	}

}

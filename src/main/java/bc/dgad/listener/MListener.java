package bc.dgad.listener;

import bc.dgad.main.Dgad;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class MListener implements Listener {

    //玩家进入,新玩家创建数据文件
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        File pfi = new File(Dgad.FilePath + File.separator + "Players", p.getName() + ".yml");
        if (pfi.exists()) {
            return;
        }
        FileConfiguration pf = YamlConfiguration.loadConfiguration(pfi);
        pf.set("Level", 0);
        pf.set("Point", 0);
        pf.set("Damage", 0.0);
        pf.set("Fish", 0);
        pf.set("DP", 0);
        pf.set("Vip", false);
        pf.set("Got", "0");
        pf.set("VipGot", "0");
        try {
            pf.save(pfi);//保存
        } catch (IOException ex) {
            System.out.println("[Bc_DamageAward]Error - MListener Join - Save File: " + ex.getMessage());
        }
    }
}

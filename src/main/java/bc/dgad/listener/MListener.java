/*
 * Keeps each player's progress in a YAML file named after the player and updates it from game
 * events. Joining creates the file or wipes it for a new season. Damage dealt and fish caught turn
 * into points under a daily cap. Clicks in the award GUI turn pages or claim level rewards. The
 * handlers that touch progress load the file fresh, change it and save it, so the only in-memory
 * player state is the page kept in Dgad.playerinvlevel. Earning points and claiming rewards both
 * need the file that join creates.
 */
package bc.dgad.listener;

import bc.dgad.eclass.CConfig;
import bc.dgad.eclass.Clang;
import bc.dgad.eclass.GetInventory;
import bc.dgad.eclass.PlayerInvLevel;
import bc.dgad.main.Dgad;

import com.bekvon.bukkit.residence.Residence;
import com.bekvon.bukkit.residence.protection.ClaimedResidence;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class MListener implements Listener {

    //玩家进入: 新玩家创建数据文件, 新赛季清空数据, 新的一天重置每日点数
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        File pfi = getPlayerFile(p);
        // loadConfiguration gives an empty configuration when the file is absent, so the same
        // object serves both new and existing players.
        FileConfiguration pf = YamlConfiguration.loadConfiguration(pfi);
        String clear = Dgad.config.getString("Clear");//config中的清空日期
        if (!pfi.exists()) {
            // A new player gets fresh data stamped with the current Clear value and no message, so
            // a later join does not wipe them again.
            resetPlayer(pf, clear);
        } else if (clear != null && !clear.equals(pf.getString("Clear"))) {
            // An existing file is wiped only when the config holds a Clear value that differs from
            // the one stored in the file. Once reset, the two match, so each clear reaches each
            // player once. With no Clear in the config, nothing is wiped.
            resetPlayer(pf, clear);
            p.sendMessage(Clang.title + Clang.clear);
        }
        // Runs on every join, so DP starts at zero on a new day even if the player earns nothing
        // before leaving.
        checkDay(pf);
        save(pf, pfi);
    }

    //攻击实体累计伤害
    @EventHandler
    public void onDamage(EntityDamageByEntityEvent e) {
        if (!(e.getDamager() instanceof Player)) {
            return;
        }
        Player p = (Player) e.getDamager();
        File pfi = getPlayerFile(p);
        Entity en = e.getEntity();
        // Damage never creates a player file; a player with no file earns nothing.
        if (!pfi.exists() || CConfig.blacknpclist.contains(en.getName())) {//无数据文件或黑名单实体
            return;
        }
        if (CConfig.on_res && Bukkit.getPluginManager().isPluginEnabled("Residence")) {//领地检测
            // The residence is looked up at the hurt entity's location, not the attacker's. Hits
            // inside residences named in reslist still count.
            ClaimedResidence res = Residence.getInstance().getResidenceManager().getByLoc(en.getLocation());
            if (res != null && !CConfig.reslist.contains(res.getName())) {
                if (CConfig.log_res) {
                    System.out.println("[Bc_DamageAward]玩家 " + p.getName() + " 在领地 " + res.getName() + " 内的攻击不计入伤害");
                }
                return;
            }
        }
        FileConfiguration pf = YamlConfiguration.loadConfiguration(pfi);
        // Damage is stored as a double but read back as a string and parsed.
        double damage = Double.parseDouble(pf.getString("Damage")) + e.getDamage();
        // Each full perpoint of damage becomes one addPoint call, and the rest carries over. With
        // perpoint 100, a stored 60 plus a 250 hit makes 310, which gives three calls and keeps
        // 10. The damage is spent even when the daily cap refuses the point.
        while (damage >= CConfig.perpoint) {
            damage -= CConfig.perpoint;
            addPoint(p, pf);
        }
        pf.set("Damage", damage);
        save(pf, pfi);
    }

    //钓鱼累计次数
    @EventHandler
    public void onFish(PlayerFishEvent e) {
        Player p = e.getPlayer();
        File pfi = getPlayerFile(p);
        // Other states, such as a failed attempt, count nothing.
        if (e.getState() != PlayerFishEvent.State.CAUGHT_FISH || !pfi.exists()) {
            return;
        }
        FileConfiguration pf = YamlConfiguration.loadConfiguration(pfi);
        int fish = pf.getInt("Fish") + 1;
        // Each catch adds one, so at most one point per event. With perfish 10, the tenth catch
        // sets Fish back to 0 and gives a point.
        if (fish >= CConfig.perfish) {
            fish -= CConfig.perfish;
            addPoint(p, pf);
        }
        pf.set("Fish", fish);
        save(pf, pfi);
    }

    //奖励界面: 取消所有点击, 处理翻页与领取按钮
    @EventHandler
    public void onClick(InventoryClickEvent e) {
        // The GUI is recognised by its title alone.
        if (!CConfig.guititle.equals(e.getInventory().getTitle())) {
            return;
        }
        // The click is cancelled before any slot check, so no click in this GUI moves an item,
        // even on empty or unhandled slots.
        e.setCancelled(true);//禁止拿取或放入物品
        Player p = (Player) e.getWhoClicked();
        PlayerInvLevel pl = null;
        // If the player has several entries, the last one wins. With none, the click stays
        // cancelled but nothing else happens.
        for (PlayerInvLevel l : Dgad.playerinvlevel) {//找到玩家当前页
            if (l.getPlayer().equals(p)) {
                pl = l;
            }
        }
        if (pl == null) {
            return;
        }
        int slot = e.getRawSlot();
        if (slot == CConfig.bu_up) {//上一页
            // The page start moves in steps of seven and never goes below 1. From 8, up gives 1;
            // from 1, it stays at 1.
            pl.setlevel(Math.max(1, pl.getlevel() - 7));
        } else if (slot == CConfig.bu_down) {//下一页
            // Down is ignored when the next page would start past maxaward. With maxaward 10, down
            // moves 1 to 8, but 8 stays because 15 exceeds 10.
            if (pl.getlevel() + 7 <= CConfig.maxaward) {
                pl.setlevel(pl.getlevel() + 7);
            }
        } else if (slot == CConfig.bu_get) {//领取奖励
            File pfi = getPlayerFile(p);
            FileConfiguration pf = YamlConfiguration.loadConfiguration(pfi);
            // Claims stop at maxaward even if the stored Level is higher.
            int level = Math.min(pf.getInt("Level"), CConfig.maxaward);
            List<String> cmds = new ArrayList<String>();
            boolean got = claim(pf, "Got", Dgad.award, level, cmds);
            if (pf.getBoolean("Vip")) {
                // claim is called before the ||, so VIP awards are taken even when normal ones
                // were. got is true if either list gained a level.
                got = claim(pf, "VipGot", Dgad.vipaward, level, cmds) || got;
            }
            save(pf, pfi);//先保存领取记录, 奖励指令可能修改玩家文件
            // Commands run only after the save. A command that writes the same file, such as one
            // adding points, is therefore not overwritten by this handler's older copy.
            for (String cmd : cmds) {
                // Each command runs as the console, with %player% replaced by the clicker's name.
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd.replaceAll("%player%", p.getName()));
            }
            p.sendMessage(Clang.title + (got ? Clang.award_get : Clang.award_fail));
        } else {
            // Other slots change nothing and skip the redraw.
            return;
        }
        // Rebuilds the open inventory in place at the player's current page, so a page turn or
        // claim shows at once.
        GetInventory.getInvByPlayer(e.getInventory(), Dgad.award, Dgad.aitem, p, pl.getlevel(), Dgad.vipaward, Dgad.vipaitem);//刷新界面
    }

    //领取1到level级中开放且未领取的奖励, 记录于key, 指令加入cmds
    private static boolean claim(FileConfiguration pf, String key, FileConfiguration aset, int level, List<String> cmds) {
        boolean got = false;
        for (int n = 1; n <= level; n++) {
            // The Got-style value is a comma list that starts with the "0" written by resetPlayer.
            // Its tokens are compared exactly, so level 1 is not mistaken for 11. With level 3 and
            // level 2 closed, "0" becomes "0,1,3".
            if (aset.getBoolean("AwardLevel." + n + ".Open") && !Arrays.asList(pf.getString(key).split(",")).contains("" + n)) {
                // Commands of each newly claimed level are collected in level order; nothing runs
                // here.
                cmds.addAll(aset.getStringList("AwardLevel." + n + ".Command"));
                pf.set(key, pf.getString(key) + "," + n);
                got = true;
            }
        }
        return got;
    }

    //获得一点, 受每日上限限制
    private static void addPoint(Player p, FileConfiguration pf) {
        // The day is checked for every point, so a player online across midnight gets a fresh
        // daily count without rejoining.
        checkDay(pf);
        if (pf.getInt("DP") < CConfig.day_point) {
            // Point and Level rise together, but Point has no ceiling while Level stops at
            // maxaward.
            pf.set("Point", pf.getInt("Point") + 1);
            pf.set("DP", pf.getInt("DP") + 1);
            pf.set("Level", Math.min(pf.getInt("Level") + 1, CConfig.maxaward));
            p.sendMessage(Clang.title + Clang.award_up);
        } else {
            p.sendMessage(Clang.title + Clang.award_maxpoint);
        }
    }

    //新的一天, 每日点数归零
    private static void checkDay(FileConfiguration pf) {
        // Uses the server's local date. Any other stored Date, or none, counts as a new day.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (!today.equals(pf.getString("Date"))) {
            pf.set("DP", 0);
            pf.set("Date", today);
        }
    }

    //新玩家数据
    private static void resetPlayer(FileConfiguration pf, String clear) {
        // Damage is written as a double and Got and VipGot as "0", so the parse in onDamage and
        // the split in claim find a value. Date is left for checkDay to set.
        pf.set("Level", 0);
        pf.set("Point", 0);
        pf.set("Damage", 0.0);
        pf.set("Fish", 0);
        pf.set("DP", 0);
        pf.set("Vip", false);
        pf.set("Got", "0");
        pf.set("VipGot", "0");
        // Storing the Clear value marks the reset as done for this season. A null Clear removes
        // the key.
        pf.set("Clear", clear);
    }

    private static File getPlayerFile(Player p) {
        // Files are keyed by player name, not by UUID.
        return new File(Dgad.FilePath + File.separator + "Players", p.getName() + ".yml");
    }

    private static void save(FileConfiguration pf, File pfi) {
        try {
            // A failure is only printed. The handler carries on, and its changes are lost when it
            // returns.
            pf.save(pfi);//保存
        } catch (IOException ex) {
            System.out.println("[Bc_DamageAward]Error - MListener - Save File: " + ex.getMessage());
        }
    }
}

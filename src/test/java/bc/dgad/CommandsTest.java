/*
 * Checks the plug-in's start-up files, its daward commands and its placeholders against the files
 * written into the test's data folder. Each test gets a new temporary folder, and several call
 * start twice to see what survives a restart.
 */
package bc.dgad;

import static org.junit.jupiter.api.Assertions.*;

import bc.dgad.eclass.CConfig;
import bc.dgad.eclass.Clang;
import bc.dgad.eclass.GetItemStackByYml;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

class CommandsTest extends PluginTestBase {

    @Test
    void firstStartWritesEveryFileAndSecondStartKeepsThem() throws Exception {
        start();
        for (String f : new String[] {"config.yml", "lang.yml", "Gui/AwardGui.yml", "Award/AwardSetting.yml",
                "Award/AwardItem.yml", "Award/AwardVipSetting.yml", "Award/AwardVipItem.yml"})
            assertTrue(data(f).isFile(), f);
        // Seven GUI items are loaded from AwardGui.yml. Removing item7 in
        // reloadReadsTheEditedFiles drops the count to six.
        assertEquals(7, GetItemStackByYml.size);
        assertEquals("§6§l伤害战令", CConfig.guititle);
        // The appended Title is the one read at the next start, so an existing lang.yml is loaded
        // rather than rewritten. The & colour code comes back as §.
        Files.write(data("lang.yml").toPath(), "Title: '&b新标题'\n".getBytes(StandardCharsets.UTF_8), java.nio.file.StandardOpenOption.APPEND);
        FileConfiguration cfg = yml("config.yml");
        cfg.set("MaxAward", 21);
        cfg.save(data("config.yml"));
        start();
        assertEquals("§b新标题", Clang.title);
        assertEquals(21, CConfig.maxaward);
    }

    @Test
    void configOfAnotherVersionIsReplaced() throws Exception {
        start();
        FileConfiguration cfg = yml("config.yml");
        // A Version other than 1.1.7 makes the next start replace config.yml with defaults, so the
        // edited MaxAward of 21 falls back to 10.
        cfg.set("Version", "1.0.0");
        cfg.set("MaxAward", 21);
        cfg.save(data("config.yml"));
        start();
        assertEquals(10, CConfig.maxaward);
        assertEquals("1.1.7", yml("config.yml").getString("Version"));
        assertEquals(10, yml("config.yml").getInt("MaxAward"));
    }

    @Test
    void withoutVaultNothingIsWritten() throws Exception {
        // Started without Vault, the plug-in does not even create its data folder.
        start("PlaceholderAPI");
        assertFalse(data("").exists());
    }

    @Test
    void helpShowsTheOpListToOpsOnly() throws Exception {
        start();
        Player steve = server.join("Steve", false);
        server.dispatchCommand(steve, "daward help");
        // A non-op gets two lines of help. The console, sending bare dgad, gets nine.
        assertEquals(2, steve.messages.size());
        server.dispatchCommand(server.getConsoleSender(), "dgad");
        assertEquals(9, server.getConsoleSender().messages.size());
    }

    @Test
    void joinWritesANewPlayersFile() throws Exception {
        start();
        FileConfiguration pf = playerFile(server.join("Steve", false));
        assertEquals(0, pf.getInt("Level"));
        assertEquals(0, pf.getInt("Point"));
        // Damage is read with get, so it must be stored as a Double, not as an integer.
        assertEquals(0.0, pf.get("Damage"));
        assertEquals(0, pf.getInt("Fish"));
        assertEquals(0, pf.getInt("DP"));
        assertFalse(pf.getBoolean("Vip"));
        assertEquals("0", pf.getString("Got"));
        assertEquals("0", pf.getString("VipGot"));
    }

    @Test
    void openShowsTheAwardChest() throws Exception {
        start();
        Player steve = server.join("Steve", false);
        // Three points given before opening show up in the info item's lore.
        server.dispatchCommand(server.getConsoleSender(), "daward give Steve 3");
        server.dispatchCommand(steve, "daward open");
        Inventory inv = steve.getOpenInventory();
        assertEquals(CConfig.guititle, inv.getTitle());
        assertEquals("§f铁锭奖励", inv.getItem(CConfig.bu_nor).getItemMeta().getDisplayName());
        assertEquals("§a绿宝石VIP奖励", inv.getItem(CConfig.bu_vip).getItemMeta().getDisplayName());
        assertTrue(inv.getItem(CConfig.bu_info).getItemMeta().getLore().contains("§a累计点数: §63"));
        assertEquals("§e领取奖励", inv.getItem(CConfig.bu_get).getItemMeta().getDisplayName());
        assertEquals(Clang.title + Clang.gui_open, last(steve));
    }

    @Test
    void giveAddsPointsAndReportsBadInput() throws Exception {
        start();
        Player steve = server.join("Steve", false);
        CommandSender console = server.getConsoleSender();
        server.dispatchCommand(console, "daward give Steve 5");
        // give finds Steve from the partial name ste, so the total is 5 + 2 = 7.
        server.dispatchCommand(console, "daward give ste 2");
        assertEquals(7, playerFile(steve).getInt("Point"));
        assertEquals(Clang.title + "§a已给予玩家 §eSteve §a2 §a点数", last(steve));
        // The same confirmation goes to both the target player and the sender.
        assertEquals(last(steve), last(console));
        // A non-number amount, an offline name and a missing file each give their own error to the
        // sender.
        server.dispatchCommand(console, "daward give Steve many");
        assertEquals(Clang.title + Clang.plu_error, last(console));
        server.dispatchCommand(console, "daward give Alex 5");
        assertEquals(Clang.title + Clang.no_player, last(console));
        data("Players/Steve.yml").delete();
        server.dispatchCommand(console, "daward give Steve 5");
        assertEquals(Clang.title + Clang.no_file, last(console));
        server.dispatchCommand(steve, "daward give Steve 5");
        // Steve already holds the two give confirmations, so the count staying at two shows that a
        // non-op running give gets no reply.
        assertEquals(2, steve.messages.size());
    }

    @Test
    void vipAndCloseVip() throws Exception {
        start();
        Player steve = server.join("Steve", false);
        server.dispatchCommand(server.getConsoleSender(), "daward vip Steve");
        assertTrue(playerFile(steve).getBoolean("Vip"));
        assertEquals(Clang.title + Clang.award_vip, last(steve));
        // close vip takes the player name as its third word.
        server.dispatchCommand(server.getConsoleSender(), "daward close vip Steve");
        assertFalse(playerFile(steve).getBoolean("Vip"));
        assertEquals(Clang.title + Clang.award_closevip, last(steve));
    }

    @Test
    void setdpSetsTheDaysPoints() throws Exception {
        start();
        Player steve = server.join("Steve", false);
        server.dispatchCommand(server.getConsoleSender(), "daward setdp Steve 4");
        // setdp sets DP outright. EarnTest uses it to reach the daily cap.
        assertEquals(4, playerFile(steve).getInt("DP"));
    }

    @Test
    void clearStoresTodayInConfig() throws Exception {
        start();
        server.dispatchCommand(server.getConsoleSender(), "daward clear");
        // onJoin compares this stored date with the Clear value in each player's file.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), yml("config.yml").getString("Clear"));
    }

    @Test
    void reloadReadsTheEditedFiles() throws Exception {
        start();
        FileConfiguration gui = yml("Gui/AwardGui.yml");
        gui.set("item7", null);
        gui.save(data("Gui/AwardGui.yml"));
        FileConfiguration cfg = yml("config.yml");
        cfg.set("GuiTitle", "&c新界面");
        cfg.save(data("config.yml"));
        // Both edited files are read again by reload without a restart.
        server.dispatchCommand(server.getConsoleSender(), "daward reload");
        assertEquals(6, GetItemStackByYml.size);
        assertEquals("§c新界面", CConfig.guititle);
    }

    @Test
    void placeholdersShowTheFigures() throws Exception {
        start();
        Player steve = server.join("Steve", false);
        server.dispatchCommand(server.getConsoleSender(), "daward give Steve 5");
        // give raises Point but not Level. Up#Damage and Up#Fish show what is still needed for the
        // next point: the whole 100 and 10, since nothing was earned.
        assertEquals("5 0 100 10", PlaceholderAPI.setPlaceholders(steve, "%bcad_Point% %bcad_Level% %bcad_Up#Damage% %bcad_Up#Fish%"));
        data("Players/Steve.yml").delete();
        // With the player file gone, both values read -1, and point in lower case works too.
        assertEquals("-1 -1", PlaceholderAPI.setPlaceholders(steve, "%bcad_point% %bcad_Level%"));
    }
}

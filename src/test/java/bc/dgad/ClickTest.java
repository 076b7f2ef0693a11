/*
 * Drives the award GUI through click events. The tests check that page buttons stay in range, that
 * the claim button takes each open level once for normal and VIP awards, and that every click in
 * the GUI is cancelled while other inventories are left alone.
 */
package bc.dgad;

import static org.junit.jupiter.api.Assertions.*;

import bc.dgad.eclass.CConfig;
import bc.dgad.eclass.Clang;
import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

class ClickTest extends PluginTestBase {

    boolean click(Player p, Inventory inv, int slot) {
        // The return value shows whether the listener cancelled the click.
        InventoryClickEvent e = new InventoryClickEvent(p, inv, slot);
        server.getPluginManager().callEvent(e);
        return e.isCancelled();
    }

    Player openWithLevel(int level) throws Exception {
        Player steve = server.join("Steve", false);
        FileConfiguration pf = playerFile(steve);
        // Level is written straight into the file before the GUI opens, so no damage events are
        // needed.
        pf.set("Level", level);
        pf.save(data("Players/Steve.yml"));
        server.dispatchCommand(steve, "daward open");
        return steve;
    }

    String name(Player p, int slot) {
        return p.getOpenInventory().getItem(slot).getItemMeta().getDisplayName();
    }

    @Test
    void upAndDownTurnPagesWithinBounds() throws Exception {
        start();
        Player steve = openWithLevel(0);
        Inventory inv = steve.getOpenInventory();
        // Up on the first page stays on page one.
        click(steve, inv, CConfig.bu_up);
        assertEquals("§f铁锭奖励", name(steve, CConfig.bu_nor));
        // With maxaward 10, the first down moves to the page starting at 8 and the second is
        // refused. That page shows only levels 8 to 10, so the fourth slot is empty.
        click(steve, inv, CConfig.bu_down);
        click(steve, inv, CConfig.bu_down);
        assertEquals("§b钻石奖励", name(steve, CConfig.bu_nor));
        assertNull(inv.getItem(CConfig.bu_nor + 3));
        assertNull(inv.getItem(CConfig.bu_vip + 3));
        click(steve, inv, CConfig.bu_up);
        assertEquals("§f铁锭奖励", name(steve, CConfig.bu_nor));
    }

    @Test
    void getClaimsOpenAwardsUpToTheLevelOnce() throws Exception {
        start();
        FileConfiguration award = yml("Award/AwardSetting.yml");
        // Level 1 gives 100 points through a command and level 2 is closed, so claiming at level 3
        // records only 1 and 3.
        award.set("AwardLevel.1.Command", java.util.Arrays.asList("daward give %player% 100"));
        award.set("AwardLevel.2.Open", false);
        award.save(data("Award/AwardSetting.yml"));
        server.dispatchCommand(server.getConsoleSender(), "daward reload");
        Player steve = openWithLevel(3);
        click(steve, steve.getOpenInventory(), CConfig.bu_get);
        FileConfiguration pf = playerFile(steve);
        assertEquals("0,1,3", pf.getString("Got"));
        assertEquals("0", pf.getString("VipGot"));
        // Point reaches 100 only because the listener saves its record before the give command
        // writes the same file.
        assertEquals(100, pf.getInt("Point"));
        assertEquals(Clang.title + Clang.award_get, last(steve));
        assertTrue(steve.getOpenInventory().getItem(CConfig.bu_info).getItemMeta().getLore().contains("§a累计领取奖励: §c2"));
        // A second claim finds nothing new, reports failure and does not run the command again.
        click(steve, steve.getOpenInventory(), CConfig.bu_get);
        assertEquals(Clang.title + Clang.award_fail, last(steve));
        assertEquals(100, playerFile(steve).getInt("Point"));
    }

    @Test
    void vipPlayersAlsoClaimVipAwards() throws Exception {
        start();
        Player steve = openWithLevel(2);
        // VIP is granted after the GUI opens; the claim reads Vip from the file at click time.
        server.dispatchCommand(server.getConsoleSender(), "daward vip Steve");
        click(steve, steve.getOpenInventory(), CConfig.bu_get);
        assertEquals("0,1,2", playerFile(steve).getString("Got"));
        assertEquals("0,1,2", playerFile(steve).getString("VipGot"));
    }

    @Test
    void noClickTakesAnItemOutOfTheGui() throws Exception {
        start();
        Player steve = openWithLevel(0);
        assertTrue(click(steve, steve.getOpenInventory(), CConfig.bu_nor));
        assertEquals("§f铁锭奖励", name(steve, CConfig.bu_nor));
        // A chest with another title is not handled, so its click stays uncancelled.
        assertFalse(click(steve, Bukkit.createInventory(null, 27, "箱子"), 0));
    }
}

/*
 * Fires damage and fishing events at the listener and checks the points, counters and messages
 * written to the player file. The tests cover the daily cap, the Level ceiling, the entity
 * blacklist, residence filtering and the season clear applied at join.
 */
package bc.dgad;

import static org.junit.jupiter.api.Assertions.*;

import bc.dgad.eclass.CConfig;
import bc.dgad.eclass.Clang;
import com.bekvon.bukkit.residence.Residence;
import com.bekvon.bukkit.residence.protection.ClaimedResidence;
import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.junit.jupiter.api.Test;

class EarnTest extends PluginTestBase {

    void hit(Player p, String name, double damage, double x, double z) {
        // Builds an entity with the two things the listener reads, its name and location. y is
        // fixed at 64 because residences here are matched on x and z.
        Entity mob = new Entity() {
            public String getName() { return name; }
            public Location getLocation() { return new Location(x, 64, z); }
        };
        server.getPluginManager().callEvent(new EntityDamageByEntityEvent(p, mob, damage));
    }

    void fish(Player p, PlayerFishEvent.State state) {
        server.getPluginManager().callEvent(new PlayerFishEvent(p, state));
    }

    @Test
    void hittingMobsEarnsPoints() throws Exception {
        start();
        Player steve = server.join("Steve", false);
        // 60 of the 100 needed leaves 40 to go.
        hit(steve, "Zombie", 60, 0, 0);
        assertEquals("40", PlaceholderAPI.setPlaceholders(steve, "%bcad_Up#Damage%"));
        // 60 + 250 = 310, which gives three points and leaves 10.
        hit(steve, "Zombie", 250, 0, 0);
        FileConfiguration pf = playerFile(steve);
        assertEquals(10.0, pf.get("Damage"));
        assertEquals(3, pf.getInt("Point"));
        assertEquals(3, pf.getInt("Level"));
        assertEquals(3, pf.getInt("DP"));
        assertEquals(Clang.title + Clang.award_up, last(steve));
    }

    @Test
    void fishingEarnsPoints() throws Exception {
        start();
        Player steve = server.join("Steve", false);
        // The tenth catch gives a point and the last three remain, so 7 more are needed. The
        // failed attempt counts nothing.
        for (int i = 0; i < 13; i++) fish(steve, PlayerFishEvent.State.CAUGHT_FISH);
        fish(steve, PlayerFishEvent.State.FAILED_ATTEMPT);
        assertEquals(1, playerFile(steve).getInt("Point"));
        assertEquals("7", PlaceholderAPI.setPlaceholders(steve, "%bcad_Up#Fish%"));
    }

    @Test
    void theDaysCapStopsPointsUntilANewDay() throws Exception {
        start();
        Player steve = server.join("Steve", false);
        // DP is already at the cap of 10, so the hit earns nothing, yet its 100 damage is still
        // spent.
        server.dispatchCommand(server.getConsoleSender(), "daward setdp Steve 10");
        hit(steve, "Zombie", 100, 0, 0);
        assertEquals(0, playerFile(steve).getInt("Point"));
        assertEquals(Clang.title + Clang.award_maxpoint, last(steve));
        FileConfiguration pf = playerFile(steve);
        // An old Date makes the next point reset DP first, so the same hit now earns.
        pf.set("Date", "2000-01-01");
        pf.save(data("Players/Steve.yml"));
        hit(steve, "Zombie", 100, 0, 0);
        assertEquals(1, playerFile(steve).getInt("Point"));
        assertEquals(1, playerFile(steve).getInt("DP"));
    }

    @Test
    void levelStaysAtMaxAwardAndPlayersWithoutFileEarnNothing() throws Exception {
        start();
        Player steve = server.join("Steve", false);
        // 1200 damage gives twelve point attempts, of which the daily cap lets ten through. Level
        // ends at 10 either way.
        hit(steve, "Zombie", 100 * 12, 0, 0);
        assertEquals(10, playerFile(steve).getInt("Level"));
        // With the file gone, neither damage nor fishing creates it again.
        data("Players/Steve.yml").delete();
        hit(steve, "Zombie", 100, 0, 0);
        fish(steve, PlayerFishEvent.State.CAUGHT_FISH);
        assertFalse(data("Players/Steve.yml").exists());
    }

    @Test
    void blacklistedEntitiesAndResidencesEarnNothing() throws Exception {
        start();
        // spawn covers x and z 1000 to 1010, and pvp covers 2000 to 2010.
        Residence.getInstance().getResidenceManager().addResidence(new ClaimedResidence("spawn", 1000, 1000, 1010, 1010));
        Residence.getInstance().getResidenceManager().addResidence(new ClaimedResidence("pvp", 2000, 2000, 2010, 2010));
        Player steve = server.join("Steve", false);
        // ArmorStand is blacklisted and spawn is not a listed residence, so neither hit counts.
        hit(steve, "ArmorStand", 100, 0, 0);
        hit(steve, "Zombie", 100, 1005, 1005);
        assertEquals(0, playerFile(steve).getInt("Point"));
        hit(steve, "Zombie", 100, 2005, 2005);
        // The hit inside pvp counts, so pvp is listed. x 1011 lies just outside spawn.
        hit(steve, "Zombie", 100, 1011, 1005);
        assertEquals(2, playerFile(steve).getInt("Point"));
        // With the residence check turned off, the spawn hit counts.
        CConfig.on_res = false;
        hit(steve, "Zombie", 100, 1005, 1005);
        assertEquals(3, playerFile(steve).getInt("Point"));
        // Restarted without Residence, the check is skipped whatever on_res is.
        start("Vault");
        hit(server.join("Steve", false), "Zombie", 100, 1005, 1005);
        assertEquals(4, playerFile(steve).getInt("Point"));
    }

    @Test
    void clearResetsEachPlayerOnceAtTheNextJoin() throws Exception {
        start();
        server.join("Steve", false);
        server.dispatchCommand(server.getConsoleSender(), "daward give Steve 5");
        // clear writes today's date into the config, and the restart reads it.
        server.dispatchCommand(server.getConsoleSender(), "daward clear");
        start();
        Player steve = server.join("Steve", false);
        Player alex = server.join("Alex", false);
        // Steve's old file is reset once, with a message. Alex is new, so he gets a fresh file and
        // no message.
        assertEquals(0, playerFile(steve).getInt("Point"));
        assertEquals(Clang.title + Clang.clear, last(steve));
        assertTrue(alex.messages.isEmpty());
        server.dispatchCommand(server.getConsoleSender(), "daward give Steve 5");
        // After another restart the stored Clear matches, so the 5 points given since survive and
        // no message is sent.
        start();
        steve = server.join("Steve", false);
        assertEquals(5, playerFile(steve).getInt("Point"));
        assertTrue(steve.messages.isEmpty());
    }
}

// Stand-in for the server console (the host's part, not a real server): starts the stand-in server in a
// folder (first argument, default "server") with Vault, PlaceholderAPI and Residence enabled, loads the plug-in, and
// reads lines from standard input; the README lists them.
package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import com.bekvon.bukkit.residence.Residence;
import com.bekvon.bukkit.residence.protection.ClaimedResidence;
import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Console {
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args.length > 0 ? args[0] : "server"), "Vault", "PlaceholderAPI", "Residence");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            String[] w = line.split(" +");
            try {
                if (line.startsWith("/")) server.dispatchCommand(server.getConsoleSender(), line.substring(1));
                else if (w[0].equals("join")) server.join(w[1], w.length > 2 && w[2].equals("op"));
                else if (w[0].equals("as")) server.dispatchCommand(player(server, w[1]), line.substring(line.indexOf('/') + 1));
                else if (w[0].equals("inv")) printInventory(player(server, w[1]).getOpenInventory());
                else if (w[0].equals("papi"))
                    System.out.println(PlaceholderAPI.setPlaceholders(player(server, w[1]), line.split(" +", 3)[2]));
                else if (w[0].equals("damage")) damage(server, player(server, w[1]), w);
                else if (w[0].equals("fish"))
                    server.getPluginManager().callEvent(new PlayerFishEvent(player(server, w[1]), PlayerFishEvent.State.CAUGHT_FISH));
                else if (w[0].equals("res")) Residence.getInstance().getResidenceManager().addResidence(new ClaimedResidence(w[1],
                        Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5])));
                else if (w[0].equals("click")) {
                    Player p = player(server, w[1]);
                    InventoryClickEvent click = new InventoryClickEvent(p, p.getOpenInventory(), Integer.parseInt(w[2]));
                    server.getPluginManager().callEvent(click);
                    System.out.println("[console] click " + (click.isCancelled() ? "cancelled" : "not cancelled"));
                }
                else if (!line.isEmpty()) System.out.println("[console] unknown line: " + line);
            } catch (RuntimeException e) {
                System.out.println("[console] cannot run \"" + line + "\": " + e);
            }
        }
    }

    /** damage <player> <entity name> <amount> [x z]: the player hits an entity of that name standing at x, z. */
    private static void damage(Server server, Player p, String[] w) {
        Location at = new Location(w.length > 5 ? Double.parseDouble(w[4]) : 0, 64, w.length > 5 ? Double.parseDouble(w[5]) : 0);
        Entity mob = new Entity() {
            public String getName() { return w[2]; }
            public Location getLocation() { return at; }
        };
        server.getPluginManager().callEvent(new EntityDamageByEntityEvent(p, mob, Double.parseDouble(w[3])));
    }

    private static Player player(Server server, String name) {
        Player p = server.getPlayer(name);
        if (p == null) throw new IllegalArgumentException("no player online named " + name);
        return p;
    }

    private static void printInventory(Inventory inv) {
        if (inv == null) throw new IllegalArgumentException("no open inventory");
        System.out.println("[inventory] " + inv.getTitle());
        for (int slot = 0; slot < inv.getSize(); slot++) {
            ItemStack it = inv.getItem(slot);
            if (it != null) System.out.println("  " + slot + ": id " + it.getTypeId() + " " + it.getItemMeta().getDisplayName()
                    + " " + it.getItemMeta().getLore() + (it.getEnchantments().isEmpty() ? "" : " (enchanted)"));
        }
    }
}

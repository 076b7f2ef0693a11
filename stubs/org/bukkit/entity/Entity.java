// Stand-in for the Bukkit API's Entity (not the real server).
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {
    String getName();
    Location getLocation();
}

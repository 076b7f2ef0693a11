// Stand-in for Residence's ClaimedResidence (not the real Residence): a named rectangle of x and z.
package com.bekvon.bukkit.residence.protection;

import org.bukkit.Location;

public class ClaimedResidence {
    private final String name;
    private final double x1, z1, x2, z2;

    public ClaimedResidence(String name, double x1, double z1, double x2, double z2) {
        this.name = name;
        this.x1 = Math.min(x1, x2);
        this.z1 = Math.min(z1, z2);
        this.x2 = Math.max(x1, x2);
        this.z2 = Math.max(z1, z2);
    }

    public String getName() { return name; }

    boolean contains(Location loc) {
        return loc.getX() >= x1 && loc.getX() <= x2 && loc.getZ() >= z1 && loc.getZ() <= z2;
    }
}

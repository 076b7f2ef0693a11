// Stand-in for the Residence plug-in (not the real Residence): one instance holding the residences.
package com.bekvon.bukkit.residence;

import com.bekvon.bukkit.residence.protection.ResidenceManager;

public class Residence {
    private static final Residence instance = new Residence();
    private final ResidenceManager manager = new ResidenceManager();

    public static Residence getInstance() { return instance; }
    public ResidenceManager getResidenceManager() { return manager; }
}

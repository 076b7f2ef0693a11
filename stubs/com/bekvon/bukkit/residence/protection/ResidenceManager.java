// Stand-in for Residence's ResidenceManager (not the real Residence): finds the residence that holds a location.
package com.bekvon.bukkit.residence.protection;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Location;

public class ResidenceManager {
    private final List<ClaimedResidence> residences = new ArrayList<>();

    public void addResidence(ClaimedResidence res) { residences.add(res); }

    public ClaimedResidence getByLoc(Location loc) {
        for (ClaimedResidence res : residences) if (res.contains(loc)) return res;
        return null;
    }
}

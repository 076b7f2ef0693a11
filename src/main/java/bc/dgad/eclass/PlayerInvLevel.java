/*
 * Mutable holder pairing a Player with a level number; the level starts at 1 unless the
 * constructor or setlevel changes it.
 */
package bc.dgad.eclass;

import org.bukkit.entity.Player;

public class PlayerInvLevel {
	private int level=1;
    private Player p=null;
    public void setPlayer(Player p){
    	this.p=p;
    }
    public Player getPlayer(){
    	return p;
    }
    public void setlevel(int level){
    	this.level=level;
    }
    public int getlevel(){
    	return level;
    }
    public PlayerInvLevel(int level,Player p){
    	this.level=level;
    	this.p=p;
    }
}

/*
 * Builds the player and operator help text for the daward command.
 */
package bc.dgad.eclass;

import java.util.ArrayList;

public class CHelp {
	public static ArrayList<String> help=new ArrayList<String>();
	public static ArrayList<String> getHelpList(){
		// Both methods clear and refill the same static list, so a list returned earlier changes
		// when either method is called again.
		help.clear();
		help.add("§aBc_DamageAward-帮助列表:");
		help.add("§a1./daward open  §8打开自己的奖励表");
		return help;
	}
	public static ArrayList<String> getOpHelpList(){
		help.clear();
		help.add("§aBc_DamageAward-OP帮助列表:");
		help.add("§a1./daward give ID <点数>  §8给玩家点数");
		help.add("§a2./daward vip ID  §8将玩家设置为VIP战令");
		help.add("§a3./daward close vip ID  §8将玩家设置为非VIP战令");
		help.add("§a4./daward setdp ID <点数>  §8设置玩家的每日点数");
		help.add("§a5./daward clear  §8将本日之后登陆的玩家数据清空一次,即清空玩家数据");
		help.add("§a6./daward reload  §8重载插件");
		return help;
	}
}

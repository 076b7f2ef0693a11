/*
 * Runs a Bukkit plugin that gives out damage-based rewards: at start-up it requires Vault economy,
 * optionally hooks PlaceholderAPI, registers the event listener and loads seven YAML files into
 * public static fields. Each missing file is first copied out of the plugin's bundled resources,
 * and the main config is re-exported when its stored Version differs from the version string. The
 * /daward command reads those shared fields to open the reward GUI and reload the files. It also
 * edits per-player files under the data folder's Players directory. onEnable must finish before
 * any command uses the fields, because they stay null until it runs.
 */
package bc.dgad.main;

import Papi.Hook;

import bc.dgad.eclass.CConfig;
import bc.dgad.eclass.CHelp;
import bc.dgad.eclass.Clang;
import bc.dgad.eclass.GetInventory;
import bc.dgad.eclass.GetItemStackByYml;
import bc.dgad.eclass.PlayerInvLevel;
import bc.dgad.listener.MListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Dgad extends JavaPlugin implements Listener {

    /**
     * One entry per player who has opened the GUI, holding that player's current page; the open
     * command resets an existing entry to page 1 or appends a new one, so a player appears at most
     * once through this path.
     */
    public static ArrayList<PlayerInvLevel> playerinvlevel = new ArrayList<>();
    /**
     * Filled by setupEconomy; it stays null when no Vault economy provider is registered, and
     * onEnable then disables the plugin.
     */
    public static Economy econ = null;//初始化Vault API
    public static FileConfiguration config;//初始化配置文件
    public static FileConfiguration lang;//初始化语言文件
    public static FileConfiguration gui;//初始化Gui文件
    public static FileConfiguration award;//初始化奖励设置文件
    public static FileConfiguration aitem;//初始化奖励物品文件
    public static FileConfiguration vipaward;//初始化VIP奖励设置文件
    public static FileConfiguration vipaitem;//初始化VIP奖励物品文件
    public static File confile;//初始化config文件索引
    public static File langfile;//初始化lang文件索引
    public static File guifile;//初始化gui文件索引
    public static File awardfile;//初始化奖励设置文件索引
    public static File aitemfile;//初始化奖励物品文件索引
    public static File vipawardfile;//初始化VIP奖励设置文件索引
    public static File vipaitemfile;//初始化VIP奖励物品文件索引
    /**
     * Compared case-insensitively with the Version key of config.yml at start-up; a mismatch
     * deletes the file and writes the bundled default in its place.
     */
    public  static String version = "1.1.7";/*更新版本名*/
    /**
     * The data-folder path, set in onEnable; the player commands join it with a Players subfolder
     * to find each player's YAML file.
     */
    public static String FilePath="";


    @Override
    public void onEnable() {//启动类开始
        // Used only to build the Gui and Award subfolder paths; the resource names passed to
        // saveResource below are written with literal backslashes instead.
        String fs=File.separator;
        System.out.println("[Bc_DamageAward]插件开始尝试载入...");//启动信息
        FilePath=getDataFolder().toString();//初始化配置文件路径
        // The PlaceholderAPI hook is optional: loading continues without it and only a message is
        // printed.
        if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {//检测PlaceholderAPI
            new Hook(this).hook();//载入PlaceholderAPI
            System.out.println("[√]PlaceholderAPI加载成功~");
        } else {
            System.out.println("[!]错误,未发现PlaceholderAPI,或版本不符!");
        }
        // Vault is checked after the PlaceholderAPI hook but before anything else is loaded.
        if (setupEconomy()) {
            System.out.println("[Bc_DamageAward]已找到前置插件[Vault]!");
        } else {
            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>严重错误<<<<<<<<<<<<<<<<<<<<<<<<<");
            System.out.println("[Bc_DamageAward]>> Error >>前置插件[Vault]获取失败,插件停止加载...");
            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>Error<<<<<<<<<<<<<<<<<<<<<<<<<");
            // Without Vault the plug-in is disabled and the method stops here, before the listener
            // is registered and before any file is loaded, so no command reaches the null fields.
            getServer().getPluginManager().disablePlugin(this);//停止插件
            return;
        }
        // The listener is registered before the files below are loaded, so it depends on onEnable
        // completing in the same tick before any event reaches it.
        getServer().getPluginManager().registerEvents(new MListener(), this);//注册监听
        System.out.println("[√]操作监听器注册成功!");//注册监听器
        // These only build File objects; nothing on disk is created until the exists checks below.
        confile = new File(getDataFolder(),"config.yml");//初始化配置文件的File类
        langfile = new File(getDataFolder(),"lang.yml");//初始化语言文件的File类
        guifile=new File(getDataFolder()+fs+"Gui","AwardGui.yml");//初始化Gui文件的File类
        awardfile=new File(getDataFolder()+fs+"Award","AwardSetting.yml");//初始化奖励设置文件的File类
        vipawardfile=new File(getDataFolder()+fs+"Award","AwardVipSetting.yml");//初始化VIP奖励设置文件的File类
        aitemfile=new File(getDataFolder()+fs+"Award","AwardItem.yml");//初始化奖励物品文件的File类
        vipaitemfile=new File(getDataFolder()+fs+"Award","AwardVipItem.yml");//初始化VIP奖励物品文件的File类

        //载入配置文件
        if(!confile.exists()){//如果未发现config.yml文件
            System.out.println("[!] 丨 正在尝试创建配置文件[config.yml]...");//提示信息
            // saveDefaultConfig writes the bundled config.yml without overwriting, and getConfig
            // then returns the plugin's cached copy.
            saveDefaultConfig();//保存文件
            config=getConfig();//加载文件
            version = "1.1.7";/*更新版本名*/
            // Stamping the current version means the next start-up takes the else branch with
            // matching versions and keeps the file.
            config.set("Version",version);
            // Static settings are read from the config before it is saved, so they match what ends
            // up on disk.
            CConfig.LoadConfigByYml(config);//加载配置
            try {
                config.save(confile);//保存至文件
            } catch (IOException e) {
                e.printStackTrace();
            }
            System.out.println("[√] 丨 成功创建配置文件[config.yml]，并建立连接！");//提示信息
        }
        else{//已发现config.yml文件,做载入工作
            boolean isupdate=false;
            config=getConfig();//加载文件
            version = "1.1.7";/*更新版本名*/
            // A config that carries a different Version string is replaced wholesale, so any
            // values the server owner changed in the old file are lost.
            if (!config.getString("Version").equalsIgnoreCase(version)) {//版本不一致,进行替代更新
                if(confile.isFile()) {//判断是否为文件类型
                    // The old file is deleted first so that saveDefaultConfig, which never
                    // overwrites, actually writes the new default; reloadConfig then drops the
                    // stale cached copy.
                    confile.delete();//删除文件
                    saveDefaultConfig();//导出
                    reloadConfig();//读取新文件
                    config = getConfig();//重新加载
                    isupdate = true;
                }
            }
            // This runs on both paths, whether the file was kept or replaced.
            CConfig.LoadConfigByYml(config);//加载配置
            if(isupdate) {
                System.out.println("[√] 丨 已经更新配置文件[config.yml]，并建立连接！");
            }else {System.out.println("[√] 丨 已经找到配置文件[config.yml]，并建立连接！");}//提示信息
            try {
                // Saving writes the loaded config back to disk even when nothing changed.
                config.save(confile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //语言文件
        if(!langfile.exists()){//如果未发现lang.yml文件
            System.out.println("[!] 丨 正在创建语言文件[lang.yml]...");//提示信息
            // Passing false to saveResource leaves any existing file alone; the exists check above
            // already ensures none is there.
            saveResource("lang.yml",false);//保存文件
            lang= YamlConfiguration.loadConfiguration(langfile);//加载文件
            Clang.LoadLangYml(lang);//加载配置
            System.out.println("[√] 丨 成功创建语言文件[lang.yml],并建立连接！");//提示信息
        }
        else{//已发现lang.yml文件,做载入工作
            lang=YamlConfiguration.loadConfiguration(langfile);//加载文件
            Clang.LoadLangYml(lang);//加载配置
            System.out.println("[√] 丨 已找到语言文件[lang.yml],并建立连接！");//提示信息
        }
        //Gui文件
        if(!guifile.exists()){//如果未发现AwardGui.yml文件
            System.out.println("[!] 丨 正在创建界面文件[Gui.yml]...");//提示信息
            saveResource("Gui\\"+"AwardGui.yml",false);//保存文件
            gui= YamlConfiguration.loadConfiguration(guifile);//加载文件
            // Parses the GUI items into static state; the size field printed next is read after
            // this call, so it reports the count just loaded.
            GetItemStackByYml.LoadAllItemByYml(gui);//加载配置
            System.out.println("[√] 丨 成功创建界面文件[Gui.yml],并加载["+" "+GetItemStackByYml.size+" ]件物品！");//提示信息
        }
        else{//已发现AwardGui.yml文件,做载入工作
            gui=YamlConfiguration.loadConfiguration(guifile);//加载文件
            GetItemStackByYml.LoadAllItemByYml(gui);//加载配置
            System.out.println("[√] 丨 已找到界面文件[Gui.yml],并加载["+" "+GetItemStackByYml.size+" ]件物品！");//提示信息
        }
        //奖励设置文件
        if(!awardfile.exists()){//如果未发现AwardSetting.yml文件
            System.out.println("[!] 丨 正在创建奖励文件[AwardSetting.yml]...");//提示信息
            // The award, item and VIP files are only loaded here and handed to GetInventory when a
            // player opens the GUI; no static parsing step runs for them.
            saveResource("Award\\"+"AwardSetting.yml",false);//保存文件
            award= YamlConfiguration.loadConfiguration(awardfile);//加载文件
            System.out.println("[√] 丨 成功创建奖励文件[AwardSetting.yml],并建立连接！");//提示信息
        }
        else{//已发现AwardSetting.yml文件,做载入工作
            award=YamlConfiguration.loadConfiguration(awardfile);//加载文件
            System.out.println("[√] 丨 已找到奖励文件[AwardSetting.yml],并建立连接！");//提示信息
        }
        //奖励物品文件
        if(!aitemfile.exists()){//如果未发现AwardItem.yml文件
            System.out.println("[!] 丨 正在创建奖励物品文件[AwardItem.yml]...");//提示信息
            saveResource("Award\\"+"AwardItem.yml",false);//保存文件
            aitem= YamlConfiguration.loadConfiguration(aitemfile);//加载文件
            System.out.println("[√] 丨 成功创建奖励物品文件[AwardItem.yml],并建立连接！");//提示信息
        }
        else{//已发现AwardItem.yml文件,做载入工作
            aitem=YamlConfiguration.loadConfiguration(aitemfile);//加载文件
            System.out.println("[√] 丨 已找到奖励文件[AwardItem.yml],并建立连接！");//提示信息
        }
        //VIP奖励设置文件
        if(!vipawardfile.exists()){//如果未发现AwardVipSetting.yml文件
            System.out.println("[!] 丨 正在创建VIP奖励文件[AwardVipSetting.yml]...");//提示信息
            saveResource("Award\\"+"AwardVipSetting.yml",false);//保存文件
            vipaward= YamlConfiguration.loadConfiguration(vipawardfile);//加载文件
            System.out.println("[√] 丨 成功创建VIP奖励文件[AwardVipSetting.yml],并建立连接！");//提示信息
        }
        else{//已发现AwardVipSetting.yml文件,做载入工作
            vipaward=YamlConfiguration.loadConfiguration(vipawardfile);//加载文件
            System.out.println("[√] 丨 已找到VIP奖励文件[AwardVipSetting.yml],并建立连接！");//提示信息
        }
        //VIP奖励物品文件
        if(!vipaitemfile.exists()){//如果未发现AwardVipItem.yml文件
            System.out.println("[!] 丨 正在创建VIP奖励物品文件[AwardVipItem.yml]...");//提示信息
            saveResource("Award\\"+"AwardVipItem.yml",false);//保存文件
            vipaitem= YamlConfiguration.loadConfiguration(vipaitemfile);//加载文件
            System.out.println("[√] 丨 成功创建VIP奖励物品文件[AwardVipItem.yml],并建立连接！");//提示信息
        }
        else{//已发现AwardVipItem.yml文件,做载入工作
            vipaitem=YamlConfiguration.loadConfiguration(vipaitemfile);//加载文件
            System.out.println("[√] 丨 已找到VIP奖励文件[AwardVipItem.yml],并建立连接！");//提示信息
        }
        System.out.println("[Bc_DamageAward]插件载入完成!");//启动信息
    }

    //设置经济接口
    public boolean setupEconomy() {
        // Asks Bukkit's services manager for whichever plugin has registered an Economy
        // implementation.
        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
        if (economyProvider == null) {//未注册经济服务
            return false;
        }
        econ = economyProvider.getProvider();

        // The provider is stored even when null, and a null result makes onEnable disable the
        // plugin.
        return econ != null;
    }

    //指令类
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Dispatch is by argument count: 0 shows help, 1 runs clear, help, open or reload, 2 runs
        // vip, and 3 runs setdp, give or close vip. The method always returns true, so Bukkit
        // never prints the plugin's usage text, and a wrong subcommand or missing permission
        // simply produces no reply.
        if (cmd.getName().equalsIgnoreCase("daward") && args.length==0)//无参数
        {
            for(String s:CHelp.getHelpList()) {
                sender.sendMessage(s);
            }//默认HELP
            // Operators receive the admin help lines in addition to the normal ones.
            if(sender.isOp()){
                for(String s:CHelp.getOpHelpList()) {
                    sender.sendMessage(s);
                }//默认HELP对OP
            }
        }
        if (cmd.getName().equalsIgnoreCase("daward") && args.length==1)//单参数
        {
            //clear命令,并设置date,检测权限为####.admin
            if (args[0].equalsIgnoreCase("clear") && sender.hasPermission("dgad.admin")) {//判断是否为clear，并检测权限
                // Records today's date as year-month-day with zero-padded month and day in the
                // Clear key of config.yml, which lets other code compare against the last clear.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                config.set("Clear",df.format(new Date()));//设置时间
                try {
                    config.save(confile);//保存配置文件
                    sender.sendMessage("§a设置完成: "+df.format(new Date()));//发送完成信息
                } catch (IOException e) {
                    // A failed save is reported to the sender, and the stack trace goes to the
                    // console.
                    sender.sendMessage(Clang.title+Clang.plu_error);
                    e.printStackTrace();
                }
            }
            if (args[0].equalsIgnoreCase("help")) {//判断是否为help
                for(String s:CHelp.getHelpList()) {
                    sender.sendMessage(s);
                }//默认HELP
                if(sender.isOp()){
                    for(String s:CHelp.getOpHelpList()) {
                        sender.sendMessage(s);
                    }//默认HELP对OP
                }
            }
            // The console or a player without dgad.open falls through silently, because each
            // condition is part of the same if.
            if (args[0].equalsIgnoreCase("open")&& sender.hasPermission("dgad.open") && sender instanceof Player) {//判断是否为open，检测权限为####.open，是否为玩家对象
                Player p= (Player) sender;
                // The GUI is built from the base layout and then filled for this player at page 1,
                // with both the normal and the VIP award files.
                p.openInventory(GetInventory.getInvByPlayer(GetInventory.getInvByYml(gui),award,aitem,p,1,vipaward,vipaitem));//打开Gui界面
                p.sendMessage(Clang.title+Clang.gui_open);
                // A linear search by Player equality: if the player already has an entry, its page
                // is reset to 1 and the method returns immediately, so the add below runs only
                // when no entry was found.
                for(int i=0;i<playerinvlevel.size();i++)//遍历列表
                {
                    if(playerinvlevel.get(i).getPlayer().equals(p)) {
                        playerinvlevel.get(i).setlevel(1);//设置在第一页
                        return true;
                    }
                }
                //不存在创建
                playerinvlevel.add(new PlayerInvLevel(1,p));//创建
            }
            // Reload re-reads all seven files from disk. It reloads config.yml with
            // YamlConfiguration directly instead of the plugin's cached getConfig, and it does not
            // repeat the version check or recreate missing files.
            if (args[0].equalsIgnoreCase("reload") && sender.hasPermission("dgad.admin")) {//判断是否为reload，并检测权限
                //加载config
                config = YamlConfiguration.loadConfiguration(confile);//加载文件
                CConfig.LoadConfigByYml(config);//加载配置
                //加载lang
                lang = YamlConfiguration.loadConfiguration(langfile);//加载文件
                Clang.LoadLangYml(lang);//加载配置
                //加载gui
                gui = YamlConfiguration.loadConfiguration(guifile);//加载文件
                GetItemStackByYml.LoadAllItemByYml(gui);//加载配置
                //加载奖励文件
                award = YamlConfiguration.loadConfiguration(awardfile);//加载文件
                aitem = YamlConfiguration.loadConfiguration(aitemfile);//加载文件
                vipaward = YamlConfiguration.loadConfiguration(vipawardfile);//加载文件
                vipaitem = YamlConfiguration.loadConfiguration(vipaitemfile);//加载文件
                sender.sendMessage(Clang.title+"§e重载完成!");
            }
        }
        if(cmd.getName().equalsIgnoreCase("daward") && args.length==2){//双参数
            if (args[0].equalsIgnoreCase("vip") && sender.hasPermission("dgad.admin")) {//判断是给予vip
                // Only online players are affected, because Bukkit.getPlayer returns null for an
                // offline name; the same lookup is repeated on the next line.
                if(Bukkit.getPlayer(args[1])!=null){//判断玩家在线
                    Player p = Bukkit.getPlayer(args[1]);//获取玩家
                    String fs=File.separator;
                    // The path uses the online player's exact name rather than the typed argument,
                    // so partial or differently cased names still resolve to the right file.
                    File pfi=new File(FilePath+fs+"Players",p.getName()+".yml");
                    // The command never creates a player file; if none exists, it stops with the
                    // no-file message.
                    if(!pfi.exists()){//如果不存在文件
                        sender.sendMessage(Clang.title + Clang.no_file);
                        return true;
                    }
                    FileConfiguration pf = YamlConfiguration.loadConfiguration(pfi);//载入文件
                    // Sets the Vip flag to true; the target player and the sender both get the
                    // same message after the save succeeds.
                    pf.set("Vip",true);//设置VIP
                    try {
                        pf.save(pfi);//保存
                        sender.sendMessage(Clang.title + Clang.award_vip);
                        p.sendMessage(Clang.title + Clang.award_vip);
                    } catch (IOException e) {
                        sender.sendMessage(Clang.title + Clang.plu_error);
                        System.out.println("[Bc_DamageAward]Error - Dgad Main Vip- Save File: "+e.getMessage());
                    }
                }
                else{
                    sender.sendMessage(Clang.title + Clang.no_player);//玩家不在线
                }
            }
        }
        if(cmd.getName().equalsIgnoreCase("daward") && args.length==3){//三参数
            if (args[0].equalsIgnoreCase("setdp") && sender.hasPermission("dgad.admin")) {//判断是否给予伤害点
                if(Bukkit.getPlayer(args[1])!=null){//判断玩家在线
                    Player p = Bukkit.getPlayer(args[1]);//获取玩家
                    String fs=File.separator;
                    File pfi=new File(FilePath+fs+"Players",p.getName()+".yml");
                    if(!pfi.exists()){//如果不存在文件
                        sender.sendMessage(Clang.title + Clang.no_file);
                        return true;
                    }
                    FileConfiguration pf = YamlConfiguration.loadConfiguration(pfi);//载入文件
                    try{
                        // parseInt rejects non-numeric text and values outside the int range; the
                        // catch below turns that into the plugin error message and leaves the file
                        // unsaved.
                        int dp = Integer.parseInt(args[2]);//判断是否能转换为Int类型
                        // Replaces DP outright, unlike give, which adds to its value.
                        pf.set("DP",dp);//设置伤害点
                        pf.save(pfi);//保存
                        sender.sendMessage(Clang.title + "§eSuccess.");
                    }catch (Exception e){
                        sender.sendMessage(Clang.title + Clang.plu_error);
                        System.out.println("[Bc_DamageAward]Error - Dgad Main- String to Int: "+e.getMessage());
                    }

                }
                else{
                    sender.sendMessage(Clang.title + Clang.no_player);//玩家不在线
                }
            }
            if (args[0].equalsIgnoreCase("give") && sender.hasPermission("dgad.admin")) {//判断是否给予点券
                if(Bukkit.getPlayer(args[1])!=null){//判断玩家在线
                    Player p = Bukkit.getPlayer(args[1]);//获取玩家
                    String fs=File.separator;
                    File pfi=new File(FilePath+fs+"Players",p.getName()+".yml");
                    if(!pfi.exists()){//如果不存在文件
                        sender.sendMessage(Clang.title + Clang.no_file);
                        return true;
                    }
                    FileConfiguration pf = YamlConfiguration.loadConfiguration(pfi);//载入文件
                    try{
                        int addp = Integer.parseInt(args[2]);//判断是否能转换为Int类型
                        // Adds to the current balance, where getInt yields 0 for a missing key.
                        // For example, Point 10 with argument 5 saves 15, and a negative argument
                        // such as -3 lowers it to 7.
                        pf.set("Point",pf.getInt("Point")+addp);//加点券
                        pf.save(pfi);//保存
                        // Both the player and the sender get the success text with %player% and
                        // %point% filled in; the point value shown is the amount added, not the
                        // new total.
                        p.sendMessage(Clang.title + Clang.award_cmdsucc.replaceAll("%player%",p.getName()).replaceAll("%point%",""+addp));
                        sender.sendMessage(Clang.title + Clang.award_cmdsucc.replaceAll("%player%",p.getName()).replaceAll("%point%",""+addp));
                    }catch (Exception e){
                        sender.sendMessage(Clang.title + Clang.plu_error);
                        System.out.println("[Bc_DamageAward]Error - Dgad Main- String to Int: "+e.getMessage());
                    }

                }
                else{
                    sender.sendMessage(Clang.title + Clang.no_player);//玩家不在线
                }
            }
            // The three-argument form close vip <player> reads the name from the third argument;
            // its checks mirror the vip branch but set the flag to false.
            if (args[0].equalsIgnoreCase("close") && args[1].equalsIgnoreCase("vip") && sender.hasPermission("dgad.admin")) {//判断是关闭vip
                if(Bukkit.getPlayer(args[2])!=null){//判断玩家在线
                    Player p = Bukkit.getPlayer(args[2]);//获取玩家
                    String fs=File.separator;
                    File pfi=new File(FilePath+fs+"Players",p.getName()+".yml");
                    if(!pfi.exists()){//如果不存在文件
                        sender.sendMessage(Clang.title + Clang.no_file);
                        return true;
                    }
                    FileConfiguration pf = YamlConfiguration.loadConfiguration(pfi);//载入文件
                    pf.set("Vip",false);//取消VIP
                    try {
                        pf.save(pfi);//保存
                        sender.sendMessage(Clang.title + Clang.award_closevip);
                        p.sendMessage(Clang.title + Clang.award_closevip);
                    } catch (IOException e) {
                        sender.sendMessage(Clang.title + Clang.plu_error);
                        System.out.println("[Bc_DamageAward]Error - Dgad Main Vip- Save File: "+e.getMessage());
                    }
                }
                else{
                    sender.sendMessage(Clang.title + Clang.no_player);//玩家不在线
                }
            }
        }
        // A fixed true for every path, so an unknown argument count produces no usage message.
        return true;
    }


}

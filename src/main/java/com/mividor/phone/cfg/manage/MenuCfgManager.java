/*
 * Reads main-page menu definitions from XML and maps each menu's code to drawable resources.
 * getMenuCfgPath picks which menu file to use from a branch name. CreateMenuCfg turns the "menu"
 * elements of a given XML string into MenuCfg objects, keeping only visible ones.
 * GetMenuImageSrcId and GetMenuBackgroundId parse a menu's anid as an integer and switch on the
 * code constants to pick an icon or a selector background. All methods are static and share no
 * state.
 */
package com.mividor.phone.cfg.manage;

import com.mividor.phone.R;
import com.mividor.phone.tool.xmldom.DomReadBase;
import com.mividor.phone.vo.cfg.MenuCfg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**功能菜单配置管理
 */
public class MenuCfgManager {
	
//	首页面子菜单方法标志码定义规则：
//	第一位   1：首页面（MainActivity）
//  第二位   项(Menu)的级别，首页面为第一级，首页面的子菜单项为第二级，以此类推。
//	第三到四位   该菜单所在的Activity映射编码（00-99） 
//	第五到六位   根据业务定义（保证默认为00）
//	第七到八位   根据业务定义（保证默认为00）
//	例：
//	10100000  --  表示首页面/第一级/地图定位/00/00
	
	public static final int main_activity_map_locat         = 10100000;
	/**
	 * Under the digit rule above, these codes differ only in digits three and four, the Activity
	 * mapping: 10110000 carries 11 where the map entry carries 10. The two resource lookups below
	 * parse a menu's anid and compare it against these values.
	 */
	public static final int main_activity_line_query        = 10110000;
	public static final int main_activity_log_query         = 10120000;
	public static final int main_activity_addr_query        = 10130000;
	public static final int main_activity_change_fiber     = 10140000;
	public static final int main_activity_cutover_control     = 10210000;


	public static final int main_activity_person_info       = 10160000;
	public static final int main_activity_password_update   = 10150000;
	public static final int main_activity_about_system      = 10170000;
	public static final int main_activity_exit_system       = 10180000;

	public static final int main_activity_ires_bbs        = 10190000;	
	public static final int main_activity_ires_inform     = 10200000;	

	public static final int main_activity_ires_inform_more1     = 10210000;
	public static final int main_activity_ires_inform_more2     = 10220000;
	public static final int main_activity_ires_inform_more3     = 10230000;
	public static final int main_activity_ires_inform_more4     = 10240000;
   
	
	/**获取系统功能配置文件路径
	 * @param branch 分部标识
	 * @return 系统功能配置文件路径（当前仅区分“S_UPER_GIS_M_ARKET”与“CCS”两种情况）。
	 */
	public static String getMenuCfgPath(String branch){
		
		//<!-- 根据分部情况选择相应的功能配置表 -->
		//<!-- （1）S_UPER_GIS_M_ARKET -->
		String menuCfgPath = "cfg/menu_cfg.xml";
		// The literal is the receiver of equals, so a null branch is handled: like any value other
		// than "CCS", it keeps the default file path.
		if("S_UPER_GIS_M_ARKET".equals(branch)){

			menuCfgPath = "cfg/menu_cfg.xml";
		}
		//<!-- （2）CCS -->
		else if("CCS".equals(branch)){
			menuCfgPath = "cfg/menu_cfg_ccs.xml";
		}
		return menuCfgPath;	
	}	
	
	
	
	
	/**菜单配置初始化
	 * @param menuCfgXml config.xml中的menu_cfg节点值
	 * @return 系统菜单集合
	 */
	public static List<MenuCfg> CreateMenuCfg(String menuCfgXml) throws ParserConfigurationException, SAXException, IOException{
		// getElementsByTagName collects every "menu" element at any depth below the root, in
		// document order, so the returned list keeps the order of the file.
		List<MenuCfg> menuCfgList = new ArrayList<MenuCfg>();
		DomReadBase dom = new DomReadBase(menuCfgXml);
		Element root = dom.getRoot();
		NodeList menuNodeList = root.getElementsByTagName("menu");
		for(int i=0, nodeLen = menuNodeList.getLength(); i<nodeLen; i++){
			MenuCfg menuCfg = new MenuCfg();
			Element menuNode = (Element)menuNodeList.item(i);
			menuCfg.setId(menuNode.getAttribute("id"));
			menuCfg.setAnid(menuNode.getAttribute("anid"));
			menuCfg.setName(menuNode.getAttribute("name"));
			menuCfg.setVis(menuNode.getAttribute("vis"));
			menuCfg.setUrl(menuNode.getAttribute("url"));
			menuCfg.setImg(menuNode.getAttribute("img"));
			menuCfg.setView(menuNode.getAttribute("view"));
			menuCfg.setLevel(menuNode.getAttribute("level"));
			menuCfg.setParent(menuNode.getAttribute("parent"));
			// The check runs after all attributes are copied. getAttribute gives an empty string
			// for a missing attribute, so only a vis of exactly "1" keeps the menu, and a menu
			// with no vis is dropped.
			if("1".equals(menuCfg.getVis())){
				menuCfgList.add(menuCfg);
			}			
		}
		return menuCfgList;
	}	
	
	/**获取菜单图片对应的资源ID
	 * @param menu 系统功能菜单对象
	 * @return 菜单图片对应的资源ID
	 */
	public static int GetMenuImageSrcId(MenuCfg menu){
		int srcId = 0;
		// anid is parsed as a decimal integer and unboxed for the switch, so a null or non-numeric
		// anid throws NumberFormatException. A code with no case, such as the person-info code
		// 10160000, leaves the result at 0.
		switch(Integer.valueOf(menu.getAnid())){
		case main_activity_map_locat: srcId = R.drawable.main_activity_map_locat; break;
		case main_activity_line_query: srcId = R.drawable.main_activity_line_query; break;
		case main_activity_log_query: srcId = R.drawable.main_activity_log_query; break;

		case main_activity_addr_query: srcId = R.drawable.main_activity_addr_query; break;
		case main_activity_change_fiber: srcId = R.drawable.main_activity_change_fiber; break;
		case main_activity_cutover_control: srcId = R.drawable.main_activity_cut_over_contorl; break;
		}
		return srcId;
	}	
	
	/**获取菜单项背景样式对应的样式ID
	 * @param menu 系统功能菜单对象
	 * @return 菜单背景样式对应的样式ID
	 */
	public static int GetMenuBackgroundId(MenuCfg menu,int height,int width){
		int backgroundId = 0;
		// A dimension of exactly 1000 falls into the second branch. For example, 1000 by 800 uses
		// the larger-screen backgrounds.
		if(height<1000&&width<1000){
			// In both size branches, an anid with no case returns 0. Callers get 0 when no
			// selector background is defined for that code.
			switch(Integer.valueOf(menu.getAnid())){	
			case main_activity_map_locat: 
				backgroundId = R.drawable.main_activity_map_locat_selector; 
				break;
			case main_activity_line_query: 
				backgroundId = R.drawable.main_activity_line_query_selector; 
				break;
			case main_activity_log_query: 
				backgroundId = R.drawable.main_activity_log_query_selector; 
				break;
			case main_activity_addr_query: 
				if("USER_MAINTENANCE".equals("USER_ENTERPRISE")){
				backgroundId = R.drawable.main_activity_addr_query_selector; 
				}else{
					backgroundId = R.drawable.main_activity_addr_query_selector; 	
				}
				break;
			case main_activity_change_fiber: 
				if("USER_MAINTENANCE".equals("USER_ENTERPRISE")){
					backgroundId = R.drawable.main_activity_change_fiber_selector_enterprise; 	
				}else{
					backgroundId = R.drawable.main_activity_change_fiber_selector; 
				}
				break;
			case main_activity_cutover_control: 
				backgroundId = R.drawable.main_activity_cut_over_control_selector; 
			break;
				}
		}else if(height>=1000||width>=1000){
			switch(Integer.valueOf(menu.getAnid())){	
			case main_activity_map_locat: 
				backgroundId = R.drawable.main_activity_map_locat_selector; 
				break;
			case main_activity_line_query: 
				backgroundId = R.drawable.main_activity_line_query_selector; 
				break;
			case main_activity_log_query: 
				backgroundId = R.drawable.main_activity_log_query_selector; 
				break;
			case main_activity_addr_query: 
				if("USER_MAINTENANCE".equals("USER_ENTERPRISE")){
				backgroundId = R.drawable.main_activity_addr_query_selector_enterprise; 
				}else{
					backgroundId = R.drawable.main_activity_addr_query_selector; 	
				}
				break;
			case main_activity_change_fiber: 
				backgroundId = R.drawable.main_activity_change_fiber_selector; 
				break;
			case main_activity_cutover_control: 
				backgroundId = R.drawable.main_activity_cut_over_control_selector; 
			break;
			}
		}
		return backgroundId;
	}	
}

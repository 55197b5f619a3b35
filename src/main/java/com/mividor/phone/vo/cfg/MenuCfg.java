/*
 * Carries one menu entry read from configuration, each attribute kept as a string and set through
 * setters; only anid, name and vis have getters, so the others are stored but not read back
 * through this class.
 */
package com.mividor.phone.vo.cfg;

/**
 * 功能菜单配置项（menu_cfg.xml中的一个menu节点）
 */
public class MenuCfg {
	private String id;
	private String anid;	// 菜单方法标志码，即按钮的id
	private String name;	// 菜单名称
	private String vis;		// 是否可见，"1"为可见
	private String url;
	private String img;
	private String view;
	private String level;
	private String parent;

	public void setId(String id) {
		this.id = id;
	}
	public String getAnid() {
		return anid;
	}
	public void setAnid(String anid) {
		this.anid = anid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getVis() {
		return vis;
	}
	public void setVis(String vis) {
		this.vis = vis;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setView(String view) {
		this.view = view;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setParent(String parent) {
		this.parent = parent;
	}
}

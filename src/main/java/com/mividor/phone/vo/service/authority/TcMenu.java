/*
 * Mutable menu record of int and string fields with one getter and setter each and no logic. It
 * does not implement Serializable.
 */
package com.mividor.phone.vo.service.authority;

public class TcMenu {
	/**
	 * The int fields default to 0 and the string fields to null. An unset menuId or parent
	 * therefore reads as 0, and the class cannot tell that apart from a stored 0.
	 */
	private int menuId;
	private String menuName;
	private int sysno;
	private int modelno;
	private String type;
	private int parent;
	private int limited;
	private String plugin;
	public int getMenuId() {
		return menuId;
	}
	public void setMenuId(int menuId) {
		this.menuId = menuId;
	}
	public int getSysno() {
		return sysno;
	}
	public void setSysno(int sysno) {
		this.sysno = sysno;
	}
	public int getModelno() {
		return modelno;
	}
	public void setModelno(int modelno) {
		this.modelno = modelno;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public int getParent() {
		return parent;
	}
	public void setParent(int parent) {
		this.parent = parent;
	}
	public int getLimited() {
		return limited;
	}
	public void setLimited(int limited) {
		this.limited = limited;
	}
	public String getMenuName() {
		return menuName;
	}
	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}
	public String getPlugin() {
		return plugin;
	}
	public void setPlugin(String plugin) {
		this.plugin = plugin;
	}
}

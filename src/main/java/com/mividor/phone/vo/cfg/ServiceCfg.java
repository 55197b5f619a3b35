/*
 * Serializable holder for one service's configuration: id, name, the ip and path references and
 * the url built from them, all strings. name can be set but not read back, and nothing here builds
 * url, so it stays null until setUrl is called.
 */
package com.mividor.phone.vo.cfg;

import java.io.Serializable;

/**
 * 服务配置（service_cfg.xml中的一个service节点）及其生成的服务url
 */
public class ServiceCfg implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;		// 服务Id
	private String name;	// 服务名称
	private String ip;		// ip的Id，为空时使用默认ip
	private String path;	// path的Id或路径，为空时使用默认path
	private String url;		// 生成的服务url

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}

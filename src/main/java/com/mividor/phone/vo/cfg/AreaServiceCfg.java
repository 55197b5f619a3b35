/*
 * Parses one area element of a GIS service XML configuration into lists of Ip, Path and ServiceCfg
 * entries and remembers the entries marked default. The constructor reads everything once.
 * Afterwards getIp and getPath search the parsed lists by id, and the setters replace state
 * without cross-checking the lists against the defaults. Ip and Path are non-static inner classes,
 * so each keeps a reference to its enclosing AreaServiceCfg, which is serialized along with it.
 */
package com.mividor.phone.vo.cfg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 某个区域的GIS服务配置。
 */
public class AreaServiceCfg implements Serializable
{
    private static final long serialVersionUID = 4904824459860143889L;

    /**
     * Raw value of the areas attribute, stored as given and not split.
     */
    private String areas;                 // 包含的区域
    private List<Ip> ipList;          // GIS服务数据库IP
    private List<Path> pathList;              // 服务路径
    private List<ServiceCfg> serviceCfgList;  // 服务列表

    /**
     * Both stay null when no entry carries default="true".
     */
    private Ip defaultIp = null;      // 默认GIS服务数据库IP
    private Path defaultPath = null;  // 默认服务路径

    /**
     * Requires an ips child and a paths child; if either is missing, item(0) gives null and the
     * following getElementsByTagName call throws NullPointerException.
     */
    public AreaServiceCfg(Element areaElement)
    {
        areas = areaElement.getAttribute("areas");

        // IP列表
        ipList = new ArrayList<>();
        Element ipsElement = (Element) areaElement.getElementsByTagName("ips").item(0);
        // getElementsByTagName searches all descendants, not only direct children, so ip elements
        // at any depth under the first ips element are read, in document order.
        NodeList ipNodeList = ipsElement.getElementsByTagName("ip");
        int i = 0;
        for (i = 0; i < ipNodeList.getLength(); i++) {
            Element ipItemElement = (Element) ipNodeList.item(i);
            Ip ipItem = new Ip(ipItemElement);
            ipList.add(ipItem);
            // Each later default entry replaces the earlier one, so when two ip elements are
            // marked default the last one wins.
            if (ipItem.defaultIp) {
                defaultIp = ipItem;
            }
        }

        // 服务路径列表
        pathList = new ArrayList<>();
        Element pathsElement = (Element) areaElement.getElementsByTagName("paths").item(0);
        NodeList pathNodeList = pathsElement.getElementsByTagName("path");
        for (i = 0; i < pathNodeList.getLength(); i++) {
            Element pathElement = (Element) pathNodeList.item(i);
            Path path = new Path(pathElement);
            pathList.add(path);
            if (path.defaultPath) {
                defaultPath = path;
            }
        }
        
        // 服务列表
        serviceCfgList = new ArrayList<>();
        // Collected from the whole area element at any depth rather than from a particular
        // container, so every service element beneath it becomes a ServiceCfg.
        NodeList serviceNodeList = areaElement.getElementsByTagName("service");
        int length = serviceNodeList.getLength();
        for (i = 0; i < length; i++)
        {
            ServiceCfg serviceCfg = new ServiceCfg();
            Element serviceElement = (Element) serviceNodeList.item(i);
            serviceCfg.setId(serviceElement.getAttribute("id"));
            serviceCfg.setName(serviceElement.getAttribute("name"));
            
            String ip = serviceElement.getAttribute("ip");
            serviceCfg.setIp(ip);
            
            // A service without a path attribute gets an empty path.
            String strPath = serviceElement.hasAttribute("path") ? serviceElement.getAttribute("path") : "";
            serviceCfg.setPath(strPath);
            
            serviceCfgList.add(serviceCfg);
        }
    }

    public String getAreas() {
        return areas;
    }

    public void setAreas(String areas) {
        this.areas = areas;
    }

    /**
     * The getters return the internal lists themselves, so changes a caller makes to them alter
     * this configuration.
     */
    public List<Ip> getIpList() {
        return ipList;
    }

    public void setIpList(List<Ip> ipList) {
        this.ipList = ipList;
    }

    public List<Path> getPathList() {
        return pathList;
    }

    public void setPathList(List<Path> pathList) {
        this.pathList = pathList;
    }

    public List<ServiceCfg> getServiceCfgList() {
        return serviceCfgList;
    }

    public void setServiceCfgList(List<ServiceCfg> serviceCfgList) {
        this.serviceCfgList = serviceCfgList;
    }

    public Ip getDefaultIp() {
        return defaultIp;
    }

    /**
     * The setters for the defaults do not change the isDefaultIp or isDefaultPath flags of the
     * entries.
     */
    public void setDefaultIp(Ip defaultIp) {
        this.defaultIp = defaultIp;
    }

    public Path getDefaultPath() {
        return defaultPath;
    }

    public void setDefaultPath(Path defaultPath) {
        this.defaultPath = defaultPath;
    }

    /**
     * 根据给定的IPID获取对应IP配置。
     * @param ipId 请求的IPID。
     * @return 相应的IP配置，若不存在，返回null。
     */
    public Ip getIp(String ipId) {
        // Linear search in document order: the first Ip with a matching id wins, and a null or
        // unknown ipId returns null.
        for (int i = 0; i < ipList.size(); i++) {
            Ip ipItem = ipList.get(i);
            if (ipItem.getId().equals(ipId)) {
                return ipItem;
            }
        }
        return null;
    }
    
    /**
    * 根据给定的Path的ID获取Path配置。
    * @param pathId 请求的PathID。
    * @return Path配置，若不存在，返回null。
    */
   public Path getPath(String pathId)
   {
       // Same search as getIp, over the Path list; duplicate ids resolve to the first one in
       // document order.
       for (int i = 0; i < pathList.size(); i++)
       {
           Path pathItem = pathList.get(i);
           if (pathItem.getId().equals(pathId))
           {
               return pathItem;
           }
       }
       return null;
   }

    /**
     * GIS服务的数据库IP配置信息。
     */
    public class Ip implements java.io.Serializable
    {
        private static final long serialVersionUID = -5759319250358135248L;

        private String id;            // 配置的ID
        private String ip;            // 数据库的ip
        private String port;          // 数据库的端口
        private boolean defaultIp;    // 是否默认使用的IP

        public Ip(Element ipElement) {
            // 初始化数据
            id = ipElement.getAttribute("id");
            ip = ipElement.getAttribute("ip");
            port = ipElement.getAttribute("port");
            // Boolean.valueOf is true only for "true" in any letter case; a missing attribute, or
            // any other value such as "1" or "yes", leaves the entry non-default.
            defaultIp = ipElement.hasAttribute("default") ? Boolean.valueOf(ipElement.getAttribute("default")) : false;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getPort() {
            return port;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public boolean isDefaultIp() {
            return defaultIp;
        }

        public void setDefaultIp(boolean defaultIp) {
            this.defaultIp = defaultIp;
        }
    }
    
    /**
    * GIS服务的Path配置信息。
    */
   public class Path implements java.io.Serializable
   {
       private static final long serialVersionUID = -5052518748207865163L;

       private String id;            // Path的ID
       private String path;        // Path的路径
       private boolean defaultPath;    // 是否默认使用的Path

       /**
        * Sets only the path; id stays null and defaultPath stays false.
        */
       public Path(String path)
       {
           this.path = path;
       }
       
       public Path(Element pathElement) {
           // 初始化数据
           id = pathElement.getAttribute("id");
           path = pathElement.getAttribute("path");
           defaultPath = pathElement.hasAttribute("default") ? Boolean.valueOf(pathElement.getAttribute("default")) : false;
       }

       public String getId() {
           return id;
       }

       public void setId(String id) {
           this.id = id;
       }

       public String getPath() {
           return path;
       }

       public void setPath(String path) {
           this.path = path;
       }

       public boolean isDefaultPath() {
           return defaultPath;
       }

       public void setDefaultPath(boolean defaultPath) {
           this.defaultPath = defaultPath;
       }
   }
}

package com.mividor.phone.vo.service.privilege;

import com.mividor.phone.vo.service.authority.TcMenu;

/**
 * 用户权限菜单，即权限模块中的菜单记录TcMenu
 */
public class Menu extends TcMenu {
}

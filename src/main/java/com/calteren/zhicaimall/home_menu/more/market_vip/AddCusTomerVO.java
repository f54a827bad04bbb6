/*
 * An empty class: it declares no fields, constructors or methods.
 */
package com.calteren.zhicaimall.home_menu.more.market_vip;

public class AddCusTomerVO {
}

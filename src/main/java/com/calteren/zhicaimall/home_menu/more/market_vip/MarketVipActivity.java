package com.calteren.zhicaimall.home_menu.more.market_vip;

/**
 * 商城会员：消息里的会员开通/开通成功通知打开的会员页。
 * 与首页入口打开的会员页是同一个页面（会员卡、开通年限、支付、绑定客户），这里直接沿用 MarketVipTwoActivity。
 */
public class MarketVipActivity extends MarketVipTwoActivity {
}

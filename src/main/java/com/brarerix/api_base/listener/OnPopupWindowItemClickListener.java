/*
 * It has one abstract method, so a lambda can serve as the click handler.
 */
package com.brarerix.api_base.listener;

/**
 * 弹窗列表项点击：content 为被点击项的文字，position 为其下标。
 */
public interface OnPopupWindowItemClickListener {

    void onItemClick(String content, int position);
}

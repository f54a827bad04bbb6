/*
 * Lets a home category item have its checked state set; it has no getter.
 */
package com.calteren.zhicaimall.homepage.bean;

public interface ICheckItem extends IHomeCategory{
      void setChecked(boolean checked);
}

/*
 * Empty request type with no fields, constructors or methods.
 */
package com.calteren.zhicaimall.homepage.bean;

public class CommonRequestDTO {
}

package com.calteren.zhicaimall.homepage.bean;

/**
 * 当前用户的商品对比数据 (compare/getList). Its callbacks only receive it; no field of it is read.
 */
public class CompareDataResponseDTO {
}

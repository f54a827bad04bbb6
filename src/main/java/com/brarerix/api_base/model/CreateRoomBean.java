package com.brarerix.api_base.model;

/**
 * 按团队获取或创建会话房间（imRoom/getOrCreateRoom）的返回。调用方只关心请求是否有结果，
 * 不读取其中的字段。
 */
public class CreateRoomBean {
}

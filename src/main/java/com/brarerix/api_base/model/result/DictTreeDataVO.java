package com.brarerix.api_base.model.result;

import java.util.LinkedHashMap;

/**
 * 树形数据字典（dict/queryTree）的一个节点。App 不读取其中的内容，只把它存起来并原样传给 H5 页面，
 * 所以按键值保存服务端返回的全部字段（子节点为嵌套的 Map 与 List），转回 JSON 时不丢失字段。
 */
public class DictTreeDataVO extends LinkedHashMap<String, Object> {
}

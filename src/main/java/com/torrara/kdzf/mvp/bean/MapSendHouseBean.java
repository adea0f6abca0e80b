package com.torrara.kdzf.mvp.bean;

import com.torrara.kdzf.http.HttpResult;

/**
 * product/kdFindAll 的完整返回，SendMapDialog 直接用 OkHttp 请求时解析
 */
public class MapSendHouseBean extends HttpResult<HouseListBean> {
}

package com.brarerix.api_base.base.web_view;

/**
 * 实名认证H5页面（用户认证 / 企业认证 / 企业管理）.
 * <p>
 * Opened with startActivity and an "url" extra, like BaseWebViewActivity, whose web view, top
 * bar handling and JS bridge it uses unchanged. Being its own activity class, a certification
 * page opened from inside a web page is a separate screen on the back stack, and the callers
 * wait for no result from it.
 */
public class CertificationWebViewActivity extends BaseWebViewActivity {
}

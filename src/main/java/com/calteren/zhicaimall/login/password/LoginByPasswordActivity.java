/*
 * Password login screen. Text watchers on both fields and the agreement checkbox keep the login
 * button enabled only for valid input, and show each field's clear button while it has text. A
 * login tap fetches a public key, turns the account, password, timestamp and picture code into
 * JSON, RSA-encodes it with that key and passes the result with its key id to the presenter. On
 * success the user id and token are saved to MMKV, the home screen opens and this screen finishes.
 */
package com.calteren.zhicaimall.login.password;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DoubleClickUtil;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.HttpUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.main.HomeActivity;
import com.calteren.zhicaimall.login.model.LoginPassWordBean;
import com.calteren.zhicaimall.login.model.request.PassWordLoginDTO;
import com.calteren.zhicaimall.login.model.result.LoginModelVO;

/**
 * <p>Description:密码登录</p>
 */
public class LoginByPasswordActivity extends BaseMVPActivity<LoginByPasswordContract.View, LoginByPasswordPresenter> implements LoginByPasswordContract.View {

    private EditText mEtAccount;
    private RelativeLayout mRlAccountDel;
    private EditText mEtPwd;
    private RelativeLayout mRlPwdDel;
    private RelativeLayout mRlPwdShow;
    private ImageView mIvPwdShow;
    private CheckBox mCbAgreement;
    private Button mBtnLogin;
    private TextView mTvRegister;
    private TextView mTvForgetPwd;
    //----------业务相关-----------
    private String mPhoneNo;//电话号码
    private String mNewPsw;//密码
    private String mImageCode;
    //-----------标识符--------------
    private boolean mShowPsw = false;//标识显示密码

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_login_by_password;
    }

    @Override
    protected void initView() {
        mEtAccount = findViewById(R.id.et_account);
        mRlAccountDel = findViewById(R.id.rl_account_del);
        mEtPwd = findViewById(R.id.et_pwd);
        mRlPwdDel = findViewById(R.id.rl_pwd_del);
        mRlPwdShow = findViewById(R.id.rl_pwd_show);
        mIvPwdShow = findViewById(R.id.iv_pwd_show);
        mCbAgreement = findViewById(R.id.cb_agreement);
        mBtnLogin = findViewById(R.id.btn_login);
        mTvRegister = findViewById(R.id.tv_register);
        mTvForgetPwd = findViewById(R.id.tv_forget_pwd);
    }

    @Override
    protected void initData() {

    }

    /**
     * fillData runs after both watchers are attached, so setting the values fires
     * afterTextChanged, which updates the clear buttons and the login button for the filled text.
     */
    @Override
    protected void initListener() {
        initAccountListener();
        initPwdListener();
        fillData();
        // Clearing the field also goes through the watcher, which hides the clear button and
        // disables login.
        mRlAccountDel.setOnClickListener(view -> mEtAccount.setText(null));
        mRlPwdDel.setOnClickListener(view -> mEtPwd.setText(null));
        // setPassWordVisible takes the current flag and returns the new one, which is stored so
        // the next tap toggles back.
        mRlPwdShow.setOnClickListener(view -> mShowPsw = BaseUtils.setPassWordVisible(mShowPsw, mIvPwdShow, mEtPwd));
        // Ticking or unticking the agreement re-runs the same check as the text watchers.
        mCbAgreement.setOnCheckedChangeListener((compoundButton, b) -> setBtnLoginClickable());
        mBtnLogin.setOnClickListener(view -> login());
        mTvRegister.setOnClickListener(view -> {
        });
        mTvForgetPwd.setOnClickListener(view -> {
            String stringValue = (String) MMKVUtils.getData("string", "");
            boolean boolValue = (Boolean) MMKVUtils.getData("bool", false);

            LogUtils.i("---->", stringValue);
            LogUtils.i("---->", boolValue + "");


        });
    }

    /**
     * 手机号监听
     */
    private void initAccountListener() {
        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button follows the untrimmed text, so a field holding only spaces
                // still shows it, although validation trims.
                if (TextUtils.isEmpty(s.toString())) {
                    mRlAccountDel.setVisibility(View.GONE);
                } else {
                    mRlAccountDel.setVisibility(View.VISIBLE);
                }
                setBtnLoginClickable();
            }
        });
    }

    /**
     * 密码监听
     */
    private void initPwdListener() {
        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the account field, followed by re-checking the login button.
                if (TextUtils.isEmpty(s.toString())) {
                    mRlPwdDel.setVisibility(View.GONE);
                } else {
                    mRlPwdDel.setVisibility(View.VISIBLE);
                }
                setBtnLoginClickable();
            }
        });
    }

    /**
     * 设置登录按钮可点击
     */
    private void setBtnLoginClickable() {
        // Enables login only when the trimmed account has at least 2 characters, the trimmed
        // password at least 6, and the agreement is ticked. For example, " ab" with "123456" and
        // the box ticked passes, while "a" or "12345" fails. Values are read from the views on
        // each call.
        BaseUtils.setNextBtnClickable(mBtnLogin, !TextUtils.isEmpty(mEtAccount.getText().toString().trim())
                && mEtAccount.getText().toString().trim().length() >= 2
                && !TextUtils.isEmpty(mEtPwd.getText().toString().trim())
                && mEtPwd.getText().toString().trim().length() >= 6
                && mCbAgreement.isChecked());
    }

    /**
     * 填充账号和密码
     */
    private void fillData() {
        mEtAccount.setText(mPhoneNo);
        mEtPwd.setText(mNewPsw);
    }

    /**
     * 密码登录
     */
    private void login() {
        // Taps that come in quick succession are dropped before any network call.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        // The key is fetched on every attempt and the payload is built in the callback, so the
        // fields are read when the key arrives. A null result ends the attempt with nothing sent.
        HttpUtils.getPublicKey(this, getNetTag(), bean -> {
            if (bean == null) {
                return;
            }
            LoginPassWordBean loginPassWordBean = new LoginPassWordBean();
            loginPassWordBean.setUserPhoneOrAccount(mEtAccount.getText().toString().trim());
            loginPassWordBean.setPlainPassword(mEtPwd.getText().toString().trim());
            loginPassWordBean.setTimestamp(DateUtils.getCurrDateTimestamp("yyyy-MM-dd HH:mm:ss"));
            loginPassWordBean.setPictureCode(mImageCode);

            PassWordLoginDTO passWordLoginDTO = new PassWordLoginDTO();
            // The whole bean's JSON is encoded with the fetched public key, and the key id from
            // the same response goes with it, so data and key id always match.
            passWordLoginDTO.setData(BaseUtils.rsaEncode(bean.getPublicKey(), GsonUtils.toString(loginPassWordBean)));
            passWordLoginDTO.setKeyId(bean.getKeyId());
            mPresenter.requestPwdLogin(passWordLoginDTO);
        });

    }


    @Override
    public void requestPwdLoginSuccess(LoginModelVO loginModelVO) {
        // A success without data is ignored, leaving the user on this screen.
        if (loginModelVO == null) {
            return;
        }
        // Both values are saved before the home screen is started.
        MMKVUtils.putData("user_id", loginModelVO.getUserId());
        MMKVUtils.putData("user_token", loginModelVO.getToken());

        startActivity(new Intent(), HomeActivity.class);
        // Finishing removes this screen, so going back from home does not return to login.
        finish();
    }

    @Override
    public void requestPwdLoginFailure(HttpFailure failure) {

    }


}

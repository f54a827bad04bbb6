/*
 * Shows two switches whose on/off states are kept in MMKV under the keys debug_is_develop and
 * debug_is_pre_release. Each switch is first set from its stored value, with true passed as the
 * fallback. Every later toggle writes the new value straight back and shows a toast asking the
 * user to quit, kill and reopen the app.
 */
package com.calteren.zhicaimall.home.activity;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.brarerix.api_base.utils.MMKVUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.utils.ToastUtil;

@Deprecated
public class UrlChangeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url_change);
        Switch isDevelop=findViewById(R.id.s_is_develop);
        Switch isPreRelease=findViewById(R.id.s_is_pre_release);
        isDevelop.setChecked((Boolean) MMKVUtils.getData("debug_is_develop",true));
        isPreRelease.setChecked((Boolean) MMKVUtils.getData("debug_is_pre_release",true));
        // Listeners are attached only after both setChecked calls, so restoring the stored states
        // does not write them again or show the toast.
        isDevelop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MMKVUtils.putData("debug_is_develop",isChecked);
                ToastUtil.toastShortMessage("请退出应用并杀死APP再重新进入APP");
            }
        });
        isPreRelease.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MMKVUtils.putData("debug_is_pre_release",isChecked);
                ToastUtil.toastShortMessage("请退出应用并杀死APP再重新进入APP");
            }
        });
    }
}

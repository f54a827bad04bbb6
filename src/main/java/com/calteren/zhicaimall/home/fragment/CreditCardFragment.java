/*
 * Inflates one card view and sets its image from the int argument "key", used as a drawable
 * resource id.
 */
package com.calteren.zhicaimall.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calteren.zhicaimall.R;

/**
 * 信用账期页（CreditPaymentActivity）轮播中的一张卡片：参数 "key" 为卡片图片的资源 id；
 * 没有 "key" 时卡片不显示图片。
 */
public class CreditCardFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_fragment_credit_card, container, false);
        ImageView ivCard = view.findViewById(R.id.iv_card);
        Bundle arguments = getArguments();
        // The key is checked first, so a missing argument leaves the layout's own image untouched
        // instead of passing getInt's default of 0 to setImageResource.
        if (arguments != null && arguments.containsKey("key")) {
            ivCard.setImageResource(arguments.getInt("key"));
        }
        return view;
    }
}

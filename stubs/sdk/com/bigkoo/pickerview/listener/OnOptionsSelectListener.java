// Stand-in for the wheel picker library's option-confirm listener; only the member this project uses.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * 点“确定”时回调三列的选中位置（没有的列为 0），v 为被点的确定按钮
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}

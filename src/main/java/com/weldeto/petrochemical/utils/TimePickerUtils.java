/*
 * Builds and immediately shows a wheel-style date/time picker with fixed button texts, text size
 * and colors. The picked time goes to the caller's OnTimeSelectListener, and the Type argument
 * decides which of the year, month, day, hour, minute and second wheels appear.
 */
package com.weldeto.petrochemical.utils;

import android.content.Context;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.weldeto.petrochemical.ui.me.MyRelativesInfo;

import java.util.List;

public class TimePickerUtils {
    /**
     * Wheels wrap around, and tapping outside the picker dismisses it without a selection.
     */
    public static void showTimePicker(Context context, TimePickerView.Type type, TimePickerView.OnTimeSelectListener listener) {
        //时间选择器
        TimePickerView pvCustomTime = new TimePickerView.Builder(context, listener)
                //年月日时分秒 的显示与否
                .setType(type)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setSubmitColor(0xFF2EA1FB)//确定按钮文字颜色
                .setCancelColor(0xFF2EA1FB)//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvCustomTime.show();
    }

    /**
     * Builds a picker with exactly the same settings as showTimePicker.
     */
    public static void showsurpplierTimePicker(Context context, TimePickerView.Type type, TimePickerView.OnTimeSelectListener listener) {
        //时间选择器
        TimePickerView pvCustomTime = new TimePickerView.Builder(context, listener)
                //年月日时分秒 的显示与否
                .setType(type)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setSubmitColor(0xFF2EA1FB)//确定按钮文字颜色
                .setCancelColor(0xFF2EA1FB)//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvCustomTime.show();
    }

      public static void showOption(Context context, List<MyRelativesInfo> list, OptionsPickerView.OnOptionsSelectListener listener){

    }
}

// Stand-in for Android-PickerView 3.x (not served here): a dialog with a cancel/confirm title row over NumberPicker wheels.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BasePickerView {

    /** Settings shared by the builders. */
    @SuppressWarnings("unchecked")
    public abstract static class Style<B extends Style<B>> {
        final Context context;
        String cancelText = "取消";
        String submitText = "确定";
        int cancelColor = 0xFF057DFF;
        int submitColor = 0xFF057DFF;
        int titleBgColor = 0xFFF5F5F5;
        int bgColor = 0xFFFFFFFF;
        int contentSize = 18;
        boolean outSideCancelable = true;
        boolean dialog;

        Style(Context context) {
            this.context = context;
        }

        public B setCancelText(String text) {
            cancelText = text;
            return (B) this;
        }

        public B setSubmitText(String text) {
            submitText = text;
            return (B) this;
        }

        public B setCancelColor(int color) {
            cancelColor = color;
            return (B) this;
        }

        public B setSubmitColor(int color) {
            submitColor = color;
            return (B) this;
        }

        public B setTitleBgColor(int color) {
            titleBgColor = color;
            return (B) this;
        }

        public B setBgColor(int color) {
            bgColor = color;
            return (B) this;
        }

        public B setContentSize(int size) {
            contentSize = size;
            return (B) this;
        }

        public B setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return (B) this;
        }

        public B isDialog(boolean isDialog) {
            dialog = isDialog;
            return (B) this;
        }
    }

    private final Style<?> style;

    BasePickerView(Style<?> style) {
        this.style = style;
    }

    /** Adds the wheels to the row; called by each show(). */
    protected abstract void addWheels(LinearLayout row);

    /** The confirm view was tapped (the dialog is already dismissed). */
    protected abstract void onSubmit(View v);

    public void show() {
        Context context = style.context;
        // This stub always shows a Dialog window and only moves it to the bottom in non-dialog
        // mode; the library in that mode attaches the picker to the activity's decor view instead.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout title = new LinearLayout(context);
        title.setBackgroundColor(style.titleBgColor);
        TextView cancel = titleButton(context, style.cancelText, style.cancelColor);
        TextView submit = titleButton(context, style.submitText, style.submitColor);
        title.addView(cancel);
        title.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        title.addView(submit);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            onSubmit(v);
        });

        LinearLayout wheels = new LinearLayout(context);
        wheels.setBackgroundColor(style.bgColor);
        addWheels(wheels);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(wheels, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(style.outSideCancelable);
        dialog.show();
        Window window = dialog.getWindow();
        if (!style.dialog && window != null) {
            // Not a centred dialog: sits at the bottom, full width.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** A wheel over min..max starting at value, added to the row with an equal share of its width. */
    NumberPicker addWheel(LinearLayout row, int min, int max, int value, boolean cyclic) {
        NumberPicker wheel = new NumberPicker(row.getContext());
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(cyclic);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Before API 29 NumberPicker has no setTextSize, so contentSize is ignored there, whereas
        // the library applies it on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, style.contentSize,
                    row.getResources().getDisplayMetrics()));
        }
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private static TextView titleButton(Context context, String text, int color) {
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return view;
    }
}

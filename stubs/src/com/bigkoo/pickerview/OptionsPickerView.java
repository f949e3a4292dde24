// Stand-in for Android-PickerView 3.x (not served here): picks one entry of a list on a single wheel.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder extends Style<Builder> {
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private final OnOptionsSelectListener listener;
    private List<T> items = new ArrayList<>();
    private NumberPicker wheel;

    private OptionsPickerView(Builder builder) {
        super(builder);
        listener = builder.listener;
    }

    public void setPicker(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        wheel = addWheel(row, 0, Math.max(0, labels.length - 1), 0, false);
        if (labels.length > 0) {
            wheel.setDisplayedValues(labels);
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (listener != null) {
            // The second and third indexes are always 0 because only one wheel is built; the
            // library's setPicker also takes linked second and third lists.
            listener.onOptionsSelect(wheel.getValue(), 0, 0, v);
        }
    }
}

// Stand-in for Android-PickerView 3.x (not served here): picks a date/time with one wheel per field of the type.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    /** Which fields get a wheel: indexes from..to-1 of year, month, day, hour, minute, second. */
    public enum Type {
        ALL(0, 6), YEAR_MONTH_DAY(0, 3), HOURS_MINS(3, 5), MONTH_DAY_HOUR_MIN(1, 5), YEAR_MONTH(0, 2);

        final int from;
        final int to;

        Type(int from, int to) {
            this.from = from;
            this.to = to;
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder extends Style<Builder> {
        private final OnTimeSelectListener listener;
        private Type type = Type.ALL;
        private boolean cyclic;

        public Builder(Context context, OnTimeSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final int YEAR = 0, MONTH = 1, DAY = 2;
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final OnTimeSelectListener listener;
    private final Type type;
    private final boolean cyclic;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private int[] now;

    private TimePickerView(Builder builder) {
        super(builder);
        listener = builder.listener;
        type = builder.type;
        cyclic = builder.cyclic;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        Calendar c = Calendar.getInstance();
        // Each show() starts the wheels at the current time within fixed bounds; the library's
        // builder can also set a start date and a year range, which this stub does not offer.
        now = new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = null;
        }
        for (int i = type.from; i < type.to; i++) {
            final String unit = UNITS[i];
            wheels[i] = addWheel(row, MIN[i], MAX[i], now[i], cyclic);
            wheels[i].setFormatter(value -> value + unit);
        }
        if (wheels[DAY] != null) {
            updateDays();
            NumberPicker.OnValueChangeListener onChange = (picker, oldVal, newVal) -> updateDays();
            if (wheels[YEAR] != null) {
                wheels[YEAR].setOnValueChangedListener(onChange);
            }
            if (wheels[MONTH] != null) {
                wheels[MONTH].setOnValueChangedListener(onChange);
            }
        }
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(YEAR), value(MONTH) - 1, 1);
        wheels[DAY].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** A shown field's wheel value; a field above the shown ones keeps today's value, one below is at its minimum. */
    private int value(int field) {
        if (wheels[field] != null) {
            return wheels[field].getValue();
        }
        return field < type.from ? now[field] : MIN[field];
    }

    @Override
    protected void onSubmit(View v) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(0), value(1) - 1, value(2), value(3), value(4), value(5));
        if (listener != null) {
            listener.onTimeSelect(c.getTime(), v);
        }
    }
}

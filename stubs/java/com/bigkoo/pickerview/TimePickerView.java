/* Stand-in for the Android-PickerView library's TimePickerView (not served by any registry): year/month/day (and hour/minute) wheels; submit reports the chosen Date. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends PickerDialog {

    public enum Type {
        YEAR_MONTH_DAY, YEAR_MONTH_DAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final OnTimeSelectListener listener;
    private final Type type;
    private Calendar date = Calendar.getInstance();
    private NumberPicker year, month, day, hour, minute;

    private TimePickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        type = builder.type;
        cancelText = builder.cancelText;
        submitText = builder.submitText;
        cancelColor = builder.cancelColor;
        submitColor = builder.submitColor;
        buttonSize = builder.titleSize;
        outSideCancelable = builder.outSideCancelable;
        cyclic = builder.cyclic;
        if (builder.date != null) setDate(builder.date);
    }

    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
    }

    @Override
    void fillWheels() {
        year = addWheel(1900, 2100, date.get(Calendar.YEAR));
        month = addWheel(1, 12, date.get(Calendar.MONTH) + 1);
        day = addWheel(1, 31, date.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener fitDay = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        year.setOnValueChangedListener(fitDay);
        month.setOnValueChangedListener(fitDay);
        fitDays();
        if (type == Type.YEAR_MONTH_DAY_HOUR_MIN) {
            hour = addWheel(0, 23, date.get(Calendar.HOUR_OF_DAY));
            minute = addWheel(0, 59, date.get(Calendar.MINUTE));
        }
    }

    private void fitDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    void onSubmit(View v) {
        Calendar c = (Calendar) date.clone();
        c.set(year.getValue(), month.getValue() - 1, day.getValue());
        if (hour != null) {
            c.set(Calendar.HOUR_OF_DAY, hour.getValue());
            c.set(Calendar.MINUTE, minute.getValue());
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        if (listener != null) listener.onTimeSelect(c.getTime(), v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.YEAR_MONTH_DAY_HOUR_MIN;
        private Calendar date;
        private String cancelText = "Cancel";
        private String submitText = "OK";
        private int cancelColor = 0xFF057DFF;
        private int submitColor = 0xFF057DFF;
        private int titleSize = 17;
        private boolean outSideCancelable = true;
        private boolean cyclic;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        /**
         * The stub ignores this size. The library uses it to set the text size of the wheels.
         */
        public Builder setContentSize(int size) {
            return this;
        }

        /**
         * Here this size sets the text of the cancel and OK buttons, because this picker has no
         * title. In the library it sets the size of the title text.
         */
        public Builder setTitleSize(int size) {
            titleSize = size;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /**
         * The stub ignores this color. The library uses it to color the text of the selected row.
         */
        public Builder setTextColorCenter(int color) {
            return this;
        }

        /**
         * The stub ignores this color, as this picker shows no title.
         */
        public Builder setTitleColor(int color) {
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /**
         * The stub ignores this flag. The library uses it to show unit labels only beside the
         * selected row.
         */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}

/*
 * Sets up three LoopView wheels when BaseDialog's constructor calls startInit, and tracks each
 * wheel's position in an index field that its listener updates. A change of year or month calls
 * refreshDays, which rebuilds the day list for that month and clamps the day index. Submit turns
 * the three indexes into a date string for the listener passed to the constructor.
 */
package com.lanvifen.mvp.ui.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvifen.internetcafesheadlines.R;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Bottom-anchored year/month/day wheel picker, opened on today's date. Submit reports the date as
 * "yyyy-MM-dd" (zero-padded, the pattern DateUtils parses) and closes the dialog; cancel only
 * closes it. The day wheel follows the length of the chosen month.
 */
public class BirthdayDialog2 extends BaseDialog {

    /**
     * The year wheel runs from START_YEAR to YEARS_AHEAD years past the current year, so it gains
     * one entry each year.
     */
    private static final int START_YEAR = 1950;
    private static final int YEARS_AHEAD = 10;

    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.year)
    LoopView year;
    @BindView(R.id.month)
    LoopView month;
    @BindView(R.id.day)
    LoopView day;

    /**
     * Assigned only after super returns, so it is still null while startInit runs; it is read only
     * inside the submit click.
     */
    private OnTimeChooseListener onTimeChooseListener;
    /**
     * Positions in the wheel lists: monthIndex is 0-based like Calendar.MONTH, and dayIndex is the
     * day of the month minus 1.
     */
    private int yearIndex;
    private int monthIndex;
    private int dayIndex;
    private List<String> yearList;
    private List<String> monthList;
    private List<String> dayList;

    public BirthdayDialog2(Activity context, OnTimeChooseListener onTimeChooseListener) {
        super(context);
        this.onTimeChooseListener = onTimeChooseListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_birthday2;
    }

    @Override
    protected void startInit() {
        setShowLoaction(Loction.BUTTOM);
        setWindow();

        Calendar calendar = Calendar.getInstance();
        int currYear = calendar.get(Calendar.YEAR);
        yearList = new ArrayList<>();
        monthList = new ArrayList<>();
        dayList = new ArrayList<>();
        for (int i = START_YEAR; i <= currYear + YEARS_AHEAD; i++) {
            yearList.add("" + i);
        }
        for (int i = 1; i <= 12; i++) {
            monthList.add("" + i);
        }
        // yearList begins at START_YEAR, so the current year's index is its distance from it.
        yearIndex = currYear - START_YEAR;
        monthIndex = calendar.get(Calendar.MONTH);
        dayIndex = calendar.get(Calendar.DAY_OF_MONTH) - 1;

        year.setItems(yearList);
        month.setItems(monthList);
        year.setCurrentPosition(yearIndex);
        month.setCurrentPosition(monthIndex);
        // dayList is still empty here, so this first refresh always fills the day wheel.
        refreshDays();

        year.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                yearIndex = index;
                refreshDays();
            }
        });
        month.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                monthIndex = index;
                refreshDays();
            }
        });
        day.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                dayIndex = index;
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onTimeChooseListener != null) {
                    // Turns the indexes into 1-based, zero-padded numbers: month index 0 and day
                    // index 8 give a string ending in -01-09.
                    onTimeChooseListener.setOnTimeChooseListener(String.format(Locale.CHINA, "%s-%02d-%02d",
                            yearList.get(yearIndex), monthIndex + 1, dayIndex + 1));
                }
            }
        });
    }

    /**
     * Refills the day wheel with the days of the chosen month, keeping the chosen day where the
     * month is long enough (31 March to April gives 30 April).
     */
    private void refreshDays() {
        Calendar calendar = Calendar.getInstance();
        // Clearing drops today's fields and the day is set to 1, so getActualMaximum measures the
        // chosen month alone; February gives 28 or 29 depending on the year.
        calendar.clear();
        calendar.set(Integer.parseInt(yearList.get(yearIndex)), monthIndex, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The same length means the same list, so the wheel keeps its position; switching between
        // two 31-day months changes nothing here.
        if (dayList.size() == days) {
            return;
        }
        dayList.clear();
        for (int i = 1; i <= days; i++) {
            dayList.add("" + i);
        }
        // Clamped before setItems, so the wheel is never set past its last item.
        dayIndex = Math.min(dayIndex, days - 1);
        day.setItems(dayList);
        day.setCurrentPosition(dayIndex);
    }

    /**
     * Receives the formatted date after the dialog has already been dismissed.
     */
    public interface OnTimeChooseListener {
        void setOnTimeChooseListener(String time);
    }
}

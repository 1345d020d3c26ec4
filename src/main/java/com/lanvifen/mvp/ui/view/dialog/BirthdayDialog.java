/*
 * Lets the user pick a date on three LoopView wheels (year, month, day) and reports it as one
 * string to the OnDateChooseListener. startInit fills the lists and starts every wheel at its
 * first entry. Item listeners keep yearStr, monthStr and dayStr in step with the wheels. A change
 * of year or month runs refreshDays, which rebuilds the day list for that month's length, and
 * submit sends the three strings joined by hyphens.
 */
package com.lanvifen.mvp.ui.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.callback.OnDateChooseListener;
import com.lanvifen.utils.DateUtils;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BirthdayDialog extends BaseDialog {


    /**
     * First year on the year wheel; the wheel runs from here up to the year before the current
     * one.
     */
    private static final int START_YEAR = 1900;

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




    private OnDateChooseListener onDateChooseListener;
    /**
     * Text of the entry last chosen on each wheel; these strings, not the wheel positions, are
     * what submit sends and what refreshDays reads.
     */
    private String yearStr;
    private String monthStr;
    private String dayStr;
    List<String> yearList;
    List<String> monthList;
    List<String> dayList;

    public BirthdayDialog(Activity context, OnDateChooseListener onDateChooseListener) {
        super(context);
        this.onDateChooseListener = onDateChooseListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_birthday;
    }

    @Override
    protected void startInit() {
        setShowLoaction(Loction.BUTTOM);
        setWindow();

        yearList = new ArrayList<>();
        monthList = new ArrayList<>();
        dayList = new ArrayList<>();

        year.setItems(yearList);
        month.setItems(monthList);
        day.setItems(dayList);

        int currYear= Integer.parseInt(DateUtils.getCurrYear());
        DateUtils.getCurrMonth();
        DateUtils.getCurrDay();




        // Adds currYear - START_YEAR entries, so if currYear were 1990 the wheel would hold 1900
        // to 1989, 90 entries.
        for (int i = 0; i < currYear-START_YEAR; i++) {
            yearList.add("" + (i+START_YEAR));
        }
        for (int i = 0; i < 12; i++) {
            monthList.add("" +( i+1));
        }
        // The day wheel starts with the 31 days of January, the month shown first; refreshDays
        // refills it whenever the year or month changes.
        for (int i = 0; i < 31; i++) {
            dayList.add("" +( i+1));
        }

        // The selections start at the first entry of each list (year 1900, month 1, day 1),
        // matching the wheel positions set just below.
        yearStr=yearList.get(0);
        monthStr=monthList.get(0);
        dayStr=dayList.get(0);

        year.setCurrentPosition(0);
        month.setCurrentPosition(0);
        day.setCurrentPosition(0);

        year.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                yearStr = yearList.get(index);
                // A year change can move February between 28 and 29 days, so the day wheel is
                // rebuilt here too.
                refreshDays();
            }
        });
        month.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                monthStr = monthList.get(index);
                // Months differ in length, for example February against March, so the day wheel is
                // rebuilt for the new month.
                refreshDays();
            }
        });
        day.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                dayStr = dayList.get(index);
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDateChooseListener != null) {
                    // Month and day are not zero-padded: year 1950, month 3, day 7 give
                    // "1950-3-7". The dialog stays open after sending.
                    onDateChooseListener.setOnChooseListener(yearStr+"-"+monthStr+"-"+dayStr);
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
        // clear() drops every field taken from the current time, so only the year, month and day
        // set next shape the calendar.
        calendar.clear();
        // Calendar months count from 0, so month "2" becomes 1 for February; day 1 exists in every
        // month.
        calendar.set(Integer.parseInt(yearStr), Integer.parseInt(monthStr) - 1, 1);
        // Gives the length of that month in that year: 28 or 29 for February, 30 or 31 otherwise.
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayList.clear();
        for (int i = 0; i < days; i++) {
            dayList.add("" + (i + 1));
        }
        // Clamps the old day to the new length: day 29 becomes 28 when February of a non-leap year
        // is chosen, index 27 in the list.
        dayStr = dayList.get(Math.min(Integer.parseInt(dayStr), days) - 1);
        day.setItems(dayList);
        // indexOf finds the clamped day because the list holds 1 to days as strings, in order.
        day.setCurrentPosition(dayList.indexOf(dayStr));
    }

}

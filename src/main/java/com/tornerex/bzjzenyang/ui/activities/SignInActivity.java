/*
 * Runs a daily sign-in screen that shows today's date, marks signed days on a calendar and shows
 * the longest run of consecutive signed days. init first posts a sign-in points request unless the
 * saved last-sign date equals today, then fetches the sign-in record, and each reply ends by
 * rewriting the streak text. Signed days from the server are day-of-month numbers, plotted on the
 * calendar's current year and month. A successful sign-in appends today's day to the held SignInfo
 * list, if that list has arrived, and recomputes the streak.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.haibin.calendarview.CalendarView;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.FUsers;
import com.tornerex.bzjzenyang.beans.IntegralAddBean;
import com.tornerex.bzjzenyang.beans.SignInfo;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.http.ParamsEditor;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignInActivity extends BaseActivity {

    @BindView(R.id.sign_in_calendar)
    protected CalendarView calendarView;
    @BindView(R.id.sign_in_date)
    protected TextView tvDate;
    @BindView(R.id.sign_in_tip_days)
    protected TextView tvSignDays;
    @BindView(R.id.sign_in_rule_description)
    protected TextView ruleDescription;

    /**
     * Last SignInfo reply; it is null until getSignedData succeeds, and a sign-in that finishes
     * before then does not update the streak.
     */
    private SignInfo signInfo;
    /**
     * Preference key whose string value is compared with today's "yyyy-MM-dd" date.
     */
    private final String Key_Pre = "pre_sign_in";

    /**
     * When true, error callbacks fill in random sign-in data instead of only resetting the streak.
     */
    private boolean isTesttting = false;
    /**
     * Set only by a successful sign-in; the local variable of the same name in init shadows it.
     */
    private int todayDay = -1;
    private int signedSize = -1;
    private int lastSignDay = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("签到");
        init();
    }

    @Override
    protected void initInject() {
        initButterknifeBiner(R.layout.activity_sign_in);
    }

    private void init() {
        // The date pattern comes from a string resource.
        SimpleDateFormat format1 = new SimpleDateFormat(getString(R.string.sign_date_format));
        tvDate.setText(format1.format(new Date(System.currentTimeMillis())));
        Calendar today = Calendar.getInstance();
        // Day of month, 1 to 31, which is added to the signed-day list on success.
        int todayDay = today.get(Calendar.DATE);
        today.get(Calendar.YEAR);
        today.get(Calendar.MONTH);
        String todayStr = DateUtils.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
        if (shouldSignToday(todayStr)) {
            signInToday(todayStr, todayDay);
        }
        calendarView.setOnlyCurrentMode();
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                tvDate.setText(year + "年" + month + "月");
            }
        });
        getSignedData();
    }

    /**
     * Returns true when no date is stored or when the stored string differs from today's string.
     */
    private boolean shouldSignToday(String todayStr) {
        String lastSignDay = SharedPreferencesUtil.getSharedPreferenceInstance(this).getString(Key_Pre, "");
        return TextUtils.isEmpty(lastSignDay) || !TextUtils.equals(lastSignDay, todayStr);
    }

    private void signInToday(String todayStr, int todayDay) {
        ParamsEditor editor = new ParamsEditor();
        // The reply is accepted only if it carries the same ruleType 1.
        editor.put("ruleType", 1);

        editor.put("token", UserManager.getInstance().getToken());
        // userId is filled with the user's phone number, as getSignedData also uses.
        editor.put("userId", UserManager.getInstance().getUser().getPhoneNumber());


        NetUtils.getNetAdapter().postAddIntegral(getOwnerName(), editor.getEncryptedParams(null), new AbsNetCallBack<IntegralAddBean>(IntegralAddBean.class, todayStr, todayDay) {
            @Override
            public void onSuc(IntegralAddBean data) {
                if (data != null && data.getRuleType() == 1) {
                    toastInCenter(getString(R.string.sign_suc_format, data.getIntegral()));
                    // Adding the day to the list held by signInfo changes that SignInfo in place
                    // before the streak is recounted.
                    SignInActivity.this.todayDay = todayDay;
                    if (signInfo != null) {
                        List<Integer> signInfo = SignInActivity.this.signInfo.getSignInInfo();
                        signInfo.add(SignInActivity.this.todayDay);
                        freshSignDays(signInfo);
                    }

                }
            }

            @Override
            public void onError(Throwable error, String des, int code) {
                // Outside testing, a failed sign-in still refreshes the streak text with no list,
                // which shows 1.
                super.onError(error, des, code);
                if (isTesttting) {
                    if (code == 401) {
                        IntegralAddBean myBean = new IntegralAddBean();
                        myBean.setRuleType(1);
                        // 3 + random * 4 lies in [3, 7), so the truncated test integral is 3 to 6.
                        double integra = 3 + Math.random() * 4;
                        myBean.setIntegral((int) (integra));
                        onSuc(myBean);

                    } else {
                        freshSignDays(null);
                    }
                } else {
                    freshSignDays(null);
                }
            }

            @Override
            public boolean whenLoginExpiredBackGround() {
                return true;
            }
        });
    }

    private void getSignedData() {
        FUsers user = UserManager.getInstance().getUser();
        NetUtils.getNetAdapter().getSignInfo(getOwnerName(), user.getPhoneNumber(), user.getToken(), new AbsNetCallBack<SignInfo>(SignInfo.class) {
            // Scheme map, built in doInBackground from the reply's days or by initTestingSchemes
            // on a test error, and applied to the calendar in onSuc.
            Map<String, com.haibin.calendarview.Calendar> map;

            @Override
            public void onSuc(SignInfo data) {
                signInfo = data;
                if (map != null) {
                    calendarView.setSchemeDate(map);
                }
                // A null reply or an empty day list shows a streak of 1, and an empty description
                // leaves the old rule text.
                if (data != null) {
                    if (!TextUtils.isEmpty(data.getDescribe())) {
                        ruleDescription.setText(data.getDescribe());
                    }
                    if (ListUtils.isListValued(data.getSignInInfo())) {
                        freshSignDays(data.getSignInInfo());
                    } else {
                        freshSignDays(null);
                    }
                } else {
                    freshSignDays(null);
                }
            }

            @Override
            public void onError(Throwable error, String des, int code) {
                super.onError(error, des, code);
                if (isTesttting) {
                    map = initTestingSchemes(calendarView.getCurDay());
                    onSuc(null);
                } else {
                    freshSignDays(null);
                }
            }

            @Override
            public SignInfo doInBackground(SignInfo bean) {
                if (bean != null) {
                    map = initScheme(bean.getSignInInfo());
                }
                return super.doInBackground(bean);
            }

            @Override
            public boolean whenLoginExpiredBackGround() {
                return isTesttting;
            }
        });
    }

    /**
     * Returns null for a null or empty list; otherwise it gives one marked date per day, keyed by
     * the date's toString, so days with the same key share one entry.
     */
    private Map<String, com.haibin.calendarview.Calendar> initScheme(List<Integer> days) {
        if (!ListUtils.isListValued(days)) {
            return null;
        }
        int year = calendarView.getCurYear();
        int month = calendarView.getCurMonth();
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        for (int i = 0; i < days.size(); i++) {
            com.haibin.calendarview.Calendar schemeCalendar = getSchemeCalendar(year, month, days.get(i), getResources().getColor(R.color.colorHomeText), "记");
            map.put(schemeCalendar.toString(), schemeCalendar);
        }
        return map;
    }

    private synchronized void freshSignDays(int lastSign, int signedSize) {
        String day = "0";
        if (lastSign != -1 && signedSize != -1) {
            if (todayDay > 0) {
                if (lastSign != todayDay) day = "" + (signedSize + 1);
                else day = "" + signedSize;
            } else {
                if (signedSize >= 0) {
                    day = "" + signedSize;
                } else day = "0";
            }
        } else {
            if (this.signedSize >= 0) {
                if (todayDay > 0) {
                    if (this.lastSignDay != todayDay) {
                        day = "" + (this.signedSize + 1);
                    } else {
                        day = "" + this.signedSize;
                    }
                } else {
                    day = "" + this.signedSize;
                }
            } else {
                if (todayDay > 0) day = "1";
                else day = "0";
            }
        }
        tvSignDays.setText(day);
    }

    /**
     * Finds the longest run where each value is one more than the previous, in list order: [3, 4,
     * 5, 8, 9] gives runs of 3 and 2, so it shows 3. Counts start at 1, so a null or empty list
     * shows 1.
     */
    private synchronized void freshSignDays(List<Integer> signInInfo) {
        int dayMax = 1, tempDay = 1;
        if (signInInfo != null) {
            for (int i = 0; i < signInInfo.size(); i++) {
                // A run is closed and compared when the next value breaks it, and the last element
                // closes the final run.
                if (i < signInInfo.size() - 1) {
                    if ((signInInfo.get(i) + 1) == signInInfo.get(i + 1)) {
                        tempDay++;
                    } else {
                        if (tempDay > dayMax) {
                            dayMax = tempDay;
                        }
                        tempDay = 1;
                    }
                } else {
                    if (tempDay > dayMax) {
                        dayMax = tempDay;
                    }
                }
            }

        }
        tvSignDays.setText(String.valueOf(dayMax));
    }

    /**
     * Builds a calendar-view date that carries the mark colour and text used for signed days.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * Test data: returns null on the 1st, marks one day on the 2nd, and otherwise picks between 1
     * and today - 1 days to mark.
     */
    private Map<String, com.haibin.calendarview.Calendar> initTestingSchemes(int today) {
        int daysSize = 1;
        if (today == 1) {
            return null;
        } else if (today > 2) {
            daysSize = (int) (1 + Math.random() * (today - 1));
        }

        int year = calendarView.getCurYear();
        int month = calendarView.getCurMonth();
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        int start = 0;
        for (int i = 0; i < daysSize; i++) {
            int left = today - start - 1;
            // Each step moves forward by 1 up to left / (daysSize - i), which splits the remaining
            // days among the marks still to place; with today 10 and three marks, left is 9, so
            // the first step is 1 to 3.
            start += (int) (Math.random() * (left / (daysSize - i)) + 1);
            JLog.e("ddddd  size=" + daysSize + "  today=" + today + "\nstart=" + start + "  len=" + left
                    + "  lave=" + (daysSize - i) +
                    "  i=" + i);

            com.haibin.calendarview.Calendar schemeCalendar = getSchemeCalendar(year, month, start, getResources().getColor(R.color.colorHomeText), "记");
            map.put(schemeCalendar.toString(), schemeCalendar);
        }
        return map;
    }


}

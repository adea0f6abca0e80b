package com.lorbenex.shop.common.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lorbenex.shop.R;
import com.lorbenex.shop.common.base.OkHttpManager;
import com.lorbenex.shop.common.bean.AreaBean;

import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Times and dates as the app shows and sends them, the bottom pickers of the publishing forms
 * (each writes the choice into the TextView it is given), and the fields of a multipart upload.
 */
public class TimeUtils {

    private static final String DAY = "yyyy-MM-dd";

    private static final String MINUTE = "yyyy-MM-dd HH:mm";

    /**
     * A stamp in milliseconds as "2019-05-01 14:30".
     */
    public static String stampToDate(String stamp) {
        return new SimpleDateFormat(MINUTE, Locale.CHINA).format(new Date(Long.parseLong(stamp)));
    }

    /**
     * A stamp in milliseconds as its day, "2019-05-01": the text TimeYMD writes.
     */
    public static String stampToDate_(String stamp) {
        return new SimpleDateFormat(DAY, Locale.CHINA).format(new Date(Long.parseLong(stamp)));
    }

    /**
     * A day written by TimeYMD ("2019-05-01") as a stamp in milliseconds.
     */
    public static String dateToStamp(String date) throws ParseException {
        return String.valueOf(new SimpleDateFormat(DAY, Locale.CHINA).parse(date).getTime());
    }

    /**
     * How long ago the stamp (milliseconds) was: 刚刚, N分钟前, N小时前, N天前, and the day itself
     * from 30 days on. A stamp in the future counts as 刚刚.
     */
    public static String BalanceTime(long stamp) {
        long seconds = (System.currentTimeMillis() - stamp) / 1000;
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 3600) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 86400) {
            return seconds / 3600 + "小时前";
        } else if (seconds < 30 * 86400) {
            return seconds / 86400 + "天前";
        }
        return stampToDate_(String.valueOf(stamp));
    }

    /**
     * The map's entries as the text fields of a multipart upload.
     */
    public static OkHttpManager.Param[] fromMapToParams(Map<String, String> map) {
        OkHttpManager.Param[] params = new OkHttpManager.Param[map.size()];
        int i = 0;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params[i++] = new OkHttpManager.Param(entry.getKey(), entry.getValue());
        }
        return params;
    }

    /**
     * The fields ready for RequestBody.create: no array gives none, a missing value an empty text.
     */
    public static OkHttpManager.Param[] validateParam(OkHttpManager.Param[] params) {
        if (params == null) {
            return new OkHttpManager.Param[0];
        }
        for (OkHttpManager.Param param : params) {
            if (param.value == null) {
                param.value = "";
            }
        }
        return params;
    }

    /**
     * The MIME type of the file name's extension ("a.jpg" gives "image/jpeg"),
     * application/octet-stream when it is unknown.
     */
    public static String guessMimeType(String fileName) {
        String type = URLConnection.getFileNameMap().getContentTypeFor(fileName);
        return type == null ? "application/octet-stream" : type;
    }

    /**
     * Picks one item of the string array.
     */
    public static void TimeHour(TextView textView, Context context, int arrayRes) {
        final List<String> items = Arrays.asList(context.getResources().getStringArray(arrayRes));
        final WheelView wheel = wheel(context, items, items.indexOf(textView.getText().toString()));
        showPicker(context, textView, new Pick() {
            @Override
            public String text() {
                return items.get(wheel.getCurrentItem());
            }
        }, wheel);
    }

    /**
     * Picks a class and a sub-class from two arrays: "class-subclass".
     */
    public static void TimeRentClass(TextView textView, Context context, int classRes, int subclassRes) {
        final List<String> classes = Arrays.asList(context.getResources().getStringArray(classRes));
        final List<String> subclasses = Arrays.asList(context.getResources().getStringArray(subclassRes));
        String[] current = textView.getText().toString().split("-");
        final WheelView first = wheel(context, classes, classes.indexOf(current[0]));
        final WheelView second = wheel(context, subclasses, current.length > 1 ? subclasses.indexOf(current[1]) : 0);
        showPicker(context, textView, new Pick() {
            @Override
            public String text() {
                return classes.get(first.getCurrentItem()) + "-" + subclasses.get(second.getCurrentItem());
            }
        }, first, second);
    }

    /**
     * Picks a district and one of its blocks: "district-block" (StringUtils.StringArea gives it
     * back from the 区域 detail); a district without blocks alone.
     */
    public static void TimeAre(TextView textView, Context context, ArrayList<AreaBean> areas,
                               final ArrayList<ArrayList<String>> blocks) {
        final List<String> names = new ArrayList<>();
        for (AreaBean area : areas) {
            names.add(area.getName());
        }
        String[] current = textView.getText().toString().split("-");
        final WheelView district = wheel(context, names, names.indexOf(current[0]));
        List<String> shown = blocks.get(district.getCurrentItem());
        final WheelView block = wheel(context, shown, current.length > 1 ? shown.indexOf(current[1]) : 0);
        district.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                block.setAdapter(new ArrayWheelAdapter<>(blocks.get(index)));
            }
        });
        showPicker(context, textView, new Pick() {
            @Override
            public String text() {
                List<String> inDistrict = blocks.get(district.getCurrentItem());
                String name = names.get(district.getCurrentItem());
                return inDistrict.isEmpty() ? name : name + "-" + inDistrict.get(block.getCurrentItem());
            }
        }, district, block);
    }

    /**
     * Picks the rooms of a flat: "3室2厅1卫".
     */
    public static void TimeYear(TextView textView, Context context) {
        Matcher current = Pattern.compile("(\\d+)室(\\d+)厅(\\d+)卫").matcher(textView.getText());
        boolean found = current.find();
        final WheelView rooms = wheel(context, units(1, 9, "室"), found ? Integer.parseInt(current.group(1)) - 1 : 0);
        final WheelView halls = wheel(context, units(0, 9, "厅"), found ? Integer.parseInt(current.group(2)) : 0);
        final WheelView baths = wheel(context, units(0, 9, "卫"), found ? Integer.parseInt(current.group(3)) : 0);
        showPicker(context, textView, new Pick() {
            @Override
            public String text() {
                return (rooms.getCurrentItem() + 1) + "室" + halls.getCurrentItem() + "厅" + baths.getCurrentItem() + "卫";
            }
        }, rooms, halls, baths);
    }

    /**
     * Picks the year a building was built, from 1950 to this year: "2008".
     */
    public static void Time(TextView textView, Context context) {
        final int firstYear = 1950;
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        final WheelView year = wheel(context, units(firstYear, thisYear, "年"),
                parse(textView.getText().toString(), "yyyy").get(Calendar.YEAR) - firstYear);
        showPicker(context, textView, new Pick() {
            @Override
            public String text() {
                return String.valueOf(firstYear + year.getCurrentItem());
            }
        }, year);
    }

    /**
     * Picks a day: "2019-05-01".
     */
    public static void TimeYMD(TextView textView, Context context) {
        final DateWheels date = new DateWheels(context, parse(textView.getText().toString(), DAY));
        showPicker(context, textView, new Pick() {
            @Override
            public String text() {
                return date.text();
            }
        }, date.year, date.month, date.day);
    }

    /**
     * Picks a day and a time: "2019-05-01 14:30".
     */
    public static void TimeYMDMH(TextView textView, Context context) {
        Calendar current = parse(textView.getText().toString(), MINUTE);
        final DateWheels date = new DateWheels(context, current);
        final WheelView hour = wheel(context, units(0, 23, "时"), current.get(Calendar.HOUR_OF_DAY));
        final WheelView minute = wheel(context, units(0, 59, "分"), current.get(Calendar.MINUTE));
        showPicker(context, textView, new Pick() {
            @Override
            public String text() {
                return date.text() + String.format(Locale.CHINA, " %02d:%02d", hour.getCurrentItem(), minute.getCurrentItem());
            }
        }, date.year, date.month, date.day, hour, minute);
    }

    private interface Pick {
        String text();
    }

    /**
     * A bottom dialog with the wheels side by side; its confirm button writes the pick's text into
     * the text view.
     */
    private static void showPicker(Context context, final TextView textView, final Pick pick, WheelView... wheels) {
        final Dialog dialog = new Dialog(context, R.style.CommonPickerDialog);
        dialog.setContentView(R.layout.common_picker_dialog);
        LinearLayout row = (LinearLayout) dialog.findViewById(R.id.common_picker_wheels);
        for (WheelView wheel : wheels) {
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        dialog.findViewById(R.id.common_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.common_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText(pick.text());
                dialog.dismiss();
            }
        });
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * A wheel of the items on the one at index (the first when index is out of range).
     */
    private static WheelView wheel(Context context, List<String> items, int index) {
        WheelView wheel = new WheelView(context);
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        wheel.setCurrentItem(index >= 0 && index < items.size() ? index : 0);
        return wheel;
    }

    /**
     * "1室", "2室" … for from to to.
     */
    private static List<String> units(int from, int to, String unit) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(i + unit);
        }
        return items;
    }

    /**
     * The text in the pattern as a calendar; now when it does not parse (e.g. it is empty).
     */
    private static Calendar parse(String text, String pattern) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(text));
        } catch (ParseException e) {
            // keeps now
        }
        return calendar;
    }

    /**
     * Year (30 back to 10 ahead), month and day wheels; the days follow the month picked.
     */
    private static class DateWheels {

        final int firstYear = Calendar.getInstance().get(Calendar.YEAR) - 30;

        final WheelView year, month, day;

        DateWheels(Context context, Calendar date) {
            year = wheel(context, units(firstYear, firstYear + 40, "年"), date.get(Calendar.YEAR) - firstYear);
            month = wheel(context, units(1, 12, "月"), date.get(Calendar.MONTH));
            day = wheel(context, units(1, date.getActualMaximum(Calendar.DAY_OF_MONTH), "日"), date.get(Calendar.DAY_OF_MONTH) - 1);
            OnItemSelectedListener fitDays = new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    Calendar first = Calendar.getInstance();
                    first.clear();
                    first.set(firstYear + year.getCurrentItem(), month.getCurrentItem(), 1);
                    int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
                    int picked = Math.min(day.getCurrentItem(), days - 1);
                    day.setAdapter(new ArrayWheelAdapter<>(units(1, days, "日")));
                    day.setCurrentItem(picked);
                }
            };
            year.setOnItemSelectedListener(fitDays);
            month.setOnItemSelectedListener(fitDays);
        }

        String text() {
            return String.format(Locale.CHINA, "%d-%02d-%02d", firstYear + year.getCurrentItem(),
                    month.getCurrentItem() + 1, day.getCurrentItem() + 1);
        }
    }
}

package com.lorbenex.shop.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringUtils {

    public static boolean isNotEmpty(CharSequence str) {
        return str != null && str.length() > 0;
    }

    public static boolean isEmpty(CharSequence str) {
        return !isNotEmpty(str);
    }

    /**
     * Mainland mobile number in the field; says what is wrong in a toast.
     */
    public static boolean isPhone(Context context, EditText editText) {
        String phone = editText.getText().toString();
        if (isEmpty(phone)) {
            ShowToast.showToast(context, "请输入手机号");
            return false;
        }
        if (!phone.matches("^1[3-9]\\d{9}$")) {
            ShowToast.showToast(context, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * A sum in yuan: "1200000.0" gives "120万", "8500" gives "8500"; the caller adds "元".
     */
    public static String StringWan(String price) {
        double value = Double.parseDouble(price);
        if (value >= 10000) {
            return new DecimalFormat("#.##").format(value / 10000) + "万";
        }
        return new DecimalFormat("#").format(value);
    }

    /**
     * As StringWan but keeps two decimals under 10000, for rents such as "2.5" (元/平米·天).
     */
    public static String StringWanFloat(String price) {
        double value = Double.parseDouble(price);
        if (value >= 10000) {
            return new DecimalFormat("#.##").format(value / 10000) + "万";
        }
        return new DecimalFormat("#.##").format(value);
    }

    /**
     * A like or comment count: 12345 gives "1.2万".
     */
    public static String StringLinkComWan(int count) {
        if (count >= 10000) {
            return new DecimalFormat("#.#").format(count / 10000.0) + "万";
        }
        return String.valueOf(count);
    }

    /**
     * "上海市-上海市-浦东-陆家嘴" gives "浦东-陆家嘴", the part the area picker fills in; text
     * without province and city is returned as it is.
     */
    public static String StringArea(String district) {
        if (isEmpty(district)) {
            return "";
        }
        String[] parts = district.split("-");
        if (parts.length < 3) {
            return district;
        }
        StringBuilder area = new StringBuilder(parts[2]);
        for (int i = 3; i < parts.length; i++) {
            area.append("-").append(parts[i]);
        }
        return area.toString();
    }

    /**
     * The district's levels: province, city, district, block.
     */
    public static String[] StringAreaList(String district) {
        return district.split("-");
    }

    /**
     * Latitude out of "lat,lng".
     */
    public static String StringLat(String latLng) {
        return latLng.split(",")[0];
    }

    /**
     * Longitude out of "lat,lng".
     */
    public static String StringLong(String latLng) {
        return latLng.split(",")[1];
    }

    /**
     * Comma-separated tags shown in one label, "学区房,地铁房" gives "学区房 地铁房".
     */
    public static String StringFeatures(String tags) {
        if (isEmpty(tags)) {
            return "";
        }
        return tags.replace(",", " ");
    }

    public static List<String> getStringListByids(String ids) {
        return new ArrayList<>(Arrays.asList(ids.split(",")));
    }

    public static List<Integer> getIntegerListByids(String ids) {
        List<Integer> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            list.add(Integer.valueOf(id.trim()));
        }
        return list;
    }

    /**
     * ID card number with the middle hidden: "310101199001011234" gives "3101**********1234".
     */
    public static String subCardStr(String card) {
        if (isEmpty(card)) {
            return "";
        }
        if (card.length() <= 8) {
            return card;
        }
        return card.substring(0, 4) + stars(card.length() - 8) + card.substring(card.length() - 4);
    }

    /**
     * Anonymous name: "张三丰" gives "张**".
     */
    public static String subNameStr(String name) {
        if (isEmpty(name)) {
            return "";
        }
        return name.substring(0, 1) + stars(name.length() - 1);
    }

    /**
     * "13812345678" gives "138****5678".
     */
    public static String subPhoneStr(String phone) {
        if (isEmpty(phone)) {
            return "";
        }
        if (phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private static String stars(int count) {
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < count; i++) {
            stars.append("*");
        }
        return stars.toString();
    }

    /**
     * Low, middle or high third of the building, the last part of a "楼层" detail.
     */
    public static String StringStory(int floor, int total) {
        if (floor * 3 <= total) {
            return "低楼层";
        } else if (floor * 3 <= total * 2) {
            return "中楼层";
        }
        return "高楼层";
    }

    /**
     * The floor out of "5层/20层/中楼层": "5".
     */
    public static String StringStorey(String floor) {
        return floor.split("/")[0].replace("层", "");
    }

    /**
     * The building's floors out of "5层/20层/中楼层": "20".
     */
    public static String StringStoreyAll(String floor) {
        return floor.split("/")[1].replace("层", "");
    }

    /**
     * "5层/20层/中楼层" shown as "中楼层/共20层", without the exact floor.
     */
    public static String StringFloor(String floor) {
        String[] parts = floor.split("/");
        if (parts.length < 3) {
            return floor;
        }
        return parts[2] + "/共" + parts[1];
    }

    /**
     * A loan term such as "30年" in months: "360".
     */
    public static String StringYear(String year) {
        return String.valueOf(Integer.parseInt(year.replaceAll("^\\D*(\\d+).*$", "$1")) * 12);
    }

    /**
     * A down-payment share such as "7成" in tenths: "7".
     */
    public static String StringProportion(String proportion) {
        return proportion.replaceAll("^\\D*(\\d+).*$", "$1");
    }

    /**
     * True when the path's extension is a video's.
     */
    public static boolean StringSub(String path) {
        String suffix = path.substring(path.lastIndexOf(".") + 1).toLowerCase();
        return Arrays.asList("mp4", "3gp", "mov", "avi", "mkv").contains(suffix);
    }

    /**
     * A frame of the video at the path.
     */
    public static Bitmap StringBitmap(String path) {
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }
}

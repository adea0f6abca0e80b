/*
 * Static accessors over the shared preferences held in MyApplication.preferences, which must be
 * set up before any call. Each value has its own key, and every setter commits synchronously.
 * Getters return false, 0 or null when a key was never written. On logout, removeUserInfo clears
 * the account fields: id, password, phone, search field, name and level. It leaves the first-use
 * and first-start flags, token, photo and coordinates in place.
 */
package com.torrara.kdzf;

public class SPStorage {

    /**
     * 存储判断是否跳转
     *
     * @param IsFirstUse
     */
    public static void setIsFirstUse(Boolean IsFirstUse) {
        // commit() writes to disk on the calling thread; its boolean result is ignored.
        MyApplication.preferences.edit().putBoolean("isFirstUse", IsFirstUse).commit();
    }

    public static boolean getIsFirstUse() {
        // An absent key reads as false, which makes SpalshActivity open LoginActivity instead of
        // MainActivity.
        return MyApplication.preferences.getBoolean("isFirstUse", false);
    }

    /**
     * 设置权限是否需要跳转
     */
    public static void setIsFirstStart(Boolean IsFirstUse) {
        MyApplication.preferences.edit().putBoolean("isFirstStart", IsFirstUse).commit();
    }

    public static boolean getIsFirstStart() {
        return MyApplication.preferences.getBoolean("isFirstStart", false);
    }


    /**
     * 存储判断token
     *
     * @param token
     */
    public static void setCurrentToken(int token) {
        MyApplication.preferences.edit().putInt("token", token).commit();
    }

    /**
     * 获取判断token
     */
    public static int getCurrentToken() {
        // Returns 0 when no token has been stored.
        return MyApplication.preferences.getInt("token", 0);
    }

    /**
     * 存储判断账号
     *
     * @param phone
     */
    public static void setCurrentUserName(String phone) {
        MyApplication.preferences.edit().putString("user_name", phone).commit();
    }

    /**
     * 获取判断账号
     */
    public static String getCurrentUserName() {
        // AddFriendDDialog compares this value with "1" and "2" to refuse the video option.
        return MyApplication.preferences.getString("user_name", null);
    }

    /**
     * 存储判断头像
     *
     * @param photo
     */
    public static void setCurrentUserPhoto(String photo) {
        MyApplication.preferences.edit().putString("user_photo", photo).commit();
    }

    /**
     * 获取判断头像
     */
    public static String getCurrentUserPhoto() {
        return MyApplication.preferences.getString("user_photo", null);

    }

    /**
     * 存储判断级别
     *
     * @param phone
     */
    public static void setCurrentLevel(String phone) {
        // The level is stored under the "user_pass" key; getCurrentLevel and removeUserInfo use
        // that same key.
        MyApplication.preferences.edit().putString("user_pass", phone).commit();
    }

    /**
     * 获取判断级别
     */
    public static String getCurrentLevel() {
        return MyApplication.preferences.getString("user_pass", null);
    }


    /**
     * 存储判断用户手机号
     *
     * @param phone
     */
    public static void setCurrentUserPhone(String phone) {
        MyApplication.preferences.edit().putString("user_phone", phone).commit();
    }

    /**
     * 获取判断用户手机号
     */
    public static String getCurrentUserPhone() {
        return MyApplication.preferences.getString("user_phone", null);
    }

    /**
     * 存储用户护理字段
     *
     * @param huli
     */
    public static void setCurrentSerach(String huli) {
        MyApplication.preferences.edit().putString("hu_li", huli).commit();
    }

    /**
     * 获取用户护理字段
     */
    public static String getCurrentSerach() {
        return MyApplication.preferences.getString("hu_li", null);
    }

    /**
     * 存储判断密码
     *
     * @param password
     */
    public static void setCurrentUserPassword(String password) {
        MyApplication.preferences.edit().putString("user_pwd", password).commit();
    }

    /**
     * 获取判断密码
     */
    public static String getCurrentUserPassword() {
        return MyApplication.preferences.getString("user_pwd", null);
    }


    /**
     * 存储自己id
     *
     * @param user_id
     */
    public static void setCurrentID(int user_id) {
        MyApplication.preferences.edit().putInt("mc_id", user_id).commit();
    }

    /**
     * 获取自己id
     */
    public static int getCurrentID() {
        return MyApplication.preferences.getInt("mc_id", 0);
    }

    /**
     * 存储纬度
     *
     * @param latitude
     */
    public static void setCurrentLATITUDE(String latitude) {
        MyApplication.preferences.edit().putString("latitude", latitude).commit();
    }

    /**
     * 获取纬度
     */
    public static String getCurrentLATITUDE() {
        return MyApplication.preferences.getString("latitude", null);
    }


    /**
     * 存储经度
     *
     * @param longitude
     */
    public static void setCurrentLONGITUDE(String longitude) {
        // The key ends in a space. The getter below uses the identical string, so any other reader
        // must match it exactly.
        MyApplication.preferences.edit().putString("longitude ", longitude).commit();
    }

    /**
     * 获取经度
     */
    public static String getCurrentLONGITUDE() {
        return MyApplication.preferences.getString("longitude ", null);
    }


    /**
     * 退出登录清除信息
     */
    public static void removeUserInfo() {
        //清除id
        MyApplication.preferences.edit().remove("mc_id").commit();
        //清除密码
        MyApplication.preferences.edit().remove("user_pwd").commit();
        //清除手机号
        MyApplication.preferences.edit().remove("user_phone").commit();
        //清除用户护理字段
        MyApplication.preferences.edit().remove("hu_li").commit();
        // Each removal is its own edit and synchronous commit rather than one batched edit, so the
        // six fields are written one after another.
        MyApplication.preferences.edit().remove("user_name").commit();
        MyApplication.preferences.edit().remove("user_pass").commit();
    }
}

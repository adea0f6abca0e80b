/*
 * Turns a file or content Uri into a local path. It returns null for a null Uri, for any other
 * scheme, and for an empty or failed query.
 */
package com.torrara.kdzf.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 选择文件返回的 Uri 转为本地路径
 */
public class UriUtils {

    /**
     * file:// 直接取路径，content:// 查询媒体库的 DATA 列；取不到返回 null
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                // Requests only the DATA column, so index 0 below is that column.
                cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException e) {
                return null;
            } finally {
                // Also runs after the return inside try, so the cursor is closed on every path.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }
}

/*
 * Provides business helpers: a batch label for a timestamp by day, week or month, and department
 * lookups through the app's content provider. isManager and getDeptsByOrgan both filter by the
 * phone number stored under the last-phone preference plus an organization id, then delegate to
 * queryDepts, which maps each row to a FirmDept.
 */
package com.tellatia.utils;

import android.content.ContentResolver;
import android.database.Cursor;

import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.domain.FirmDept;
import com.tellatia.provider.ContactProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 业务有关的辅助类
 */
public class FirmUtils {
    /**
     * 获取当前批次
     * @param timestamp 时间戳
     * @param type 0 按日，1 按周，2 按月
     * @return 当前批次
     */
    public static String formatBatchLabel(long timestamp, int type) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.get(Calendar.WEEK_OF_YEAR);
        calendar.get(Calendar.DAY_OF_YEAR);
        // The week rules and the PRC zone are set before the fields below are read, so YEAR,
        // MONTH, DAY_OF_MONTH and WEEK_OF_YEAR come from Monday-start weeks in that zone. With
        // minimal days 1, the week holding January 1 is week 1, so a late-December day in that
        // week reports week 1 next to the old year.
        calendar.setFirstDayOfWeek(Calendar.MONDAY); // 星期一作为每周的第一天
        calendar.setMinimalDaysInFirstWeek(1);
        calendar.setTimeZone(TimeZone.getTimeZone("PRC")); // 时区设为 PRC
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        // type 0 gives month and day, 1 gives year and week, 2 gives year and month; any other
        // type gives N/A.
        return type == 0 ? String.format("批次：%1$d 月 %2$d 日", month, day) :
            type == 2 ? String.format("批次：%1$d 年 %2$d 月", year, month) :
                type == 1 ? String.format("批次：%1$d 年 %2$d 周", year, week) :
                    "N/A";
    }

    /**
     * 获取部门信息
     * @param selection 查询条件
     * @param selectionArgs 查询参数
     * @return 部门列表
     */
    private static List<FirmDept> queryDepts(String selection,
        String[] selectionArgs) {
        ContentResolver resolver =
            ((BaseApplication) BaseApplication.getAppContext()).getContentResolver();
        Cursor cursor =
            resolver.query(ContactProvider.firmDeptUri, new String[] {
                "dept_id", "dept_name"}, selection, selectionArgs, null);
        // Columns are read by position in projection order, index 0 dept_id and index 1 dept_name;
        // a query with no rows gives an empty list.
        List<FirmDept> depts = new ArrayList<>();
        while (cursor.moveToNext()) {
            FirmDept dept = new FirmDept();
            dept.setId(cursor.getInt(0));
            dept.setName(cursor.getString(1));
            depts.add(dept);
        }
        cursor.close();
        return depts;
    }

    /**
     * 指定公司是否为管理员身份
     * @param organId 公司id
     * @return 是否为管理员
     */
    public static boolean isManager(int organId) {
        BaseApplication baseApplication = ((BaseApplication) BaseApplication.getAppContext());
        String phone =
            baseApplication.getStringSetting(PreferenceKey.LAST_PHONE, "");
        // The stored phone defaults to an empty string, which then matches only rows whose phone
        // is empty. organId is an int, so it is concatenated straight into the text, while the
        // phone is passed as a bound argument.
        String selection =
            "phone=? AND is_manager=1 AND organ_id=" + organId;
        String[] selectionArgs = new String[] {phone};
        // True when at least one manager row exists for this phone in the organization.
        return queryDepts(selection, selectionArgs).size() > 0;
    }

    /**
     * 指定公司下的当前成员的部门列表
     * @param organId 公司id
     * @return 部门列表
     */
    public static List<FirmDept> getDeptsByOrgan(int organId) {
        BaseApplication baseApplication = ((BaseApplication) BaseApplication.getAppContext());
        String phone =
            baseApplication.getStringSetting(PreferenceKey.LAST_PHONE, "");
        String selection = "organ_id=" + organId + " AND phone=?";// 公司部门列表
        String[] selectionArgs = new String[] {phone};

        return queryDepts(selection, selectionArgs);
    }
}

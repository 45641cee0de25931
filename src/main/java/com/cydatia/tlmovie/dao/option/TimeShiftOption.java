/*
 * Holds one time-shift record. Saving deletes all rows before writing the given object, reading
 * returns the first row or null, and clearing removes it.
 */
package com.cydatia.tlmovie.dao.option;

import com.cydatia.tlmovie.dao.GreenDaoManager;
import com.cydatia.tlmovie.dao.TimeShiftDao;
import com.cydatia.tlmovie.entity.TimeShift;

import java.util.List;

/**
 * 时移数据表操作类
 */
public class TimeShiftOption {

    public static void saveTimeShift(TimeShift timeShift) {
        TimeShiftDao dao = getTimeShiftDao();
        // Clearing first keeps the table at one row, so getTimeShift sees the object from the most
        // recent save.
        dao.deleteAll();
        dao.save(timeShift);
    }

    public static TimeShift getTimeShift() {
        TimeShiftDao dao = getTimeShiftDao();
        List<TimeShift> timeShifts = dao.loadAll();
        // Returns null on an empty table, for example right after clearTimeShift.
        if (timeShifts != null && timeShifts.size() > 0) {
            return timeShifts.get(0);
        }
        return null;
    }

    public static void clearTimeShift() {
        TimeShiftDao dao = getTimeShiftDao();
        dao.deleteAll();
    }

    private static TimeShiftDao getTimeShiftDao() {
        return GreenDaoManager.getInstance().getSession().getTimeShiftDao();
    }

}

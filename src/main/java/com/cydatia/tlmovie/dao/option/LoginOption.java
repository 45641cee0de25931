/*
 * Keeps the saved login in the LOGIN table as a single row and reads fields from it with defaults
 * for when no login is stored. Each accessor goes through getLogin, which takes the first row of
 * loadAll. The token is the exception: it comes from SPUtil preferences, not the table. The DAO is
 * fetched from the GreenDaoManager singleton's session on every call.
 */
package com.cydatia.tlmovie.dao.option;

import android.content.Context;

import com.cydatia.tlmovie.dao.GreenDaoManager;
import com.cydatia.tlmovie.dao.LoginDao;
import com.cydatia.tlmovie.entity.Login;
import com.cydatia.tlmovie.utils.SPUtil;

import java.util.List;

/**
 * 登录信息表操作类
 */
public class LoginOption {

    /**
     * 保存登录信息，表中只保留这一条
     * @param login
     */
    public static void saveLogin(Login login) {
        // Deleting every row before the insert keeps at most one login in the table, so getLogin's
        // first row is always the latest saved one.
        LoginDao dao = getLoginDao();
        dao.deleteAll();
        dao.insert(login);
    }

    /**
     * 获取登录的用户名，没有登录信息时返回 null
     */
    public static String getUsername() {
        // A null login gives null, and the username stored on the row is returned as is.
        Login login = getLogin();
        if (login == null) {
            return null;
        }
        return login.getUsername();
    }

    /**
     * 获取 token 的过期时间（秒），没有登录信息时返回 0
     */
    public static long getExpiredTime() {
        // Falls back to 0 when nothing is stored, so callers cannot tell this apart from a stored
        // value of 0.
        Login login = getLogin();
        if (login == null) {
            return 0;
        }
        return login.getExpiredTime();
    }

    /**
     * 是否开通 VIP 影院（viptheater_enable），没有登录信息时返回 0
     */
    public static int getIsVip() {
        // 0 is also returned when no login exists, the same as a stored value of 0.
        Login login = getLogin();
        if (login == null) {
            return 0;
        }
        return login.getVipTheaterEnable();
    }

    /**
     * 获取 token：登录、心跳刷新时保存在 SPUtil 的 "token" 中
     */
    public static String getToken(Context context) {
        // Reads the "token" key through SPUtil with the given Context, independent of whether a
        // Login row exists.
        return SPUtil.getString(context, "token");
    }

    /**
     * 获取保存的登录信息，没有时返回 null
     */
    public static Login getLogin() {
        // Loads every row, but saveLogin keeps at most one. An empty or null list gives null.
        List<Login> list = getLoginDao().loadAll();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    private static LoginDao getLoginDao() {
        // Looks the DAO up from the shared session each time instead of caching it.
        return GreenDaoManager.getInstance().getSession().getLoginDao();
    }
}

/*
 * Stores channel tag names grouped by an integer category. Saving replaces the tags of one
 * category only, reading returns that category's rows, and clearing empties every category.
 */
package com.cydatia.tlmovie.dao.option;

import com.cydatia.tlmovie.dao.CategoryTagDao;
import com.cydatia.tlmovie.dao.GreenDaoManager;
import com.cydatia.tlmovie.entity.CategoryTag;

import java.util.List;

/**
 * 频道标签表操作类
 */
public class CategoryTagOption {
    /**
     * 保存频道标签
     * @param type
     * @param tags
     */
    public static void saveRegion(int type, List<String> tags) {
        // 先删除该类别下的标签
        CategoryTagDao dao = getCategoryTagDao();
        // Only rows whose Category equals type are removed. For example, saving for type 2 leaves
        // the tags of type 1 in place.
        List<CategoryTag> categoryTags = dao.queryBuilder()
                .where(CategoryTagDao.Properties.Category.eq(type))
                .list();
        dao.deleteInTx(categoryTags);


        // Each name is saved in its own call rather than in one transaction, and an empty list
        // simply leaves the category with no tags.
        for (String name : tags) {
            dao.save(new CategoryTag(type, name));
        }
    }

    /**
     * 获取某个类型的频道标签列表
     * @return
     */
    public static List<CategoryTag> getCategoryTag(int type) {
        CategoryTagDao dao = getCategoryTagDao();
        return dao.queryBuilder()
                .where(CategoryTagDao.Properties.Category.eq(type))
                .list();
    }

    /**
     * 清空频道标签表
     */
    public static void cleargetCategoryTag() {
        CategoryTagDao dao = getCategoryTagDao();
        // Removes the tags of all categories, not just one.
        dao.deleteAll();
    }

    private static CategoryTagDao getCategoryTagDao() {
        return GreenDaoManager.getInstance().getSession().getCategoryTagDao();
    }
}

package com.org.nongke.util;

import com.org.nongke.model.bean.SortBean;

import java.util.List;

/**
 * The resource-type tabs under the names the screens use; the lists themselves are
 * SortOptionUtil's.
 */
public class DataUtils {
    /** The ten search types: 论文, 资讯, 项目, 标准, 专利, 报告, 会议, 期刊, 学者, 机构. */
    public static List<SortBean> getXsList() {
        return SortOptionUtil.getArticleTypes();
    }

    /** The six achievement types: 论文, 专利, 报告, 专著, 获奖, 软著. */
    public static List<SortBean> getKycgList() {
        return SortOptionUtil.getAchievementTypes();
    }
}

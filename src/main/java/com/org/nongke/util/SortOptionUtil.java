/*
 * Builds the option lists for search filters: content-type lists and many sort lists. Each list
 * pairs a titles array with a values array, index by index, into SortBean objects. The sort
 * builders mark the entry at the caller's index as selected, and what each index means differs
 * from list to list. Every call returns a new ArrayList.
 */
package com.org.nongke.util;

import com.org.nongke.model.bean.SortBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章，期刊种类选项，排序选项
 */
public class SortOptionUtil {
    /**
     * Ten content types: paper, news, project, standard, patent, report, conference, journal,
     * scholar and institution. No selection flag is set.
     */
    public static List<SortBean> getArticleTypes() {
        List<SortBean> sortBeans = new ArrayList<>();
        String[] values = {"", "", "", "", "", "", "", "", "", ""};
        String[] titles = {"论文", "资讯", "项目", "标准", "专利", "报告", "会议", "期刊", "学者", "机构"};
        // The loop is bounded by titles, so values must be at least as long as titles.
        for (int i = 0; i < titles.length; i++) {
            SortBean bean = new SortBean();
            bean.setTitle(titles[i]);
            bean.setValue(values[i]);
            sortBeans.add(bean);
        }
        return sortBeans;
    }

    /**
     * Relevance, year and article-title sorts; each value holds the sort field key.
     */
    public static List<SortBean> getArticleSorts(int sortType) {
        List<SortBean> sortBeans = new ArrayList<>();
        String[] titles = {"相关度排序", "时间排序", "标题排序"};
        String[] values = {"_score", "article_year", "article_article-title"};
        for (int i = 0; i < titles.length; i++) {
            SortBean bean = new SortBean();
            bean.setTitle(titles[i]);
            bean.setValue(values[i]);
            // Here 0 marks the selected entry and 1 marks every other entry. For example, sortType
            // 1 gives the flags 1, 0, 1, and an index outside 0..2 selects nothing.
            bean.setIsselect(sortType == i ? 0 : 1);
            sortBeans.add(bean);
        }
        return sortBeans;
    }

    public static List<SortBean> getAchievementTypes() {
        List<SortBean> sortBeans = new ArrayList<>();
        String[] titles = {"论文", "专利", "报告", "专著", "获奖", "软著"};
        String[] values = {"", "", "", "", "", "", "", "", "", ""};
        for (int i = 0; i < titles.length; i++) {
            SortBean bean = new SortBean();
            bean.setTitle(titles[i]);
            bean.setValue(values[i]);
            sortBeans.add(bean);
        }
        return sortBeans;
    }

    /**
     * Same relevance/time/title order as the article sorts, keyed on the publishTime and title
     * fields.
     */
    public static List<SortBean> getPublishTimeSorts(int sortType) {
        List<SortBean> sortBeans = new ArrayList<>();
        String[] titles = {"相关度排序", "时间排序", "标题排序"};
        String[] values = {"_score", "publishTime", "title"};
        for (int i = 0; i < titles.length; i++) {
            SortBean bean = new SortBean();
            bean.setTitle(titles[i]);
            bean.setValue(values[i]);
            bean.setIsselect(sortType == i ? 0 : 1);
            sortBeans.add(bean);
        }
        return sortBeans;
    }

    /**
     * Award sorts use the award start year for time and the award name for title.
     */
    public static List<SortBean> getAwardSorts(int sortType) {
        List<SortBean> sortBeans = new ArrayList<>();
        String[] titles = {"相关度排序", "时间排序", "标题排序"};
        String[] values = {"_score", "award_award-start-year", "award_award-name"};
        for (int i = 0; i < titles.length; i++) {
            SortBean bean = new SortBean();
            bean.setTitle(titles[i]);
            bean.setValue(values[i]);
            bean.setIsselect(sortType == i ? 0 : 1);
            sortBeans.add(bean);
        }
        return sortBeans;
    }

    /**
     * This list has only two entries, so index 1 means title rather than time, and sortType 2
     * selects nothing.
     */
    public static List<SortBean> getArticleTitleSorts(int sortType) {
        List<SortBean> sortBeans = new ArrayList<>();
        String[] titles = {"相关度排序", "标题排序"};
        String[] values = {"_score", "article_article-title"};
        for (int i = 0; i < titles.length; i++) {
            SortBean bean = new SortBean();
            bean.setTitle(titles[i]);
            bean.setValue(values[i]);
            bean.setIsselect(sortType == i ? 0 : 1);
            sortBeans.add(bean);
        }
        return sortBeans;
    }

    /**
     * The time sort here uses the issue-date field rather than the year.
     */
    public static List<SortBean> getBgSorts(int sortType) {
        List<SortBean> sortBeans = new ArrayList<>();
        String[] titles = {"相关度排序", "时间排序", "标题排序"};
        String[] values = {"_score", "article_issue-date_bg", "article_article-title"};
        for (int i = 0; i < titles.length; i++) {
            SortBean bean = new SortBean();
            bean.setTitle(titles[i]);
            bean.setValue(values[i]);
            bean.setIsselect(sortType == i ? 0 : 1);
            sortBeans.add(bean);
        }
        return sortBeans;
    }

    /**
     * The time sort here is keyed on article_date.
     */
    public static List<SortBean> getArticleDateSorts(int sortType) {
        List<SortBean> sortBeans = new ArrayList<>();
        String[] titles = {"相关度排序", "时间排序", "标题排序"};
        String[] values = {"_score", "article_date", "article_article-title"};
        for (int i = 0; i < titles.length; i++) {
            SortBean bean = new SortBean();
            bean.setTitle(titles[i]);
            bean.setValue(values[i]);
            bean.setIsselect(sortType == i ? 0 : 1);
            sortBeans.add(bean);
        }
        return sortBeans;
    }

    /**
     * Conference sorts use the start date for time and an alphabetical key for title.
     */
    public static List<SortBean> getConferenceSorts(int sortType) {
        List<SortBean> sortBeans = new ArrayList<>();
        String[] titles = {"相关度排序", "时间排序", "标题排序"};
        String[] values = {"_score", "conf_conf_startdate", "conf_alphabet_sort"};
        for (int i = 0; i < titles.length; i++) {
            SortBean bean = new SortBean();
            bean.setTitle(titles[i]);
            bean.setValue(values[i]);
            bean.setIsselect(sortType == i ? 0 : 1);
            sortBeans.add(bean);
        }
        return sortBeans;
    }

    /**
     * Journal-source sorts put impact factor at index 1 instead of time.
     */
    public static List<SortBean> getSourceSorts(int sortType) {
        List<SortBean> sortBeans = new ArrayList<>();
        String[] titles = {"相关度排序", "影响因子排序", "标题排序"};
        String[] values = {"_score", "source_flufactor", "source_source-title"};
        for (int i = 0; i < titles.length; i++) {
            SortBean bean = new SortBean();
            bean.setTitle(titles[i]);
            bean.setValue(values[i]);
            bean.setIsselect(sortType == i ? 0 : 1);
            sortBeans.add(bean);
        }
        return sortBeans;
    }

    /**
     * Two entries, relevance or researcher name, so index 2 selects nothing.
     */
    public static List<SortBean> getResearcherSorts(int sortType) {
        List<SortBean> sortBeans = new ArrayList<>();
        String[] titles = {"相关度排序", "姓名排序"};
        String[] values = {"_score", "researcher_alphabet_sort"};
        for (int i = 0; i < titles.length; i++) {
            SortBean bean = new SortBean();
            bean.setTitle(titles[i]);
            bean.setValue(values[i]);
            bean.setIsselect(sortType == i ? 0 : 1);
            sortBeans.add(bean);
        }
        return sortBeans;
    }

    /**
     * Two entries, relevance or institution name, following the same selection rule.
     */
    public static List<SortBean> getInstitutionSorts(int sortType) {
        List<SortBean> sortBeans = new ArrayList<>();
        String[] titles = {"相关度排序", "机构名称排序"};
        String[] values = {"_score", "institution_alphabet_sort"};
        for (int i = 0; i < titles.length; i++) {
            SortBean bean = new SortBean();
            bean.setTitle(titles[i]);
            bean.setValue(values[i]);
            bean.setIsselect(sortType == i ? 0 : 1);
            sortBeans.add(bean);
        }
        return sortBeans;
    }

    /**
     * The order differs here: index 0 is year, index 1 source-title and index 2 _score. So
     * getDescendingSorts(0) selects year, while most other lists select _score for index 0.
     */
    public static List<SortBean> getDescendingSorts(int sortType) {
        List<SortBean> list = new ArrayList<>();
        String[] titles = {"日期降序", "提名升序", "相关度降序"};
        String[] values = {"year", "source-title", "_score"};
        for (int i = 0; i < titles.length; i++) {
            SortBean bean = new SortBean();
            bean.setTitle(titles[i]);
            bean.setValue(values[i]);
            bean.setIsselect(sortType == i ? 0 : 1);
            list.add(bean);

        }
        return list;
    }
}

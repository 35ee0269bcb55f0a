package com.org.nongke.widgit.channelnew.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One cell of the subscription grids (a category, a theme word or a journal), or a group holding
 * such cells as its childs. tabType tells the RxBus listeners which tab posted it: 1 category,
 * 2 theme word, 3 journal.
 */
public class MenuEntity implements Serializable {
    private String id;
    private String title;
    private List<MenuEntity> childs = new ArrayList<>();
    private boolean select;
    private boolean is_subsrcibed;
    private boolean is_add_subscribe_icon;
    private boolean is_add_theme_icon;
    private int tabType;
    private String issn;
    private String ico;
    private String impact_factor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<MenuEntity> getChilds() {
        return childs;
    }

    public void setChilds(List<MenuEntity> childs) {
        this.childs = childs;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean getIs_subsrcibed() {
        return is_subsrcibed;
    }

    public void setIs_subsrcibed(boolean is_subsrcibed) {
        this.is_subsrcibed = is_subsrcibed;
    }

    public boolean getIs_add_subscribe_icon() {
        return is_add_subscribe_icon;
    }

    public void setIs_add_subscribe_icon(boolean is_add_subscribe_icon) {
        this.is_add_subscribe_icon = is_add_subscribe_icon;
    }

    public boolean getIs_add_theme_icon() {
        return is_add_theme_icon;
    }

    public void setIs_add_theme_icon(boolean is_add_theme_icon) {
        this.is_add_theme_icon = is_add_theme_icon;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public String getIssn() {
        return issn;
    }

    public void setIssn(String issn) {
        this.issn = issn;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getImpact_factor() {
        return impact_factor;
    }

    public void setImpact_factor(String impact_factor) {
        this.impact_factor = impact_factor;
    }
}

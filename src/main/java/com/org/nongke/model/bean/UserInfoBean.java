/*
 * Read-only holder for a user's public profile: private fields with getters only, no setters and
 * no constructor arguments, so nothing in this class can change a value once the object exists.
 */
package com.org.nongke.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A user's profile as others see it; is_followed tells whether the viewer follows them.
 */
public class UserInfoBean implements Serializable {
    private List<String> affiliation;
    private String avatar;
    private List<String> department;
    private boolean is_followed;
    private String name;
    private String orcid;
    private List<String> position;
    private List<String> professional_title;
    private String sex;
    private int sync;
    private List<String> tag;

    public List<String> getAffiliation() {
        return affiliation;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<String> getDepartment() {
        return department;
    }

    /**
     * Keeps the field's own name instead of the usual isX getter form, so callers read the follow
     * flag through is_followed().
     */
    public boolean is_followed() {
        return is_followed;
    }

    public String getName() {
        return name;
    }

    public String getOrcid() {
        return orcid;
    }

    public List<String> getPosition() {
        return position;
    }

    public List<String> getProfessional_title() {
        return professional_title;
    }

    public String getSex() {
        return sex;
    }

    public int getSync() {
        return sync;
    }

    public List<String> getTag() {
        return tag;
    }
}

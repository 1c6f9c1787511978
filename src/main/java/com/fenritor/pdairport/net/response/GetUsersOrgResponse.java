package com.fenritor.pdairport.net.response;

import java.util.List;

/**
 * The user's departments (ucUser/getUsersOrg). Org is also the element type of the full department
 * list (ucOrg/getByParentAndDem).
 */
public class GetUsersOrgResponse {
    private List<Org> value;

    public List<Org> getValue() {
        return value;
    }

    public void setValue(List<Org> value) {
        this.value = value;
    }

    /**
     * checked is the on-screen selection of the department chooser, not server data. It is a
     * primitive, so an org read from JSON starts unchecked.
     */
    public static class Org {
        private String id;
        private String name;
        private String code;
        private boolean checked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public boolean getChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}

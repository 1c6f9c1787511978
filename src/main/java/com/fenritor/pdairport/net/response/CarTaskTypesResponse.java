/*
 * Reply listing the car task types: a success flag and the list of types, each with a name, a code
 * and a description. value is null, not empty, when the reply has no list, so it should be checked
 * before use.
 */
package com.fenritor.pdairport.net.response;

import java.util.List;

public class CarTaskTypesResponse {
    private boolean state;
    private List<CarTaskType> value;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public List<CarTaskType> getValue() {
        return value;
    }

    public void setValue(List<CarTaskType> value) {
        this.value = value;
    }

    /**
     * getDiscribe returns "" instead of null, since the task screen prefills its remark from it.
     */
    public static class CarTaskType {
        private String name;
        private String code;
        /**
         * The field name is also the JSON key it is read from. Renaming it to fix the spelling
         * would leave it null, and getDiscribe would then always return "".
         */
        private String discribe;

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

        public String getDiscribe() {
            return discribe == null ? "" : discribe;
        }

        public void setDiscribe(String discribe) {
            this.discribe = discribe;
        }
    }
}

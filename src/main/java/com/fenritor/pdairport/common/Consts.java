/*
 * Holds string constants in two nested interfaces: keys for locally stored user values and keys
 * naming type categories.
 */
package com.fenritor.pdairport.common;

public class Consts {

    //存储本地参数的key
    public interface SPKeys {
        /**
         * Each value equals its constant's name; changing a value changes the key under which that
         * value is stored and read.
         */
        String USER_TOKEN = "USER_TOKEN";
        String USER_NAME = "USER_NAME";
        String USER_ACCOUNT = "USER_ACCOUNT";

        String APP_RUNFROM = "APP_RUNFROM";
        String USER_ID = "USER_ID";
        String ORG_ID = "ORG_ID";
        String PASS_WORD = "PASS_WORD";




    }

    //类型key
    public interface TypeKey {
        /**
         * Values are lowercase snake_case strings identical to their constant names.
         */
        String planorder_status = "planorder_status";
        /**
         * 工单状态
         */
        String workorder_status = "workorder_status";
        /**
         * 工单来源
         */
        String workorder_type = "workorder_type";
        /**
         * 历史处理意见
         */
        String workorder_history_action = "workorder_history_action";
        //会车超时类型
        String overtime_level = "overtime_level";

        String workorder_cycle_type = "workorder_cycle_type";

        String car_type = "car_type";

        String process_org_status = "process_org_status";

        String car_status = "car_status";
    }
}

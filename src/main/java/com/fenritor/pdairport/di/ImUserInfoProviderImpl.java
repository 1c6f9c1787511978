/*
 * Supplies the IM module's account info from stored preferences. It returns null when the saved
 * token is empty or absent, and otherwise returns the stored user id and name.
 */
package com.fenritor.pdairport.di;

import com.fenritor.module.im.entity.AccountUserInfo;
import com.fenritor.module.im.provider.UserInfoProvider;
import com.fenritor.pdairport.utils.SPUtil;

public class ImUserInfoProviderImpl implements UserInfoProvider.BaseInfoProvider {

    @Override
    public AccountUserInfo provide() {
        if("".equals(SPUtil.getString("USER_TOKEN", ""))){
            return null;
        }
        return new AccountUserInfo(SPUtil.getString("USER_ID",null), SPUtil.getString("USER_NAME",null), null);
    }
}

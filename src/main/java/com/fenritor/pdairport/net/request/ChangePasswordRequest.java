/*
 * Four public string fields for a password change, with no accessors or checks.
 */
package com.fenritor.pdairport.net.request;

public class ChangePasswordRequest {
    public String oldPassword;
    public String newPassword;
    public String checkPass;
    public String userId ;
}

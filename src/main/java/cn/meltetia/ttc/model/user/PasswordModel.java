package cn.meltetia.ttc.model.user;

import lombok.Data;

/**
 * A password change by phone: the account's phone, the old password and the new one.
 */
@Data
public class PasswordModel {
    private String phone;
    private String oldpassword;
    private String password1;
}

/*
 * Wraps one authority model in a private field with no accessors.
 */
package cn.meltetia.ttc.model.im;

import cn.meltetia.ttc.model.authority.AuthorityModel;

public class IMModel{

    private static final long serialVersionUID = 1L;

    private AuthorityModel authority;
}

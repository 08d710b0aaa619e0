/*
 * Plain data holder; Lombok @Data generates accessors, equals, hashCode and toString for its
 * status flags, counters, share link, role id list and user references.
 */
package cn.meltetia.ttc.model.user;

import lombok.Data;

import java.util.List;

@Data
public class GsonInfoEntity {

    private boolean status;

    private int total;

    private String dataType;

    private String clickStatus;

    private int favourState;

    private int storeState;

    private int isFocus;

    private UserModel user;

    private int focusNmb;

    private int fansNmb;

    private int visitorNmb;

    private int totalPage;

    private String photo;

    private boolean checkStatus;

    private String sharelink;

    private List<Integer> rolelist;

    /**
     * A second UserModel beside user; the two fields are set separately and nothing here keeps
     * them in step.
     */
    private UserModel userModel;
}

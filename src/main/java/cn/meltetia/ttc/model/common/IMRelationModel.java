package cn.meltetia.ttc.model.common;

import cn.meltetia.ttc.model.user.UserModel;

import lombok.Data;

import java.util.List;

/**
 * A contact group: the users whose names start with the letter userUpper. Groups sort by that letter.
 */
@Data
public class IMRelationModel implements Comparable<IMRelationModel> {
    private String userUpper;
    private List<UserModel> userlist;
    private Integer type;

    @Override
    public int compareTo(IMRelationModel o) {
        return userUpper.compareTo(o.getUserUpper());
    }
}

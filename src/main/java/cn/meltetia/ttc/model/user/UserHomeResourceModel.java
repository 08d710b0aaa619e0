package cn.meltetia.ttc.model.user;

import lombok.Data;

import java.util.Collection;
import java.util.List;

/**
 * One block of a user's home page: a name, the detail page type and its items, or sub-blocks.
 */
@Data
public class UserHomeResourceModel {
    private String name;
    private String type;
    private Collection list;
    private List<UserHomeResourceModel> typeList;
}
